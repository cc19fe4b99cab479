/*
 * Tests the recently-seen list kept by AppPreferences, built through AppModule as the app builds
 * it, and the parsing and deduplicating writing of vehicle lists by VehicleJsonUtils. Vehicles are
 * made with only an id, and the tests compare lists as ordered ids.
 */
package com.lanrolin.activities.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanrolin.activities.MotorsApplication;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.di.module.AppModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecentlySeenTest {

    private static MotorsVehicle vehicle(long id) {
        MotorsVehicle vehicle = new MotorsVehicle();
        vehicle.setVehicleId(id);
        return vehicle;
    }

    /**
     * Maps vehicles to their ids so that both order and repeats can be checked with a single
     * equality.
     */
    private static List<Long> ids(List<MotorsVehicle> vehicles) {
        List<Long> ids = new ArrayList<>();
        for (MotorsVehicle vehicle : vehicles) {
            ids.add(vehicle.getVehicleId());
        }
        return ids;
    }

    @Test
    public void keepsTheFourNewestVehiclesNewestFirstWithoutRepeats() {
        AppModule module = new AppModule();
        SharedPreferences preferences = module.provideSharedPreferences((MotorsApplication) RuntimeEnvironment.getApplication());
        Gson gson = module.provideGson();
        AppPreferences store = module.provideUserStore(gson, preferences, module.provideSearchData(
                module.provideCarSearchData(gson, preferences), module.provideCanSearchData(gson, preferences), preferences));

        // Adding ids 1 to 5 in turn leaves 5, 4, 3, 2: the newest comes first and 1 drops off once
        // four are held.
        for (long id = 1; id <= 5; id++) {
            store.addRecentlySeen(vehicle(id));
        }
        // Adding 3 again leaves the order at 5, 4, 3, 2, with no second copy of 3.
        store.addRecentlySeen(vehicle(3));
        assertEquals(Arrays.asList(5L, 4L, 3L, 2L), ids(store.getRecentlySeen()));
    }

    @Test
    public void parsesVehiclesAndDropsEarlierCopiesOfAnId() {
        // A blank string gives an empty list.
        assertTrue(VehicleJsonUtils.parseVehicles(" ").isEmpty());
        List<MotorsVehicle> vehicles = VehicleJsonUtils.parseVehicles("[{\"VehicleId\":7},{\"VehicleId\":8},{\"VehicleId\":7}]");
        assertEquals(Arrays.asList(7L, 8L, 7L), ids(vehicles));
        // Parsing keeps 7, 8, 7, but serializing drops the earlier 7, so the round trip gives 8,
        // 7.
        assertEquals(Arrays.asList(8L, 7L), ids(VehicleJsonUtils.parseVehicles(VehicleJsonUtils.serializeUniqueVehicles(vehicles))));
    }
}
