/*
 * Robolectric tests that start the whole app, skip past the intro and sign-in to the home screen,
 * and open the search screen for cars or vans from the intent a home row starts. Each test reads
 * the live result count, changes one filter through the drawer pages, and checks that the count
 * shrinks, that the page's badge shows, and that the choice is still shown when the page reopens.
 * The shared helpers find views by their visible text and scroll lists when needed. They also draw
 * frames so the drawer can slide, and they call AppHost.settle after each action before anything
 * is read. `home` is reached once per test instance and reused, while `controller` always holds
 * the latest search screen, which the @After method tears down.
 */
package com.lanrolin.activities.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nasimxon.components.custom_ui.SearchResultEmptyDialog;
import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.google.android.material.tabs.TabLayout;
import com.lanrolin.activities.AppHost;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.buy.BuyFragment;
import com.lanrolin.activities.app.main.MainActivity;
import com.lanrolin.activities.app.search.SearchActivity;
import com.lanrolin.activities.filter.ChargeTime;
import com.lanrolin.activities.filter.Co2EmissionOption;
import com.lanrolin.activities.filter.MaxTowingBraked;
import com.lanrolin.activities.filter.TankRangeOption;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The refine-search screen and its filter pages, run from the start: home -> used cars / used vans.
 * Each filter choice must reach the search sent to the listings stand-in, which answers with a
 * smaller count.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /**
     * The home activity, null until the first openSearch call in a test, which does the launch and
     * the skips; later calls in the same test reuse it. JUnit makes a new instance for each test,
     * so each test launches the app anew.
     */
    private Activity home;
    private ActivityController<SearchActivity> controller;

    /** The bus is static: a screen left running would still answer the next test's events. */
    @After
    public void closeTheSearchScreen() {
        // Skips tests that opened no search screen and screens that closeSearch already destroyed,
        // so the lifecycle is not run down twice.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    // ------------------------------------------------------------------ the search form

    @Test
    public void aPostcodeIsCheckedAndADistanceAroundItNarrowsTheCount() throws Exception {
        SearchActivity search = openSearch(R.id.tvUsedCars);
        // The unfiltered count, kept as the baseline that the later counts are compared to.
        int all = count(search);

        // "12345" is not in postcode shape, so the field shows an error; a valid postcode clears
        // it but leaves the count unchanged, because only a distance around it narrows the search.
        EditText postcode = typePostcode(search, "12345");
        assertNotNull(postcode.getError());
        typePostcode(search, "OX14 4ER");
        assertNull(postcode.getError());
        assertEquals(all, count(search));

        pick(search, R.id.spDistance, "Within 10 miles");
        assertNarrowed(all, count(search));
    }

    /**
     * Two filters on two different pages should light two badges, set the active-filter count to
     * "2", and leave the untouched body-style badge hidden.
     */
    @Test
    public void badgesCountTheActiveFiltersAndResetAllClearsThem() throws Exception {
        SearchActivity search = openSearch(R.id.tvUsedCars);
        int all = count(search);
        openPage(search, R.id.llBudget);
        pick(search, R.id.spMaxPrice, "£ 10,000");
        openPage(search, R.id.llColours);
        tapRow(search, "Red");
        closePage(search);

        assertEquals(View.VISIBLE, search.findViewById(R.id.ivBudgetSign).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ivColoursSign).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.ivBodyStyleSign).getVisibility());
        assertEquals("2", text(search, R.id.tvMessageCount));
        assertEquals("Filters Active", text(search, R.id.tvFilterActive));

        // Reset must bring back the baseline count and hide the badges, and the active-filter
        // count must fall back to "0".
        AppHost.click(search, R.id.tvReset);
        assertEquals(all, count(search));
        assertEquals(View.GONE, search.findViewById(R.id.ivBudgetSign).getVisibility());
        assertEquals("0", text(search, R.id.tvMessageCount));
    }

    @Test
    public void updateResultsReturnsToTheResultsScreenWithOnlyTheMatchingVehicles() throws Exception {
        SearchActivity search = openSearch(R.id.tvUsedCars);
        typePostcode(search, "OX14 4ER");
        openPage(search, R.id.llBudget);
        pick(search, R.id.spMaxPrice, "£ 10,000");
        closePage(search);

        // With a non-empty result, Update finishes the screen with result code 1000.
        AppHost.click(search, R.id.tvUpdateResult);
        assertTrue(search.isFinishing());
        assertEquals(1000, shadowOf(search).getResultCode());
        // The search screen was built from the intent that home started, so receiveResult can
        // match it to home's request and hand the result to home as the system would.
        shadowOf(home).receiveResult(search.getIntent(), 1000, shadowOf(search).getResultIntent());
        AppHost.settle();

        // Home should now show the buy list in flMain, filtered to the £10,000 limit: Fiesta is
        // expected there and Focus is not.
        assertTrue(((MainActivity) home).getSupportFragmentManager().findFragmentById(R.id.flMain) instanceof BuyFragment);
        String shown = String.join("|", AppHost.texts(home));
        assertTrue(shown, shown.contains("Fiesta"));
        assertFalse(shown, shown.contains("Focus"));
    }

    /**
     * The car filter must persist through the screen's stop under the "car_sd" preference as JSON,
     * stay apart from the van search, and return when cars are opened again.
     */
    @Test
    public void carAndVanSearchesAreKeptApartAndSavedWhenTheScreenStops() throws Exception {
        SearchActivity cars = openSearch(R.id.tvUsedCars);
        int allCars = count(cars);
        openPage(cars, R.id.llBudget);
        pick(cars, R.id.spMaxPrice, "£ 10,000");
        closePage(cars);
        int cheapCars = count(cars);
        // closeSearch runs the full teardown, and that is when the preference write asserted on
        // the next line has to happen.
        closeSearch();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getString("car_sd", "").contains("\"MaxPrice\":10000"));

        SearchActivity vans = openSearch(R.id.tvUsedVans);
        assertEquals("Search vans", text(vans, R.id.title));
        // The van count must differ from both car counts and the budget badge must stay hidden,
        // showing the van search did not inherit the car filter.
        assertTrue(count(vans) > 0 && count(vans) != allCars && count(vans) != cheapCars);
        assertEquals(View.GONE, vans.findViewById(R.id.ivBudgetSign).getVisibility());
        closeSearch();

        cars = openSearch(R.id.tvUsedCars);
        assertEquals("Search cars", text(cars, R.id.title));
        // The reopened car screen must come back with the saved £10,000 limit already applied.
        assertEquals(cheapCars, count(cars));
        assertEquals(View.VISIBLE, cars.findViewById(R.id.ivBudgetSign).getVisibility());
    }

    /**
     * A £500 limit near the postcode leaves zero results, so Update opens the empty-result dialog
     * instead of finishing the screen.
     */
    @Test
    public void anEmptyResultOffersTheEmptyResultDialogWhoseResetBringsTheResultsBack() throws Exception {
        SearchActivity search = openSearch(R.id.tvUsedCars);
        int all = count(search);
        typePostcode(search, "OX14 4ER");
        openPage(search, R.id.llBudget);
        pick(search, R.id.spMaxPrice, "£ 500");
        closePage(search);
        assertEquals(0, count(search));

        AppHost.click(search, R.id.tvUpdateResult);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SearchResultEmptyDialog);
        assertTrue(dialog.isShowing());
        assertFalse(search.isFinishing());

        // The reset button's id comes from the components library's R, not the app's, because the
        // dialog's layout lives there.
        dialog.findViewById(com.example.nasimxon.components.R.id.btnReset).performClick();
        AppHost.settle();
        assertFalse(dialog.isShowing());
        assertEquals(all, count(search));
    }

    // ------------------------------------------------------------------ the filter pages

    @Test
    public void makeModelAndTrimPagesNarrowTheSearchAndShowTheChoiceWhenReopened() throws Exception {
        SearchActivity search = openSearch(R.id.tvUsedCars);
        int all = count(search);
        openPage(search, R.id.llMakeModel);
        tapRow(search, "Ford");
        int ford = count(search);
        assertNarrowed(all, ford);

        tab(search, 1);
        tapRow(search, "Focus");
        int focus = count(search);
        assertNarrowed(ford, focus);

        tab(search, 2);
        tapRow(search, "ST-Line");
        assertNarrowed(focus, count(search));

        closePage(search);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ivMakeModelSign).getVisibility());
        openPage(search, R.id.llMakeModel);
        // Ford must show as chosen on the first tab when the page reopens.
        assertTrue(chosen(search, "Ford"));
    }

    @Test
    public void budgetPageNarrowsThePriceAndShowsItWhenReopened() throws Exception {
        SearchActivity search = openSearch(R.id.tvUsedCars);
        int all = count(search);
        openPage(search, R.id.llBudget);
        // Minimum first and then maximum, so the second pick is checked against the
        // already-narrowed count.
        pick(search, R.id.spMinPrice, "£ 10,000");
        int fromTen = count(search);
        assertNarrowed(all, fromTen);
        pick(search, R.id.spMaxPrice, "£ 15,000");
        assertNarrowed(fromTen, count(search));

        closePage(search);
        openPage(search, R.id.llBudget);
        assertEquals("£ 10,000", selected(search, R.id.spMinPrice));
        assertEquals("£ 15,000", selected(search, R.id.spMaxPrice));
    }

    @Test
    public void ageAndMileagePageNarrowsTheSearchAndShowsItWhenReopened() throws Exception {
        SearchActivity search = openSearch(R.id.tvUsedCars);
        int all = count(search);
        openPage(search, R.id.llAgeMileage);
        pick(search, R.id.spMileage, "Up to 30,000 miles");
        int lowMileage = count(search);
        assertNarrowed(all, lowMileage);
        // Over 10 years old together with the low-mileage limit leaves nothing, and Up to 6 years
        // old must then narrow the low-mileage count.
        pick(search, R.id.spAge, "Over 10 years old");
        assertEquals(0, count(search));
        pick(search, R.id.spAge, "Up to 6 years old");
        assertNarrowed(lowMileage, count(search));
        // The view with id spPreRegistered is clicked and later read as a CheckBox, and with it
        // checked exactly one vehicle remains.
        check(search, R.id.spPreRegistered);
        assertEquals(1, count(search));

        closePage(search);
        openPage(search, R.id.llAgeMileage);
        assertEquals("Up to 6 years old", selected(search, R.id.spAge));
        assertEquals("Up to 30,000 miles", selected(search, R.id.spMileage));
        assertTrue(((CheckBox) AppHost.find(search, R.id.spPreRegistered)).isChecked());
    }

    @Test
    public void bodyStyleAndColourPagesNarrowTheSearchAndShowTheChoiceWhenReopened() throws Exception {
        SearchActivity search = openSearch(R.id.tvUsedCars);
        int all = count(search);
        // openPage closes the open drawer first, so going from the body-style page straight to the
        // colours page needs no explicit close.
        openPage(search, R.id.llBodySytle);
        tapRow(search, "Hatchback");
        int hatchbacks = count(search);
        assertNarrowed(all, hatchbacks);
        openPage(search, R.id.llColours);
        tapRow(search, "Red");
        assertNarrowed(hatchbacks, count(search));

        openPage(search, R.id.llBodySytle);
        assertTrue(chosen(search, "Hatchback"));
        openPage(search, R.id.llColours);
        assertTrue(chosen(search, "Red"));
    }

    @Test
    public void engineSizePageNarrowsTheSearchAndShowsItWhenReopened() throws Exception {
        SearchActivity search = openSearch(R.id.tvUsedCars);
        int all = count(search);
        openPage(search, R.id.llEngineSize);
        pick(search, R.id.spMin, "1.5L");
        int fromOneAndAHalf = count(search);
        assertNarrowed(all, fromOneAndAHalf);
        pick(search, R.id.spMax, "2L");
        assertNarrowed(fromOneAndAHalf, count(search));

        closePage(search);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ivEngineSizeSign).getVisibility());
        openPage(search, R.id.llEngineSize);
        assertEquals("1.5L", selected(search, R.id.spMin));
        assertEquals("2L", selected(search, R.id.spMax));
        // Reset is tapped while the engine-size page is still open and must still restore the
        // baseline.
        AppHost.click(search, R.id.tvReset);
        assertEquals(all, count(search));
    }

    @Test
    public void evAndHybridPageNarrowsByRangeAndByEachChargeTime() throws Exception {
        SearchActivity search = openSearch(R.id.tvUsedCars);
        int all = count(search);
        // The EV, keyword, more-options, performance, running-cost, towing, history and list rows
        // are revealed by Advanced options, so those tests tap it before opening their page.
        advancedOptions(search);
        openPage(search, R.id.llEvHybridOptions);
        pick(search, R.id.spBatteryRange, "At least 150 miles");
        int longRange = count(search);
        assertNarrowed(all, longRange);
        pick(search, R.id.spFastChargeTime, "Under 60 minutes");
        int underHour = count(search);
        assertNarrowed(longRange, underHour);
        // Under 45 minutes has to be stricter than Under 60, so it must narrow the count left by
        // the under-an-hour choice.
        pick(search, R.id.spFastChargeTime, "Under 45 minutes");
        assertNarrowed(underHour, count(search));

        closePage(search);
        openPage(search, R.id.llEvHybridOptions);
        assertEquals("Under 45 minutes", selected(search, R.id.spFastChargeTime));
    }

    @Test
    public void keywordsAddedWithTheButtonOrTheSendKeyNarrowTheSearch() throws Exception {
        SearchActivity search = openSearch(R.id.tvUsedCars);
        int all = count(search);
        advancedOptions(search);
        openPage(search, R.id.llKeywords);
        EditText keyword = (EditText) AppHost.find(search, R.id.editKeyword);
        keyword.setText("sat nav");
        AppHost.click(search, R.id.btnAdd);
        int satNav = count(search);
        assertNarrowed(all, satNav);

        keyword.setText("heated seats");
        // onEditorAction with IME_ACTION_SEND goes through the field's editor-action listener the
        // way the keyboard's send key would, so the second keyword is added without the button.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppHost.settle();
        assertNarrowed(satNav, count(search));

        closePage(search);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ivKeyboardSign).getVisibility());
        openPage(search, R.id.llKeywords);
        List<String> shown = AppHost.texts(search);
        // Both keywords must appear on the reopened page, so adding the second did not replace the
        // first.
        assertTrue(shown.toString(), shown.contains("sat nav") && shown.contains("heated seats"));
    }

    @Test
    public void moreOptionsPageNarrowsBySellerAndByReducedPrice() throws Exception {
        SearchActivity search = openSearch(R.id.tvUsedCars);
        int all = count(search);
        advancedOptions(search);
        openPage(search, R.id.llMoreOptions);
        tapRow(search, "Price Reduced");
        int reduced = count(search);
        assertNarrowed(all, reduced);
        // Price-reduced vehicles from private sellers: the expected count is zero.
        AppHost.click(search, R.id.btnPrivate);
        assertEquals(0, count(search));

        closePage(search);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ivMoreOptionsSign).getVisibility());
        openPage(search, R.id.llMoreOptions);
        assertTrue(AppHost.find(search, R.id.btnPrivate).isSelected());
        // Switching back to the dealer button must restore the reduced-price count, and Price
        // Reduced must still be chosen, so the seller choice changes only itself.
        AppHost.click(search, R.id.btnSellers);
        assertEquals(reduced, count(search));
        assertTrue(chosen(search, "Price Reduced"));
    }

    @Test
    public void performancePageNarrowsBySpeedAndByTankRangeAndShowsThemWhenReopened() throws Exception {
        SearchActivity search = openSearch(R.id.tvUsedCars);
        int all = count(search);
        advancedOptions(search);
        openPage(search, R.id.llPerformance);
        pick(search, R.id.spSpeed, "120 mph and above");
        int fast = count(search);
        assertNarrowed(all, fast);
        pick(search, R.id.spTank, "600 miles and above per tank");
        assertNarrowed(fast, count(search));

        closePage(search);
        openPage(search, R.id.llPerformance);
        assertEquals("120 mph and above", selected(search, R.id.spSpeed));
        assertEquals("600 miles and above per tank", selected(search, R.id.spTank));
    }

    @Test
    public void runningCostsPageNarrowsTheSearchAndShowsItWhenReopened() throws Exception {
        SearchActivity search = openSearch(R.id.tvUsedCars);
        int all = count(search);
        advancedOptions(search);
        openPage(search, R.id.llRunningCost);
        pick(search, R.id.spInsuranceGroup, "Insurance group 20 or lower");
        int cheapInsurance = count(search);
        assertNarrowed(all, cheapInsurance);
        pick(search, R.id.spEmissions, "Up to 100 g/km CO2");
        assertNarrowed(cheapInsurance, count(search));

        closePage(search);
        openPage(search, R.id.llRunningCost);
        assertEquals("Insurance group 20 or lower", selected(search, R.id.spInsuranceGroup));
        assertEquals("Up to 100 g/km CO2", selected(search, R.id.spEmissions));
    }

    @Test
    public void towingPageNarrowsTheSearchAndAnyClearsItsBadge() throws Exception {
        SearchActivity search = openSearch(R.id.tvUsedCars);
        int all = count(search);
        advancedOptions(search);
        openPage(search, R.id.llTowingWeight);
        pick(search, R.id.spTowingWeightBrakMax, "At least 1500 kg");
        assertNarrowed(all, count(search));
        closePage(search);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ivTowingWeightSign).getVisibility());

        openPage(search, R.id.llTowingWeight);
        assertEquals("At least 1500 kg", selected(search, R.id.spTowingWeightBrakMax));
        // The "Any" entry must behave as no filter: the count returns to the baseline and the
        // badge hides after the page closes.
        pick(search, R.id.spTowingWeightBrakMax, "Max Towing Braked (Any)");
        assertEquals(all, count(search));
        closePage(search);
        assertEquals(View.GONE, search.findViewById(R.id.ivTowingWeightSign).getVisibility());
    }

    @Test
    public void vehicleHistoryPageExcludesVehiclesAndShowsItWhenReopened() throws Exception {
        SearchActivity search = openSearch(R.id.tvUsedCars);
        int all = count(search);
        advancedOptions(search);
        openPage(search, R.id.llHistory);
        check(search, R.id.chbExcludeImports);
        int noImports = count(search);
        assertNarrowed(all, noImports);
        check(search, R.id.chbExcludeCategoryND);
        assertNarrowed(noImports, count(search));

        closePage(search);
        openPage(search, R.id.llHistory);
        assertTrue(((CheckBox) AppHost.find(search, R.id.chbExcludeImports)).isChecked());
        assertTrue(((CheckBox) AppHost.find(search, R.id.chbExcludeCategoryND)).isChecked());
    }

    @Test
    public void eachListPageNarrowsTheSearchAndShowsTheChoiceWhenReopened() throws Exception {
        SearchActivity search = openSearch(R.id.tvUsedCars);
        advancedOptions(search);
        int before = count(search);
        // Rows and choices are parallel arrays, so index i pairs a page with the label tapped on
        // it; "5" appears twice because the doors and seats pages each have their own list.
        int[] rows = {R.id.llFuelType, R.id.llTransmission, R.id.llNumberOfDoors, R.id.llNumberOfSeats, R.id.llSafetyRatings};
        String[] choices = {"Petrol", "Manual", "5", "5", "5 Star"};
        for (int i = 0; i < rows.length; i++) {
            openPage(search, rows[i]);
            tapRow(search, choices[i]);
            assertNarrowed(before, count(search));
            // `before` moves forward after each page, so every filter must narrow what all the
            // earlier ones left.
            before = count(search);
        }
        for (int i = 0; i < rows.length; i++) {
            openPage(search, rows[i]);
            assertTrue(choices[i], chosen(search, choices[i]));
        }
    }

    // ------------------------------------------------------------------ what the pages rest on

    @Test
    public void filterOptionsTurnLabelsIntoCodesAndCodesBackIntoPositions() {
        // An unknown label maps to the code "*", and an unknown code maps to position 0. The label
        // "Under 45 minutes" comes back at position 2, and the "Any" towing label comes back at
        // position 0.
        assertEquals("600+", TankRangeOption.codeForLabel("600 miles and above per tank"));
        assertEquals("*", TankRangeOption.codeForLabel("no such label"));
        assertEquals(Arrays.asList(TankRangeOption.values()).indexOf(TankRangeOption.TANK_RANGE_600), TankRangeOption.indexOfCode("600+"));
        assertEquals(0, Co2EmissionOption.indexOfCode("no such code"));
        assertEquals(2, ChargeTime.indexOfCode(ChargeTime.codeForLabel("Under 45 minutes")));
        assertEquals(0, MaxTowingBraked.indexOfCode(MaxTowingBraked.codeForLabel("Max Towing Braked (Any)")));
    }

    @Test
    public void choiceItemsAreEqualByNameAndSurviveAParcel() {
        // Value, selected, models and trims are all set so the test can show equality ignores
        // them, while the parcel still carries every one of them.
        ChoiceItem ford = new ChoiceItem("Ford");
        ford.setValue(5);
        ford.setSelected(true);
        ford.setModels(new ArrayList<>(Arrays.asList("Focus")));
        ford.setTrims(new ArrayList<>(Arrays.asList("ST-Line")));
        // Equality and hashCode go by name alone: a bare "Ford" equals the filled-in one, and
        // "Audi" does not.
        assertEquals(ford, new ChoiceItem("Ford"));
        assertEquals(ford.hashCode(), new ChoiceItem("Ford").hashCode());
        assertNotEquals(ford, new ChoiceItem("Audi"));

        Parcel parcel = Parcel.obtain();
        ford.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at its end, so it is rewound to 0 before CREATOR
        // reads the fields back in the order they were written.
        parcel.setDataPosition(0);
        ChoiceItem back = ChoiceItem.CREATOR.createFromParcel(parcel);
        assertEquals("Ford", back.getName());
        assertEquals(5, back.getValue());
        assertTrue(back.isSelected());
        assertEquals(Arrays.asList("Focus"), back.getModels());
        assertEquals(Arrays.asList("ST-Line"), back.getTrims());
    }

    // ------------------------------------------------------------------ helpers

    /** From the start (intro and sign-in skipped) to the home screen, then a tap on a home row. */
    private SearchActivity openSearch(int homeRow) throws Exception {
        // Launch, skip and home lookup happen only on the first call of a test.
        if (home == null) {
            AppHost.startServer();
            AppHost.launch();
            Activity login = AppHost.next();
            // The same skip id is tapped twice on one activity, passing the two steps the javadoc
            // names.
            AppHost.click(login, R.id.tvSkip);
            AppHost.click(login, R.id.tvSkip);
            home = AppHost.next();
        }
        AppHost.click(home, homeRow);
        // Robolectric records the started intent without launching it, so the screen is built here
        // from that intent; its extras are what choose cars or vans.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup runs create, start, resume and the first layout, which gives the window the size
        // that frames() needs.
        controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        AppHost.settle();
        return controller.get();
    }

    /** Close, then the rest of the screen's life as Android runs it after finish(). */
    private void closeSearch() throws Exception {
        // Close finishes the screen, but Robolectric does not run the lifecycle after finish, so
        // the controller runs it here.
        AppHost.click(controller.get(), R.id.close);
        controller.pause().stop().destroy();
        AppHost.settle();
    }

    private static EditText typePostcode(Activity search, String postcode) throws Exception {
        EditText field = (EditText) AppHost.find(search, R.id.etPostCode);
        field.setText(postcode);
        AppHost.settle();
        // The field is returned so callers can read its error after the text change.
        return field;
    }

    private static void advancedOptions(Activity search) throws Exception {
        AppHost.click(search, R.id.tvAdvancedOptions);
    }

    /** Taps a row of the form; the page slides in with the drawer. */
    private static void openPage(Activity search, int row) throws Exception {
        // If a page is already open in the drawer, it is closed first so the click reaches the
        // form row behind it.
        if (((androidx.drawerlayout.widget.DrawerLayout) search.findViewById(R.id.drawer_layout)).isDrawerOpen(android.view.Gravity.START)) {
            closePage(search);
        }
        AppHost.click(search, row);
        frames(search);
    }

    private static void closePage(Activity search) throws Exception {
        // Back closes the open drawer page, and the frames let the slide finish before anything is
        // read.
        search.onBackPressed();
        frames(search);
    }

    /** Robolectric draws no frames by itself, and the drawer slides only while frames are drawn. */
    private static void frames(Activity activity) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the laid-out window; a window of zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Sixty steps of 16 ms advance the clock by 960 ms, with a draw after each step so
        // frame-driven animations move on.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(new Canvas(bitmap));
        }
        AppHost.settle();
    }

    private static void tab(Activity search, int position) throws Exception {
        ((TabLayout) AppHost.find(search, R.id.tabLayout)).getTabAt(position).select();
        frames(search);
    }

    private static void pick(Activity activity, int spinnerId, String label) throws Exception {
        Spinner spinner = (Spinner) AppHost.find(activity, spinnerId);
        // Opening the dropdown first mirrors a user's tap before the choice is made.
        spinner.performClick();
        int position = -1;
        // Items are matched by toString against the label; the loop does not stop early, so if a
        // label appears twice the last position is chosen.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(label)) {
                position = i;
            }
        }
        // The label is the failure message, so a missing option names itself.
        assertTrue(label, position >= 0);
        // setSelection fires the spinner's item listener, and settle lets the new count arrive
        // before it is read.
        spinner.setSelection(position);
        AppHost.settle();
    }

    private static String selected(Activity activity, int spinnerId) {
        return ((Spinner) AppHost.find(activity, spinnerId)).getSelectedItem().toString();
    }

    private static void check(Activity activity, int checkBoxId) throws Exception {
        AppHost.click(activity, checkBoxId);
    }

    /** The list row (a RecyclerView item) that shows this text, on top. */
    private static View row(Activity activity, String text) {
        // The text has to sit inside a RecyclerView; otherwise the climb passes the window's root
        // view and the cast fails.
        View view = shown(activity, text);
        // The climb stops at the direct child of the list, the item view whose click the adapter
        // handles.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Whether the row showing this text is shown as chosen (selected, or white on the highlight). */
    private static boolean chosen(Activity activity, String text) {
        TextView label = (TextView) shown(activity, text);
        // White text is one way a row shows it is chosen.
        if (label.getCurrentTextColor() == Color.WHITE) {
            return true;
        }
        // The other way is that the label or one of its parents up to the list is selected.
        for (View view = label; !(view instanceof RecyclerView); view = (View) view.getParent()) {
            if (view.isSelected()) {
                return true;
            }
        }
        return false;
    }

    private static void tapRow(Activity activity, String text) throws Exception {
        row(activity, text).performClick();
        AppHost.settle();
    }

    /** The text view on top that shows this text, scrolling the lists on top down to it as a user would. */
    private static View shown(Activity activity, String text) {
        // Matches already on screen are collected first.
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), text, found);
        List<View> lists = new ArrayList<>();
        collectLists(activity.getWindow().getDecorView(), lists);
        // If none are found, the visible lists are scrolled item by item, starting from the last
        // one collected, until the text turns up.
        for (int l = lists.size() - 1; l >= 0 && found.isEmpty(); l--) {
            RecyclerView list = (RecyclerView) lists.get(l);
            for (int i = 0; i < list.getAdapter().getItemCount() && found.isEmpty(); i++) {
                list.scrollToPosition(i);
                // The 20 ms idle lets the list lay out the item it just scrolled to before the
                // views are searched again.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                collect(activity.getWindow().getDecorView(), text, found);
            }
        }
        assertFalse(text + " in " + AppHost.texts(activity), found.isEmpty());
        // Collection walks parents before children and earlier children before later ones, so the
        // last match is the one drawn on top, such as the drawer page over the form.
        return found.get(found.size() - 1);
    }

    private static void collectLists(View view, List<View> lists) {
        // Hidden subtrees are skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        // A list counts only if it has an adapter and some part of it is on screen.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null && view.getGlobalVisibleRect(new Rect())) {
            lists.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLists(((ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    private static void collect(View view, String text, List<View> found) {
        // Hidden subtrees are skipped, so text on a closed page is never matched.
        if (!view.isShown()) {
            return;
        }
        // contentEquals compares the whole CharSequence, so "Red" matches only a view showing
        // exactly "Red", and only if that view is on screen.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.getGlobalVisibleRect(new Rect())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The live result count, shown as "12,345\nResults". */
    private static int count(Activity search) {
        // Taking "12,345\nResults" as an example, the split keeps "12,345", dropping the commas
        // gives "12345", and the result is 12345.
        return Integer.parseInt(text(search, R.id.tvResultCount).split("\n")[0].replace(",", ""));
    }

    private static void assertNarrowed(int before, int after) {
        // The count must shrink but must not reach zero: 40 -> 12 passes, while 40 -> 40 and 40 ->
        // 0 fail with the message "40 -> 40" or "40 -> 0".
        assertTrue(before + " -> " + after, after > 0 && after < before);
    }
}
