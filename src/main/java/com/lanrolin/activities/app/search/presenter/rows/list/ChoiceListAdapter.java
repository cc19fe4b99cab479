/*
 * Expandable two-level choice list. items is a flat list in which each group, marked by a null
 * parent name, is directly followed by its children. visibleItems holds what is displayed: every
 * group plus the children of expanded groups. Tapping a group inserts or removes its children, and
 * tapping a child flips its selection and notifies the ChoiceListener. updateItems merges fresh
 * values into the visible rows.
 */
package com.lanrolin.activities.app.search.presenter.rows.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nasimxon.components.custom_ui.ChoiceItemView;
import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.lanrolin.activities.R;

import java.util.ArrayList;
import java.util.List;

public class ChoiceListAdapter extends RecyclerView.Adapter<ChoiceListAdapter.GroupViewHolder> {

    /**
     * Order matters: the code finds a group's children by scanning forward from the group until
     * the next parentless item.
     */
    private List<ChoiceItem> items;
    /**
     * Starts as a copy of items, so every group begins expanded; both lists hold the same
     * ChoiceItem objects, so changes made through one appear in the other.
     */
    private List<ChoiceItem> visibleItems;
    private Context context;
    private ChoiceListener listener;

    private static int TYPE_GROUP = 1;
    private static int TYPE_CHILD = 2;

    public ChoiceListAdapter(Context context, List<ChoiceItem> items, ChoiceListener listener) {
        super();
        this.context = context;
        this.listener = listener;
        this.items = items;
        visibleItems = new ArrayList<>();
        visibleItems.addAll(items);
    }

    /**
     * Keeps only visible rows that have a match in newItems and copies value and selection into
     * matched children; items in newItems that are not already visible are not added.
     */
    public void updateItems(List<ChoiceItem> newItems) {
        if (visibleItems.isEmpty()) {
            visibleItems.addAll(newItems);
        } else {
            for (int i = 0; i < visibleItems.size(); i++) {
                boolean flag = false;
                ChoiceItem oldItem = visibleItems.get(i);
                for (int j = 0; j < newItems.size(); j++) {
                    ChoiceItem newItem = newItems.get(j);
                    // Children match on parent name plus name, and groups on name alone, all
                    // ignoring case.
                    if(oldItem.getParentName() != null) {
                        if (oldItem.getParentName().equalsIgnoreCase(newItem.getParentName()) &&
                                oldItem.getName().equalsIgnoreCase(newItem.getName())) {
                            oldItem.setValue(newItem.getValue());
                            oldItem.setSelected(newItem.isSelected());
                            flag = true;
                            break;
                        }
                    } else {
                        if (newItem.getName().equalsIgnoreCase(oldItem.getName())) {
                            flag = true;
                            break;
                        }
                    }
                }
                // Stepping i back after a removal keeps the next row from being skipped.
                if (!flag) {
                    visibleItems.remove(i);
                    i--;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CHILD) {
            ChoiceItemView view = new ChoiceItemView(context);
            return new GroupViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).
                    inflate(R.layout.item_make_model, parent, false);
            return new GroupViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        if (visibleItems.get(position).getParentName() == null) {
            holder.nameText.setText(visibleItems.get(position).getName());
            holder.itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onGroupClicked();
                }

                // A group is expanded when the row after it is a child; being the last row or
                // being followed by another group means collapsed.
                if (position == visibleItems.size() - 1 || visibleItems.get(position + 1).getParentName() == null) {
                    // closed, opening
                    int index = 0;
                    // Finds the group in items by name, ignoring case; index becomes its first
                    // child's position in items.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getName().equalsIgnoreCase(visibleItems.get(position).getName())) {
                            index = i + 1;
                            break;
                        }
                    }

                    // Inserts children after the group until the next group. E.g. items [A, a1,
                    // a2, B] with A at position 0 puts a1 at 1 and a2 at 2, then stops at B; the
                    // last entry in items is added only if it is a child.
                    for (int i = index; i < items.size(); i++) {
                        if (i == items.size() - 1 || items.get(i).getParentName() == null) {
                            if (i == items.size() - 1 && items.get(i).getParentName() != null) {
                                visibleItems.add(position + 1 + i - index, items.get(i));
                            }
                            // The full refresh rebinds every row, so the positions captured by
                            // click listeners stay current after rows shift.
                            notifyDataSetChanged();
                            break;
                        } else {
                            visibleItems.add(position + 1 + i - index, items.get(i));
                        }
                    }
                } else {
                    //opened, closing
                    for (int i = position + 1; i < visibleItems.size(); i++) {
                        if (i == visibleItems.size() - 1 || visibleItems.get(i).getParentName() == null) {
                            if (i == visibleItems.size() - 1 && visibleItems.get(i).getParentName() != null) {
                                visibleItems.remove(i);
                            }
                            notifyDataSetChanged();
                            break;
                        } else {
                            visibleItems.remove(i);
                            i--;
                        }
                    }
                }
            });

            if (position == visibleItems.size() - 1 || visibleItems.get(position + 1).getParentName() == null) {
                // closed
                holder.toggleIcon.setImageResource(R.drawable.vector_add_plus);
            } else {
                //opened
                holder.toggleIcon.setImageResource(R.drawable.vector_remove_minus);
            }

            // Counts selected children of this group in items; e.g. 2 of 3 selected shows "2", and
            // none selected shows "All".
            int count = 0;
            int index = 0;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getName().equalsIgnoreCase(visibleItems.get(position).getName())) {
                    index = i + 1;
                    break;
                }
            }

            for (int i = index; i < items.size(); i++) {
                if (items.get(i).getParentName() != null) {
                    if (items.get(i).isSelected()) {
                        count++; // count of selected elements
                    }
                } else {
                    break;
                }
            }

            holder.countText.setText("" + (count == 0 ? "All" : count));
        } else {
            holder.choiceView.setData(visibleItems.get(position));
            // Children with value 0 get no click listener, so they cannot be toggled.
            if (visibleItems.get(position).getValue() != 0) {
                holder.choiceView.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onItemSelected(visibleItems.get(position));
                        // The listener receives the item before its selection flips, and with no
                        // listener nothing flips.
                        visibleItems.get(position).setSelected(!visibleItems.get(position).isSelected());
                        notifyItemChanged(position);
                    }
                });
            } else {
                holder.choiceView.setOnClickListener(null);
            }
        }
    }

    /**
     * Rebuilds the visible list from items with groups only, hiding every child.
     */
    public void collapseAll() {
        visibleItems.clear();
        for (ChoiceItem item: items) {
            if (item.getParentName() == null) {
                visibleItems.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (visibleItems.get(position).getParentName() == null) {
            return TYPE_GROUP;
        } else {
            return TYPE_CHILD;
        }
    }

    /**
     * Serves both row types: group rows find their text and icon views, while child rows leave
     * those views null and set choiceView instead.
     */
    static class GroupViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView countText;
        public ChoiceItemView choiceView;
        public ImageView toggleIcon;

        public GroupViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvName);
            countText = itemView.findViewById(R.id.tvSelectCount);
            toggleIcon = itemView.findViewById(R.id.ivPlusMinus);
            if (itemView instanceof ChoiceItemView) {
                choiceView = (ChoiceItemView) itemView;
            }
        }
    }
}
