/*
 * Groups the data for a referrer's earnings view: total income and driver count as text, the
 * income entries, the referred drivers and the related repair shop.
 */
package com.lanrorio.vo;

import java.util.List;

public class RefereeIncomeVO {

    /**
     * Both totals are strings set by the producer. Nothing here sums incomeVOS or counts drivers,
     * so the totals can disagree with the lists if they are set separately.
     */
    private String totalIncome;  //总收入
    private String totalDrivers; //司机总数量
    private List<IncomeVO> incomeVOS;
    private List<UserVO> drivers;
    private RepairshopVO repairshopVO;

    public RepairshopVO getRepairshopVO() {
        return repairshopVO;
    }

    public void setRepairshopVO(RepairshopVO repairshopVO) {
        this.repairshopVO = repairshopVO;
    }

    public String getTotalDrivers() {
        return totalDrivers;
    }

    public void setTotalDrivers(String totalDrivers) {
        this.totalDrivers = totalDrivers;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public List<UserVO> getDrivers() {
        return drivers;
    }

    public void setDrivers(List<UserVO> drivers) {
        this.drivers = drivers;
    }

    public List<IncomeVO> getIncomeVOS() {
        return incomeVOS;
    }

    public void setIncomeVOS(List<IncomeVO> incomeVOS) {
        this.incomeVOS = incomeVOS;
    }
}
