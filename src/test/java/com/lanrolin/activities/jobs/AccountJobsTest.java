/*
 * Drives the account screens through the real activities under Robolectric and checks the results
 * against the records ListingsServer holds. Each test starts at the launcher and passes the login
 * form using the helpers here. It then acts on the drawer's My details or About page, or on the
 * info screen, and asserts on fields, toasts and dialogs. standIn posts account operations
 * straight to the server, so a test can create an account of its own and read back what the app
 * saved.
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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.lanrolin.activities.AppHost;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.info.view.InfoActivity;
import com.lanrolin.activities.app.login.view.LoginActivity;
import com.lanrolin.activities.app.main.MainActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() throws Exception {
        // AppHost starts the server only once and keeps its URL, so calling this before every test
        // reuses the same server and its records.
        AppHost.startServer();
    }

    /** Sends one account operation to the stand-in as the app does and returns its answer. */
    private static String standIn(String res, String data) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(AppHost.startServer() + "MobileAccount.ashx").openConnection();
        // Enabling output makes HttpURLConnection send the request as a POST once the body stream
        // is opened.
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            // The body is form-encoded: two fixed token fields, res naming the operation, and Data
            // carrying the JSON. Only the JSON is URL-encoded, so res must not contain characters
            // that need encoding.
            out.write(("token1=t&token2=t&res=" + res + "&Data=" + URLEncoder.encode(data, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // response body as one token.
            return in.useDelimiter("\\A").next();
        }
    }

    /** What the stand-in holds for an account, as its sign-in answers. */
    private static String account(String email, String password) throws Exception {
        // The JSON is built by concatenation with no escaping, so the email and password must not
        // contain quotes or backslashes. The answer contains "IsValid":true only when these
        // credentials are accepted, which later assertions rely on.
        return standIn("motloin", "{\"Username\":\"" + email + "\",\"Password\":\"" + password + "\"}");
    }

    /** An account of its own on the stand-in, so a test that changes it leaves the seed accounts as they are. */
    private static String newAccount() throws Exception {
        // Eight characters of a random UUID make the address different on each call, so repeated
        // runs never register the same account twice.
        String email = "user" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        // Registration must answer IsValid true. The fixed address and postcode set here are the
        // values the My details tests later expect on the form and on the server.
        assertTrue(standIn("motcrac", "{\"EmailAddress\":\"" + email + "\",\"Password\":\"Secret2024\",\"FirstName\":\"Alex\","
                + "\"LastName\":\"Morgan\",\"TermsAccepted\":true,\"Address\":{\"Line1\":\"4 Bath Street\",\"Postcode\":\"OX14 3QH\"}}")
                .contains("\"IsValid\":true"));
        return email;
    }

    /** From the app's start to the login form, through the intro's Skip. */
    private static Activity loginForm() throws Exception {
        AppHost.launch();
        Activity login = AppHost.next();
        // The launcher hands straight on to the login screen, which opens on its intro.
        assertTrue(login instanceof LoginActivity);
        // One Skip passes the intro and leaves the login form showing.
        AppHost.click(login, R.id.tvSkip);
        return login;
    }

    /** From the app's start through the login form to the home screen, signed in. */
    private static Activity signIn(String email, String password) throws Exception {
        Activity login = loginForm();
        type(login, R.id.etEmail, email);
        type(login, R.id.etPassword, password);
        AppHost.click(login, R.id.btnLogin);
        // The successful login starts the home activity, which is launched here from its intent.
        Activity home = AppHost.next();
        assertTrue(home instanceof MainActivity);
        return home;
    }

    /**
     * Opens the drawer with the toolbar's menu icon. Robolectric draws no frames by itself, so the frames that slide
     * the drawer in are drawn here.
     */
    private static void openDrawer(Activity home) throws Exception {
        // The toolbar's menu icon only starts the drawer animation, so the frames below are needed
        // to finish it.
        AppHost.click(home, R.id.ivHomeRightNavigation);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        View root = home.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // This draws at most 20 frames of 50 ms, up to one second of app time, and stops as soon
        // as the drawer on the END edge reports open.
        for (int i = 0; i < 20 && !drawer.isDrawerOpen(GravityCompat.END); i++) {
            root.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static void drawer(Activity home, int row) throws Exception {
        // The drawer is opened first because AppHost.find and click only see views that are shown.
        openDrawer(home);
        AppHost.click(home, row);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) AppHost.find(activity, id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) AppHost.find(activity, id)).getText().toString();
    }

    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) AppHost.find(activity, id)).getError();
        // This returns null when no error is set, so a test can assert that a field passed
        // validation.
        return error == null ? null : error.toString();
    }

    private static void passwords(Dialog dialog, String current, String next, String confirm) throws Exception {
        ((EditText) dialog.findViewById(R.id.et_current_pass)).setText(current);
        ((EditText) dialog.findViewById(R.id.et_new_pass)).setText(next);
        ((EditText) dialog.findViewById(R.id.et_confirm_pass)).setText(confirm);
        dialog.findViewById(R.id.buttonOk).performClick();
        // Settling after OK lets any server call the dialog makes answer before the test checks
        // the toast or the dialog state.
        AppHost.settle();
    }

    /** The page the info screen shows: the HTML in the WebView of its selected tab. */
    private static String shownPage(Activity info) {
        // flMain holds the info fragment, and its child fragments are the tab pages.
        Fragment tabs = ((FragmentActivity) info).getSupportFragmentManager().findFragmentById(R.id.flMain);
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            // The page whose menu is visible is taken as the selected tab.
            if (page.isMenuVisible()) {
                // Each page's root view is a WebView, and its last loaded HTML is what the page
                // shows.
                return shadowOf((WebView) page.getView()).getLastLoadData().data;
            }
        }
        // This is reached only when no page has a visible menu.
        return null;
    }

    private static void tab(Activity info, int position) throws Exception {
        ((TabLayout) AppHost.find(info, R.id.sliding_tabs)).getTabAt(position).view.performClick();
        AppHost.settle();
    }

    @Test
    public void myDetailsShowsTheProfileAndSaveUpdatesTheAccountWithTheAddressReadBackAsSaved() throws Exception {
        // A fresh account is used because the save changes the account on the server.
        String email = newAccount();
        Activity home = signIn(email, "Secret2024");
        drawer(home, R.id.tvMyDetailsRightNavigation);
        // The form is filled from the account registered in newAccount.
        assertEquals("Alex", text(home, R.id.etFirstName));
        assertEquals(email, text(home, R.id.etEmail));
        assertEquals("4 Bath Street", text(home, R.id.etAddressLine1));
        assertEquals("OX14 3QH", text(home, R.id.etDefaultPostCode));

        // The number is 900000 plus 0 to 99998, e.g. 900000 + 12345 gives 07700912345. Because it
        // is random on each run, finding it on the server proves that this save wrote it.
        String mobile = "07700" + (900000 + (int) (Math.random() * 99999));
        type(home, R.id.etAddressLine1, "9 Ock Street");
        type(home, R.id.etTownCity, "Abingdon");
        type(home, R.id.etCountry, "Oxfordshire");
        type(home, R.id.etPhoneNumber, mobile);
        AppHost.click(home, R.id.btnSave);

        assertEquals("Updated", ShadowToast.getTextOfLatestToast());
        String held = account(email, "Secret2024");
        // The server holds the country field as Line3 and the town field as Town.
        assertTrue(held, held.contains("\"Line1\":\"9 Ock Street\"") && held.contains("\"Line3\":\"Oxfordshire\"")
                && held.contains("\"Town\":\"Abingdon\"") && held.contains("\"MobileNumber\":\"" + mobile + "\""));
        // After saving, the form shows the saved values.
        assertEquals("9 Ock Street", text(home, R.id.etAddressLine1));
        assertEquals("Abingdon", text(home, R.id.etTownCity));
        assertEquals("Oxfordshire", text(home, R.id.etCountry));
        assertEquals(mobile, text(home, R.id.etPhoneNumber));
    }

    @Test
    public void saveRefusesAnInvalidPostcodeThenAnInvalidMobileAndSendsNothing() throws Exception {
        String email = newAccount();
        Activity home = signIn(email, "Secret2024");
        drawer(home, R.id.tvMyDetailsRightNavigation);
        type(home, R.id.etDefaultPostCode, "ZZ");
        type(home, R.id.etPhoneNumber, "0123");
        AppHost.click(home, R.id.btnSave);
        // The postcode is checked first and the save stops there, so the mobile shows no error yet
        // even though "0123" is also invalid.
        assertEquals(home.getString(R.string.error_enter_valid_postcode), error(home, R.id.etDefaultPostCode));
        assertNull(error(home, R.id.etPhoneNumber));

        type(home, R.id.etDefaultPostCode, "OX14 4ER");
        AppHost.click(home, R.id.btnSave);
        // With a valid postcode, the mobile is refused next.
        assertEquals(home.getString(R.string.error_not_valid_phone_number), error(home, R.id.etPhoneNumber));
        // The server still holds the registered postcode, so neither attempt sent anything.
        assertTrue(account(email, "Secret2024").contains("\"Postcode\":\"OX14 3QH\""));
    }

    @Test
    public void changePasswordRefusesAMismatchAndAWrongCurrentPasswordThenChangesItOnTheStandIn() throws Exception {
        String email = newAccount();
        Activity home = signIn(email, "Secret2024");
        drawer(home, R.id.tvMyDetailsRightNavigation);
        AppHost.click(home, R.id.tvChangePassword);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        passwords(dialog, "Secret2024", "Better2025", "Better2026");
        // The mismatch is caught inside the dialog, with the error on the confirm field, and the
        // dialog stays open.
        assertEquals("It doesn't equal.", ((EditText) dialog.findViewById(R.id.et_confirm_pass)).getError().toString());
        assertTrue(dialog.isShowing());

        passwords(dialog, "Wrong2024", "Better2025", "Better2025");
        // A wrong current password is refused with a toast.
        assertEquals("The current password is incorrect", ShadowToast.getTextOfLatestToast());
        // The original password still signs in, so nothing changed on the server.
        assertTrue(account(email, "Secret2024").contains("\"IsValid\":true"));

        AppHost.click(home, R.id.tvChangePassword);
        // The dialog object from the first click is filled again here.
        passwords(dialog, "Secret2024", "Better2025", "Better2025");
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        // A successful change closes the dialog.
        assertFalse(dialog.isShowing());
        // The new password now signs in on the server.
        assertTrue(account(email, "Better2025").contains("\"IsValid\":true"));
    }

    @Test
    public void logOutClearsTheUserAndOpensTheLoginForm() throws Exception {
        // A seed account is enough here because logging out changes only the app's own state.
        Activity home = signIn("sam.taylor@example.com", "Drive2024");
        drawer(home, R.id.tvMyDetailsRightNavigation);
        AppHost.click(home, R.id.btnLogOut);

        Activity login = AppHost.next();
        assertTrue(login instanceof LoginActivity);
        assertNotNull(AppHost.find(login, R.id.etEmail));
        // Logging out leaves UID_KEY empty in the default shared preferences.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("UID_KEY", ""));
        // Skipping from the login form now reaches a signed-out home screen.
        AppHost.click(login, R.id.tvSkip);
        Activity again = AppHost.next();
        openDrawer(again);
        // Signed out, the drawer offers About but not My details.
        assertNotNull(AppHost.find(again, R.id.tvAboutRightNavigation));
        assertNull(AppHost.find(again, R.id.tvMyDetailsRightNavigation));
    }

    @Test
    public void thePrivacyLinkOfTheLoginFormOpensTheInfoPagesWithTheStandInsPrivacyTermsAndAcceptableUse() throws Exception {
        Activity login = loginForm();
        TextView consent = (TextView) AppHost.find(login, R.id.chbAcceptTerms);
        ((Spanned) consent.getText()).getSpans(0, consent.length(), ClickableSpan.class)[0].onClick(consent);
        Activity info = AppHost.next();
        assertTrue(info instanceof InfoActivity);
        // The info screen opens on the privacy page.
        assertTrue(shownPage(info).startsWith("<h1>Privacy notice</h1>"));

        // Tab 0 holds the terms, and tab 1 holds acceptable use.
        tab(info, 0);
        assertTrue(shownPage(info).startsWith("<h1>Terms and conditions</h1>"));
        tab(info, 1);
        assertTrue(shownPage(info).startsWith("<h1>Acceptable use</h1>"));
        AppHost.click(info, R.id.ivBackArrow);
        // The back arrow finishes the info activity.
        assertTrue(info.isFinishing());
    }

    @Test
    public void aboutFromTheDrawerShowsTheVersionAndItsTermsLinkOpensTheTermsPage() throws Exception {
        Activity home = signIn("priya.shah@example.com", "Vans4Work");
        drawer(home, R.id.tvAboutRightNavigation);
        // The About page shows the version text.
        assertEquals("Version 4.3", text(home, R.id.tvVersion));

        AppHost.click(home, R.id.tvTermsAbout);
        Activity info = AppHost.next();
        assertTrue(info instanceof InfoActivity);
        // The terms link opens the info screen on the terms page.
        assertTrue(shownPage(info).startsWith("<h1>Terms and conditions</h1>"));
    }
}
