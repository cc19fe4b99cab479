/*
 * Each test signs in through AppHost, opens a vehicle detail fragment in the home activity's
 * flMain container and works its buttons. It then checks the views on screen and, by reflection,
 * the records in ListingsServer's static store: shortlists, enquiries and the audit log. The test
 * launches any activity the app starts with AppHost.next, and hands that activity's result back to
 * the home activity with receiveResult. Tests that move the default time zone or rewrite a
 * shortlist restore them afterwards, because both are shared beyond a single test.
 */
package com.lanrolin.activities.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nasimxon.components.custom_ui.ContactDealerDialog;
import com.example.nasimxon.components.custom_ui.ContactSellerDialog;
import com.example.nasimxon.components.custom_ui.NightOwlDialog;
import com.example.nasimxon.components.custom_ui.ShortlistFullInfoDialog;
import com.google.android.material.tabs.TabLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lanrolin.activities.AppHost;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.buy.BuyDetailFragment;
import com.lanrolin.activities.app.buy.CarouselImageViewActivity;
import com.lanrolin.activities.app.buy.DealerCarsFragment;
import com.lanrolin.activities.app.buy.TaxFragment;
import com.lanrolin.activities.app.info.view.InfoActivity;
import com.lanrolin.activities.core.MotorsMapActivity;
import com.lanrolin.activities.core.v2.MotorsRecyclerView;
import com.lanrolin.activities.stub.server.ListingsServer;
import com.lanrolin.activities.util.widgets.DealerReviewDialog;

import java.lang.reflect.Field;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The vehicle detail screen and what it opens, from the app's start: Sam signs in, and a home screen
 * list ("Recently added": the Ford Fiesta 1001, "Recently reduced": the Ford Focus 1002, both of
 * Abingdon Motor Centre) opens the vehicle.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {
    /**
     * The default zone is captured when the class loads, so restoreClock can undo outOfHours after
     * each test.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    @After
    public void restoreClock() {
        TimeZone.setDefault(ZONE);
    }

    @Test
    public void aVehicleFromTheHomeListShowsItsFullDetailAndIsThenAmongTheRecentlyViewed() throws Exception {
        Activity home = signInAsSam();
        // This opens the first vehicle of the reduced list.
        List<String> detail = AppHost.texts(open(home, R.id.ervReducedVehicles).getView());

        for (String shown : new String[]{"Ford Focus", "2019 (19) \u2022 23,400 Mileage \u2022 Petrol \u2022 Manual", "£12,995",
                "Reduced", "Abingdon Motor Centre", "12 Ock Street, Abingdon, Oxfordshire OX14 4ER", "01235 550101",
                "Features", "Equipment", "Specification", "Similar vehicles", "Ford Kuga"}) {
            assertTrue(shown + " in " + detail, detail.contains(shown));
        }
        assertTrue(AppHost.find(home, R.id.ivDealerLogo).isShown());
        // The photo strip must hold more than one photo.
        assertTrue(list(home, R.id.ervSubPhotos).getChildCount() > 1);

        // A relaunch goes straight to the home screen, as AppStartTest shows, and its recently
        // viewed list now includes the vehicle just opened.
        Activity again = AppHost.launch();
        List<String> recent = AppHost.texts(AppHost.find(again, R.id.ervRecentSearches));
        assertTrue(recent.toString(), recent.contains("Ford Focus"));
    }

    @Test
    public void photosOpenFullScreenAtTheShownPhotoPageToTheLastAndEachViewIsLogged() throws Exception {
        Activity home = signInAsSam();
        open(home, R.id.ervRecentlyAdded);
        // Moving the detail's photos on to the second one is why the carousel opens at "2 of 11".
        AppHost.click(home, R.id.right);
        AppHost.click(home, R.id.btnOpenCarousel);
        Activity photos = AppHost.next();
        assertTrue(photos instanceof CarouselImageViewActivity);
        assertEquals("2 of 11", text(photos, R.id.imageCount));

        AppHost.click(photos, R.id.next);
        assertEquals("3 of 11", text(photos, R.id.imageCount));
        // toEnd jumps to the last photo, where the next button is hidden.
        AppHost.click(photos, R.id.toEnd);
        assertEquals("11 of 11", text(photos, R.id.imageCount));
        assertFalse(photos.findViewById(R.id.next).isShown());

        List<Integer> logged = new ArrayList<>();
        for (Map<String, Object> entry : auditLog("vehicleimageview")) {
            // Only image views logged for vehicle 1001 are counted.
            if (((Number) entry.get("VehicleId")).longValue() == 1001) {
                logged.add(((Number) entry.get("ImageNumber")).intValue());
            }
        }
        // containsAll is used rather than equality because other views of the same vehicle may
        // already be in the shared log.
        assertTrue(logged.toString(), logged.containsAll(Arrays.asList(2, 3, 11)));
    }

    @Test
    public void theHeartSavesTheVehicleToTheAccountShortlistAndTakesItOutAgain() throws Exception {
        Activity home = signInAsSam();
        open(home, R.id.ervRecentlyAdded);
        // The size is taken first because the account's shortlist may already hold other vehicles.
        int saved = shortlistOf("sam.taylor@example.com").size();

        AppHost.click(home, R.id.heart);
        assertEquals("Saved", text(home, R.id.heart));
        // The shortlist badge in the menu shows the new count.
        assertEquals(Arrays.asList(String.valueOf(saved + 1)), AppHost.texts(AppHost.find(home, R.id.wishListMenu)));
        assertTrue(shortlistOf("sam.taylor@example.com").contains(1001L));

        // A second tap removes the vehicle and restores the count.
        AppHost.click(home, R.id.heart);
        assertEquals("Save vehicle", text(home, R.id.heart));
        assertEquals(Arrays.asList(String.valueOf(saved)), AppHost.texts(AppHost.find(home, R.id.wishListMenu)));
        assertFalse(shortlistOf("sam.taylor@example.com").contains(1001L));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aShortlistOf25RefusesAnotherVehicle() throws Exception {
        AppHost.startServer();
        Object sam = accountOf("sam.taylor@example.com");
        // The current list is kept so the finally block can put it back on the shared account.
        List<Long> before = field(sam, "shortlist");
        List<Long> full = new ArrayList<>();
        // The first 25 vehicle ids in the store are taken, skipping 1001 so that it is the vehicle
        // refused. A store with fewer than 26 vehicles would give a shorter list.
        for (Long id : ((Map<Long, ?>) field(field(ListingsServer.class, "store"), "vehicles")).keySet()) {
            if (id != 1001L && full.size() < 25) {
                full.add(id);
            }
        }
        // The field is replaced with a new list object, not edited in place.
        setField(sam, "shortlist", full);
        try {
            Activity home = signInAsSam();
            open(home, R.id.ervRecentlyAdded);

            AppHost.click(home, R.id.heart);
            // The refusal shows ShortlistFullInfoDialog, leaves the heart unchanged and leaves the
            // shortlist equal to the 25.
            assertTrue(ShadowDialog.getLatestDialog() instanceof ShortlistFullInfoDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("Save vehicle", text(home, R.id.heart));
            assertEquals(full, shortlistOf("sam.taylor@example.com"));
        } finally {
            setField(sam, "shortlist", before);
        }
    }

    @Test
    public void contactingTheDealerRefusesAMissingNameAndABadEmailThenSendsTheEnquiry() throws Exception {
        Activity home = signInAsSam();
        open(home, R.id.ervRecentlyAdded);
        // Enquiries form one shared list on the server, so only growth from this count is checked.
        int enquiries = enquiries().size();

        AppHost.click(home, R.id.btnContactDealer);
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form instanceof ContactDealerDialog);
        form.findViewById(R.id.btnSend).performClick();
        // Sending an empty form flags the name first.
        assertEquals("Full name is required", ((EditText) form.findViewById(R.id.etFullName)).getError().toString());
        type(form, R.id.etFullName, "Sam Taylor");
        type(form, R.id.etEmail, "sam.taylor@");
        form.findViewById(R.id.btnSend).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.etEmail)).getError());
        // The bad email is refused before anything reaches the server.
        assertEquals(enquiries, enquiries().size());

        type(form, R.id.etEmail, "sam.taylor@example.com");
        // Ticking the test-drive box is what gives the enquiry the description checked below.
        form.findViewById(R.id.chbBookTest).performClick();
        form.findViewById(R.id.btnSend).performClick();
        AppHost.settle();
        assertFalse(form.isShowing());
        assertEquals("Sent successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(enquiries + 1, enquiries().size());
        // The new enquiry is appended, so it sits at the old count's index.
        Object sent = enquiries().get(enquiries);
        assertEquals(1001L, (long) field(sent, "vehicleId"));
        assertEquals("Asked about test drive", field(sent, "description"));
    }

    @Test
    public void aPrivateSellersAdvertOpensTheSellerFormThatRefusesABadEmailThenSendsTheEnquiry() throws Exception {
        Activity home = signInAsSam();
        AppHost.click(home, R.id.tvUsedCars);
        Activity search = AppHost.next();
        type(search, R.id.etPostCode, "OX1 4ER");
        AppHost.click(search, R.id.tvUpdateResult);
        // The search activity finishes with a result. It was launched by the test, so the result
        // is passed to the home activity by hand.
        shadowOf(home).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        AppHost.settle();
        // Nearest first: the private seller's Mazda is at that postcode.
        RecyclerView rows = ((EasyRecyclerView) AppHost.find(home, R.id.ervBuyCars)).getRecyclerView();
        // Only rows currently laid out are children, and each one showing "Mazda 3" is tapped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppHost.texts(rows.getChildAt(i)).contains("Mazda 3")) {
                rows.getChildAt(i).performClick();
            }
        }
        AppHost.settle();
        assertTrue(top(home) instanceof BuyDetailFragment);
        List<String> shown = AppHost.texts(top(home).getView());
        assertTrue(shown.contains("Email the seller"));
        // A private seller's detail offers email to the seller and hides the dealer-only reviews,
        // stock and map.
        assertFalse(shown.contains("Reviews") || shown.contains("Dealer stock") || shown.contains("View map"));
        int enquiries = enquiries().size();

        AppHost.click(home, R.id.btnContactDealer);
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form instanceof ContactSellerDialog);
        type(form, R.id.etFullName, "Sam Taylor");
        type(form, R.id.etEmail, "sam.taylor@");
        form.findViewById(R.id.btnSend).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.etEmail)).getError());
        assertEquals(enquiries, enquiries().size());

        type(form, R.id.etEmail, "sam.taylor@example.com");
        form.findViewById(R.id.btnSend).performClick();
        AppHost.settle();
        assertEquals("Sent successfully", ShadowToast.getTextOfLatestToast());
        Object sent = enquiries().get(enquiries);
        // The enquiry is recorded against vehicle 1060 under the name "Email seller".
        assertEquals(1060L, (long) field(sent, "vehicleId"));
        assertEquals("Email seller", field(sent, "name"));
    }

    @Test
    public void outOfHoursTheCallBackFormRefusesABadPhoneThenSendsAndRemembersTheDetails() throws Exception {
        // The clock is moved before signing in so the app reads a 22:xx local time from the start.
        outOfHours();
        Activity home = signInAsSam();
        open(home, R.id.ervRecentlyAdded);
        int enquiries = enquiries().size();

        AppHost.click(home, R.id.tvNightOwl);
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form instanceof NightOwlDialog);
        type(form, R.id.etMyName, "Sam Taylor");
        type(form, R.id.etEmail, "sam.taylor@example.com");
        type(form, R.id.etPhone, "12345");
        form.findViewById(R.id.btnSend).performClick();
        // A five-digit phone number is refused and nothing is sent.
        assertNotNull(((EditText) form.findViewById(R.id.etPhone)).getError());
        assertEquals(enquiries, enquiries().size());

        type(form, R.id.etPhone, "07700 900123");
        form.findViewById(R.id.btnSend).performClick();
        AppHost.settle();
        assertEquals("Sent successfully", ShadowToast.getTextOfLatestToast());
        // This form's enquiry is recorded under the name "Night owl".
        assertEquals("Night owl", field(enquiries().get(enquiries), "name"));

        // Reopening the form fills in the name and phone from the last send.
        AppHost.click(home, R.id.tvNightOwl);
        Dialog next = ShadowDialog.getLatestDialog();
        assertEquals("Sam Taylor", ((EditText) next.findViewById(R.id.etMyName)).getText().toString());
        assertEquals("07700 900123", ((EditText) next.findViewById(R.id.etPhone)).getText().toString());
    }

    @Test
    public void theReviewsButtonShowsTheDealersReviews() throws Exception {
        Activity home = signInAsSam();
        open(home, R.id.ervRecentlyAdded);

        AppHost.click(home, R.id.btnReview);
        Dialog reviews = ShadowDialog.getLatestDialog();
        assertTrue(reviews instanceof DealerReviewDialog);
        // The dialog has its own window, so its texts are read from that window's decor view.
        List<String> shown = AppHost.texts(reviews.getWindow().getDecorView());
        for (String text : new String[]{"Abingdon Motor Centre", "96.0% for overall satisfaction", "M. Davies", "J. Patel"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
    }

    @Test
    public void theRoadTaxRowOpensTheTaxPageForTheCarsRegistration() throws Exception {
        Activity home = signInAsSam();
        View detail = open(home, R.id.ervRecentlyAdded).getView();

        // The label is found by text, then the walk climbs its parents to the techSpecParent row
        // that handles the tap.
        View row = withText(detail, "How much is the road tax?");
        while (row.getId() != R.id.techSpecParent) {
            row = (View) row.getParent();
        }
        row.performClick();
        AppHost.settle();

        Fragment top = top(home);
        assertTrue(top instanceof TaxFragment);
        // The tax page shows the band for cars registered from 1 April 2017.
        assertTrue(AppHost.texts(top.getView()).contains("Cars first registered on or after 1 April 2017"));
    }

    @Test
    public void theDealersOtherCarsOpenFromTheDetailAndFromItsMapAfterADirectionsLookUp() throws Exception {
        Activity home = signInAsSam();
        open(home, R.id.ervRecentlyAdded);

        AppHost.click(home, R.id.btnMoreCars);
        assertTrue(top(home) instanceof DealerCarsFragment);
        List<String> cars = AppHost.texts(top(home).getView());
        assertTrue(cars.toString(), cars.contains("Abingdon Motor Centre") && cars.contains("Ford Fiesta"));
        // Back pops the dealer-cars fragment and returns to the detail.
        home.onBackPressed();
        AppHost.settle();

        AppHost.click(home, R.id.btnViewMap);
        Activity map = AppHost.next();
        assertTrue(map instanceof MotorsMapActivity);
        assertTrue(AppHost.texts(map).contains("Abingdon Motor Centre"));
        // Directions are looked up from a postcode.
        type(map, R.id.etPostcode, "OX1 4ER");
        AppHost.click(map, R.id.btnDirections);
        // The dealer's place was looked up from its postcode.
        assertTrue(AppHost.texts(map).contains("Oxford, Carfax & Jericho is 5.8 miles from Abingdon Motor Centre in a straight line."));

        // The dealer-cars button finishes the map activity with a result, which is delivered to
        // the home activity by hand.
        AppHost.click(map, R.id.btnDealerCars);
        shadowOf(home).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        AppHost.settle();
        // The delivered result makes the home activity show the dealer-cars fragment.
        assertTrue(top(home) instanceof DealerCarsFragment);
        assertTrue(AppHost.texts(top(home).getView()).contains("Abingdon Motor Centre"));
    }

    @Test
    public void callingDialsTheDealerAndThePrivacyLinkOpensThePrivacyNotice() throws Exception {
        outOfHours();
        Activity home = signInAsSam();
        open(home, R.id.ervRecentlyAdded);

        AppHost.click(home, R.id.ivPhone);
        // The dial intent is read from the app's queue without being launched.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01235 550101", dial.getDataString());
        // The call is recorded in the audit log under the type "call".
        assertFalse(auditLog("call").isEmpty());

        AppHost.click(home, R.id.tvPrivacyPolicy);
        Activity info = AppHost.next();
        assertTrue(info instanceof InfoActivity);
        TabLayout tabs = (TabLayout) AppHost.find(info, R.id.sliding_tabs);
        // The info screen opens with the Privacy tab selected.
        assertEquals("Privacy", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        boolean notice = false;
        // all() also returns hidden views, so every WebView in the tree is checked, not only the
        // selected page.
        for (View page : all(info.getWindow().getDecorView())) {
            notice |= page instanceof WebView && shadowOf((WebView) page).getLastLoadData() != null
                    && shadowOf((WebView) page).getLastLoadData().data.contains("Privacy notice");
        }
        assertTrue(notice);
    }

    // ---------------------------------------------------------------- the path and what the screen shows

    private static Activity signInAsSam() throws Exception {
        AppHost.startServer();
        // Signs in through the intro and the login form to the home activity.
        return AppHost.home("sam.taylor@example.com", "Drive2024");
    }

    /** Taps the first vehicle of a home screen list and returns the detail screen it opens. */
    private static Fragment open(Activity home, int listId) throws Exception {
        // Child 0 is the first row laid out in the list.
        list(home, listId).getChildAt(0).performClick();
        AppHost.settle();
        Fragment detail = top(home);
        assertTrue(detail instanceof BuyDetailFragment);
        return detail;
    }

    /** The stand-in's opening hours are 08:00-18:00 of the local clock: this sets that clock to 22:xx. */
    private static void outOfHours() {
        // For example, at 03:00 UTC, 22 - 3 = 19, which is over 12 and so becomes -5, and UTC-5
        // reads 22:00. At 15:00 UTC the offset is 7, giving UTC+7. Offsets stay within -11 to +12.
        int offset = Math.floorMod(22 - LocalTime.now(ZoneOffset.UTC).getHour(), 24);
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset > 12 ? offset - 24 : offset)));
    }

    private static RecyclerView list(Activity activity, int id) {
        View view = AppHost.find(activity, id);
        // The home lists use one of two wrapper widgets, and each exposes its inner RecyclerView.
        return view instanceof MotorsRecyclerView ? ((MotorsRecyclerView<?>) view).getRecyclerView()
                : ((EasyRecyclerView) view).getRecyclerView();
    }

    private static Fragment top(Activity activity) {
        // The detail and its follow-on pages replace one another in flMain, so this is the page
        // now on top.
        return ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.flMain);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) AppHost.find(activity, id)).setText(text);
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) AppHost.find(activity, id)).getText().toString();
    }

    private static View withText(View view, String text) {
        // This returns the first match in depth-first order, including hidden views, or null when
        // no text view matches.
        for (View each : all(view)) {
            if (each instanceof TextView && ((TextView) each).getText().toString().equals(text)) {
                return each;
            }
        }
        return null;
    }

    /**
     * Unlike AppHost's walks, this lists every view in the tree, shown or not, starting with view
     * itself.
     */
    private static List<View> all(View view) {
        List<View> views = new ArrayList<>();
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(all(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }

    // ---------------------------------------------------------------- what the stand-in holds

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> auditLog(String type) throws Exception {
        List<Map<String, Object>> entries = new ArrayList<>();
        // Each audit entry wraps a Data map, and that map's Type field selects the entries
        // returned.
        for (Map<String, Object> entry : (List<Map<String, Object>>) field(field(ListingsServer.class, "store"), "auditLog")) {
            Map<String, Object> data = (Map<String, Object>) entry.get("Data");
            if (type.equals(data.get("Type"))) {
                entries.add(data);
            }
        }
        return entries;
    }

    private static List<?> enquiries() throws Exception {
        // Enquiries are kept in the activities list of the store's accounts record.
        return field(field(field(ListingsServer.class, "store"), "accounts"), "activities");
    }

    private static List<Long> shortlistOf(String email) throws Exception {
        return field(accountOf(email), "shortlist");
    }

    private static Object accountOf(String email) throws Exception {
        // This returns the first account whose email field equals the address, or null when none
        // does.
        for (Object account : (List<?>) field(field(field(ListingsServer.class, "store"), "accounts"), "accounts")) {
            if (email.equals(field(account, "email"))) {
                return account;
            }
        }
        return null;
    }

    /** A field of the stand-in's records (a static one when from is a class). */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object from, String name) throws Exception {
        Class<?> type = from instanceof Class ? (Class<?>) from : from.getClass();
        // getDeclaredField finds only fields declared on that exact class, not inherited ones.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // A static field is read with a null receiver.
        return (T) field.get(from instanceof Class ? null : from);
    }

    private static void setField(Object to, String name, Object value) throws Exception {
        // Like field, this looks only at fields declared on the object's own class.
        Field field = to.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(to, value);
    }
}
