/*
 * Shows a dialog with three opt-in checkboxes and a create button. Tapping the button closes the
 * dialog and hands the three checked states to a registered listener. The checkbox states can also
 * be cleared, or saved to and restored from a Bundle under fixed keys, so callers can keep the
 * choices when the dialog is recreated.
 */
package com.example.nasimxon.components.custom_ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.nasimxon.components.R;

public class CreateAccountDialog extends Dialog {

    private TextView btnCreateMyAccount;
    private CheckBox cb_competition;
    private CheckBox cb_latest_news;
    private CheckBox cb_motor_updates;
    private CreateAccountListener listener;

    public CreateAccountDialog(Context context) {
        super(context);
        init();
    }

    public CreateAccountDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected CreateAccountDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * Every constructor funnels here, so the views exist as soon as the dialog is constructed. The
     * click handler reads the checkboxes at tap time, not when it is attached.
     */
    private void init() {
        setContentView(R.layout.create_account_dialog);
        btnCreateMyAccount = findViewById(R.id.btnCreateMyAccount);
        cb_competition = findViewById(R.id.cb_competition);
        cb_latest_news = findViewById(R.id.cb_latest_news);
        cb_motor_updates = findViewById(R.id.cb_motor_updates);
        // Dismisses first, then notifies. With no listener set, the tap only closes the dialog.
        btnCreateMyAccount.setOnClickListener(v -> {
            dismiss();
            if (listener != null)
                listener.createAccount(cb_competition.isChecked(), cb_latest_news.isChecked(), cb_motor_updates.isChecked());
        });

    }

    public void clearData() {
        if (cb_competition != null)
            cb_competition.setChecked(false);
        if (cb_motor_updates != null)
            cb_motor_updates.setChecked(false);
        if (cb_latest_news != null)
            cb_latest_news.setChecked(false);
    }

    /**
     * Writes one boolean per checkbox under "competition", "latest_news" and "isUpdate".
     * setBundleData reads the same keys, so the two must change together.
     */
    public Bundle getBundleData() {
        Bundle bundle = new Bundle();
        if (cb_competition != null)
            bundle.putBoolean("competition", cb_competition.isChecked());
        if (cb_latest_news != null)
            bundle.putBoolean("latest_news", cb_latest_news.isChecked());
        if (cb_motor_updates != null)
            bundle.putBoolean("isUpdate", cb_motor_updates.isChecked());
        return bundle;
    }

    /**
     * A null bundle leaves the checkboxes untouched. A missing key unchecks its box, because the
     * default passed to getBoolean is false.
     */
    public void setBundleData(Bundle bundle) {
        if (bundle == null)
            return;
        if (cb_competition != null)
            cb_competition.setChecked(bundle.getBoolean("competition", false));
        if (cb_latest_news != null)
            cb_latest_news.setChecked(bundle.getBoolean("latest_news", false));
        if (cb_motor_updates != null)
            cb_motor_updates.setChecked(bundle.getBoolean("isUpdate", false));
    }

    /**
     * Passing null keeps whichever listener was set before rather than clearing it.
     */
    public void setCreateAccountOnClickListener(CreateAccountListener listener) {
        if (listener != null)
            this.listener = listener;
    }

    public interface CreateAccountListener {
        void createAccount(boolean isCompetition, boolean isLatestNews, boolean isVehicleRelatedUpdate);
    }
}
