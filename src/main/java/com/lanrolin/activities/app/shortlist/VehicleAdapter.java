/*
 * Binds shortlisted vehicles to VehicleHolder rows and wires each row's heart and history-check
 * icon back to the owning ShortlistFragment. Unchecking the heart opens the fragment's delete
 * dialog instead of removing the row directly.
 */
package com.lanrolin.activities.app.shortlist;

import android.content.Context;
import android.view.ViewGroup;

import com.example.nasimxon.components.custom_ui.bottom_bar_view.HeartCheckbox;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.buy.listing.holders.VehicleHolder;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;

/**
 * Adapter for the shortlisted vehicles, using {@link VehicleHolder}
 */
class VehicleAdapter extends RecyclerArrayAdapter<MotorsVehicle> {

    final ShortlistFragment fragment;

    VehicleAdapter(ShortlistFragment shortlistFragment, Context context) {
        super(context);
        fragment = shortlistFragment;
    }

    @Override public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new VehicleHolder(parent, R.layout.item_used_cars, fragment.presenter.getAnalyticsName(), false);
    }

    @Override public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof VehicleHolder) {
            final HeartCheckbox checkbox = holder.itemView.findViewById(R.id.heart);
            checkbox.setChecked(true);
            final MotorsVehicle item = getItem(position);
            // Checks the sent shortlist while the presenter has search results and the local one
            // otherwise.
            checkbox.setChecked(fragment.presenter.hasSearchResults()? fragment.presenter.isInSentShortlist(item) : fragment.presenter.isInLocalShortlist(item));
            // The box is forced back to checked; the row goes only if the dialog is confirmed.
            checkbox.setListener(checked -> {
                if (!checked) {
                    fragment.showDeleteDialog(item, position);
                }
                checkbox.setChecked(true);
            });
            // Any exception while finding or wiring the history-check icon is ignored, leaving the
            // row without that click.
            try {
                holder.itemView.findViewById(R.id.ivHistoryCheck).setOnClickListener(view -> {
                    // Uses the bind-time position, so it depends on the rebind after a removal to
                    // stay in step.
                    int pos = position; MotorsVehicle v = getItem(pos);
                    fragment.historyCheckDialog.setHistoryCheckId(v.getHistoryCheck());
                    fragment.historyCheckDialog.show();
                });
            } catch (Exception e) {}
        }
    }
}
