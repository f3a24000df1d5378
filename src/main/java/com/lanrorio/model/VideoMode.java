/*
 * Read-only pair: a video URL and its cover image URL.
 */
package com.lanrorio.model;

public class VideoMode {
    private String videoUrl;
    private String cover;

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCover() {
        return cover;
    }
}
