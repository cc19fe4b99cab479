/*
 * Runs a search by sending the query to ApiClient.getStaticResponse with a fixed first argument,
 * then shows the returned body text in the view. Progress is shown before subscribing and hidden
 * separately in each callback. Every failure shows the same connection message whatever its cause.
 * Each search adds its own subscription to the inherited disposables, and earlier searches are not
 * disposed here, so every response that arrives is shown.
 */
package com.lanrolin.activities.search;

import com.lanrolin.activities.common.net_objects.MotorsResponse;
import com.lanrolin.activities.common.net_objects.StaticContentResponse;
import com.lanrolin.activities.core.v2.BasePresenter;
import com.lanrolin.activities.core.v2.PresenterLifecycle;
import com.lanrolin.activities.util.ApiClient;
import com.lanrolin.activities.util.ResultObserver;

import javax.inject.Inject;

public class SearchPresenter extends BasePresenter<SearchView> implements PresenterLifecycle {
    @Inject
    protected SearchPresenter(SearchView view, ApiClient api) {
        super(view);
        this.api = api;
    }

    private ApiClient api;

    public void search(String query) {
        // When offline, only the message is shown; progress is never started, so there is nothing
        // to hide.
        if (api.isNetworkAvailable()) {
            view.showProgress();
            disposables.add(api.getStaticResponse("ox14er", query)
                    .subscribeWith(new ResultObserver<MotorsResponse<StaticContentResponse>>() {
                        @Override
                        protected void onSuccess(MotorsResponse<StaticContentResponse> staticContentResponseMotorsResponse) {
                            view.hideProgress();
                            // Only the presence of data is checked, not validity; a response
                            // without data shows the service-unavailable message.
                            if (staticContentResponseMotorsResponse.getData() != null) {
                                view.showResults(staticContentResponseMotorsResponse.getData().getBody());
                            } else {
                                view.showMessage("We sorry, but the service is not available at the moment");
                            }
                        }

                        @Override
                        protected void handleError(Throwable e, String message) {
                            view.hideProgress();
                            // The error and the message from ResultObserver are not used here.
                            view.showMessage("Please check your connection and try again");
                        }
                    }));
        } else
            view.showMessage("Please check your connection and try again");
    }
}
