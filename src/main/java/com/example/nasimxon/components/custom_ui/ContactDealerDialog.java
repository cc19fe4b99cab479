/*
 * Collects a buyer's enquiry for a dealer: name, email, optional phone, a free message and seven
 * request check boxes, with the dealer's number shown when one was given. init builds the window
 * and wires the close and send buttons. Send validates the name and then the email, hands every
 * field to the registered ContactDealerEmailListener, clears the form and dismisses after a short
 * delay. getData and setData copy the form to and from a Bundle under the public keys so a caller
 * can save and restore it. dismiss drops the listener, so setListener must be called again before
 * each new showing.
 */
package com.example.nasimxon.components.custom_ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.example.nasimxon.components.R;
import com.example.nasimxon.components.utils.UIUtils;
import com.example.nasimxon.components.utils.ValidatorUtils;

public class ContactDealerDialog extends Dialog {

    private Button btnSend;
    private AppCompatCheckBox chbBookTest, chbIsItSale, chbServiceHistory, chbReserveThis, chbRequestMorePhoto, chbRequestMoreVideo, chbSendMe;
    private EditText etFullName, etPhone, etEmail, etAdditional;
    private TextView tvDealerNumber;
    /**
     * Set only by the String constructor, before init runs. When it is null, init hides the dealer
     * phone row.
     */
    private String dealerNumber;
    private ImageView ivClose;

    /**
     * Cleared in dismiss. While it is null, a send that passes validation does nothing and the
     * dialog stays open.
     */
    private ContactDealerEmailListener listener;

    /**
     * Bundle keys shared by getData and setData. Each key must be the same in both methods for a
     * save and restore to round-trip.
     */
    public static final String FULL_NAME = "FULL_NAME";
    public static final String EMAIL = "EMAIL";
    public static final String PHONE = "PHONE";
    public static final String ADDITIONAL = "ADDITIONAL";
    public static final String IS_BOOK_TEST = "IS_BOOK_TEST";
    public static final String IS_IT_SALE = "IS_IT_SALE";
    public static final String IS_SERVICE_HISTORY = "IS_SERVICE_HISTORY";
    public static final String IS_RESERVE = "IS_RESERVE";
    public static final String IS_REQUEST_MORE = "IS_REQUEST_MORE";
    public static final String IS_REQUEST_PERSONAL = "IS_REQUEST_PERSONAL";
    public static final String IS_SEND_ME = "IS_SEND_ME";


    public ContactDealerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    /**
     * The field is assigned before init because init reads it to decide whether to show the phone
     * row.
     */
    public ContactDealerDialog(@NonNull Context context, String dealerNumber) {
        super(context);
        this.dealerNumber = dealerNumber;
        init();
    }

    protected ContactDealerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * Resets the form to its starting state, in which the send-me-a-copy box is checked and the
     * other six boxes are not.
     */
    private void clearData() {
        etFullName.setText("");
        etEmail.setText("");
        etAdditional.setText("");
        etPhone.setText("");
        chbBookTest.setChecked(false);
        chbIsItSale.setChecked(false);
        chbServiceHistory.setChecked(false);
        chbReserveThis.setChecked(false);
        chbRequestMorePhoto.setChecked(false);
        chbRequestMoreVideo.setChecked(false);
        chbSendMe.setChecked(true);
    }

    private void init() {
        // Android requires window features to be requested before setContentView, so this call
        // must stay ahead of it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.contact_dealer_dialog);
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        // Window width is a share of the screen: half on tablets and 90% otherwise. For example, a
        // 1080 px screen gives 972 px on a phone or 540 px on a tablet; the height follows the
        // content.
        getWindow().setLayout((int) (width * (UIUtils.isTablet(getContext()) ? 0.5 : 0.9)), LayoutParams.WRAP_CONTENT);
        // A transparent window background means only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // When the keyboard opens, the window shrinks instead of having its lower part covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        tvDealerNumber = findViewById(R.id.tvDealerNumber);
        if (dealerNumber != null) {
            tvDealerNumber.setText(dealerNumber);
        } else {
            findViewById(R.id.llDealerPhoneNumber).setVisibility(View.GONE);
        }

        chbBookTest = findViewById(R.id.chbBookTest);
        chbIsItSale = findViewById(R.id.chbItsStill);
        chbServiceHistory = findViewById(R.id.chbServiceHistory);
        chbReserveThis = findViewById(R.id.chbReserveThisCar);
        chbRequestMorePhoto = findViewById(R.id.chbRequestMorePhoto);
        chbRequestMoreVideo = findViewById(R.id.chbRequestPersonalVideo);
        chbSendMe = findViewById(R.id.chbSendMeCopy);

        etFullName = findViewById(R.id.etFullName);
        etEmail = findViewById(R.id.etEmail);
        etPhone = findViewById(R.id.etPhone);
        etAdditional = findViewById(R.id.etAdditionalMessage);
        btnSend = findViewById(R.id.btnSend);
        ivClose = findViewById(R.id.ivClose);
        // Closing discards the input. The dismiss is posted 150 ms after the keyboard close call
        // rather than run at once.
        ivClose.setOnClickListener(view -> {
            clearData();
            UIUtils.closeKeyboard(etAdditional, getContext());
            etAdditional.postDelayed(this::dismiss, 150);
        });

        // Checks run in order and stop at the first failure, so only one error shows at a time:
        // empty name, then empty email, then an email rejected by ValidatorUtils.isEmailValid.
        // Whitespace-only input counts as empty.
        btnSend.setOnClickListener(view -> {
            if (etFullName.getText().toString().trim().isEmpty()) {
                etFullName.setError("Full name is required");
            } else if (etEmail.getText().toString().trim().isEmpty()) {
                etEmail.setError(getContext().getResources().getString(R.string.error_enter_email));
            } else if (!ValidatorUtils.isEmailValid(etEmail.getText().toString().trim())) {
                etEmail.setError(getContext().getResources().getString(R.string.error_enter_valid_email));
            } else if (listener != null) {
                // The name and email are passed trimmed, as validation reads them. The argument
                // order matches the interface.
                listener.clickSend(etFullName.getText().toString().trim(),
                        etEmail.getText().toString().trim(),
                        etPhone.getText().toString(),
                        etAdditional.getText().toString(),
                        chbBookTest.isChecked(),
                        chbIsItSale.isChecked(),
                        chbServiceHistory.isChecked(),
                        chbReserveThis.isChecked(),
                        chbRequestMorePhoto.isChecked(),
                        chbRequestMoreVideo.isChecked(),
                        chbSendMe.isChecked());
                // The form is reset only after the listener has read the values; phone and message
                // went out exactly as typed, without trimming.
                clearData();
                UIUtils.closeKeyboard(etAdditional, getContext());
                etAdditional.postDelayed(this::dismiss, 150);
            }
        });
    }

    /**
     * Drops the listener after the window closes, so a later showing sends nothing until
     * setListener is called again.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        listener = null;
    }

    /**
     * Each value is written only if its view was found. Name and email are stored untrimmed,
     * unlike the values passed on send.
     */
    public Bundle getData() {
        Bundle bundle = new Bundle();
        if (etFullName != null)
            bundle.putString(FULL_NAME, etFullName.getText().toString());
        if (etEmail != null)
            bundle.putString(EMAIL, etEmail.getText().toString());
        if (etAdditional != null)
            bundle.putString(ADDITIONAL, etAdditional.getText().toString());
        if (etPhone != null)
            bundle.putString(PHONE, etPhone.getText().toString());
        if (chbBookTest != null)
            bundle.putBoolean(IS_BOOK_TEST, chbBookTest.isChecked());
        if (chbIsItSale != null)
            bundle.putBoolean(IS_IT_SALE, chbIsItSale.isChecked());
        if (chbServiceHistory != null)
            bundle.putBoolean(IS_SERVICE_HISTORY, chbServiceHistory.isChecked());
        if (chbReserveThis != null)
            bundle.putBoolean(IS_RESERVE, chbReserveThis.isChecked());
        if (chbRequestMorePhoto != null)
            bundle.putBoolean(IS_REQUEST_MORE, chbRequestMorePhoto.isChecked());
        if (chbRequestMoreVideo != null)
            bundle.putBoolean(IS_REQUEST_PERSONAL, chbRequestMoreVideo.isChecked());
        if (chbSendMe != null)
            bundle.putBoolean(IS_SEND_ME, chbSendMe.isChecked());

        return bundle;
    }

    /**
     * After 100 ms, hides the keyboard using the email field's window token, on the thread that
     * called this method. The null checks run when the delayed task fires, not at the time of the
     * call.
     */
    protected void hideKeyboard() {
        new Handler().postDelayed(() -> {
            if (etEmail != null && getContext() != null) {
                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(etEmail.getWindowToken(), 0);

            }
        }, 100);
    }

    /**
     * A null bundle leaves the form unchanged. Missing keys fall back to empty text and unchecked
     * boxes, so a bundle without IS_SEND_ME unchecks the send-me box, whereas clearData checks it.
     */
    public void setData(Bundle bundle) {
        if (bundle == null) return;
        String fullName = bundle.getString(FULL_NAME, "");
        if (etFullName != null)
            etFullName.setText(fullName);
        String email = bundle.getString(EMAIL, "");
        if (etEmail != null)
            etEmail.setText(email);
        String additional = bundle.getString(ADDITIONAL, "");
        if (etAdditional != null)
            etAdditional.setText(additional);
        String phone = bundle.getString(PHONE, "");
        if (etPhone != null)
            etPhone.setText(phone);
        if (chbBookTest != null)
            chbBookTest.setChecked(bundle.getBoolean(IS_BOOK_TEST, false));
        if (chbIsItSale != null)
            chbIsItSale.setChecked(bundle.getBoolean(IS_IT_SALE, false));
        if (chbServiceHistory != null)
            chbServiceHistory.setChecked(bundle.getBoolean(IS_SERVICE_HISTORY, false));
        if (chbReserveThis != null)
            chbReserveThis.setChecked(bundle.getBoolean(IS_RESERVE, false));
        if (chbRequestMorePhoto != null)
            chbRequestMorePhoto.setChecked(bundle.getBoolean(IS_REQUEST_MORE, false));
        if (chbRequestMoreVideo != null)
            chbRequestMoreVideo.setChecked(bundle.getBoolean(IS_REQUEST_PERSONAL, false));
        if (chbSendMe != null)
            chbSendMe.setChecked(bundle.getBoolean(IS_SEND_ME, false));

    }

    public void setListener(ContactDealerEmailListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the trimmed name and email, the phone and message as typed, then the seven
     * check-box states in the order the send handler reads them.
     */
    public interface ContactDealerEmailListener {
        void clickSend(String fullName,
                       String email,
                       String phone,
                       String additional,
                       boolean isBookTest,
                       boolean isItsStill,
                       boolean isService,
                       boolean isReserve,
                       boolean isMorePhoto,
                       boolean isPersonalVideo,
                       boolean isSendMe);
    }
}
