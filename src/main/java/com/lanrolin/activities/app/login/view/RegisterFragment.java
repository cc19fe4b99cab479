/*
 * Drives the registration form: it fills in and validates the fields, builds a RegisterModel from
 * them and hands it to the injected RegisterFormPresenter. The presenter reads and writes the form
 * through the RegisterFormView getters and setters. Each orientation hook runs onFragmentReady to
 * set up the views and the consent dialog, then calls presenter.onCreate, so the views and dialog
 * exist before the presenter starts. When a submit has at least one marketing box ticked, the form
 * registers at once. With none ticked, CreateAccountDialog is shown, and its createAccount
 * callback registers with the choices made there. Field values are written to default
 * SharedPreferences on save and wiped before each register call.
 */
package com.lanrolin.activities.app.login.view;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nasimxon.components.custom_ui.CreateAccountDialog;
import com.example.nasimxon.components.utils.ValidatorUtils;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.lanrolin.activities.MotorsApplication;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.info.view.InfoTabsFragment;
import com.lanrolin.activities.app.main.MainActivity;
import com.lanrolin.activities.common.net_objects.MotorsAddress;
import com.lanrolin.activities.core.v2.MotorsBaseFragment;
import com.lanrolin.activities.register.model.RegisterModel;
import com.lanrolin.activities.register.presenter.RegisterFormPresenter;
import com.lanrolin.activities.filter.AccountType;
import com.lanrolin.activities.filter.Title;
import com.lanrolin.activities.util.FragmentUtils;

import javax.inject.Inject;

public class RegisterFragment extends MotorsBaseFragment implements TextView.OnEditorActionListener, RegisterFormView, CreateAccountDialog.CreateAccountListener {

  public static final String TAG = RegisterFragment.class.getSimpleName();

  @Inject
  RegisterFormPresenter presenter;

  @BindView(R.id.spSalutationType)
  AppCompatSpinner spSalutationType;

  @BindView(R.id.etFirstName)
  EditText etFirstName;
  @BindView(R.id.etLastName)
  EditText etLastName;
  @BindView(R.id.btnLookUp)
  Button btnLoopUp;
  @BindView(R.id.btnManualEntry)
  Button btnManual;
  @BindView(R.id.etMobileNumber)
  EditText etNumber;
  @BindView(R.id.etEmail)
  EditText etEmail;
  @BindView(R.id.etPostCode)
  EditText etPostCode;
  @BindView(R.id.etHouseNumber)
  EditText etHouseNumber;
  @BindView(R.id.etStreetName)
  EditText etStreetName;
  @BindView(R.id.etCity)
  EditText etCity;
  @BindView(R.id.etCountry)
  EditText etCountry;
  @BindView(R.id.chbAcceptTerms)
  TextView chbAcceptTerms;
  @BindView(R.id.btnRegister)
  Button register;
  @BindView(R.id.tvBack)
  View tvBack;
  @BindView(R.id.expAddress)
  ExpandableLinearLayout expAddress;
  @BindView(R.id.chbCompetitions)
  CheckBox chbCompetitions;
  @BindView(R.id.chbLatestNews)
  CheckBox chbLatestNews;
  @BindView(R.id.chbUpdates)
  CheckBox chbUpdates;

  /**
   * Created in onFragmentReady and released in onDetach; getSavedState, restoreState and
   * clickRegister need it to exist in between.
   */
  private CreateAccountDialog accountDialog;

  public static RegisterFragment newInstance() {
    return new RegisterFragment();
  }

  /**
   * The names are stored only when non-null, while providerType and ticket are always put, even as
   * null. onFragmentReady treats a non-null providerType as the sign that a social profile was
   * passed.
   */
  public static RegisterFragment newInstanceWithProfile(String firstName, String lastName, AccountType providerType, String ticket) {
    RegisterFragment fragment = new RegisterFragment();
    Bundle bundle = new Bundle();
    if (firstName != null) {
      bundle.putString("firstName", firstName);
    }
    if (lastName != null) {
      bundle.putString("lastName", lastName);
    }
    bundle.putSerializable("providerType", providerType);
    bundle.putString("ticket", ticket);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.main_register;
  }

  @Override
  protected void onFragmentReady() {
    // ADJUST_RESIZE lets the form shrink above the keyboard; onDetach sets the window back to
    // ADJUST_NOTHING.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    accountDialog = new CreateAccountDialog(getContext());
    accountDialog.setCreateAccountOnClickListener(this);

    etHouseNumber.setVisibility(View.GONE);

    // Opens InfoTabsFragment on the tab at position 2, added into the activity's flContainer.
    ClickableSpan termsOfUse = new ClickableSpan() {
      @Override
      public void onClick(View view) {
        Fragment fragment = new InfoTabsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("defaultPos", 2);
        fragment.setArguments(bundle);

        FragmentUtils.addFragment((AppCompatActivity) getActivity(), R.id.flContainer, fragment, null);
      }
    };

    // The text of chbAcceptTerms must already contain privacy policy, because setClickableSpans
    // finds the link by substring.
    setClickableSpans(chbAcceptTerms,
        new String[]{"privacy policy"},
        new ClickableSpan[]{termsOfUse});

    chbAcceptTerms.setVisibility(View.GONE);
    etEmail.setOnEditorActionListener(this);
    etFirstName.setOnEditorActionListener(this);
    etLastName.setOnEditorActionListener(this);
    etNumber.setOnEditorActionListener(this);
    etHouseNumber.setOnEditorActionListener(this);
    etPostCode.setOnEditorActionListener(this);

    // Position 0 holds the placeholder Title, so position n (n ≥ 1) maps to Title.values()[n-1].
    // clickRegister and createAccount leave the salutation out at position 0.
    ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner_regular);
    adapter.add("Title");
    for (Title title : Title.values()) {
      adapter.add(title.getLabel());
    }

    spSalutationType.setAdapter(adapter);

    // Prefilling happens only for a profile passed through newInstanceWithProfile; a plain
    // newInstance has no arguments and skips all of this.
    if (getArguments() != null && getArguments().getSerializable("providerType") != null) {
      if (getArguments().getString("firstName") != null) {
        etFirstName.setText(getArguments().getString("firstName"));
      }
      if (getArguments().getString("lastName") != null) {
        etLastName.setText(getArguments().getString("lastName"));
      }
      // The e-mail field is only shown when the provider did not supply one
      if (presenter.getEmail().equals("")) {
        etEmail.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * All three orientation hooks repeat the same two steps after the base call: set up the views,
   * then let the presenter restore its state from savedInstanceState.
   */
  @Override
  protected void lockPhonePortrait(Bundle savedInstanceState) {
    super.lockPhonePortrait(savedInstanceState);
    onFragmentReady();
    presenter.onCreate(savedInstanceState);
  }

  @Override
  protected void lockTabletLandscape(Bundle savedInstanceState) {
    super.lockTabletLandscape(savedInstanceState);
    onFragmentReady();
    presenter.onCreate(savedInstanceState);
  }

  @Override
  protected void lockTabletPortrait(Bundle savedInstanceState) {
    super.lockTabletPortrait(savedInstanceState);
    onFragmentReady();
    presenter.onCreate(savedInstanceState);
  }

  @OnClick({R.id.tvBack})
  public void clickBack() {
    FragmentUtils.popBackStackImmediately((AppCompatActivity) getActivity());
  }

  @OnClick(R.id.btnRegister)
  public void clickRegister() {
    // Nothing is sent when validateForm fails, and the failing fields already show their errors.
    if (validateForm()) {
      RegisterModel registerModel = new RegisterModel();
      String email;
      // checkEmail returns true on error, so an empty or malformed visible e-mail stops submission
      // here. When the field is hidden, the address comes from the presenter and is set only when
      // non-empty.
      if (etEmail.getVisibility() == View.VISIBLE) {
        email = etEmail.getText().toString().trim();
        if (checkEmail()) {
          return;
        } else {
          registerModel.setEmailAddress(email);
        }
      } else {
        email = presenter.getEmail();
        if (!email.isEmpty()) {
          registerModel.setEmailAddress(email);
        }
      }
      String post_code = etPostCode.getText().toString().trim();
      if (!post_code.isEmpty()) {
        MotorsAddress address = new MotorsAddress();
        address.setPostcode(post_code);
        registerModel.setAddress(address);
      }
      String first_name = etFirstName.getText().toString().trim();
      if (!first_name.isEmpty()) {
        registerModel.setFirstName(first_name);
      }
      String last_name = etLastName.getText().toString().trim();
      if (!last_name.isEmpty()) {
        registerModel.setLastName(last_name);
      }

      if (spSalutationType.getSelectedItemPosition() != 0) {
        String salutation = spSalutationType.getSelectedItem().toString().trim();
        if (!salutation.isEmpty()) {
          registerModel.setSalutation(salutation);
        }
      }
      // A case-insensitive match with the value of AccountType.Default marks an e-mail and
      // password sign-up, which sends the presenter's password. Any other provider sends the
      // membership user key, which is set whatever its value.
      if (presenter.getProviderName().equalsIgnoreCase(AccountType.Default.getValue())) {
        String password = presenter.getPassword();
        if (!password.isEmpty()) {
          registerModel.setPassword(password);
        }
      } else {
        String membershipUserKey = presenter.getMembershipUserKey();

        registerModel.setMembershipUserKey(membershipUserKey);
      }
      String providerName = presenter.getProviderName();
      if (!providerName.isEmpty()) {
        registerModel.setProviderName(providerName);
      }
      String InternationalMobileNumber = etNumber.getText().toString().trim();
      if (!InternationalMobileNumber.isEmpty()) {
        registerModel.setMobileNumber(InternationalMobileNumber);
      }
      // Ticking any one of the three boxes counts as consent: termsAccepted is set to true and the
      // form registers directly. For example, with only Updates ticked, competitions is false,
      // updates is true and latest news is false.
      if (chbCompetitions.isChecked() || chbUpdates.isChecked() || chbLatestNews.isChecked()) {
        registerModel.setCompetitions(chbCompetitions.isChecked());
        registerModel.setTermsAccepted(true);
        registerModel.setMotorsUpdates(chbUpdates.isChecked());
        registerModel.setLatestNews(chbLatestNews.isChecked());
        clearFormState();
        presenter.register(registerModel);
      } else {
        // With no box ticked, registration waits for the dialog, whose choice arrives in
        // createAccount.
        accountDialog.show();
      }
    }
  }

  @Override
  public void setPostCode(String postCode) {
    etPostCode.setText(postCode);
  }

  @Override
  public void setEmail(String email) {
    etEmail.setText(email);
  }

  @Override
  public void openMainScreen() {
    MainActivity.startMainActivity(getContext());
  }

  @Override
  public String getPostCode() {
    return etPostCode.getText().toString();
  }

  @Override
  public String getEmail() {
    return etEmail.getText().toString();
  }

  @Override
  public String getFirstName() {
    return etFirstName.getText().toString();
  }

  @Override
  public String getLastName() {
    return etLastName.getText().toString();
  }

  @Override
  public boolean isCompetitionsChecked() {
    return chbCompetitions.isChecked();
  }

  @Override
  public void setCompetitionsChecked(boolean checked) {
    chbCompetitions.setChecked(checked);
  }

  @Override
  public boolean isUpdatesChecked() {
    return chbUpdates.isChecked();
  }

  @Override
  public void setUpdatesChecked(boolean updatesChecked) {
    chbUpdates.setChecked(updatesChecked);
  }

  @Override
  public boolean isLatestNewsChecked() {
    return chbLatestNews.isChecked();
  }

  @Override
  public String getMobileNumber() {
    return etNumber.getText().toString();
  }

  @Override
  public void setMobileNumber(String mobileNumber) {
    etNumber.setText(mobileNumber);
  }

  @Override
  public void setLastName(String lastName) {
    etLastName.setText(lastName);
  }

  /**
   * Dialog data is saved only while the dialog is showing. Returning null tells restoreState there
   * is no dialog to reopen.
   */
  @Override
  public Bundle getSavedState() {
    if (accountDialog.isShowing()) {
      return accountDialog.getBundleData();
    }
    return null;
  }

  @Override
  public void setFirstName(String firstName) {
    etFirstName.setText(firstName);
  }

  @Override
  public void setLatestNewsChecked(boolean isLatestNews) {
    chbLatestNews.setChecked(isLatestNews);
  }

  /**
   * The counterpart of getSavedState: a non-null bundle refills the dialog and shows it again.
   */
  @Override
  public void restoreState(Bundle resultData) {
    if (resultData != null) {
      accountDialog.setBundleData(resultData);
      accountDialog.show();
    }
  }

  /**
   * Blanks the keys that saveFormState writes, plus carefullySelect, which only this method
   * touches. It runs right before each register request.
   */
  public void clearFormState() {
    PreferenceManager.getDefaultSharedPreferences(getContext())
        .edit()
        .putString("firstName", null)
        .putInt("statusPosition", 0)
        .putString("lastName", null)
        .putString("number", null)
        .putString("postCode", null)
        .putBoolean("competitions", false)
        .putBoolean("carefullySelect", false)
        .putBoolean("acceptTerms", false)
        .putBoolean("latestNews", false)
        .putBoolean("updates", false)
        .apply();
  }

  /**
   * Every check runs even after a failure, so all invalid fields show their errors at once instead
   * of one per tap.
   */
  public boolean validateForm() {
    boolean allFilledCorrectly = true;

    if (etFirstName.getText().toString().trim().isEmpty()) {
      showFieldError(etFirstName, "First name is required!");
      allFilledCorrectly = false;
    } else if (!etFirstName.getText().toString().trim().matches("(?i)(^[a-z])((?![ .,'-]$)[a-z .,'-]){0,24}$")) {
      showFieldError(etFirstName, "Enter valid first name");
      allFilledCorrectly = false;
    }

    if (etLastName.getText().toString().trim().isEmpty()) {
      showFieldError(etLastName, "Last name is required!");
      allFilledCorrectly = false;
    } else if (!etLastName.getText().toString().trim().matches("(?i)(^[a-z])((?![ .,'-]$)[a-z .,'-]){0,24}$")) {
      showFieldError(etLastName, "Enter valid last name");
      allFilledCorrectly = false;
    }

    // The postcode is optional. When given, it is upper-cased only for the check, and the model
    // later gets the trimmed text in the case it was typed.
    if (!etPostCode.getText().toString().trim().isEmpty()) {
      if (!ValidatorUtils.isValidPostcode(etPostCode.getText().toString().trim().toUpperCase())) {
        showFieldError(etPostCode, getResources().getString(R.string.error_enter_valid_postcode));
        allFilledCorrectly = false;
      }
    }
    // The mobile number is optional too and is checked on its untrimmed text.
    if (!TextUtils.isEmpty(etNumber.getText().toString()) && !ValidatorUtils.isValidMobile(etNumber.getText().toString())) {
      showFieldError(etNumber, R.string.error_not_valid_phone_number);
      allFilledCorrectly = false;
    }

    if (etFirstName.getText().toString().trim().isEmpty() ||
        etLastName.getText().toString().trim().isEmpty()) {
      allFilledCorrectly = false;
    }
    return allFilledCorrectly;
  }

  /**
   * clickableParts[i] gets clickableSpans[i], so clickableSpans needs at least as many entries as
   * clickableParts, and each part must occur in the text. Only the first occurrence of a part is
   * linked.
   */
  public void setClickableSpans(TextView tv, String[] clickableParts, ClickableSpan[] clickableSpans) {
    SpannableString spannablePhrase = new SpannableString(tv.getText());
    for (int i = 0; i < clickableParts.length; i++) {
      ClickableSpan clickableSpan = clickableSpans[i];
      String clickablePart = clickableParts[i];

      int startIndex = tv.getText().toString().indexOf(clickablePart);
      // For example, if privacy policy is found at index 15, the span covers 15 to 29, its 14
      // characters. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
      int endIndex = startIndex + clickablePart.length();

      spannablePhrase.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    // LinkMovementMethod makes the spans respond to taps.
    tv.setMovementMethod(LinkMovementMethod.getInstance());
    tv.setText(spannablePhrase, TextView.BufferType.SPANNABLE);
  }

  @Override
  public void onDetach() {
    // The presenter and dialog are released here, so no method of this fragment that reaches them
    // should run after detach.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    presenter.onDetach();
    presenter = null;
    accountDialog = null;
    super.onDetach();
  }

  // Moves focus according to the field's custom IME action id
  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    boolean handled = false;
    // The switch reads the view's own imeActionId, set per field, rather than the actionId
    // argument. NONE moves to the last name, GO to the mobile number, SEARCH to the postcode, and
    // NEXT hides the keyboard. Any other id returns false and leaves the default editor handling
    // in place.
    switch (v.getImeActionId()) {
      case EditorInfo.IME_ACTION_NONE:
        etLastName.requestFocus();
        handled = true;
        break;
      case EditorInfo.IME_ACTION_GO:
        etNumber.requestFocus();
        handled = true;
        break;
      case EditorInfo.IME_ACTION_SEARCH:
        etPostCode.requestFocus();
        handled = true;
        break;
      case EditorInfo.IME_ACTION_NEXT:
        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.hideSoftInputFromWindow(etPostCode.getWindowToken(), 0);

        handled = true;
        break;
    }
    return handled;
  }

  @Override
  public void onResume() {
    super.onResume();
    MotorsApplication.getInstance().trackScreen("Register Now Screen");
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // The presenter's state goes into the bundle, while the field texts and checkbox states go
    // into default SharedPreferences, with acceptTerms written as true and statusPosition as 0.
    presenter.onSaveState(outState);
    saveFormState();
  }

  /**
   * Reads through the RegisterFormView getters, so it stores the same untrimmed values the
   * presenter would see.
   */
  private void saveFormState() {
    String firstNamePref = getFirstName();
    String lastNamePref = getLastName();
    String mobileNumberPref = getMobileNumber();
    String stringPostCode = getPostCode();
    PreferenceManager.getDefaultSharedPreferences(getContext())
        .edit()
        .putString("firstName", firstNamePref)
        .putInt("statusPosition", 0)
        .putString("lastName", lastNamePref)
        .putString("number", mobileNumberPref)
        .putString("postCode", stringPostCode)
        .putBoolean("competitions", isCompetitionsChecked())
        .putBoolean("acceptTerms", true)
        .putBoolean("latestNews", isLatestNewsChecked())
        .putBoolean("updates", isUpdatesChecked())
        .apply();
  }

  /**
   * Called by CreateAccountDialog after clickRegister found no box ticked. It builds the same
   * model as clickRegister but takes the three marketing flags from the dialog, and it relies on
   * the validateForm pass that came before the dialog.
   */
  @Override
  public void createAccount(boolean isCompetitions, boolean isLatestNewsChecked, boolean isUpdatesChecked) {
    RegisterModel registerModel = new RegisterModel();
    String post_code = etPostCode.getText().toString().trim();
    if (!post_code.isEmpty()) {
      MotorsAddress address = new MotorsAddress();
      address.setPostcode(post_code);
      registerModel.setAddress(address);
    }
    String first_name = etFirstName.getText().toString().trim();
    if (!first_name.isEmpty()) {
      registerModel.setFirstName(first_name);
    }
    String last_name = etLastName.getText().toString().trim();
    if (!last_name.isEmpty()) {
      registerModel.setLastName(last_name);
    }

    if (spSalutationType.getSelectedItemPosition() != 0) {
      String salutation = spSalutationType.getSelectedItem().toString().trim();
      if (!salutation.isEmpty()) {
        registerModel.setSalutation(salutation);
      }
    }

    String email;
    if (etEmail.getVisibility() == View.VISIBLE) {
      email = etEmail.getText().toString().trim();
      // A visible e-mail that fails checkEmail drops the request even after the dialog choice, and
      // the error shows on the field.
      if (checkEmail()) {
        return;
      } else {
        registerModel.setEmailAddress(email);
      }
    } else {
      email = presenter.getEmail();
      if (!email.isEmpty()) {
        registerModel.setEmailAddress(email);
      }
    }

    String providerName = presenter.getProviderName();
    if (!providerName.isEmpty()) {
      registerModel.setProviderName(providerName);
    }
    String InternationalMobileNumber = etNumber.getText().toString().trim();
    if (!InternationalMobileNumber.isEmpty()) {
      registerModel.setMobileNumber(InternationalMobileNumber);
    }
    if (presenter.getProviderName().equalsIgnoreCase(AccountType.Default.getValue())) {
      String password = presenter.getPassword();
      if (!password.isEmpty()) {
        registerModel.setPassword(password);
      }
    } else {
      String membershipUserKey = presenter.getMembershipUserKey();

      registerModel.setMembershipUserKey(membershipUserKey);
    }

    registerModel.setCompetitions(isCompetitions);
    registerModel.setTermsAccepted(true);
    registerModel.setMotorsUpdates(isUpdatesChecked);
    registerModel.setLatestNews(isLatestNewsChecked);
    clearFormState();
    presenter.register(registerModel);
  }

  /**
   * Returns true when there is an error, the opposite sense of validateForm. Empty text and
   * malformed text each show their own message.
   */
  private boolean checkEmail() {
    boolean error = false;
    if (TextUtils.isEmpty(etEmail.getText().toString())) {
      showFieldError(etEmail, R.string.error_enter_email);
      error = true;
    } else if (!ValidatorUtils.validateEmail(etEmail.getText().toString())) {
      showFieldError(etEmail, R.string.error_enter_valid_email);
      error = true;
    }
    return error;
  }
}
