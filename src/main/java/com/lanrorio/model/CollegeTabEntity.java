/*
 * Read-only tab record of an id, a name and a class URL, all strings and null until filled
 * reflectively.
 */
package com.lanrorio.model;

public class CollegeTabEntity {
    private String id;
    private String name;
    private String classurl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getClassurl() {
        return classurl;
    }
}
