/*
 * Adds one integer flag, has_black, to the hybrid base model. It reads 0 until setHas_black
 * assigns it.
 */
package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

public class User_set_blackActModel  extends BaseActModel {

    private int has_black;

    public int getHas_black() {
        return has_black;
    }

    public void setHas_black(int has_black) {
        this.has_black = has_black;
    }
}
