/*
 * Shows SinceAwayItemView cards, one per entry of a shared map whose keys pick the card kind: key
 * 0 a last reduced vehicle, key 1 a vehicle for setToSlowVehicle, and key 2 a last voucher
 * vehicle. The item count is the map size, and onBindViewHolder chooses which key each position
 * shows. Tapping the key-1 card passes a make-and-model SearchData to the SearchView and then adds
 * a BuyFragment to flMain, so the context must be an AppCompatActivity.
 */
package com.lanrolin.activities.app.main.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.buy.BuyFragment;
import com.lanrolin.activities.app.main.p.SearchView;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.util.FragmentUtils;
import com.lanrolin.activities.util.widgets.SinceAwayItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VehicleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so later changes by the caller show up on the next bind and
     * inside click handlers; only keys 0, 1 and 2 are read.
     */
    private Map<Integer, MotorsVehicle> vehicles;
    private Context context;
    /**
     * Receives the search built when the key-1 card is tapped.
     */
    private SearchView mainFragment;

    public VehicleListAdapter(Context context, Map<Integer, MotorsVehicle> vehicles, SearchView mainFragment) {
        this.context = context;
        this.vehicles = vehicles;
        this.mainFragment = mainFragment;
    }

    @Override
    public int getItemCount() {
        // Counts entries, including keys mapped to null, so the number of rows follows the map's
        // size rather than its non-null values.
        return vehicles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.itemView instanceof SinceAwayItemView) {
            // Each position shows the first non-null entry not shown by an earlier row: position 0
            // tries 0, 1, 2; position 1 tries 1 (only when row 0 showed 0), then 2. For keys
            // {0: A, 2: C}, row 0 shows A and row 1 shows C.
            holder.itemView.findViewById(R.id.rootView).setOnClickListener(null);
            switch (position) {
                case 0:
                    if (vehicles.get(0) != null) {
                        ((SinceAwayItemView) holder.itemView).setLastReducedVehicle(vehicles.get(0));
                    } else if (vehicles.get(1) != null) {
                        ((SinceAwayItemView) holder.itemView).setToSlowVehicle(vehicles.get(1));
                        // opens the buy screen filtered by this vehicle's make and model
                        holder.itemView.findViewById(R.id.rootView).setOnClickListener(v -> {
                            // Rechecked at tap time because the shared map can change after
                            // binding.
                            if (vehicles.get(1) != null) {
                                // The search has the vehicle's type and one make, named after the
                                // manufacturer, with a single model; showSearchData runs before
                                // the BuyFragment is added.
                                SearchData searchData = new SearchData();
                                searchData.setType(vehicles.get(1).getType());
                                List<ChoiceItem> choiceItems = new ArrayList<>(1);
                                ChoiceItem make = new ChoiceItem();
                                make.setName(vehicles.get(1).getManufacturer());
                                choiceItems.add(make);
                                List<String> models = new ArrayList<>(1);
                                models.add(vehicles.get(1).getModel());
                                make.setModels(models);
                                searchData.setMakes(choiceItems);
                                mainFragment.showSearchData(searchData);
                                FragmentUtils.addFragment((AppCompatActivity) context, R.id.flMain, new BuyFragment(), BuyFragment.TAG);
                            }
                        });
                    } else {
                        ((SinceAwayItemView) holder.itemView).setLastVoucherVehicle(vehicles.get(2));
                    }
                    break;
                case 1:
                    // Row 1 shows key 1 only when row 0 took key 0; otherwise key 1 was either
                    // shown by row 0 or is absent, so key 2 is used.
                    if (vehicles.get(0) != null && vehicles.get(1) != null) {
                        ((SinceAwayItemView) holder.itemView).setToSlowVehicle(vehicles.get(1));
                        // opens the buy screen filtered by this vehicle's make and model
                        holder.itemView.findViewById(R.id.rootView).setOnClickListener(v -> {
                            if (vehicles.get(1) != null) {
                                // Builds the same one-make, one-model search as row 0's handler.
                                SearchData searchData = new SearchData();
                                searchData.setType(vehicles.get(1).getType());
                                List<ChoiceItem> choiceItems = new ArrayList<>(1);
                                ChoiceItem make = new ChoiceItem();
                                make.setName(vehicles.get(1).getManufacturer());
                                choiceItems.add(make);
                                List<String> models = new ArrayList<>(1);
                                models.add(vehicles.get(1).getModel());
                                make.setModels(models);
                                searchData.setMakes(choiceItems);
                                mainFragment.showSearchData(searchData);
                                FragmentUtils.addFragment((AppCompatActivity) context, R.id.flMain, new BuyFragment(), BuyFragment.TAG);
                            }
                        });
                    } else {
                        ((SinceAwayItemView) holder.itemView).setLastVoucherVehicle(vehicles.get(2));
                    }
                    break;
                default:
                    ((SinceAwayItemView) holder.itemView).setLastVoucherVehicle(vehicles.get(2));
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored; every row is a new SinceAwayItemView, wrapped in an anonymous
        // subclass because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(new SinceAwayItemView(context)) {
        };
    }

}
