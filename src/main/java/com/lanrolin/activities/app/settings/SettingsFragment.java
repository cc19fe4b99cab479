/*
 * Account settings screen that fills an edit form and three checkboxes from AccountPresenter,
 * validates edits and sends them back as a RegisterModel. onViewCreated fills the form through
 * onFragmentReady, then lays any saved-state values over it and hands the state to the presenter.
 * It also disables password change for accounts whose title is not the default type.
 * refreshUserView refills the form the same way. The change-password dialog is kept in a field,
 * and its input is saved and restored with the form. Logout asks the presenter to clear user data,
 * and onDataCleared then opens the login screen.
 */
package com.lanrolin.activities.app.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nasimxon.components.custom_ui.ChangePasswordDialog;
import com.example.nasimxon.components.utils.ValidatorUtils;
import com.lanrolin.activities.MotorsApplication;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.login.view.LoginActivity;
import com.lanrolin.activities.app.settings.presenter.AccountPresenter;
import com.lanrolin.activities.app.settings.presenter.AccountView;
import com.lanrolin.activities.common.net_objects.MotorsAddress;
import com.lanrolin.activities.core.v2.MotorsBaseFragment;
import com.lanrolin.activities.register.model.RegisterModel;
import com.lanrolin.activities.filter.AccountType;
import com.lanrolin.activities.filter.Title;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SettingsFragment extends MotorsBaseFragment implements AccountView, ChangePasswordDialog.OnClickListener {

    public static final String TAG = SettingsFragment.class.getSimpleName();
    @BindView(R.id.etFirstName)
    EditText etFirstName;
    @BindView(R.id.etLastName)
    EditText etLastName;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etDefaultPostCode)
    EditText etDefaultPostCode;
    @BindView(R.id.etAddressLine1)
    EditText etAddressLine1;
    @BindView(R.id.etTownCity)
    EditText etTownCity;
    @BindView(R.id.etCountry)
    EditText etCountry;
    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.etPassword)
    EditText etPassword;

    @BindView(R.id.cb_competition)
    AppCompatCheckBox cb_competition;
    @BindView(R.id.cb_Update)
    AppCompatCheckBox cb_Update;
    @BindView(R.id.cb_LatestNews)
    AppCompatCheckBox cb_LatestNews;

    @BindView(R.id.spSalutationType)
    AppCompatSpinner spSalutationType;

    @BindView(R.id.tvChangePassword)
    TextView tvChangePassword;

    @Inject
    AccountPresenter presenter;

    /**
     * Created in onFragmentReady; it must exist before clicks, state saving or restoring, which
     * all use it without a null check.
     */
    private ChangePasswordDialog changePasswordDialog;

    @Override
    public void showChangePassword() {
        // Takes the three passwords from the dialog's current fields, the same values
        // onButtonClick receives as arguments.
        presenter.changePassword(changePasswordDialog.getCurrentPassword(),
                changePasswordDialog.getNewPassword(), changePasswordDialog.getConfirmPassword());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.settings;
    }

    @Override
    protected void onFragmentReady() {
        // Loads the user only when presenter.getCity() is null or empty; the fields below are
        // filled from whatever the presenter holds at this moment.
        if (presenter.getCity() == null || presenter.getCity().isEmpty()) {
            presenter.loadUser();
        }
        // An open dialog is kept so its typed passwords stay; otherwise a fresh dialog replaces
        // the old one.
        if (changePasswordDialog == null || !changePasswordDialog.isShowing()) {
            changePasswordDialog = new ChangePasswordDialog(getContext(), this);
        }

        etFirstName.setText(presenter.getMiddleName());
        etLastName.setText(presenter.getSurname());
        etEmail.setText(presenter.getCity());

        // InputFilter.AllCaps also applies to setText, so the preset text is upper-cased as well
        // as typed input.
        etDefaultPostCode.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        etDefaultPostCode.setText(presenter.getPhone());

        etAddressLine1.setText(presenter.getFirstName());
        etTownCity.setText(presenter.getMobile());
        etCountry.setText(presenter.getEmail());
        etPhoneNumber.setText(presenter.getPostcode());
        etPassword.setText(presenter.getLastName());

        cb_competition.setChecked(presenter.isDealer());
        cb_LatestNews.setChecked(presenter.isEmailVerified());
        cb_Update.setChecked(presenter.isSubscribed());

        //title binding
        List<String> titles = new ArrayList<>();
        // The placeholder at index 0 shifts every Title label one place down, so the first Title
        // label sits at position 1; updateUser reads position 0 as no salutation.
        titles.add("Select Title");
        for (Title salutation : Title.values()) {
            titles.add(salutation.getLabel());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles);
        spSalutationType.setAdapter(adapter);

        // With an empty value the spinner stays on the placeholder.
        if (!presenter.getAddress().isEmpty()) {
            spSalutationType.setSelection(Title.valueForLabel(presenter.getAddress()));
        }
    }

    @OnClick(R.id.tvChangePassword)
    public void clickChangePassword() {
        changePasswordDialog.show();
    }

    @OnClick(R.id.btnLogOut)
    public void clickLogout() {
        // Logout only clears data here; the move to the login screen happens in onDataCleared.
        presenter.clearUserData();
    }

    @Override
    public void onDataCleared() {
        LoginActivity.start(getActivity());
    }

    @Override
    public void onButtonClick(String currentPass, String newPass, String confirmPass) {
        presenter.changePassword(currentPass, newPass, confirmPass);
    }

    @Override
    public void onDetach() {
        // The dialog is closed before the fragment leaves its activity; the presenter is detached
        // after super.onDetach.
        if (changePasswordDialog != null) {
            changePasswordDialog.dismiss();
        }
        super.onDetach();
        presenter.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        MotorsApplication.getInstance().trackScreen("MyGarage Details Screen");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keys here must match the ones read back in onViewCreated; etPassword and the spinner
        // selection are not saved.
        outState.putCharSequence("firstName", etFirstName.getText().toString());
        outState.putCharSequence("lastName", etLastName.getText().toString());
        outState.putCharSequence("email", etEmail.getText().toString());
        outState.putCharSequence("postCode", etDefaultPostCode.getText().toString());
        outState.putCharSequence("etAddressLine1", etAddressLine1.getText().toString());
        outState.putCharSequence("townCity", etTownCity.getText().toString());
        outState.putCharSequence("country", etCountry.getText().toString());
        outState.putCharSequence("phoneNumber", etPhoneNumber.getText().toString());

        outState.putBoolean("isCompetition", cb_competition.isChecked());
        outState.putBoolean("isMotorsUpdate", cb_Update.isChecked());
        outState.putBoolean("isLatestNews", cb_LatestNews.isChecked());


        // Dialog input is saved only while the dialog is open, and the presence of
        // "changePassBundle" is what makes onViewCreated reopen it.
        if (changePasswordDialog.isShowing()) {
            Bundle bundle = new Bundle();
            bundle.putString("currentPass", changePasswordDialog.getCurrentPassword());
            bundle.putString("newPass", changePasswordDialog.getNewPassword());
            bundle.putString("confirmPass", changePasswordDialog.getConfirmPassword());
            outState.putBundle("changePassBundle", bundle);
        }
        presenter.onSaveState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The form is first filled from the presenter, then any saved values replace it, so edits
        // made before recreation win over presenter data. A missing text key keeps the presenter's
        // value, while a missing checkbox key resets that box to unchecked.
        onFragmentReady();
        if (savedInstanceState != null) {
            final CharSequence name = savedInstanceState.getCharSequence("firstName");
            if (name != null) {
                etFirstName.setText(name);
            }

            CharSequence surname = savedInstanceState.getCharSequence("lastName");
            if (surname != null) {
                etLastName.setText(surname);
            }

            CharSequence email = savedInstanceState.getCharSequence("email");
            if (email != null) {
                etEmail.setText(email);
            }

            CharSequence postCode = savedInstanceState.getCharSequence("postCode");
            if (postCode != null) {
                etDefaultPostCode.setText(postCode);
            }

            CharSequence line1 = savedInstanceState.getCharSequence("etAddressLine1");
            if (line1 != null) {
                etAddressLine1.setText(line1);
            }

            CharSequence townCity = savedInstanceState.getCharSequence("townCity");
            if (townCity != null) {
                etTownCity.setText(townCity);
            }

            CharSequence country = savedInstanceState.getCharSequence("country");
            if (country != null) {
                etCountry.setText(country);
            }

            CharSequence phoneNumber = savedInstanceState.getCharSequence("phoneNumber");
            if (phoneNumber != null) {
                etPhoneNumber.setText(phoneNumber);
            }

            cb_competition.setChecked(savedInstanceState.getBoolean("isCompetition", false));
            cb_Update.setChecked(savedInstanceState.getBoolean("isMotorsUpdate", false));
            cb_LatestNews.setChecked(savedInstanceState.getBoolean("isLatestNews", false));

            Bundle changePassBundle = savedInstanceState.getBundle("changePassBundle");
            if (changePassBundle != null) {
                String currentPass = changePassBundle.getString("currentPass");
                String newPass = changePassBundle.getString("newPass");
                String confirmPass = changePassBundle.getString("confirmPass");

                // Restores the three typed passwords before showing, so reopening after recreation
                // keeps the user's input.
                changePasswordDialog.setData(currentPass, newPass, confirmPass);
                changePasswordDialog.show();
            }
        }
        // The presenter receives the same bundle its onSaveState wrote into.
        presenter.onCreate(savedInstanceState);

        // Password change stays enabled only when the account title equals AccountType.Default's
        // value, compared ignoring case; any other title disables the link so it takes no clicks.
        if (!presenter.getTitle().equalsIgnoreCase(AccountType.Default.getValue())) {
            tvChangePassword.setClickable(false);
            tvChangePassword.setEnabled(false);
        }
    }

    @Override
    public void refreshUserView() {
        onFragmentReady();
    }

    @OnClick(R.id.btnSave)
    @Override
    public void updateUser() {
        // Checks fields in order and stops at the first failure with an error on that field, so
        // the presenter is called only when every check passes.
        RegisterModel data = new RegisterModel();

        String firstName = etFirstName.getText().toString().trim();
        if (firstName.isEmpty()) {
            showFieldError(etFirstName, "Name is required");
            return;
        } else if (!firstName.matches("(?i)(^[a-z])((?![ .,'-]$)[a-z .,'-]){0,24}$")) {
            showFieldError(etFirstName, "Enter valid first name");
            return;
        }
        data.setFirstName(firstName);

        // Position 0 is the "Select Title" placeholder, sent as an empty salutation.
        if (spSalutationType.getSelectedItemPosition() != 0) {
            data.setSalutation(spSalutationType.getSelectedItem().toString() + "");
        } else {
            data.setSalutation("");
        }

        String lastName = etLastName.getText().toString().trim();
        if (lastName.isEmpty()) {
            showFieldError(etLastName, "Last name is required");
            return;
        } else if(!lastName.matches("(?i)(^[a-z])((?![ .,'-]$)[a-z .,'-]){0,24}$")) {
            showFieldError(etLastName, "Enter valid last name");
            return;
        }
        data.setLastName(lastName);

        MotorsAddress address = null;

        // An empty postcode is allowed and leaves the address unset here; a non-empty one must
        // pass isValidPostcode and then starts the address.
        String postalCode = etDefaultPostCode.getText().toString().trim();
        if (!postalCode.isEmpty() && ValidatorUtils.isValidPostcode(postalCode)) {
            address = new MotorsAddress();
            address.setPostcode(postalCode);
        } else if (!postalCode.isEmpty() && !ValidatorUtils.isValidPostcode(postalCode)) {
            showFieldError(etDefaultPostCode, getString(R.string.error_enter_valid_postcode));
            return;
        }

       String phoneNumber = etPhoneNumber.getText().toString().trim();
        // An empty phone number leaves the mobile number unset; a non-empty one must pass
        // isValidMobile.
        if (!phoneNumber.isEmpty() && ValidatorUtils.isValidMobile(phoneNumber)) {
            data.setMobileNumber(phoneNumber);
        } else if (!phoneNumber.isEmpty() && !ValidatorUtils.isValidMobile(phoneNumber)) {
            showFieldError(etPhoneNumber, getString(R.string.error_not_valid_phone_number));
            return;
        }

        // Address line, town and country each create the address on demand, so it is attached
        // below only when at least one address field has text.
        String adLine = etAddressLine1.getText().toString().trim();
        if (!adLine.isEmpty()) {
            if (address == null) {
                address = new MotorsAddress();
            }
            address.setLine1(adLine);
        }

        String townCity = etTownCity.getText().toString().trim();
        if (!townCity.isEmpty()) {
            if (address == null) {
                address = new MotorsAddress();
            }
            address.setTown(townCity);
        }

        String country = etCountry.getText().toString().trim();
        if (!country.isEmpty()) {
            if (address == null) {
                address = new MotorsAddress();
            }
            address.setLine3(country);
        }
        if (address != null) {
            data.setAddress(address);
        }
        // The email is sent untrimmed, unlike the other fields.
        data.setEmailAddress(etEmail.getText().toString());
        data.setPassword(presenter.getLastName());

        data.setLatestNews(cb_LatestNews.isChecked());
        data.setCompetitions(cb_competition.isChecked());
        data.setMotorsUpdates(cb_Update.isChecked());

        if (etDefaultPostCode.getText().toString().trim().length() == 0 && (etTownCity.getText().toString().trim().length() > 0 || etAddressLine1.getText().toString().trim().length() > 0)) {
            showMessage("Post code is required!!!");
            return;
        }
        presenter.updateUserInfo(data);
    }
}
