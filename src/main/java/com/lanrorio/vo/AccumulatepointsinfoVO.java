/*
 * One points history entry: an action, its time and the points value, all kept as strings.
 */
package com.lanrorio.vo;

public class AccumulatepointsinfoVO {
    private String action;
    private String datetime;
    private String accumulatepoints;

    public String getAction() {
        return action;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getAccumulatepoints() {
        return accumulatepoints;
    }
}
