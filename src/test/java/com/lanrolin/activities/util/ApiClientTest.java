/*
 * Tests ApiClient end to end: each test builds the client through AppModule the way the app does,
 * calls it, and checks the replies. The setup keeps the SearchData and User objects that were
 * passed into the client, and tests steer later requests by changing them: page, maximum price,
 * postcode, uid. Every reactive call goes through await, which blocks until the Single emits or
 * fails. Tests that need an account call signIn first, because it copies the returned uid onto the
 * shared User.
 */
package com.lanrolin.activities.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.gson.Gson;
import com.lanrolin.activities.AppHost;
import com.lanrolin.activities.MotorsApplication;
import com.lanrolin.activities.common.net_objects.EmailContactRequest;
import com.lanrolin.activities.common.net_objects.MotorsResponse;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.common.net_objects.SavedSearch;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.common.net_objects.User;
import com.lanrolin.activities.common.net_objects.UserEmailActivity;
import com.lanrolin.activities.di.module.AppModule;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ApiClient as AppModule builds it (its Gson, OkHttp and Retrofit), against the listings stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private ApiClient api;
    /**
     * The same SearchData instance given to provideSession, so setters called on it here change
     * what the following search requests send.
     */
    private SearchData search;
    /**
     * The same User instance given to provideSession; signIn writes the uid onto it.
     */
    private User user;

    @Before
    public void buildTheClientAsTheAppDoes() throws Exception {
        // The server is started before the client is assembled, so every test's requests have
        // something to answer them.
        AppHost.startServer();
        MotorsApplication app = (MotorsApplication) RuntimeEnvironment.getApplication();
        AppModule module = new AppModule();
        Context context = module.provideContext(app);
        SharedPreferences preferences = module.provideSharedPreferences(app);
        Gson gson = module.provideGson();
        search = module.provideSearchData(module.provideCarSearchData(gson, preferences),
                module.provideCanSearchData(gson, preferences), preferences);
        // The store is built from the same search object that later goes to the client, so both
        // hold one search state.
        AppPreferences store = module.provideUserStore(gson, preferences, search);
        user = module.provideUser(module.provideUserDetail(gson, preferences), preferences);
        // token1 is read once and passed both directly and into provideToken2, so the pair given
        // to the client comes from one value.
        String token1 = module.provideToken1();
        api = module.provideSession(context, module.provideRetrofit(gson, module.provideOkHttpClient(context)),
                search, gson, store, user, token1, module.provideToken2(token1));
    }

    /**
     * Blocks until the Single emits a value or an error, and returns that value.
     */
    private static <T> T await(Single<T> single) throws InterruptedException {
        TestObserver<T> observer = single.test();
        // Polls at most 500 times with 10 ms sleeps, about 5 seconds in all. Each pass idles the
        // main looper so results posted back to the main thread are delivered.
        for (int i = 0; i < 500 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An error fails the test here. If nothing arrived before the loop ended, there is no
        // error, and get(0) then throws because there is no value.
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    /**
     * Fixture account that the login test also uses with a wrong password.
     */
    private void signIn() throws Exception {
        User credentials = new User();
        credentials.setEmail("sam.taylor@example.com");
        credentials.setPassword("Drive2024");
        MotorsResponse<User> response = await(api.login(credentials));
        assertTrue(response.isValid());
        // Copies the uid onto the shared User; later account calls in the same test follow this.
        user.setUid(response.getData().getUid());
    }

    /**
     * Makes a fresh request on each call, so the page it returns reflects the current page, price
     * and postcode on search.
     */
    private List<MotorsVehicle> firstPage() throws Exception {
        return await(api.getSearchResults()).getData().getResultList();
    }

    @Test
    public void searchWithAFilterNarrowsTheResultsAndTheSecondPageDiffers() throws Exception {
        // Unfiltered total, used below to show that the price filter strictly narrows it.
        MotorsResponse<?> all = await(api.getSearchResults());
        int total = ((com.lanrolin.activities.common.net_objects.SearchResultData) all.getData()).getTotalCount();
        List<MotorsVehicle> page1 = firstPage();
        assertEquals(15, page1.size());

        // Moving to page 2 must change the first vehicle; the same first id would mean paging was
        // ignored.
        search.setCurrentPage(2);
        List<MotorsVehicle> page2 = firstPage();
        assertNotEquals(page1.get(0).getVehicleId(), page2.get(0).getVehicleId());

        // Reset to page 1 before filtering, or the narrowed first page could come back empty.
        search.setCurrentPage(1);
        search.setMaxPrice(8000);
        MotorsResponse<?> cheap = await(api.getSearchResults());
        int narrowed = ((com.lanrolin.activities.common.net_objects.SearchResultData) cheap.getData()).getTotalCount();
        // The filtered count must be above zero and below the unfiltered total, so the filter both
        // matched something and removed something.
        assertTrue(narrowed > 0 && narrowed < total);
        for (MotorsVehicle vehicle : firstPage()) {
            assertTrue(vehicle.getPrice() <= 8000);
        }
        // The facets endpoint returns a raw body, so it is parsed by hand; its Data.TotalCount
        // must equal the filtered search count.
        assertEquals(narrowed, new JSONObject(await(api.getSearchFacets()).string()).getJSONObject("Data").getInt("TotalCount"));
    }

    @Test
    public void loginWithAWrongPasswordIsRefusedAndTheRightOneGivesTheUsersDetails() throws Exception {
        User credentials = new User();
        credentials.setEmail("sam.taylor@example.com");
        credentials.setPassword("wrong");
        MotorsResponse<User> refused = await(api.login(credentials));
        assertFalse(refused.isValid());
        // A refused login still arrives as a normal response, not an error: it is marked invalid
        // and carries messages.
        assertFalse(refused.getErrorMessages().isEmpty());

        signIn();
        assertEquals("Sam", await(api.getUserDetails()).getData().getFirstName());
    }

    @Test
    public void aVehicleSavedToTheShortlistComesBackAndGoesWhenRemoved() throws Exception {
        signIn();
        // Sets the postcode before the page is fetched, so the shortlisted vehicle comes from a
        // location-based search.
        search.setPostCode("OX14ER");
        String id = String.valueOf(firstPage().get(3).getVehicleId());
        assertTrue(await(api.saveToShortList(new String[]{id})).isValid());
        // The shortlist is compared by string id, because the save and remove calls take ids as
        // strings.
        assertTrue(shortlistIds().contains(id));

        assertTrue(await(api.removeFromShortList(new String[]{id})).isValid());
        assertFalse(shortlistIds().contains(id));
    }

    /**
     * Turns the wish list's saved vehicles into string ids to match the form used by
     * saveToShortList.
     */
    private List<String> shortlistIds() throws Exception {
        List<String> ids = new ArrayList<>();
        for (MotorsVehicle vehicle : await(api.getWishList()).getData().getSavedVehicles()) {
            ids.add(String.valueOf(vehicle.getVehicleId()));
        }
        return ids;
    }

    @Test
    public void aSavedSearchIsListedRenamedAndDeleted() throws Exception {
        signIn();
        SavedSearch saved = new SavedSearch();
        saved.setName("Cheap cars");
        search.setMaxPrice(8000);
        // The saved search holds the shared SearchData, so it carries the 8000 maximum price set
        // just above.
        saved.setSearchData(search);
        assertTrue(await(api.saveSearch(saved)).isValid());
        SavedSearch listed = find(await(api.getSavedSearches()).getData(), "Cheap cars");

        listed.setName("Bargains");
        // Saving an object that already has an id renames it: the entry found under the new name
        // must have the same id.
        assertTrue(await(api.saveSearch(listed)).isValid());
        assertEquals(listed.getId(), find(await(api.getSavedSearches()).getData(), "Bargains").getId());

        // After this call, no listed saved search may still have that id.
        assertTrue(await(api.getAccountRequests(listed.getId())).isValid());
        for (SavedSearch left : await(api.getSavedSearches()).getData()) {
            assertNotEquals(listed.getId(), left.getId());
        }
    }

    private static SavedSearch find(List<SavedSearch> searches, String name) {
        for (SavedSearch saved : searches) {
            if (name.equals(saved.getName())) {
                return saved;
            }
        }
        // Reports the name and the list size when there is no match, instead of returning null.
        throw new AssertionError(name + " not in " + searches.size() + " saved searches");
    }

    @Test
    public void aVehiclesDetailsItsDealersReviewsAndItsDealersStock() throws Exception {
        MotorsVehicle listed = firstPage().get(0);
        // The detail is fetched with the listing's id and type; the third argument is null in both
        // this call and the review call.
        MotorsVehicle detail = await(api.getVehicleDetail(listed.getVehicleId(), listed.getVehicleType(), null)).getData();
        assertEquals(listed.getVehicleId(), detail.getVehicleId());
        Long dealerId = detail.getDealer().getId();

        // Reviews are fetched for the dealer of the detailed vehicle, and the list must not be
        // empty.
        assertFalse(await(api.getDealerReview(dealerId, listed.getVehicleId(), null)).getData().getReviewItems().isEmpty());

        SearchData stock = new SearchData();
        // A fresh SearchData with only the dealer id set, so this stock query does not share the
        // filters on search.
        stock.setDealerId(dealerId);
        for (MotorsVehicle vehicle : await(api.getDealerCars(stock)).getData().getResultList()) {
            assertEquals(dealerId, vehicle.getDealer().getId());
        }
        // An id of -5 comes back as an invalid response rather than an error, since await would
        // fail on an error.
        assertFalse(await(api.getVehicleDetail(-5L, 1, null)).isValid());
    }

    @Test
    public void anEmailToADealerIsListedInTheUsersEmailActivityUntilRemoved() throws Exception {
        signIn();
        MotorsVehicle vehicle = firstPage().get(1);
        EmailContactRequest request = EmailContactRequest.builder().type("Email dealer")
                .clientData(EmailContactRequest.ClientData.builder().fullName("Sam Taylor")
                        .email("sam.taylor@example.com").phoneNumber("07700900123").message("Is it still for sale?")
                        .dealerId(vehicle.getDealer().getId()).vehicleId(vehicle.getVehicleId().intValue()).build())
                .build();
        assertTrue(await(api.sendEmailDealer(request)).isValid());

        List<UserEmailActivity> emails = await(api.getEmailActivities()).getData().getEmailActivity();
        // The newest email is taken to be the last entry in the activity list.
        UserEmailActivity sent = emails.get(emails.size() - 1);
        assertEquals(String.valueOf(vehicle.getVehicleId()), sent.getVehicleID());

        assertTrue(await(api.removeEmail(new String[]{String.valueOf(sent.getActivityId())})).isValid());
        // Removing by activity id must shrink the list by exactly one.
        assertEquals(emails.size() - 1, await(api.getEmailActivities()).getData().getEmailActivity().size());
    }

    @Test
    public void staticPagesNearestDealersAndThePostcodeLookUps() throws Exception {
        // The privacy page body must contain "<", that is, markup.
        assertTrue(await(api.getStaticResponse("ox14er", "privacy")).getData().getBody().contains("<"));
        assertFalse(await(api.getNearestDealers("OX14ER")).getData().isEmpty());
        // The address lookup returns a raw body; its status field is checked directly.
        JSONObject place = new JSONObject(await(api.getAddressByPostcode(-1.28, 51.67)).string());
        assertEquals(200, place.getInt("status"));
    }
}
