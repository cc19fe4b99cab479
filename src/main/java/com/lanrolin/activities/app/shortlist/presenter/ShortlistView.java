/*
 * Screen operations the presenter calls to reopen the delete dialog and to read or restore the
 * dialog vehicle, dialog position, filter position and adapter rows during state save and restore.
 */
package com.lanrolin.activities.app.shortlist.presenter;

import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.core.v2.BaseView;

import java.util.List;

public interface ShortlistView extends BaseView {

    void showDeleteDialog(MotorsVehicle vehicle, int position);

    MotorsVehicle getDeleteVehicle();

    int getDeletePosition();

    void setFilterPosition(int position);

    int getFilterPosition();

    List<MotorsVehicle> getAdapterData();

    void setAdapterData(List<MotorsVehicle> data);

}
