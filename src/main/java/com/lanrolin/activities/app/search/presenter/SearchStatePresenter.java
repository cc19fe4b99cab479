/*
 * Keeps three SearchData objects in step: the working search injected as "Data" and two per-type
 * stores named "car_sd" and "can_sd". applySelection copies the working search into the store that
 * matches its type, then saves both stores through AppPreferences. resetState and the queries act
 * only on the working search.
 */
package com.lanrolin.activities.app.search.presenter;

import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.core.v2.BasePresenter;
import com.lanrolin.activities.core.v2.BaseView;
import com.lanrolin.activities.filter.VehicleType;
import com.lanrolin.activities.util.AppPreferences;

import javax.inject.Inject;
import javax.inject.Named;

public class SearchStatePresenter extends BasePresenter<BaseView> implements SearchStateView {
    private SearchData searchData, carSearchData, canSearchData;
    private AppPreferences prefs;
    @Inject
    protected SearchStatePresenter(BaseView view, AppPreferences prefs, @Named("Data") SearchData searchData,
                                   @Named("car_sd") SearchData carSearchData,@Named("can_sd") SearchData canSearchData) {
        super(view);
        this.prefs = prefs;
        this.searchData = searchData;
        this.carSearchData = carSearchData;
        this.canSearchData = canSearchData;
    }

    @Override
    public void resetState() {
        searchData.reset();
    }

    @Override
    public Integer getPage() {
        return searchData.getType();
    }

    @Override
    public boolean hasResults() {
        // True only for a non-null, non-empty postcode; a null postcode short-circuits before
        // isEmpty is called.
        return searchData.getPostCode() != null && !searchData.getPostCode().isEmpty();
    }

    @Override
    public void applySelection() {
        // Every type other than UsedCars's value sends the copy to canSearchData.
        SearchData copy = searchData.getType() == VehicleType.UsedCars.getValue() ? carSearchData : canSearchData;
        copy.copyFrom(searchData);
        // Both stores are saved on every call, including the one not just updated: the car store
        // with true and the other with false.
        prefs.saveSearchDataByType(carSearchData, true);
        prefs.saveSearchDataByType(canSearchData, false);

    }

}
