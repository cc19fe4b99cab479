/*
 * Shows a modal enquiry form with a name, email and phone field and five checkboxes, built once in
 * init from the night_owl_dialog layout. Send checks the fields in a fixed order and marks the
 * first bad one with an error. On success it hands all values to a NightOwlListener, then clears
 * and dismisses the form. getData and setData(Bundle) copy the same fields out of and back into
 * the views under the key constants. Two information links lead to the listener's
 * onClickYourInformation, one of them after an explanatory popup.
 */
package com.example.nasimxon.components.custom_ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.example.nasimxon.components.R;
import com.example.nasimxon.components.utils.UIUtils;
import com.example.nasimxon.components.utils.ValidatorUtils;

public class NightOwlDialog extends Dialog {

    private ImageView ivClose;

    private AppCompatCheckBox chbBookTest, chbIsItSale, chbServiceHistory, chbReserveThis, chbRememberMyDetails;

    private EditText etMyName, etEmail, etPhone;

    private TextView btnSend, tvYourInformation;

    /**
     * Bundle keys written by getData and read by setData(Bundle), so a Bundle taken from getData
     * restores the same fields when passed back.
     */
    public static final String NAME = "NAME";
    public static final String PHONE = "PHONE";
    public static final String EMAIL = "EMAIL";
    public static final String IS_BOOK_TEST = "IS_BOOK_TEST";
    public static final String IS_SALE = "IS_SALE";
    public static final String IS_SERVICE_HISTORY = "IS_SERVICE_HISTORY";
    public static final String IS_RESERVE = "IS_RESERVE";
    public static final String IS_REMEMBER = "IS_REMEMBER";

    /**
     * Resets the form for its next showing after close or a successful send. Every box is
     * unchecked except remember-my-details, which returns to checked.
     */
    private void clearData() {
        etMyName.setText("");
        etEmail.setText("");
        etPhone.setText("");
        chbBookTest.setChecked(false);
        chbIsItSale.setChecked(false);
        chbServiceHistory.setChecked(false);
        chbReserveThis.setChecked(false);
        chbRememberMyDetails.setChecked(true);
    }

    public NightOwlDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public NightOwlDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected NightOwlDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * Runs from every constructor, so all view fields are set once construction ends. Callers can
     * rely on the views in getData and setData from then on.
     */
    private void init() {
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.night_owl_dialog);
        int width = getContext().getResources().getDisplayMetrics().widthPixels;

        // Example: on a phone 1080 px wide the dialog is 972 px wide (0.9), and on a tablet it is
        // half the screen. The height wraps the content.
        getWindow().setLayout((int) (width * (UIUtils.isTablet(getContext()) ? 0.5 : 0.9)), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window resizes when the soft keyboard opens, so the lower fields and the send button
        // can still be reached.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        chbBookTest = findViewById(R.id.chbBookTest);
        chbIsItSale = findViewById(R.id.chbItsStill);
        chbServiceHistory = findViewById(R.id.chbServiceHistory);
        chbReserveThis = findViewById(R.id.chbReserveThisCar);
        chbRememberMyDetails = findViewById(R.id.chbRememberMyDetails);
        etMyName = findViewById(R.id.etMyName);
        etEmail = findViewById(R.id.etEmail);
        etPhone = findViewById(R.id.etPhone);
        btnSend = findViewById(R.id.btnSend);
        tvYourInformation = findViewById(R.id.tvYourInformation);

        // Opens a message popup whose phrase "our privacy policy" becomes a link. Tapping it
        // notifies the listener and closes only the popup, leaving this form open.
        tvYourInformation.setOnClickListener(v -> {
            PostCodeErrorDialog postCodeErrorDialog = new PostCodeErrorDialog(getContext());
            postCodeErrorDialog.setMessage("We collect this information only to pass it to the dealer/enable you to contact the dealer in order to progress your interest in the vehicle. We will send you an email or text notification as method of confirmation of your enquiry. For more information on how we handle personal information please see our privacy policy");
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onClickYourInformation();
                    }
                    postCodeErrorDialog.dismiss();
                }
            };
            // makeLinks styles the text already in the popup, so it has to follow setMessage. The
            // phrase must appear exactly in that message.
            postCodeErrorDialog.makeLinks(new String[]{"our privacy policy"}, new ClickableSpan[]{clickableSpan});
            postCodeErrorDialog.show();
        });

        // This second link calls the listener straight away, with no popup in between.
        findViewById(R.id.tvPrivacyPolicy).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickYourInformation();
            }
        });

        ivClose = findViewById(R.id.ivClose);
        // Clearing before dismiss means the next show starts from an empty form, not the abandoned
        // input.
        ivClose.setOnClickListener(v -> {
            clearData();
            dismiss();
        });


        // Checks run in order and stop at the first failure: name, then phone, then email
        // presence, then email format. Example: name "  " fails on the trim, so a bad phone is not
        // reported until the name is filled.
        btnSend.setOnClickListener(v -> {
            EditText editText;
            String message = null;
            if (etMyName.getText().toString().trim().isEmpty()) {
                editText = etMyName;
                message = "Name is required";
            } else if (!TextUtils.isEmpty(etPhone.getText().toString()) && !ValidatorUtils.isValidMobile(etPhone.getText().toString())) {
                etPhone.requestFocus();
                editText = etPhone;
                message = getContext().getResources().getString(R.string.error_not_valid_phone_number);
            } else if (etEmail.getText().toString().trim().isEmpty()) {
                editText = etEmail;
                message = getContext().getResources().getString(R.string.error_enter_email);
            } else if (!ValidatorUtils.isEmailValid(etEmail.getText().toString().trim())) {
                editText = etEmail;
                message = getContext().getResources().getString(R.string.error_enter_valid_email);
            } else {
                if (listener != null) {
                    // The listener takes email before mobile and isSale before isBookTest. This is
                    // a different order from the fields, so keep the arguments aligned. The name
                    // and email are passed trimmed, as validation reads them.
                    listener.clickSend(etMyName.getText().toString().trim(), etEmail.getText().toString().trim(), etPhone.getText().toString(), chbIsItSale.isChecked(), chbBookTest.isChecked(), chbServiceHistory.isChecked(), chbReserveThis.isChecked(), chbRememberMyDetails.isChecked());
                    clearData();
                    dismiss();
                }
                return;
            }
            // Only the first failing field gets an error; the other fields keep whatever error
            // state they had.
            editText.setError(message);


        });

    }

    /**
     * While this is null, a valid send does nothing: the form is neither cleared nor dismissed,
     * and the link taps have no effect.
     */
    NightOwlListener listener;

    public void setListener(NightOwlListener listener) {
        this.listener = listener;
    }

    /**
     * Null checks let these calls skip silently if a view was not found in the layout.
     */
    public void setData(String name, String phone, String email) {
        if (etMyName != null) {
            etMyName.setText(name);
        }
        if (etPhone != null)
            etPhone.setText(phone);
        if (etEmail != null)
            etEmail.setText(email);
    }

    /**
     * Text is stored exactly as typed, without the trimming used by send. Each checkbox is stored
     * as a boolean.
     */
    public Bundle getData() {
        Bundle bundle = new Bundle();
        if (etMyName != null) {
            bundle.putString(NAME, etMyName.getText().toString());
        }
        if (etPhone != null)
            bundle.putString(PHONE, etPhone.getText().toString());
        if (etEmail != null)
            bundle.putString(EMAIL, etEmail.getText().toString());
        if (chbBookTest != null)
            bundle.putBoolean(IS_BOOK_TEST, chbBookTest.isChecked());
        if (chbIsItSale != null)
            bundle.putBoolean(IS_SALE, chbIsItSale.isChecked());
        if (chbRememberMyDetails != null)
            bundle.putBoolean(IS_REMEMBER, chbRememberMyDetails.isChecked());
        if (chbReserveThis != null)
            bundle.putBoolean(IS_RESERVE, chbReserveThis.isChecked());
        if (chbServiceHistory != null)
            bundle.putBoolean(IS_SERVICE_HISTORY, chbServiceHistory.isChecked());
        return bundle;
    }

    /**
     * A null bundle leaves the form as it is. Missing keys become empty text or false, so
     * remember-my-details turns unchecked here, unlike clearData, which checks it.
     */
    public void setData(Bundle bundle) {
        if (bundle != null) {
            String name = bundle.getString(NAME, "");
            if (etMyName != null) {
                etMyName.setText(name);
            }
            String phone = bundle.getString(PHONE, "");
            if (etPhone != null)
                etPhone.setText(phone);
            String email = bundle.getString(EMAIL, "");
            if (etEmail != null)
                etEmail.setText(email);

            if (chbBookTest != null)
                chbBookTest.setChecked(bundle.getBoolean(IS_BOOK_TEST, false));
            if (chbIsItSale != null)
                chbIsItSale.setChecked(bundle.getBoolean(IS_SALE, false));
            if (chbReserveThis != null)
                chbReserveThis.setChecked(bundle.getBoolean(IS_RESERVE, false));
            if (chbRememberMyDetails != null)
                chbRememberMyDetails.setChecked(bundle.getBoolean(IS_REMEMBER, false));
            if (chbServiceHistory != null)
                chbServiceHistory.setChecked(bundle.getBoolean(IS_SERVICE_HISTORY, false));
        }

    }


    /**
     * The name, email and mobile passed to clickSend have already passed send's checks.
     * onClickYourInformation serves both information links.
     */
    public interface NightOwlListener {
        void clickSend(String name, String email, String mobile, boolean isSale, boolean isBookTest,
                       boolean isHistory, boolean isReserve, boolean isRemember);

        void onClickYourInformation();
    }
}
