/*
 * Screen-sized dialog whose only wired control is a reset button. The caller supplies the reset
 * action through setResetClickListener after construction.
 */
package com.example.nasimxon.components.custom_ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.nasimxon.components.R;
import com.example.nasimxon.components.utils.UIUtils;

public class SearchResultEmptyDialog extends Dialog {
    private Button btnReset;
    private View.OnClickListener resetClickListener;

    public SearchResultEmptyDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public SearchResultEmptyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected SearchResultEmptyDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        (getWindow()).requestFeature(1);
        // Feature 1, requested just above, is Window.FEATURE_NO_TITLE, and it has to be requested
        // before this call.
        setContentView(R.layout.search_empty_dialog_view);
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        // Half the screen width on tablets and 90% otherwise; -2 is WRAP_CONTENT for the height.
        getWindow().setLayout((int) (width * (UIUtils.isTablet(getContext()) ? 0.5 : 0.9)), -2);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        btnReset = findViewById(R.id.btnReset);

        if (resetClickListener != null) {
            btnReset.setOnClickListener(resetClickListener);
        }

    }

    /**
     * Attaches directly to the button found in init, so it works at any time after construction.
     * Clicking does not dismiss the dialog by itself.
     */
    public void setResetClickListener(View.OnClickListener resetClickListener) {
        this.resetClickListener = resetClickListener;
        btnReset.setOnClickListener(resetClickListener);
    }
}
