/*
 * Presenter contract behind the vehicle detail screen, injected into BuyDetailFragment, which ties
 * it to the screen lifecycle through PresenterLifecycle. It covers favourites, offers and dealer
 * contact, comparison, sharing and reserving. It also covers moving between a dealer's vehicles by
 * index, plus loading state. Boxed Long, Boolean and Integer parameters can be null, unlike the
 * primitive ones.
 */
package com.lanrolin.activities.app.buy.contract;

import com.lanrolin.activities.common.net_objects.EmailContactRequest;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.core.v2.PresenterLifecycle;

import java.util.List;

public interface BuyDetailView extends PresenterLifecycle {

	String getVehicleTitle();

	void showOffer(EmailContactRequest.ClientData data);

	boolean isFavourite(MotorsVehicle vehicle);

	void addToFavourites(MotorsVehicle vehicle);

	void removeFromFavourites(MotorsVehicle vehicle);

	List<MotorsVehicle> getFavourites();

	EmailContactRequest.ClientData getOffer();

	void onVehicleClicked(MotorsVehicle vehicle);

	void sendMessage(Long dealerId, String message);

	void showDealer(EmailContactRequest request);

	void reload();

	void showCompare(MotorsVehicle vehicle);

	/**
	 * Separate from showCompare, so the caller can check before it offers comparison.
	 */
	boolean canCompare(MotorsVehicle vehicle);

	void publishVehicle(MotorsVehicle vehicle);

	void shareVehicle(MotorsVehicle vehicle);

	void reserveVehicle(MotorsVehicle vehicle);

	/**
	 * carIdx is the vehicle's position in the list, and rootVehicleId the optional vehicle the
	 * browsing started from.
	 */
	void openVehicleDetail(long vehicleId, Long rootVehicleId, int carIdx);

	/**
	 * Same as openVehicleDetail plus total, the number of vehicles in the list.
	 */
	void openVehicleList(long vehicleId, Long rootVehicleId, int carIdx, int total);

	boolean isLoading();

	void onRefresh();

	void requestOffers(long vehicleId, Long rootVehicleId, int carIdx, boolean hasOffer);

	void hideLoading();

	void fetchVehicles(Long dealerId, Long vehicleId, int carIdx);

	List<MotorsVehicle> getVehicles();

	/**
	 * filterFlag and carIdx are boxed, so callers may pass null for either.
	 */
	void filterVehicles(Long dealerId, Long vehicleId, Boolean filterFlag, Integer carIdx);

}
