/*
 * Builds and fills rows for a list of reduced-price vehicles on top of BaseListAdapter.
 * onCreateViewHolder goes through createLoadingViewHolder, which leaves the loading view type to
 * the base class and inflates item_reduced_vehicles into a ReducedVehicleHolder for any other
 * type. bindItem then passes each vehicle to bindVehicle, which casts the holder back, so both
 * paths must agree on that holder type. Text fields are set from the vehicle's getters, and the
 * main image is loaded through GlideHelper with a blurred thumbnail.
 */
package com.lanrolin.activities.app.main.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.example.nasimxon.components.utils.UIUtils;
import com.lanrolin.activities.R;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.core.v2.BaseListAdapter;
import com.lanrolin.activities.util.BlurTransformation;
import com.lanrolin.activities.util.GlideHelper;

public class ReducedVehicleAdapter extends BaseListAdapter<MotorsVehicle> {

    /**
     * Used to inflate rows and to turn dp sizes into pixels for the image requests.
     */
    private Context context;

    public ReducedVehicleAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    protected void bindItem(LoadingViewHolder holder, MotorsVehicle item) {
        bindVehicle(holder, (MotorsVehicle) item);
    }

    @Override
    public LoadingViewHolder createLoadingViewHolder(ViewGroup parent, int loadingType) {
        if (isLoadingViewType(loadingType)) {
            return super.createLoadingViewHolder(parent, loadingType);
        }
        else {
            ViewGroup view = (ViewGroup) LayoutInflater.from(context)
                    .inflate(R.layout.item_reduced_vehicles, parent, false);
            return new ReducedVehicleHolder(view);
        }
    }

    /**
     * Casts the holder to ReducedVehicleHolder, so it must come from createLoadingViewHolder's
     * non-loading branch; the image load sits inside the carName check and runs only when that
     * view exists.
     */
    protected void bindVehicle(LoadingViewHolder holder, MotorsVehicle vehicle) {
        ReducedVehicleHolder reducedVehicleHolder = (ReducedVehicleHolder) holder;

        // Mileage is shown with a suffix, e.g. "12000" becomes "12000 Miles"; a null mileage
        // leaves the text from the row's last binding.
        if (reducedVehicleHolder.milesText != null && vehicle.getMileage() != null) {
            reducedVehicleHolder.milesText.setText(
                    vehicle.getMileage().concat(" Miles"));
        }

        if (reducedVehicleHolder.fuelTypeText != null && vehicle.getFuelType() != null) {
            reducedVehicleHolder.fuelTypeText.setText(vehicle.getFuelType());
        }

        if (reducedVehicleHolder.motorTypeText != null) {
            reducedVehicleHolder.motorTypeText.setText(vehicle.getTransmission());
        }

        if (vehicle.getIsReduced()) {
            if (reducedVehicleHolder.oldPriceText != null &&  vehicle.getGBPOriginalPrice() != null) {
                // A recycled row may come from a vehicle that was not reduced, which hid the old price.
                reducedVehicleHolder.oldPriceText.setVisibility(View.VISIBLE);
                reducedVehicleHolder.oldPriceText.setText(vehicle.getGBPOriginalPrice());
                // OR-ing the flag keeps the view's other paint flags while adding the
                // strike-through.
                reducedVehicleHolder.oldPriceText.setPaintFlags(
                        reducedVehicleHolder.oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else if (reducedVehicleHolder.oldPriceText != null) {
                // Hidden when a reduced vehicle has no original price, so a price left by a
                // recycled row is not shown.
                reducedVehicleHolder.oldPriceText.setVisibility(View.GONE);
            }
        } else {
            reducedVehicleHolder.oldPriceText.setVisibility(View.GONE);
        }

        if (reducedVehicleHolder.currentPriceText != null && vehicle.getGBPPrice() != null) {
            reducedVehicleHolder.currentPriceText.setText(vehicle.getGBPPrice());
        }

        if (reducedVehicleHolder.versionText != null) {
            reducedVehicleHolder.versionText.setText(vehicle.getTitle());
        }

        if (reducedVehicleHolder.carName != null) {
            // The name is joined as "manufacturer model" and shown in capitals, e.g. "Ford Focus"
            // appears as "FORD FOCUS".
            reducedVehicleHolder.carName.setAllCaps(true);
            reducedVehicleHolder.carName.setText(
                    vehicle.getManufacturer() + " " + vehicle.getModel());

            // The thumbnail URL swaps "b.jpg" back to "a.jpg", so for .png URLs the thumbnail and
            // the full image share one URL; the thumbnail is 40 dp square and blurred, the full
            // image 250 by 200 dp, cached on disk in both source and resized forms, and
            // cross-faded in.
            if (vehicle.getMainImage() != null) {
                // switch the image URL to its "b" variant
                int version = 1;
                String urlV1 = vehicle.getMainImage().getNormalImage();
                // With version 1 this replaces "_1" by "_1", leaving the URL unchanged; e.g.
                // "car_1.jpg" then ends in "_1.jpg" and becomes "car_1b.jpg", while "cara.png"
                // becomes "carb.png".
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

                // blurred small "a" image is shown as thumbnail until the full one loads
                GlideHelper.with(reducedVehicleHolder.backgroundImage)
                        .load(urlV2)
                        .thumbnail(GlideHelper.with(reducedVehicleHolder.backgroundImage)
                                .load(urlV2.replace("b.jpg", "a.jpg"))
                                .apply(new RequestOptions().override(UIUtils.dpToPx(context, 40),
                                        UIUtils.dpToPx(context, 40))
                                        .placeholder(R.drawable.noimage)
                                        .transform(new BlurTransformation(context))
                                ))
                        .transition(new DrawableTransitionOptions().crossFade())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .override(UIUtils.dpToPx(context, 250), UIUtils.dpToPx(context, 200))
                        .into(reducedVehicleHolder.backgroundImage);
            }
        }
    }

    @Override
    public LoadingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type, loading or not, is routed through createLoadingViewHolder.
        return createLoadingViewHolder(parent, viewType);
    }

    /**
     * Holds the row's views, looked up once when the row is inflated so that binding avoids
     * repeated findViewById calls.
     */
    public static class ReducedVehicleHolder extends LoadingViewHolder {

        TextView carName;
        ImageView backgroundImage;
        TextView versionText;
        TextView oldPriceText;
        TextView currentPriceText;
        TextView motorTypeText;
        TextView milesText;
        TextView fuelTypeText;

        public ReducedVehicleHolder(View itemView) {
            super(itemView);
            carName = itemView.findViewById(R.id.carName);
            backgroundImage = (ImageView) itemView.findViewById(R.id.ivBackground);
            versionText = itemView.findViewById(R.id.carVersion);
            oldPriceText = itemView.findViewById(R.id.oldPrice);
            currentPriceText = itemView.findViewById(R.id.currentPrice);
            motorTypeText = itemView.findViewById(R.id.motorType);
            milesText = itemView.findViewById(R.id.miles);
            fuelTypeText = itemView.findViewById(R.id.fuelType);
        }
    }
}
