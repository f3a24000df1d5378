/*
 * A Serializable accessory line: its id, name, price and quantity as strings, plus two picture
 * lists.
 */
package com.lanrorio.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccessoryVO implements Serializable {
    private String accessoryid;
    private String accessoryname;
    private String accessoryprice;
    private String accessorynum;
    // AccessoryDialog adds picked and uploaded pictures to these, also on a new VO.
    private List<String> accessorypic = new ArrayList<>();
    /**
     * Both lists start empty, so on an instance made with new the getters return a list callers
     * can add to without a null check. The getters return the lists themselves, so changes show up
     * in this VO.
     */
    private List<String> accessorypicServer = new ArrayList<>();

    public String getAccessoryid() {
        return accessoryid;
    }

    public String getAccessoryname() {
        return accessoryname;
    }

    public String getAccessoryprice() {
        return accessoryprice;
    }

    public String getAccessorynum() {
        return accessorynum;
    }

    public List<String> getAccessorypic() {
        return accessorypic;
    }

    public List<String> getAccessorypicServer() {
        return accessorypicServer;
    }
}
