/*
 * Inflates the progress_view layout into this FrameLayout and forwards calls to the two children
 * it contains: a CircleProgressBar and a description TextView. Every constructor runs initUI, so
 * both child references are set once construction ends; setProgress and start pass straight to the
 * bar, and setDescription writes the label.
 */
package com.example.nasimxon.components.custom_ui.circleProgressView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.nasimxon.components.R;

public class CircleProgressLayout extends FrameLayout {

    private TextView tvDescription;
    private CircleProgressBar progressBar;

    public CircleProgressLayout(Context context) {
        super(context);

        initUI();
    }

    public CircleProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initUI();
    }

    public CircleProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initUI();
    }

    public CircleProgressLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initUI();
    }

    private void initUI() {
        // With attachToRoot true the inflated views become children of this layout, which is what
        // lets findViewById below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.progress_view, this, true);

        // Both ids must exist in progress_view; otherwise findViewById returns null and the
        // forwarding methods throw NullPointerException.
        progressBar = findViewById(R.id.cpb);
        tvDescription = findViewById(R.id.tvDescription);
    }

    public void setDescription(String description) {
        tvDescription.setText(description);
    }

    public void setProgress(int progress, int maxValue) {
        progressBar.setProgress(progress, maxValue);
    }

    public void start() {
        progressBar.start();
    }
}
