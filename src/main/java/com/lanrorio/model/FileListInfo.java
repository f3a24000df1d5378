/*
 * Groups a list of FileInfoEntity under a type; the constructor stores the given list without
 * copying, so later changes to that list show through getList().
 */
package com.lanrorio.model;

import java.util.List;

public class FileListInfo {
    private String type;
    private List<FileInfoEntity> list;

    public FileListInfo(String type, List<FileInfoEntity> list) {
        this.type = type;
        this.list = list;
    }

    public String getType() {
        return type;
    }

    public List<FileInfoEntity> getList() {
        return list;
    }
}
