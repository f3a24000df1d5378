/*
 * A Parcelable value carrying nine strings and three ints. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, because a Parcel stores values without
 * names.
 */
package com.lanrorio.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A mall product; also a live ranking row (user fields). Parcelable for the shop dialogs' arguments.
 */
public class ProductVO implements Parcelable {
    private String id;
    private String name;
    private String image;
    private String price;
    private String sellerCost;
    private String userId;
    private String headImg;
    private String nickname;
    private String count;
    /**
     * sex, is_authentication and user_level are ints, so they are 0 when unset. They are written
     * after all the strings.
     */
    private int sex;
    private int is_authentication;
    private int user_level;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getSellerCost() {
        return sellerCost;
    }

    public String getUserId() {
        return userId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCount() {
        return count;
    }

    public int getSex() {
        return sex;
    }

    public int getIs_authentication() {
        return is_authentication;
    }

    public int getUser_level() {
        return user_level;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be added here and at the same position in the constructor. A mismatch
        // shifts every later value, so the ints, for example, would be read into the wrong fields.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(price);
        dest.writeString(sellerCost);
        dest.writeString(userId);
        dest.writeString(headImg);
        dest.writeString(nickname);
        dest.writeString(count);
        dest.writeInt(sex);
        dest.writeInt(is_authentication);
        dest.writeInt(user_level);
    }

    /**
     * Reads back in exactly the write order: nine strings, then sex, is_authentication and
     * user_level.
     */
    protected ProductVO(Parcel in) {
        id = in.readString();
        name = in.readString();
        image = in.readString();
        price = in.readString();
        sellerCost = in.readString();
        userId = in.readString();
        headImg = in.readString();
        nickname = in.readString();
        count = in.readString();
        sex = in.readInt();
        is_authentication = in.readInt();
        user_level = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances. newArray makes typed arrays
     * for parceled arrays.
     */
    public static final Creator<ProductVO> CREATOR = new Creator<ProductVO>() {
        @Override
        public ProductVO createFromParcel(Parcel in) {
            return new ProductVO(in);
        }

        @Override
        public ProductVO[] newArray(int size) {
            return new ProductVO[size];
        }
    };
}
