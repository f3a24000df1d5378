/*
 * Holds five page counters for the repair screen, each a String with its own getter and setter.
 */
package com.lanrorio.vo;

public class RepairPageInfoVO {
    /**
     * All five private Strings are declared in one statement and start as null. A value read
     * before its setter runs is therefore null, not zero.
     */
    private String getphone,
            contactdriver,
            repairorders,
            maintainorders,
            totalIncome;

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getGetphone() {
        return getphone;
    }

    public void setGetphone(String getphone) {
        this.getphone = getphone;
    }

    public String getContactdriver() {
        return contactdriver;
    }

    public void setContactdriver(String contactdriver) {
        this.contactdriver = contactdriver;
    }

    public String getRepairorders() {
        return repairorders;
    }

    public void setRepairorders(String repairorders) {
        this.repairorders = repairorders;
    }

    public String getMaintainorders() {
        return maintainorders;
    }

    public void setMaintainorders(String maintainorders) {
        this.maintainorders = maintainorders;
    }
}
