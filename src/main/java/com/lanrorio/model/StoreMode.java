/*
 * A TabMode subclass that adds nothing; its constructor passes name and type to TabMode unchanged.
 */
package com.lanrorio.model;

import com.lanrorio.fragment.accurate.mode.TabMode;

public class StoreMode extends TabMode {
    public StoreMode(String name, String type) {
        super(name, type);
    }
}
