/*
 * View for vehicle result lists. The presenter uses it both to display results and to read back
 * state it does not keep itself: the shortlists, all shown vehicles, the result count, the
 * selected page and the nearest dealers.
 */
package com.lanrolin.activities.app.main.p;

import android.os.Bundle;

import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.common.net_objects.NearestDealer;
import com.lanrolin.activities.common.net_objects.SavedSearch;
import com.lanrolin.activities.core.v2.BaseView;

import java.util.List;
import java.util.Map;

public interface VehicleListView extends BaseView {
    List<MotorsVehicle> getLocalShortlist();

    List<MotorsVehicle> getSentShortlist();

    void showVehicles(List<MotorsVehicle> vehicles);

    /**
     * Adds a further page of vehicles to those already shown, along with the total result count.
     */
    void appendVehicles(List<MotorsVehicle> newVehicles, int totalResults);

    void showNoResults();

    void showVehiclesPage(List<MotorsVehicle> motorsVehicles, int position);

    void setFavourite(int position, boolean isFavourite);

    void setSortOption(int position, String sortOption);

    void showSavedSearches(List<SavedSearch> result);

    void setSearchTerm(String term);

    void setResultPage(int i);

    List<MotorsVehicle> getAllVehicles();

    int getResultCount();

    void showVehicleMap(Map<Integer, MotorsVehicle> vehicleMap);

    int getSelectedPage();

    void showNearestDealers(List<NearestDealer> nearestDealers);

    List<NearestDealer> getNearestDealers();

    /**
     * A second hide-progress call alongside the one BaseView presumably provides.
     */
    void hideProgress2();

    /**
     * saveState and restoreState form a pair, so the view's list state can be carried across
     * recreation in a Bundle the presenter passes back later.
     */
    void restoreState(Bundle savedInstanceState);

    Bundle saveState();
}
