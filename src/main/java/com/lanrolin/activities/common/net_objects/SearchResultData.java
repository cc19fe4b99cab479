/*
 * Wraps a set of vehicle search results returned as JSON, holding the vehicle list, a search
 * identifier string and the total match count, and lets it cross Android component boundaries as a
 * Parcelable. The Parcel constructor reads the three fields in the order writeToParcel writes
 * them: list, identifier, count.
 */
package com.lanrolin.activities.common.net_objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class SearchResultData implements Parcelable {

    @SerializedName("Results")
    List<MotorsVehicle> resultList;

    @SerializedName("SearchGuid")
    private String searchGuid;

    @SerializedName("TotalCount")
    private int totalCount;

    public SearchResultData() {
    }

    protected SearchResultData(Parcel in) {
        // Each MotorsVehicle is rebuilt through its CREATOR; a null list is written as length -1
        // and reads back as null.
        resultList = in.createTypedArrayList(MotorsVehicle.CREATOR);
        searchGuid = in.readString();
        totalCount = in.readInt();
    }

    public static final Creator<SearchResultData> CREATOR = new Creator<SearchResultData>() {
        @Override
        public SearchResultData createFromParcel(Parcel in) {
            return new SearchResultData(in);
        }

        @Override
        public SearchResultData[] newArray(int size) {
            return new SearchResultData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(resultList);
        dest.writeString(searchGuid);
        dest.writeInt(totalCount);
    }
}
