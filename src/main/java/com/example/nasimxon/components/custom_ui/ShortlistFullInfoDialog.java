/*
 * Informational dialog that shows a message and a go-to-shortlist button. init inflates and sizes
 * it, and the two setters fill in the message and the button's action after construction.
 */
package com.example.nasimxon.components.custom_ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.nasimxon.components.R;
import com.example.nasimxon.components.utils.UIUtils;

public class ShortlistFullInfoDialog extends Dialog {
    private Button btnGotoShortlist;
    private TextView tvMessage;

    public ShortlistFullInfoDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public ShortlistFullInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected ShortlistFullInfoDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        (getWindow()).requestFeature(1);
        // Window feature 1 (Window.FEATURE_NO_TITLE) is requested before this, as the platform
        // requires.
        setContentView(R.layout.shortlist_full_info_dialog);
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        // Half the screen width on tablets and 90% otherwise, for example 540 or 972 px on a 1080
        // px screen; -2 wraps the height.
        getWindow().setLayout((int) (width * (UIUtils.isTablet(getContext()) ? 0.5 : 0.9)), -2);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btnGotoShortlist = findViewById(R.id.btnGoToShortlist);
        tvMessage = findViewById(R.id.tvInfo);
    }

    /**
     * Replaces any earlier action; a click on its own does not close the dialog.
     */
    public void setListenerGotoShortlist(View.OnClickListener listenerGotoShortlist) {
        this.btnGotoShortlist.setOnClickListener(listenerGotoShortlist);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }
}
