/*
 * Configures Glide for the app. `applyOptions` sets a fixed-size memory cache and internal disk
 * cache and installs the default request options built by `createRequestOptions`.
 * `registerComponents` adds nothing, and manifest parsing is turned off.
 */
package com.lanrolin.activities.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import org.jetbrains.annotations.NotNull;

/**
 * Glide configuration: cache sizes and default request options.
 */
@GlideModule
public class MotorsGlideModule extends AppGlideModule {

    /**
     * Epoch milliseconds divided by 86,400,000 give a day count: at 1.5 days after the epoch the
     * key is 1, so all loads that day share it. The next day the key changes, and older cache
     * entries stop matching.
     */
    @SuppressLint("CheckResult")
    private static RequestOptions createRequestOptions(final Context context) {
        //Generate a signature that changes once per day
        final Key signature = new ObjectKey(System.currentTimeMillis() / 86400000);

        final RequestOptions requestOptions = new RequestOptions();
        requestOptions.signature(signature);
        requestOptions.encodeFormat(Bitmap.CompressFormat.PNG);
        requestOptions.encodeQuality(100);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        requestOptions.skipMemoryCache(false);

        return requestOptions;
    }

    @Override
    public void registerComponents(@NotNull Context context, @NotNull Glide glide, @NotNull Registry registry) {
    }

    @SuppressLint("CheckResult")
    @Override
    public void applyOptions(@NotNull Context context, @NotNull GlideBuilder builder) {
        // 1024 * 1024 * 20 = 20,971,520 bytes, used as the size of both the memory cache and the
        // disk cache.
        final int diskCacheSizeBytes = 1024 * 1024 * 20;

        //Override the Glide defaults with a 20 MB memory and disk cache.
        builder.setMemoryCache(new LruResourceCache(diskCacheSizeBytes));
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, diskCacheSizeBytes));
        builder.setDefaultRequestOptions(createRequestOptions(context));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false skips Glide's scan of the manifest for older module declarations.
        return false;
    }
}
