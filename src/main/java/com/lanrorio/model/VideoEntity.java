/*
 * Read-only holder for a video's name and URL plus a list of Video items. It has no setters or
 * constructor arguments, so its fields stay null unless filled by reflection.
 */
package com.lanrorio.model;

import com.lanrorio.zdw.module.shopHomePage.model.ui.Video;

import java.util.List;

public class VideoEntity {


    private String videoName;
    private String videoUrl;

    private List<Video> querybogoVideoVoList;

    public List<Video> getQuerybogoVideoVoList() {
        return querybogoVideoVoList;
    }



    public String getVideoName() {
        return videoName;
    }



    public String getVideoUrl() {
        return videoUrl;
    }


}
