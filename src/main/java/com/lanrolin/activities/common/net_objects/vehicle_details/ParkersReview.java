/*
 * Holds two review links and an optional integer rating, deserialized by Gson and passed between
 * Android components as a Parcelable or a Serializable. writeToParcel and the parcel constructor
 * form a matched pair: two strings, then a presence byte, then the int only when a rating exists.
 * Any field added must go in the same position on both sides.
 */
package com.lanrolin.activities.common.net_objects.vehicle_details;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class ParkersReview implements Parcelable ,Serializable {

    @Expose
    @SerializedName("HomePageUrl")
    private String homePageUrl;

    @Expose
    @SerializedName("ReviewUrl")
    private String reviewUrl;

    @Expose
    @SerializedName("Rating")
    private Integer rating;

    protected ParkersReview(Parcel in) {
        homePageUrl = in.readString();
        reviewUrl = in.readString();
        // A zero marker byte means no int was written; reading one here anyway would consume bytes
        // that belong to whatever follows in the parcel.
        if (in.readByte() == 0) {
            rating = null;
        } else {
            rating = in.readInt();
        }
    }

    public static final Creator<ParkersReview> CREATOR = new Creator<ParkersReview>() {
        @Override
        public ParkersReview createFromParcel(Parcel in) {
            return new ParkersReview(in);
        }

        @Override
        public ParkersReview[] newArray(int size) {
            return new ParkersReview[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(homePageUrl);
        dest.writeString(reviewUrl);
        if (rating == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rating);
        }
    }

    @Override
    public String toString() {
        return "ParkersReview(homePageurl=" + getHomePageUrl() + ", reviewurl=" + getReviewUrl() + ", rating=" + getRating() + ")";
    }
}
