/*
 * Connects a MakeFragment to its layout. It assigns the list, search field and clear icon,
 * forwards each finished edit of the search field to onSearchTextChange, and forwards clear-icon
 * clicks to clickClear. unbind() clears the fields, removes both listeners and throws on a second
 * call. Because clickClear sets empty text, the watcher reruns the filter and every item comes
 * back.
 */
package com.lanrolin.activities.app.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lanrolin.activities.R;

public class MakeFragment_ViewBinding implements Unbinder {
    private MakeFragment target;

    private TextWatcher searchTextWatcher;
    private View searchView;

    private View clearView;

    public MakeFragment_ViewBinding(final MakeFragment target, View source) {
        this.target = target;

        target.ervMakeModel = Utils.findRequiredViewAsType(source, R.id.ervMakeModel, "field 'ervMakeModel'", EasyRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onSearchTextChange'");
        target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditText.class);
        // Only afterTextChanged forwards anything. The Editable is passed as a CharSequence, so
        // the filter sees the whole new text after every edit, including programmatic setText
        // calls.
        searchTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable p1) {
                target.onSearchTextChange(Utils.castParam(p1, "afterTextChanged", 0, "onSearchTextChange", 0, CharSequence.class));
            }

            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }
        };
        ((TextView) view).addTextChangedListener(searchTextWatcher);
        // The field and its watcher are kept so unbind can detach exactly this watcher.
        searchView = view;
        view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'clickClear'");
        target.ivClear = view;
        clearView = view;
        // Debounced, so a rapid double tap on the clear icon counts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickClear();
            }
        });
    }

    @Override
    public void unbind() {
        MakeFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.ervMakeModel = null;
        target.etSearch = null;
        target.ivClear = null;

        ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
        searchTextWatcher = null;
        searchView = null;
        clearView.setOnClickListener(null);
        clearView = null;
    }
}
