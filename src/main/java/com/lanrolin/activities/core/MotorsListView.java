/*
 * Wraps an EasyRecyclerView with a loading indicator, an empty-state message and a
 * connection-error message, and switches which of them shows as the list content changes.
 * removeItem and setItemSaved use the adapter and data list without null checks, so setAdapter and
 * setData must run first. Scrolling forward to the end of a linear list asks the LoadingView
 * listener once to show loading, and refresh clears the items and shows the loader again.
 */
package com.lanrolin.activities.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lanrolin.activities.R;
import com.lanrolin.activities.common.net_objects.SavedSearch;

import java.util.List;

public class MotorsListView<T> extends FrameLayout {

    @BindView(R.id.ervBase)
    EasyRecyclerView recyclerView;

    @BindView(R.id.loading)
    View loading;

    @BindView(R.id.tvMessage)
    TextView tvMessage;

    @BindView(R.id.tvConnectionError)
    TextView tvConnectionError;

    /**
     * Both are supplied from outside; data keeps the caller's list reference and is used for type
     * checks and range sizes.
     */
    private RecyclerArrayAdapter<T> adapter;
    private List<T> data;
    private LoadingView listener;
    /**
     * Latch for the end-of-list trigger: it is cleared when loading is requested and set again
     * once the end is no longer in view, so reaching the end fires only once.
     */
    private boolean canLoadMore = true;

    public MotorsListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * ButterKnife.bind must follow addView, because the bound ids are looked up among this view's
     * children.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.base_list_view, this, false);
        addView(view);
        ButterKnife.bind(this);

        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
    }

    /**
     * When the last item goes, the empty state shows; otherwise rows from position onward are
     * rebound so their positions stay current.
     */
    public void removeItem(int position) {
        adapter.remove(position);
        if (adapter.getCount() == 0)
            showEmpty();
        else
            adapter.notifyItemRangeChanged(position, data.size());
    }

    /**
     * Only SavedSearch items carry the saved flag, stored through setStartOperation; any other
     * item type is just rebound unchanged. position must be valid in data.
     */
    public void setItemSaved(int position, boolean saved) {
        if (data.get(position) instanceof SavedSearch) {
            ((SavedSearch) data.get(position)).setStartOperation(saved);
        }
        adapter.notifyItemChanged(position);
    }

    public void setErrorMessage(@NonNull String message) {
        if (message == null)
            throw new NullPointerException();
        tvConnectionError.setText(message);
    }

    public void setMessage(@NonNull String message) {
        if (message == null)
            throw new NullPointerException();
        tvMessage.setText(message);
    }

    public void setListener(LoadingView listener) {
        this.listener = listener;
    }

    /**
     * The adapter is refilled only if one has been set; otherwise just the list is stored and the
     * overlays are updated. data must not be null, since isEmpty is called on it.
     */
    public void setData(List<T> data) {
        this.data = data;
        if (adapter != null) {
            // Swallowing these exceptions lets addAll and the visibility update still run.
            try {
                adapter.clear();
                adapter.removeAll();
            } catch (Exception ex) {
                // failures while clearing the adapter are ignored
            }
            adapter.addAll(data);
            adapter.notifyDataSetChanged();
        }

        if (data.isEmpty())
            showEmpty();
        else {
            loading.setVisibility(GONE);
            tvConnectionError.setVisibility(GONE);
            tvMessage.setVisibility(GONE);
        }

    }

    /**
     * Each call adds another scroll listener and keeps the earlier ones, so a second call makes
     * the end-of-list check run twice per scroll.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager == null)
            throw new NullPointerException();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only linear layouts with a listener set are handled, and only dx > 0 counts, so
                // forward horizontal scrolling is the only trigger and a vertical list never
                // reaches the check.
                if(layoutManager instanceof LinearLayoutManager && listener!=null) {
                    if (dx > 0) {
                        // asks the listener once for more items when the end of the list is reached
                        int childCount = layoutManager.getChildCount();
                        int itemCount = layoutManager.getItemCount();
                        int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        // Example: with 20 items, first visible 14 and 6 children, 20 <= 20, so
                        // loading fires and the latch closes; it reopens once itemCount exceeds
                        // firstVisibleItem + childCount, such as after more items arrive.
                        if (canLoadMore && itemCount <= firstVisibleItem + childCount) {
                            canLoadMore = false;
                            listener.showLoading();
                        } else if (itemCount > firstVisibleItem + childCount) {
                            canLoadMore = true;
                        }
                    }
                }
            }
        });
    }


    /**
     * Puts the view into its loading state: both messages are hidden, any items are cleared, and a
     * set listener receives hideLoading.
     */
    public void refresh() {
        loading.setVisibility(VISIBLE);
        tvMessage.setVisibility(GONE);
        tvConnectionError.setVisibility(GONE);
        if (adapter != null && adapter.getCount() != 0)
            adapter.clear();
        if (listener != null)
            listener.hideLoading();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView.getRecyclerView();
    }

    /**
     * The adapter's count at attach time sets the state: empty shows the message, otherwise all
     * three overlays are hidden. The adapter must not be null, since getCount is called on it.
     */
    public void setAdapter(RecyclerArrayAdapter<T> adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        if (adapter.getCount() == 0) {
            if (adapter.getCount() == 0) {
                tvMessage.setVisibility(VISIBLE);
                tvConnectionError.setVisibility(GONE);
                loading.setVisibility(GONE);
            }
        } else {
            tvConnectionError.setVisibility(GONE);
            tvMessage.setVisibility(GONE);
            loading.setVisibility(GONE);
        }
    }

    public void showLoading() {
        tvMessage.setVisibility(GONE);
        loading.setVisibility(VISIBLE);
    }

    /**
     * If items are already shown, a toast reports the failure and the list stays visible; with
     * none, the inline error text appears. Without an adapter, only the message and loader are
     * hidden.
     */
    public void showError() {
        tvMessage.setVisibility(GONE);
        loading.setVisibility(GONE);
        if (adapter != null) {
            if (adapter.getCount() != 0)
                Toast.makeText(getContext(), "Please check your connection and try again", Toast.LENGTH_SHORT).show();
            else tvConnectionError.setVisibility(VISIBLE);
        }
    }

    /**
     * Also makes EasyRecyclerView show its own empty view alongside the message text.
     */
    public void showEmpty() {
        tvMessage.setVisibility(VISIBLE);
        tvConnectionError.setVisibility(GONE);
        loading.setVisibility(GONE);
        recyclerView.showEmpty();
    }
}
