/*
 * Recursive node with a type, a path and a list of child FileListScene nodes; the child list stays
 * null unless filled, so code that walks the tree must check it before recursing.
 */
package com.lanrorio.model;

import java.util.List;

public class FileListScene {
    private String type;
    private String path;
    private List<FileListScene> list;

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public List<FileListScene> getList() {
        return list;
    }
}
