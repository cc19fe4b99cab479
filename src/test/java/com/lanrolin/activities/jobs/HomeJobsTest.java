/*
 * Robolectric tests drive the app's home screen end to end against a local server that AppHost
 * starts before each test, with the listings and postcodes URL system properties pointed at it in
 * setUp and restored in tearDown. Tests open the home activity through AppHost, tap views, and
 * read shown texts back through helpers that walk the view tree (rows, row, recycler, choose,
 * lists). Some tests also change server state as another device would, through post and call;
 * account has to run first, because it sets the uid field that call, saveSearch and
 * savedSearchNames send. Results of activities that home starts are handed back to it by hand with
 * receiveResult.
 */
package com.lanrolin.activities.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrolin.activities.AppHost;
import com.lanrolin.activities.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {
    /**
     * The JVM-wide properties that setUp overrides; settingsBefore keeps their earlier values
     * index by index in this same order.
     */
    private static final String[] URL_SETTINGS = {"listings.url", "postcodes.url"};
    /**
     * A null entry means the property was unset before the test, which tearDown must restore by
     * clearing it, because System.setProperty throws on a null value.
     */
    private final String[] settingsBefore = new String[URL_SETTINGS.length];
    /**
     * Base URL from AppHost.startServer; handler names plus ".ashx", and "postcodes?", are
     * appended to it directly.
     */
    private String server;
    /** The uid of the account made by account(), for calls as another device. */
    private String uid;

    @Before
    public void setUp() throws Exception {
        // Native graphics give this class a sandbox, and so a stand-in, of its own. The URL settings are the JVM's:
        // they point at this stand-in while a test runs and are given back afterwards.
        for (int i = 0; i < URL_SETTINGS.length; i++) {
            // Read before anything is overridden, so tearDown can restore exactly what was there.
            settingsBefore[i] = System.getProperty(URL_SETTINGS[i]);
        }
        server = AppHost.startServer();
        System.setProperty("listings.url", server);
        System.setProperty("postcodes.url", server + "postcodes?");
        // Frames are drawn as on a device, so drawers slide and view animations end.
        ShadowView.setUseRealDrawTraversals(true);
        ShadowView.setUseRealViewAnimations(true);
    }

    @After
    public void tearDown() {
        // These ShadowView switches are static, so they are turned back off here or they would
        // stay on for whatever runs next in the same JVM.
        ShadowView.setUseRealDrawTraversals(false);
        ShadowView.setUseRealViewAnimations(false);
        for (int i = 0; i < URL_SETTINGS.length; i++) {
            // Clear rather than set, since setProperty rejects null.
            if (settingsBefore[i] == null) {
                System.clearProperty(URL_SETTINGS[i]);
            } else {
                System.setProperty(URL_SETTINGS[i], settingsBefore[i]);
            }
        }
    }

    /** Opens the drawer with its toolbar button and taps a row. */
    private static void drawer(Activity activity, int row) throws InterruptedException {
        // The row is tapped only after the toolbar button has opened the drawer.
        AppHost.click(activity, R.id.ivHomeRightNavigation);
        AppHost.click(activity, row);
    }

    /**
     * All texts under the one view found by this id, in the order AppHost.texts gives them.
     */
    private static List<String> texts(Activity activity, int id) {
        return AppHost.texts(AppHost.find(activity, id));
    }

    /** A drawer row, shown or not. */
    private static TextView drawerRow(Activity activity, int id) {
        // Plain findViewById, which returns the row even while the drawer is closed, so its text
        // colour can be read at any time.
        return activity.findViewById(id);
    }

    /**
     * The fragment now in the main container flMain; tests tell screens apart by its simple class
     * name.
     */
    private static Fragment shown(Activity activity) {
        return ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.flMain);
    }

    /** The rows a list shows. */
    private static List<View> rows(Activity activity, int list) {
        // Only the RecyclerView's attached children are seen, so rows scrolled off or not yet
        // bound are absent; isShown also drops rows hidden by themselves or an ancestor.
        RecyclerView rows = recycler(AppHost.find(activity, list));
        List<View> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).isShown()) {
                shown.add(rows.getChildAt(i));
            }
        }
        return shown;
    }

    /** The texts of the rows a list shows. */
    private static List<String> rowTexts(Activity activity, int list) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(activity, list)) {
            texts.addAll(AppHost.texts(row));
        }
        return texts;
    }

    /** The row of a list that shows this text. */
    private static View row(Activity activity, int list, String text) {
        for (View row : rows(activity, list)) {
            if (AppHost.texts(row).contains(text)) {
                return row;
            }
        }
        // The message lists every shown text so a failure shows what the list held instead.
        throw new AssertionError("no row shows " + text + " in " + rowTexts(activity, list));
    }

    /**
     * Depth-first search that returns the first RecyclerView at or under the view, or null when
     * there is none, in which case rows fails on the null.
     */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        // The instanceof check is in the loop condition, so a leaf view simply gives no
        // iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A call to the stand-in as another device would make it; returns the reply's Data. */
    private JSONObject call(String handler, String res, String uid, String data) throws Exception {
        // Fails the test unless the reply says IsValid; optJSONObject returns null when Data is
        // absent or not an object, so callers that ignore Data still work.
        JSONObject reply = new JSONObject(post(handler, res, uid, data));
        assertTrue(reply.toString(), reply.getBoolean("IsValid"));
        return reply.optJSONObject("Data");
    }

    /**
     * The form always sends res and the fixed token1 and token2; uid and Data are added only when
     * not null, and only Data is URL-encoded, so res and uid must already be form-safe.
     */
    private String post(String handler, String res, String uid, String data) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server + handler + ".ashx").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        String form = "res=" + res + "&token1=t&token2=t" + (uid != null ? "&uid=" + uid : "")
                + (data != null ? "&Data=" + URLEncoder.encode(data, "UTF-8") : "");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The delimiter \A matches only at the start of input, so next() returns the whole body as
        // one token; an empty body throws NoSuchElementException and an error status throws from
        // getInputStream.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** A new account near Abingdon with the given saved searches, made on the stand-in; returns its email. */
    private String account(String... savedSearches) throws Exception {
        // Eight characters of a random UUID give each call a fresh address, so accounts made on
        // the same server do not collide.
        String email = "home" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        // Stores the new account's UID in the field; every later call as this device, including
        // saveSearch below, depends on it being set first.
        uid = call("MobileAccount", "motcrac", null, "{EmailAddress:'" + email + "',Password:'Home2024',FirstName:'Robin',"
                + "LastName:'Hale',TermsAccepted:true,Address:{Line1:'1 Bridge Street',Postcode:'OX14 4ER'}}").getString("UID");
        for (String name : savedSearches) {
            saveSearch(name);
        }
        return email;
    }

    private void saveSearch(String name) throws Exception {
        // Every saved search gets the same parameters (Ford, postcode OX144ER, alerts off); only
        // the name differs.
        call("MobileAccount", "motsase", uid, "{Name:'" + name + "',AlertEnabled:false,"
                + "SearchParameters:{Type:1,PostCode:'OX144ER',MakeModels:[{Name:'Ford'}]}}");
    }

    private List<String> savedSearchNames() throws Exception {
        // Reads the raw reply without the IsValid check in call, and returns the names in the
        // server's order.
        JSONArray all = new JSONObject(post("MobileAccount", "motgesase", uid, null)).getJSONArray("Data");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            names.add(all.getJSONObject(i).getString("Name"));
        }
        return names;
    }

    /** Swipes down over the view from its top, as a user pulls to refresh. */
    private static void pullDown(Activity activity, View view) throws InterruptedException {
        // The touch starts 10 px below the view's top at its horizontal centre, moves down 30 px
        // at a time over 20 moves (y+30 to y+600, 10 ms apart), then lifts at y+600 after 300 ms.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + 10;
        long down = SystemClock.uptimeMillis();
        // Events go to the decor view so they are routed to the refresh layout as real touches
        // would be.
        View root = activity.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 30, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, x, y + 600, 0));
        AppHost.settle();
    }

    private void useMyLocationAt(double lat, double lon) {
        // Grants fine location, enables the network provider and sets its last known fix, so a
        // lookup of the network provider's last location finds this point.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lon);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }

    // ---------------------------------------------------------------- 1. the home screen fills

    @Test
    public void signedOutTheHomeScreenOffersLoginAndUseMyLocationFillsTheDealersAndVehiclesNearby() throws Exception {
        // Null email and password open the home screen signed out.
        Activity home = AppHost.home(null, null);
        assertTrue(AppHost.texts(home).contains("Log in"));
        assertTrue(AppHost.texts(home).contains("Register"));
        assertTrue(texts(home, R.id.ervNearest).contains("No location entered"));

        // A point the server places within a mile of the Abingdon dealer, as the assertions below
        // show.
        useMyLocationAt(51.6708, -1.2879);
        AppHost.click(home, R.id.chbNearestLocation);

        // The first two texts of the list are the nearest dealer's name and its distance.
        List<String> dealers = texts(home, R.id.ervNearest);
        assertEquals("Abingdon Motor Centre", dealers.get(0));
        assertEquals("Within 1 mile away", dealers.get(1));
        // Nearest first: the Abingdon dealer's cars lead both lists.
        assertEquals("Ford Fiesta 1.0 EcoBoost Zetec 5dr", texts(home, R.id.ervRecentlyAdded).get(1));
        assertEquals("Ford Focus 1.0 EcoBoost Titanium 5dr", texts(home, R.id.ervReducedVehicles).get(1));
    }

    @Test
    public void signedInTheHomeScreenWelcomesByFirstNameWithSavedSearchesHighlightsAndTheListsNearTheUsersPostcode() throws Exception {
        Activity home = AppHost.home("sam.taylor@example.com", "Drive2024");
        List<String> texts = AppHost.texts(home);
        assertFalse(texts.contains("Log in"));
        assertTrue(texts.contains("Sam"));
        assertTrue(texts.contains("Fords near Abingdon"));
        // Since you were away: the shortlisted Focus was reduced and the Corsa was sold.
        assertTrue(texts.contains("Now £12,995"));
        assertTrue(texts.contains("Reduced by £1,000"));
        assertTrue(texts.contains("Jun 2019(19)"));
        assertTrue(texts.contains("Now Sold"));
        assertEquals("Abingdon Motor Centre", texts(home, R.id.ervNearest).get(0));
        assertEquals("Ford Fiesta 1.0 EcoBoost Zetec 5dr", texts(home, R.id.ervRecentlyAdded).get(1));
        assertEquals("Ford Focus 1.0 EcoBoost Titanium 5dr", texts(home, R.id.ervReducedVehicles).get(1));
    }

    @Test
    public void sinceYouWereAwayShowsASoldAndAVoucherVehicleOnceEachWhenNoneWasReduced() throws Exception {
        // An account with no saved searches, whose shortlist is then set on the server before the
        // app signs in.
        String email = account();
        call("MobileAccount", "motsashli", uid, "{Ids:['1006','1001']}");
        List<String> texts = AppHost.texts(AppHost.home(email, "Home2024"));
        // Exactly once, so the sold vehicle is not also shown a second time.
        assertEquals(1, Collections.frequency(texts, "Too Slow"));
        assertTrue(texts.contains("New Voucher"));
    }

    @Test
    public void theNearbyListsLoadTheirNextPageWhenScrolledToTheEnd() throws Exception {
        // Sam is an account the server already holds, with the saved search and shortlist the
        // assertions below expect.
        Activity home = AppHost.home("sam.taylor@example.com", "Drive2024");
        // The farthest car is on the second page of both lists (nearest first, 15 a page).
        String farthest = "Vauxhall Insignia 1.5T SRi Nav 5dr";

        for (int list : new int[]{R.id.ervReducedVehicles, R.id.ervRecentlyAdded}) {
            RecyclerView rows = recycler(AppHost.find(home, list));
            assertFalse(rowTexts(home, list).contains(farthest));
            // scrollBy is clamped to the content, so 100000 means to the end; the first swipe
            // reaches the end of page one and the second scrolls into the rows added after it.
            for (int swipe = 0; swipe < 2; swipe++) {
                rows.scrollBy(100000, 0);
                AppHost.settle();
            }
            // Its price before the reduction shows too, whichever row it was given.
            assertTrue(AppHost.texts(row(home, list, farthest)).contains("£12,495"));
        }
    }

    @Test
    public void pullToRefreshReloadsTheHomeScreenWithASearchSavedElsewhere() throws Exception {
        // The account is made with one saved search before the app signs in, so it is on the first
        // load.
        Activity home = AppHost.home(account("Fords nearby"), "Home2024");
        assertTrue(rowTexts(home, R.id.ervSavedSearches).contains("Fords nearby"));

        // Saved on the server after the screen loaded, so only a reload can make it appear.
        saveSearch("Fords for Robin");
        pullDown(home, AppHost.find(home, R.id.swiperefresh));

        assertTrue(rowTexts(home, R.id.ervSavedSearches).contains("Fords for Robin"));
        // The rows of the list before are gone, not kept under the new ones.
        assertEquals(1, Collections.frequency(rowTexts(home, R.id.ervSavedSearches), "Fords nearby"));
    }

    @Test
    public void aVehicleOpenedFromTheHomeScreenShowsUnderRecentlyViewed() throws Exception {
        Activity home = AppHost.home("sam.taylor@example.com", "Drive2024");
        // A signed-in user who has opened no vehicle yet sees this empty-list text.
        assertTrue(texts(home, R.id.ervRecentSearches).contains("No vehicles viewed"));

        row(home, R.id.ervReducedVehicles, "Ford Focus 1.0 EcoBoost Titanium 5dr").performClick();
        AppHost.settle();
        home.onBackPressed();
        AppHost.settle();
        // A fresh launch replaces the old activity, so later reads use the new one.
        home = AppHost.launch();

        // The list is read again when the home screen comes back, here on the next start.
        assertTrue(texts(home, R.id.ervRecentSearches).contains("Ford Focus"));
    }

    // ---------------------------------------------------------------- 2. saved searches on the home screen

    @Test
    public void aSavedSearchOnTheHomeScreenOpensItsResultsIsRenamedAndIsDeleted() throws Exception {
        // Two saved searches: the first is renamed, the second deleted.
        Activity home = AppHost.home(account("Fords nearby", "Fords for later"), "Home2024");

        row(home, R.id.ervSavedSearches, "Fords nearby").performClick();
        AppHost.settle();
        // Tapping the row itself, not its menu, opens the results; Back then returns to home for
        // the menu steps.
        assertEquals("BuyFragment", shown(home).getClass().getSimpleName());
        home.onBackPressed();
        AppHost.settle();

        // The ivMore button inside the row opens its popup menu, which choose then searches.
        row(home, R.id.ervSavedSearches, "Fords nearby").findViewById(R.id.ivMore).performClick();
        AppHost.settle();
        choose(home, "Rename");
        Dialog rename = ShadowDialog.getLatestDialog();
        // The rename dialog's name field has the id etPostCode and starts with the current name.
        assertEquals("Fords nearby", ((EditText) rename.findViewById(R.id.etPostCode)).getText().toString());
        ((EditText) rename.findViewById(R.id.etPostCode)).setText("Fords by the river");
        rename.findViewById(R.id.btnOk).performClick();
        AppHost.settle();
        assertTrue(rowTexts(home, R.id.ervSavedSearches).contains("Fords by the river"));
        // Checked on the server too, so the rename was sent, not only shown.
        assertTrue(savedSearchNames().contains("Fords by the river"));

        row(home, R.id.ervSavedSearches, "Fords for later").findViewById(R.id.ivMore).performClick();
        AppHost.settle();
        choose(home, "Delete the saved search");
        AppHost.settle();
        assertFalse(rowTexts(home, R.id.ervSavedSearches).contains("Fords for later"));
        // The exact list proves the deleted one is gone and the renamed one kept.
        assertEquals(Collections.singletonList("Fords by the river"), savedSearchNames());
    }

    @Test
    public void aDeleteTheServerRefusesKeepsTheSavedSearchOnTheHomeScreen() throws Exception {
        Activity home = AppHost.home(account("Fords nearby"), "Home2024");
        // Deleted meanwhile from another device: the server no longer knows it.
        long id = new JSONObject(post("MobileAccount", "motgesase", uid, null)).getJSONArray("Data").getJSONObject(0).getLong("Id");
        call("MobileAccount", "motdese", uid, "{Ids:[" + id + "]}");

        row(home, R.id.ervSavedSearches, "Fords nearby").findViewById(R.id.ivMore).performClick();
        AppHost.settle();
        choose(home, "Delete the saved search");
        AppHost.settle();

        assertTrue(rowTexts(home, R.id.ervSavedSearches).contains("Fords nearby"));
        // The toast carries the refusal, naming the id the server no longer knows.
        assertEquals("Saved search " + id + " not found", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- 3. tabs

    @Test
    public void theTabsOpenTheSearchFormForCarsOrVansAndTheShortlist() throws Exception {
        Activity home = AppHost.home("sam.taylor@example.com", "Drive2024");

        // Each tab starts a new activity that AppHost.next returns; it is finished so the next tap
        // starts its own.
        AppHost.click(home, R.id.tvUsedVans);
        Activity vans = AppHost.next();
        assertTrue(AppHost.texts(vans).contains("Search vans"));
        vans.finish();
        AppHost.click(home, R.id.tvUsedCars);
        Activity cars = AppHost.next();
        assertTrue(AppHost.texts(cars).contains("Search cars"));
        cars.finish();

        AppHost.click(home, R.id.tvSaved);
        assertEquals("ShortlistFragment", shown(home).getClass().getSimpleName());
        assertTrue(AppHost.texts(shown(home).getView()).contains("Vauxhall Corsa 1.2 SE 5dr"));
    }

    // ---------------------------------------------------------------- 4. drawer

    @Test
    public void theDrawerRowsOpenTheirScreensWithTheActiveRowHighlighted() throws Exception {
        Activity home = AppHost.home("sam.taylor@example.com", "Drive2024");
        // Rows are compared by text colour: the active row is drawn in colorAccent.
        int accent = home.getColor(R.color.colorAccent);

        drawer(home, R.id.tvSavedSearchesRightNavigation);
        assertEquals("SavedSearchesFragment", shown(home).getClass().getSimpleName());
        assertEquals(accent, drawerRow(home, R.id.tvSavedSearchesRightNavigation).getCurrentTextColor());
        drawer(home, R.id.tvSavedVehiclesRightNavigation);
        assertEquals("ShortlistFragment", shown(home).getClass().getSimpleName());
        assertEquals(accent, drawerRow(home, R.id.tvSavedVehiclesRightNavigation).getCurrentTextColor());
        // Choosing another row takes the accent off the one chosen before.
        assertNotEquals(accent, drawerRow(home, R.id.tvSavedSearchesRightNavigation).getCurrentTextColor());
        drawer(home, R.id.tvMyDetailsRightNavigation);
        assertEquals("SettingsFragment", shown(home).getClass().getSimpleName());
        drawer(home, R.id.tvAboutRightNavigation);
        assertEquals("AboutFragment", shown(home).getClass().getSimpleName());
        drawer(home, R.id.tvHomeRightNavigation);
        assertEquals("MainFragment", shown(home).getClass().getSimpleName());
        assertEquals(accent, drawerRow(home, R.id.tvHomeRightNavigation).getCurrentTextColor());
        // Vans and cars start search activities instead of changing the shown fragment.
        drawer(home, R.id.tvUsedVansRightNavigation);
        assertTrue(AppHost.texts(AppHost.next()).contains("Search vans"));
        drawer(home, R.id.tvUsedCarsRightNavigation);
        assertTrue(AppHost.texts(AppHost.next()).contains("Search cars"));
    }

    @Test
    public void signOutInTheDrawerClearsTheUserAndOpensTheLoginScreen() throws Exception {
        Activity home = AppHost.home("sam.taylor@example.com", "Drive2024");

        drawer(home, R.id.tvSignOutRightNavigation);

        // Sign out starts LoginActivity; the fresh launch below shows the user was cleared, not
        // just hidden.
        assertEquals("LoginActivity", AppHost.next().getClass().getSimpleName());
        Activity again = AppHost.launch();
        assertTrue(AppHost.texts(again).contains("Log in"));
        assertFalse(AppHost.texts(again).contains("Sam"));
    }

    // ---------------------------------------------------------------- 5. bottom bar and toolbar

    @Test
    public void theBottomBarAndToolbarOpenTheirScreensAndShowTheEmailAndShortlistCounts() throws Exception {
        String email = account();
        // Two dealer enquiries sent as this user, then two shortlisted vehicles, so both counts
        // expected below are 2.
        for (long vehicle : new long[]{1001, 1009}) {
            call("MobileEmail", "motseem", uid, "{Type:'Dealer enquiry',ClientData:{FullName:'Robin Hale',Email:'" + email
                    + "',VehicleId:" + vehicle + ",Message:'Is it still available?'}}");
        }
        call("MobileAccount", "motsashli", uid, "{Ids:['1002','1016']}");
        Activity home = AppHost.home(email, "Home2024");
        // The shortlist badge shows the count as its only text.
        assertEquals(Collections.singletonList("2"), texts(home, R.id.wishListMenu));
        // The activity item's second text is its email count.
        assertEquals("2", AppHost.texts(AppHost.find(home, R.id.activity)).get(1));

        AppHost.click(home, R.id.activity);
        assertEquals("EmailActivityFragment", shown(home).getClass().getSimpleName());
        assertTrue(AppHost.texts(shown(home).getView()).contains("Ford Fiesta 1.0 EcoBoost Zetec 5dr"));
        AppHost.click(home, R.id.savedVehicles);
        assertEquals("ShortlistFragment", shown(home).getClass().getSimpleName());
        AppHost.click(home, R.id.usedVans);
        assertTrue(AppHost.texts(AppHost.next()).contains("Search vans"));
        // Vans and the search icon start activities, so they add nothing to the main area that
        // Back walks below.
        AppHost.click(home, R.id.ivSearch);
        assertEquals("SearchActivity", AppHost.next().getClass().getSimpleName());

        // Back walks the screens opened in the main area back to home; on home it leaves the app.
        home.onBackPressed();
        AppHost.settle();
        // Back from the shortlist goes to the email activity, the screen opened in the main area
        // before it.
        assertEquals("EmailActivityFragment", shown(home).getClass().getSimpleName());
        home.onBackPressed();
        AppHost.settle();
        assertEquals("MainFragment", shown(home).getClass().getSimpleName());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // Only on the home fragment does Back finish the activity.
        assertTrue(home.isFinishing());
    }

    // ---------------------------------------------------------------- 6. results that come back

    @Test
    public void updateResultsOnTheSearchFormOpensTheResultsScreen() throws Exception {
        Activity home = AppHost.home("sam.taylor@example.com", "Drive2024");
        AppHost.click(home, R.id.tvUsedCars);
        Activity search = AppHost.next();

        // The search screen sets its result; receiveResult delivers that code and data to home as
        // if the search activity had returned.
        AppHost.click(search, R.id.tvUpdateResult);
        shadowOf(home).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        AppHost.settle();

        assertEquals("BuyFragment", shown(home).getClass().getSimpleName());
        assertTrue(AppHost.texts(shown(home).getView()).contains("Ford Fiesta 1.0 EcoBoost Zetec 5dr"));
    }

    @Test
    public void loggingInFromTheHomeScreenRefreshesItForTheUser() throws Exception {
        Activity home = AppHost.home(null, null);
        // Login runs as its own activity whose result home receives below.
        AppHost.click(home, R.id.btnLoginSection);
        Activity login = AppHost.next();
        ((EditText) AppHost.find(login, R.id.etEmail)).setText("sam.taylor@example.com");
        ((EditText) AppHost.find(login, R.id.etPassword)).setText("Drive2024");
        // Credentials of the account the server already holds.
        AppHost.click(login, R.id.btnLogin);

        shadowOf(home).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        AppHost.settle();

        List<String> texts = AppHost.texts(home);
        assertFalse(texts.contains("Log in"));
        assertTrue(texts.contains("Sam"));
        assertTrue(rowTexts(home, R.id.ervSavedSearches).contains("Fords near Abingdon"));
    }

    @Test
    public void viewingADealersCarsFromTheMapOpensTheDealersStock() throws Exception {
        Activity home = AppHost.home("sam.taylor@example.com", "Drive2024");
        // Tapping a nearest dealer opens a map activity; its dealer-cars button returns a result
        // that home receives.
        row(home, R.id.ervNearest, "Cowley Road Cars").performClick();
        AppHost.settle();
        Activity map = AppHost.next();

        AppHost.click(map, R.id.btnDealerCars);
        shadowOf(home).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        AppHost.settle();

        List<String> stock = AppHost.texts(shown(home).getView());
        // The dealer's stock screen lists the dealer's name first.
        assertEquals("Cowley Road Cars", stock.get(0));
        assertTrue(stock.contains("Volkswagen Golf 1.5 TSI Life 5dr"));
    }

    /** Taps the item with this text in the popup menu that is shown. */
    private static void choose(Activity activity, String text) throws InterruptedException {
        // The popup menu sits in a window of its own, so every window the window manager holds is
        // searched, not only the activity's view tree.
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            List<ListView> lists = new ArrayList<>();
            lists(root, lists);
            for (ListView list : lists) {
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (AppHost.texts(list.getChildAt(i)).contains(text)) {
                        // ListView children are only the visible rows, so the adapter position is
                        // the first visible position plus the child index.
                        int position = list.getFirstVisiblePosition() + i;
                        list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                        AppHost.settle();
                        return;
                    }
                }
            }
        }
        // Reached only when no list in any window shows the text.
        throw new AssertionError("no menu shows " + text);
    }

    /**
     * Collects every ListView under the view depth-first, including lists nested inside other
     * lists.
     */
    private static void lists(View view, List<ListView> found) {
        if (view instanceof ListView) {
            found.add((ListView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            lists(((ViewGroup) view).getChildAt(i), found);
        }
    }

}
