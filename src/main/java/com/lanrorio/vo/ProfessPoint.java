/*
 * Carries one specialty point's id, name, image link and target link as text. As a Parcelable it
 * can be passed between Android components.
 */
package com.lanrorio.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 专业点
 */
public class ProfessPoint implements Parcelable {

    /**
     * id : 1456
     * name : 专业点1
     * image : www.baidu.com
     * realUrl : www.baidu.com
     */

    private String id;
    private String name;
    private String image;
    private String realUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getRealUrl() {
        return realUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four strings in the order id, name, image, realUrl. The Parcel constructor reads
     * them back in that same order, so the two methods must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.realUrl);
    }

    public ProfessPoint() {
    }

    /**
     * The only shown code that assigns the fields, since the class has getters but no setters. An
     * instance made with the no-arg constructor keeps all four fields null.
     */
    protected ProfessPoint(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.realUrl = in.readString();
    }

    public static final Parcelable.Creator<ProfessPoint> CREATOR = new Parcelable.Creator<ProfessPoint>() {
        @Override
        public ProfessPoint createFromParcel(Parcel source) {
            return new ProfessPoint(source);
        }

        @Override
        public ProfessPoint[] newArray(int size) {
            return new ProfessPoint[size];
        }
    };
}
