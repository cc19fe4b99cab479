/*
 * View contract for the favorites screen, adding a callback that receives the list to display.
 */
package com.lanrolin.activities.favorites;

import com.lanrolin.activities.common.net_objects.UserEmailActivity;
import com.lanrolin.activities.core.v2.BaseView;

import java.util.List;

public interface FavoritesListView extends BaseView {

    void showFavorites(List<UserEmailActivity> data);
}
