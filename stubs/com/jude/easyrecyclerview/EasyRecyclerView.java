// A stand-in for the EasyRecyclerView library's EasyRecyclerView, written from this app's calls.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A FrameLayout holding one RecyclerView. showEmpty hides the list (the caller shows its own
 * message); the list comes back as soon as the adapter reports items again.
 */
public class EasyRecyclerView extends FrameLayout {

    private final RecyclerView recyclerView;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            showRecyclerIfItems();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            showRecyclerIfItems();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            showRecyclerIfItems();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = recyclerView.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(observer);
        showRecyclerIfItems();
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public void showEmpty() {
        recyclerView.setVisibility(GONE);
    }

    /**
     * A parent such as SwipeRefreshLayout asks this view, not the list inside it, whether it can
     * still scroll.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return recyclerView.canScrollVertically(direction);
    }

    private void showRecyclerIfItems() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter.getItemCount() > 0) {
            recyclerView.setVisibility(VISIBLE);
        }
    }
}
