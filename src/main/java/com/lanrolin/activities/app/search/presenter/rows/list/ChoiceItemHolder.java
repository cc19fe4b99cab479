/*
 * Holds a ChoiceItemView row and hands each bound ChoiceItem straight to it.
 */
package com.lanrolin.activities.app.search.presenter.rows.list;

import android.view.View;

import com.example.nasimxon.components.custom_ui.ChoiceItemView;
import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ChoiceItemHolder extends BaseViewHolder<ChoiceItem> {

    private ChoiceItemView choiceView;

    public ChoiceItemHolder(View itemView) {
        super(itemView);
        // choiceView stays null for any other view type, so setData needs a ChoiceItemView row.
        if (itemView instanceof ChoiceItemView) {
            choiceView = (ChoiceItemView) itemView;
        }
    }

    @Override
    public void setData(ChoiceItem data) {
        choiceView.setData(data);
    }
}
