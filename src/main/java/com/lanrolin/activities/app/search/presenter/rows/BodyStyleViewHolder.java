/*
 * Binds a ChoiceItem's name, value and selection state to a BodyStyleItemView row in an
 * EasyRecyclerView list.
 */
package com.lanrolin.activities.app.search.presenter.rows;

import android.view.ViewGroup;

import com.example.nasimxon.components.custom_ui.BodyStyleItemView;
import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lanrolin.activities.R;

public class BodyStyleViewHolder extends BaseViewHolder<ChoiceItem> {

    private BodyStyleItemView bodyStyleItem;

    public BodyStyleViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        // The child view is looked up once here and reused on every bind.
        this.bodyStyleItem = $(R.id.bodyStyleItem);
    }

    @Override
    public void setData(ChoiceItem item) {
        // The base class is called first, before the custom view is updated.
        super.setData(item);
        bodyStyleItem.setBodyStyleItem(item.getName(), item.getValue());
        bodyStyleItem.setSelected(item.isSelected());
    }
}
