/*
 * A recursive region node: each node has an id, a name and a list of child nodes of the same type.
 */
package com.lanrorio.vo;

import java.util.List;

public class CustomCityData {
    private String id;
    private String name;
    private List<CustomCityData> list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CustomCityData> getList() {
        return list;
    }
}
