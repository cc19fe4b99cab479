/*
 * Binds one HeaderRow into a list row that shows either a section title or a name/value pair,
 * never both.
 */
package com.lanrolin.activities.app.buy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lanrolin.activities.R;
import com.lanrolin.activities.common.net_objects.vehicle_details.HeaderRow;

public class DetailRowHolder extends BaseViewHolder<HeaderRow>
{
	TextView tvTitle = $(R.id.tvTitle);
	TextView tvName = $(R.id.tvName);
	TextView tvValue = $(R.id.tvValue);
	View llDetail = $(R.id.llDetail);
	public DetailRowHolder(ViewGroup parent, int res) {
		super(parent, res);
	}

	@Override
	public void setData(HeaderRow data) {
		super.setData(data);

		// A null or empty title makes this a detail row. For example, title "" with name "Colour"
		// shows the name/value line and hides tvTitle. Both visibilities are set in each branch
		// because a recycled holder still carries the previous row's state.
		if (data.getTitle() == null || data.getTitle().isEmpty()) {
			tvName.setText(data.getName());
			tvValue.setText(data.getValue());
			tvTitle.setVisibility(View.GONE);
			llDetail.setVisibility(View.VISIBLE);
		} else {
			tvTitle.setText(data.getTitle());
			llDetail.setVisibility(View.GONE);
			tvTitle.setVisibility(View.VISIBLE);
		}

	}
}
