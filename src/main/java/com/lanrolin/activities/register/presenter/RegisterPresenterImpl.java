/*
 * Runs the combined login and registration screen. registerUser calls ApiClient.login; it then
 * either sends a new social user onward with a membership key, or fills and persists the User,
 * FullDetail and SearchData. submitLogin instead reloads a remembered account through
 * loadUserProfile. setSocialDetails and setRegistrationDetails stage user details and set
 * registerOpened. onSaveState stores that flag with the section flag and the typed email and
 * password, so onViewCreated can restore them. Every request checks the network first and adds its
 * observer to the inherited disposables.
 */
package com.lanrolin.activities.register.presenter;

import android.os.Bundle;

import com.google.gson.Gson;
import com.lanrolin.activities.app.login.view.LoginView;
import com.lanrolin.activities.common.net_objects.FullDetail;
import com.lanrolin.activities.common.net_objects.MotorsResponse;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.common.net_objects.User;
import com.lanrolin.activities.core.v2.BasePresenter;
import com.lanrolin.activities.filter.AccountType;
import com.lanrolin.activities.util.ApiClient;
import com.lanrolin.activities.util.AppPreferences;
import com.lanrolin.activities.util.ResultObserver;

import javax.inject.Inject;
import javax.inject.Named;

public class RegisterPresenterImpl extends BasePresenter<LoginView> implements RegisterPresenter {

    private ApiClient accountManager;
    private AppPreferences userSession;
    private FullDetail userRepository;
    private User userDetails;
    /**
     * The same object as the view passed to super; every view call in this class goes through it.
     */
    private LoginView mainView;
    private SearchData searchData;
    /**
     * Becomes true once details are staged for the next screen; after a restore it triggers
     * navigateToMain again.
     */
    private boolean registerOpened;
    /**
     * Defaults to true, so state saved before setLoginSection is called restores the login
     * section.
     */
    private boolean loginSection = true;
    private Gson gson;

    @Inject
    public RegisterPresenterImpl(LoginView view, ApiClient accountManager, AppPreferences userSession, FullDetail userRepository,
                                 User userDetails, Gson gson, @Named("Data") SearchData searchData) {
        super(view);
        this.mainView = view;
        this.accountManager = accountManager;
        this.userSession = userSession;
        this.userRepository = userRepository;
        this.userDetails = userDetails;
        this.gson = gson;
        this.searchData = searchData;
    }

    @Override
    public void submitLogin() {

        // Needs remember-me on and a stored uid, and getUid must not return null because isEmpty
        // is called on it. With no remembered uid, nothing happens and no progress is shown.
        if (userSession.isRememberMe() && !userSession.getUid().isEmpty()) {
            userDetails.setUid(userSession.getUid());
            loadUserProfile();
        }
    }

    @Override
    public void onViewCreated(Bundle savedState) {
        // Calls the inherited onRestoreState, not onCreate, and passes the Bundle even when it is
        // null.
        super.onRestoreState(savedState);
        if (savedState != null) {
            // Keys read here must match those written in onSaveState.
            mainView.setEmail(savedState.getString("E_MAIL_KEY"));
            mainView.setPassword(savedState.getString("PASSWORD_KEY"));
            // An absent key reads as false and selects the register section, but onSaveState
            // always writes this key.
            if (savedState.getBoolean("IS_LOGIN_SECTION")){
                mainView.showLoginSection();
            } else {
                mainView.showRegisterSection();
            }
            registerOpened = savedState.getBoolean("REGISTER_OPENED");
            // For example, a Bundle saved after setSocialDetails holds REGISTER_OPENED true, so
            // restoring it navigates straight to main.
            if (registerOpened)
                mainView.navigateToMain();
        }
    }

    @Override
    public void registerUser(String token, String userName, String password, AccountType accountType) {
        // The credential depends on the account type: Default sends the password, and any other
        // type sends the token as the ticket. accountType must be non-null because getValue is
        // called first.
        User user = new User();
        user.setProviderName(accountType.getValue());
        if (accountType.equals(AccountType.Default)) {
            user.setPassword(password);
        } else {
            user.setTicket(token);
        }
        user.setUserName(userName);
        // The network check runs after the User is built, so an offline attempt only shows a
        // message and makes no request.
        if (!accountManager.isNetworkAvailable()) {
            mainView.showMessage("Please check your connection and try again");
            return;
        }
        mainView.showProgress();
        disposables.add(accountManager.login(user).subscribeWith(new ResultObserver<MotorsResponse<User>>() {

            @Override
            protected void handleError(Throwable e, String s) {
                mainView.hideProgress();
                mainView.showErrorDialog();
            }

            @Override
            protected void onSuccess(MotorsResponse<User> userMotorsResponse) {
                mainView.hideProgress();
                userSession.saveUid(userMotorsResponse.getData().getUid());
                // Compares the uid just saved, read back from the session rather than from the
                // response, against the NEW_SOCIAL_USER marker, ignoring case.
                if (userSession.getUid().equalsIgnoreCase("NEW_SOCIAL_USER")) {
                    // A new social account gets only its membership key stored and is sent on
                    // without being signed in or persisted.
                    userDetails.setMembershipUserKey(userMotorsResponse.getData().getMembershipUserKey());
                    mainView.navigateToMain();
                } else {
                    userDetails.setFirstName(userMotorsResponse.getData().getFirstName());
                    // The password comes from the method's argument, not from the response.
                    userDetails.setPassword(password);
                    userDetails.setUid(userMotorsResponse.getData().getUid());
                    userDetails.setSignIn(true);
                    userRepository.setUserDetails(userDetails);
                    // The postcode and search data are saved only when the stored address has a
                    // postcode; saveFullUserDetail runs either way.
                    if (userDetails.getAddress() != null && userDetails.getAddress().getPostcode() != null) {
                        userSession.savePostCode(userDetails.getAddress().getPostcode());
                        searchData.setPostCode(userDetails.getAddress().getPostcode());
                        userSession.saveSearchData(searchData);
                    }
                    userSession.saveFullUserDetail(userRepository);
                    mainView.hideLoading();
                }
            }
        }));
    }

    @Override
    public void setSocialDetails(String email, String password, AccountType providerType) {
        userDetails.setEmail(email);
        userDetails.setPassword(password);
        userDetails.setSocialProviderType(providerType);
        // Marks registration as opened, so onSaveState records it and a restore navigates to main.
        registerOpened = true;
    }

    @Override
    public void setRegistrationDetails(String email, String firstName, String lastName, AccountType providerType, String ticket) {
        userDetails.setEmail(email);
        userDetails.setSocialProviderType(providerType);
        userDetails.setTicket(ticket);
        userDetails.setFirstName(firstName);
        userDetails.setLastName(lastName);
        registerOpened = true;
    }

    @Override
    public void onSaveState(Bundle savedState) {
        super.onSaveState(savedState);
        if (savedState != null) {
            // Writes the keys onViewCreated reads back; keep the names in step.
            savedState.putString("E_MAIL_KEY", mainView.getEmail());
            savedState.putString("PASSWORD_KEY", mainView.getPassword());
            savedState.putBoolean("REGISTER_OPENED", registerOpened);
            savedState.putBoolean("IS_LOGIN_SECTION", loginSection);
        }
    }

    @Override
    public void setRegisterOpened(boolean r) {
        this.registerOpened = r;
    }

    @Override
    public void setLoginSection(boolean l) {
        this.loginSection = l;
    }

    public void loadUserProfile() {
        // When offline, this shows a message and returns before any progress indicator appears.
        if (!accountManager.isNetworkAvailable()) {
            mainView.showMessage("Please check your connection and try again");
            return;
        }
        mainView.showProgress();
        ResultObserver<MotorsResponse<FullDetail>> observer = new ResultObserver<MotorsResponse<FullDetail>>() {
            @Override
            protected void handleError(Throwable t, String errorMessage) {
                mainView.hideProgress();
                // A null message is replaced with the connection message, so some text is always
                // shown.
                if (errorMessage == null) {
                    errorMessage = "Please check your connection and try again";
                }
                mainView.showMessage(errorMessage);
            }

            @Override
            protected void onSuccess(MotorsResponse<FullDetail> userFull) {
                mainView.hideProgress();
                // A response that is invalid or has no data only hides progress; setSignIn and
                // hideLoading are skipped.
                if (userFull.isValid() && userFull.getData() != null) {
                    userRepository.mergeFrom(userFull.getData());
                    userDetails.setSignIn(true);
                    // Persists the merged repository as a Gson JSON string, unlike registerUser,
                    // which saves it through saveFullUserDetail.
                    userSession.saveFullUserDetailString(gson.toJson(userRepository));
                    mainView.hideLoading();
                }
            }
        };
        accountManager.getAccountRequestsForUser().subscribeWith(observer);
        disposables.add(observer);
    }

    @Override
    public void validateEmail(String token) {
        if (!accountManager.isNetworkAvailable()) {
            mainView.showMessage("Please check your connection and try again");
            return;
        }
        mainView.showProgress();
        ResultObserver<MotorsResponse<Object>> observer = new ResultObserver<MotorsResponse<Object>>() {

            @Override
            protected void handleError(Throwable t, String errorMessage) {
                mainView.hideProgress();
                if (errorMessage == null) {
                    errorMessage = "Please check your connection and try again";
                }
                mainView.showMessage(errorMessage);
            }

            @Override
            protected void onSuccess(MotorsResponse<Object> result) {
                mainView.hideProgress();
                mainView.navigateToMain();
            }
        };
        // Sends the token to changeEmail; on success it navigates to main without touching stored
        // user data.
        accountManager.changeEmail(token).subscribeWith(observer);
        disposables.add(observer);
    }
}
