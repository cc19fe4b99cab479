/*
 * Sends the app's remote requests through a Retrofit-generated ApiService and hands each reply
 * back as an RxJava Single that runs on the IO scheduler and delivers on the Android main thread.
 * Most public methods start from buildForm, which adds the shared form fields and a "res" code
 * that selects the operation. The method then adds a "Data" payload and often the user's uid. That
 * payload is built with Gson, JSONObject or string concatenation. Every method reads the shared
 * searchData, searchSession and user, so they must be set before any request is made. token and
 * secondaryToken are created on first use and reused afterwards.
 */
package com.lanrolin.activities.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.nasimxon.components.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lanrolin.activities.register.model.RegisterModel;
import com.lanrolin.activities.common.net_objects.DealerReviewResponse;
import com.lanrolin.activities.common.net_objects.EmailContactRequest;
import com.lanrolin.activities.common.net_objects.FullDetail;
import com.lanrolin.activities.common.net_objects.MotorsResponse;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.common.net_objects.MotorsVehicleWrapperForWishList;
import com.lanrolin.activities.common.net_objects.NearestDealer;
import com.lanrolin.activities.common.net_objects.SavedSearch;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.common.net_objects.SearchResultData;
import com.lanrolin.activities.common.net_objects.StaticContentResponse;
import com.lanrolin.activities.common.net_objects.User;
import com.lanrolin.activities.filter.VehicleType;

import io.reactivex.Single;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import okhttp3.FormBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

public class ApiClient {
    /**
     * Shared search state: several requests read its postcode, type and click origin key, and
     * searchNearbyCars and getDealerCars write a postcode into or from it.
     */
    private SearchData searchData;
    private Gson gson;
    private Context context;
    private ApiService apiService;
    /**
     * Supplies the search guid that almost every form carries, and the fallback postcode used by
     * searchNearbyCars.
     */
    private AppPreferences searchSession;
    /**
     * Source of the "uid" field; methods that send it call user.getUid() directly, so user must
     * not be null for them.
     */
    private User user;
    /**
     * Sent as "token1"; may be null at construction, in which case the first form built generates
     * it and it is kept for the rest of this client's life.
     */
    private String token;
    /**
     * Sent as "token2"; whenever the client generates a token itself, this is derived from that
     * token by GuidEncoder, so the pair stays consistent.
     */
    private String secondaryToken;
    /**
     * The "postcodes.url" system property can override the default postcode lookup endpoint; the
     * value must end in "?" because getAddressByPostcode appends query parameters directly.
     */
    private String postcodeUrl = System.getProperty("postcodes.url", "http://api.postcodes.io/postcodes?");


    public ApiClient(Context context, Retrofit apiRetrofit, SearchData searchData, Gson gson, AppPreferences searchSession, User user, String token, String secondaryToken) {
        this.context = context;
        // Retrofit builds the ApiService implementation here, once per client.
        this.apiService = apiRetrofit.create(ApiService.class);
        this.searchData = searchData;
        this.gson = gson;
        this.searchSession = searchSession;
        this.user = user;
        this.token = token;
        this.secondaryToken = secondaryToken;
    }

    /**
     * Returns an unbuilt builder so each caller can add "Data", "uid" and other fields before
     * calling build(). The res argument is the operation code the server dispatches on.
     */
    private FormBody.Builder buildForm(String res) {
        // Lazy token creation: the first request without a supplied token creates both tokens, and
        // every later form reuses them.
        if (token == null) {
            token = UuidGenerator.generateUuid();
            secondaryToken = GuidEncoder.encodeGuid(token);
        }
        String device = "Android";
        // A null context skips the tablet check, so the device is reported as plain "Android".
        if (context != null && UIUtils.isTablet(context))
            device = "AndroidTablet";
        return new FormBody.Builder()
                .add("token1", token)
                .add("token2", secondaryToken)
                .add("apptype", "Motors")
                .add("clientversion", "4.3")
                .add("device", device)
                .add("res", res)
                .add("searchguid", searchSession.getSearchGuid() != null ? searchSession.getSearchGuid() : "");
    }

    /**
     * Audit event for removing a vehicle from the shortlist. throws Exception covers the checked
     * JSONException that JSONObject.put declares.
     */
    public Single<MotorsResponse<Object>> logShortlistRemove(long vehicleId, Long dealerId, int vehicleType) throws Exception {
        JSONObject data = new JSONObject();
        data.put("Type", "shortlistrem");
        data.put("VehicleId", vehicleId);
        // With org.json, putting a null value removes the key, so a null dealerId leaves DealerId
        // out of the payload.
        data.put("DealerId", dealerId);
        data.put("VehicleType", vehicleType);
        return apiService.auditLogging(buildForm("motlog").add("Data", data.toString()).build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

    }

    /**
     * Ids are serialized by Gson into a JSON array and wrapped in an object, e.g. ["a","b"] gives
     * {Ids:["a","b"]}.
     */
    public Single<MotorsResponse<Void>> removeEmail(String uIds[]) {
        return apiService.removeEmailActivity(buildForm("motdeem").add("searchguid", searchSession.getSearchGuid() != null ? searchSession.getSearchGuid() : "").add("uid", user.getUid()).add("Data", "{Ids:" + gson.toJson(uIds) + "}").build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The operation code depends on whether the search already has an id: a non-null id sends
     * "motresase" and a null id sends "motsase", so the same method covers both cases.
     */
    public Single<MotorsResponse<Object>> saveSearch(SavedSearch savedSearch) {
        return apiService.returnObject(buildForm(savedSearch.getId() != null ? "motresase" : "motsase")
                .add("Data", gson.toJson(savedSearch)).add("uid", user.getUid()).build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

    }

    /**
     * changeStatusTimes goes out as the "CurrentPage" form field, converted to text, while the
     * impressions array travels inside Data.
     */
    public Single<MotorsResponse<Object>> logShortlistImpression(int changeStatusTimes, JSONArray array) throws Exception {
        JSONObject data = new JSONObject();
        data.put("Type", "shortlistimpression");
        data.put("ShortListImpression", array);
        return apiService.auditLogging(buildForm("motlog")
                .add("CurrentPage", changeStatusTimes + "")
                .add("Data", data.toString()).build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Single<MotorsResponse<Object>> logShortlistAdd(long vehicleId, Long dealerId, int vehicleType) throws Exception {
        JSONObject data = new JSONObject();
        data.put("Type", "shortlistadd");
        data.put("VehicleId", vehicleId);
        data.put("DealerId", dealerId);
        data.put("VehicleType", vehicleType);
        return apiService.auditLogging(
                buildForm("motlog").add("Data", data.toString()).build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

    }

    /**
     * Uses the same Ids wrapper format as removeEmail; only the operation code and the endpoint
     * method differ.
     */
    public Single<MotorsResponse<Void>> saveToShortList(String uids[]) {
        return apiService.saveToShortList(buildForm("motsashli").add("Data", "{Ids:" + gson.toJson(uids) + "}").add("uid", user.getUid()).build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The uid is added only when the user has one, so this request can be sent without a signed-in
     * user.
     */
    public Single<MotorsResponse<Object>> sendEmailDealer(EmailContactRequest body) {
        String json = gson.toJson(body);
        // Keeps the Data value non-null.
        if (json == null) json = "";
        FormBody.Builder form = buildForm("motseem").add("Data", json);
        if (user.getUid() != null)
            form.add("uid", user.getUid());
        return apiService.sendEmailDealer(form.build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * isRegistration picks between the create and update operation codes; no uid is sent, so the
     * server relies on the Data payload alone.
     */
    public Single<MotorsResponse<User>> registerOrUpdateAccount(RegisterModel registerModel, boolean isRegistration) {
        return apiService.loginRegister(buildForm(isRegistration ? "motcrac" : "motupac").add("Data", gson.toJson(registerModel)).build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Sends the current uid inside Data under the key "UID"; the reply carries a User.
     */
    public Single<MotorsResponse<User>> getNewUid() throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("UID", user.getUid());
        return apiService.getNewUID(buildForm("motrefuid").add("Data", jsonObject.toString()).build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Values are concatenated without escaping, so postCode "AB1" and pageName "terms" produce
     * {PostCode:"AB1", PageName:"terms"} with unquoted keys.
     */
    public Single<MotorsResponse<StaticContentResponse>> getStaticResponse(String postCode, String pageName) {
        String jsonString = "{PostCode:\"" + postCode + "\", PageName:\"" + pageName + "\"}";
        return apiService.getStaticResponse(buildForm("motstacon").add("Data", jsonString).build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Only the uid identifies the account; there is no Data field.
     */
    public Single<MotorsResponse<User>> getUserDetails() {
        return apiService.getUserDetails(buildForm("motusde").add("uid", user.getUid()).build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same update code as registerOrUpdateAccount with isRegistration false, but also
     * sends the uid and expects an untyped result.
     */
    public Single<MotorsResponse<Object>> updateAccount(RegisterModel registerModel) {
        return apiService.returnObject(buildForm("motupac").add("Data", gson.toJson(registerModel)).add("uid", user.getUid()).build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Single<MotorsResponse<MotorsVehicle>> getVehicleDetail(Long vehicleId, int type, String ckey) {
        VehicleDetailsRequest body = new VehicleDetailsRequest();
        body.setVehicleId(vehicleId);
        body.setType(type);
        body.setPostCode(searchData.getPostCode());
        body.setClickOriginKey(ckey);
        String json = gson.toJson(body);
        return apiService.getVehicleDetail(buildForm("motvedet").add("Data", json).build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * An empty postcode is treated like null, so both fall back to the shared search postcode. For
     * example, "" with a shared postcode "SW1" and type 1 gives {PostCode:"SW1",Type:1}.
     */
    public Single<MotorsResponse<List<NearestDealer>>> getNearestDealers(String postcode) {
        if (postcode != null && postcode.isEmpty())
            postcode = null;
        String jsonString =
                "{" + "PostCode" + ":" + "\"" + (postcode == null ? searchData.getPostCode() : postcode) + "\"" + "," +
                        "Type" + ":" + searchData.getType() +
                        "}";
        return apiService.getNearestDealer(buildForm("motneardea").add("Data", jsonString).build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Shares the loginRegister endpoint with registration; only the operation code and the payload
     * differ.
     */
    public Single<MotorsResponse<User>> login(User userDetails) {
        return apiService.loginRegister(buildForm("motloin").add("Data", gson.toJson(userDetails)).build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Audit event for a call action; same payload shape as the shortlist events, with Type "call".
     */
    public Single<MotorsResponse<Object>> logCall(long vehicleId, Long dealerId, int vehicleType) throws Exception {
        JSONObject data = new JSONObject();
        data.put("Type", "call");
        data.put("VehicleId", vehicleId);
        data.put("DealerId", dealerId);
        data.put("VehicleType", vehicleType);
        return apiService.auditLogging(buildForm("motlog").add("Data", data.toString()).build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Single<MotorsResponse<List<SavedSearch>>> getSavedSearches() {
        return apiService.getSavedSearches(buildForm("motgesase").add("uid", user.getUid()).build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Type and PostCode are sent twice: as top-level form fields and inside Data. The boolean is
     * encoded as 1 or 0. A null clickOriginKey drops that key from Data.
     */
    public Single<MotorsResponse<Object>> sendAuditLog(long vehicleId, Long clickOriginKey, int vehicleType, boolean isNightOwlLogging)  throws Exception{
        JSONObject data = new JSONObject();
        data.put("Type", searchData.getType());
        data.put("PostCode", searchData.getPostCode());
        data.put("VehicleId", vehicleId);
        data.put("ClickOriginKey", clickOriginKey);
        data.put("VehicleType", vehicleType);
        data.put("IsNightOwlLogging", isNightOwlLogging ? 1 : 0);

        String dataString = data.toString();

        return apiService
                .auditLogging(buildForm("motlog")
                        .add("PostCode", searchData.getPostCode())
                        .add("Type", searchData.getType() + "")
                        .add("Data", dataString)
                        .build()
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

    }


    /**
     * imageViewingTimes is sent under the key "ImageNumber".
     */
    public Single<MotorsResponse<Object>> logImageView(long vehicleId, Long dealerId, int imageViewingTimes, int vehicleType) throws Exception {
        JSONObject data = new JSONObject();
        data.put("Type", "vehicleimageview");
        data.put("VehicleId", vehicleId);
        data.put("DealerId", dealerId);
        data.put("VehicleType", vehicleType);
        data.put("ImageNumber", imageViewingTimes);
        return apiService.auditLogging(
                buildForm("motlog")
                        .add("Data", data.toString())
                        .build()
        )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * All arguments are boxed, so any null argument simply omits its key from Data.
     */
    public Single<MotorsResponse<Object>> logViewMap(Long vehicleId, Long dealerId, Boolean isVehicleStandOut, Integer vehicleType) throws Exception {
        JSONObject data = new JSONObject();
        data.put("Type", "viewmap");
        data.put("VehicleId", vehicleId);
        data.put("DealerId", dealerId);
        data.put("VehicleType", vehicleType);
        data.put("IsVehicleStandOut", isVehicleStandOut);
        return apiService.auditLogging(
                buildForm("motlog")
                        .add("Data", data.toString())
                        .build()
        )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * JSONObject.quote wraps each value in quotes and escapes it, so a password like a"b is sent
     * as "a\"b" and keeps the JSON valid; the keys are written without quotes.
     */
    public Single<MotorsResponse<Object>> changePassword(String oldPass, String newPass, String confirmPass) {
        String json = "{OldPassword:" + JSONObject.quote(oldPass) + "," + "NewPassword" + ":" + JSONObject.quote(newPass) + "," + "ConfirmPassword" + ":" + JSONObject.quote(confirmPass) + "}";
        return apiService.returnObject(buildForm("motchpwd").add("Data", json).add("uid", user.getUid()).build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Unlike changePassword, no uid is added; the key is quoted.
     */
    public Single<MotorsResponse<Object>> changeEmail(String email) {
        String json = "{" + "\"EmailAddress\"" + ":" + JSONObject.quote(email) + "}";
        return apiService.returnObject(buildForm("motchemail").add("Data", json).build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Sends the whole user object, serialized by Gson, as Data together with the uid.
     */
    public Single<MotorsResponse<FullDetail>> getAccountRequestsForUser() {
        return apiService.accountRequests(buildForm("motgegadet").add("uid", user.getUid()).add("Data", gson.toJson(user)).build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Wraps one record id in the Ids array format, e.g. 42 gives {Ids:[42]}.
     */
    public Single<MotorsResponse<FullDetail>> getAccountRequests(long recordId) {
        return apiService.accountRequests(buildForm("motdese").add("uid", user.getUid()).add("Data", "{Ids:[" + recordId + "]}").build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Calls the same endpoint method as saveToShortList; the "motdeshli" operation code is what
     * makes the server remove rather than add.
     */
    public Single<MotorsResponse<Void>> removeFromShortList(String uIds[]) {
        return apiService.saveToShortList(buildForm("motdeshli").add("searchguid", searchSession.getSearchGuid() != null ? searchSession.getSearchGuid() : "").add("uid", user.getUid()).add("Data", "{Ids:" + gson.toJson(uIds) + "}").build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The caller supplies the Data JSON, which is forwarded unchanged.
     */
    public Single<MotorsResponse<String>> getGoogleDirection(String json) {
        return apiService.getGoogleDirection(buildForm("motgoogro").add("Data", json).build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Mutates the caller's SearchData: its postcode is overwritten with the shared postcode before
     * serialization, and the caller keeps that change.
     */
    public Single<MotorsResponse<SearchResultData>> getDealerCars(SearchData searchData) {
        searchData.setPostCode(this.searchData.getPostCode());
        return apiService.getDealerCars(buildForm("motdeastock").add("Data", gson.toJson(searchData)).build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Single<MotorsResponse<FullDetail.SubEmail>> getEmailActivities() {
        return apiService.getEmailActivities(buildForm("motgeem").add("uid", user.getUid()).build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Returns the raw ResponseBody rather than a typed MotorsResponse, so the caller parses the
     * reply. The local variable holds the serialized shared search state.
     */
    public Single<ResponseBody> getSearchFacets() {
        String searchData = this.gson.toJson(this.searchData);
        return apiService
                .getSearchParseByHandObjects(buildForm("motfacet").add("Data", searchData).build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Builds its own form instead of using buildForm. The device value is fixed and does not
     * depend on tablet detection. If filling the JSON fails, the error is only printed and the
     * request is still sent with whatever keys were added.
     */
    public Single<MotorsResponse<DealerReviewResponse>> getDealerReview(Long dealerId, Long vehicleId, String reviewType) {
        JSONObject data = new JSONObject();
        try {
            data.put("Type", reviewType);
            data.put("VehicleId", vehicleId);
            data.put("DealerId", dealerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Repeats buildForm's lazy token creation, because this form bypasses buildForm.
        if (token == null) {
            token = UuidGenerator.generateUuid();
            secondaryToken = GuidEncoder.encodeGuid(token);
        }
        FormBody form = new FormBody.Builder()
                .add("token1", token)
                .add("token2", secondaryToken)
                .add("apptype", "Motors")
                .add("clientversion", "4.3")
                .add("device", "MotorsV3")
                .add("res", "motdealre")
                .add("searchguid", searchSession.getSearchGuid() != null ? searchSession.getSearchGuid() : "")
                .add("Data", data.toString())
                .build();
        return apiService.getDealerReview(form)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Appends the coordinates to the postcode URL using Java's double formatting, e.g. longitude
     * 1.5 and lat 2.25 give "lon=1.5&lat=2.25". No form fields are sent.
     */
    public Single<ResponseBody> getAddressByPostcode(double longitude, double lat) {
        return apiService.getAddressByPostcode(postcodeUrl + "lon=" + longitude + "&lat=" + lat)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Builds a separate request object, so the shared searchData filters are not sent. Only the
     * postcode and click origin key are copied, along with the recently-added flag, the used-car
     * type and the page.
     */
    public Single<MotorsResponse<SearchResultData>> searchNearbyCars(int nextPage) {
        SearchData searchDataLocal = new SearchData();
        searchDataLocal.setRecentlyAdded(true);
        searchDataLocal.setType(VehicleType.UsedCars.getValue());
        searchDataLocal.setCurrentPage(nextPage);
        // When the shared postcode is null or empty, the session postcode is copied into the
        // shared searchData and stays there for later requests. The session postcode must be
        // non-null for this check.
        if ((searchData.getPostCode() == null || searchData.getPostCode().isEmpty()) && !searchSession.getPostCode().isEmpty())
            searchData.setPostCode(searchSession.getPostCode());
        searchDataLocal.setPostCode(searchData.getPostCode());
        searchDataLocal.setClickOriginKey(searchData.getClickOriginKey());

        return apiService.getSearchRsultWrapper(buildForm("motsech").add("Data", gson.toJson(searchDataLocal)).build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Same as searchNearbyCars but sets the reduced flag instead, and has no session postcode
     * fallback.
     */
    public Single<MotorsResponse<SearchResultData>> searchCars(int nextPage) {
        SearchData searchDataLocal = new SearchData();
        searchDataLocal.setReduced(true);
        searchDataLocal.setType(VehicleType.UsedCars.getValue());
        searchDataLocal.setCurrentPage(nextPage);
        searchDataLocal.setPostCode(searchData.getPostCode());
        searchDataLocal.setClickOriginKey(searchData.getClickOriginKey());

        return apiService.getSearchRsultWrapper(
                buildForm("motsech")
                        .add("Data", gson.toJson(searchDataLocal))
                        .build()
        )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Sends the whole shared search state, so any filters set on searchData apply here.
     */
    public Single<MotorsResponse<SearchResultData>> getSearchResults() {
        return apiService.getSearchRsultWrapper(buildForm("motsech").add("Data", gson.toJson(searchData)).build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Single<MotorsResponse<MotorsVehicleWrapperForWishList>> getWishList() {
        // The postcode is sent as a top-level form field rather than inside Data.
        return apiService.getWishListItems(buildForm("motgeshli").add("PostCode", searchData.getPostCode()).add("uid", user.getUid()).add("searchguid", searchSession.getSearchGuid() != null ? searchSession.getSearchGuid() : "").build())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Returns false when there is no active network, or when the active network is Wi-Fi or mobile
     * and reports not connected. No context or any other network type gives true.
     */
    public boolean isNetworkAvailable() {
        if (context != null) {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo net = conn.getActiveNetworkInfo();
            if (net == null)
                return false;
            if (net != null) {
                if (net.getType() == ConnectivityManager.TYPE_WIFI) {
                    return net.isConnected();
                } else if (net.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return net.isConnected();
                }
            }
        }
        return true;
    }

    @Getter
    @Setter
    @EqualsAndHashCode
    static class VehicleDetailsRequest implements Serializable {
        @SerializedName("VehicleId")
        Long vehicleId;
        @SerializedName("Type")
        Integer type;
        @SerializedName("Postcode")
        String postCode;
        @SerializedName("ClickOriginKey")
        String clickOriginKey;

        public VehicleDetailsRequest() {
        }

        @Override
        public String toString() {
            // Hand-written toString that lists the four fields through their Lombok getters.
            return "ApiManager.VehicleDetailsRequest(vehicleId=" + getVehicleId() + ", type=" + getType() + ", postCode=" + getPostCode()
                    + ", clickOriginKey=" + getClickOriginKey() + ")";
        }
    }
}
