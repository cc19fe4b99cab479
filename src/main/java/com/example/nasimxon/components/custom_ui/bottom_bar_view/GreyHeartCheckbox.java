/*
 * Heart-shaped toggle built as a FrameLayout holding one image that fills it and switches between
 * the favourite and unfavourite drawables. A tap on the image flips checked, swaps the drawable
 * and then reports the new value to the listener. setChecked sets the same field and image without
 * calling the listener. The checked value survives view recreation through SavedState:
 * onSaveInstanceState fills it, and onRestoreInstanceState reads it back through setChecked.
 */
package com.example.nasimxon.components.custom_ui.bottom_bar_view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.example.nasimxon.components.R;

public class GreyHeartCheckbox extends FrameLayout implements ShortlistHeartInterface {

    /**
     * Starts false, so init always shows the unfavourite drawable first; apart from that, only the
     * click handler and setChecked (which restore also uses) change it.
     */
    private boolean checked = false;
    private HeartCheckbox.HeartCheckboxStateChangedListener listener;

    public GreyHeartCheckbox(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GreyHeartCheckbox(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GreyHeartCheckbox(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public GreyHeartCheckbox(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Runs from every constructor, so the child image with id heart_iv exists before setChecked or
     * a restore looks it up by that id. Both minimum dimensions come from the same dimen, which
     * gives the view a square floor.
     */
    private void init(Context context) {
        setMinimumWidth((int) getResources().getDimension(R.dimen.heart_checker_min_size));
        setMinimumHeight((int) getResources().getDimension(R.dimen.heart_checker_min_size));
        setClickable(true);

        AppCompatImageView imageView = new AppCompatImageView(context);
        imageView.setId(R.id.heart_iv);
        imageView.setImageResource(checked ? R.drawable.vector_favorite : R.drawable.vector_unfavorite);
        // The click listener sits on the image, not on this layout. The new value is drawn before
        // the listener hears it: a first tap sets checked to true, shows vector_favorite, then
        // calls checked(true).
        imageView.setOnClickListener(v -> {
            checked = !checked;
            imageView.setImageResource(checked ? R.drawable.vector_favorite : R.drawable.vector_unfavorite);
            if (listener != null)
                listener.checked(checked);
        });
        addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State that was not wrapped by onSaveInstanceState is passed to the superclass unchanged,
        // and checked keeps its current value.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Going through setChecked updates the drawable as well as the field, and the listener is
        // not called for a restored value.
        setChecked(savedState.checked);
        invalidate();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState savedState = new SavedState(parcelable);
        savedState.checked = checked;
        return savedState;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        int srcId = checked ? R.drawable.vector_favorite : R.drawable.vector_unfavorite;
        ((ImageView)findViewById(R.id.heart_iv)).setImageResource(srcId);
    }

    @Override
    public void setListener(HeartCheckbox.HeartCheckboxStateChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Wraps the superclass state and adds the checked flag, written as an int after the parent's
     * data. The Parcel constructor must read them back in that same order.
     */
    static class SavedState extends BaseSavedState {

        boolean checked;

        private SavedState(Parcel in) {
            super(in);
            checked = in.readInt() != 0;
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(checked ? 1 : 0);
        }

        /**
         * Android uses this creator to rebuild the state from a Parcel; it delegates to the
         * private Parcel constructor.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    public interface GreyHeartCheckboxStateChangedListener {
        void checked(boolean isChecked);
    }
}
