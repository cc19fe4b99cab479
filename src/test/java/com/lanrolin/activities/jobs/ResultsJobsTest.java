/*
 * Runs the search-results list and a dealer's stock list end to end. start signs in or skips,
 * results fills the search form and returns its result to home, and the list fragment in flMain is
 * then read through its RecyclerArrayAdapter. Adapter position 0 holds the sort spinner and the
 * save-search star, and position 1 a page bar, so row adds the header count to turn a vehicle
 * index into a position. Some tests change the ListingsServer store's records reflectively and
 * restore them in finally blocks, and the @Before method empties RxBus's static maps. pull runs
 * real view animations by drawing frames by hand.
 */
package com.lanrolin.activities.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nasimxon.components.custom_ui.HistoryCheckInfoDialog;
import com.example.nasimxon.components.custom_ui.ReducedPriceDialog;
import com.example.nasimxon.components.custom_ui.SavedSearchDialog;
import com.example.nasimxon.components.custom_ui.ShortlistFullInfoDialog;
import com.example.nasimxon.components.custom_ui.bottom_bar_view.HeartCheckbox;
import com.example.nasimxon.components.utils.RxBus;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lanrolin.activities.AppHost;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.buy.BuyDetailFragment;
import com.lanrolin.activities.app.buy.BuyFragment;
import com.lanrolin.activities.app.buy.DealerCarsFragment;
import com.lanrolin.activities.app.login.view.LoginActivity;
import com.lanrolin.activities.app.saved.SavedSearchesFragment;
import com.lanrolin.activities.app.search.SearchFragment;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.stub.server.ListingsServer;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

/**
 * The search results and a dealer's stock, from the app's start: home, used cars, the search form with the
 * postcode OX14 4ER, "update results". Nearest first that is the Ford Fiesta 1001 of Abingdon Motor Centre.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultsJobsTest {
    /**
     * The signed-in account used by the heart and save-search tests.
     */
    private static final String PRIYA = "priya.shah@example.com";

    /**
     * Robolectric keeps one class loader for every test, so the static bus would still hold the screens of the
     * tests before, and hand them this test's events. A new app process starts without them.
     */
    @Before
    public void aNewProcessHasNoBusSubscribers() throws Exception {
        // Every CompositeDisposable is disposed before the map is cleared, so old subscriptions
        // stop as well as being dropped.
        Map<Object, CompositeDisposable> subscriptions = field(RxBus.class, RxBus.class, "sSubscriptionsMap");
        for (CompositeDisposable subscription : subscriptions.values()) {
            subscription.dispose();
        }
        subscriptions.clear();
        ((SparseArray<?>) field(RxBus.class, RxBus.class, "sSubjectMap")).clear();
    }

    // ---------------------------------------------------------------- the list

    @Test
    public void theResultsShowFifteenAPageNearestFirstAndFollowThePageBarsTheSortAndAPull() throws Exception {
        // Signed out, with the fixed postcode; the first page holds fifteen vehicles.
        Fragment buy = results(start(null, null), "OX14 4ER");
        List<Long> first = shown(buy);
        assertEquals(15, first.size());
        assertTrue(texts(row(buy, 0)).containsAll(Arrays.asList("Ford Fiesta", "£9,495", "• 2018 (68) ",
                "• 31,250 Mileage", "• Petrol", "Within 1 mile - OX14 4ER")));
        // Item 1 is the page bar, whose last text starts "... of ", and the last adapter item
        // repeats the same bar texts.
        List<String> bar = texts(item(buy, 1));
        // The bar's texts are passed as the failure message, to show what was read.
        assertTrue(bar.toString(), bar.get(bar.size() - 1).startsWith("... of "));
        assertEquals(bar, texts(item(buy, list(buy).getAdapter().getItemCount() - 1)));

        // tvSecond moves to the next page, which shares no vehicle with the first.
        item(buy, 1).findViewById(R.id.tvSecond).performClick();
        AppHost.settle();
        List<Long> second = shown(buy);
        assertEquals(15, second.size());
        assertTrue(Collections.disjoint(first, second));

        // After LOWEST PRICE, the prices must equal a sorted copy of themselves.
        sortBy(buy, "LOWEST PRICE");
        List<Double> prices = new ArrayList<>();
        for (MotorsVehicle vehicle : vehicles(buy)) {
            prices.add(vehicle.getPrice());
        }
        List<Double> ascending = new ArrayList<>(prices);
        Collections.sort(ascending);
        assertEquals(ascending, prices);

        // The cheapest car's dealer takes 500 off; a pull on the list shows the new price.
        Object cheapest = vehicleRec(shown(buy).get(0));
        double price = field(cheapest, "price");
        setField(cheapest, "price", price - 500);
        try {
            pull(buy.getView().findViewById(R.id.swiperefresh));
            assertTrue(texts(row(buy, 0)).contains(String.format(Locale.UK, "£%,.0f", price - 500)));
        } finally {
            // Restoring in finally puts the record back even when the assertion fails.
            setField(cheapest, "price", price);
        }

        // From one price order straight to the other.
        sortBy(buy, "HIGHEST PRICE");
        prices.clear();
        for (MotorsVehicle vehicle : vehicles(buy)) {
            prices.add(vehicle.getPrice());
        }
        List<Double> descending = new ArrayList<>(prices);
        descending.sort(Collections.reverseOrder());
        assertEquals(descending, prices);
    }

    // ---------------------------------------------------------------- from a row

    @Test
    public void signedInTheHeartSavesTheVehicleOnTheAccountAndTakesItOffAgain() throws Exception {
        Fragment buy = results(start(PRIYA, "Vans4Work"), "OX14 4ER");

        // Signed in, the heart on the first row, vehicle 1001, adds it to the account's shortlist,
        // and a second click takes it off.
        row(buy, 0).findViewById(R.id.heart_iv).performClick();
        AppHost.settle();
        assertTrue(shortlistOf(PRIYA).contains(1001L));

        row(buy, 0).findViewById(R.id.heart_iv).performClick();
        AppHost.settle();
        assertFalse(shortlistOf(PRIYA).contains(1001L));
    }

    @Test
    public void signedOutTheHeartKeepsVehiclesOnThePhoneUpTo25() throws Exception {
        Activity home = start(null, null);
        Fragment buy = results(home, "OX14 4ER");
        // Fifteen hearts on page one and ten on page two make 25, shown on the menu badge.
        for (int i = 0; i < 15; i++) {
            row(buy, i).findViewById(R.id.heart_iv).performClick();
        }
        item(buy, 1).findViewById(R.id.tvSecond).performClick();
        AppHost.settle();
        for (int i = 0; i < 10; i++) {
            row(buy, i).findViewById(R.id.heart_iv).performClick();
        }
        assertEquals(Arrays.asList("25"), texts(AppHost.find(home, R.id.wishListMenu)));

        // The 26th heart opens ShortlistFullInfoDialog, leaves that heart unchecked and the count
        // at 25, while the heart before it stays checked.
        row(buy, 10).findViewById(R.id.heart_iv).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShortlistFullInfoDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(((HeartCheckbox) row(buy, 10).findViewById(R.id.heart)).isChecked());
        assertEquals(Arrays.asList("25"), texts(AppHost.find(home, R.id.wishListMenu)));
        assertTrue(((HeartCheckbox) row(buy, 9).findViewById(R.id.heart)).isChecked());
    }

    @Test
    public void aRowOpensItsHistoryCheckItsPriceHistoryAndItsVehicle() throws Exception {
        Activity home = start(null, null);
        Fragment buy = results(home, "OX14 4ER");
        // The row is found by id, so the test does not depend on where 1002 falls in the
        // nearest-first order.
        View focus = row(buy, shown(buy).indexOf(1002L));

        focus.findViewById(R.id.ivHistoryCheck).performClick();
        Dialog check = ShadowDialog.getLatestDialog();
        assertTrue(check instanceof HistoryCheckInfoDialog);
        assertTrue(texts(check.getWindow().getDecorView()).contains("History check passed"));
        check.dismiss();

        // The price-history dialog is read after 100 ms of main-looper time and holds both the
        // earlier and the current price.
        focus.findViewById(R.id.tvReduced).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog history = ShadowDialog.getLatestDialog();
        assertTrue(history instanceof ReducedPriceDialog);
        assertTrue(texts(history.getWindow().getDecorView()).containsAll(Arrays.asList("£13,995", "£12,995")));
        history.dismiss();

        // The row body opens the detail fragment, showing the vehicle's title and current price.
        focus.performClick();
        AppHost.settle();
        assertTrue(top(home) instanceof BuyDetailFragment);
        assertTrue(texts(top(home).getView()).containsAll(Arrays.asList("Ford Focus", "£12,995")));
    }

    // ---------------------------------------------------------------- saving the search

    @Test
    public void signedInSavingTheSearchPutsItOnTheAccountAndAmongTheSavedSearches() throws Exception {
        Activity home = start(PRIYA, "Vans4Work");
        Fragment buy = results(home, "OX14 4ER");

        // The star on item 0 opens SavedSearchDialog; signed in, the named search is stored on the
        // account and listed on the saved searches screen.
        saveSearchAs(buy, "Cars near Abingdon");
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(savedSearchesOf(PRIYA).contains("Cars near Abingdon"));
        AppHost.click(home, R.id.ivSaved);
        assertTrue(top(home) instanceof SavedSearchesFragment);
        assertTrue(texts(top(home).getView()).contains("Cars near Abingdon"));
    }

    @Test
    public void signedOutSavingTheSearchOpensTheLoginForm() throws Exception {
        Activity home = start(null, null);
        Fragment buy = results(home, "OX14 4ER");

        // Signed out, the same save starts LoginActivity for a result instead.
        saveSearchAs(buy, "Cars near Abingdon");
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    // ---------------------------------------------------------------- a dealer's stock

    @Test
    public void theVehiclesMoreCarsListItsDealersStockWithItsOwnSortAndHistoryChecks() throws Exception {
        Activity home = start(null, null);
        Fragment buy = results(home, "OX14 4ER");
        // Vehicle 1027 is looked up after sorting by lowest price, and its detail's btnMoreCars
        // opens the dealer's stock in flMain.
        sortBy(buy, "LOWEST PRICE");
        row(buy, shown(buy).indexOf(1027L)).performClick();
        AppHost.settle();

        AppHost.click(home, R.id.btnMoreCars);
        Fragment stock = top(home);
        assertTrue(stock instanceof DealerCarsFragment);
        assertTrue(texts(stock.getView()).contains("Bletchley Motors"));
        // The stock list has its own sort spinner: its three cars go from 1018, 1027, 1035 to
        // 1027, 1035, 1018 by price.
        assertEquals(Arrays.asList(1018L, 1027L, 1035L), shown(stock));
        // The first car's history-check dialog shows the message for a vehicle not yet checked.
        row(stock, 0).findViewById(R.id.ivHistoryCheck).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("We have been unable to check the history of this vehicle yet"));
        ShadowDialog.getLatestDialog().dismiss();
        sortBy(stock, "LOWEST PRICE");
        assertEquals(Arrays.asList(1027L, 1035L, 1018L), shown(stock));
    }

    @Test
    public void theMapOpensTheDealersStockWhichPagesThroughItsOwnCars() throws Exception {
        // Bletchley Motors (510) takes 13 more cars into stock: 16 in all, two pages.
        AppHost.startServer();
        // Picks up to 13 unsold records with type 1 from other dealers, in the map's iteration
        // order.
        List<Object> moved = new ArrayList<>();
        Map<Long, ?> vehicles = field(store(), "vehicles");
        for (Object vehicle : vehicles.values()) {
            if ((int) field(vehicle, "type") == 1 && (long) field(vehicle, "dealer") != 510L && !(boolean) field(vehicle, "sold") && moved.size() < 13) {
                moved.add(vehicle);
            }
        }
        // Each moved record's old dealer is kept at the same index, so the finally block can put
        // each one back.
        List<Long> dealers = new ArrayList<>();
        for (Object vehicle : moved) {
            dealers.add(field(vehicle, "dealer"));
            setField(vehicle, "dealer", 510L);
        }
        try {
            Activity home = start(null, null);
            Fragment buy = results(home, "OX14 4ER");
            sortBy(buy, "LOWEST PRICE");
            row(buy, shown(buy).indexOf(1027L)).performClick();
            AppHost.settle();
            AppHost.click(home, R.id.btnViewMap);
            Activity map = AppHost.next();
            AppHost.click(map, R.id.btnDealerCars);
            // The map activity finishes with a result, which home receives against the map's own
            // intent.
            shadowOf(home).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
            AppHost.settle();
            Fragment stock = top(home);
            assertTrue(stock instanceof DealerCarsFragment);
            List<Long> first = shown(stock);
            // With the dealer's own three cars that makes 16, so the first page holds 15.
            assertEquals(15, first.size());

            // Here the page bar is taken two items from the end; its tvSecond opens page two with
            // the one remaining car, which was not on page one and belongs to dealer 510.
            item(stock, list(stock).getAdapter().getItemCount() - 2).findViewById(R.id.tvSecond).performClick();
            AppHost.settle();
            assertEquals(1, shown(stock).size());
            assertFalse(first.contains(shown(stock).get(0)));
            assertEquals(Long.valueOf(510L), vehicles(stock).get(0).getDealer().getId());
        } finally {
            for (int i = 0; i < moved.size(); i++) {
                setField(moved.get(i), "dealer", dealers.get(i));
            }
        }
    }

    // ---------------------------------------------------------------- tablet

    @Test
    @Config(qualifiers = "xlarge-land")
    public void onATabletInLandscapeTheSearchFormSitsBesideTheListAndUpdatesIt() throws Exception {
        Activity home = start(null, null);
        AppHost.click(home, R.id.tvUsedVans);
        Fragment buy = top(home);
        assertTrue(buy instanceof BuyFragment);
        // On an xlarge landscape screen, the used vans path shows BuyFragment with a
        // SearchFragment in its own child flMain, beside the list.
        assertTrue(buy.getChildFragmentManager().findFragmentById(R.id.flMain) instanceof SearchFragment);
        View transit = row(buy, shown(buy).indexOf(1037L));
        // Before any postcode is given, vehicle 1037 shows a VAT-inclusive price and no distance
        // text.
        assertTrue(texts(transit).containsAll(Arrays.asList("Inc VAT", "£15,995")));
        assertFalse(texts(transit).toString().contains("mile"));

        ((EditText) buy.getView().findViewById(R.id.etPostCode)).setText("OX11 7HJ");
        AppHost.settle();
        // Updating from the side form reloads the list in place, and its first row is then within
        // a mile of the new postcode.
        buy.getView().findViewById(R.id.tvUpdateResult).performClick();
        AppHost.settle();
        assertTrue(texts(row(buy, 0)).contains("Within 1 mile - OX11 7HJ"));
    }

    // ---------------------------------------------------------------- faults the jobs rest on

    @Test
    public void aRecreatedScreenKeepsThePageItShowed() throws Exception {
        Activity home = start(null, null);
        Fragment buy = results(home, "OX14 4ER");
        item(buy, 1).findViewById(R.id.tvSecond).performClick();
        AppHost.settle();
        List<Long> second = shown(buy);

        // A one-element array lets the callback hand out the activity that recreate creates.
        Activity[] recreated = new Activity[1];
        home.getApplication().registerActivityLifecycleCallbacks(new Created(recreated));
        // recreate builds a new activity, and its flMain fragment must list the same second page.
        home.recreate();
        AppHost.settle();
        assertNotNull(recreated[0]);
        assertEquals(second, shown(top(recreated[0])));
    }

    // ---------------------------------------------------------------- the way there

    /** Starts the app: skips the intro, then signs in through the login form, or skips it without an email. */
    private static Activity start(String email, String password) throws Exception {
        AppHost.startServer();
        return AppHost.home(email, password);
    }

    /** Home, used cars, the search form with this postcode, "update results": the results screen. */
    private static Fragment results(Activity home, String postcode) throws Exception {
        AppHost.click(home, R.id.tvUsedCars);
        Activity search = AppHost.next();
        ((EditText) AppHost.find(search, R.id.etPostCode)).setText(postcode);
        AppHost.settle();
        AppHost.click(search, R.id.tvUpdateResult);
        // The search activity's result is delivered to home, with the search's own intent as the
        // request.
        shadowOf(home).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        AppHost.settle();
        return top(home);
    }

    private static void saveSearchAs(Fragment buy, String name) throws Exception {
        item(buy, 0).findViewById(R.id.star).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SavedSearchDialog);
        ((EditText) dialog.findViewById(R.id.etPostCode)).setText(name);
        dialog.findViewById(R.id.btnOk).performClick();
        AppHost.settle();
    }

    /** Opens the sort spinner of a list and picks an entry. */
    private static void sortBy(Fragment list, String label) throws Exception {
        // The spinner sits in item 0 of the list, so item scrolls to the top first.
        Spinner spinner = item(list, 0).findViewById(R.id.spSort);
        spinner.performClick();
        // Every entry is compared with the label: the last match is selected, and an unknown label
        // selects nothing before the settle.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(label)) {
                spinner.setSelection(i, false);
            }
        }
        AppHost.settle();
    }

    /**
     * Drags the list down by 800 pixels and lets go. The spinner settles with a view animation, which ends
     * as frames are drawn: these draws stand in for the display's.
     */
    private static void pull(View refresh) throws Exception {
        // Real view animations let the refresh spinner finish; they are switched off again in
        // finally so that later tests run with the default.
        ShadowView.setUseRealViewAnimations(true);
        try {
            long t = SystemClock.uptimeMillis();
            float x = refresh.getWidth() / 2f;
            // The touch goes down 10 pixels from the top at mid-width, moves 40 pixels every 10 ms
            // for 20 steps to y 810, and lifts at 300 ms: a drag of 800 pixels.
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
            for (int i = 1; i <= 20; i++) {
                refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 40, 0));
            }
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, 810, 0));
            View root = refresh.getRootView();
            // One bitmap of the root's size is reused as the canvas for every frame.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // mAttachInfo is declared by View, not by the root's own class, so the three-argument
            // field names View as the declaring type.
            Object attachInfo = field(root, View.class, "mAttachInfo");
            for (int i = 0; i < 20; i++) {
                // Twenty rounds each advance the main looper 50 ms, 1000 ms in all, stamp that
                // time as the drawing time and draw, so each frame's animation sees the clock
                // move.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
                root.draw(new Canvas(bitmap));
            }
        } finally {
            ShadowView.setUseRealViewAnimations(false);
        }
        AppHost.settle();
    }

    // ---------------------------------------------------------------- what the screen shows

    private static Fragment top(Activity activity) {
        return ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.flMain);
    }

    private static RecyclerView list(Fragment list) {
        // The results and the stock fragments both hold their list under ervBuyCars.
        return ((EasyRecyclerView) list.getView().findViewById(R.id.ervBuyCars)).getRecyclerView();
    }

    @SuppressWarnings("unchecked")
    private static List<MotorsVehicle> vehicles(Fragment list) {
        // getAllData lists only the vehicles, without the header items.
        return ((RecyclerArrayAdapter<MotorsVehicle>) list(list).getAdapter()).getAllData();
    }

    /** The ids of the listed vehicles, in order. */
    private static List<Long> shown(Fragment list) {
        List<Long> ids = new ArrayList<>();
        for (MotorsVehicle vehicle : vehicles(list)) {
            ids.add(vehicle.getVehicleId());
        }
        return ids;
    }

    /** Scrolls the list to an adapter position (headers first) and returns the row there. */
    private static View item(Fragment list, int position) {
        list(list).scrollToPosition(position);
        // The 100 ms idle lets the scroll lay out the row, since findViewHolderForAdapterPosition
        // gives null for a position not laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of the listed vehicle at this index. */
    private static View row(Fragment list, int index) {
        // The header count turns a vehicle index into an adapter position; with two headers, for
        // example, vehicle 0 is at position 2.
        return item(list, index + ((RecyclerArrayAdapter<?>) list(list).getAdapter()).getHeaderCount());
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only shown, non-empty TextViews count, and a hidden ViewGroup's children are skipped, so
        // text in hidden parts of a row is left out.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Stores the latest activity created into the shared array; the other callbacks do nothing.
     */
    private static final class Created implements Application.ActivityLifecycleCallbacks {
        private final Activity[] created;

        Created(Activity[] created) {
            this.created = created;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
            created[0] = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    // ---------------------------------------------------------------- what the stand-in holds

    private static Object store() throws Exception {
        // The store is a static field of ListingsServer, so the class is passed both as the object
        // and as the declaring type.
        return field(ListingsServer.class, ListingsServer.class, "store");
    }

    private static Object vehicleRec(long id) throws Exception {
        Map<Long, ?> vehicles = field(store(), store().getClass(), "vehicles");
        // The id is boxed to Long for the map lookup, and an unknown id gives null.
        return vehicles.get(id);
    }

    private static Object account(String email) throws Exception {
        Object accounts = field(store(), store().getClass(), "accounts");
        // The accounts holder keeps its list in its own field, also named accounts.
        for (Object account : (List<?>) field(accounts, accounts.getClass(), "accounts")) {
            if (email.equals(field(account, account.getClass(), "email"))) {
                return account;
            }
        }
        // Returns null when no account has this email.
        return null;
    }

    private static List<Long> shortlistOf(String email) throws Exception {
        Object account = account(email);
        return field(account, account.getClass(), "shortlist");
    }

    private static List<String> savedSearchesOf(String email) throws Exception {
        Object account = account(email);
        List<String> names = new ArrayList<>();
        for (Object search : (List<?>) field(account, account.getClass(), "searches")) {
            names.add(field(search, search.getClass(), "name"));
        }
        return names;
    }

    private static <T> T field(Object from, String name) throws Exception {
        // Uses the runtime class, so only fields declared there are found.
        return field(from, from.getClass(), name);
    }

    /** A field declared by type (a static one when from is a class). */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object from, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // A Class argument reads a static field, with null passed as the instance.
        return (T) field.get(from instanceof Class ? null : from);
    }

    private static void setField(Object to, String name, Object value) throws Exception {
        // As with the two-argument field, only fields declared by the object's own class are
        // reached.
        Field field = to.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(to, value);
    }
}
