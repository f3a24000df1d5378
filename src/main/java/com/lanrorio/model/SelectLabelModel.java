/*
 * Read-only label with a selected flag; neither field has a setter here.
 */
package com.lanrorio.model;

public class SelectLabelModel {
    private String label;
    private boolean selected;

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }
}
