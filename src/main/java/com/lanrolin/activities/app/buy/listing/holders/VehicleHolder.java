/*
 * Fills one vehicle listing card: name and title, a Sold or Reduced badge, the price with an
 * optional exc-VAT figure, mileage, fuel, registration, distance, a history-check icon and the
 * main photo. Several views may be absent from some layouts, so those are null-checked before use.
 * The compact flag changes the text format and whether the photo cross-fades. The photo load is
 * posted to run later, shows a blurred thumbnail first, and uses two ImageLoadListener instances
 * that hide the spinner when a request finishes.
 */
package com.lanrolin.activities.app.buy.listing.holders;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.example.nasimxon.components.custom_ui.PostCodeErrorDialog;
import com.example.nasimxon.components.custom_ui.ReducedPriceDialog;
import com.example.nasimxon.components.utils.UIUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lanrolin.activities.R;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.util.BlurTransformation;
import com.lanrolin.activities.util.GlideHelper;
import com.lanrolin.activities.util.GlideRequestBuilder;

public class VehicleHolder extends BaseViewHolder<MotorsVehicle> {
    private TextView carName, carTitle;
    private ImageView carImage;
    private TextView reducedLabel;
    private TextView price;
    private TextView mileage;
    private TextView fuelType, date, distance;
    private String unit;
    private ImageView historyCheckIcon;
    private boolean compact = false;
    View loadingImage;
    private TextView vehicleId;
    private TextView incVatLabel, excVatPrice;
    private LinearLayout vatLayout;

    public VehicleHolder(ViewGroup parent, int layout, String units, boolean compact) {
        super(parent, layout);

        itemView.setAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
        carName = $(R.id.tvCarName);
        carTitle = $(R.id.tvCarTitle);
        carImage = $(R.id.ivCarImage);
        reducedLabel = $(R.id.tvReduced);
        price = $(R.id.tvPrice);
        mileage = $(R.id.tvMileage);
        fuelType = $(R.id.tvFuelType);
        date = $(R.id.tvDate);
        distance = $(R.id.tvDistance);
        historyCheckIcon = $(R.id.ivHistoryCheck);
        this.compact = compact;
        unit = units;
        loadingImage = $(R.id.pbLoadingImage);
        vehicleId = $(R.id.tvVehicleId);
        incVatLabel = $(R.id.tvTextIncVat);
        excVatPrice = $(R.id.tvExcVatPrice);
        vatLayout = $(R.id.llVat);

        setIsRecyclable(true);
    }

    @Override
    public void setData(MotorsVehicle vehicle) {
        super.setData(vehicle);
        // Set on every bind so the dialog uses this vehicle's price history; for sold vehicles it
        // is cleared again below.
        reducedLabel.setOnClickListener(view -> {
            if (vehicle.getReducedPriceHistory() != null) {
                ReducedPriceDialog flatBuilder = new ReducedPriceDialog(getContext());
                flatBuilder.setData(vehicle.getReducedPriceHistory());
                flatBuilder.show();
            }
        });
        carName.setText(vehicle.getManufacturer() + " " + vehicle.getModel());
        if (vehicleId != null) {
            vehicleId.setText("" + vehicle.getVehicleId());
        }
        carTitle.setText(vehicle.getTitle());

        // Reading the constant through the instance gives View.INVISIBLE, which keeps the badge's
        // space in the layout. The badge becomes visible when the vehicle is reduced or sold.
        int visibility = reducedLabel.INVISIBLE;

        if (vehicle.getIsReduced()) {
            visibility = reducedLabel.VISIBLE;
        }
        if (vehicle.getSold()) {
            visibility = reducedLabel.VISIBLE;
        }

        reducedLabel.setVisibility(visibility);
        // Sold wins over Reduced: a vehicle that is both shows "Sold" and opens no dialog. When
        // neither applies, the text is left as it was, but the badge is invisible.
        if (vehicle.getSold()) {
            reducedLabel.setText("Sold");
            reducedLabel.setOnClickListener(null);
        } else if (vehicle.getIsReduced()) {
            reducedLabel.setText("Reduced");
        }
        // When the listed price excludes VAT, this is overwritten below with the VAT-inclusive
        // price.
        price.setText(vehicle.getGBPPrice());
        if (vehicle.getIsPriceExcludingVAT()) {
            incVatLabel.setVisibility(View.VISIBLE);
            excVatPrice.setVisibility(View.VISIBLE);
            if (vatLayout != null) {
                vatLayout.setVisibility(View.VISIBLE);
                vatLayout.setOnClickListener(view -> {
                    PostCodeErrorDialog dialog = new PostCodeErrorDialog(getContext());
                    dialog.setMessage("Most consumers will need to pay VAT because VAT is the tax you pay on any goods bought inside the UK and the European Union. " +
                            "The standard rate is 20% which is why the price on vehicles including VAT is higher. " +
                            "The price which excludes VAT (exc. VAT) shows the amount that VAT registered businesses will pay for a vehicle once they've claimed back the VAT.");
                    dialog.show();
                });
            }
            price.setText(vehicle.getGBPPriceIncVAT() + "");
            // Compact cards wrap the figure, so a value "£8,000" becomes "(£8,000 Exc Vat)"; full
            // cards show the bare value.
            excVatPrice.setText((compact ? String.format("(%s Exc Vat)", vehicle.getGBPPriceExcVAT()) : vehicle.getGBPPriceExcVAT()) + "");
        } else {
            incVatLabel.setVisibility(View.GONE);
            excVatPrice.setVisibility(View.GONE);
            if (vatLayout != null) {
                vatLayout.setVisibility(View.GONE);
            }
        }
        // Full cards put a bullet and a space before each detail; compact cards use no prefix.
        String bulletPoint = compact ? "" : "\u2022 ";

        if (vehicle.getMileage() != null)
            mileage.setText(bulletPoint + vehicle.getMileage() + " Mileage");
        else
            mileage.setText("");

        // getFuelType() is called with no null check, so the fuel type must be non-null. The text
        // "not supplied", in any letter case, blanks the field.
        if (!vehicle.getFuelType().equalsIgnoreCase("not supplied"))
            fuelType.setText(bulletPoint + vehicle.getFuelType());
        else
            fuelType.setText("");

        // Example on a full card: year "2015" with number year "15" gives "• 2015 (15) ". A
        // missing or empty year blanks the field, even when a number year exists.
        if (date != null && vehicle.getRegistrationYear() != null && !vehicle.getRegistrationYear().isEmpty())
            date.setText((compact ? "" : bulletPoint) + (vehicle.getRegistrationYear() != null ? vehicle.getRegistrationYear() : "") + (vehicle.getRegistrationNumberYear() != null && !vehicle.getRegistrationNumberYear().isEmpty() ? " (" + vehicle.getRegistrationNumberYear() + ") " : ""));
        else if (date != null)
            date.setText("");

        // The postcode is appended when present; otherwise the unit string passed to the
        // constructor is used.
        if (distance != null)
            distance.setText("" + vehicle.getDistanceText() + (vehicle.getPostCode() == null ? unit : vehicle.getPostCode()));

        if (historyCheckIcon != null) {
            // Code 0 shows the passed icon, 1 the unchecked icon, 2 to 4 the warning icon and 5 to
            // 9 the fail icon. Any other value, negatives included, falls back to unchecked.
            switch (vehicle.getHistoryCheck()) {
                case 0:
                    historyCheckIcon.setImageResource(R.drawable.vector_historycheck_passed);
                    break;
                case 1:
                    historyCheckIcon.setImageResource(R.drawable.vector_historycheck_unchecked);
                    break;
                case 2:
                case 3:
                case 4:
                    historyCheckIcon.setImageResource(R.drawable.vector_historycheck_warn);
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    historyCheckIcon.setImageResource(R.drawable.vector_historycheck_fail);
                    break;
                default:
                    historyCheckIcon.setImageResource(R.drawable.vector_historycheck_unchecked);
                    break;
            }
        }
        // Runs after the view's pending layout work. A vehicle with no main image clears the view,
        // so a reused card does not keep the previous vehicle's photo.
        carImage.post(() -> {
            if (vehicle.getMainImage() == null) {
                carImage.setImageDrawable(null);
                return;
            }

            int width = 1;
            // With width fixed at 1, the first replace swaps "_1" for "_1" and so leaves the URL
            // unchanged. A name ending "_1.jpg" or "_1.png" then gets "b" before the extension,
            // and one ending "a.jpg" or "a.png" has the "a" turned into "b". Example: "car_1.jpg"
            // becomes "car_1b.jpg".
            String url = vehicle.getMainImage().getNormalImage().replace("_1", "_" + String.valueOf(width));
            if (url.endsWith("_" + String.valueOf(width) + ".jpg")) { //to load the b.jpg variant of the image
                url = url.replace(".jpg", "b.jpg");
            } else if (url.endsWith("_" + String.valueOf(width) + ".png")) //to load the b.png variant of the image
                url = url.replace(".png", "b.png");
            else if (url.endsWith("a.jpg")) //to load the image from a.jpg to b.jpg
                url = url.replace("a.jpg", "b.jpg");
            else if (url.endsWith("a.png")) //to load the image from a.png to b.png
                url = url.replace("a.png", "b.png");

            if (getContext() != null) {
                // The spinner is shown before the check below, and ImageLoadListener hides it when
                // either request finishes. The cast needs the holder's context to be an
                // AppCompatActivity.
                loadingImage.setVisibility(View.VISIBLE);
                // isDestroyed exists only from API 17, hence the version guard; no load is started
                // for a destroyed activity.
                if (Build.VERSION.SDK_INT >= 17 && ((AppCompatActivity) getContext()).isDestroyed()) {
                    return;
                }

                // ImageLoadListener is attached to the main request and to the request for
                // getThumbnailImage(), which is sized 200x100 and blurred.
                GlideRequestBuilder<Drawable> t = GlideHelper.with(carImage)
                        .load(url)
                        .addRequestListener(new ImageLoadListener(this))
                        .thumbnail(GlideHelper.with(carImage)
                                .load(vehicle.getMainImage().getThumbnailImage())
                                .addRequestListener(new ImageLoadListener(this))
                                .apply(new RequestOptions()
                                        .override(200, 100)
                                        .placeholder(R.drawable.noimage)
                                        .transform(new BlurTransformation(getContext()))));
                // Compact cards show the loaded image without a cross-fade.
                if (!compact) t.transition(new DrawableTransitionOptions().crossFade());
                // DiskCacheStrategy.ALL keeps both the source data and the transformed result on
                // disk, and the target size is 300x200 dp converted to pixels.
                t.apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(UIUtils.dpToPx(getContext(),300), (UIUtils.dpToPx(getContext(),200))))
                        .into(carImage);
            }
        });
    }
}
