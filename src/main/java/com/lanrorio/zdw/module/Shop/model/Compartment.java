/*
 * Read-only holder of a single name string.
 */
package com.lanrorio.zdw.module.Shop.model;

public class Compartment {
    private String name;

    public String getName() {
        return name;
    }
}
