/*
 * Declares the shortlist screen's operations on top of PresenterLifecycle: sort order and type,
 * page size, limit and number, saving searches and shortlists, and reading and moving vehicles
 * among the local, sent and deleted lists.
 */
package com.lanrolin.activities.app.buy.contract;

import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.common.net_objects.SavedSearch;
import com.lanrolin.activities.core.v2.PresenterLifecycle;

import java.util.List;

/**
 * Shortlist view contract built on PresenterLifecycle. Vehicles are passed as MotorsVehicle;
 * markVehicleDeleted and updateVehiclePosition also take an int named vehicleId.
 */
public interface ShortlistView extends PresenterLifecycle {

    void setSortOrder(Integer vehicleId);

    Integer getSortOrder();

    void addVehicle(MotorsVehicle vehicle);

    void markVehicleDeleted(MotorsVehicle vehicle , int vehicleId);

    /**
     * Takes a whole MotorsVehicle, although the parameter is named vehicleId.
     */
    boolean isSentVehicle(MotorsVehicle vehicleId);

    void onViewReady();

    void setPageNumber(Integer selectedPage);

    void saveSearch(SavedSearch search);

    void saveShortlists();

    void setSortType(Integer position);

    Integer getSortType();

    void syncShortlists();

    void setPageLimit(Integer total);

    void setPage(Integer selectedTab);

    String getSearchSummary();

    boolean hasUserId();

    int getCount();

    void removeVehicle(MotorsVehicle vehicle);

    void loadDealerCars(Long audit, String term);

    boolean isShortlisted(MotorsVehicle m);

    /**
     * Both list getters return List<MotorsVehicle>; whether the result is a copy is left to the
     * implementer.
     */
    List<MotorsVehicle> getLocalList();

    List<MotorsVehicle> getSentList();

    void moveToDeleted(MotorsVehicle selectedVehicle);

    void markDeleted(MotorsVehicle m);

    void setRefreshing(boolean show);

    void clearShortlist();

    void updateVehiclePosition(MotorsVehicle vehicle , int vehicleId);

    void setPageSize(Integer offset);

}
