/*
 * Loads one gallery photo into an image view. A small blurred thumbnail from a derived URL shows
 * while the full image downloads, then the view cross-fades to the full image. Nothing is loaded
 * when the item or its URL is null, so the view keeps whatever image it last held.
 */
package com.lanrolin.activities.app.buy.listing.holders;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lanrolin.activities.R;
import com.lanrolin.activities.util.BlurTransformation;
import com.lanrolin.activities.util.GlideHelper;

import lombok.Data;

public class SubPhotoHolder extends BaseViewHolder<SubPhotoHolder.SubPhotoObject> {
    private ImageView subPhoto;

    public SubPhotoHolder(ViewGroup parent, int layout) {
        super(parent, layout);
        subPhoto = $(R.id.ivSubPhoto);
    }

    @Override
    public void setData(SubPhotoObject data) {
        super.setData(data);
        // Both the item and its URL must be non-null, because the URL is also used below to build
        // the thumbnail address.
        if (data != null && data.getUrl() != null) {
            Glide
                    .with(subPhoto)
                    .load(data.getUrl())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false))
                    .thumbnail(GlideHelper.with(subPhoto)
                            .load(data.getUrl().replace("c.jpg", "a.jpg"))
                            .apply(new RequestOptions()
                                    .override(200, 100)
                                    .placeholder(R.drawable.noimage)
                                    .transform(new BlurTransformation(getContext())))).transition(new DrawableTransitionOptions().crossFade())
                    .into(subPhoto);
        }
    }

    @Data
    public static class SubPhotoObject {
        private String url;
        private boolean isSelected;

        public SubPhotoObject(String url, boolean isSelected) {
            this.url = url;
            this.isSelected = isSelected;
        }
    }
}
