/*
 * Drives the registration form. It keeps the form's entries across recreation through a Bundle,
 * and on submit sends the RegisterModel through ApiClient. On success it copies the returned user
 * into the User, FullDetail, SearchData and AppPreferences and then opens the main screen.
 * onSaveState and onCreate must agree on the Bundle keys, and each request's observer is added to
 * the inherited disposables.
 */
package com.lanrolin.activities.register.presenter;

import android.os.Bundle;

import com.lanrolin.activities.app.login.view.RegisterFormView;
import com.lanrolin.activities.common.net_objects.FullDetail;
import com.lanrolin.activities.common.net_objects.MotorsResponse;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.common.net_objects.User;
import com.lanrolin.activities.core.v2.BasePresenter;
import com.lanrolin.activities.register.model.RegisterModel;
import com.lanrolin.activities.util.ApiClient;
import com.lanrolin.activities.util.AppPreferences;
import com.lanrolin.activities.util.ResultObserver;

import javax.inject.Inject;
import javax.inject.Named;

public class RegisterFormPresenterImpl extends BasePresenter<RegisterFormView> implements RegisterFormPresenter {

    /**
     * These collaborators are injected; register mutates userDetails, userRepository and
     * searchData in place rather than replacing them.
     */
    private ApiClient accountManager;
    private User userDetails;
    private AppPreferences userSession;
    private FullDetail userRepository;
    private SearchData searchData;

    @Inject
    protected RegisterFormPresenterImpl(RegisterFormView view, ApiClient accountManager, User userDetails, FullDetail userRepository,
                                        AppPreferences userSession, @Named("Data") SearchData searchData) {
        super(view);
        this.accountManager = accountManager;
        this.userDetails = userDetails;
        this.userSession = userSession;
        this.userRepository = userRepository;
        this.searchData = searchData;
    }

    @Override
    public String getEmail() {
        // Returns an empty string instead of null, so callers never get null; for example, a User
        // with no email yields "".
        return userDetails.getEmail() != null ? userDetails.getEmail() : "";
    }

    @Override
    public String getMembershipUserKey() {
        // Unlike getEmail and getPassword there is no empty-string fallback, so null passes
        // through.
        return userDetails.getMembershipUserKey();
    }

    @Override
    public String getPassword() {
        return userDetails.getPassword() != null ? userDetails.getPassword() : "";
    }

    @Override
    public String getProviderName() {
        // The User's social provider type must be set first; a null type makes getValue throw a
        // NullPointerException.
        return userDetails.getSocialProviderType().getValue();
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // A null Bundle means a fresh start, so the view keeps its defaults.
        if (savedState != null) {
            // Keys read here must match those written in onSaveState.
            view.setEmail(savedState.getString("mail"));
            view.setFirstName(savedState.getString("firstName"));
            view.setLastName(savedState.getString("lastName"));
            view.setMobileNumber(savedState.getString("number"));
            view.setPostCode(savedState.getString("postCode"));
            // Bundle.getBoolean returns false for an absent key, so a box that was never saved
            // comes back unchecked.
            view.setCompetitionsChecked(savedState.getBoolean("competitions"));
            view.setLatestNewsChecked(savedState.getBoolean("latestNews"));
            view.setUpdatesChecked(savedState.getBoolean("updates"));
            // dialogData is written only when the view had saved state, so null may be passed to
            // restoreState here.
            view.restoreState(savedState.getBundle("dialogData"));
        }
    }

    @Override
    public void register(RegisterModel data) {
        // When offline, this returns with a message before the progress indicator is shown, so
        // nothing needs hiding.
        if (!accountManager.isNetworkAvailable()) {
            view.showMessage("Please check your connection and try again");
            return;
        }
        view.showProgress();
        ResultObserver<MotorsResponse<User>> observer = new ResultObserver<MotorsResponse<User>>() {
            @Override
            protected void onSuccess(MotorsResponse<User> response) {
                view.hideProgress();
                view.showMessage("Registration complete");
                // The uid is persisted before the in-memory User is updated. response.getData()
                // must be non-null here, or these calls throw.
                userSession.saveUid(response.getData().getUid());
                userDetails.setFirstName(response.getData().getFirstName());
                userDetails.setUid(response.getData().getUid());
                userDetails.setSignIn(true);
                userDetails.copyFrom(response.getData());
                // The postcode is copied only when the submitted address and its postcode are both
                // present; otherwise SearchData keeps its previous postcode.
                if (data.getAddress() != null && data.getAddress().getPostcode() != null) {
                    searchData.setPostCode(data.getAddress().getPostcode());
                    userSession.savePostCode(data.getAddress().getPostcode());
                }
                // The repository must receive the updated User before saveFullUserDetail, or the
                // persisted copy would hold the old details.
                userRepository.setUserDetails(userDetails);
                userSession.saveSearchData(searchData);
                userSession.saveFullUserDetail(userRepository);
                view.openMainScreen();
            }

            @Override
            protected void handleError(Throwable t, String errorMessage) {
                // Transport errors only clear the progress indicator; this path shows the user no
                // message.
                view.hideProgress();
            }

            @Override
            protected void onResultMessage(int code, String message) {
                // Progress is hidden for every result code. For example, code 615 with server text
                // "x" shows the fixed mobile-number message, while any other code with a null
                // message returns silently.
                view.hideProgress();
                // 615: the server reports the mobile number as taken
                if (code == 615)
                    message = "Mobile number already registered";
                else if (message == null)
                    return;
                view.showMessage(message);
            }
        };
        // The request is subscribed first and the observer is then added to the inherited
        // disposables container.
        accountManager.registerOrUpdateAccount(data, true).subscribeWith(observer);
        disposables.add(observer);
    }

    @Override
    public void onSaveState(Bundle savedState) {
        super.onSaveState(savedState);
        if (savedState != null) {
            savedState.putString("mail", view.getEmail());
            savedState.putString("firstName", view.getFirstName());
            savedState.putString("lastName", view.getLastName());
            savedState.putString("number", view.getMobileNumber());
            savedState.putString("postCode", view.getPostCode());
            savedState.putBoolean("competitions", view.isCompetitionsChecked());
            savedState.putBoolean("latestNews", view.isLatestNewsChecked());
            savedState.putBoolean("updates", view.isUpdatesChecked());
            // dialogData is skipped when the view has nothing saved, which is why onCreate may
            // read back null for it.
            if (view.getSavedState() != null)
                savedState.putBundle("dialogData", view.getSavedState());
        }
    }
}
