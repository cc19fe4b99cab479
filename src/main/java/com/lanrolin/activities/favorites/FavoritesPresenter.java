/*
 * Drives the favorites screen: loadFavorites fetches the user's email activities for the view, and
 * removeFavorite deletes one by id and then reloads. Both requests go through the injected
 * ApiClient, report progress via doOnSubscribe and doFinally, and are tracked in the inherited
 * disposables. They share one subscription field, so starting either disposes whichever request is
 * still running. After each load, RxBus.publish is called with 3 and the number of entries shown.
 */
package com.lanrolin.activities.favorites;

import com.example.nasimxon.components.utils.RxBus;
import com.lanrolin.activities.common.net_objects.FullDetail;
import com.lanrolin.activities.common.net_objects.MotorsResponse;
import com.lanrolin.activities.common.net_objects.UserEmailActivity;
import com.lanrolin.activities.core.v2.BasePresenter;
import com.lanrolin.activities.util.ApiClient;
import com.lanrolin.activities.util.ResultObserver;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Presenter implementation for Favorites
 */
public class FavoritesPresenter extends BasePresenter<FavoritesListView> implements FavoritesView {

    /**
     * Holds the latest request from either method; disposing it before each new request keeps at
     * most one favorites request active.
     */
    private Disposable subscription;

    @Inject
    protected FavoritesPresenter(FavoritesListView view, ApiClient api) {
        super(view);
        this.api = api;
    }

    private ApiClient api;

    @Override
    public void removeFavorite(UserEmailActivity userEmailActivity) {
        if (api.isNetworkAvailable()) {
            view.showProgress();
            // Disposing runs the old chain's doFinally, so progress is hidden and then shown again
            // by the new chain's doOnSubscribe.
            if (subscription != null) {
                subscription.dispose();
            }
            // The id is sent in string form inside a one-element array.
            disposables.add((subscription = api.removeEmail(new String[]{userEmailActivity.getActivityId() + ""})
                    .doOnSubscribe(dis -> view.showProgress())
                    .doFinally(view::hideProgress)
                    .subscribeWith(new ResultObserver<MotorsResponse<Void>>() {
                        @Override
                        protected void onSuccess(MotorsResponse<Void> activities) {
                            view.showMessage("Removed");
                            // The reload goes through loadFavorites, which replaces subscription
                            // and shows the refreshed list.
                            loadFavorites();
                        }

                        @Override
                        protected void handleError(Throwable e, String message) {
                            // A null message means nothing is shown; doFinally still hides the
                            // progress indicator.
                            if (message != null)
                                view.showMessage(message);
                        }

                        @Override
                        protected void onResultCode(int resultCode) {
                            // Base handling runs first; result code 102 also shows the error
                            // dialog.
                            super.onResultCode(resultCode);
                            if (resultCode == 102)
                                view.showErrorDialog();
                        }
                    })));
        } else
            view.showMessage("Please check your connection and try again");
    }

    @Override
    public void loadFavorites() {
        if (api.isNetworkAvailable()) {
            if (subscription != null) {
                subscription.dispose();
            }
            disposables.add(subscription = api.getEmailActivities()
                    .doOnSubscribe(dis -> view.showProgress())
                    .doFinally(view::hideProgress)
                    .subscribeWith(new ResultObserver<MotorsResponse<FullDetail.SubEmail>>() {
                        @Override
                        protected void onSuccess(MotorsResponse<FullDetail.SubEmail> subEmailMotorsResponse) {
                            // The count stays 0 unless a valid response with data arrives, so the
                            // published count matches what was shown.
                            int count = 0;
                            if (subEmailMotorsResponse.isValid() && subEmailMotorsResponse.getData() != null) {
                                view.showFavorites(subEmailMotorsResponse.getData().getEmailActivity());
                                count = subEmailMotorsResponse.getData().getEmailActivity().size();
                            } else {
                                // An invalid or data-less response shows an empty list rather than
                                // null.
                                view.showFavorites(new ArrayList<>());
                            }
                            RxBus.publish(3, count);
                        }

                        @Override
                        protected void handleError(Throwable e, String message) {
                            // A failure passes null, as opposed to the empty list given for an
                            // invalid response.
                            view.showFavorites(null);
                            if (message != null)
                                view.showMessage(message);
                        }

                        @Override
                        protected void onResultCode(int resultCode) {
                            super.onResultCode(resultCode);
                            if (resultCode == 102)
                                view.showErrorDialog();
                        }
                    }));
        } else {
            // When offline, the view also gets null, and no request is made and nothing is
            // published.
            view.showFavorites(null);
            view.showMessage("Please check your connection and try again");
        }
    }

}
