/*
 * Shows vehicle tax information in a layout chosen from the TechSpecModel passed in the arguments.
 * getLayoutId reads the model from the arguments into tax and picks the van layout for vehicle
 * type 2, otherwise a car layout by registration year and month. onViewCreated reuses that cached
 * tax to hide the second link for vans, so it depends on getLayoutId having run first. Clicks on
 * the two link views, wired by TaxFragment_ViewBinding, open external pages.
 */
package com.lanrolin.activities.app.buy;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.OnClick;

import com.example.nasimxon.components.utils.StringUtils;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.buy.listing.holders.SpecTechHolder;
import com.lanrolin.activities.core.v2.MotorsBaseFragment;

/** Use the {@link TaxFragment#newInstance} factory method to create an instance of this fragment. */
public class TaxFragment extends MotorsBaseFragment {

	public static final String TAG = TaxFragment.class.getSimpleName();
	/**
	 * Holds the same string as TAG, the simple class name, used here as the Bundle key.
	 */
	public static final String ARG_TAX_INFO = TaxFragment.class.getSimpleName();

	/**
	 * Assigned only in getLayoutId and stays null when no model was supplied.
	 */
	private SpecTechHolder.TechSpecModel tax = null;

	public TaxFragment() {
		// Required empty public constructor
	}

	/**
	 * Picks one of three car layouts from the year and the month checks. For example, year "2017"
	 * with isAprilOrAfter false gives the 2001–2017 layout, and "2001" with isMarchOrAfter true
	 * gives the same layout. "2000" gives the under-2001 layout.
	 */
	private int getTaxLayout(SpecTechHolder.TechSpecModel tax)
	{
		try
		{

			// A year that does not parse, null included, throws NumberFormatException and falls
			// back to the middle layout.
			int year = Integer.parseInt(tax.getYear());
			boolean isMarchOrAfter = StringUtils.isMarchOrAfter(tax.getMonth());
			boolean isAprilOrAfter = StringUtils.isAprilOrAfter(tax.getMonth());

			if ((year > 2017)||(year ==2017 && isAprilOrAfter))
			{
				return R.layout.fragment_tax_car_over_2017;
			}
			else if ((year > 2001 && year < 2017)||(year ==2001 && isMarchOrAfter)||(year == 2017 && !isAprilOrAfter))
			{
				return R.layout.fragment_tax_car_between_2001_2017;
			}
			else
			{
				return R.layout.fragment_tax_car_under_2001;
			}
		}
		catch (NumberFormatException e)
		{
			return R.layout.fragment_tax_car_between_2001_2017;
		}
	}

	/**
	 * Use this factory method to create a new instance of this fragment using the provided parameters.
	 * @return A new instance of fragment TaxFragment.
	 */
	public static Fragment newInstance(SpecTechHolder.TechSpecModel tax) {
		Fragment fragment = new TaxFragment();
		Bundle args = new Bundle();
		args.putSerializable(ARG_TAX_INFO, tax);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		if (getArguments() != null && getArguments().containsKey(ARG_TAX_INFO)) {
			tax = (SpecTechHolder.TechSpecModel) getArguments().getSerializable(ARG_TAX_INFO);
		}
		// A missing model also falls back to the 2001–2017 car layout.
		if (tax != null) {
		    if(tax.getVehicleType() == 2){
		        return R.layout.fragment_tax_van;
            } else {
		        return getTaxLayout(tax);
            }
		}
		return R.layout.fragment_tax_car_between_2001_2017;
	}

	@OnClick({R.id.tvDVLLink, R.id.tvTaxLink})
	public void clickAboutApp(View view) {
		// Views with any other id do nothing.
		switch (view.getId()) {
			case R.id.tvDVLLink:
				openUrl("https://www.gov.uk/vehicle-tax-rate-tables/other-vehicle-tax-rates");
				break;
			case R.id.tvTaxLink:
				openUrl("https://www.vehicle-portal.example/car-tax/");
				break;
		}
	}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Vans have no tvTaxLink target, so the link is hidden.
        if(tax != null && tax.getVehicleType() == 2) {
            view.findViewById(R.id.tvTaxLink).setVisibility(View.GONE);
        }
    }
}
