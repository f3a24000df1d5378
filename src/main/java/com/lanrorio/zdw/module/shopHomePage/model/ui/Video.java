/*
 * Builds one display video from any of three source records, so lists from different responses
 * share one type. The Result3 and ResultCollectionVideo constructors copy the same fields and
 * prefix the photo path with a fixed media host. The QKSmallVideoListModel constructor instead
 * takes the photo as a full URL, reads its fields under snake_case names and leaves productId
 * null. Getters return the stored values unchanged.
 */
package com.lanrorio.zdw.module.shopHomePage.model.ui;

import com.lanrorio.zdw.module.shopHomePage.model.net.Result3;
import com.lanrorio.zdw.module.shopHomePage.model.net.ResultCollectionVideo;
import com.belderex.xianrou.model.QKSmallVideoListModel;

public class Video {
    private String headimage;
    private String createtime;
    private String id;
    private String userId;
    private String type;
    private String data;
    private String photoImage;
    private String videoCount;
    private String diggCount;
    private String nickName;
    private String headImage;
    private String mobile;
    private String productId;

    public Video(Result3.DataBean dataBean) {
        this.id=dataBean.getId();
        this.userId=dataBean.getUserId();
        this.type=dataBean.getType();
        this.data=dataBean.getData();
        // The record's photo path is joined to the host prefix here. A path of "a/b.jpg" becomes
        // the host followed by a/b.jpg, and a null path becomes the host followed by the text
        // null.
        this.photoImage="http://media-storage.example/"+dataBean.getPhotoImage();
        this.videoCount=dataBean.getVideoCount();
        this.diggCount=dataBean.getDiggCount();
        this.nickName=dataBean.getNickName();
        this.headImage=dataBean.getHeadImage();
        this.mobile=dataBean.getMobile();
        this.productId=dataBean.getProductId();
    }

    /**
     * Here data holds video_url and id holds weibo_id. productId is never set, so getProductId()
     * returns null for videos built this way.
     */
    public Video(QKSmallVideoListModel dataBean) {
        this.id=dataBean.getWeibo_id();
        this.userId=dataBean.getUser_id();
        this.type=dataBean.getType();
        this.data=dataBean.getVideo_url();
        this.photoImage=dataBean.getPhoto_image();
        this.videoCount=dataBean.getVideo_count();
        this.diggCount=dataBean.getDigg_count();
        this.nickName=dataBean.getNick_name();
        this.headImage=dataBean.getHead_image();
        this.mobile=dataBean.getMobile();
    }

    public Video(ResultCollectionVideo.DataBean dataBean) {
        this.id=dataBean.getId();
        this.userId=dataBean.getUserId();
        this.type=dataBean.getType();
        this.data=dataBean.getData();
        // Uses the same prefixing as the Result3 constructor, so both produce photo URLs of the
        // same form.
        this.photoImage="http://media-storage.example/"+dataBean.getPhotoImage();
        this.videoCount=dataBean.getVideoCount();
        this.diggCount=dataBean.getDiggCount();
        this.nickName=dataBean.getNickName();
        this.headImage=dataBean.getHeadImage();
        this.mobile=dataBean.getMobile();
        this.productId=dataBean.getProductId();
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public String getPhotoImage() {
        return photoImage;
    }

    public String getVideoCount() {
        return videoCount;
    }

    public String getDiggCount() {
        return diggCount;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProductId() {
        return productId;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getCreatetime() {
        return createtime;
    }
}
