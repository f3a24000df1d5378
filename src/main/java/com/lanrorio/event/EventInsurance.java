/*
 * Pair of a code and a name set once in the constructor. It has no setters, so neither value
 * changes afterward.
 */
package com.lanrorio.event;

public class EventInsurance {
    private String code;
    private String name;

    public EventInsurance(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
