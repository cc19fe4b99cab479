/*
 * Horizontal bar of item containers built from a BottomBarBaseAdapter, tracking one highlighted
 * index in selection, where -1 means none. setAdapter creates one LinearLayout per item and lets
 * the adapter fill it. Clicks call select, which records the index and notifies the
 * BottomBarClickListener. Highlighting tints image views and recolours text views inside a
 * container's first child: accent at 14sp for the selected item and black at 12sp otherwise, and
 * on tablets the selected container is also widened. Highlight changes can also arrive through
 * RxBus, and the selected index survives state saving through SavedState.
 */
package com.example.nasimxon.components.custom_ui.bottom_bar_view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.example.nasimxon.components.R;
import com.example.nasimxon.components.utils.RxBus;
import com.example.nasimxon.components.utils.UIUtils;

public class BottomBarView extends LinearLayout {

    /**
     * Index of the highlighted container, or -1 for none. Clicks, bus events, clearSelection and
     * saved state all read and write it.
     */
    private int selection = -1;
    private BottomBarClickListener listener;

    public BottomBarView(Context context) {
        super(context);
        init(context);
    }

    public BottomBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public BottomBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(Color.WHITE);

        // bus event 5 carries the index to highlight, or -1 to reset the current one
        RxBus.subscribe(5, this, action -> {
            // Non-integer payloads are ignored. For -1, the stored index is repainted black; for
            // any other value, the old index is painted black and the new one accent. The stored
            // index then becomes the payload, -1 included, so a stored 2 followed by -1 leaves
            // item 2 black and nothing selected. This path never calls the listener.
            if (action == null) return;
            if (action instanceof Integer) {
                int selection = (int) action;
                int color;
                if (selection == -1) {
                    selection = this.selection;
                    color = R.color.black;
                } else {
                    // The previous highlight is cleared first; if it is the same index, it is
                    // repainted accent right after.
                    if (this.selection != -1) paintSelection(this.selection, R.color.black);
                    color = R.color.colorAccent;
                }

                paintSelection(selection, color);

                this.selection = (int) action;

            }
        });
    }

    /**
     * Paints the current item back to black and forgets it, without notifying the listener.
     */
    public void clearSelection() {
        if (selection != -1) {
            paintSelection(selection, R.color.black);
        }
        selection = -1;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // select stores the index and notifies the listener before the highlight is redrawn below.
        select(ss.selectionState);
        int selectionState = ss.selectionState;
        if (selectionState != -1) {
            // The restored highlight uses accent at 14sp like a click, but the container is not
            // widened on tablets.
            LinearLayout linearLayout = (LinearLayout) getChildAt(selectionState);

            View view = linearLayout.getChildAt(0);
            if (view != null) {
                if (view instanceof ViewGroup) {
                    for (int j = 0; j < ((ViewGroup) view).getChildCount(); j++) {
                        if (((ViewGroup) view).getChildAt(j) instanceof AppCompatImageView) {
                            ((AppCompatImageView) ((ViewGroup) view).getChildAt(j)).setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent));
                        } else if (((ViewGroup) view).getChildAt(j) instanceof AppCompatTextView) {
                            AppCompatTextView textView = ((AppCompatTextView) ((ViewGroup) view).getChildAt(j));
                            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        }
                    }
                } else {
                    if (view instanceof AppCompatImageView) {
                        ((AppCompatImageView) view).setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent));
                    } else if (view instanceof AppCompatTextView) {
                        AppCompatTextView textView = ((AppCompatTextView) view);
                        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    }
                }
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        // Only the index is saved; the colours are rebuilt from it on restore.
        ss.selectionState = this.selection;
        return ss;
    }

    /**
     * Styles the first child of the container at selection: image views get a colour filter and
     * text views a text colour, either directly or one level inside a ViewGroup. Passing
     * R.color.black means unselected at 12sp; any other colour means selected at 14sp.
     */
    public void paintSelection(int selection, int color) {
        try {
            LinearLayout linearLayout = (LinearLayout) getChildAt(selection);
            // The cast relies on the children being the LinearLayout containers that setAdapter
            // adds.
            View view = linearLayout.getChildAt(0);

            // An index with no child leads to an exception that the catch block at the end
            // absorbs, so the call then has no effect.
            if (selection == -1 || view == null) return;
            int size = 14;
            if (color == R.color.black) size = 12;

            if (UIUtils.isTablet(getContext())) {
                // On tablets the container is resized to 96dp wide when unselected or 168dp when
                // selected, and always 56dp high.
                int w = UIUtils.dpToPx(getContext(), size < 14 ? 96 : 168);
                int h = UIUtils.dpToPx(getContext(), 56);
                LayoutParams params = new LayoutParams(w, h);
                params.gravity = Gravity.CENTER;
                LinearLayout li = (LinearLayout) this.getChildAt(selection);
                li.setGravity(Gravity.CENTER);
                this.getChildAt(selection).setLayoutParams(params);
            }

            if (view instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) view).getChildCount(); j++) {
                    if (((ViewGroup) view).getChildAt(j) instanceof AppCompatImageView) {
                        ((AppCompatImageView) ((ViewGroup) view).getChildAt(j)).setColorFilter(ContextCompat.getColor(getContext(), color));
                    } else if (((ViewGroup) view).getChildAt(j) instanceof AppCompatTextView) {
                        ((AppCompatTextView) ((ViewGroup) view).getChildAt(j)).setTextColor(ContextCompat.getColor(getContext(), color));
                        ((AppCompatTextView) ((ViewGroup) view).getChildAt(j)).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
                    }
                }
            } else {
                if (view instanceof AppCompatImageView) {
                    ((AppCompatImageView) view).setColorFilter(ContextCompat.getColor(getContext(), color));
                } else if (view instanceof AppCompatTextView) {
                    ((AppCompatTextView) view).setTextColor(ContextCompat.getColor(getContext(), color));
                    ((AppCompatTextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Records the index and notifies the listener; it does not repaint anything.
     */
    public void select(int selection) {
        this.selection = selection;
        if (listener != null) listener.selection(selection);

    }

    /**
     * Rebuilds every container from scratch; the stored selection index is kept even though its
     * views are replaced.
     */
    public void setAdapter(BottomBarBaseAdapter adapter) {
        removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            LayoutParams params;

            // On phones, items share the width equally through weight 1. On tablets, items are a
            // fixed 80dp wide, or 96dp in landscape. Every item is 56dp high.
            int w = UIUtils.dpToPx(getContext(), 80);
            if (UIUtils.isTablet(getContext())) {
                if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                    w = UIUtils.dpToPx(getContext(), 96);

                int h = UIUtils.dpToPx(getContext(), 56);
                params = new LayoutParams(w, h);
            } else {
                int h = UIUtils.dpToPx(getContext(), 56);
                params = new LayoutParams(LayoutParams.MATCH_PARENT, h);
                params.weight = 1;
            }

            params.gravity = Gravity.CENTER;
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setLayoutParams(params);
            // The adapter fills the container before it is added to the bar and made clickable.
            adapter.onBind(linearLayout, i);
            addView(linearLayout);
            linearLayout.setClickable(true);
            final int _i = i;
            linearLayout.setOnClickListener(view -> {
                // Only a five-item bar repaints on click; with any other count, a click just
                // selects and notifies.
                if (adapter.getCount() == 5) {
                    if (this.selection != -1) {
                        paintSelection(this.selection, R.color.black);
                    }
                    select(_i);
                    // view is the same container that was captured as linearLayout.
                    LinearLayout llView = (LinearLayout) view;
                    View v = llView.getChildAt(0);

                    // On tablets the clicked item is widened to 168dp, the same as
                    // paintSelection's selected size.
                    if (UIUtils.isTablet(getContext())) {
                        int b = UIUtils.dpToPx(getContext(), 168);
                        int h = UIUtils.dpToPx(getContext(), 56);
                        LayoutParams pr = new LayoutParams(b, h);
                        pr.gravity = Gravity.CENTER;
                        linearLayout.setGravity(Gravity.CENTER);
                        linearLayout.setLayoutParams(pr);
                    }

                    // Applies the same styling as paintSelection with the accent colour to the
                    // clicked container's first child.
                    if (v != null) {
                        if (v instanceof ViewGroup) {
                            for (int j = 0; j < ((ViewGroup) v).getChildCount(); j++) {
                                if (((ViewGroup) v).getChildAt(j) instanceof AppCompatImageView) {
                                    ((AppCompatImageView) ((ViewGroup) v).getChildAt(j)).setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent));
                                } else if (((ViewGroup) v).getChildAt(j) instanceof AppCompatTextView) {
                                    ((AppCompatTextView) ((ViewGroup) v).getChildAt(j)).setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                                    ((AppCompatTextView) ((ViewGroup) v).getChildAt(j)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                }
                            }
                        } else {
                            if (v instanceof AppCompatImageView) {
                                ((AppCompatImageView) v).setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent));
                            } else if (v instanceof AppCompatTextView) {
                                AppCompatTextView textView = ((AppCompatTextView) v);
                                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            }
                        }
                    }
                } else {
                    select(_i);
                }
            });
        }
    }

    /**
     * Parcelable state holding the selected index. The Parcel constructor reads the index in the
     * same order that writeToParcel writes it, after the superclass state.
     */
    static class SavedState extends BaseSavedState {
        int selectionState;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            this.selectionState = in.readInt();

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.selectionState);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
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

    public void setListener(BottomBarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the index passed to select, from clicks and from state restore.
     */
    public interface BottomBarClickListener {
        void selection(int position);

    }
}
