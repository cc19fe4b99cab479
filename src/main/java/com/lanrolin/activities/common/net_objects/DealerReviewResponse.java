/*
 * Models a JSON reply listing reviews for one dealer: Gson fills dealerId and a list of ReviewItem
 * entries, each with reviewer name, percentage score, review text and creation time kept as an
 * unparsed string.
 */
package com.lanrolin.activities.common.net_objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Getter
public class DealerReviewResponse implements Serializable {

    @SerializedName("DealerId")
    private Long dealerId;

    @SerializedName("ReviewItems")
    private List<ReviewItem> reviewItems;

    /**
     * Static nested so Gson can build items without an outer instance, and Serializable so a
     * serialized reply can carry its list of items.
     */
    @EqualsAndHashCode
    @ToString
    @Getter
    public static class ReviewItem implements Serializable {

        @SerializedName("CustomerName")
        private String customerName;

        @SerializedName("ScorePercentage")
        private Double scorePercentage;

        @SerializedName("Review")
        private String review;

        @SerializedName("CreatedDateTime")
        private String createdDateTime;
    }
}
