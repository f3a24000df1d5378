/*
 * A named, typed section holding a list of HomeDataResults; getResults() returns the stored list,
 * which is null if the section was never filled.
 */
package com.lanrorio.model;

import java.util.List;

public class HomeData {
    private String name;
    private String type;
    private List<HomeDataResults> results;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public List<HomeDataResults> getResults() {
        return results;
    }
}
