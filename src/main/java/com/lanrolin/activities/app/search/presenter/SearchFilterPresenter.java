/*
 * Holds the user's search filter choices in a shared SearchData and fills the view with ChoiceItem
 * lists parsed from facet JSON. setSearchType, loadResults and reloadAll follow one pattern. If
 * offline, they show a message and stop. Otherwise they show progress and fetch from the network
 * only when the SearchData change flag is set or the cached string is empty; if not, they parse
 * the copy in AppPreferences. Fetched responses are written to that cache and counts are published
 * on RxBus channels 1 and 8. The many setters write directly into SearchData fields, and some of
 * them also set the change flag so the next load fetches again.
 */
package com.lanrolin.activities.app.search.presenter;

import android.os.Bundle;

import com.example.nasimxon.components.utils.ChangeSearchDataEvent;
import com.example.nasimxon.components.utils.RxBus;
import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.google.gson.Gson;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.core.v2.BasePresenter;
import com.lanrolin.activities.util.AppPreferences;
import com.lanrolin.activities.util.ApiClient;
import com.lanrolin.activities.util.SearchResponseParser;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchFilterPresenter extends BasePresenter<SearchResultsView> implements SearchFilterView{
    /**
     * Holds the raw facet JSON between loads; every cached branch and renderCache parse whatever
     * string was last saved here.
     */
    private AppPreferences cache;
    /**
     * Shared filter state injected under the name "Data"; its change flag decides whether the next
     * load goes to the network.
     */
    private SearchData searchData;
    private ApiClient network;
    /**
     * The same view passed to super; every progress, message and result call goes through it.
     */
    private SearchResultsView view5;
    private SearchResponseParser parser;
    /**
     * Category handed to parseFacets; null until setSearchType runs or onCreate restores it from a
     * Bundle.
     */
    private String searchType;
    @Inject
    protected SearchFilterPresenter(SearchResultsView view, @Named("Data") SearchData data,
                                    AppPreferences cache, ApiClient networkHelper,
                                    SearchResponseParser parser) {
        super(view);
        this.view5 = view;
        this.searchData = data;
        this.cache = cache;
        this.network = networkHelper;
        this.parser = parser;
    }

    /**
     * Parses the cached facets and either shows them and clears the change flag, or leaves the
     * flag set so the next load fetches again.
     */
    private void renderCache(){
        try {
            // An empty or malformed cache string throws JSONException here, which the catch turns
            // into a pending refetch.
            JSONObject object = new JSONObject(cache.getFacets());
            // opt returns null only when the key is absent; a JSON null value yields
            // JSONObject.NULL, so that case enters this branch and the getJSONObject call below
            // throws into the catch.
            if (object.opt("Data") != null) {
                List<ChoiceItem> choiceItems = parser.parseFacets(object, searchType);
                // Channel 8 receives the total count together with the current searchType.
                RxBus.publish(8, new ChangeSearchDataEvent(
                        object.getJSONObject("Data").getInt("TotalCount"), searchType));
                view5.showResults(choiceItems);
                // Clearing the flag lets the next setSearchType, loadResults or reloadAll reuse
                // this cache instead of fetching; within this class no other line sets it false
                // explicitly.
                searchData.setChange(false);
            }else if (!object.getBoolean("IsValid")){
                searchData.reset();
                searchData.setChange(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            searchData.setChange(true);
        }
    }

    @Override
    public void onCreate(Bundle state) {
        // Only a restored Bundle triggers rendering; on first creation nothing loads until
        // setSearchType is called.
        if (state!=null){
            // The key "TYPE" must match the one onSaveState writes.
            searchType = state.getString("TYPE", null);
            renderCache();
        }
    }

    @Override
    public void setSearchType(String type) {
        // The type is stored before the connectivity check, so it is kept even when the call
        // returns early offline.
        this.searchType = type;
        if (!network.isNetworkAvailable()){
            view5.showMessage("Please check your connection and try again");
            return;
        }
        view5.showProgress();
        // Example: flag false and a non-empty cache renders from cache with no request; flag true
        // or an empty cache string starts a fetch.
        if (searchData.isChange() || cache.getFacets().isEmpty()) {
            disposables.add(network.getSearchFacets().subscribeWith(new io.reactivex.observers.DisposableSingleObserver<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody responseBody) {
                    view5.hideProgress();
                    try {
                        // string() consumes the body; the one string read here is both cached and,
                        // through renderCache, parsed.
                        String response = responseBody.string();
                        // Must come before renderCache, which reads the facets back from the cache
                        // rather than from this response.
                        cache.saveFacets(response);
                        renderCache();
                        RxBus.publish(1, new ChangeSearchDataEvent(-12));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    view5.hideProgress();
                    view5.showMessage("Please check your connection and try again");
                }
            }));
        }else{
            // When the cache is reused, progress is shown and hidden within this one call.
            renderCache();
            view5.hideProgress();
        }
    }



    @Override
    public void setChoices(List<ChoiceItem> opts, String type) {
        // Keys must match those in getOptionsFor exactly; an unknown key stores nothing, and a
        // null type throws NullPointerException from the string switch.
        switch (type){
            case "MakeModels":
                searchData.setMakes(opts);
                break;
            case "BodyTypes":
                searchData.setBodyStyles(opts);
                break;
            case "Seats":
                searchData.setSeats(opts);
                break;
            case "Doors":
                searchData.setDoors(opts);
                break;
            case "SafetyRatings":
                searchData.setSafetyRatings(opts);
                break;
            case "FuelType":
                searchData.setFuelTypes(opts);
                break;
            case "Transmissions":
                searchData.setTransmissions(opts);
                break;
            case "OtherOptions":
                searchData.setOtherOptions(opts);
                break;
            case "Colours":
                searchData.setColours(opts);
                break;
            case "DriveTrains":
                searchData.setDriveTrain(opts);
                break;
        }
        // Set even for an unknown key, so every call forces the next load to refetch.
        searchData.setChange(true);
    }

    @Override
    public void loadResults() {
        if (!network.isNetworkAvailable()){
            view5.showMessage("Please check your connection and try again");
            return;
        }
        view5.showProgress();
        // Same fetch-or-cache test as setSearchType, but results come from parseCommonKeywords, so
        // searchType plays no part.
        if (searchData.isChange() || cache.getFacets().isEmpty()) {
            disposables.add(network.getSearchFacets().subscribeWith(new io.reactivex.observers.DisposableSingleObserver<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody responseBody) {
                    view5.hideProgress();
                    try {
                        String response = responseBody.string();
                        JSONObject jsonObject = new JSONObject(response);
                        // If parsing throws, neither the view update nor the cache write below
                        // happens.
                        List<ChoiceItem> options = parser.parseCommonKeywords(
                                new Gson(), jsonObject);
                        view5.showResults(options);
                        // Unlike renderCache, this path never clears the change flag, so later
                        // loads keep fetching while it stays set.
                        cache.saveFacets(response);
                        RxBus.publish(1,
                                new ChangeSearchDataEvent(13));
                        // A response without a Data object throws here after the view, the cache
                        // and channel 1 have already been updated.
                        RxBus.publish(8,
                                new ChangeSearchDataEvent(jsonObject.getJSONObject("Data").getInt("TotalCount")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(Throwable e) {
                    view5.hideProgress();
                    view5.showMessage("Please check your connection and try again");
                }
            }));
        } else {
            view5.hideProgress();
            // The cached path parses on the calling thread; a bad cache string is only printed,
            // and the view ends with progress hidden and no new results.
            try {
                JSONObject object = new JSONObject(cache.getFacets());
                view5.showResults(parser.parseCommonKeywords(new Gson(), object));
                RxBus.publish(8, new ChangeSearchDataEvent(
                        object.getJSONObject("Data").getInt("TotalCount")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public List<ChoiceItem> getOptionsFor(String type) {
        // Returns the SearchData list for the category key; an unknown key returns null, which
        // callers must handle.
        switch (type){
            case "MakeModels":
                return searchData.getMakes();
            case "BodyTypes":
                return searchData.getBodyStyles();
            case "Seats":
                return searchData.getSeats();
            case "Doors":
                return searchData.getDoors();
            case "SafetyRatings":
                return searchData.getSafetyRatings();
            case "FuelType":
                return searchData.getFuelTypes();
            case "Transmissions":
                return searchData.getTransmissions();
            case "OtherOptions":
                return searchData.getOtherOptions();
            case "Colours":
                return searchData.getColours();
            case "DriveTrains":
                return searchData.getDriveTrain();
        }
        return null;
    }

    @Override
    public void setSelectedOptions(Set<String> keywords) {
        searchData.setKeywords(keywords);
    }

    @Override
    public Set<String> getSelectedOptions() {
        // Returns whatever set getKeywords gives; a new empty set is made here only when
        // searchData or its keywords are null.
        Set<String> selections = new HashSet<>();
        if (searchData != null){
            if (searchData.getKeywords() != null){
                selections = searchData.getKeywords();
            }else{
                return new HashSet<>();
            }
            return selections;
        }
        return selections;
    }

    @Override
    public String getMaxTowingUnbraked() {
        String sort = searchData.getSelectedTowingUnbrakedMax();
        // Null becomes "" so callers can compare without a null check.
        return sort == null ? "" : sort;
    }

    @Override
    public void reloadAll() {
        if (!network.isNetworkAvailable()){
            view5.showMessage("Please check your connection and try again");
            return;
        }
        view5.showProgress();
        if (searchData.isChange() || cache.getFacets().isEmpty()) {
            disposables.add(network.getSearchFacets().subscribeWith(new io.reactivex.observers.DisposableSingleObserver<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody responseBody) {
                    view5.hideProgress();
                    try {
                        String response = responseBody.string();
                        JSONObject jsonObject = new JSONObject(response);
                        List<ChoiceItem> options = parser.parseTrims(new Gson(), jsonObject);
                        view5.showResults(options);
                        cache.saveFacets(response);
                        RxBus.publish(1,
                                new ChangeSearchDataEvent(13));
                        RxBus.publish(8,
                                new ChangeSearchDataEvent(jsonObject.getJSONObject("Data").getInt("TotalCount")));
                    }catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(Throwable e) {
                    view5.hideProgress();
                    view5.showMessage("Please check your connection and try again");
                }
            }));
        }else{
            view5.hideProgress();
            try {
                JSONObject object = new JSONObject(cache.getFacets());
                view5.showResults(parser.parseTrims(new Gson(), object));
                RxBus.publish(8, new ChangeSearchDataEvent(
                        object.getJSONObject("Data").getInt("TotalCount")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // True forces the next load to refetch; false lets it reuse the cache.
        this.searchData.setChange(loading);
    }


    @Override
    public boolean isFeatured() {
        // Reads the value setTradeIn writes; null, meaning never set, counts as false and avoids
        // an unboxing NullPointerException.
        return searchData.getBatteryIsWarrantyWhenNew() == null ? false : searchData.getBatteryIsWarrantyWhenNew();
    }


    @Override
    public void setHasPhotos(Boolean value) {
        // Marks the search changed, then stores ExDemo, which isExported reads back.
        setLoading(true);
        searchData.setExDemo(value);
    }

    @Override
    public boolean isExported() {
        return searchData.getExDemo() == null ? false : searchData.getExDemo();
    }

    @Override
    public void setDemo(Boolean value) {
        // Writes ExcludeImports, read back by hasOffers; unlike setHasPhotos, it leaves the change
        // flag alone.
        searchData.setExcludeImports(value);
    }

    @Override
    public void setLeasing(Boolean value) {
        // Writes BatteryIsLeased, read back by isSponsored; the change flag is untouched.
        searchData.setBatteryIsLeased(value);
    }

    @Override
    public void setFinance(Boolean value) {
        // Writes ExcludeExFleet, read back by isCertifiedOnly.
        searchData.setExcludeExFleet(value);
    }

    @Override
    public void setTradeIn(Boolean value) {
        searchData.setBatteryIsWarrantyWhenNew(value);
    }

    @Override
    public void setCertified(Boolean value) {
        // Writes ExcludeHistoryCatSCatC, read back by isNearby.
        searchData.setExcludeHistoryCatSCatC(value);
    }

    @Override
    public void setWarranty(Boolean value) {
        // Marks the search changed, then stores PreReg, which isBlackbook reads back.
        setLoading(true);
        searchData.setPreReg(value);
    }

    @Override
    public void setAutoOnly(Boolean value) {
        // Writes ExcludeExHire, read back by isFinanced.
        searchData.setExcludeExHire(value);
    }

    @Override
    public void setNewOnly(Boolean value) {
        // Writes ExcludeHistoryCatNCatD, read back by isElectric.
        searchData.setExcludeHistoryCatNCatD(value);
    }

    @Override
    public void setMinKm(Integer value) {
        // Stores MaxCost and marks the search changed; no getter in this class reads MaxCost.
        searchData.setMaxCost(value);
        searchData.setChange(true);
    }

    @Override
    public void setMinYear(Integer value) {
        // Writes MinPower, read back by getPriceTo; does not set the change flag.
        searchData.setMinPower(value);
    }

    @Override
    public void setMinEngine(Integer value) {
        // Stores Term; no getter here reads it back.
        searchData.setTerm(value);
        searchData.setChange(true);
    }

    @Override
    public void setMinDoors(Integer value) {
        // Stores Mileage; no getter here reads it back.
        searchData.setMileage(value);
        searchData.setChange(true);
    }

    @Override
    public void setMinSeats(Integer value) {
        // Stores Deposit; no getter here reads it back.
        searchData.setDeposit(value);
        searchData.setChange(true);
    }

    @Override
    public void setMinPrice(Integer value) {
        // Writes MaxAge, read back by getYearTo.
        searchData.setMaxAge(value);
        searchData.setChange(true);
    }

    @Override
    public void setMinAge(Integer value) {
        // Writes MinAge, read back by getRadius.
        searchData.setMinAge(value);
        searchData.setChange(true);
    }

    @Override
    public void setMinEngineSize(Integer value) {
        // Writes MinEngineSize, read back by getMileageTo; does not set the change flag.
        searchData.setMinEngineSize(value);
    }

    @Override
    public void setEngineMin(Integer value) {
        // Writes MaxPrice, read back by getMaxPrice.
        searchData.setMaxPrice(value);
        searchData.setChange(true);
    }

    @Override
    public void setMaxKm(Integer value) {
        // Writes MaxMileage, read back by getPriceFrom.
        searchData.setMaxMileage(value);
        searchData.setChange(true);
    }

    @Override
    public void setMaxYear(Integer value) {
        // Writes MinMileage, read back by getMaxMileage.
        searchData.setMinMileage(value);
        searchData.setChange(true);
    }

    @Override
    public void setMaxEngine(Integer value) {
        // Stores MinCost; no getter here reads it back.
        searchData.setMinCost(value);
        searchData.setChange(true);
    }

    @Override
    public void setMaxDoors(Integer value) {
        // Writes MaxEngineSize, read back by getEngineMax; does not set the change flag.
        searchData.setMaxEngineSize(value);
    }

    @Override
    public void setMaxSeats(Integer value) {
        // Writes MinPrice, read back by getYearFrom.
        searchData.setMinPrice(value);
        searchData.setChange(true);
    }

    @Override
    public void setShowAll(boolean value) {
        // Writes PriceExcludeVat, read back by isLoaded.
        searchData.setPriceExcludeVat(value);
        searchData.setChange(true);
    }

    @Override
    public boolean isLoaded() {
        return searchData.isPriceExcludeVat();
    }

    @Override
    public void setPageSize(Integer value) {
        // Writes MaxPower, read back by getMileageFrom; does not set the change flag.
        searchData.setMaxPower(value);
    }

    @Override
    public void setModel(String value) {
        // Writes SelectedTopSpeed, read back by getSortOrder.
        searchData.setSelectedTopSpeed(value);
    }

    @Override
    public void setInsuranceGroup(String value) {
        searchData.setSelectedInsuranceGroup(value);
    }

    @Override
    public void setCo2Emission(String value) {
        searchData.setSelectedCo2Emission(value);
    }

    @Override
    public void setColour(String value) {
        // Writes SelectedTankRange, read back by getLocation.
        searchData.setSelectedTankRange(value);
    }

    @Override
    public void setSeller(String value) {
        // Writes SelectedBatteryRangeMiles, read back by getRegion.
        searchData.setSelectedBatteryRangeMiles(value);
    }

    @Override
    public void setAnnualTax(String value) {
        searchData.setSelectedCostAnnualTax(value);
    }

    @Override
    public void setMaxTowingUnbraked(String value) {
        // One of the few string setters that marks the search changed.
        setLoading(true);
        searchData.setSelectedTowingUnbrakedMax(value);
    }

    @Override
    public void setMaxTowingBraked(String value) {
        setLoading(true);
        searchData.setSelectedTowingBrakedMax(value);
    }

    @Override
    public void setCondition(String value) {
        // Writes SelectedAcceleration, read back by getSellerType.
        searchData.setSelectedAcceleration(value);
    }

    @Override
    public void setExtra(String value) {
        // Writes SelectedBatteryFastChargeMinutes, read back by getDealerId.
        searchData.setSelectedBatteryFastChargeMinutes(value);
    }

    @Override
    public void setFuelEfficiency(String value) {
        searchData.setSelectedFuelEfficiency(value);
    }

    @Override
    public void setPriceRange(String value) {
        // Writes SelectedAdvertType, read back by getBodyStyleKey.
        searchData.setSelectedAdvertType(value);
    }

    @Override
    public void setCity(String value) {
        // Writes SelectedSoldStatus, read back by getFuel.
        searchData.setSelectedSoldStatus(value);
    }

    @Override
    public void setSortBy(String value) {
        // Writes SelectedVatInclusionType, read back by getSearchScope, then marks the search
        // changed.
        searchData.setSelectedVatInclusionType(value);
        setLoading(true);
    }

    @Override
    public void clearFilters() {
        // Clears only the make selections; every other filter and the change flag stay as they
        // are.
        searchData.clearMakes();
    }

    @Override
    public void onSaveState(Bundle state) {
        // Writes searchType under the key onCreate reads; a null type is saved and restored as
        // null.
        if (state!=null){
            state.putString("TYPE", searchType);
        }
    }

    @Override
    public String getInsuranceGroup() {
        return searchData.getSelectedInsuranceGroup();
    }

    @Override
    public String getBodyStyleKey() {
        // Falls back to "*" when no advert type is stored.
        return searchData.getSelectedAdvertType() == null ? "*" : searchData.getSelectedAdvertType();
    }


    @Override
    public boolean hasOffers() {
        return searchData.getExcludeImports() == null ? false : searchData.getExcludeImports();
    }

    @Override
    public boolean isSponsored() {
        return searchData.getBatteryIsLeased() == null ? false : searchData.getBatteryIsLeased();
    }

    @Override
    public boolean isCertifiedOnly() {
        return searchData.getExcludeExFleet() == null ? false : searchData.getExcludeExFleet();
    }

    @Override
    public boolean isElectric() {
        return searchData.getExcludeHistoryCatNCatD() == null ? false : searchData.getExcludeHistoryCatNCatD();
    }

    @Override
    public boolean isFinanced() {
        return searchData.getExcludeExHire() == null ? false : searchData.getExcludeExHire();
    }

    @Override
    public boolean isBlackbook() {
        return searchData.getPreReg() == null ? false : searchData.getPreReg();
    }

    @Override
    public boolean isNearby() {
        return searchData.getExcludeHistoryCatSCatC() == null ? false : searchData.getExcludeHistoryCatSCatC();
    }

    /**
     * The Integer getters pass null straight through when a value was never set, unlike the
     * boolean getters, which map null to false.
     */
    @Override
    public Integer getPriceFrom() {
        return searchData.getMaxMileage();
    }

    @Override
    public Integer getPriceTo() {
        return searchData.getMinPower();
    }

    @Override
    public Integer getMileageFrom() {
        return searchData.getMaxPower();
    }

    @Override
    public Integer getMileageTo() {
        return searchData.getMinEngineSize();
    }

    @Override
    public String getCo2Emission() {
        return searchData.getSelectedCo2Emission();
    }

    @Override
    public String getFuel() {
        // Falls back to "" when nothing is stored.
        return searchData.getSelectedSoldStatus() == null ? "" : searchData.getSelectedSoldStatus();
    }

    @Override
    public String getAnnualTax() {
        return searchData.getSelectedCostAnnualTax();
    }

    @Override
    public String getRegion() {
        return searchData.getSelectedBatteryRangeMiles() == null ? "" : searchData.getSelectedBatteryRangeMiles();
    }

    @Override
    public String getLocation() {
        // Unlike getRegion, a null value is returned as is.
        return searchData.getSelectedTankRange();
    }

    @Override
    public String getSellerType() {
        return searchData.getSelectedAcceleration();
    }

    @Override
    public Integer getRadius() {
        return searchData.getMinAge();
    }

    @Override
    public String getFuelEfficiency() {
        return searchData.getSelectedFuelEfficiency();
    }

    @Override
    public String getDealerId() {
        return searchData.getSelectedBatteryFastChargeMinutes() == null ? "" : searchData.getSelectedBatteryFastChargeMinutes();
    }

    @Override
    public Integer getPage() {
        return searchData.getType();
    }

    @Override
    public int getTotal() {
        // Returns the same SearchData type value that getPage returns.
        return searchData.getType();
    }

    @Override
    public Integer getMaxPrice() {
        return searchData.getMaxPrice();
    }

    @Override
    public Integer getMaxMileage() {
        return searchData.getMinMileage();
    }

    @Override
    public Integer getYearFrom() {
        return searchData.getMinPrice();
    }

    @Override
    public Integer getYearTo() {
        return searchData.getMaxAge();
    }

    @Override
    public Integer getEngineMax() {
        return searchData.getMaxEngineSize();
    }

    @Override
    public String getMaxTowingBraked() {
        String kw = searchData.getSelectedTowingBrakedMax();
        return kw == null ? "" : kw;
    }

    @Override
    public String getSortOrder() {
        return searchData.getSelectedTopSpeed();
    }

    @Override
    public String getSearchScope() {
        // Defaults to "both" when no VAT inclusion type was chosen.
        return searchData.getSelectedVatInclusionType() == null ? "both" : searchData.getSelectedVatInclusionType();
    }
}
