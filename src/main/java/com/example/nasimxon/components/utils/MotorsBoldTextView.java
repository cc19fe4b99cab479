/*
 * Sets a font loaded from assets on a text view, then attaches up to four compound drawables read
 * from the CustomTextView attributes. Each constructor runs init. On API 21 and above the
 * drawables come straight from the TypedArray; on older versions the resource ids are read and
 * each drawable is loaded through AppCompatResources, which can inflate vector drawables there.
 * The four are applied relative to layout direction on API 17 and above, and as left, top, right
 * and bottom before that.
 */
package com.example.nasimxon.components.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.nasimxon.components.R;

public class MotorsBoldTextView extends AppCompatTextView {

    public MotorsBoldTextView(Context context) {
        super(context);
        init(context, null);
    }

    public MotorsBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MotorsBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The font file is loaded again for every instance and must exist under assets/fonts.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/amsi_pro_cond.ttf");
        setTypeface(typeface);

        // With no attributes, as from the one-argument constructor, only the font is set.
        if (attrs != null) {
            TypedArray errorPropertyAttributes = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);

            Drawable startIconDrawable = null, topIconDrawable = null,
            endIconDrawable = null, bottomIconDrawable = null;

            // -1 marks "not set"; getResourceId returns that default when an attribute is absent.
            int startResId = -1, endResId = -1, bottomResId = -1, topResId = -1;

            if (android.os.Build.VERSION.SDK_INT >= 21) {
                startIconDrawable = errorPropertyAttributes.getDrawable(
                        R.styleable.CustomTextView_drawableStartCompat);

                endIconDrawable = errorPropertyAttributes.getDrawable(
                        R.styleable.CustomTextView_drawableEndCompat);

                bottomIconDrawable = errorPropertyAttributes.getDrawable(
                        R.styleable.CustomTextView_drawableBottomCompat);

                topIconDrawable = errorPropertyAttributes.getDrawable(
                        R.styleable.CustomTextView_drawableTopCompat);

            } else if (android.os.Build.VERSION.SDK_INT < 21) {
                startResId = errorPropertyAttributes.getResourceId(
                        R.styleable.CustomTextView_drawableStartCompat, -1);

                endResId = errorPropertyAttributes.getResourceId(
                        R.styleable.CustomTextView_drawableEndCompat, -1);

                bottomResId = errorPropertyAttributes.getResourceId(
                        R.styleable.CustomTextView_drawableBottomCompat, -1);

                topResId = errorPropertyAttributes.getResourceId(
                        R.styleable.CustomTextView_drawableTopCompat, -1);

                // Only attributes that were given load a drawable; the rest stay null, and a null
                // drawable leaves that side without an icon.
                if (startResId != -1) {
                    startIconDrawable = AppCompatResources.getDrawable(
                            context, startResId);
                }

                if (endResId != -1) {
                    endIconDrawable = AppCompatResources.getDrawable(
                            context, endResId);
                }

                if (bottomResId != -1) {
                    bottomIconDrawable = AppCompatResources.getDrawable(
                            context, bottomResId);
                }

                if (topResId != -1) {
                    topIconDrawable = AppCompatResources.getDrawable(
                            context, topResId);
                }
            }

            if (android.os.Build.VERSION.SDK_INT >= 17) {
                // Each drawable gets bounds from its own intrinsic size, and start and end follow
                // layout direction.
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                        startIconDrawable, topIconDrawable,
                        endIconDrawable, bottomIconDrawable);
            } else {
                // Start maps to left and end to right, and each drawable's existing bounds are
                // used instead of computed ones.
                setCompoundDrawables(
                        startIconDrawable, topIconDrawable,
                        endIconDrawable, bottomIconDrawable);
            }

            // Recycling returns the TypedArray for reuse, so it must come after the last attribute
            // read.
            errorPropertyAttributes.recycle();
        }
    }
}
