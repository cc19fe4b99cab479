/*
 * Binds one technical-spec row. It shows a description with its value, or, for tax rows of
 * non-electric vehicles registered from April 2017 on, it swaps the value for a road tax link and
 * a fixed question label. The row's year, month and fuel type pick the layout branch. Any tap on
 * the row goes to the listener given at construction, together with the bound model.
 */
package com.lanrolin.activities.app.buy.listing.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.example.nasimxon.components.utils.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lanrolin.activities.R;

import java.io.Serializable;

import lombok.Data;

public class SpecTechHolder extends BaseViewHolder<SpecTechHolder.TechSpecModel> {
    TextView descriptionView;
    TextView valueView;
    TextView linkView;
    LinearLayout parentLayout;
    SpecTechHolder.SpecClickListener clickListener;

    public SpecTechHolder(ViewGroup parent, @LayoutRes int layout, SpecTechHolder.SpecClickListener listener) {
        super(parent, layout);
        descriptionView = $(R.id.tvDesc);
        valueView = $(R.id.tvValue);
        linkView = $(R.id.tvLink);
        parentLayout = $(R.id.techSpecParent);
        clickListener = listener;
    }

    /**
     * Hides the value and shows the link view, and replaces the model's own description with a
     * string resource.
     */
    private void showRoadTaxLink() {
        valueView.setVisibility(View.GONE);;
        linkView.setVisibility(View.VISIBLE);
        descriptionView.setText(descriptionView.getContext().getString(R.string.how_much_is_the_road_tax));
    }

    /**
     * Both visibilities are set on every bind because holders are reused, so a row last shown as a
     * road tax link must be switched back.
     */
    private void bindPlainSpec(TechSpecModel model) {
        linkView.setVisibility(View.GONE);
        valueView.setVisibility(View.VISIBLE);
        descriptionView.setText(model.getDesc());
        valueView.setText(model.getValue());
    }

    @Override
    public void setData(TechSpecModel data) {
        super.setData(data);
        try {

            // Example: year "2017" parses to 2017, so the month then decides the branch, while
            // "2018" qualifies whatever the month. A year that is null or not a whole number
            // throws NumberFormatException and falls to the plain layout in the catch.
            int year = Integer.parseInt(data.getYear());
            boolean isRoadTax = StringUtils.isAprilOrAfter(data.getMonth());
            boolean isEv = StringUtils.isElectricVehicle(data.getFuelType());

            if (data.getSpecType() == SpecType.TAX
                    && (year > 2017
                    || (year == 2017
                    && isRoadTax))
                    && !isEv) {
                // non-electric vehicles from April 2017 on show a road tax link instead of a value
                showRoadTaxLink();
            } else {
                bindPlainSpec(data);
            }
        } catch (NumberFormatException err) {
            bindPlainSpec(data);
        }
        // The listener is replaced on every bind, so a tap reports the model currently bound
        // rather than the one from an earlier use of this holder.
        this.parentLayout.setOnClickListener(view -> {
            clickListener.onSpecClick(view, data);
        });
    }

    @Data
    public static class TechSpecModel implements Serializable {
        @SerializedName("desc") private String desc;
        @SerializedName("value") private String value;
        @SerializedName("year") private String year;
        @SerializedName("month") private String month;
        @SerializedName("fuelType") private String fuelType;
        /**
         * Only TAX changes the layout in setData; the other types and vehicleType are carried here
         * but not read by this holder.
         */
        @SerializedName("specType") private SpecType specType;
        @SerializedName("vehicleType") private int vehicleType;

        public TechSpecModel(String desc, String value, String year, String month, String fuelType, SpecType specType, int vehicleType) {
            this.desc = desc;
            this.value = value;
            this.year = year;
            this.month = month;
            this.fuelType = fuelType;
            this.specType = specType;
            this.vehicleType = vehicleType;
        }
    }

    public enum SpecType { MPG, TAX, RANGE, INSURANCE, SEATS }

    public interface SpecClickListener {
        void onSpecClick(View view, TechSpecModel data);
    }
}
