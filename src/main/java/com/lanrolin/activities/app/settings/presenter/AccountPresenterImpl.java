/*
 * Presents the signed-in user's account. It fetches the account over the network, merges the
 * result into the injected FullDetail, User and SearchData objects, saves it as JSON in
 * preferences, and tells the AccountView what to show. A flag is set when a load, password change
 * or update starts and cleared in both result callbacks; onSaveState writes these flags to the
 * Bundle, and onCreate uses them to resume one pending action. Each request's observer is added to
 * the inherited disposables set. The getters read fields of the stored User, returning an empty
 * string or false when a value is null.
 */
package com.lanrolin.activities.app.settings.presenter;

import android.os.Bundle;

import com.example.nasimxon.components.utils.ChangeMainPageDataEvent;
import com.example.nasimxon.components.utils.RxBus;
import com.google.gson.Gson;
import com.lanrolin.activities.common.net_objects.FullDetail;
import com.lanrolin.activities.common.net_objects.MotorsResponse;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.common.net_objects.User;
import com.lanrolin.activities.core.v2.BasePresenter;
import com.lanrolin.activities.filter.AccountType;
import com.lanrolin.activities.register.model.RegisterModel;
import com.lanrolin.activities.util.ApiClient;
import com.lanrolin.activities.util.AppPreferences;
import com.lanrolin.activities.util.ResultObserver;

import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Named;

public class AccountPresenterImpl extends BasePresenter<AccountView> implements AccountPresenter {

    private AccountView view;
    private ApiClient userRepository;
    private AppPreferences userPrefs;
    private User accountStore;
    private FullDetail userCache;
    private Gson gson;
    private SearchData searchData;
    /**
     * Set true when the matching request starts and false in both its success and error callbacks;
     * saved by onSaveState.
     */
    private boolean changingPassword;
    private boolean updatingUser;
    private boolean loadingUser;

    @Inject
    protected AccountPresenterImpl(AccountView view,
                                   ApiClient userRepository,
                                   AppPreferences userPrefs,
                                   FullDetail userCache,
                                   User accountStore,
                                   @Named("Data") SearchData searchData,
                                   Gson gson) {
        super(view);
        this.view = view;
        this.userRepository = userRepository;
        this.userPrefs = userPrefs;
        this.userCache = userCache;
        this.accountStore = accountStore;
        this.gson = gson;
        this.searchData = searchData;
    }

    /**
     * Only the first true flag is acted on, checked in this order: update, load, password change.
     * For example, a Bundle with both IS_LOAD_USER and IS_CHANGE_PASSWORD true reloads the user
     * and does not reopen the password screen. A pending update is handed back to the view through
     * updateUser rather than resent from here.
     */
    @Override
    public void onCreate(Bundle savedInstance) {
        if (savedInstance != null) {
            if (savedInstance.getBoolean("IS_UPDATE_PROGRESS", false)) {
                view.updateUser();
            } else if (savedInstance.getBoolean("IS_LOAD_USER", false)) {
                loadUser();
            } else if (savedInstance.getBoolean("IS_CHANGE_PASSWORD", false)) {
                view.showChangePassword();
            }
        }
    }

    /**
     * The keys written here must match the ones onCreate reads.
     */
    @Override
    public void onSaveState(Bundle outState) {
        if (outState != null) {
            outState.putBoolean("IS_UPDATE_PROGRESS", updatingUser);
            outState.putBoolean("IS_LOAD_USER", loadingUser);
            outState.putBoolean("IS_CHANGE_PASSWORD", changingPassword);
        }
    }

    /**
     * getLatestNews returns a boxed Boolean; null counts as false, so unboxing never throws.
     */
    @Override
    public boolean isEmailVerified() {
        return accountStore.getLatestNews() != null && accountStore.getLatestNews();
    }

    @Override
    public String getFirstName() {
        return accountStore.getAddress() != null && accountStore.getAddress().getLine1() != null ? accountStore.getAddress().getLine1() : "";
    }

    @Override
    public String getEmail() {
        return accountStore.getAddress() != null && accountStore.getAddress().getLine3() != null ? accountStore.getAddress().getLine3() : "";
    }

    @Override
    public void loadUser() {
        // When offline, only a message is shown and loadingUser stays false, so nothing is resumed
        // after a restore.
        if (userRepository.isNetworkAvailable()) {
            loadingUser = true;
            view.showProgress();
            disposables.add(userRepository.getAccountRequestsForUser().subscribeWith(new ResultObserver<MotorsResponse<FullDetail>>() {
                @Override
                protected void handleError(Throwable throwable, String message) {
                    // On failure the view is still refreshed, so it redraws from the User data
                    // already held.
                    loadingUser = false;
                    view.hideProgress();
                    if (message != null) {
                        view.showMessage(message);
                    }
                    view.refreshUserView();
                }

                @Override
                protected void onSuccess(MotorsResponse<FullDetail> result) {
                    loadingUser = false;
                    view.hideProgress();
                    // An invalid or empty response hides progress but leaves the stored user, the
                    // preferences and the view untouched.
                    if (result.isValid() && result.getData() != null) {
                        userCache.mergeFrom(result.getData());
                        // User fields are copied into the injected instance rather than replacing
                        // it. The uid from preferences is set after the copy, so it overrides any
                        // value the copy wrote.
                        accountStore.copyFrom(userCache.getUser());
                        accountStore.setUid(userPrefs.getUid());
                        accountStore.setSignIn(true);
                        // The account postcode fills the search postcode only when the search has
                        // none. A null or empty search postcode takes the account's; an existing
                        // one is kept.
                        if ((searchData.getPostCode() == null || searchData.getPostCode().isEmpty())
                                && accountStore.getAddress() != null)
                            searchData.setPostCode(accountStore.getAddress().getPostcode());
                        // Saves the raw response data as JSON, not the merged cache.
                        userPrefs.saveFullUserDetailString(gson.toJson(result.getData()));
                        view.refreshUserView();
                    }
                    // Published on channel 3 after every successful response, valid or not, but
                    // not on error.
                    RxBus.publish(3, new ChangeMainPageDataEvent(0));
                }
            }));
        } else {
            view.showMessage("Please check your connection and try again");
        }
    }

    @Override
    public void changePassword(String currentPassword, String newPassword, String confirmPassword) {
        if (userRepository.isNetworkAvailable()) {
            changingPassword = true;
            view.showProgress();
            // Local alias of the inherited disposables set. The observer is added after
            // subscribing, so disposing the set cancels the request.
            io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
            Single<MotorsResponse<Object>> request = userRepository.changePassword(currentPassword, newPassword, confirmPassword);
            ResultObserver<MotorsResponse<Object>> observer = new ResultObserver<MotorsResponse<Object>>() {
                @Override
                protected void handleError(Throwable e, String message) {
                    changingPassword = false;
                    view.hideProgress();
                    if (message != null) view.showMessage(message);
                }

                @Override
                protected void onSuccess(MotorsResponse<Object> response) {
                    changingPassword = false;
                    view.hideProgress();
                    // Success only shows a message; no user data is reloaded after a password
                    // change.
                    view.showMessage("Password changed");
                }
            };
            request.subscribeWith(observer);
            disposables.add(observer);
        } else {
            view.showMessage("Please check your connection and try again");
        }
    }

    @Override
    public void updateUserInfo(RegisterModel model) {
        if (userRepository.isNetworkAvailable()) {
            updatingUser = true;
            view.showProgress();
            io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
            Single<MotorsResponse<Object>> request = userRepository.updateAccount(model);
            ResultObserver<MotorsResponse<Object>> observer = new ResultObserver<MotorsResponse<Object>>() {
                @Override
                protected void handleError(Throwable e, String message) {
                    updatingUser = false;
                    view.hideProgress();
                    if (message != null) view.showMessage(message);
                }

                @Override
                protected void onSuccess(MotorsResponse<Object> response) {
                    updatingUser = false;
                    // Progress is hidden here; the reload below shows it again and hides it once
                    // its request completes.
                    view.hideProgress();
                    view.showMessage("Updated");
                    // loadUser checks the network again; if the connection has dropped, the update
                    // stands but the view is not refreshed.
                    loadUser();
                }
            };
            request.subscribeWith(observer);
            disposables.add(observer);
        } else {
            view.showMessage("Please check your connection and try again");
        }
    }

    @Override
    public boolean isSubscribed() {
        return accountStore.getMotorsUpdates() != null && accountStore.getMotorsUpdates();
    }

    @Override
    public String getPhone() {
        // Reads the address postcode, or an empty string when the address or postcode is null.
        return accountStore.getAddress() != null && accountStore.getAddress().getPostcode() != null ? accountStore.getAddress().getPostcode() : "";
    }

    @Override
    public String getAddress() {
        // Returns the salutation, or an empty string when it is null.
        return accountStore.getSalutation() == null ? "" : accountStore.getSalutation();
    }

    /**
     * Resets the injected SearchData, FullDetail and User by copying empty objects into them, so
     * anything else holding these same instances sees the cleared state. It then saves an empty
     * detail, clears the listed preference keys and notifies the view.
     */
    @Override
    public void clearUserData() {
        searchData.copyFrom(new SearchData());
        userCache.mergeFrom(new FullDetail());
        accountStore.copyFrom(new User());
        userPrefs.saveFullUserDetail(new FullDetail());
        userPrefs.clearUid();
        userPrefs.clearDeletedShortlistKey();
        userPrefs.clearShortlistKey();
        userPrefs.clearSentShortlistKey();
        userPrefs.clearRememberNightOwl();
        view.onDataCleared();
    }

    @Override
    public String getCity() {
        // Reads the stored email; getPostcode below reads the mobile number with the same
        // null-to-empty fallback.
        return accountStore.getEmail() != null ? accountStore.getEmail() : "";
    }

    @Override
    public String getPostcode() {
        return accountStore.getMobileNumber() != null ? accountStore.getMobileNumber() : "";
    }

    @Override
    public String getTitle() {
        // Unlike the other getters, a null provider name falls back to AccountType.Default's value
        // instead of an empty string.
        return accountStore.getProviderName() == null ? AccountType.Default.getValue() : accountStore.getProviderName();
    }

    @Override
    public boolean isDealer() {
        // A null competitions flag counts as false.
        return accountStore.getCompetitions() != null && accountStore.getCompetitions();
    }

    @Override
    public String getMiddleName() {
        // Returns the stored first name. getLastName and getSurname below read the password and
        // last-name fields with the same empty-string fallback.
        return accountStore.getFirstName() != null ? accountStore.getFirstName() : "";
    }

    @Override
    public String getLastName() {
        return accountStore.getPassword() != null ? accountStore.getPassword() : "";
    }

    @Override
    public String getSurname() {
        return accountStore.getLastName() != null ? accountStore.getLastName() : "";
    }

    @Override
    public String getMobile() {
        // Reads the address town, or an empty string when the address or town is null.
        return accountStore.getAddress() != null && accountStore.getAddress().getTown() != null ? accountStore.getAddress().getTown() : "";
    }
}
