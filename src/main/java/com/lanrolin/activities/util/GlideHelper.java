/*
 * Returns Glide's request manager cast to GlideRequestManager; the cast throws ClassCastException
 * unless Glide creates that subclass.
 */
package com.lanrolin.activities.util;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

public final class GlideHelper {

    public static GlideRequestManager with(Context context) {
	return (GlideRequestManager) Glide.with(context);
    }

    public static GlideRequestManager with(View v) {
	return (GlideRequestManager) Glide.with(v);
    }
}
