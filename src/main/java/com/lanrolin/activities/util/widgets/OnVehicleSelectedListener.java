/*
 * Callback that receives the email activity record whose vehicle was selected.
 */
package com.lanrolin.activities.util.widgets;

import com.lanrolin.activities.common.net_objects.UserEmailActivity;

public interface OnVehicleSelectedListener {
    void onVehicleSelected(UserEmailActivity vehicleSelected);
}
