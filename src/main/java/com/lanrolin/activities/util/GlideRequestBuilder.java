/*
 * Narrows the return type of Glide's request builder option methods, so a chain of calls keeps the
 * GlideRequestBuilder type to the end. Each override delegates to the base method and either casts
 * its result or returns this. The casts rely on the base methods returning this builder or a clone
 * of it, since a clone keeps the runtime class. Instances come from GlideRequestManager.as, which
 * is why the constructor is package-private.
 */
package com.lanrolin.activities.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * A request builder whose chained option methods return GlideRequestBuilder instead of the base class.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
	super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
	// Merges the given options into this request's options; any option set in requestOptions
	// overrides the one already here.
	return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
	// The copy carries every option set so far, so later calls on it leave this builder unchanged.
	return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
	return (GlideRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
	return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
	return (GlideRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> encodeFormat(Bitmap.CompressFormat format) {
	return (GlideRequestBuilder<TranscodeType>) super.encodeFormat(format);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> encodeQuality(int quality) {
	return (GlideRequestBuilder<TranscodeType>) super.encodeQuality(quality);
    }

    public GlideRequestBuilder<TranscodeType> addRequestListener(RequestListener<TranscodeType> requestListener) {
	// Uses addListener, which appends to the listeners already set, while listener below replaces
	// them all with the one given.
	return (GlideRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
	// Returns this instead of the base call's result, so the chain goes on with this same builder
	// object; the other load, thumbnail, transition and listener do the same.
	super.load(model);
	return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(String string) {
	super.load(string);
	return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
	return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
	return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
	return (GlideRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
	// Fixes the target size in pixels, so the resource is loaded at width by height rather than at
	// the size of the target view.
	return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
	return (GlideRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> priority(Priority priority) {
	return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
	return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> signature(Key signature) {
	return (GlideRequestBuilder<TranscodeType>) super.signature(signature);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
	// Glide accepts only values from 0 to 1 here and scales the load size by that factor, e.g. 0.5
	// on a 200 by 100 target loads at 100 by 50.
	return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
	// True keeps this load out of the memory cache, both when looking a result up and when storing
	// it.
	return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(flag);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnailRequest) {
	// The thumbnail request runs alongside the main one, and its result is shown only until the
	// main result arrives.
	super.thumbnail(thumbnailRequest);
	return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
	return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
	super.transition(transitionOptions);
	return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
	return (GlideRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
	super.listener(requestListener);
	return this;
    }
}
