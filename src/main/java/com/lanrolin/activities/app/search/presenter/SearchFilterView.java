/*
 * Sets out the operations a screen can call on the search filter presenter. It triggers loads
 * through setSearchType, loadResults and reloadAll, reads and writes category lists by key, and
 * edits keyword selections. It also offers a long set of setters and getters for single filter
 * values. In SearchFilterPresenter, each setter writes a SearchData field that a getter reads
 * back, and the getter's name need not match the setter's. It extends PresenterLifecycle.
 */
package com.lanrolin.activities.app.search.presenter;

import com.example.nasimxon.components.utils.net_objects.ChoiceItem;

import com.lanrolin.activities.core.v2.PresenterLifecycle;

import java.util.List;
import java.util.Set;

public interface SearchFilterView extends PresenterLifecycle {
    /**
     * The type must be one of the category keys the implementation switches on; getOptionsFor uses
     * the same keys.
     */
    void setChoices(List<ChoiceItem> choices, String type);
    void loadResults();
    int getTotal();
    List<ChoiceItem> getOptionsFor(String category);
    void setSelectedOptions(Set<String> selected);
    Set<String> getSelectedOptions();
    String getMaxTowingUnbraked();
    /**
     * In SearchFilterPresenter this writes the change flag directly, and true forces the next load
     * to refetch.
     */
    void setLoading(boolean loading);
    void setSearchType(String type);
    void reloadAll();

    /**
     * These setters take boxed Booleans, so null is accepted; SearchFilterPresenter's is-getters
     * read null back as false.
     */
    void setHasPhotos(Boolean value);
    void setDemo(Boolean value);
    void setLeasing(Boolean value);
    void setFinance(Boolean value);
    void setTradeIn(Boolean value);
    void setCertified(Boolean value);
    void setWarranty(Boolean value);
    void setAutoOnly(Boolean value);
    void setNewOnly(Boolean value);

    void setMinKm(Integer value);
    void setMinYear(Integer value);
    void setMinEngine(Integer value);
    void setMinDoors(Integer value);
    void setMinSeats(Integer value);
    void setMinPrice(Integer value);
    void setMinAge(Integer value);
    void setMinEngineSize(Integer value);
    void setEngineMin(Integer value);
    void setMaxKm(Integer value);
    void setMaxYear(Integer value);
    void setMaxEngine(Integer value);
    void setMaxDoors(Integer value);
    void setMaxSeats(Integer value);
    /**
     * The only primitive-typed setter among the filter values.
     */
    void setShowAll(boolean value);
    void setPageSize(Integer value);
    void setModel(String value);
    void setInsuranceGroup(String value);
    void setCo2Emission(String value);
    void setColour(String value);
    void setSeller(String value);
    void setAnnualTax(String value);
    void setMaxTowingUnbraked(String value);
    void setMaxTowingBraked(String value);
    void setCondition(String value);
    void setExtra(String value);
    void setFuelEfficiency(String value);
    void setPriceRange(String value);
    void setCity(String value);
    void setSortBy(String value);

    void clearFilters();

    String getInsuranceGroup();
    String getBodyStyleKey();
    boolean hasOffers();
    boolean isExported();
    boolean isSponsored();
    boolean isLoaded();
    boolean isCertifiedOnly();
    boolean isElectric();
    boolean isFinanced();
    boolean isBlackbook();
    boolean isNearby();
    boolean isFeatured();

    Integer getPriceFrom();
    Integer getPriceTo();
    Integer getMileageFrom();
    Integer getMileageTo();
    String getCo2Emission();
    String getFuel();
    String getAnnualTax();
    String getRegion();
    String getLocation();
    String getSellerType();
    Integer getRadius();
    String getFuelEfficiency();
    String getDealerId();
    Integer getPage();
    Integer getMaxPrice();
    Integer getMaxMileage();
    Integer getYearFrom();
    Integer getYearTo();
    String getMaxTowingBraked();
    String getSortOrder();
    Integer getEngineMax();
    String getSearchScope();
}
