/*
 * Walks the intro, login, register and Google sign-in flows of LoginActivity through its views,
 * starting each test with a fresh server start and no Google account property. Outcomes are judged
 * by field errors, dialogs, toasts, the next started activity, and whether the UID_KEY preference
 * holds a value; it stays empty until a sign-in or registration succeeds. loginForm brings a flow
 * to the login form, and newEmail and newMobile give each registration values of its own. The last
 * test calls ValidatorUtils directly for the checks behind the form errors.
 */
package com.lanrolin.activities.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.nasimxon.components.utils.ValidatorUtils;
import com.lanrolin.activities.AppHost;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.login.view.LoginActivity;
import com.lanrolin.activities.app.main.MainActivity;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        // The Google sign-in test sets this property; clearing it before each test keeps that
        // account out of the tests after it.
        System.clearProperty("signin.google.account");
    }

    /** From the app's start to the login form, through the intro's Skip. */
    private static Activity loginForm() throws Exception {
        AppHost.launch();
        Activity login = AppHost.next();
        assertTrue(login instanceof LoginActivity);
        // The first Skip leaves the intro for the login form; a second Skip on the form goes on to
        // the home screen, as later tests use.
        AppHost.click(login, R.id.tvSkip);
        return login;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) AppHost.find(activity, id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) AppHost.find(activity, id)).getText().toString();
    }

    private static String error(Activity activity, int id) {
        // getError is null when the field shows no error, and that null is returned as it is.
        CharSequence error = ((EditText) AppHost.find(activity, id)).getError();
        return error == null ? null : error.toString();
    }

    private static String uid() {
        // The empty default means no user is signed in; tests expect it empty after failures and
        // non-empty after a success.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("UID_KEY", "");
    }

    /** The stand-in keeps its accounts while the JVM runs, so each new account gets its own email and mobile. */
    private static String newEmail() {
        // The first eight characters of a random UUID are hex digits, which makes a clash with an
        // account made earlier in the run unlikely.
        return "user" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
    }

    private static String newMobile() {
        // Math.random times 89999, truncated, gives 0 to 89998, so the suffix runs from 10000 to
        // 99998 and always has five digits after the 9.
        return "07700 9" + (10000 + (int) (Math.random() * 89999));
    }

    @Test
    public void introNextWalksTheFourPagesWithTheIndicatorAndTheLastNextOpensTheLoginForm() throws Exception {
        AppHost.launch();
        Activity login = AppHost.next();
        ViewPager pager = (ViewPager) AppHost.find(login, R.id.vpIntroPage);
        assertNotNull(AppHost.find(login, R.id.indicator));
        assertTrue(AppHost.texts(login).contains("Save your favourite vehicles"));
        // The intro opens on page 0; three Next clicks move the pager to pages 1, 2 and 3, and the
        // email field still does not exist.
        for (int page = 1; page < 4; page++) {
            AppHost.click(login, R.id.btnNext);
            assertEquals(page, pager.getCurrentItem());
        }
        assertNull(AppHost.find(login, R.id.etEmail));

        // Next on the last page opens the login form, whose login button reads LOG IN.
        AppHost.click(login, R.id.btnNext);
        assertNotNull(AppHost.find(login, R.id.etEmail));
        assertEquals("LOG IN", text(login, R.id.btnLogin));
    }

    @Test
    public void emailLoginShowsFieldErrorsThenTheFailureDialogThenOpensTheHomeScreen() throws Exception {
        Activity login = loginForm();
        // Each empty field gets its own "enter" error.
        AppHost.click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.error_enter_email), error(login, R.id.etEmail));
        assertEquals(login.getString(R.string.error_enter_password), error(login, R.id.etPassword));

        // An email without a domain and a four-character password fail the format checks with the
        // "valid" errors instead.
        type(login, R.id.etEmail, "sam.taylor");
        type(login, R.id.etPassword, "Driv");
        AppHost.click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.error_enter_valid_email), error(login, R.id.etEmail));
        assertEquals(login.getString(R.string.error_enter_valid_password), error(login, R.id.etPassword));

        // Well-formed values with a wrong password are refused: the failure dialog shows and no
        // UID is stored.
        type(login, R.id.etEmail, "sam.taylor@example.com");
        type(login, R.id.etPassword, "Wrong2024");
        AppHost.click(login, R.id.btnLogin);
        Dialog failure = ShadowDialog.getLatestDialog();
        assertTrue(failure.isShowing());
        assertTrue(((TextView) failure.findViewById(R.id.tvMessage)).getText().toString().startsWith("Login attempt failed"));
        assertEquals("", uid());
        failure.dismiss();

        // With the right password a UID is stored, the login activity finishes and the main
        // activity starts.
        type(login, R.id.etPassword, "Drive2024");
        AppHost.click(login, R.id.btnLogin);
        assertFalse(uid().isEmpty());
        assertTrue(login.isFinishing());
        assertTrue(AppHost.next() instanceof MainActivity);
    }

    @Test
    public void emailLoginOpenedForAResultReturnsOk() throws Exception {
        // The variable first holds the login activity; after the second Skip it is set to the home
        // activity.
        Activity home = loginForm();
        AppHost.click(home, R.id.tvSkip);
        home = AppHost.next();
        // startForResult opens a second login screen for a result, started from home.
        LoginActivity.startForResult(home, true);
        Activity login = AppHost.next();

        type(login, R.id.etEmail, "priya.shah@example.com");
        type(login, R.id.etPassword, "Vans4Work");
        AppHost.click(login, R.id.btnLogin);
        assertTrue(login.isFinishing());
        // Opened for a result, a successful login finishes with RESULT_OK and starts no other
        // activity.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNull(AppHost.next());
    }

    @Test
    public void registerChecksTheEmailThenTheFormAsksForConsentAndCreatesTheAccount() throws Exception {
        Activity login = loginForm();
        // btnRegisterSection switches the form to register; btnLogin then checks the email, and a
        // registered one gets a toast while the extra fields never appear.
        AppHost.click(login, R.id.btnRegisterSection);
        type(login, R.id.etEmail, "sam.taylor@example.com");
        type(login, R.id.etPassword, "Secret2024");
        AppHost.click(login, R.id.btnLogin);
        assertEquals("Email address already registered", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.find(login, R.id.etFirstName));

        // A fresh email passes the check and brings up the name, postcode and mobile fields.
        type(login, R.id.etEmail, newEmail());
        AppHost.click(login, R.id.btnLogin);
        // A digit in the first name, a two-letter postcode and a short mobile each fail with their
        // own error.
        type(login, R.id.etFirstName, "4lex");
        type(login, R.id.etLastName, "Morgan");
        type(login, R.id.etPostCode, "ZZ");
        type(login, R.id.etMobileNumber, "0123");
        AppHost.click(login, R.id.btnRegister);
        assertEquals("Enter valid first name", error(login, R.id.etFirstName));
        assertEquals(login.getString(R.string.error_enter_valid_postcode), error(login, R.id.etPostCode));
        assertEquals(login.getString(R.string.error_not_valid_phone_number), error(login, R.id.etMobileNumber));

        type(login, R.id.etFirstName, "Alex");
        // A lower-case postcode is accepted, and valid values open the consent dialog, where
        // ticking the news box and creating the account completes the registration.
        type(login, R.id.etPostCode, "ox14 4er");
        type(login, R.id.etMobileNumber, newMobile());
        AppHost.click(login, R.id.btnRegister);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        ((CheckBox) consent.findViewById(R.id.cb_latest_news)).setChecked(true);
        consent.findViewById(R.id.btnCreateMyAccount).performClick();
        AppHost.settle();

        assertEquals("Registration complete", ShadowToast.getTextOfLatestToast());
        assertFalse(uid().isEmpty());
        assertTrue(AppHost.next() instanceof MainActivity);
    }

    @Test
    public void registerWithAMobileAlreadyRegisteredGetsTheCodesMessage() throws Exception {
        Activity login = loginForm();
        AppHost.click(login, R.id.btnRegisterSection);
        type(login, R.id.etEmail, newEmail());
        type(login, R.id.etPassword, "Secret2024");
        AppHost.click(login, R.id.btnLogin);
        type(login, R.id.etFirstName, "Alex");
        type(login, R.id.etLastName, "Morgan");
        // This mobile is refused as already registered, so the registration ends with a toast, no
        // UID and no next activity.
        type(login, R.id.etMobileNumber, "07700 900456");
        ((CheckBox) AppHost.find(login, R.id.chbUpdates)).setChecked(true);
        AppHost.click(login, R.id.btnRegister);

        assertEquals("Mobile number already registered", ShadowToast.getTextOfLatestToast());
        assertEquals("", uid());
        assertNull(AppHost.next());
    }

    @Test
    public void skipFromTheLoginFormOpensTheHomeScreen() throws Exception {
        Activity login = loginForm();
        // Skipping the form opens home without storing a UID.
        AppHost.click(login, R.id.tvSkip);
        assertTrue(AppHost.next() instanceof MainActivity);
        assertEquals("", uid());
    }

    @Test
    public void googleSignInOfANewUserOpensThePrefilledRegisterFormAndCreatesTheAccount() throws Exception {
        // The property holds an id, an email and a display name separated by commas; the id and
        // email are random, so the account is new on each run.
        System.setProperty("signin.google.account", "g-" + UUID.randomUUID() + "," + newEmail() + ",Jamie Lee");
        Activity login = loginForm();
        AppHost.click(login, R.id.llGoogle);
        // The request is peeked before next so that the same Intent can be passed back with the
        // result of the activity it started.
        Intent request = shadowOf(login).peekNextStartedActivityForResult().intent;
        Activity google = AppHost.next();
        shadowOf(login).receiveResult(request, shadowOf(google).getResultCode(), shadowOf(google).getResultIntent());
        AppHost.settle();

        // The display name's two words fill the first and last name fields, and the test registers
        // straight from the form.
        assertEquals("Jamie", text(login, R.id.etFirstName));
        assertEquals("Lee", text(login, R.id.etLastName));
        ((CheckBox) AppHost.find(login, R.id.chbCompetitions)).setChecked(true);
        AppHost.click(login, R.id.btnRegister);

        assertEquals("Registration complete", ShadowToast.getTextOfLatestToast());
        assertFalse(uid().isEmpty());
        assertTrue(AppHost.next() instanceof MainActivity);
    }

    @Test
    public void theLoginFormKeepsItsTabAndEmailWhenTheScreenIsRecreated() throws Exception {
        AppHost.launch();
        // The LoginActivity that the launch started is built through an ActivityController rather
        // than AppHost.next, so that recreate can be called on it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        AppHost.settle();
        AppHost.click(controller.get(), R.id.tvSkip);
        type(controller.get(), R.id.etEmail, "sam.taylor@example.com");

        // recreate destroys and rebuilds the activity, and controller.get then returns the new
        // instance, which must still show the login tab and the typed email.
        controller.recreate();
        AppHost.settle();
        Activity login = controller.get();
        assertEquals("LOG IN", ((Button) AppHost.find(login, R.id.btnLogin)).getText().toString());
        assertEquals("sam.taylor@example.com", text(login, R.id.etEmail));
    }

    @Test
    public void validatorRejectsBadAndAcceptsGoodValuesForEachCheckTheFormsUse() {
        // Each check gets one failing and one passing value, like those the forms above use.
        assertFalse(ValidatorUtils.validateEmail("sam.taylor@"));
        assertTrue(ValidatorUtils.validateEmail("sam.taylor@example.com"));
        assertFalse(ValidatorUtils.isValidPassword("abc"));
        assertTrue(ValidatorUtils.isValidPassword("Drive2024"));
        assertFalse(ValidatorUtils.isValidPostcode("OX1 44"));
        assertTrue(ValidatorUtils.isValidPostcode("OX14 4ER"));
        assertFalse(ValidatorUtils.isValidMobile("0123"));
        assertTrue(ValidatorUtils.isValidMobile("07700 900123"));
    }
}
