/*
 * View contract for the buy screen. It saves and restores its state through Bundles, reports and
 * sets the selected tab, and shows a vehicle or a list of review features.
 */
package com.lanrolin.activities.app.buy.contract;

import android.os.Bundle;

import com.lanrolin.activities.common.net_objects.DealerReviewResponse;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.core.v2.BaseView;

import java.util.List;

public interface BuyFragmentView extends BaseView {

	void saveState(Bundle bundle);

	Bundle getDetailArguments();

	void restoreState(Bundle args);

	void showVehicle(MotorsVehicle vehicle);

	int getSelectedTab();

	void selectTab(int activeTab);

	Bundle getExtras();

	void showFeatures(List<DealerReviewResponse.ReviewItem> items);

	Bundle getState();
}
