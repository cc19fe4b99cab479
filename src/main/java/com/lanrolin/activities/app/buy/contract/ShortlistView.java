package com.lanrolin.activities.app.buy.contract;

import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.common.net_objects.SavedSearch;
import com.lanrolin.activities.core.v2.PresenterLifecycle;

import java.util.List;

/**
 * Shortlist view contract built on PresenterLifecycle. Vehicles are passed as MotorsVehicle;
 * replaceVehicle and updateVehiclePosition also take an int named vehicleId.
 */
public interface ShortlistView extends PresenterLifecycle {

    void setVehicleId(Integer vehicleId);

    Integer getPageNumber();

    void addVehicle(MotorsVehicle vehicle);

    void replaceVehicle(MotorsVehicle vehicle , int vehicleId);

    boolean isSentVehicle(MotorsVehicle vehicleId);

    void clearSelection();

    void setPageNumber(Integer selectedPage);

    void showSavedSearch(SavedSearch search);

    void refreshList();

    void setPosition(Integer position);

    Integer getPageSize();

    void clearFilters();

    void setTotal(Integer total);

    void setSelected(Integer selectedTab);

    String getSearchSummary();

    boolean hasUserId();

    int getCount();

    void removeVehicle(MotorsVehicle vehicle);

    void searchAgain(Long audit, String term);

    boolean isShortlisted(MotorsVehicle m);

    /**
     * The local and sent lists are read separately, each through its own getter.
     */
    List<MotorsVehicle> getLocalList();

    List<MotorsVehicle> getSentList();

    void moveToDeleted(MotorsVehicle selectedVehicle);

    void markDeleted(MotorsVehicle m);

    void setRefreshing(boolean show);

    void clearShortlist();

    void updateVehiclePosition(MotorsVehicle vehicle , int vehicleId);

    void setOffset(Integer offset);

}
