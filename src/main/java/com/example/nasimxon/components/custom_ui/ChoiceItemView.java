/*
 * A row built in code, not inflated: a name TextView that takes the remaining width and a value
 * TextView at its natural width. setData fills it from a ChoiceItem and colours it. A selected
 * item gets a background drawable and white text, a zero value gets light grey text, and other
 * items get black text. setSelected applies only the selected or unselected colours.
 */
package com.example.nasimxon.components.custom_ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.nasimxon.components.R;
import com.example.nasimxon.components.utils.UIUtils;
import com.example.nasimxon.components.utils.net_objects.ChoiceItem;

public class ChoiceItemView extends LinearLayout {
    private TextView tvChoiceName, tvChoiceValue;

    public ChoiceItemView(Context context) {
        super(context);
        init();
    }

    public ChoiceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChoiceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ChoiceItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void changeStateColor(boolean selected) {
        if (selected) {
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_item_choice_selected));
            tvChoiceName.setTextColor(Color.WHITE);
            tvChoiceValue.setTextColor(Color.WHITE);
        } else {
            setBackground(null);
            int color = ContextCompat.getColor(getContext(), R.color.black);
            tvChoiceName.setTextColor(color);
            tvChoiceValue.setTextColor(color);
        }
    }

    private void init() {
        // Sizes are converted from dp. Rows get a 5 dp margin on the left, top and right but none
        // at the bottom, so stacked rows are spaced by their top margins. Horizontal padding is
        // twice the vertical: 14 dp at the sides and 7 dp at the top and bottom.
        int margin = UIUtils.dpToPx(getContext(), 5);
        int padding = UIUtils.dpToPx(getContext(), 7);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin, margin, margin, 0);
        setPadding(padding*2, padding, padding*2, padding);
        setLayoutParams(layoutParams);

        tvChoiceName = new TextView(getContext());
        tvChoiceValue = new TextView(getContext());

        // Width 0 with weight 1 gives the name all the space the value does not use.
        LayoutParams LP = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        LP.weight = 1;

        tvChoiceName.setLayoutParams(LP);
        tvChoiceName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvChoiceValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        int color = ContextCompat.getColor(getContext(), R.color.black);
        tvChoiceName.setTextColor(color);
        tvChoiceValue.setTextColor(color);
        addView(tvChoiceName);
        addView(tvChoiceValue);
        // The green background lasts only until changeStateColor runs, since that sets either the
        // drawable or no background.
        setBackgroundColor(Color.GREEN);
    }

    public void setData(ChoiceItem item) {

        tvChoiceName.setText(item.getName());
        tvChoiceValue.setText("" + item.getValue());
        changeStateColor(item.isSelected());
        // A zero value turns the text grey even when the item is selected; the selected background
        // drawable stays.
        if (item.getValue() == 0) {
            tvChoiceName.setTextColor(Color.LTGRAY);
            tvChoiceValue.setTextColor(Color.LTGRAY);
        }else if (!item.isSelected()) {
            int color = ContextCompat.getColor(getContext(), R.color.black);
            tvChoiceName.setTextColor(color);
            tvChoiceValue.setTextColor(color);
        }

    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        changeStateColor(selected);
    }
}
