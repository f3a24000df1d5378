/*
 * Holds two lists of FileInfoEntity, one under pic and one under video. Both start null, and the
 * getters return the stored list itself, so callers need to null-check and any change they make
 * alters this object.
 */
package com.lanrorio.model;

import java.util.List;

public class UpLoadFileEntity {
    private List<FileInfoEntity> pic;
    private List<FileInfoEntity> video;

    public List<FileInfoEntity> getPic() {
        return pic;
    }

    public void setPic(List<FileInfoEntity> pic) {
        this.pic = pic;
    }

    public List<FileInfoEntity> getVideo() {
        return video;
    }

    public void setVideo(List<FileInfoEntity> video) {
        this.video = video;
    }
}
