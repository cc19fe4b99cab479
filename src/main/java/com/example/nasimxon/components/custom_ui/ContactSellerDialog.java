/*
 * Asks for a name and email to contact a seller, and turns the phrase "privacy policy" in the
 * policy text into a link. init sizes the window, wires the close and send buttons, and attaches
 * the link span. Send validates the name and email and passes them to the
 * ContactSellerEmailListener, which also receives taps on the privacy-policy link. getData and
 * setData copy both fields to and from a Bundle for saving and restoring the form.
 */
package com.example.nasimxon.components.custom_ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.nasimxon.components.R;
import com.example.nasimxon.components.utils.UIUtils;
import com.example.nasimxon.components.utils.ValidatorUtils;

public class ContactSellerDialog extends Dialog {

    /**
     * Bundle keys shared by getData and setData.
     */
    public static final String FULL_NAME = "FULL_NAME";
    public static final String EMAIL = "EMAIL";
    private Button btnSend;
    private EditText etFullName, etEmail;
    private ImageView ivClose;

    /**
     * No dismiss override here clears this, so it stays set across showings.
     */
    private ContactSellerEmailListener listener;

    public ContactSellerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public ContactSellerDialog(@NonNull Context context) {
        super(context);
        init();
    }

    protected ContactSellerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void clearData() {
        etFullName.setText("");
        etEmail.setText("");
    }

    private void init() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.contact_seller_dialog);
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        // Tablets get 60% of the screen width and other devices 90%; for example, a 1200 px screen
        // gives 720 px on a tablet.
        getWindow().setLayout((int) (width * (UIUtils.isTablet(getContext()) ? 0.6 : 0.9)), LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        etFullName = findViewById(R.id.etFullName);
        etEmail = findViewById(R.id.etEmail);
        btnSend = findViewById(R.id.btnSend);
        ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(view -> {
            clearData();
            UIUtils.closeKeyboard(etEmail, getContext());
            etEmail.postDelayed(this::dismiss, 150);
        });

        // Checks stop at the first failure: empty name, then empty email, then an invalid email.
        // Whitespace-only input counts as empty.
        btnSend.setOnClickListener(view -> {
            if (etFullName.getText().toString().trim().isEmpty()) {
                etFullName.setError("Full name is required");
            } else if (etEmail.getText().toString().trim().isEmpty()) {
                etEmail.setError(getContext().getResources().getString(R.string.error_enter_email));
            } else if (!ValidatorUtils.isEmailValid(etEmail.getText().toString().trim())) {
                etEmail.setError(getContext().getResources().getString(R.string.error_enter_valid_email));
            } else if (listener != null) {
                // A valid send clears the form and dismisses only when a listener is set;
                // otherwise the dialog stays open with its input.
                listener.clickSend(etFullName.getText().toString().trim(), etEmail.getText().toString().trim());
                clearData();
                UIUtils.closeKeyboard(etEmail, getContext());
                etEmail.postDelayed(this::dismiss, 150);
            }
        });


        TextView tvPolicy = findViewById(R.id.tvPrivacyPolicy);

        // Forwards taps to the listener and does nothing when no listener is set.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (listener != null) listener.clickPrivacyPolicy();
            }
        };
        // The phrase must appear, with exactly this case, in the layout text of tvPrivacyPolicy,
        // because makeLinks finds it with indexOf.
        makeLinks(tvPolicy, new String[]{"privacy policy"}, new ClickableSpan[]{clickableSpan});
    }

    public Bundle getData() {
        Bundle bundle = new Bundle();
        if (etFullName != null)
            bundle.putString(FULL_NAME, etFullName.getText().toString());
        if (etEmail != null)
            bundle.putString(EMAIL, etEmail.getText().toString());
        return bundle;
    }

    /**
     * Pairs links[i] with clickableSpans[i], so the span array must be at least as long as the
     * links array. Each span covers only the first occurrence of its phrase; a phrase missing from
     * the text gives index -1, and setSpan then throws.
     */
    public void makeLinks(TextView textView, String[] links, ClickableSpan[] clickableSpans) {
        SpannableString spannableString = new SpannableString(textView.getText());
        for (int i = 0; i < links.length; i++) {
            ClickableSpan clickableSpan = clickableSpans[i];
            String link = links[i];
            int startIndexOfLink = textView.getText().toString().indexOf(link);
            spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod routes taps on the text to its clickable spans; without it the spans
        // never fire.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * A null bundle leaves both fields as they are, and a missing key sets its field to empty
     * text.
     */
    public void setData(Bundle bundle) {
        if (bundle == null) return;
        String fullName = bundle.getString(FULL_NAME, "");
        if (etFullName != null)
            etFullName.setText(fullName);
        String email = bundle.getString(EMAIL, "");
        if (etEmail != null)
            etEmail.setText(email);
    }

    public void setListener(ContactSellerEmailListener listener) {
        this.listener = listener;
    }

    public interface ContactSellerEmailListener {
        void clickSend(String fullName, String email);

        void clickPrivacyPolicy();
    }
}
