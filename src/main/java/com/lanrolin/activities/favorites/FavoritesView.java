/*
 * Presenter-side contract for the favorites screen: reload the list and remove one entry, on top
 * of the PresenterLifecycle methods.
 */
package com.lanrolin.activities.favorites;

import com.lanrolin.activities.common.net_objects.UserEmailActivity;
import com.lanrolin.activities.core.v2.PresenterLifecycle;

public interface FavoritesView extends PresenterLifecycle {

    void removeFavorite(UserEmailActivity userEmailActivity);

    void loadFavorites();
}
