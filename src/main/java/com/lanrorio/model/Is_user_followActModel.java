/*
 * Follow-status response built on BaseActModel, adding only the is_focus flag.
 */
package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

/**
 * 关注查询
 */

public class Is_user_followActModel extends BaseActModel {

    /**
     * error_code : 0
     * is_focus : 0
     */


    private int is_focus;

    /**
     * A primitive int, so it reads 0 when never set.
     */
    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }


}
