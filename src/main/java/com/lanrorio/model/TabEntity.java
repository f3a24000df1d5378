/*
 * Mutable tab with a type, a display name and a selected flag; type and name are fixed at
 * construction and only the flag can change afterwards.
 */
package com.lanrorio.model;

public class TabEntity {
    private String type;
    private String name;
    private boolean select;

    public TabEntity(String type, String name, boolean select) {
        this.type = type;
        this.name = name;
        this.select = select;
    }

    public TabEntity(String type, String name) {
        // The two-argument form starts the tab unselected.
        this(type, name, false);
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
