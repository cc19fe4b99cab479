/*
 * Glide request manager subclass whose builders are GlideRequestBuilders, so callers get the
 * narrowed option methods from asBitmap, asDrawable and the load methods.
 */
package com.lanrolin.activities.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * A request manager that creates GlideRequestBuilders.
 */
public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
	super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
	// Every builder this manager makes is created here; the base asBitmap, asDrawable and load
	// methods go through as, which is what lets the casts below succeed.
	return new GlideRequestBuilder<ResourceType>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
	return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
	return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    public GlideRequestBuilder<Drawable> loadAny(Object model) {
	// Loads a model of any type as a Drawable through the base load(Object).
	return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String string) {
	return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    // Plain options are wrapped in GlideRequestOptions before they are stored.
    @Override
    protected void setRequestOptions(RequestOptions toAdd) {
	// An object that is already a GlideRequestOptions is kept as it is instead of being copied
	// again.
	super.setRequestOptions(toAdd instanceof GlideRequestOptions
		? (GlideRequestOptions) toAdd : new GlideRequestOptions().apply(toAdd));
    }
}
