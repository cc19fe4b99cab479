/*
 * Connects a KeywordFragment to its inflated layout. The constructor assigns the four view fields
 * and routes add-button clicks to send(); unbind() clears those fields and the listener. unbind()
 * may run only once, because a second call finds the target already nulled and throws.
 */
package com.lanrolin.activities.app.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrolin.activities.R;

public class KeywordFragment_ViewBinding implements Unbinder {
    private KeywordFragment target;

    private View sendButton;

    public KeywordFragment_ViewBinding(final KeywordFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.editText = Utils.findRequiredViewAsType(source, R.id.editKeyword, "field 'editText'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.keyword_list, "field 'recyclerView'", RecyclerView.class);
        target.variants = Utils.findRequiredViewAsType(source, R.id.rvVariants, "field 'variants'", RecyclerView.class);
        target.keywordTagsView = Utils.findRequiredViewAsType(source, R.id.llKeywordTags, "field 'keywordTagsView'", LinearLayout.class);

        sendButton = Utils.findRequiredView(source, R.id.btnAdd, "method 'send'");
        // The debouncing listener filters rapid repeat clicks, so one tap adds a keyword once.
        sendButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.send();
            }
        });
    }

    @Override
    public void unbind() {
        KeywordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.editText = null;
        target.recyclerView = null;
        target.variants = null;
        target.keywordTagsView = null;

        sendButton.setOnClickListener(null);
        sendButton = null;
    }
}
