/*
 * Presenter that looks up a postcode through ApiClient and reports the outcome to a PostcodeView.
 * lookupPostcode checks connectivity, shows progress, cancels any earlier lookup and then
 * subscribes. Its observer hides the progress and either passes the raw JSON string to
 * showPostcodeResult or shows an error message. getPostcode reads the postcode from the injected
 * shared SearchData.
 */
package com.lanrolin.activities.app.main.p;

import com.google.android.gms.maps.model.LatLng;
import com.lanrolin.activities.common.net_objects.MotorsResponse;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.core.v2.BasePresenter;
import com.lanrolin.activities.core.v2.PresenterLifecycle;
import com.lanrolin.activities.util.ApiClient;

import io.reactivex.Single;

import java.io.Serializable;

import javax.inject.Inject;
import javax.inject.Named;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.json.JSONException;
import org.json.JSONObject;

public class MotorsMapActivityPresenterImpl extends BasePresenter<PostcodeView> implements PresenterLifecycle {

    private SearchData searchData;
    private ApiClient apiClient;
    /**
     * Observer of the latest lookup, kept so the next lookup can dispose it. It is also added to
     * the inherited disposables collection.
     */
    private io.reactivex.disposables.Disposable disposable;

    @Inject
    protected MotorsMapActivityPresenterImpl(PostcodeView view, ApiClient apiClient, @Named("Data") SearchData searchData) {
        super(view);
        this.apiClient = apiClient;
        this.searchData = searchData;
    }

    public String getPostcode () {
        return searchData.getPostCode();
    }

    public void lookupPostcode(String postcode) {
        if (apiClient.isNetworkAvailable()) {
            view.showProgress();

            // Disposing the earlier observer stops an older, slower response from reaching the
            // view after a newer lookup has started.
            if (disposable != null)
                disposable.dispose();

            Single<MotorsResponse<String>> request = apiClient.getGoogleDirection(postcode);
            io.reactivex.observers.DisposableSingleObserver<MotorsResponse<String>> observer = new io.reactivex.observers.DisposableSingleObserver<MotorsResponse<String>>() {
                        @Override
                        public void onSuccess(MotorsResponse<String> data) {
                            view.hideProgress();
                            // An invalid response, or a JSON status of zero_results compared
                            // ignoring case, gets the same retry message. Any other valid body is
                            // passed on unparsed.
                            if (data.isValid()) {
                                try {
                                    JSONObject json = new JSONObject(data.getData());
                                    if (json.has("status") && json.getString("status").equalsIgnoreCase("zero_results"))
                                        view.showMessage("Oops, something went wrong. Please try again.");
                                    else
                                        view.showPostcodeResult(data.getData());
                                } catch (JSONException e) {
                                    // When the body is not a JSON object, only a stack trace is
                                    // printed. Progress is already hidden and the view gets no
                                    // message.
                                    e.printStackTrace();
                                }
                            } else {
                                view.showMessage("Oops, something went wrong. Please try again.");
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            // Any failure of the request shows the connection message, whatever
                            // the actual error was.
                            view.hideProgress();
                            view.showMessage("Please check your connection and try again");
                        }
                    };
            request.subscribeWith(observer);
            disposables.add(disposable = observer);
        } else {
            // When offline, no request is made and no progress is shown.
            view.showMessage("Please check your connection and try again");
        }
    }

    /**
     * Lombok adds getters, equals, hashCode and toString over the three fields. No setters or
     * argument constructor are added, so the fields stay null unless something sets them by other
     * means.
     */
    @Getter
    @EqualsAndHashCode
    @ToString
    public static class ParsePostcodeData implements Serializable {
        private LatLng location;
        private String parish;
        private String admin_ward;
    }
}
