/*
 * Holds one file's id, URL, type and file type, all read-only, plus an edit flag that starts false
 * and is the only field with a setter, so callers can mark files without touching the rest.
 */
package com.lanrorio.model;

public class FileInfoEntity {
    private String id;
    private String url;
    private String type;
    private String filetype;
    private boolean edit;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getFiletype() {
        return filetype;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
