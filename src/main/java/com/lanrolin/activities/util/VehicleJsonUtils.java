/*
 * Converts vehicle lists and price histories between JSON text and objects, using a fresh Gson on
 * each call.
 */
package com.lanrolin.activities.util;

import com.example.nasimxon.components.custom_ui.holders.ReducedPriceHistory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class VehicleJsonUtils {

    public static List<ReducedPriceHistory> parsePriceHistory(boolean isVatPrice, Object priceHistory) {
	List<ReducedPriceHistory> reducedPriceHistory = new ArrayList<>();
	if (priceHistory == null) return reducedPriceHistory;
	Gson gson = new Gson();

	JSONArray associatedVehicles = null;
	try {
	    // Parses the argument's toString as a JSON array and sets the VAT flag on each entry; on a
	    // JSONException the items parsed so far are returned.
	    associatedVehicles = new JSONArray(priceHistory.toString());
	    for (int i = 0; i < associatedVehicles.length(); i++) {
		ReducedPriceHistory history = gson.fromJson(associatedVehicles.getJSONObject(i).toString(), ReducedPriceHistory.class);
		history.setVatPrice(isVatPrice);
		reducedPriceHistory.add(history);
	    }
	} catch (JSONException e) {
	    e.printStackTrace();
	}
	return reducedPriceHistory;
    }

    public static List<MotorsVehicle> parseVehicles(String json) {
	if (json == null || json.trim().isEmpty())
	    return new ArrayList<>();
	Type token = new TypeToken<List<MotorsVehicle>>() {
	}.getType();
	return new Gson().fromJson(json, token);
    }

    public static <T> String serializeUniqueVehicles(T vehicles) {
	// Removes duplicate vehicle ids in place, so the caller's list changes too. When a later
	// duplicate is found, the earlier entry is removed and i steps back, which keeps the later
	// one: [A, B, A] becomes [B, A]. Only lists whose first element is a MotorsVehicle are
	// checked.
	List cars = (List) vehicles;
	if (cars.size() > 0 && cars.get(0) instanceof MotorsVehicle) {
	    for (int i = 0; i < cars.size() - 1; i++) {
		for (int j = i + 1; j < cars.size(); j++) {
		    if (((MotorsVehicle) cars.get(i)).getVehicleId().longValue()
			    == ((MotorsVehicle) cars.get(j)).getVehicleId().longValue()) {
			cars.remove(i);
			i--;
			break;
		    }
		}
	    }
	}
	return new Gson().toJson(vehicles);
    }
}
