/*
 * Gathers shop home page state from three separate responses: setData1 copies the shop's profile,
 * setData2 records follow status and live-room state, and setData3 keeps the live play URL. The
 * three setters write disjoint fields, so they can be called in any order. Anything not yet filled
 * stays null, false or zero. The attention and isMe flags can also be changed directly by the page
 * after the model is built.
 */
package com.lanrorio.zdw.module.shopHomePage.model;

import com.lanrorio.model.App_user_homeActModel;
import com.lanrorio.model.LiveRoomModel;
import com.lanrorio.presenter.zdw.LiveVideoPresenter;
import com.lanrorio.zdw.module.shopHomePage.model.net.Result1;

public class ShopHomeModel {
    private String phone;
    private String videoUrl;
    private String liveUrl;
    private boolean showTakeVideo;//是否显示拍摄视频按钮
    private boolean showTag;//与 showTakeVideo 相反

    private String userId;
    private String nickName;
    private String shopId;

    private boolean isLiving=false;//用以判断当前主播是否 直播
    private int roomId;
    private boolean isAttention;
    /**
     * 保存直播对象
     */
    private LiveRoomModel video;
    /**
     * 公告
     */
    private String notice;

    /**
     * 纬度
     */
    private String latitude;

    /**
     * 经度
     */
    private String longitude;

    /**
     * 地址
     */
    private String location;

    private boolean isMe=false;//是否是我自己

    /**
     * Copies profile fields straight from the record, with the introduction becoming notice and
     * the mobile becoming phone; dataBean must be non-null.
     */
    public void setData1(Result1.DataBean dataBean, boolean showTakeVideo) {
        this.phone = dataBean.getMobile();
        this.videoUrl = dataBean.getVideourl();
        this.userId = dataBean.getUserId();
        this.location = dataBean.getLocation();
        this.latitude = dataBean.getLatitude();
        this.longitude = dataBean.getLongitude();
        this.notice = dataBean.getIntroduction();
        this.showTakeVideo = showTakeVideo;
        this.showTag = !showTakeVideo;
        nickName = dataBean.getNickname();
        this.shopId = dataBean.getShopid();
    }
    /**
     * A has_focus of exactly 1 counts as followed, and 0 or any other value gives false. Attention
     * is stored before the video check, so it updates even when the shop has no live room.
     */
    public void setData2(App_user_homeActModel app_user_homeActModel) {
        int isAttention = app_user_homeActModel.getHas_focus();
        this.isAttention=isAttention==1;
        // With no video, only isLiving is reset; roomId and video keep whatever an earlier call
        // left in them.
        if(app_user_homeActModel.getVideo()==null){
            this.isLiving=false;
            return;
        }
        // A live_in equal to 1 marks the room as live. A value of 0 gives false, but roomId and
        // video are still saved below.
        this.isLiving = app_user_homeActModel.getVideo().getLive_in() ==1;
        this.roomId=app_user_homeActModel.getVideo().getRoom_id();
        this.video=app_user_homeActModel.getVideo();
    }
    /**
     * Only the play URL is kept from this response; data must be non-null.
     */
    public void setData3(LiveVideoPresenter.Response.OutputDebugBean.DataBean data) {
        this.liveUrl=data.getPlay_url();
    }

    public String getPhone() {
        return phone;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public boolean isShowTakeVideo() {
        return showTakeVideo;
    }

    public boolean isShowTag() {
        return showTag;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getShopId() {
        return shopId;
    }

    public boolean isLiving() {
        return isLiving;
    }

    public int getRoomId() {
        return roomId;
    }

    public LiveRoomModel getVideo() {
        return video;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    public String getNotice() {
        return notice;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLocation() {
        return location;
    }

    public boolean isMe() {
        return isMe;
    }

    public void setMe(boolean me) {
        isMe = me;
    }
}
