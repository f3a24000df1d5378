/*
 * Read-only holder for a single repair type id, kept as text.
 */
package com.lanrorio.vo;

public class RepairRepairType {
    private String rt_id;

    public String getRt_id() {
        return rt_id;
    }
}
