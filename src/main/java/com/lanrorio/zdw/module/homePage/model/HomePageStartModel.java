/*
 * Carries a user's profile and role for a home page, either built from a UserVO or rebuilt from a
 * Parcel. The UserVO constructor maps the type string to one of the ROLE_ constants. writeToParcel
 * and the Parcel constructor write and read the same eleven values in the same order, so the two
 * must be changed together.
 */
package com.lanrorio.zdw.module.homePage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrorio.vo.UserVO;

public class HomePageStartModel implements Parcelable {

  // 司机
  public static final int ROLE_DRIVER = 1;
  // 维修站
  public static final int ROLE_REPAIR_STATION = 2;
  // 商家
  public static final int ROLE_SHOP = 3;

  private String headImg;
  private String star;
  private String factorypic;
  private String nickName;
  private String videoUrl;
  private String videoThumbnailUrl;
  private String phone;
  private String liveId;
  /**
   * Stays 0 when the UserVO type is not "0", "1" or "3"; for example "2" matches no case and
   * leaves role at 0.
   */
  private int role;
  /**
   * Written to the parcel as a single byte, 1 for true.
   */
  private boolean isMe = false;
  private String level;

  /**
   * Must read the fields in exactly the order writeToParcel writes them. star, factorypic, role
   * and level are parcelled after liveId.
   */
  protected HomePageStartModel(Parcel in) {
    // Any nonzero byte reads back as true, matching the 1/0 written by writeToParcel.
    isMe = in.readByte() != 0;
    headImg = in.readString();
    nickName = in.readString();
    videoUrl = in.readString();
    videoThumbnailUrl = in.readString();
    phone = in.readString();
    liveId = in.readString();
    star = in.readString();
    factorypic = in.readString();
    role = in.readInt();
    level = in.readString();
  }

  /**
   * Android finds this field by its name when unparcelling, so it must stay public, static and
   * named CREATOR.
   */
  public static final Creator<HomePageStartModel> CREATOR = new Creator<HomePageStartModel>() {
    @Override
    public HomePageStartModel createFromParcel(Parcel in) {
      return new HomePageStartModel(in);
    }

    @Override
    public HomePageStartModel[] newArray(int size) {
      return new HomePageStartModel[size];
    }
  };


  /**
   * userVO must be non-null. A null getType() makes the String switch throw NullPointerException.
   */
  public HomePageStartModel(String liveId, UserVO userVO, boolean isMe) {
    this.liveId = liveId;
    this.headImg = userVO.getHeadimg();
    this.nickName = userVO.getNickname();
    this.videoUrl = userVO.getVideourl();
    this.star = userVO.getStar();
    this.factorypic = userVO.getFactorypic();
    this.videoThumbnailUrl = userVO.getThumbnail();
    this.phone = userVO.getMobile();
    this.level = userVO.getLevel();
    this.isMe = isMe;

    // Type "0" becomes ROLE_DRIVER (1), "1" becomes ROLE_REPAIR_STATION (2) and "3" becomes
    // ROLE_SHOP (3); there is no default case.
    switch (userVO.getType()){
      case "0":
        role = ROLE_DRIVER;
        break;
      case "1":
        role = ROLE_REPAIR_STATION;
        break;
      case "3":
        role = ROLE_SHOP;
        break;
    }

  }

  public String getStar() {
    return star;
  }

  public void setStar(String star) {
    this.star = star;
  }

  public String getFactorypic() {
    return factorypic;
  }

  public void setFactorypic(String factorypic) {
    this.factorypic = factorypic;
  }

  public int getRole() {
    return role;
  }

  public boolean isMe() {
    return isMe;
  }

  public String getHeadImg() {
    return headImg;
  }

  public String getNickName() {
    return nickName;
  }

  public String getVideoUrl() {
    return videoUrl;
  }

  public String getVideoThumbnailUrl() {
    return videoThumbnailUrl;
  }

  public String getPhone() {
    return phone;
  }

  public String getLiveId() {
    return liveId;
  }

  public String getLevel() {
    return level;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeByte((byte) (isMe ? 1 : 0));
    dest.writeString(headImg);
    dest.writeString(nickName);
    dest.writeString(videoUrl);
    dest.writeString(videoThumbnailUrl);
    dest.writeString(phone);
    dest.writeString(liveId);
    dest.writeString(star);
    dest.writeString(factorypic);
    // Written as a raw int, so an unmapped role of 0 survives the round trip unchanged.
    dest.writeInt(role);
    dest.writeString(level);
  }
}
