/*
 * A compound LinearLayout that shows one vehicle body style: an icon, the name with a capital
 * first letter, and a count in parentheses. Every constructor inflates the layout and looks up the
 * three child views, so the setters can be used right after construction. setBodyStyleItem stores
 * the count, and setSelected later reads it to grey out empty items that are not selected. Each
 * setSelected call also plays a short scale pulse through the overridden startAnimation.
 */
package com.example.nasimxon.components.custom_ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.example.nasimxon.components.R;

public class BodyStyleItemView extends LinearLayout {
    /**
     * setImage compares these values against the lowercased input, and they are all lowercase, so
     * matching ignores case.
     */
    public final static String SALOON = "saloon";
    public final static String HATCHBACK = "hatchback";
    public final static String PEOPLE_CARRIER = "people carrier";
    public final static String CONVERTIBLE = "convertible";
    public final static String COUPE = "coupe";
    public final static String ESTATE = "estate";
    public final static String PICK_UP = "pick-up";
    public final static String FOUR_X_FOUR = "4 x 4";
    public final static String VAN = "van";
    public final static String TEMPERATURE_CONTROLLER = "temperature controlled";
    public final static String FLAT_LORRY = "flat lorry";
    public final static String LUTON = "luton";
    public final static String MINIBUS = "minibus";
    public final static String WINDOW_VAN = "window van";
    public final static String DROPSIDE = "dropside";
    public final static String BOX_VAN = "box van";
    public final static String COMBI = "combi";
    public final static String RECOVERY = "recovery";
    public final static String RECOVERY_VAN = "recovery truck";
    public final static String RECOVERY_VAN_1 = "recovery van 1";
    public final static String TRIPPER = "tipper";
    public final static String TRANSPORTER = "vehicle transporter";
    public final static String CHASSIS_CAB = "chassis cab";
    private TextView tvCount, tvName;
    private AppCompatImageView imageView;
    /**
     * Count from the last setBodyStyleItem call. It stays 0 until then, so setSelected(false) on a
     * view that was never filled shows it silver.
     */
    private int count;


    public BodyStyleItemView(Context context) {
        super(context);
        initUI();
    }

    public BodyStyleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public BodyStyleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initUI();
    }

    public BodyStyleItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initUI();
    }

    private void initUI() {
        inflate(getContext(), R.layout.body_style_item_view, this);
        imageView = findViewById(R.id.ivBodyStyleItem);
        tvName = findViewById(R.id.tvBodyStyleItemName);
        tvCount = findViewById(R.id.tvBodyStyleItemCount);
    }

    /**
     * Maps the body type to a drawable without regard to case and returns whether one matched; an
     * unknown type leaves id at 0 and returns false.
     */
    private boolean setImage(String bodyType) {
        int id = 0;
        switch (bodyType.toLowerCase()) {
            case SALOON:
                id = R.drawable.saloon;
                break;
            case HATCHBACK:
                id = R.drawable.hatchback;
                break;
            case PEOPLE_CARRIER:
                id = R.drawable.people_carrier;
                break;
            case CONVERTIBLE:
                id = R.drawable.convertible;
                break;
            case COUPE:
                id = R.drawable.coupe;
                break;
            case ESTATE:
                id = R.drawable.estate;
                break;
            case PICK_UP:
                id = R.drawable.pick_up;
                break;
            case FOUR_X_FOUR:
                id = R.drawable._4_x_4;
                break;
            case VAN:
                id = R.drawable.vector_van;
                break;
            case TEMPERATURE_CONTROLLER:
                id = R.drawable.vector_temperature_controlled;
                break;
            case FLAT_LORRY:
                id = R.drawable.vector_flat_lorry;
                break;
            case LUTON:
                id = R.drawable.vector_luton;
                break;
            case MINIBUS:
                id = R.drawable.vector_minibus;
                break;
            case WINDOW_VAN:
                id = R.drawable.vector_window_van;
                break;
            case DROPSIDE:
                id = R.drawable.vector_dropside;
                break;
            case BOX_VAN:
                id = R.drawable.vector_box_van;
                break;
            case COMBI:
                id = R.drawable.vector_combi;
                break;
            case RECOVERY:
                id = R.drawable.vector_recovery;
                break;
            case RECOVERY_VAN:
                id = R.drawable.vector_recovery_truck;
                break;
            case TRANSPORTER:
                id = R.drawable.vector_transporter;
                break;
            case TRIPPER:
                id = R.drawable.vector_tipper;
                break;
            case CHASSIS_CAB:
                id = R.drawable.vector_chassis_cab;
                break;
        }
        // Any exception from setting the resource is swallowed, so the result depends only on
        // whether a case matched.
        try {
            imageView.setImageResource(id);
        } catch (Exception ignored) {
        }
        return id != 0;
    }

    /**
     * The name and count are always shown; only the returned flag says whether an icon was found.
     * An empty string throws StringIndexOutOfBoundsException at charAt(0).
     */
    public boolean setBodyStyleItem(String bodyStyle, int count) {
        if (bodyStyle == null)
            throw new NullPointerException();
        this.count = count;
        // Only the first character is upper-cased and the rest is kept as given, e.g. "people
        // carrier" becomes "People carrier".
        String s = "" + bodyStyle.charAt(0);
        s = s.toUpperCase();
        s += bodyStyle.substring(1, bodyStyle.length());
        tvName.setText(s);
        // A count of 3 is shown as "(3)".
        tvCount.setText("(" + count + ")");
        return setImage(bodyStyle);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // There are three states. Selected uses the accent colour. Unselected with a count of 0
        // uses silver. Any other case removes the icon tint and uses black text.
        if (selected) {
            imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent));
            tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            tvCount.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        } else if (count == 0) {
            imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.silver));
            tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.silver));
            tvCount.setTextColor(ContextCompat.getColor(getContext(), R.color.silver));
        } else {
            imageView.setColorFilter(null);
            tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            tvCount.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        }
        // The argument is ignored by the override below, so every selection change plays the same
        // pulse.
        startAnimation((Animation) null);
    }

    @Override
    public void startAnimation(Animation animation) {
        // The value runs from 1 down to 0.8 over 200 ms.
        ValueAnimator alpha = ValueAnimator.ofFloat(1, 0.8f);
        alpha.addUpdateListener(animation1 -> {
            float progress = (float) animation1.getAnimatedValue();
            float alpha1 = 0.9f;
            // Above 0.9 the scale equals the value, shrinking from 1 to 0.9. At or below 0.9 it is
            // 1.8 minus the value, so it grows back. For example, 0.85 gives 0.95 and the final
            // 0.8 gives 1.0, which leaves the view at its normal size.
            if (progress > alpha1) {
                setScaleX(progress);
            } else {
                setScaleX(1.8f - progress);
            }
            if (progress > alpha1) {
                setScaleY(progress);
            } else {
                setScaleY(1.8f - progress);
            }
        });
        alpha.setDuration(200);
        alpha.start();
    }


}
