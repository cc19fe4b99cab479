/*
 * Dialog for entering a name and an alert flag, which it reports through
 * SavedSearchDialogListener. init sizes the window by orientation and finds the views.
 * setOkListener attaches the OK handler, which rejects blank names and picks the listener overload
 * depending on whether setId supplied an item id. itemId and position stay -1 until set and are
 * passed back with the callback; dismissing clears the text and checkbox but leaves these two
 * values as they are.
 */
package com.example.nasimxon.components.custom_ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.example.nasimxon.components.R;
import com.example.nasimxon.components.utils.ValidatorUtils;

public class SavedSearchDialog extends Dialog {

    private EditText editText;
    private Button cancel;
    private Button ok;
    private AppCompatCheckBox chbAlert;


    private SavedSearchDialogListener onClickOk;
    /**
     * -1 means no item id; any other value makes OK call the four-argument clickOk.
     */
    private long itemId = -1;
    private int position = -1;

    public SavedSearchDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public SavedSearchDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected SavedSearchDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.saved_search_dialog_layout);
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 90% of the screen width in portrait and half in landscape; for example, a 1080 px
            // width gives 972 px in portrait.
            getWindow().setLayout((int) (width * (0.9)), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            getWindow().setLayout((int) (width * (0.5)), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        editText = findViewById(R.id.etPostCode);
        cancel = findViewById(R.id.btnCancel);
        ok = findViewById(R.id.btnOk);
        chbAlert = findViewById(R.id.chbAlert);

        if (onClickOk != null) {
            ok.setOnClickListener(view -> {
                if (editText.getText().toString().trim().isEmpty()) {
                    return;
                } else {
                    if (ValidatorUtils.isValidPostcode(editText.getText().toString())) {
                        if (itemId != -1)
                            onClickOk.clickOk(editText.getText().toString(), chbAlert.isChecked(), itemId, position);
                        else
                            onClickOk.clickOk(editText.getText().toString(), chbAlert.isChecked());
                    }
                }

            });
        }

        cancel.setOnClickListener(view -> {
            dismiss();
        });

        // Runs after each dismiss, so the next show starts with an empty name and an unchecked box
        // unless setName and setAlert are called again.
        setOnDismissListener(dialogInterface -> {
            editText.setText("");
            chbAlert.setChecked(false);
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public long getId() {
        return itemId;
    }

    /**
     * Returns the text exactly as typed, without trimming.
     */
    public String getName() {
        return editText.getText().toString();
    }

    public int getPosition() {
        return position;
    }

    public boolean isAlert() {
        return chbAlert.isChecked();
    }

    public void setAlert(boolean alert) {
        chbAlert.setChecked(alert);
    }

    /**
     * Decides which callback overload the next OK click uses; setting -1 switches back to the
     * two-argument form.
     */
    public void setId(long id) {
        this.itemId = id;
    }

    public void setName(String name) {
        this.editText.setText(name);
    }

    /**
     * The views exist from construction onward, so this can be called at any time, and it replaces
     * any earlier OK handler. The handler itself never dismisses the dialog.
     */
    public void setOkListener(SavedSearchDialogListener clickOk) {
        onClickOk = clickOk;

        ok.setOnClickListener(view -> {
            // A blank or whitespace-only name shows an inline error and focuses the field instead
            // of calling back; otherwise the untrimmed text is passed on.
            if (editText.getText().toString().trim().isEmpty()) {
                editText.setError("Enter name");
                editText.requestFocus();
            } else {
                if (itemId != -1)
                    onClickOk.clickOk(editText.getText().toString(), chbAlert.isChecked(), itemId, position);
                else
                    onClickOk.clickOk(editText.getText().toString(), chbAlert.isChecked());
            }
        });
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public interface SavedSearchDialogListener {
        void clickOk(String name, boolean isAlert);

        /**
         * Called instead of the two-argument form when the item id is not -1, with the id and
         * position passed back unchanged.
         */
        void clickOk(String name, boolean isAlert, long itemId, int position);
    }

}
