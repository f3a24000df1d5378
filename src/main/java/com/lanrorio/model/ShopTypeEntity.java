/*
 * Holds a shop type's id and class name, which are fixed at construction, plus a selection flag.
 */
package com.lanrorio.model;

public class ShopTypeEntity {
    private String id;

    public String getId() {
        return id;
    }

    public String getClassname() {
        return classname;
    }


    private String classname;


    /**
     * typeSelector starts false in every new instance because the constructor sets only id and
     * classname. It is the only field that can change after construction.
     */
    private boolean typeSelector;

    public boolean isTypeSelector() {
        return typeSelector;
    }

    public void setTypeSelector(boolean typeSelector) {
        this.typeSelector = typeSelector;
    }

    public ShopTypeEntity(String id, String classname) {
        this.id = id;
        this.classname = classname;
    }
}
