/*
 * LinearLayout that inflates message_count_view into itself and shows a message count in its
 * tvMessageCount text, capping large counts at a fixed label.
 */
package com.example.nasimxon.components.custom_ui.bottom_bar_view.bottom_bar_item_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.nasimxon.components.R;

public class MessageCountView extends LinearLayout {

    public MessageCountView(Context context) {
        super(context);
        init(context);
    }

    public MessageCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MessageCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MessageCountView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Attaches the inflated layout to this view, so tvMessageCount is later found among its
     * children.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.message_count_view, this, true);
    }

    /**
     * Counts above 99 show "+99": 150 gives "+99" while 99 gives "99". Zero and negative values
     * are shown as their plain numbers.
     */
    public void setMessageCount(int count) {
        String messageCount;
        if (count > 99) {
            messageCount = "+99";
        } else {
            messageCount = String.valueOf(count);
        }

        ((TextView)findViewById(R.id.tvMessageCount)).setText(messageCount);
    }

}
