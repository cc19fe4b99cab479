/*
 * A dialog with fields for the current, new and confirmed password, plus OK and Cancel buttons.
 * The constructor sizes the window, inflates the layout and routes both buttons to onClick. OK
 * checks each field, requires the new and confirmed values to match, then passes all three to the
 * listener and dismisses after 150 ms. Cancel hides the keyboard and dismisses after the same
 * delay. setListener can replace the listener at any time.
 */
package com.example.nasimxon.components.custom_ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.example.nasimxon.components.R;
import com.example.nasimxon.components.utils.StringUtils;
import com.example.nasimxon.components.utils.UIUtils;
import com.example.nasimxon.components.utils.ValidatorUtils;

public class ChangePasswordDialog extends Dialog implements View.OnClickListener {
    private EditText et_new_pass, et_confirm_pass, et_current_pass;
    private OnClickListener listener;

    public ChangePasswordDialog(Context context, OnClickListener listener) {
        super(context);
        this.listener = listener;
        init(true, context);
    }

    /**
     * Returns early when there is no field or context; any field's window token would do, as they
     * share the dialog window.
     */
    private void hideKeyboard() {
        if (et_confirm_pass == null || getContext() == null) {
            return;
        }
        InputMethodManager inputManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(et_confirm_pass.getWindowToken(), 0);
        }
    }

    private void init(boolean noTitle, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;

        // Tablets get half the screen width and phones 90%; e.g. on a 1080 px wide phone the
        // dialog is 972 px wide, with height wrapping its content.
        if (UIUtils.isTablet(context)) {
            getWindow().setLayout((int) (width * 0.5), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            getWindow().setLayout((int) (width * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The no-title feature has to be requested before setContentView below, or Android throws
        // an AndroidRuntimeException.
        if (noTitle) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.change_password_dialog, null);
        setContentView(view);

        et_current_pass = view.findViewById(R.id.et_current_pass);
        et_new_pass = view.findViewById(R.id.et_new_pass);
        et_confirm_pass = view.findViewById(R.id.et_confirm_pass);

        view.findViewById(R.id.buttonCancel).setOnClickListener(this);
        view.findViewById(R.id.buttonOk).setOnClickListener(this);

        // A transparent window background lets only the inflated layout's own background show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Returns true only when the text is non-empty and passes ValidatorUtils.isValidPassword.
     * Otherwise it shows the matching error on that field and returns false.
     */
    private boolean isValidFields(EditText editText) {
        String value = editText.getText().toString();
        Resources resources = getContext().getResources();
        int error;
        if (StringUtils.isEmpty(value)) {
            error = R.string.error_enter_password;
        } else if (!ValidatorUtils.isValidPassword(value)) {
            error = R.string.error_enter_valid_password;
        } else {
            return true;
        }
        ValidatorUtils.showError(editText, resources.getString(error));
        return false;
    }

    public void changePasswordListener() {

        boolean isError = false;

        // All three checks run with no early exit, so every bad field shows its error in the same
        // tap.
        if (!isValidFields(et_current_pass)) isError = true;
        if (!isValidFields(et_new_pass)) isError = true;
        if (!isValidFields(et_confirm_pass)) isError = true;

        String currentPass = et_current_pass.getText().toString();
        String newPass = et_new_pass.getText().toString();
        String confirmPass = et_confirm_pass.getText().toString();

        // This check runs even when earlier checks failed, so its message can replace the confirm
        // field's earlier error.
        if (!newPass.equals(confirmPass)) {
            ValidatorUtils.showError(et_confirm_pass, "It doesn't equal.");
            isError = true;
        }

        if (!isError) {
            listener.onButtonClick(currentPass, newPass, confirmPass);
            // Dismissal is posted on a field view with a 150 ms delay instead of closing at once.
            et_confirm_pass.postDelayed(this::dismiss, 150);
        }
    }

    public String getConfirmPassword() {
        return et_confirm_pass.getText().toString();
    }

    public String getCurrentPassword() {
        return et_current_pass.getText().toString();
    }

    public OnClickListener getListener() {
        return listener;
    }

    public String getNewPassword() {
        return et_new_pass.getText().toString();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buttonOk) {
            this.changePasswordListener();
        } else if (id == R.id.buttonCancel) {
            this.hideKeyboard();
            et_confirm_pass.postDelayed(this::dismiss, 150);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Fills the fields, skipping any that were not found in the layout.
     */
    public void setData(String currentPass, String newPass, String confirmPass) {
        if (et_current_pass != null) et_current_pass.setText(currentPass);
        if (et_new_pass != null) et_new_pass.setText(newPass);
        if (et_confirm_pass != null) et_confirm_pass.setText(confirmPass);

    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onButtonClick(String currentPass, String newPass, String confirmPass);
    }
}
