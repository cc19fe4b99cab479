package com.lanrolin.activities.app.buy;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lanrolin.activities.R;
import com.lanrolin.activities.common.net_objects.vehicle_details.NamedImage;

public class HorizontalFeatureHolder extends BaseViewHolder<NamedImage>
{

	ImageView ivFeatures = $(R.id.ivFeaturesHorizontal);
	TextView tvFeatures = $(R.id.tvFeaturesHorizontal);

	public HorizontalFeatureHolder(ViewGroup parent, int res) {
		super(parent, res);
	}

	@Override
	public void setData(NamedImage data) {
		super.setData(data);

		// getImageName must be non-null, because endsWith is called on it.
		String name = data.getImageName();

		// drawable resources are looked up without the file extension
		if (name.endsWith(".png")) {

			// Drops the four characters of ".png", e.g. "seat.png" becomes "seat".
			name = name.substring(0, name.length() - 4);
		}

		// getIdentifier returns 0 when no drawable has that name, and the image is then
		// cleared.
		int id = getContext().getResources().getIdentifier(name, "drawable", getContext().getPackageName());

		if (id > 0) {
			ivFeatures.setImageResource(id);
		} else {
			ivFeatures.setImageDrawable(null);
		}
		tvFeatures.setText(data.getName());
	}
}
