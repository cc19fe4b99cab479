/*
 * Popup dialog that lists ReducedPriceHistory entries in a vertical EasyRecyclerView. Each
 * constructor runs init, which sizes the window, wires the close button and installs an adapter
 * whose rows are ReducedPriceHolder views. setData then appends entries to that adapter.
 */
package com.example.nasimxon.components.custom_ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.nasimxon.components.R;
import com.example.nasimxon.components.custom_ui.holders.ReducedPriceHistory;
import com.example.nasimxon.components.custom_ui.holders.ReducedPriceHolder;
import com.example.nasimxon.components.utils.UIUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class ReducedPriceDialog extends Dialog {

    private EasyRecyclerView easyRecyclerView;
    /**
     * Created in init, which every constructor runs, so setData can be called on any constructed
     * instance.
     */
    private RecyclerArrayAdapter<ReducedPriceHistory> adapter;

    public ReducedPriceDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public ReducedPriceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected ReducedPriceDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        // The no-title feature has to be requested before setContentView, otherwise the window
        // throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.reduced_price_dialog);
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        // Width is a fraction of the screen width: half on tablets, 90% otherwise. For a 1080 px
        // screen that gives 540 or 972 px, and the height wraps the content.
        getWindow().setLayout((int) (width * (UIUtils.isTablet(getContext()) ? 0.5 : 0.9)), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background means the window draws nothing behind the inflated
        // layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        findViewById(R.id.btnClose).setOnClickListener(view -> dismiss());

        easyRecyclerView = findViewById(R.id.ervReducedPrice);
        easyRecyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        easyRecyclerView.setAdapter(adapter = new RecyclerArrayAdapter<ReducedPriceHistory>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ReducedPriceHolder(parent, R.layout.item_reduced_price);
            }
        });

    }

    /**
     * Adds the entries after any rows already shown instead of replacing them; a null list leaves
     * the list unchanged.
     */
    public void setData(List<ReducedPriceHistory> data) {
        if (data != null)
            adapter.addAll(data);
    }
}
