/*
 * Contract the shortlist screen uses to drive its presenter, on top of PresenterLifecycle. It
 * covers three vehicle lists (local, sent and deleted), writing them to storage, logging them to
 * the server, switching the vehicle category, and tracking whether the delete dialog is open.
 */
package com.lanrolin.activities.app.shortlist.presenter;

import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.core.v2.PresenterLifecycle;
import com.lanrolin.activities.filter.VehicleType;

import java.util.List;

public interface ShortlistPresenter extends PresenterLifecycle {

    void removeLocal(MotorsVehicle cloneVehicle);

    void setDeleteDialogOpen(boolean t);

    boolean isInLocalShortlist(MotorsVehicle cloneVehicle);

    void syncShortlist();

    String getAnalyticsName();

    void deleteVehicle(MotorsVehicle vehicle);

    boolean hasSearchResults();

    void selectCategory(VehicleType selectedVehicle);

    void updateDeletedList();

    List<MotorsVehicle> getLocalShortlist();

    void updateLocalList();

    boolean isInSentShortlist(MotorsVehicle cloneVehicle);

    void updateSentList();

    void onReady();

    List<MotorsVehicle> getSentShortlist();

}
