package com.lanrorio.model;

public class StoreMode {
    private String name;
    private String type;

    public StoreMode(String name, String type) {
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
