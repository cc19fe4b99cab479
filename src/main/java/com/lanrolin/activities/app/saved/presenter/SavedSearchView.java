/*
 * What the saved-search presenter drives: row names and enabled state, the full list, and the
 * positions and scroll offset it saves.
 */
package com.lanrolin.activities.app.saved.presenter;

import com.lanrolin.activities.common.net_objects.SavedSearch;
import com.lanrolin.activities.core.v2.BaseView;

import java.util.List;

public interface SavedSearchView extends BaseView{

    void setItemName(int position, String name);
    void setItemEnabled(int position, boolean enabled);
    void setSavedSearches(List<SavedSearch> searches);
    List<SavedSearch> getSavedSearches();
    int[] getPositions();
    int getScrollTop();
}
