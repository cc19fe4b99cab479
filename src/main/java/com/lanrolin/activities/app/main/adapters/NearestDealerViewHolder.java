/*
 * Fills one nearest-dealer row of an EasyRecyclerView list: the constructor inflates the layout
 * res and looks up the logo, name and distance views once, and setData writes each bound
 * NearestDealer into them, loading the logo with Glide.
 */
package com.lanrolin.activities.app.main.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lanrolin.activities.R;
import com.lanrolin.activities.common.net_objects.NearestDealer;

public class NearestDealerViewHolder extends BaseViewHolder<NearestDealer> {

    private Context context;

    private ImageView logoImage;

    private TextView nameText;

    private TextView distanceText;


    public NearestDealerViewHolder(ViewGroup parent, int res) {
        super(parent, res);

        context = getContext();

        logoImage = $(R.id.ivLogoNearestDealer);
        nameText = $(R.id.tvDealerName);
        distanceText = $(R.id.tvDistance);
    }

    @Override
    public void setData(NearestDealer data) {
        super.setData(data);
        if (nameText == null
                || data == null
                ) return;

        // A null name becomes empty text so a recycled row drops the previous dealer's name.
        if (data.getName() != null){
            nameText.setText(data.getName());
        } else {
            nameText.setText("");
        }

        if (data.getLogoImageUrl() != null) {
            // The load runs later from the view's queue; any exception from it is dropped, leaving
            // the placeholder.
            logoImage.post(() -> {
                try {
                    Glide.with(context).load(data.getLogoImageUrl())
                            .apply(new RequestOptions().placeholder(R.drawable.noimage))
                            .into(logoImage);
                }catch (Exception ignored){

                }
            });
        } else {
            // Clearing cancels a load still pending from an earlier dealer on this row, so it
            // cannot overwrite the placeholder.
            logoImage.post(() -> {
                Glide.with(context).clear(logoImage);
                logoImage.setImageResource(R.drawable.noimage);
            });
        }

        if (data.getDistance() != null) {
            String distanceText = data.getDistanceText();

            // Every "from" becomes "away" and every "of" is removed, e.g. "2 miles from" becomes
            // "2 miles away".
            distanceText = distanceText.replace("from", "away");
            distanceText = distanceText.replace("of", "");

            this.distanceText.setText(distanceText);
        }

    }
}
