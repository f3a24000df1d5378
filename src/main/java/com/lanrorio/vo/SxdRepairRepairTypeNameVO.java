/*
 * Pairs a repair type id with its name; only the name can be read back.
 */
package com.lanrorio.vo;

public class SxdRepairRepairTypeNameVO {
    private String id;
    private String typename;

    public SxdRepairRepairTypeNameVO(String id, String typename) {
        this.id = id;
        this.typename = typename;
    }

    public String getTypename() {
        return typename;
    }
}
