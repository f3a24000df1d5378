/*
 * Holds a single income string; it is a separate type from IncomeVO.
 */
package com.lanrorio.vo;

public class IncommeVo {
    private String income;

    public String getIncome() {
        return income;
    }
}
