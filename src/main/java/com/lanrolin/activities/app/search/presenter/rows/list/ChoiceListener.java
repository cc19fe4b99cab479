/*
 * Callbacks from the choice list for group taps and child selection toggles.
 */
package com.lanrolin.activities.app.search.presenter.rows.list;

import com.example.nasimxon.components.utils.net_objects.ChoiceItem;

public interface ChoiceListener {

    void onGroupClicked();

    void onItemSelected(ChoiceItem item);
}
