/*
 * Draws a mileage reading as seven fixed digit cells in a row. initUI builds all the cells hidden
 * and showing "0": the last three have a dark background with white text, and the first four have
 * a white background. setText left-pads the value with zeros and fills the cells from right to
 * left, making visible every cell it writes.
 */
package com.example.nasimxon.components.custom_ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.example.nasimxon.components.R;
import com.example.nasimxon.components.utils.MotorsRegularTextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class MileageTextView extends LinearLayout {

    private List<TextView> tvNumbers;

    public MileageTextView(Context context) {
        super(context);
        initUI();
    }

    public MileageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public MileageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MileageTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initUI();
    }

    private void initUI() {
        tvNumbers = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            TextView tvNumber = new MotorsRegularTextView(getContext());
            if (i > 3) {
                tvNumber.setTextColor(Color.WHITE);
                tvNumber.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.custom_mileage_shape));
            } else {
                tvNumber.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.custom_mileage_shape_white));
            }
            tvNumber.setText("0");
            // Padding and the right margin are raw pixels; only the width goes through dpToPx.
            tvNumber.setPadding(3, 2, 3, 2);
            tvNumber.setGravity(Gravity.CENTER);
            LayoutParams params = new LayoutParams(dpToPx(15), ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 3, 0);
            tvNumber.setLayoutParams(params);
            addView(tvNumber);
            tvNumber.setVisibility(GONE);
            tvNumbers.add(tvNumber);
        }
    }

    /**
     * Scales by the horizontal dpi over the default density of 160. At an xdpi of 320 the factor
     * is 2, so 15 dp becomes 30 pixels.
     */
    public int dpToPx(int dp){
        float metr = getContext().getResources().getDisplayMetrics().xdpi;
        float k = metr / DisplayMetrics.DENSITY_DEFAULT;
        return Math.round((float) dp * k);
    }

    /**
     * Expects at most seven characters, since each character needs its own cell. A shorter string
     * is padded, so "1234" becomes "0001234" and fills all seven cells.
     */
    public void setText(String number) {
        // left-pad with zeros to the 7 digit cells
        int minus = 7 - number.length();
        StringBuilder prefix = new StringBuilder();
        for (int i = 0; i < minus; i++) {
            prefix.append("0");
        }
        number = prefix + number;

        // Walks from the last character to the first, so the rightmost digit always lands in cell
        // 6.
        int index = 6;
        for (int i = number.length() - 1; i >= 0; i--) {
            tvNumbers.get(index).setVisibility(VISIBLE);
            String num = String.valueOf(number.charAt(i));
            tvNumbers.get(index).setText(num);
            index--;
        }
    }
}
