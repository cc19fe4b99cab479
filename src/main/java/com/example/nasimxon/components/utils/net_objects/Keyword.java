package com.example.nasimxon.components.utils.net_objects;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a facet response's "CommonKeywords": a variant text, the search keyword it belongs
 * to and how many vehicles match it.
 */
public class Keyword {
    @SerializedName("Name")
    private String name;
    @SerializedName("Keyword")
    private String keyword;
    @SerializedName("Count")
    private int count;

    /**
     * The item shows the variant text as its name. Its parent name is the keyword that ticking the
     * item adds to the search.
     */
    public ChoiceItem toChoiceItem() {
        ChoiceItem item = new ChoiceItem(name);
        item.setParentName(keyword);
        item.setValue(count);
        return item;
    }
}
