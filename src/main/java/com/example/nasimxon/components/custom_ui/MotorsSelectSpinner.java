/*
 * Spinner that listens to its own selection changes and forwards only those that follow a user
 * tap. performClick sets a flag and reports that the menu is opening. onItemSelected passes the
 * position and its item to the listener only once that flag is set, so selections made before any
 * tap, such as during first layout or filling, are not reported.
 */
package com.example.nasimxon.components.custom_ui;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

public class MotorsSelectSpinner extends AppCompatSpinner implements AdapterView.OnItemSelectedListener {

    private boolean clickUser;
    private OnSelectSpinnerListener onSelectSpinnerListener;

    public MotorsSelectSpinner(Context context) {
        super(context);
        // Registers itself through super so that the spinner's own selection callbacks always
        // reach onItemSelected.
        super.setOnItemSelectedListener(this);
        clickUser = false;
    }

    public MotorsSelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnItemSelectedListener(this);
        clickUser = false;
    }

    public MotorsSelectSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnItemSelectedListener(this);
        clickUser = false;
    }

    public OnSelectSpinnerListener getOnSelectSpinnerListener() {
        return onSelectSpinnerListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (clickUser) {
            if (onSelectSpinnerListener != null)
                onSelectSpinnerListener.onItemSelectByUser(parent, position, getItemAtPosition(position));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public boolean performClick() {
        // Set on the first tap and never cleared here, so every later selection is reported as
        // well.
        clickUser = true;
        if (onSelectSpinnerListener != null)
            onSelectSpinnerListener.onOpenSelectMenu();
        return super.performClick();
    }

    public void setOnSelectSpinnerListener(OnSelectSpinnerListener onSelectSpinnerListener) {
        this.onSelectSpinnerListener = onSelectSpinnerListener;
    }

    public interface OnSelectSpinnerListener {
        void onItemSelectByUser(View view, int position, Object object);

        void onOpenSelectMenu();
    }
}
