/*
 * Holds the text for a reminder dialog, with a fixed default title and, in the four-argument form,
 * fixed default button labels.
 */
package com.lanrorio.model;

import android.text.TextUtils;

public class RemindDialogInfo {
    private String title;
    private String message;
    private String cancelText;
    private String confirmText;

    private String type;

    /**
     * Only the title gets a default here, so cancelText and confirmText stay null.
     */
    public RemindDialogInfo(String title,String message){
        this.title = TextUtils.isEmpty(title) ? "提示" : title;
        this.message = message;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one selects the fixed default for that
     * field. For example, passing "" as cancelText stores the default cancel label.
     */
    public RemindDialogInfo(String title,String message,String cancelText,String confirmText){
        this.title = TextUtils.isEmpty(title) ? "提示" : title;
        this.message = message;
        this.cancelText = TextUtils.isEmpty(cancelText) ? "取消" : cancelText;
        this.confirmText = TextUtils.isEmpty(confirmText) ? "确认" : confirmText;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
