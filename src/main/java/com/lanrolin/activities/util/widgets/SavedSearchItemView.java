/*
 * Shows one saved search as a row: a shortened name, the result count, an optional price range,
 * the first car's image and a progress overlay. The more button opens a popup with Delete and
 * Rename entries. Each entry is forwarded to the registered SavedSearchListener together with the
 * search last passed to setData. setData stores that search, and both the menu callbacks and
 * setProgressVisible read it, so setData has to come before them.
 */
package com.lanrolin.activities.util.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.example.nasimxon.components.utils.UIUtils;
import com.lanrolin.activities.R;
import com.lanrolin.activities.common.net_objects.SavedSearch;
import com.lanrolin.activities.util.BlurTransformation;
import com.lanrolin.activities.util.GlideHelper;

import java.text.DecimalFormat;

public class SavedSearchItemView extends FrameLayout implements  View.OnClickListener {

    private TextView nameView;
    private TextView carCountView;
    private ImageView moreButton;
    private FrameLayout progressView;
    private SavedSearchListener listener;
    private ImageView firstCarImage;
    private SavedSearch savedSearch;
    private TextView priceView;
    /**
     * Groups thousands with commas, e.g. 12500 becomes 12,500; used for both counts and prices.
     */
    private DecimalFormat priceFormat;

    public SavedSearchItemView(@NonNull Context context) {
        super(context);
        this.priceFormat = new DecimalFormat("###,###");
        initViews();
    }

    public void initViews(){
        // Inflated without a parent, then added as this view's only child at the end of the
        // method.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.saved_search_item_view,null,false);
        this.nameView = view.findViewById(R.id.tvName);
        this.carCountView = view.findViewById(R.id.tvCarCount);
        this.moreButton = view.findViewById(R.id.ivMore);
        this.progressView = view.findViewById(R.id.flProgressView);
        this.firstCarImage = view.findViewById(R.id.ivFirstCar);
        this.priceView = view.findViewById(R.id.tvMinMaxPrice);
        moreButton.setOnClickListener(this);

        addView(view);
    }

    public void setProgressVisible(boolean show){
        // The overlay shows only when show is true and the stored search reports isStartOperation;
        // otherwise it is gone.
        progressView.setVisibility(show && savedSearch.isStartOperation() ? VISIBLE: GONE);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.ivMore){
            PopupMenu popupMenu  = new PopupMenu (getContext(),moreButton);
            // Item id 1 deletes and id 2 renames; the handler tests only for 1, so any other id is
            // treated as rename.
            popupMenu.getMenu().add(0, 1, 0, "Delete the saved search");
            popupMenu.getMenu().add(0, 2, 0, "Rename");
            popupMenu.setOnMenuItemClickListener(
                    new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem itm) {
                            if(itm.getItemId() == 1){
                                if(listener != null){
                                    listener.onDelete(savedSearch);
                                }
                            }else{
                                if(listener != null){
                                    listener.onRename(savedSearch);
                                }
                               }
                            // Returning true marks the click as handled whether or not a listener
                            // is set.
                            return true;
                        }
                    }); //to set the listener
            popupMenu.show(); //showing popup menu
        }
    }

    public void setData(SavedSearch savedSearch){

        this.savedSearch = savedSearch;
        String name = savedSearch.getName();
        // Names longer than 20 characters are cut to their first 17 plus three dots, so the shown
        // text is exactly 20 characters; a 25 character name loses its last 8.
        if(name != null && name.length() > 20 ){
            String subName = name.substring(0,17);
            subName+="...";
            name = subName;
         }
        // A null name leaves the view's current text in place.
        if(name != null){
            nameView.setText(name);
        }

        // Concatenating with an empty string turns a null count into the text null, which selects
        // the hidden branch; any number is formatted, e.g. 1234 shows 1,234.
        if(!((""+savedSearch.getResultCount()).equalsIgnoreCase("null"))){
            carCountView.setText(priceFormat.format(savedSearch.getResultCount()));
        }else{
            carCountView.setVisibility(GONE);
        }

        // Both prices are checked before they are formatted. For example, 5000
        // and 12500 show "£5,000  -  £12,500".
        if(savedSearch.getMinPrice() != null && savedSearch.getMaxPrice() != null){
            priceView.setVisibility(VISIBLE);
            priceView.setText("£"+priceFormat.format(savedSearch.getMinPrice())+
                    "  -  £"+priceFormat.format(savedSearch.getMaxPrice()));
        }

        //Loading Image
        if(savedSearch.getMainImage() != null){
            // Same b-variant rewrite: car_1.jpg becomes car_1b.jpg and car2a.png becomes
            // car2b.png.
            String uri = savedSearch.getMainImage().getNormalImage().replace("_1","_"+"1");
            if(uri.endsWith("_"+"1"+".jpg")) {
                uri = uri.replace(".jpg", "b.jpg");
            }else if(uri.endsWith("_"+"1"+".png")){
                uri = uri.replace(".png","b.png");
            }else if(uri.endsWith("a.jpg")){
                uri = uri.replace("a.jpg","b.jpg");
            }else if(uri.endsWith("a.png")){
                uri = uri.replace("a.png","b.png");
            }

            // The thumbnail swaps b.jpg back to a.jpg, e.g. car_1b.jpg to car_1a.jpg, and loads it
            // blurred at 80 by 60 dp until the 150 by 120 dp main image cross-fades in.
            GlideHelper.with(firstCarImage)
                    .load(uri).thumbnail(
                            GlideHelper.with(firstCarImage)
                                    .load(uri.replace("b.jpg","a.jpg"))
                                    .apply((new RequestOptions())
                                            .override(UIUtils.dpToPx(getContext(), 80), UIUtils.dpToPx(getContext(), 60))
                                            .placeholder(R.drawable.noimage).transform(new BlurTransformation(getContext()))))
                    .transition(
                            new DrawableTransitionOptions().crossFade()
                    )
                    .apply(
                            (new RequestOptions())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    )
                    .override(UIUtils.dpToPx(getContext(), 150),UIUtils.dpToPx(getContext(), 120))
                    .into(firstCarImage);
        }
    }

    public void setListener(SavedSearchListener listener) {
        this.listener = listener;
    }

    public interface SavedSearchListener{
      void onDelete(SavedSearch savedSearch);
      void onRename(SavedSearch savedSearch);

    }

}
