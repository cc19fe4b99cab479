/*
 * FrameLayout wrapper that inflates a list layout and switches among the list, a loading view, an
 * empty-state message and a connection error. Pages arrive through onPageLoaded: page 1 replaces
 * the adapter items, later pages append, and an empty or short page stops load more. A scroll
 * listener added in setLayoutManager asks the LoadingView listener for the next page when the end
 * is reached. canLoadMore blocks repeat requests until a non-empty page arrives.
 */
package com.lanrolin.activities.core.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.RecyclerListView;
import com.lanrolin.activities.R;
import com.lanrolin.activities.core.LoadingView;

import java.util.List;

public class MotorsRecyclerView<Data> extends FrameLayout {

    @BindView(R.id.ervBase)
    RecyclerListView recyclerView;

    @BindView(R.id.loading)
    View loading;

    @BindView(R.id.tvMessage)
    TextView tvMessage;

    @BindView(R.id.tvConnectionError)
    TextView tvConnectionError;

    private BaseListAdapter<Data> adapter;
    private LoadingView listener;
    /**
     * Set to false when scrolling requests a load, and back to true only by a non-empty page, so
     * one burst of scrolling triggers a single request.
     */
    private boolean canLoadMore = true;

    public MotorsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The inflated layout must contain ervBase, loading, tvMessage and tvConnectionError,
        // because binding looks up all four as required views.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.base_list_view2, this, false));
        ButterKnife.bind(this);

        // Nested scrolling is off so the list scrolls on its own inside a scrolling parent. Fixed
        // size tells RecyclerView that item changes never resize it.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
    }

    public void showMessageView() {
        tvMessage.setVisibility(VISIBLE);
        tvConnectionError.setVisibility(GONE);
        loading.setVisibility(GONE);
    }

    /**
     * When items are already shown, a toast reports the error and the list stays. When the adapter
     * is empty, the error text is shown instead. Without an adapter, only the message and loading
     * views are hidden.
     */
    public void showConnectionError() {
        tvMessage.setVisibility(GONE);
        loading.setVisibility(GONE);
        if (adapter != null) {
            if (adapter.getCount() != 0) {
                Toast.makeText(getContext(), "Please check your connection and try again", Toast.LENGTH_SHORT).show();
            } else {
                tvConnectionError.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Existing items are cleared so a fresh load starts from an empty list, and the listener's
     * hideLoading is called.
     */
    public void startLoading() {
        loading.setVisibility(VISIBLE);
        tvMessage.setVisibility(GONE);
        tvConnectionError.setVisibility(GONE);
        if (adapter != null && adapter.getCount() != 0)
            adapter.clear();
        if (listener != null) {
            listener.hideLoading();
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Needs setAdapter first, since adapter is used without a null check. Example: page 1 with 10
     * items replaces the list and, being under 15, stops load more; page 2 with 15 items appends
     * and leaves load more on.
     */
    public void onPageLoaded(List<Data> list, int page) {
        if (list == null || list.isEmpty()) {
            adapter.stopLoadMore();
            if (adapter.getAllData().isEmpty()) {
                showMessageView();
            }
            return;
        }

        canLoadMore = true;

        if (page == 1) {
            adapter.setItems(list);
        } else {
            adapter.appendItems(list);
        }

        if (adapter.getAllData().isEmpty()) {
            showMessageView();
        } else {
            loading.setVisibility(GONE);
            tvConnectionError.setVisibility(GONE);
            tvMessage.setVisibility(GONE);

            // a short first page means there is nothing more to load
            if (page == 1 && list.size() < 15) {
                adapter.stopLoadMore();
            }
        }
    }

    /**
     * The empty message shows when the adapter starts with no items; otherwise both texts are
     * hidden. The loading view is hidden in either case.
     */
    public void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
        this.recyclerView.setAdapter(adapter);

        if (adapter.getCount() != 0) {
            tvConnectionError.setVisibility(GONE);
            tvMessage.setVisibility(GONE);
        } else if (adapter.getCount() == 0) {
            tvMessage.setVisibility(VISIBLE);
            tvConnectionError.setVisibility(GONE);
        } else {
            return;
        }

        loading.setVisibility(GONE);
    }

    /**
     * Replaces the items without touching the load-more state. list must not be null, since
     * isEmpty is called on it.
     */
    public void setData(List<Data> list) {
        if (adapter != null) adapter.setItems(list);

        if (list.isEmpty()) {
            showMessageView();
        } else {
            loading.setVisibility(GONE);
            tvConnectionError.setVisibility(GONE);
            tvMessage.setVisibility(GONE);
        }
    }

    public void setErrorMessage(String message) {
        // Null is rejected with a NullPointerException instead of being set as the text.
        if (message == null) {
            throw new NullPointerException();
        }
        tvConnectionError.setText(message);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager == null)
            throw new NullPointerException();

        // The loading request checks pastVisibleItems + visibleItemCount against totalItemCount;
        // for example, first visible 10 plus 5 visible children against 15 items requests the next
        // page.
        recyclerView.setLayoutManager(layoutManager);
        // Each call adds another scroll listener. Loading is requested only for a
        // LinearLayoutManager with a listener set, and only on forward scrolls (dx > 0 or dy > 0). For
        // example, pastVisibleItems 10 plus visibleItemCount 5 with totalItemCount 15 triggers it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager instanceof LinearLayoutManager && listener != null) {
                    if (dx > 0 || dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisibleItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        if (canLoadMore && (totalItemCount <= ((pastVisibleItems + visibleItemCount)))) {
                            canLoadMore = false;
                            listener.showLoading();
                        }
                    }
                }
            }
        });
    }

    public void setListener(LoadingView listener) {
        this.listener = listener;
    }

    public void setMessage(String message) {
        if (message == null) {
            throw new NullPointerException();
        }
        tvMessage.setText(message);
    }
}
