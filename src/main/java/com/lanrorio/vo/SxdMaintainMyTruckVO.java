/*
 * Serializable record of one truck saved for maintenance: truck and version ids with their names,
 * the engine name, and a default marker.
 */
package com.lanrorio.vo;

import java.io.Serializable;

public class SxdMaintainMyTruckVO implements Serializable {
    private String truckid;
    private String truckname;
    private String versionid;
    private String versionname;
    private String enginename;
    /**
     * The default marker is text, not boolean, so callers compare its value themselves; null means
     * it was never sent.
     */
    private String isdefault;

    public String getTruckid() {
        return truckid;
    }

    public String getTruckname() {
        return truckname;
    }

    public String getVersionid() {
        return versionid;
    }

    public String getVersionname() {
        return versionname;
    }

    public String getEnginename() {
        return enginename;
    }

    public String getIsdefault() {
        return isdefault;
    }
}
