/*
 * Subclass of Glide's RequestOptions whose chained option methods return GlideRequestOptions, so
 * code building options keeps the narrowed type. GlideRequestManager wraps each plain
 * RequestOptions it stores in this class. Each override casts the base result or returns this. The
 * casts rely on the base method returning this object or a clone of it, since a clone keeps the
 * runtime class.
 */
package com.lanrolin.activities.util;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {


    @Override
    public GlideRequestOptions skipMemoryCache(boolean flag) {
	return (GlideRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
	return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    public GlideRequestOptions useAnimationPool(boolean flag) {
	return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> options) {
	// Copies every option set in the given options onto this one, and those values take
	// precedence.
	return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public GlideRequestOptions autoClone() {
	// Locks these options so that each later option call works on a clone and returns it, leaving
	// this object unchanged; the clone keeps this subclass, so the casts in the other methods
	// still hold.
	return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public GlideRequestOptions clone() {
	// Returns an unlocked copy with the same options.
	return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions decode(Class<?> resourceClass) {
	return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
	return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
	return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public GlideRequestOptions encodeFormat(Bitmap.CompressFormat format) {
	return (GlideRequestOptions) super.encodeFormat(format);
    }

    @Override
    public GlideRequestOptions encodeQuality(int quality) {
	return (GlideRequestOptions) super.encodeQuality(quality);
    }

    @Override
    public GlideRequestOptions lock() {
	// Once locked without autoClone, changing these options throws IllegalStateException; call
	// clone first to get a copy that can be changed.
	super.lock();
	return this;
    }


    @Override
    public GlideRequestOptions optionalCenterCrop() {
	return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestOptions optionalCenterInside() {
	return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public GlideRequestOptions optionalCircleCrop() {
	return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public GlideRequestOptions override(int width, int height) {
	// Pixel size the result is loaded at, in place of the target view's size.
	return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public GlideRequestOptions placeholder(int resourceId) {
	return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
	return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
	return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public GlideRequestOptions signature(Key signature) {
	return (GlideRequestOptions) super.signature(signature);
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
	return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }
}
