/*
 * Builds the app-wide singletons: the default SharedPreferences, a Gson that uses snake_case field
 * names, an OkHttp client with Retrofit built on top of it, and state restored from preferences.
 * Saved searches flow from the car_sd and can_sd keys into the @Named("Data") working copy, and
 * AppPreferences, SearchResponseParser and ApiClient all receive that copy. The user comes from
 * the FullUserDetail JSON, with its uid taken from UID_KEY. ApiClient also gets token1 and token2,
 * and token2 is derived from token1. Each @Named qualifier separates bindings that share a type,
 * such as the three vehicle lists and the two token strings.
 */
package com.lanrolin.activities.di.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanrolin.activities.MotorsApplication;
import com.lanrolin.activities.common.net_objects.FullDetail;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.common.net_objects.User;
import com.lanrolin.activities.filter.VehicleType;
import com.lanrolin.activities.util.ApiClient;
import com.lanrolin.activities.util.AppPreferences;
import com.lanrolin.activities.util.GuidEncoder;
import com.lanrolin.activities.util.SearchResponseParser;
import com.lanrolin.activities.util.UuidGenerator;
import com.lanrolin.activities.util.VehicleJsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppModule {

    @Singleton
    public SharedPreferences provideSharedPreferences(MotorsApplication application) {
        // The default preferences file is the single store that every preference-backed provider
        // below reads.
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    @Singleton
    public Gson provideGson() {
        // Lenient parsing tolerates minor JSON deviations, and the naming policy maps a field such
        // as firstName to first_name both when reading and when writing.
        return new GsonBuilder()
                .setLenient()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
    }

    @Singleton
    public OkHttpClient provideOkHttpClient(Context context) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // All three timeouts are 40 seconds, and retryOnConnectionFailure lets OkHttp retry a
        // request after a failed connection.
        builder.addInterceptor(logging)
                .connectTimeout(40L, TimeUnit.SECONDS)
                .readTimeout(40L, TimeUnit.SECONDS)
                .writeTimeout(40L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        return builder.build();
    }

    @Singleton
    public Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        // The base URL is the listings.url system property when it is set, otherwise the built-in
        // default; Retrofit rejects a base URL that does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("listings.url", "https://api.vehicle-listings.example/v3/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }



    @Singleton
    public AppPreferences provideUserStore(Gson gson, SharedPreferences preferences, @Named("Data") SearchData search) {
        return new AppPreferences(gson, preferences , search);
    }

    @Singleton
    public SearchResponseParser provideDataHolder(@Named("Data") SearchData search) {
        return new SearchResponseParser(search);
    }

    @Singleton
    public ApiClient provideSession(Context context, Retrofit retrofit, @Named("Data") SearchData search, Gson gson, AppPreferences userStore, User user, @Named("token1") String token1, @Named("token2") String token2) {
        return new ApiClient(context, retrofit, search, gson, userStore, user, token1, token2);
    }

    @Singleton
    @Named("localShortlist")
    public List<MotorsVehicle> provideLocalShortlist(AppPreferences userStore) {
        List<MotorsVehicle> shortlist = VehicleJsonUtils.parseVehicles(userStore.getShortlistKey());
        // A null parse result becomes an empty mutable ArrayList, so injected consumers never
        // receive null; the sent and deleted lists below follow the same rule.
        return shortlist == null ? new ArrayList<>() : shortlist;
    }

    @Singleton
    @Named("sentShortlist")
    public List<MotorsVehicle> provideSentShortlist(AppPreferences userStore) {
        List<MotorsVehicle> shortlist = VehicleJsonUtils.parseVehicles(userStore.getSentShortlistKey());
        return shortlist == null ? new ArrayList<>() : shortlist;
    }

    @Singleton
    @Named("deletedShortlist")
    public List<MotorsVehicle> provideDeletedShortlist(AppPreferences userStore) {
        List<MotorsVehicle> shortlist = VehicleJsonUtils.parseVehicles(userStore.getDeletedShortlistKey());
        return shortlist == null ? new ArrayList<>() : shortlist;
    }
    @Singleton
    public FullDetail provideUserDetail(Gson gson, SharedPreferences sp) {
        // A missing or empty FullUserDetail value yields a blank FullDetail without parsing; a
        // stored JSON null would parse to null.
        if (sp.getString("FullUserDetail", "").isEmpty()) return new FullDetail();
        return gson.fromJson(sp.getString("FullUserDetail", ""), FullDetail.class);
    }

    @Singleton
    public User provideUser(FullDetail userDetail, SharedPreferences sp) {
        User user = new User();
        // Reuses the stored user when present, otherwise keeps a new empty User.
        if (userDetail.getUser() != null) {
            user = userDetail.getUser();
        }
        // UID_KEY overrides any uid from the stored detail; an absent key sets the uid to null.
        user.setUid(sp.getString("UID_KEY", null));
        // A non-null, non-empty uid marks the user as signed in.
        if (user.getUid() != null && !user.getUid().isEmpty()) user.setSignIn(true);
        return user;
    }

    @Singleton
    @Named("car_sd")
    public SearchData provideCarSearchData(Gson gson, SharedPreferences sp) {
        // With no saved car search, a fresh SearchData typed UsedCars is returned; otherwise the
        // stored JSON is parsed.
        if (sp.getString("car_sd", "").isEmpty()) {
            SearchData search = new SearchData();
            search.setType(VehicleType.UsedCars.getNumericValue());
            return search;
        }
        return gson.fromJson(sp.getString("car_sd", ""), SearchData.class);
    }

    @Singleton
    @Named("can_sd")
    public SearchData provideCanSearchData(Gson gson, SharedPreferences sp) {
        // Same pattern as car_sd, but the default is typed UsedVans.
        if (sp.getString("can_sd", "").isEmpty()) {
            SearchData search = new SearchData();
        search.setType(VehicleType.UsedVans.getNumericValue());
            return search;
        }
        return gson.fromJson(sp.getString("can_sd", ""), SearchData.class);
    }
    // Working copy of the car or van search, whichever was selected last
    @Singleton
    @Named("Data")
    public SearchData provideSearchData(@Named("car_sd") SearchData carSD, @Named("can_sd") SearchData canSD, SharedPreferences sp) {
        SearchData sd = new SearchData();
        // The flag defaults to true, so a first run with nothing saved uses the car search.
        if (sp.getBoolean("IS_CAR_SEARCH_SELECTED", true)) {
            sd.copyFrom(carSD);
        } else {
            sd.copyFrom(canSD);
        }
        return sd;
    }
    @Singleton
    @Named("token1")
    public String provideToken1() {
        // token1 is generated here and becomes the key passed to provideToken2.
        return UuidGenerator.generateUuid();
    }
    @Singleton
    @Named("token2")
    public String provideToken2(@Named("token1") String key) {
        // Encodes token1 with GuidEncoder, so token2 is fixed by whichever token1 it receives.
        return GuidEncoder.encodeGuid(key);
    }
    public Context provideContext(MotorsApplication application) {
        // Returns the application-level context, not an Activity.
        return application.getApplicationContext();
    }
}
