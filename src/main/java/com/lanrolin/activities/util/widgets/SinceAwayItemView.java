/*
 * Fills a single vehicle card in one of three styles: a price reduction, a new voucher, or a sold
 * vehicle marked Too Slow. Each setter writes the label, price and detail texts and loads the car
 * image through setImageCar. The reduction and voucher setters also make the whole card clickable.
 * A click adds a BuyDetailFragment for the vehicle into R.id.flMain and, 100 ms later, publishes
 * the vehicle on RxBus with code 4. That click path casts the view's context to AppCompatActivity,
 * so the card has to be created with an activity of that type.
 */
package com.lanrolin.activities.util.widgets;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.example.nasimxon.components.utils.RxBus;
import com.example.nasimxon.components.utils.StringUtils;
import com.example.nasimxon.components.utils.UIUtils;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.buy.BuyDetailFragment;
import com.lanrolin.activities.common.net_objects.ListingCategory;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.util.BlurTransformation;
import com.lanrolin.activities.util.FragmentUtils;
import com.lanrolin.activities.util.GlideHelper;

public class SinceAwayItemView extends FrameLayout {

    private TextView valueView ,priceView, secondTextView, thirdTextView, fourthTextView;
    private ImageView carImageView;

    public SinceAwayItemView(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_since_you_were_away,this,true);
        valueView = findViewById(R.id.tvValue);
        carImageView = findViewById(R.id.ivCarImage);
        priceView = findViewById(R.id.tvPrice);
        secondTextView = findViewById(R.id.tvSecondText);
        thirdTextView = findViewById(R.id.tvThirdText);
        fourthTextView = findViewById(R.id.tvFourthText);
    }

    private void setImageCar(MotorsVehicle vehicle){
        // A null or empty normal image link skips loading and leaves the image view as it was.
        if(vehicle.getMainImage().getNormalImage() == null || vehicle.getMainImage().getNormalImage().isEmpty())
            return;
       // A blurred thumbnail at 100 by 80 dp shows until the 150 by 100 dp main image, cached on
       // disk in all forms, cross-fades in.
       GlideHelper.with(carImageView)
                .load(vehicle.getMainImage().getNormalImage()).thumbnail(
                        GlideHelper.with(carImageView)
                                .load(vehicle.getMainImage().getThumbnailImage())
                                .apply((new RequestOptions())
                                        .override(UIUtils.dpToPx(getContext(), 100), UIUtils.dpToPx(getContext(), 80))
                                        .placeholder(R.drawable.noimage).transform(new BlurTransformation(getContext()))))
                .transition(
                        new DrawableTransitionOptions().crossFade()
                )
                .apply(
                        (new RequestOptions())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(UIUtils.dpToPx(getContext(), 150),UIUtils.dpToPx(getContext(), 100))
                ).into(carImageView);
    }

    public void setLastReducedVehicle(MotorsVehicle vehicle){
        // The reduction is the original price minus the current one, e.g. 12000 and 10500 give
        // 1500, which is passed as the string 1500 to numberCurrency.
        valueView.setText(String.format("Reduced by £%s",StringUtils.numberCurrency(String.valueOf(vehicle.getOriginalPrice() - vehicle.getPrice()))));
        priceView.setText(String.format("Now %s",vehicle.getGBPPrice()));
        secondTextView.setText(String.format("%s Mileage",vehicle.getMileage()));
        thirdTextView.setText(vehicle.getFuelType());
        // Registration text is the short month, a space, the year and, only when the number-year
        // is not empty, that value in brackets with no space before it.
        String reg = StringUtils.toShortMonth(vehicle.getRegistrationMonth())+
                " "+vehicle.getRegistrationYear()+((!StringUtils.isEmpty(vehicle.getRegistrationNumberYear()))?
                "("+vehicle.getRegistrationNumberYear()+")":"");
         fourthTextView.setText(reg);
        setImageCar(vehicle);

        setOnClickListener(v->{
            FragmentUtils.addFragment((AppCompatActivity) getContext(),R.id.flMain,
                    BuyDetailFragment.newInstance(vehicle ,ListingCategory.ShortList.getCode()), BuyDetailFragment.TAG);

            // A Handler built here posts to the looper of the clicking thread; the 100 ms delay
            // puts the publish after the fragment has been requested.
            new  Handler().postDelayed(()->{
                RxBus.publish(4
                        , vehicle);
            } ,100);

        });

    }

    public void setLastVoucherVehicle(MotorsVehicle vehicle){
        valueView.setText("New Voucher");
        // This setter and setToSlowVehicle recolor the label; setLastReducedVehicle leaves its
        // background as it is.
        valueView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.blue));
        priceView.setText(String.format("%s",vehicle.getGBPPrice()));
        secondTextView.setText(String.format("%s Mileage",vehicle.getMileage()));
        thirdTextView.setText(vehicle.getFuelType());
        String reg = StringUtils.toShortMonth(vehicle.getRegistrationMonth())+
                " "+vehicle.getRegistrationYear()+((!StringUtils.isEmpty(vehicle.getRegistrationNumberYear()))?
                "("+vehicle.getRegistrationNumberYear()+")":"");
        fourthTextView.setText(reg);
        setImageCar(vehicle);

        setOnClickListener(v->{
            FragmentUtils.addFragment((AppCompatActivity) getContext(),R.id.flMain,
                    BuyDetailFragment.newInstance(vehicle,ListingCategory.ShortList.getCode()),BuyDetailFragment.TAG);

            new  Handler().postDelayed(()->{
                RxBus.publish(4
                        , vehicle);
            } ,100);

        });

        setImageCar(vehicle);


    }
    public void setToSlowVehicle(MotorsVehicle vehicle){
        valueView.setText("Too Slow");
        valueView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.purple));
        priceView.setText("Now Sold");
        secondTextView.setText("Find more cars\nlike this");
        // INVISIBLE keeps the space of the two detail views so the card layout does not shift, and
        // no click listener is set by this setter.
        thirdTextView.setVisibility(INVISIBLE);
        fourthTextView.setVisibility(INVISIBLE);
        setImageCar(vehicle);


    }
}
