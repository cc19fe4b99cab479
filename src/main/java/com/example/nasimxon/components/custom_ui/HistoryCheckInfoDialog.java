/*
 * Shows a dialog describing the result of a vehicle history check, where an integer status picks
 * both the icon and the message text. The window is sized from the screen width, with a smaller
 * share on tablets, and gets a transparent background so the layout's own shape shows. A click
 * listener for the more-info button can be given before or after the views exist: setListener
 * either attaches it at once or keeps it for init.
 */
package com.example.nasimxon.components.custom_ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.nasimxon.components.R;
import com.example.nasimxon.components.utils.UIUtils;

public class HistoryCheckInfoDialog extends Dialog {
        private Button btnMoreInfo;
        private TextView tvMessage;
        private ImageView ivHistoryCheck;
        private View.OnClickListener listener;

        public HistoryCheckInfoDialog(Context context) {
            super(context);
            init();
        }

        public HistoryCheckInfoDialog(Context context, int themeResId) {
            super(context, themeResId);
            init();
        }

        protected HistoryCheckInfoDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
            init();
        }

        /**
         * The title feature is requested before setContentView, because window features cannot be
         * requested once content has been set.
         */
        private void init() {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_history_check_info);
            // Tablets get half the screen width and other devices 90 percent. For a phone 1080
            // pixels wide that is (int)(1080 * 0.9) = 972 pixels, while the height wraps the
            // content.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * (UIUtils.isTablet(getContext()) ? 0.5 : 0.9));
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent window background lets the layout's own shape and corners show instead
            // of the default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            btnMoreInfo = findViewById(R.id.btnHistoryCheck);
            tvMessage = findViewById(R.id.tvHistoryCheckDialog);
            ivHistoryCheck = findViewById(R.id.ivHistoryCheck);

            // Attaches a listener stored earlier by setListener. Any listener set after this point
            // goes straight to the button instead.
            if (listener != null)
                btnMoreInfo.setOnClickListener(this.listener);
        }

        /**
         * Status 0 shows the passed icon and 1 the unchecked icon. Statuses 2 to 4 show the
         * warning icon and 5 to 9 the fail icon, each with its own message. Any other value,
         * negative values included, falls to the unchecked icon with the same text as 1 plus a
         * trailing full stop.
         */
        public void setHistoryCheckId(int id) {
            String message = "";
            switch (id) {
                case 0:
                    ivHistoryCheck.setImageResource(R.drawable.vector_historycheck_passed);
                    message = "History check passed";
                    break;
                case 1:
                    ivHistoryCheck.setImageResource(R.drawable.vector_historycheck_unchecked);
                    message = "We have been unable to check the history of this vehicle yet";
                    break;
                case 2:
                    ivHistoryCheck.setImageResource(R.drawable.vector_historycheck_warn);
                    message = "DVLA says this vehicle was imported from outside EU";
                    break;
                case 3:
                    ivHistoryCheck.setImageResource(R.drawable.vector_historycheck_warn);
                    message = "DVLA says this vehicle was imported";
                    break;
                case 4:
                    ivHistoryCheck.setImageResource(R.drawable.vector_historycheck_warn);
                    message = "DVLA says this vehicle has been exported";
                    break;
                case 5:
                    ivHistoryCheck.setImageResource(R.drawable.vector_historycheck_fail);
                    message = "Category F write-off. Repaired, returned to road";
                    break;
                case 6:
                    ivHistoryCheck.setImageResource(R.drawable.vector_historycheck_fail);
                    message = "Category C write-off. Repaired, returned to road";
                    break;
                case 7:
                    ivHistoryCheck.setImageResource(R.drawable.vector_historycheck_fail);
                    message = "Category D write-off. Repaired, returned to road";
                    break;
                case 8:
                    ivHistoryCheck.setImageResource(R.drawable.vector_historycheck_fail);
                    message = "Category S write-off. Repaired, returned to road";
                    break;
                case 9:
                    ivHistoryCheck.setImageResource(R.drawable.vector_historycheck_fail);
                    message = "Category N write-off. Repaired, returned to road";
                    break;
                default:
                    ivHistoryCheck.setImageResource(R.drawable.vector_historycheck_unchecked);
                    message = "We have been unable to check the history of this vehicle yet.";
                    break;
            }
            tvMessage.setText(message);
        }

        /**
         * When the button view has been found, the listener is attached directly. Otherwise it is
         * kept in the field so that init can attach it.
         */
        public void setListener(View.OnClickListener clickListener) {
            if (btnMoreInfo != null)
                btnMoreInfo.setOnClickListener(clickListener);
            else
                this.listener = clickListener;
        }
    }
