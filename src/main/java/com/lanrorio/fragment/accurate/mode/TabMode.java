/*
 * Pair of a display name and a type string, set once in the constructor and read-only afterward.
 */
package com.lanrorio.fragment.accurate.mode;

public class TabMode {
    private String name;
    private String type;

    public TabMode(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
