/*
 * A text view that renders in the font bundled at fonts/amsi_pro.ttf and, when built from XML,
 * reads start, end, top and bottom compound drawables from the CustomTextView styleable and
 * attaches them. Each of the three constructors lets the superclass finish first and then calls
 * init. Because init runs last, its typeface and drawables replace whatever the base style had
 * set.
 */
package com.example.nasimxon.components.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.nasimxon.components.R;

public class MotorsRegularTextView extends AppCompatTextView {

    public MotorsRegularTextView(Context context) {
        super(context);
        init(context, null);
    }

    public MotorsRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MotorsRegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // A new Typeface is loaded from assets for every instance, so the font applies even when
        // no attributes are given.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/amsi_pro.ttf"));

        // Code-only construction passes null attrs, so only the font is applied and any existing
        // compound drawables are left untouched.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            Drawable drawableStart = null, drawableEnd = null, drawableBottom = null, drawableTop = null;
            // On API 21 and later the TypedArray resolves each drawable directly. Older platforms
            // read the resource ids instead and inflate them through AppCompatResources, which can
            // load vector drawables there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawableStart = a.getDrawable(R.styleable.CustomTextView_drawableStartCompat);
                drawableEnd = a.getDrawable(R.styleable.CustomTextView_drawableEndCompat);
                drawableBottom = a.getDrawable(R.styleable.CustomTextView_drawableBottomCompat);
                drawableTop = a.getDrawable(R.styleable.CustomTextView_drawableTopCompat);
            } else {
                // -1 is the fallback for an unset attribute, so a side with no drawable stays null
                // and shows nothing.
                final int drawableStartId = a.getResourceId(R.styleable.CustomTextView_drawableStartCompat, -1);
                final int drawableEndId = a.getResourceId(R.styleable.CustomTextView_drawableEndCompat, -1);
                final int drawableBottomId = a.getResourceId(R.styleable.CustomTextView_drawableBottomCompat, -1);
                final int drawableTopId = a.getResourceId(R.styleable.CustomTextView_drawableTopCompat, -1);

                if (drawableStartId != -1)
                    drawableStart = AppCompatResources.getDrawable(context, drawableStartId);
                if (drawableEndId != -1)
                    drawableEnd = AppCompatResources.getDrawable(context, drawableEndId);
                if (drawableBottomId != -1)
                    drawableBottom = AppCompatResources.getDrawable(context, drawableBottomId);
                if (drawableTopId != -1)
                    drawableTop = AppCompatResources.getDrawable(context, drawableTopId);
            }

            // The argument order is start, top, end, bottom. The relative call places start on the
            // right in right-to-left layouts, while the older call always treats start as left.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, drawableTop, drawableEnd, drawableBottom);
            } else {
                setCompoundDrawables(drawableStart, drawableTop, drawableEnd, drawableBottom);
            }

            // Recycling hands the TypedArray back to the system, so it must come after every read
            // above.
            a.recycle();
        }
    }
}
