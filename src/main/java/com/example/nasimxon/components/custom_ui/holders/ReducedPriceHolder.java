/*
 * Binds one ReducedPriceHistory to a row of an EasyRecyclerView list. The three TextViews are
 * looked up once when the holder is built and rewritten on every setData call, with isVatPrice
 * choosing between a single price and a pair of excluding and including VAT prices.
 */
package com.example.nasimxon.components.custom_ui.holders;

import android.view.ViewGroup;
import android.widget.TextView;

import com.example.nasimxon.components.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ReducedPriceHolder extends BaseViewHolder<ReducedPriceHistory> {

    /**
     * Field initialisers run after the super constructor, so itemView is already inflated from
     * layoutId when these lookups happen.
     */
    private TextView tvDate = itemView.findViewById(R.id.tvDate);
    private TextView tvPrice = itemView.findViewById(R.id.tvPrice);
    private TextView tvIncVatPrice = itemView.findViewById(R.id.tvIncVatPrice);

    public ReducedPriceHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void setData(ReducedPriceHistory data) {
        // The base class is given the data first so it keeps its own reference to the bound item.
        super.setData(data);

        tvDate.setText(data.getDate());

        // The non-VAT branch writes tvPrice and clears tvIncVatPrice. tvIncVatPrice shows a price
        // only when isVatPrice is true.
        if (!data.isVatPrice()) {
            // The string is inserted unchanged: a price of "9,995" shows "£9,995", so any number
            // formatting must already be in the data.
            tvPrice.setText(String.format("£%s", data.getPrice()));
            // Holders are reused across rows, so without this a row previously bound to VAT data
            // would keep its old Inc VAT text.
            tvIncVatPrice.setText("");
        } else {
            // priceExcVat "100" and priceIncVat "120" show "£100 Exc VAT" and "£120 Inc VAT".
            tvPrice.setText(String.format("£%s Exc VAT", data.getPriceExcVat()));
            tvIncVatPrice.setText(String.format("£%s Inc VAT", data.getPriceIncVat()));
        }
    }
}
