/*
 * Display state for a home page, built once from a HomePageStartModel. The constructor copies the
 * profile strings and reduces the role to one boolean. Fans count, attention count, the attention
 * flag and the user id are not in the start model; they keep 0, false and null until their setters
 * are called.
 */
package com.lanrorio.zdw.module.homePage.model;

public class HomePageModel {

    private String mLiveId;
    private String mHeadImg;
    private String mPhone;
    /**
     * Set only by the constructor; false covers both ROLE_SHOP and an unmapped role.
     */
    private boolean mDriver_or_repair_station;
    private String mNickName;
    private String mVideoThumbnailUrl;
    private String mVideoUrl;
    /**
     * Zero until setFansNum runs, so a zero here can mean either no data yet or no fans.
     */
    private long mFansNum;
    private long mAttentionNum;
    /**
     * False until setAttention is called.
     */
    private boolean mIsAttention;
    private String mUserId;

    /**
     * homePageStartModel must not be null, because every field is read from it straight away.
     */
    public HomePageModel(HomePageStartModel homePageStartModel) {
        mLiveId = homePageStartModel.getLiveId();
        mHeadImg = homePageStartModel.getHeadImg();
        mPhone = homePageStartModel.getPhone();
        // True for ROLE_DRIVER and ROLE_REPAIR_STATION; a shop, or a role left at 0, gives false.
        mDriver_or_repair_station = homePageStartModel.getRole() == HomePageStartModel.ROLE_DRIVER
                || homePageStartModel.getRole() == HomePageStartModel.ROLE_REPAIR_STATION;
        mNickName = homePageStartModel.getNickName();
        mVideoThumbnailUrl = homePageStartModel.getVideoThumbnailUrl();
        mVideoUrl = homePageStartModel.getVideoUrl();
    }

    public String getLiveId() {
        return mLiveId;
    }

    public String getHeadImg() {
        return mHeadImg;
    }

    public String getPhone() {
        return mPhone;
    }

    public boolean isDriver_or_repair_station() {
        return mDriver_or_repair_station;
    }

    public String getNickName() {
        return mNickName;
    }

    public String getVideoThumbnailUrl() {
        return mVideoThumbnailUrl;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    /**
     * There is no range check, so a negative count is stored as given.
     */
    public void setFansNum(long fansNum) {
        mFansNum = fansNum;
    }
    public void setAttentionNum(long attentionNum){mAttentionNum = attentionNum;}

    public long getAttentionNum() {
        return mAttentionNum;
    }

    public long getFansNum() {
        return mFansNum;
    }

    /**
     * The flag is stored exactly as passed and returned unchanged by isAttention.
     */
    public void setAttention(boolean isFocus) {
        mIsAttention = isFocus;
    }

    public boolean isAttention() {
        return mIsAttention;
    }

    /**
     * Not filled by the constructor; getUserId returns null until this is called.
     */
    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getUserId() {
        return mUserId;
    }
}
