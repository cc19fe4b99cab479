/*
 * Heart toggle that shows vector_favorite_white when checked and vector_unfavorite tinted with the
 * grey colour when unchecked; the tint is removed whenever it becomes checked. The image is a
 * fixed 40 dp square inside a frame whose minimum size comes from heart_checker_min_size. Taps
 * flip checked, redraw and notify HeartCheckboxStateChangedListener, while setChecked redraws
 * without notifying. SavedState carries checked across view recreation, and restore goes through
 * setChecked so the drawable and tint match the restored value.
 */
package com.example.nasimxon.components.custom_ui.bottom_bar_view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.example.nasimxon.components.R;
import com.example.nasimxon.components.utils.UIUtils;

public class HeartCheckbox extends FrameLayout implements ShortlistHeartInterface {

    /**
     * Read only to pick the drawable and tint; the click handler and setChecked (also used by
     * restore) are the places that change it.
     */
    private boolean checked = false;
    private HeartCheckboxStateChangedListener listener;

    public HeartCheckbox(@NonNull Context context) {
        super(context);
        init(context);
    }

    public HeartCheckbox(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeartCheckbox(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HeartCheckbox(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Called by every constructor, so heart_iv is present before setChecked or
     * onRestoreInstanceState look it up.
     */
    private void init(Context context) {
        setMinimumWidth((int) getResources().getDimension(R.dimen.heart_checker_min_size));
        setMinimumHeight((int) getResources().getDimension(R.dimen.heart_checker_min_size));
        setClickable(true);

        AppCompatImageView imageView = new AppCompatImageView(context);
        imageView.setId(R.id.heart_iv);
        // checked is always false here, so the first image gets the grey unchecked tint.
        imageView.setImageResource(checked ? R.drawable.vector_favorite_white : R.drawable.vector_unfavorite);
        if (!checked) {
            imageView.setColorFilter(ContextCompat.getColor(context, R.color.grey));
        }
        // Each tap inverts checked and then sets image and tint together. Going from unchecked to
        // checked shows vector_favorite_white and clears the grey filter by passing null, then the
        // listener gets true.
        imageView.setOnClickListener(v -> {
            checked = !checked;
            imageView.setImageResource(checked ? R.drawable.vector_favorite_white : R.drawable.vector_unfavorite);

            if (!checked) {
                ((ImageView) findViewById(R.id.heart_iv)).setColorFilter(ContextCompat.getColor(getContext(), R.color.grey));
            } else {
                ((ImageView) findViewById(R.id.heart_iv)).setColorFilter(null);
            }

            if (listener != null)
                listener.checked(checked);
        });
        // dpToPx converts 40 dp to pixels for the current display, so the image stays a 40 dp
        // square whatever size the frame takes.
        addView(imageView, new FrameLayout.LayoutParams(UIUtils.dpToPx(getContext(), 40), UIUtils.dpToPx(getContext(), 40)));
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Unknown state goes to the superclass unchanged, leaving checked and the image as they
        // are.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // setChecked reapplies the drawable and tint; it does not fire the listener.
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
        int srcId = checked ? R.drawable.vector_favorite_white : R.drawable.vector_unfavorite;
        ((ImageView)findViewById(R.id.heart_iv)).setImageResource(srcId);

        if (!checked) {
            ((ImageView) findViewById(R.id.heart_iv)).setColorFilter(ContextCompat.getColor(getContext(), R.color.grey));
        } else {
            ((ImageView) findViewById(R.id.heart_iv)).setColorFilter(null);
        }
    }

    @Override
    public void setListener(HeartCheckboxStateChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Laid out like the grey variant's state: the superclass state comes first, then checked as 1
     * or 0, and both are read back in that order.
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

    /**
     * Called only on taps. It is also the listener type ShortlistHeartInterface requires, so both
     * heart views accept it.
     */
    public interface HeartCheckboxStateChangedListener {
        void checked(boolean isChecked);
    }
}
