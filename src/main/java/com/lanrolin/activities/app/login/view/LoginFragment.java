/*
 * Runs a combined login and registration screen with email/password fields and Google, Facebook
 * and Twitter sign-in, forwarding each attempt to RegisterPresenter. Each social callback fills
 * the shared fields firstName, lastName, email, socialId and loginType, then calls
 * clickLoginRegister(null); a null view means a social submission, while a non-null view (button
 * tap or keyboard Done) clears those fields and uses the typed text. isLoginMode, switched by the
 * two section tabs, decides which presenter calls a form submission makes. onFragmentReady, run
 * from onViewCreated, wires the SDK buttons, Google client, error dialog, debounced field checks
 * and links. onActivityResult is how the provider screens report back.
 */
package com.lanrolin.activities.app.login.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nasimxon.components.custom_ui.PostCodeErrorDialog;
import com.example.nasimxon.components.utils.StringUtils;
import com.example.nasimxon.components.utils.ValidatorUtils;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.widget.LoginButton;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.lanrolin.activities.MotorsApplication;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.info.view.InfoActivity;
import com.lanrolin.activities.app.main.MainActivity;
import com.lanrolin.activities.core.v2.MotorsBaseFragment;
import com.lanrolin.activities.filter.AccountType;
import com.lanrolin.activities.register.presenter.RegisterPresenter;
import com.lanrolin.activities.util.FragmentUtils;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.json.JSONException;

@SuppressWarnings("unused")
public class LoginFragment extends MotorsBaseFragment implements LoginView, GoogleApiClient.OnConnectionFailedListener {


    public final static String TAG = LoginFragment.class.getSimpleName();

    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.tvSkip)
    TextView tvSkip;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.llTwitter)
    View llTwitter;
    @BindView(R.id.llFacebook)
    View llFacebook;
    @BindView(R.id.llGoogle)
    View llGoogle;
    @BindView(R.id.llRegister)
    View llRegister;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvTwitter)
    TextView tvTwitter;
    @BindView(R.id.tvFacebook)
    TextView tvFacebook;
    @BindView(R.id.tvGoogle)
    TextView tvGoogle;
    @BindView(R.id.btnLoginSection)
    Button btnLoginSection;
    @BindView(R.id.btnRegisterSection)
    Button btnRegister;
    @BindView(R.id.llRoot)
    ViewGroup llRoot;
    @BindView(R.id.chbAcceptTerms)
    TextView chbAcceptTerms;
    /**
     * The Facebook and Twitter buttons are never laid out; clickSocial clicks them
     * programmatically to start each SDK's login.
     */
    private LoginButton facebookButton;
    private com.twitter.sdk.android.core.identity.TwitterLoginButton twitterButton;
    private com.facebook.CallbackManager facebookCallbackManager;

    private GoogleSignInClient googleClient;
    private String firstName;
    private String lastName;
    private String email;
    /**
     * Non-empty socialId marks a pending social submission and makes validateInputs skip the form
     * checks.
     */
    private String socialId;
    private AccountType loginType = AccountType.Default;


    @Inject
    RegisterPresenter presenter;
    /**
     * Email and password watchers share this timer, so typing in either field cancels the other's
     * pending check.
     */
    private WeakReference<Timer> validationTimer;
    /**
     * Holds the latest Timer strongly, so validationTimer.get() still returns it when the next
     * keystroke cancels it.
     */
    private Timer activeValidationTimer;
    private boolean isLoginMode = true;
    public boolean hasValidationError;
    /**
     * False by default, so validateInputs always checks the password unless this is changed.
     */
    private boolean isPasswordOptional;


    /**
     * A true startWithRegister makes onFragmentReady call showRegisterSection, which opens register
     * mode.
     */
    public static Fragment newInstance(boolean startWithRegister) {
        Fragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putBoolean("IS_START_WITH_REGISTER", startWithRegister);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * getResult throws ApiException when sign-in fails or is cancelled; the catch then drops the
     * attempt, leaving names empty and nothing sent.
     */
    private void handleGoogleSignIn(com.google.android.gms.tasks.Task<GoogleSignInAccount> result) {
        try {
            firstName = "";
            lastName = "";
            GoogleSignInAccount user = result.getResult(com.google.android.gms.common.api.ApiException.class);
            socialId = user.getId();
            email = user.getEmail();

            // A missing name or the literal text "null" both become "", so the presenter never
            // receives either.
            firstName = user.getGivenName() == null || user.getGivenName().equals("null") ? "" : user.getGivenName();
            lastName = user.getFamilyName() == null || user.getFamilyName().equals("null") ? "" : user.getFamilyName();
            loginType = AccountType.GooglePlus;
            clickLoginRegister(null);

            // Signs the Google client out once the profile has been handed on, so no Google
            // session is kept here.
            googleClient.signOut();
        } catch (com.google.android.gms.common.api.ApiException e) {
        }
    }

    /**
     * Returns true when an error was found; callers send nothing then. Example: email "abc" and
     * empty password show both field errors and return true. A pending social id returns false at
     * once.
     */
    private boolean validateInputs() {
        if (!StringUtils.isEmpty(socialId))
            return false;

        hasValidationError = false;
        EditText anchor = etEmail;
        if (TextUtils.isEmpty(anchor.getText().toString())) {
            showFieldError(anchor, R.string.error_enter_email);
            hasValidationError = true;
        } else if (!ValidatorUtils.validateEmail(anchor.getText().toString())) {
            showFieldError(anchor, R.string.error_enter_valid_email);
            hasValidationError = true;
        }

        if (!isPasswordOptional) {
            anchor = etPassword;
            if (TextUtils.isEmpty(anchor.getText().toString())) {
                showFieldError(anchor, R.string.error_enter_password);
                hasValidationError = true;
            } else if (!ValidatorUtils.isValidPassword(anchor.getText().toString())) {
                showFieldError(anchor, R.string.error_enter_valid_password);
                hasValidationError = true;
            }
        }


        return hasValidationError;
    }

    /**
     * Done submits as a form, since the new View is non-null and clickLoginRegister treats it like
     * a button tap.
     */
    private boolean onPasswordEditorAction(TextView view, int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard(view);
            clickLoginRegister(new View(getContext()));
            return true;
        }
        return false;
    }

    @Override
    public void showLoginSection() {
        isLoginMode = true;
        btnLoginSection.setSelected(true);
        btnRegister.setSelected(false);
        btnLogin.setText("LOG IN");
        tvTwitter.setText(R.string.login_twitter_text);
        tvFacebook.setText(R.string.login_facebook_text);
        tvGoogle.setText(R.string.login_google_text);
        btnLoginSection.setTextColor(Color.WHITE);
        btnRegister.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.black));

        // The presenter is told the mode too, so presenter-side logic matches the selected tab.
        presenter.setLoginSection(true);
    }

    @Override
    public void setPassword(String password) {
        if (etPassword != null)
            etPassword.setText(password);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.log_in_screen;
    }

    /**
     * Runs from onViewCreated, so the bound views exist; the Facebook SDK was already initialised
     * in onCreate.
     */
    @Override
    protected void onFragmentReady() {
        // Only the Google row stays visible, yet the Facebook and Twitter buttons are still built
        // so their callbacks and activity-result handling stay wired.
        llTwitter.setVisibility(View.GONE);
        llFacebook.setVisibility(View.GONE);


        facebookButton = new LoginButton(getContext());
        facebookButton.setReadPermissions("email", "public_profile");
        facebookCallbackManager = com.facebook.CallbackManager.Factory.create();

        facebookButton.registerCallback(facebookCallbackManager, new com.facebook.FacebookCallback<com.facebook.login.LoginResult>() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(com.facebook.FacebookException error) {

            }

            @Override
            public void onSuccess(com.facebook.login.LoginResult loginResult) {

                firstName = "";
                lastName = "";
                // Email is read only if present, because the Graph response may omit it; a missing
                // name or id throws JSONException, which skips the submission.
                GraphRequest request = GraphRequest.newGraphPathRequest(loginResult.getAccessToken(), "me?fields=id,email,first_name,last_name", response -> {

                    try {

                        firstName = response.getJSONObject().getString("first_name");

                        lastName = response.getJSONObject().getString("last_name");
                        if (response.getJSONObject().has("email"))
                            email = response.getJSONObject().getString("email");
                        socialId = response.getJSONObject().getString("id");


                        loginType = AccountType.Facebook;

                        clickLoginRegister(null);

                        // Revoke the granted permissions and log out once the profile has been read
                        new GraphRequest(
                                AccessToken.getCurrentAccessToken(),
                                "/me/permissions/",
                                null,
                                HttpMethod.DELETE,
                                response1 -> com.facebook.login.LoginManager.getInstance().logOut()
                        ).executeAsync();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
                request.executeAsync();
                // Runs right after the profile request is queued; that request already carries the
                // token from loginResult.
                com.facebook.login.LoginManager.getInstance().logOut();


            }
        });


        twitterButton = new com.twitter.sdk.android.core.identity.TwitterLoginButton(getContext());


        twitterButton.setCallback(new Callback<TwitterSession>() {
            @Override
            public void failure(TwitterException exception) {

            }

            @Override
            public void success(Result<TwitterSession> result) {

                firstName = "";
                lastName = "";

                TwitterSession session = result.data;


                // The third flag asks Twitter to include the email; the full display name goes
                // into firstName and lastName stays empty.
                TwitterCore.getInstance().getApiClient(session).getAccountService().verifyCredentials(true, false, true).enqueue(new Callback<com.twitter.sdk.android.core.models.User>() {
                    @Override
                    public void failure(TwitterException exception) {

                    }

                    @Override
                    public void success(Result<com.twitter.sdk.android.core.models.User> userResult) {
                        socialId = userResult.data.idStr;
                        email = userResult.data.email;
                        firstName = userResult.data.name;
                        lastName = "";


                        loginType = AccountType.Twitter;
                        clickLoginRegister(null);
                    }
                });


            }
        });


        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        // Requests the email so GoogleSignInAccount.getEmail can supply the address for
        // registration.
        builder.requestEmail();
        GoogleSignInOptions gso = builder.build();
        googleClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(getContext(), gso);


        tvSkip.setPaintFlags(tvSkip.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        // errorDialog belongs to the base fragment; an existing one is reused and only given the
        // message and link here.
        if (errorDialog == null)
            errorDialog = new PostCodeErrorDialog(getContext());

        errorDialog.setMessage("Login attempt failed, please try again or contact help@carportal.example");

        // Opens a mail chooser addressed to the support contact when the link in the error dialog
        // is tapped.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String email = "help@carportal.example";
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
                startActivity(Intent.createChooser(emailIntent, "Send email..."));
            }
        };
        errorDialog.makeLinks(new String[]{"help@carportal.example"}, new ClickableSpan[]{clickableSpan});
        btnLogin.requestFocus();


        hideKeyboard(btnLogin);

        // On a fresh layout neither tab is selected, so the login tab is marked to match the
        // default isLoginMode.
        if (!btnRegister.isSelected() && !btnLoginSection.isSelected())
            btnLoginSection.setSelected(true);

        etPassword.setOnEditorActionListener((textView, i, keyEvent) -> LoginFragment.this.onPasswordEditorAction(textView, i));

        // Inputs are validated 600 ms after typing stops
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Cancelling here means only the check scheduled after the last keystroke runs;
                // typing "ab" cancels the timer from "a", and one check runs 600 ms after "b".
                if (validationTimer != null && validationTimer.get() != null)
                    validationTimer.get().cancel();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (validationTimer != null)
                    validationTimer.clear();

                validationTimer = new WeakReference<>(activeValidationTimer = new Timer());
                validationTimer.get().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the Timer's thread, so the check returns early once
                        // the fragment is detached and otherwise posts its UI work to the main
                        // thread.
                        Activity activity = getActivity();
                        if (activity == null)
                            return;
                        activity.runOnUiThread(() -> {
                            // An empty field clears the error instead of flagging it, so erasing
                            // the text removes a stale message.
                            if (editable.length() > 0 && !ValidatorUtils.isValidPassword(editable.toString())) {
                                showFieldError(etPassword, R.string.error_enter_valid_password);
                            } else etPassword.setError(null);
                        });

                    }
                }, 600);
            }
        });

        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (validationTimer != null && validationTimer.get() != null)
                    validationTimer.get().cancel();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (validationTimer != null)
                    validationTimer.clear();

                validationTimer = new WeakReference<>(activeValidationTimer = new Timer());
                validationTimer.get().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Activity activity = getActivity();
                        if (activity == null)
                            return;
                        activity.runOnUiThread(() -> {
                            if (editable.length() > 0 && !ValidatorUtils.validateEmail(editable.toString())) {
                                showFieldError(etEmail, R.string.error_enter_valid_email);
                            } else etEmail.setError(null);
                        });

                    }
                }, 600);
            }
        });

        // Without "forResult" the presenter tries a login straight away when the screen opens.
        if (!getActivity().getIntent().hasExtra("forResult")) {
            presenter.submitLogin();
        }
        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                InfoActivity.startInfoAtPosition(getActivity(), 2);
            }
        };
        makeLinks(chbAcceptTerms, new String[]{"privacy policy"}, new ClickableSpan[]{privacyClick});

        // The argument comes from newInstance; register mode is applied after all listeners are
        // set.
        if(getArguments().getBoolean("IS_START_WITH_REGISTER", false)){
            showRegisterSection();
        }
    }

    @Override
    public String getEmail() {
        // Returns null when the view is not bound, which the presenter must handle.
        return etEmail == null ? null : etEmail.getText().toString();
    }


    @OnClick(R.id.btnLogin)
    @SuppressWarnings("unused")
    public void clickLoginRegister(View view) {
        // A tap or keyboard action clears socialId first, so validateInputs checks the typed
        // fields rather than skipping them.
        if (view != null)
            socialId = null;
        if (!validateInputs()) {
            if (isLoginMode) {
                // In login mode the typed form goes to registerUser with no social id and
                // AccountType.Default; the provider fields are reset first so an earlier social
                // attempt leaves nothing behind.
                if (view != null) {

                    firstName = "";
                    lastName = "";
                    email = null;
                    socialId = null;
                    loginType = AccountType.Default;
                    presenter.registerUser(null, etEmail.getText().toString(), etPassword.getText().toString(), loginType);
                } else {
                    // Social submissions store the profile on the presenter, then call
                    // registerUser with the social id and an empty password; login and register
                    // mode do the same here.
                    presenter.setRegistrationDetails(email, firstName, lastName, loginType, socialId);
                    presenter.registerUser(socialId, email, "", loginType);
                }
            } else {
                if (view != null) {
                    firstName = "";
                    lastName = "";
                    email = null;
                    socialId = null;
                    loginType = AccountType.Default;

                    // In register mode the typed credentials are stored, then only the trimmed
                    // email is passed on for a check, which leads on to registration.
                    presenter.setSocialDetails(etEmail.getText().toString(), etPassword.getText().toString(), loginType);
                    presenter.validateEmail(etEmail.getText().toString().trim());
                } else {
                    presenter.setRegistrationDetails(email, firstName, lastName, loginType, socialId);
                    presenter.registerUser(socialId, email, "", loginType);
                }
                hideKeyboard(etPassword);
            }

        }

    }

    /**
     * The login tab calls showLoginSection and the register tab calls showRegisterSection; each only
     * switches the mode.
     */
    @OnClick({R.id.btnRegisterSection, R.id.btnLoginSection})
    @SuppressWarnings("unused")
    public void clickRegisterButtons(View view) {
        if (view.getId() == R.id.btnLoginSection) {
            showLoginSection();
        } else {
            showRegisterSection();
        }

    }

    @OnClick(R.id.tvSkip)
    @SuppressWarnings("unused")
    public void clickSkip() {
        // With "forResult" the activity finishes without setting a result, so the caller gets
        // RESULT_CANCELED.
        if(!getActivity().getIntent().hasExtra("forResult")) {
            MainActivity.startMainActivity(getContext());
        }else{
            getActivity().finish();
        }

    }


    @OnClick({R.id.llGoogle, R.id.llFacebook, R.id.llTwitter})
    @SuppressWarnings("unused")
    public void clickSocial(View view) {

        Button superButton;
        if (view.getId() == R.id.llTwitter)
            superButton = twitterButton;
        else if (view.getId() == R.id.llFacebook)
            superButton = facebookButton;
        else {
            // Google sign-in is launched from this fragment with request code 21, which
            // onActivityResult maps back to handleGoogleSignIn.
            startActivityForResult(googleClient.getSignInIntent(), 21);
            return;
        }
        superButton.performClick();
    }


    @Override
    public String getPassword() {
        return etPassword == null ? null : etPassword.getText().toString();
    }

    @Override
    public void setEmail(String email) {
        if (etEmail != null)
            etEmail.setText(email);
    }

    @Override
    public void hideLoading() {
        // Ends the login activity either way: it opens the main screen first, or reports RESULT_OK
        // to the caller that used startForResult.
        if(!getActivity().getIntent().hasExtra("forResult")) {
            MainActivity.startMainActivity(getContext());
        }else {
            getActivity().setResult(Activity.RESULT_OK);
        }
        getActivity().finish();
    }

    @Override
    public void navigateToMain() {

        // A non-null socialId opens RegisterFragment prefilled with the social profile; otherwise
        // it opens empty.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(RegisterFragment.TAG);
        if (!(fragment instanceof RegisterFragment)) {
            fragment = socialId != null ? RegisterFragment.newInstanceWithProfile(firstName, lastName, loginType, socialId) :
                    RegisterFragment.newInstance();
            FragmentUtils.addFragment((AppCompatActivity)getActivity(), R.id.flContainer, fragment, RegisterFragment.TAG);
        } else {

            final Fragment finalFragment = fragment;
            androidx.fragment.app.FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // An existing RegisterFragment is removed, then re-added with a back stack entry on a
            // later main-thread pass via post, so the removal commit is processed first;
            // commitAllowingStateLoss lets both run after state was saved.
            transaction.remove(finalFragment);
            transaction.commitAllowingStateLoss();
            etEmail.post(() -> {
                androidx.fragment.app.FragmentTransaction transaction1 = getActivity().getSupportFragmentManager().beginTransaction();
                transaction1.add(R.id.flContainer, finalFragment, RegisterFragment.TAG);
                transaction1.addToBackStack(null);
                transaction1.commitAllowingStateLoss();
            });
        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 21 goes to the Google handler, while every result is also offered to the
        // Facebook and Twitter handlers, which check their own request codes.
        if (requestCode == 21) {
            com.google.android.gms.tasks.Task<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignIn(task);

        }
        if (facebookCallbackManager != null)
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);

        if (twitterButton != null)
            twitterButton.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FacebookSdk is initialised here, before onViewCreated builds the LoginButton that
        // depends on it.
        presenter.onCreate(savedInstanceState);


        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Signs out of Google and drops the SDK objects; presenter and loginType are then null, so
        // no code here may use them after detach.
        presenter.onDetach();
        try {
            if (googleClient != null)
                googleClient.signOut();
            if (facebookButton != null)
                facebookButton = null;
            if (facebookCallbackManager != null)
                facebookCallbackManager = null;
            if (twitterButton != null)
                twitterButton = null;
        } catch (Exception e) {

        }

        presenter = null;
        loginType = null;

    }

    @Override
    public void onResume() {
        super.onResume();
        MotorsApplication.getInstance().trackScreen("Login Screen");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The register-open flag is set before presenter.onSaveState, so the saved state records
        // whether a RegisterFragment fills the container.
        setRegisterMode(getActivity().getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof RegisterFragment);
        presenter.onSaveState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are wired before presenter.onViewCreated, so presenter calls such as setEmail or
        // showRegisterSection find their views and listeners.
        onFragmentReady();
        presenter.onViewCreated(savedInstanceState);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void showRegisterSection() {
        // Mirror of showLoginSection: sets the mode, tab selection, labels and colours, then
        // informs the presenter.
        isLoginMode = false;
        btnRegister.setSelected(true);
        btnLoginSection.setSelected(false);
        btnLogin.setText("Register");
        tvTwitter.setText(R.string.register_twitter_text);
        tvFacebook.setText(R.string.register_facebook_text);
        tvGoogle.setText(R.string.register_google_text);
        btnRegister.setTextColor(Color.WHITE);
        btnLoginSection.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.black));
        presenter.setLoginSection(false);
    }


    /**
     * Spans are paired with link strings by index, and only the first occurrence of each string is
     * linked; each string must appear in the text, as indexOf would give -1. LinkMovementMethod is
     * what makes the spans respond to taps.
     */
    public void makeLinks(TextView textView, String[] links, ClickableSpan[] clickableSpans) {
        SpannableString spannableString = new SpannableString(textView.getText());
        for (int i = 0; i < links.length; i++) {
            ClickableSpan clickableSpan = clickableSpans[i];
            String link = links[i];

            int startIndexOfLink = textView.getText().toString().indexOf(link);
            spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink +
                    link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Forwards the flag to the presenter; onSaveInstanceState calls it to record whether
     * registration is open.
     */
    public void setRegisterMode(boolean registerMode){
        presenter.setRegisterOpened(registerMode);
    }

}
