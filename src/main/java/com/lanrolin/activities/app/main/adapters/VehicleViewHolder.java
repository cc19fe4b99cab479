/*
 * Fills a vehicle row in an EasyRecyclerView list with a "manufacturer model" name and the
 * vehicle's main image. setData picks the image's "b" URL and loads it through GlideHelper at 150
 * by 120 dp, with a placeholder and a cross-fade. clearImage is the shared fallback when there is
 * no manufacturer or no main image.
 */
package com.lanrolin.activities.app.main.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.example.nasimxon.components.utils.UIUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lanrolin.activities.R;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.util.GlideHelper;

public class VehicleViewHolder extends BaseViewHolder<MotorsVehicle> {

    /**
     * Package-visible, and null when the layout lacks the id; setData returns early if nameText is
     * missing.
     */
    TextView nameText;
    ImageView carImage;


    public VehicleViewHolder(ViewGroup parent, int res) {
        super(parent, res);

        nameText = $(R.id.tvName);
        carImage = $(R.id.car);
    }

    @Override
    public void setData(MotorsVehicle data) {
        super.setData(data);

        // A null manufacturer stops binding, so the row's name and image are cleared.
        if (nameText == null
                || data == null) return;
        if (data.getManufacturer() == null) {
            nameText.setText("");
            clearImage();
            return;
        }

        nameText.setText(data.getManufacturer() + " " + data.getModel());

        if (data.getMainImage() != null) {
            // switch the image URL to its "b" variant
            int version = 1;
            String urlV1 = data.getMainImage().getNormalImage();
            // Version 1 leaves the URL unchanged here; e.g. "car_1.png" ends in "_1.png" and
            // becomes "car_1b.png", "cara.jpg" becomes "carb.jpg", and other endings are loaded as
            // given.
            String urlV2 = urlV1.replace("_1", "_" + String.valueOf(version));
            if (urlV2.endsWith("_" + String.valueOf(version) + ".jpg")) {
                urlV2 = urlV2.replace(".jpg", "b.jpg");
            } else if (urlV2.endsWith("_" + String.valueOf(version) + ".png")) {
                urlV2 = urlV2.replace(".png", "b.png");
            } else if (urlV2.endsWith("a.jpg")) {
                urlV2 = urlV2.replace("a.jpg", "b.jpg");
            } else if (urlV2.endsWith("a.png")) {
                urlV2 = urlV2.replace("a.png", "b.png");
            }

            GlideHelper.with(getContext())
                    .load(urlV2)
                    .apply(new RequestOptions().placeholder(R.drawable.noimage).override(UIUtils.dpToPx(getContext(), 150),UIUtils.dpToPx(getContext(), 120)))
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(carImage);
        } else {
            clearImage();
        }
    }

    /**
     * Cancels any Glide load still running for this view before setting the placeholder, so a
     * request from a previously bound vehicle cannot replace it later.
     */
    private void clearImage() {
        Glide.with(getContext()).clear(carImage);
        carImage.setImageResource(R.drawable.noimage);
    }
}
