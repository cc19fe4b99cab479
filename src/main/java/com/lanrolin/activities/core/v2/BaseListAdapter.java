/*
 * Backs a RecyclerView with a list of items plus an optional trailing loading row. The row count
 * is the data count plus one footer while hasMore is true and data exists. getItemViewType and
 * onBindViewHolder treat the position equal to the data size as that footer. setItems and clear
 * replace the data with a full refresh, appendItems reports only the inserted range, and
 * stopLoadMore removes the footer. Subclasses bind data rows through bindItem, and clicks on data
 * rows go to the registered listener.
 */
package com.lanrolin.activities.core.v2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nasimxon.components.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseListAdapter.LoadingViewHolder> {
    /**
     * Created lazily by the mutators; while it is null, getCount returns 0 and getAllData returns
     * a fresh empty list.
     */
    private List<T> items;

    public void setItems(List<T> items) {
        // The caller's elements are copied into the adapter's own list rather than the reference
        // being kept, so later changes to the argument do not reach the adapter.
        if (this.items == null) this.items = new ArrayList<>();
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void stopLoadMore() {
        // The footer exists only if hasMore was set and there is data (see getItemCount), so only
        // then is a removal reported, at position items.size(), just after the last data row.
        boolean hadFooter = hasMore && getCount() > 0;
        hasMore = false;
        if (hadFooter)
            notifyItemRemoved(items.size());
    }

    public void appendItems(List<T> items) {
        if (this.items == null) this.items = new ArrayList<>();
        // The range starts at the old data count and covers the change in total rows. Example: 10
        // items with hasMore gives 11 rows, and appending 5 gives 16, so 5 rows are inserted at
        // 10. From empty, 0 rows become 6, so 6 rows including the footer are inserted at 0.
        int oldItemCount = getItemCount();
        this.items.addAll(items);
        notifyItemRangeInserted(this.items.size() - items.size(), getItemCount() - oldItemCount);
    }

    public void clear() {
        if (items == null)
            items = new ArrayList<>();
        else
            items.clear();
        notifyDataSetChanged();
    }

    /**
     * Starts true and is cleared only by stopLoadMore; nothing in this class sets it back to true.
     */
    private boolean hasMore = true;

    /**
     * View types returned by getItemViewType: one for data rows and one for the single loading
     * footer.
     */
    private static final int TYPE_DATA = 0;
    private static final int TYPE_LOADING = 1;

    public boolean isLoadingViewType(int viewType) {
        return viewType == TYPE_LOADING;
    }

    @Override
    public int getItemViewType(int position) {
        // The slot just past the last data row is the footer; every earlier position is data.
        if (position == items.size())
            return TYPE_LOADING;
        return TYPE_DATA;
    }

    /**
     * Called for data rows only, with the item at the bound position.
     */
    protected abstract void bindItem(LoadingViewHolder holder, T item);

    private OnItemClickListener<T> listener;

    @Override
    public void onBindViewHolder(LoadingViewHolder holder, int position) {
        // Footer row: nothing to bind and no click handler is attached.
        if (position == items.size()) {

            return;
        }

        // The listener field is read at click time, so a listener set after binding still gets
        // clicks; the item is looked up by the position captured when the row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(items.get(position));
            }
        });

        bindItem(holder, items.get(position));
    }

    public List<T> getAllData() {
        // A non-null list is returned as the live backing list, so changes made to it bypass the
        // adapter's notifications.
        if (items == null) return new ArrayList<>();
        return items;
    }

    public int getCount() {
        if (items == null) return 0;
        return items.size();
    }

    /**
     * Adds one footer row for the loading indicator while more items may follow.
     */
    @Override
    public int getItemCount() {
        // No data means no footer either, even while hasMore is true.
        if (getCount() == 0) return 0;
        return getCount() + (hasMore ? 1 : 0);
    }

    /**
     * Builds the footer view in code: a ProgressBar that wraps its width, fills the parent's
     * height and has 10dp padding on the left and right. viewType is not used.
     */
    public LoadingViewHolder createLoadingViewHolder(ViewGroup parent, int viewType) {
        ProgressBar progressBar = new ProgressBar(parent.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        progressBar.setPadding(UIUtils.dpToPx(parent.getContext(), 10), 0,
                UIUtils.dpToPx(parent.getContext(), 10), 0);
        progressBar.setLayoutParams(params);
        return new LoadingViewHolder(progressBar);
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * May be null, in which case clicks on data rows do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener<Data> {
        void onItemClick(Data datum);
    }
}
