/*
 * Keeps a private isRefresh flag, false by default, which isRefresh() reads and setRefresh()
 * writes.
 */
package com.lanrorio.event;

public class UpdateIncomeInfoEvent {
    private boolean isRefresh;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
