/*
 * Declares the app's HTTP calls for Retrofit, which turns each method into a request against the
 * configured base URL. Each call returns an RxJava Single that emits the parsed response once, or
 * an error. Most calls post a RequestBody to a handler path and get back a MotorsResponse wrapping
 * a typed payload. Several calls share one path, so the body content alone separates those
 * operations.
 */
package com.lanrolin.activities.util;

import com.lanrolin.activities.common.net_objects.DealerReviewResponse;
import com.lanrolin.activities.common.net_objects.FullDetail;
import com.lanrolin.activities.common.net_objects.MotorsResponse;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.common.net_objects.MotorsVehicleWrapperForWishList;
import com.lanrolin.activities.common.net_objects.NearestDealer;
import com.lanrolin.activities.common.net_objects.SavedSearch;
import com.lanrolin.activities.common.net_objects.SearchResultData;
import com.lanrolin.activities.common.net_objects.StaticContentResponse;
import com.lanrolin.activities.common.net_objects.User;

import io.reactivex.Single;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * An interface used by Retrofit to build the retrofit wrapper.
 */
public interface ApiService {

    /**
     * The Object payload gives callers an untyped result, as do the other MotorsResponse<Object>
     * calls.
     */
    @POST("MobileAudit.ashx")
    Single<MotorsResponse<Object>> auditLogging(@Body RequestBody logRequest);

    @POST("MobileAccount.ashx")
    Single<MotorsResponse<User>> getUserDetails(@Body RequestBody userDetails);

    @POST("MobileAccount.ashx")
    Single<MotorsResponse<User>> getNewUID(@Body RequestBody body);

    @GET
    Single<ResponseBody> getAddressByPostcode(@Url String postcode);

    @POST("MobileSearch.ashx")
    @Streaming
    Single<MotorsResponse<SearchResultData>> getSearchRsultWrapper(@Body RequestBody searchParams);

    /**
     * Sends a multipart body holding the one given part and parses the reply as a bare list rather
     * than a MotorsResponse.
     */
    @Multipart
    @POST("MobilePlateRec.ashx")
    @Streaming
    Single<List<Object>> useRecognizeCarNumber(@Part MultipartBody.Part part);

    @POST("MobileVehicleDetails.ashx")
    @Streaming
    Single<MotorsResponse<MotorsVehicle>> getVehicleDetail(@Body RequestBody vehicleDetails);

    /**
     * Posts to the same handler as the search calls but returns the raw body, leaving the caller
     * to parse it.
     */
    @POST("MobileSearch.ashx")
    Single<ResponseBody> getSearchParseByHandObjects(@Body RequestBody searchParseByHandParams);

    @POST("MobileAccount.ashx")
    Single<MotorsResponse<List<SavedSearch>>> getSavedSearches(@Body RequestBody searchParams);

    @POST("MobileAccount.ashx")
    Single<MotorsResponse<MotorsVehicleWrapperForWishList>> getWishListItems(@Body RequestBody getVehicles);

    @POST("MobileDealer.ashx")
    Single<MotorsResponse<SearchResultData>> getDealerCars(@Body RequestBody dealerId);

    @POST("MobileAccount.ashx")
    Single<MotorsResponse<FullDetail>> accountRequests(@Body RequestBody deleteAccount);

    @POST("MobileVehicleDetails.ashx")
    Single<MotorsResponse<DealerReviewResponse>> getDealerReview(@Body RequestBody data);

    @POST("MobileAccount.ashx")
    Single<MotorsResponse<Object>> returnObject(@Body RequestBody data);

    /**
     * With a Void payload, only the wrapper's own fields carry meaning; the same holds for
     * removeEmailActivity.
     */
    @POST("MobileAccount.ashx")
    Single<MotorsResponse<Void>> saveToShortList(@Body RequestBody data);

    @POST("MobileAccount.ashx")
    Single<MotorsResponse<User>> loginRegister(@Body RequestBody data);

    @POST("MobileSearch.ashx")
    Single<MotorsResponse<List<NearestDealer>>> getNearestDealer(@Body RequestBody getNearestDealers);

    @POST("MobileEmail.ashx")
    Single<MotorsResponse<Object>> sendEmailDealer(@Body RequestBody emailDetails);

    @POST("MobileStaticContent.ashx")
    Single<MotorsResponse<StaticContentResponse>> getStaticResponse(@Body RequestBody requestBody);

    @POST("MobileStaticContent.ashx")
    Single<MotorsResponse<String>> getGoogleDirection(@Body RequestBody request);

    @POST("MobileWhatsMineWorth.ashx")
    Single<MotorsResponse<Object>> getVehicleValuation(@Body RequestBody requestBody);

    /**
     * Uses the same path and types as getVehicleValuation, so only the request body tells the two
     * calls apart.
     */
    @POST("MobileWhatsMineWorth.ashx")
    Single<MotorsResponse<Object>> getVehicleValuationVRM(@Body RequestBody requestBody);

    @POST("MobileAccount.ashx")
    Single<MotorsResponse<FullDetail.SubEmail>> getEmailActivities(@Body RequestBody getEmailActivity);

    @POST("MobileAccount.ashx")
    Single<MotorsResponse<Void>> removeEmailActivity(@Body RequestBody getEmailActivity);
}
