/*
 * Binds a ChoiceItem to a colour swatch row and tints the row's title to match the item's
 * selection state.
 */
package com.lanrolin.activities.app.search.presenter.rows;

import android.view.ViewGroup;
import android.widget.TextView;

import com.example.nasimxon.components.custom_ui.ColourItemView;
import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lanrolin.activities.R;

public class ColourViewHolder extends BaseViewHolder<ChoiceItem> {

    private ColourItemView colourItem;
    private TextView colourTitle;


    public ColourViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        this.colourItem = $(R.id.item_colour);
        this.colourTitle = $(R.id.colour_title);
    }

    @Override
    public void setData(ChoiceItem item) {
        super.setData(item);
        colourItem.setColourItem(item.getName(), item.getValue());
        colourItem.setSelected(item.isSelected());
        // The colour is set on every bind because recycled holders would otherwise keep the
        // previous item's tint: selected items get colorAccent, others get grey.
        colourTitle.setTextColor(item.isSelected()? androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorAccent):
                androidx.core.content.ContextCompat.getColor(getContext(), R.color.grey));
    }
}
