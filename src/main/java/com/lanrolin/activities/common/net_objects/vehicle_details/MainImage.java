/*
 * Carries a pair of image strings, normal and thumbnail, that Gson fills from JSON and that can
 * pass between Android components as a Parcelable or a Serializable. The parcel constructor
 * rebuilds an instance from what writeToParcel wrote, and the platform reaches it through CREATOR.
 */
package com.lanrolin.activities.common.net_objects.vehicle_details;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class MainImage implements Parcelable  ,Serializable{

    @Expose
    @SerializedName("Normal")
    private String normalImage;

    @Expose
    @SerializedName("Thumbnail")
    private String thumbnailImage;

    /**
     * Reads must follow writeToParcel's order, normal first and then thumbnail; swapping either
     * side silently exchanges the two values.
     */
    protected MainImage(Parcel in) {
        normalImage = in.readString();
        thumbnailImage = in.readString();
    }

    public static final Creator<MainImage> CREATOR = new Creator<MainImage>() {
        @Override
        public MainImage createFromParcel(Parcel in) {
            return new MainImage(in);
        }

        @Override
        public MainImage[] newArray(int size) {
            return new MainImage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(normalImage);
        dest.writeString(thumbnailImage);
    }

    @Override
    public String toString() {
        return "MainImage(normal=" + getNormalImage() + ", thumbnail=" + getThumbnailImage() + ")";
    }
}
