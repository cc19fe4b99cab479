/*
 * Binds one UserEmailActivity record to an inflated item_activity row: car name, email
 * description, creation date, a status badge and the vehicle's main image. initViews runs once
 * from the constructor and caches the child views along with the badge's initial text and
 * visibility. setData can then be called again and again, and it restores those defaults before
 * applying the new record. The image is loaded through GlideHelper, with a small blurred thumbnail
 * request shown until the full image arrives.
 */
package com.lanrolin.activities.util.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.example.nasimxon.components.utils.UIUtils;
import com.lanrolin.activities.R;
import com.lanrolin.activities.common.net_objects.UserEmailActivity;
import com.lanrolin.activities.util.BlurTransformation;
import com.lanrolin.activities.util.GlideHelper;
import com.lanrolin.activities.util.GlideRequestBuilder;

public class ActivityItemView extends FrameLayout {

    private TextView carNameView;
    private TextView emailTypeView;
    private TextView dateView;
    private ImageView carImageView;
    private TextView soldBadgeView;
    /**
     * Initial badge text and visibility as defined in the layout, captured in initViews so setData
     * can undo changes made for an earlier record.
     */
    private CharSequence soldBadgeDefaultText;
    private int soldBadgeDefaultVisibility;

    public ActivityItemView(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Inflates with this view as parent and attachToRoot true, so the layout's views become
        // children of this FrameLayout and the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.item_activity ,this,true);

        this.carNameView = findViewById(R.id.tvCarName);
        this.emailTypeView = findViewById(R.id.tvEmailType);
        this.dateView = findViewById(R.id.tvDate);
        this.carImageView = findViewById(R.id.ivCarImage);
        this.soldBadgeView = findViewById(R.id.btnSold);
        this.soldBadgeDefaultText = soldBadgeView.getText();
        this.soldBadgeDefaultVisibility = soldBadgeView.getVisibility();
    }

    public void setData(final UserEmailActivity data){
        if(carNameView == null)
        return;
        // Reset first, so a later call with a record that is neither sold nor removed does not
        // keep the badge or the REMOVED text from the previous call.
        soldBadgeView.setVisibility(soldBadgeDefaultVisibility);
        soldBadgeView.setText(soldBadgeDefaultText);
        if(data.getVehicleDetails().getSold()!=null && data.getVehicleDetails().getSold()){
            soldBadgeView.setVisibility(View.VISIBLE);
        }

        // Checked after the sold check, so a status of false wins: a sold and removed vehicle
        // shows the badge with the text REMOVED, while a sold one with status true or null keeps
        // the default text.
        if(data.getVehicleDetails().getStatus()!=null && !data.getVehicleDetails().getStatus()){
            soldBadgeView.setVisibility(View.VISIBLE);
            soldBadgeView.setText("REMOVED");
        }

        carNameView.setText(data.getVehicle());
        emailTypeView.setText(data.getEmailDescription());
        dateView.setText(data.getCreateDate());

        // With no normal image link the texts stay bound but no image request is made.
        if(data.getVehicleDetails().getMainImage().getNormalImage().isEmpty()){
            return;
        }

        // Rewrites the file name to its b variant: a link ending _1.jpg becomes _1b.jpg, one
        // ending 2a.png becomes 2b.png; other endings pass through unchanged.
        String optimizedLink = data.getVehicleDetails().getMainImage().getNormalImage().replace("_1","_"+"1");
        if(optimizedLink.endsWith("_"+"1"+".jpg")) {
            optimizedLink = optimizedLink.replace(".jpg", "b.jpg");
        }else if(optimizedLink.endsWith("_"+"1"+".png")){
            optimizedLink = optimizedLink.replace(".png","b.png");
        }else if(optimizedLink.endsWith("a.jpg")){
            optimizedLink = optimizedLink.replace("a.jpg","b.jpg");
        }else if(optimizedLink.endsWith("a.png")){
            optimizedLink = optimizedLink.replace("a.png","b.png");
        }

        // The thumbnail request loads the separate thumbnail link at 200 by 100 pixels, blurred,
        // with the noimage placeholder, and is shown until the main request completes.
        GlideRequestBuilder<Drawable> resLIve = GlideHelper.with(carImageView)
                .load(optimizedLink).thumbnail(
                        GlideHelper.with(carImageView)
                                .load(data.getVehicleDetails().getMainImage().getThumbnailImage())
                                .apply((new RequestOptions())
                                        .override(200, 100)
                                        .placeholder(R.drawable.noimage).transform(new BlurTransformation(getContext()))));
        resLIve.transition(
                        new DrawableTransitionOptions().crossFade()
                );

        // The main image is cached on disk in both source and transformed form and sized to 300 by
        // 200 dp converted to pixels for the screen density.
        resLIve.apply(
                (new RequestOptions())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(UIUtils.dpToPx(getContext() ,300),
                        UIUtils.dpToPx(getContext() ,200))
        ).into(carImageView);
    }
}
