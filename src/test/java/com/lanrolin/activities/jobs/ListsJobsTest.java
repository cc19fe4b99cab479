/*
 * Drives the shortlist, saved-search and email-activity screens end to end under Robolectric, then
 * checks both what the lists show and what the ListingsServer store records for the account. Most
 * tests start with signIn, open a screen from the home activity and act on rows fetched through
 * row or savedSearchRow, which scroll first so that the row's view holder exists. Screen state is
 * read from RecyclerArrayAdapter data rather than from row text. Server state is read through the
 * reflective field helper, starting from ListingsServer's static store field. The saved-search
 * pop-up menus live in their own window, so choose searches every window root.
 */
package com.lanrolin.activities.jobs;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nasimxon.components.custom_ui.HistoryCheckInfoDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lanrolin.activities.AppHost;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.buy.BuyDetailFragment;
import com.lanrolin.activities.app.buy.BuyFragment;
import com.lanrolin.activities.app.search.SearchActivity;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.common.net_objects.SavedSearch;
import com.lanrolin.activities.core.MotorsListView;
import com.lanrolin.activities.stub.server.ListingsServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The shortlist, saved searches and email activity jobs, run from the app's start on the stand-in as
 * alex.morgan@example.com (listings.json: shortlist 1016, 1001, 1009; three saved searches; two enquiries).
 * Each test changes only what no other test here reads.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsJobsTest {
    /**
     * The account every signed-in test here uses; account(EMAIL) and the activity filter look its
     * records up by this value.
     */
    private static final String EMAIL = "alex.morgan@example.com";

    // ---------------------------------------------------------------- shortlist

    @Test
    public void theShortlistShowsTheAccountsVehiclesInEachSortOrderAndRemovesOneFromTheAccount() throws Exception {
        Activity home = signIn();
        AppHost.click(home, R.id.wishListMenu);
        // The default order is date added, sort entry 0, so the account's own order comes back
        // unchanged.
        assertEquals(asList(1016L, 1001L, 1009L), shortlist(home));
        // The menu item's badge shows the shortlist size as its only visible text.
        assertEquals(asList("3"), AppHost.texts(AppHost.find(home, R.id.wishListMenu)));
        // Opening the shortlist logs an impression in the store's audit log with the ids in the
        // order shown; contains allows other entries in the log.
        assertTrue(shortlistImpressions().contains(asList(1016L, 1001L, 1009L)));

        // Price high to low puts 1009 first, and distance, entry 1, gives 1001, 1009, 1016; each
        // assert reads the adapter's reordered data after a settle.
        sortBy(home, 2);
        assertEquals(asList(1009L, 1016L, 1001L), shortlist(home));
        sortBy(home, 1);
        assertEquals(asList(1001L, 1009L, 1016L), shortlist(home));
        sortBy(home, 0);
        assertEquals(asList(1016L, 1001L, 1009L), shortlist(home));
        // Going from price straight back to date added checks that the date order is restored
        // rather than kept from the previous sort.
        sortBy(home, 2);
        sortBy(home, 0);
        assertEquals(asList(1016L, 1001L, 1009L), shortlist(home));

        // Back in date order, row 1 is vehicle 1001; its heart asks for confirmation and the
        // positive button confirms the removal.
        row(home, 1).findViewById(R.id.heart_iv).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        // The removal reaches the list, the badge (3 down to 2) and the account's shortlist
        // record, which keeps the remaining order.
        assertEquals(asList(1016L, 1009L), shortlist(home));
        assertEquals(asList("2"), AppHost.texts(AppHost.find(home, R.id.wishListMenu)));
        assertEquals(asList(1016L, 1009L), field(account(EMAIL), "shortlist"));
        // Sorting after the removal works on the two vehicles left, so 1009 still comes before
        // 1016 by price.
        sortBy(home, 2);
        assertEquals(asList(1009L, 1016L), shortlist(home));
    }

    @Test
    public void aShortlistedVehicleShowsItsHistoryCheckAndOpensItsDetails() throws Exception {
        Activity home = signIn();
        AppHost.click(home, R.id.wishListMenu);

        // The history-check icon of the first row, vehicle 1016 in date order, opens a
        // HistoryCheckInfoDialog, which is dismissed before the row itself is clicked.
        row(home, 0).findViewById(R.id.ivHistoryCheck).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HistoryCheckInfoDialog && dialog.isShowing());
        assertEquals("History check passed", ((TextView) dialog.findViewById(R.id.tvHistoryCheckDialog)).getText().toString());
        dialog.dismiss();

        // Clicking the row body puts the detail fragment in flMain, checked by its title and price
        // texts.
        row(home, 0).performClick();
        AppHost.settle();
        assertTrue(top(home) instanceof BuyDetailFragment);
        assertTrue(AppHost.texts(top(home).getView()).containsAll(asList("Toyota Yaris", "£15,495")));
    }

    @Test
    public void theShortlistFooterTilesOpenTheUsedVansAndUsedCarsSearches() throws Exception {
        Activity home = signIn();
        AppHost.click(home, R.id.wishListMenu);

        // The footer tiles are in the last adapter item, reached through footer, which scrolls
        // there first.
        footer(home).findViewById(R.id.usedVans).performClick();
        // AppHost.next gives the activity the click started, here the search screen titled for
        // vans.
        Activity search = AppHost.next();
        assertTrue(search instanceof SearchActivity);
        assertTrue(AppHost.texts(search).contains("Search vans"));
        // Finishing the search and delivering RESULT_CANCELED to home returns to the shortlist as
        // a back press would, so the footer can be clicked again for the cars search.
        search.finish();
        shadowOf(home).receiveResult(new Intent(home, SearchActivity.class), Activity.RESULT_CANCELED, null);
        AppHost.settle();

        footer(home).findViewById(R.id.usedCars).performClick();
        search = AppHost.next();
        assertTrue(AppHost.texts(search).contains("Search cars"));
    }

    @Test
    public void signedOutTheShortlistHoldsTheVehicleHeartedInTheResultsUntilItIsRemoved() throws Exception {
        // Signed out: the server is started without signIn, and tvSkip is clicked twice, once to
        // leave the intro and once to leave the login form.
        AppHost.startServer();
        AppHost.launch();
        Activity login = AppHost.next();
        AppHost.click(login, R.id.tvSkip);
        AppHost.click(login, R.id.tvSkip);
        Activity home = AppHost.next();
        AppHost.click(home, R.id.tvUsedCars);
        Activity search = AppHost.next();
        ((EditText) AppHost.find(search, R.id.etPostCode)).setText("OX14 4ER");
        AppHost.settle();
        AppHost.click(search, R.id.tvUpdateResult);
        shadowOf(home).receiveResult(new Intent(home, SearchActivity.class), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        AppHost.settle();
        // Hearts the first heart_iv found on home; the shortlist then shows vehicle 1001.
        AppHost.click(home, R.id.heart_iv);

        AppHost.click(home, R.id.wishListMenu);
        // The signed-out shortlist holds the hearted vehicle and the badge shows 1.
        assertEquals(asList(1001L), shortlist(home));
        assertEquals(asList("1"), AppHost.texts(AppHost.find(home, R.id.wishListMenu)));

        row(home, 0).findViewById(R.id.heart_iv).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        // After the removal is confirmed the list is empty and the badge shows no text at all, not
        // "0".
        assertEquals(asList(), shortlist(home));
        assertEquals(asList(), AppHost.texts(AppHost.find(home, R.id.wishListMenu)));
    }

    // ---------------------------------------------------------------- saved searches

    @Test
    public void aSavedSearchOpensItsResults() throws Exception {
        Activity home = signIn();
        AppHost.click(home, R.id.ivSaved);

        // savedSearchRow finds the row by name in the adapter data, so the test does not depend on
        // the order of the three saved searches.
        savedSearchRow(home, "Vans near Didcot").performClick();
        AppHost.settle();
        assertTrue(top(home) instanceof BuyFragment);
        // The saved search's results replace flMain with a BuyFragment; ids are compared as sets,
        // so only membership is checked, not order.
        List<Long> found = new ArrayList<>();
        for (Object vehicle : ((RecyclerArrayAdapter<?>) ((EasyRecyclerView) top(home).getView().findViewById(R.id.ervBuyCars)).getRecyclerView().getAdapter()).getAllData()) {
            found.add(((MotorsVehicle) vehicle).getVehicleId());
        }
        assertEquals(new HashSet<>(asList(1037L, 1038L, 1041L, 1046L, 1047L)), new HashSet<>(found));
    }

    @Test
    public void aSavedSearchIsRenamedAndThenDeletedOnTheAccount() throws Exception {
        Activity home = signIn();
        AppHost.click(home, R.id.ivSaved);

        // Each saved search row's ivMore opens a pop-up menu, and choose clicks its entry by
        // title.
        savedSearchRow(home, "Volkswagens nearby").findViewById(R.id.ivMore).performClick();
        choose("Rename");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etPostCode)).setText("Golfs and Polos");
        dialog.findViewById(R.id.btnOk).performClick();
        AppHost.settle();
        // The new name must show both in the adapter and in the account's searches record.
        assertTrue(savedSearchNames(home).contains("Golfs and Polos"));
        assertTrue(savedSearchNamesOnTheAccount().contains("Golfs and Polos"));

        // The row is looked up again by the new name, as the rename changed what savedSearchRow
        // matches.
        savedSearchRow(home, "Golfs and Polos").findViewById(R.id.ivMore).performClick();
        choose("Delete the saved search");
        // No settle is needed here, as choose settles after the menu click.
        assertFalse(savedSearchNames(home).contains("Golfs and Polos"));
        assertFalse(savedSearchNamesOnTheAccount().contains("Golfs and Polos"));
    }

    @Test
    public void aSavedSearchDeletedOnAnotherDeviceStaysListedWhenTheStandInRefusesToDeleteIt() throws Exception {
        Activity home = signIn();
        AppHost.click(home, R.id.ivSaved);
        ((List<?>) field(account(EMAIL), "searches")).removeIf(search -> "Cars near Reading".equals(field(search, "name")));

        savedSearchRow(home, "Cars near Reading").findViewById(R.id.ivMore).performClick();
        choose("Delete the saved search");
        // The failure shows as a toast ending in "not found", the row stays listed and its
        // flProgressView is no longer shown.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("not found"));
        assertTrue(savedSearchNames(home).contains("Cars near Reading"));
        assertFalse(savedSearchRow(home, "Cars near Reading").findViewById(R.id.flProgressView).isShown());
    }

    // ---------------------------------------------------------------- email activity

    @Test
    public void emailActivityListsTheEnquiriesWithTheirCountAndRemovesOne() throws Exception {
        Activity home = signIn();
        AppHost.click(home, R.id.activity);
        // The activity list is a MotorsListView whose inner RecyclerView holds the account's two
        // enquiries.
        RecyclerView list = ((MotorsListView<?>) AppHost.find(home, R.id.ervActivities)).getRecyclerView();
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(AppHost.texts(AppHost.find(home, R.id.activity)).contains("2"));

        // A long press on the first enquiry asks for removal in an AlertDialog, confirmed with the
        // positive button.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertEquals("Removed", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppHost.texts(AppHost.find(home, R.id.activity)).contains("1"));
        // In the store, the accounts holder keeps activities in one list, filtered here by each
        // record's email field; one of the two is left.
        assertEquals(1, ((List<?>) field(field(field(ListingsServer.class, "store"), "accounts"), "activities")).stream()
                .filter(activity -> EMAIL.equals(field(activity, "email"))).count());
    }

    // ---------------------------------------------------------------- the path and what the screen shows

    private static Activity signIn() throws Exception {
        // Starts the listings server before AppHost.home signs in with the test account, so each
        // test begins on the home screen.
        AppHost.startServer();
        return AppHost.home(EMAIL, "Saved2024");
    }

    private static Fragment top(Activity activity) {
        // The fragment currently in flMain, which changes as the tests move between screens.
        return ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.flMain);
    }

    private static RecyclerView shortlistView(Activity home) {
        // The shortlist's list is found inside the fragment in flMain under swipe_target, not
        // directly in the activity.
        return ((EasyRecyclerView) top(home).getView().findViewById(R.id.swipe_target)).getRecyclerView();
    }

    /** The vehicle ids the shortlist screen lists, in order. */
    private static List<Long> shortlist(Activity home) {
        List<Long> ids = new ArrayList<>();
        // Reads the adapter's data rather than the rows, so vehicles scrolled off the screen are
        // counted too.
        for (Object vehicle : ((RecyclerArrayAdapter<?>) shortlistView(home).getAdapter()).getAllData()) {
            ids.add(((MotorsVehicle) vehicle).getVehicleId());
        }
        return ids;
    }

    /** Scrolls the shortlist to a row, as the screen is short, and returns it. */
    private static View row(Activity home, int position) throws Exception {
        // findViewHolderForAdapterPosition gives null for a position not laid out, so the list
        // scrolls there and settles before the lookup.
        shortlistView(home).scrollToPosition(position);
        AppHost.settle();
        return shortlistView(home).findViewHolderForAdapterPosition(position).itemView;
    }

    private static View footer(Activity home) throws Exception {
        // The footer is the adapter's last item, found from the item count, so its position moves
        // as vehicles are removed.
        return row(home, shortlistView(home).getAdapter().getItemCount() - 1);
    }

    /**
     * Opens the sort spinner and picks an entry: 0 date added, 1 distance, 2 price high to low. The
     * two-argument setSelection, as Robolectric's one-argument form reports the selection twice.
     */
    private static void sortBy(Activity home, int position) throws Exception {
        Spinner spinner = (Spinner) AppHost.find(home, R.id.spSort);
        spinner.performClick();
        spinner.setSelection(position, false);
        AppHost.settle();
    }

    private static RecyclerView savedSearchesView(Activity home) {
        return ((MotorsListView<?>) AppHost.find(home, R.id.ervSavedSearches)).getRecyclerView();
    }

    private static List<String> savedSearchNames(Activity home) {
        List<String> names = new ArrayList<>();
        // Names come from the adapter's SavedSearch items, in list order.
        for (Object search : ((RecyclerArrayAdapter<?>) savedSearchesView(home).getAdapter()).getAllData()) {
            names.add(((SavedSearch) search).getName());
        }
        return names;
    }

    private static View savedSearchRow(Activity home, String name) throws Exception {
        // The name must be listed; indexOf returns -1 otherwise.
        int position = savedSearchNames(home).indexOf(name);
        savedSearchesView(home).scrollToPosition(position);
        AppHost.settle();
        return savedSearchesView(home).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks an entry of the pop-up menu that is open. */
    private static void choose(String title) throws Exception {
        // Settles first so the pop-up opened by the previous click is attached before the windows
        // are searched.
        AppHost.settle();
        // A pop-up menu is its own window, not a child of the activity's decor view, so every root
        // view known to WindowManagerGlobal is walked.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            for (View each : all(windows.getRootView(name))) {
                if (each instanceof AdapterView) {
                    AdapterView<?> menu = (AdapterView<?>) each;
                    for (int i = 0; i < menu.getChildCount(); i++) {
                        if (AppHost.texts(menu.getChildAt(i)).contains(title)) {
                            // The child index is passed as the position and the item id is looked
                            // up at that position; the click is settled before returning.
                            menu.performItemClick(menu.getChildAt(i), i, menu.getItemIdAtPosition(i));
                            AppHost.settle();
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when no window holds an AdapterView child with this title.
        throw new AssertionError("No menu entry " + title);
    }

    private static List<View> all(View view) {
        // Collects the view and all its descendants depth first, each view before its children.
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

    /** The vehicle ids of each shortlist impression in the stand-in's audit log. */
    @SuppressWarnings("unchecked")
    private static List<List<Long>> shortlistImpressions() {
        // Each audit entry holds a Data map; only entries of Type shortlistimpression are kept,
        // and each one's ShortListImpression list gives one id list, in the log's order.
        List<List<Long>> impressions = new ArrayList<>();
        for (Map<String, Object> entry : (List<Map<String, Object>>) field(field(ListingsServer.class, "store"), "auditLog")) {
            Map<String, Object> data = (Map<String, Object>) entry.get("Data");
            if ("shortlistimpression".equals(data.get("Type"))) {
                List<Long> ids = new ArrayList<>();
                for (Map<String, Object> vehicle : (List<Map<String, Object>>) data.get("ShortListImpression")) {
                    // Ids are read as Number and widened, so any numeric type stored in the map
                    // converts to long.
                    ids.add(((Number) vehicle.get("VehicleId")).longValue());
                }
                impressions.add(ids);
            }
        }
        return impressions;
    }

    private static List<String> savedSearchNamesOnTheAccount() {
        List<String> names = new ArrayList<>();
        for (Object search : (List<?>) field(account(EMAIL), "searches")) {
            names.add(field(search, "name"));
        }
        return names;
    }

    private static Object account(String email) {
        // The store's accounts holder keeps its list in a field that is also named accounts, hence
        // the double lookup.
        for (Object account : (List<?>) field(field(field(ListingsServer.class, "store"), "accounts"), "accounts")) {
            if (email.equals(field(account, "email"))) {
                return account;
            }
        }
        // An unknown email fails the test here with an AssertionError.
        throw new AssertionError("No account " + email);
    }

    /** A field of the stand-in's records (a static one when from is a class). */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object from, String name) {
        try {
            // A Class argument selects a static field of that class; any other object is searched
            // in its runtime class only, since getDeclaredField ignores superclasses.
            Class<?> type = from instanceof Class ? (Class<?>) from : from.getClass();
            Field field = type.getDeclaredField(name);
            // setAccessible lets the test read the private fields of the server's records.
            field.setAccessible(true);
            return (T) field.get(from instanceof Class ? null : from);
        } catch (ReflectiveOperationException e) {
            // Reflective failures such as a missing field fail the test as an AssertionError, so
            // callers declare no checked exception for them.
            throw new AssertionError(e);
        }
    }
}
