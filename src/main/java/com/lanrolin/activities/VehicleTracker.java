package com.lanrolin.activities;

import android.util.Log;

import com.lanrolin.activities.common.net_objects.MotorsVehicle;

/**
 * Records analytics events about vehicles. No analytics service is attached, so events go to the
 * log.
 */
public final class VehicleTracker {

    private static final String TAG = "VehicleTracker";

    private VehicleTracker() {
    }

    public static void track(TrackingEvent event, MotorsVehicle vehicle) {
        Log.i(TAG, event + " vehicleId=" + vehicle.getVehicleId());
    }
}
