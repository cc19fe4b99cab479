// A stand-in for the EasyRecyclerView library's RecyclerArrayAdapter, written from this app's calls.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of items shown as RecyclerView rows, with header rows before them and footer rows after
 * them. Item positions (getItem, remove, OnBindViewHolder, the item click listener) count items
 * only; adapter positions count headers first.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<T> objects;
    private final List<ItemView> headers = new ArrayList<>();
    private final List<ItemView> footers = new ArrayList<>();
    /** View types of headers and footers: negative, one per ItemView, never reused. */
    private final Map<ItemView, Integer> itemViewTypes = new HashMap<>();
    private int lastItemViewType = -1;
    private OnItemClickListener itemClickListener;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        this.context = context;
        this.objects = objects;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    /**
     * The view type of the item at an item position; 0 unless overridden.
     */
    public int getViewType(int position) {
        return 0;
    }

    public Context getContext() {
        return context;
    }

    public void addAll(Collection<? extends T> collection) {
        int start = headers.size() + objects.size();
        objects.addAll(collection);
        notifyItemRangeInserted(start, collection.size());
    }

    public void remove(T object) {
        int position = objects.indexOf(object);
        if (position >= 0) {
            remove(position);
        }
    }

    public void remove(int position) {
        objects.remove(position);
        notifyItemRemoved(headers.size() + position);
    }

    public void clear() {
        int count = objects.size();
        objects.clear();
        notifyItemRangeRemoved(headers.size(), count);
    }

    public void removeAll() {
        clear();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    /**
     * A copy, so the caller may clear this adapter and add the copy back.
     */
    public List<T> getAllData() {
        return new ArrayList<>(objects);
    }

    public int getCount() {
        return objects.size();
    }

    public void addHeader(ItemView view) {
        // Each header and footer gets a fresh negative view type here, whereas the library uses
        // the ItemView's hashCode as its view type.
        itemViewTypes.put(view, lastItemViewType--);
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void addFooter(ItemView view) {
        itemViewTypes.put(view, lastItemViewType--);
        footers.add(view);
        notifyItemInserted(getItemCount() - 1);
    }

    public void removeHeader(ItemView view) {
        int position = headers.indexOf(view);
        if (position >= 0) {
            headers.remove(position);
            itemViewTypes.remove(view);
            notifyItemRemoved(position);
        }
    }

    public void removeFooter(ItemView view) {
        int position = footers.indexOf(view);
        if (position >= 0) {
            footers.remove(position);
            itemViewTypes.remove(view);
            notifyItemRemoved(headers.size() + objects.size() + position);
        }
    }

    public void removeAllHeader() {
        int count = headers.size();
        for (ItemView view : headers) {
            itemViewTypes.remove(view);
        }
        headers.clear();
        notifyItemRangeRemoved(0, count);
    }

    public void removeAllFooter() {
        int count = footers.size();
        for (ItemView view : footers) {
            itemViewTypes.remove(view);
        }
        footers.clear();
        notifyItemRangeRemoved(headers.size() + objects.size(), count);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return headers.size() + objects.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        ItemView view = itemViewAt(position);
        return view != null ? itemViewTypes.get(view) : getViewType(position - headers.size());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (Map.Entry<ItemView, Integer> entry : itemViewTypes.entrySet()) {
            if (entry.getValue() == viewType) {
                View view = entry.getKey().onCreateView(parent);
                // In a staggered grid a header or footer takes the whole row.
                if (((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager.LayoutParams params = view.getLayoutParams() == null
                            ? new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                            : new StaggeredGridLayoutManager.LayoutParams(view.getLayoutParams());
                    params.setFullSpan(true);
                    view.setLayoutParams(params);
                }
                return new BaseViewHolder(view);
            }
        }
        BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition() - headers.size();
                if (itemClickListener != null && position >= 0 && position < objects.size()) {
                    itemClickListener.onItemClick(position);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ItemView view = itemViewAt(position);
        if (view != null) {
            view.onBindView(holder.itemView);
        } else {
            OnBindViewHolder(holder, position - headers.size());
        }
    }

    /**
     * The header or footer at an adapter position, or null at an item.
     */
    private ItemView itemViewAt(int position) {
        if (position < headers.size()) {
            return headers.get(position);
        }
        int footer = position - headers.size() - objects.size();
        return footer >= 0 ? footers.get(footer) : null;
    }
}
