/*
 * Implements a Glide transformation that blurs a bitmap. The source is first drawn shrunk by
 * sampleSize into a pooled or newly created ARGB_8888 bitmap. RenderScript's intrinsic blur then
 * runs over that bitmap with the configured radius, and the result is copied back into it. The
 * bitmap is returned wrapped as a Glide resource tied to the same pool.
 */
package com.lanrolin.activities.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class BlurTransformation implements Transformation<Bitmap> {
    private BitmapPool bitmapPool;
    private Context context;
    /**
     * ScriptIntrinsicBlur accepts radii above 0 and up to 25, so this default is the strongest
     * blur it allows.
     */
    private static int defaultRadius = 25;
    /**
     * A sample size of 1 keeps full resolution; larger values shrink the image before blurring.
     */
    private static int defaultSampleSize = 1;
    private int radius;
    private int sampleSize;

    public BlurTransformation(Context context) {
        this(context, Glide.get(context).getBitmapPool(), defaultRadius, defaultSampleSize);
    }

    public BlurTransformation(Context context, BitmapPool pool,
                               int radius, int sampleSize) {
        // Keeps the application context for RenderScript, so the transformation does not hold the
        // caller's context.
        this.context = context.getApplicationContext();
        this.bitmapPool = pool;
        this.radius = radius;
        this.sampleSize = sampleSize;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();
        // Integer division, so sampleSize must be at least 1. For example, a 1000x600 source with
        // sampleSize 4 gives a 250x150 bitmap.
        int scaledWidth = width / sampleSize;
        int scaledHeight = height / sampleSize;

        // Reuses a pooled bitmap of the scaled size when one is available; otherwise a new one is
        // allocated.
        Bitmap bitmap = bitmapPool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampleSize makes the full-size source fit the smaller bitmap,
        // and bitmap filtering smooths the reduction.
        canvas.scale(1 / (float) sampleSize, 1 / (float) sampleSize);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, 0, 0, paint);

        RenderScript rs = RenderScript.create(this.context);
        final Allocation input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        // Output shares the input's type, so the blurred pixels can be copied straight back into
        // the same bitmap.
        final Allocation output = Allocation.createTyped(rs, input.getType());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setInput(input);
            script.setRadius(radius);
            script.forEach(output);
        }
        output.copyTo(bitmap);
        // The RenderScript context is created and destroyed on every call, so nothing is held
        // between transforms.
        rs.destroy();
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
