/*
 * Shows a message in a dialog that only its OK button closes. Callers set the text with
 * setMessage, and may then call makeLinks to turn phrases of that text into clickable spans. The
 * dialog is 90% of the screen width on phones and half on tablets.
 */
package com.example.nasimxon.components.custom_ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.nasimxon.components.R;
import com.example.nasimxon.components.utils.UIUtils;

public class PostCodeErrorDialog extends Dialog {

    private Button btnOk;

    private TextView tvMessage;

    public PostCodeErrorDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public PostCodeErrorDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected PostCodeErrorDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.post_code_error_dialog);
        // With cancel disabled, back presses and outside touches do not close the dialog; btnOk's
        // dismiss, or a caller's, does.
        setCancelable(false);
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        getWindow().setLayout((int) (width * (UIUtils.isTablet(getContext()) ? 0.5 : 0.9)), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        btnOk = findViewById(R.id.btnOk);
        tvMessage = findViewById(R.id.tvMessage);

        btnOk.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * links and clickableSpans are parallel arrays paired by index; clickableSpans needs at least
     * as many entries as links. Each phrase must already be in the message, so call this after
     * setMessage.
     */
    public void makeLinks(String[] links, ClickableSpan[] clickableSpans) {
        SpannableString spannableString = new SpannableString(tvMessage.getText());
        for (int i = 0; i < links.length; i++) {
            ClickableSpan clickableSpan = clickableSpans[i];
            String link = links[i];

            // Only the first occurrence of each phrase is linked.
            int startIndexOfLink = tvMessage.getText().toString().indexOf(link);
            spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod, the TextView would draw the spans but never pass taps to
        // them.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }
}
