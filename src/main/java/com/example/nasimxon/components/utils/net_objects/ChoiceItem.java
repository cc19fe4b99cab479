package com.example.nasimxon.components.utils.net_objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One selectable filter choice or facet: a make, model, body style, colour or option. name is the
 * facet key and value its count. As an entry of SearchData's "MakeModels" it carries the make's
 * selected models and trims. Two items are equal when their names are equal.
 */
public class ChoiceItem implements Parcelable {

    @SerializedName("Name")
    private String name;
    @SerializedName("Value")
    private int value;
    @SerializedName("IsSelected")
    private boolean selected;
    /**
     * The group the item is listed under: the make for a model or trim row, the keyword for a
     * keyword variant. Null for a group row itself.
     */
    @SerializedName("ParentName")
    private String parentName;
    @SerializedName("Models")
    private List<String> models;
    @SerializedName("Trims")
    private List<String> trims;
    // UI-only flag, neither sent nor parceled.
    private transient boolean withAnim;

    public ChoiceItem() {
    }

    public ChoiceItem(String name) {
        this.name = name;
    }

    /**
     * Reads must keep the order that writeToParcel writes in.
     */
    protected ChoiceItem(Parcel in) {
        name = in.readString();
        value = in.readInt();
        selected = in.readByte() != 0;
        parentName = in.readString();
        models = in.createStringArrayList();
        trims = in.createStringArrayList();
    }

    public static final Creator<ChoiceItem> CREATOR = new Creator<ChoiceItem>() {
        @Override
        public ChoiceItem createFromParcel(Parcel in) {
            return new ChoiceItem(in);
        }

        @Override
        public ChoiceItem[] newArray(int size) {
            return new ChoiceItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(value);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(parentName);
        dest.writeStringList(models);
        dest.writeStringList(trims);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public List<String> getModels() {
        return models;
    }

    public void setModels(List<String> models) {
        this.models = models;
    }

    public List<String> getTrims() {
        return trims;
    }

    public void setTrims(List<String> trims) {
        this.trims = trims;
    }

    public void setWithAnim(boolean withAnim) {
        this.withAnim = withAnim;
    }

    /**
     * Equal by name alone, so a facet matches the stored make of the same name whatever its count
     * or selection.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChoiceItem)) return false;
        ChoiceItem other = (ChoiceItem) o;
        return name == null ? other.name == null : name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public String toString() {
        return "ChoiceItem(name=" + name + ", value=" + value + ", selected=" + selected
                + ", parentName=" + parentName + ", models=" + models + ", trims=" + trims + ")";
    }
}
