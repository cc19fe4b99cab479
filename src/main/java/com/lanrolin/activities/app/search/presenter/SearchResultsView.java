/*
 * A BaseView that can also display a list of ChoiceItem results.
 */
package com.lanrolin.activities.app.search.presenter;

import com.example.nasimxon.components.utils.net_objects.ChoiceItem;

import com.lanrolin.activities.core.v2.BaseView;

import java.util.List;

public interface SearchResultsView extends BaseView{
    void showResults(List<ChoiceItem> model);
}
