/*
 * Binds a NamedImage into a vertical feature row, showing only its name as text. Unlike the
 * horizontal holder, it never loads the image.
 */
package com.lanrolin.activities.app.buy;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lanrolin.activities.R;
import com.lanrolin.activities.common.net_objects.vehicle_details.NamedImage;

public class VerticalFeatureHolder extends BaseViewHolder<NamedImage>
{
	TextView verticalFeatureText = $(R.id.tvFeaturesVertical);

	public VerticalFeatureHolder(ViewGroup parent, int res)
	{
		super(parent, res);
	}

	@Override
	public void setData(NamedImage data)
	{
		super.setData(data);
		verticalFeatureText.setText(data.getName());
	}
}
