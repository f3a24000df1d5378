/*
 * Read-only pair of diamond and ticket counts, both 0 unless filled.
 */
package com.lanrorio.model;

public class ExchangeModel {
    private int diamonds;
    private int ticket;

    public int getDiamonds() {
        return diamonds;
    }

    public int getTicket() {
        return ticket;
    }
}
