/*
 * Binds a SavedSearch to a row whose item view is a SavedSearchItemView: the constructor keeps
 * that view, and setData hands it the search and shows its progress indicator while
 * isStartOperation is true.
 */
package com.lanrolin.activities.app.main.adapters;

import android.view.View;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lanrolin.activities.common.net_objects.SavedSearch;
import com.lanrolin.activities.util.widgets.SavedSearchItemView;

public class SavedSearchViewHolder extends BaseViewHolder<SavedSearch> {
    private SavedSearchItemView searchView;

    public SavedSearchViewHolder(View itemView) {
        super(itemView);
        if (itemView instanceof SavedSearchItemView){
            searchView = (SavedSearchItemView) itemView;
        }
    }

    @Override
    public void setData(SavedSearch data) {
        super.setData(data);
        searchView.setData(data);
        searchView.setProgressVisible(data.isStartOperation());
    }
}
