/*
 * Hides a vehicle card's loading spinner once a Glide image request finishes, whether it loads or
 * fails.
 */
package com.lanrolin.activities.app.buy.listing.holders;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageLoadListener implements RequestListener<Drawable> {
    final VehicleHolder holder;

    ImageLoadListener(VehicleHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.loadingImage.setVisibility(View.GONE);
        // Returning false lets Glide go on with its own handling, so the error drawable or the
        // loaded image is still set on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable path, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.holder.loadingImage.setVisibility(View.GONE);
        return false;
    }
}
