/*
 * Carries a saved search that Gson fills from JSON and that Android passes between components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle fields in exactly the same
 * order, and each nullable boxed number is preceded by a presence byte, 0 for null and 1 for a
 * value. Only some fields travel through the parcel: mainImage, schedule, minPrice, maxPrice and
 * isStartOperation come back at their defaults after unparcelling, while Lombok equality still
 * compares every non-transient field.
 */
package com.lanrolin.activities.common.net_objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanrolin.activities.common.net_objects.vehicle_details.MainImage;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode
public class SavedSearch implements Parcelable {

    /**
     * Reads in the order writeToParcel writes; a presence byte of 0 yields null, and any other
     * value means the number follows.
     */
    protected SavedSearch(Parcel in) {
        if (in.readByte() == 0) {
            domain = null;
        } else {
            domain = in.readInt();
        }
        actionItem = in.readString();
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            resultCount = null;
        } else {
            resultCount = in.readInt();
        }
        site = in.readString();
        if (in.readByte() == 0) {
            accountId = null;
        } else {
            accountId = in.readLong();
        }
        name = in.readString();
        // Decodes the three-state byte: 0 becomes null, 1 becomes true and any other value false.
        byte tmpAlertEnabled = in.readByte();
        alertEnabled = tmpAlertEnabled == 0 ? null : tmpAlertEnabled == 1;
        createdDate = in.readString();
        lastProcessedDate = in.readString();
        type = in.readString();
        // Passes SearchData's class loader so the nested Parcelable class named in the parcel can
        // be found and rebuilt.
        searchData = in.readParcelable(SearchData.class.getClassLoader());
    }

    public static final Creator<SavedSearch> CREATOR = new Creator<SavedSearch>() {
        @Override
        public SavedSearch createFromParcel(Parcel in) {
            return new SavedSearch(in);
        }

        @Override
        public SavedSearch[] newArray(int size) {
            return new SavedSearch[size];
        }
    };

    /**
     * No-argument constructor used when the object is created empty, as Gson can do before filling
     * fields.
     */
    public SavedSearch() {
    }

    /**
     * Being transient, this flag is skipped by Gson and left out of Lombok's equals and hashCode,
     * so it stays local state only.
     */
    @Setter
    private transient boolean isStartOperation;

    @SerializedName("Domain")
    private Integer domain;

    @SerializedName("ActionItem")
    @Setter
    private String actionItem;

    @SerializedName("Id")
    @Setter
    private Long id;

    @SerializedName("ResultCount")
    private Integer resultCount;

    @SerializedName("FirstResultImage")
    private MainImage mainImage;

    @SerializedName("Site")
    private String site;

    @SerializedName("AccountId")
    private Long accountId;

    @SerializedName("Name")
    @Setter
    private String name;

    @SerializedName("AlertEnabled")
    @Setter
    private Boolean alertEnabled;

    @SerializedName("CreatedDate")
    private String createdDate;

    @SerializedName("LastProcessedDate")
    private String lastProcessedDate;

    @SerializedName("Type")
    private String type;

    @SerializedName("SearchParameters")
    @Setter
    private SearchData searchData;

    @SerializedName("Schedule")
    private List<Integer> schedule;

    @SerializedName("MinPrice")
    private Double minPrice;

    @SerializedName("MaxPrice")
    private Double maxPrice;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, domain 5 writes byte 1 then int 5, while null writes only byte 0, so the
        // reader must check the byte before reading an int.
        if (domain == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(domain);
        }
        dest.writeString(actionItem);
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        if (resultCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(resultCount);
        }
        dest.writeString(site);
        if (accountId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(accountId);
        }
        dest.writeString(name);
        // 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (alertEnabled == null ? 0 : alertEnabled ? 1 : 2));
        dest.writeString(createdDate);
        dest.writeString(lastProcessedDate);
        dest.writeString(type);
        // writeParcelable records the class name ahead of SearchData's data, which readParcelable
        // needs to rebuild it.
        dest.writeParcelable(searchData, flags);
    }
}
