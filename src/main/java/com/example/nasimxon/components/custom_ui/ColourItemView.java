/*
 * Shows one colour choice as a row: a check box whose button image is a colour selector, the
 * colour name with a capital first letter, and a count. setColourItem fills both texts and picks
 * the drawable by matching the lower-cased name against the string constants. setSelected keeps
 * the check box in step with the view's selected state and plays a short scale pulse through the
 * overridden startAnimation.
 */
package com.example.nasimxon.components.custom_ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.example.nasimxon.components.R;

public class ColourItemView extends LinearLayout {
    /**
     * Lower-case colour keys. setImage lower-cases its input before matching against these, so the
     * case of the caller's name does not matter.
     */
    public static final String BEIGE = "beige";
    public static final String BLACK = "black";
    public static final String BLUE = "blue";
    public static final String BROWN = "brown";
    public static final String GOLD = "gold";
    public static final String GREEN = "green";
    public static final String GREY = "grey";
    public static final String ORANGE = "orange";
    public static final String PINK = "pink";
    public static final String PURPLE = "purple";
    public static final String RED = "red";
    public static final String SILVER = "silver";
    public static final String WHITE = "white";
    public static final String YELLOW = "yellow";
    private CheckBox imageView;
    private TextView tvCount;
    private TextView tvName;
    private String name;

    public ColourItemView(@NonNull Context context) {
        super(context);
        initUI();
    }

    public ColourItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public ColourItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    public ColourItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initUI();
    }

    /**
     * Inflates colour_item_view with this view as the parent, so its children attach directly to
     * it. Every constructor calls this, so the three child fields are set before any setter can
     * run.
     */
    private void initUI() {
        LinearLayout.inflate(getContext(), R.layout.colour_item_view, this);
        imageView = findViewById(R.id.colour);
        tvName = findViewById(R.id.colour_title);
        tvCount = findViewById(R.id.count);
    }

    /**
     * Returns true only when the colour matched a key. Zero marks no match because Android
     * resource ids are never zero, and in that case the button drawable is cleared to null; for
     * example "navy" leaves no image and returns false.
     */
    private boolean setImage(String colour) {
        int draw = 0;
        switch (colour.toLowerCase()) {
            case BEIGE:
                draw = R.drawable.beige_color_selector;
                break;
            case BLACK:
                draw = R.drawable.dark_black_selector;
                break;
            case BLUE:
                draw = R.drawable.cyan_selector;
                break;
            case BROWN:
                draw = R.drawable.brown_color_selector;
                break;
            case GOLD:
                draw = R.drawable.gold_selector;
                break;
            case GREEN:
                draw = R.drawable.dark_green_selector;
                break;
            case GREY:
                draw = R.drawable.grey_selector;
                break;
            case ORANGE:
                draw = R.drawable.light_orange_selector;
                break;
            case PINK:
                draw = R.drawable.light_pink_selector;
                break;
            case PURPLE:
                draw = R.drawable.purple_selector;
                break;
            case RED:
                draw = R.drawable.dark_red_selector;
                break;
            case SILVER:
                draw = R.drawable.silver_selector;
                break;
            case YELLOW:
                draw = R.drawable.shape_yellow_selector;
                break;
            case WHITE:
                draw = R.drawable.shape_white_selector;
                break;
        }
        imageView.setButtonDrawable(draw == 0 ? null : ContextCompat.getDrawable(getContext(), draw));
        return draw != 0;
    }

    /**
     * Upper-cases only the first character and keeps the rest as given, so "beige" shows as
     * "Beige" and is lower-cased back to "beige" for the drawable lookup. An empty name throws at
     * charAt(0).
     */
    public boolean setColourItem(@NonNull String name, int count) {
        StringBuilder str = new StringBuilder(name);
        str.replace(0, 1, String.valueOf(Character.toUpperCase(name.charAt(0))));
        this.name = str.toString();
        tvName.setText(this.name);
        // Concatenating with an empty string turns the count into text; passing the int alone
        // would call the setText overload that reads a string resource id.
        tvCount.setText("" + count);
        return setImage(this.name);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        imageView.setChecked(selected);
        startAnimation(null);
    }

    /**
     * Ignores the passed animation and always runs this scale pulse instead, so any caller that
     * hands in its own animation gets the pulse.
     */
    @Override
    public void startAnimation(@Nullable Animation ignored) {
        ValueAnimator fontAnim = ValueAnimator.ofFloat(1.0f, 0.8f);
        fontAnim.addUpdateListener(valueAnimator -> {
            float progress = (float) valueAnimator.getAnimatedValue();

            // shrink to 0.9, then grow back to 1.0
            float width = progress > 0.9f ? progress : 1.8f - progress;
            // Height uses the same formula as width, so the scaling stays uniform. Worked values:
            // progress 0.95 gives 0.95, 0.85 gives 1.8 − 0.85 = 0.95, and the end value 0.8 gives
            // 1.0, so the view finishes at normal size.
            float height = progress > 0.9f ? progress : 1.8f - progress;

            setScaleX(width);
            setScaleY(height);
        });
        // The full run from 1.0 to 0.8 takes 200 ms. The default interpolator is symmetric, so the
        // shrink and the regrowth take about 100 ms each.
        fontAnim.setDuration(200);
        fontAnim.start();
    }

}
