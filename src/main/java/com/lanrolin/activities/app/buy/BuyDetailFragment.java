/*
 * Shows one vehicle in full and handles every action on it. onCreate reads the arguments and
 * subscribes to RxBus channel 4; the orientation hooks build the three lists and the tab pager,
 * then hand the saved state to the presenter. bindVehicle and its helpers fill every view from the
 * single vehicle field, and showVehicle merges the full detail into that same object and binds
 * again. Click handlers open dialogs whose listeners build an EmailContactRequest through
 * clientData(). The BuyFragmentView methods let the presenter read and reopen those dialogs and
 * the photo index, and onStop and onDetach call into the presenter before dialogs close.
 */
package com.lanrolin.activities.app.buy;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.nasimxon.components.custom_ui.ContactDealerDialog;
import com.example.nasimxon.components.custom_ui.ContactSellerDialog;
import com.example.nasimxon.components.custom_ui.NightOwlDialog;
import com.example.nasimxon.components.custom_ui.PostCodeErrorDialog;
import com.example.nasimxon.components.custom_ui.ReducedPriceDialog;
import com.example.nasimxon.components.custom_ui.ShortlistFullInfoDialog;
import com.example.nasimxon.components.custom_ui.SmoothNestedScrollView;
import com.example.nasimxon.components.utils.ChangeFragmentEvent;
import com.example.nasimxon.components.utils.RxBus;
import com.example.nasimxon.components.utils.StringUtils;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.google.android.material.tabs.TabLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lanrolin.activities.MotorsApplication;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.buy.contract.BuyDetailView;
import com.lanrolin.activities.app.buy.contract.BuyFragmentView;
import com.lanrolin.activities.app.buy.listing.holders.SpecTechHolder;
import com.lanrolin.activities.app.buy.listing.holders.SubPhotoHolder;
import com.lanrolin.activities.app.buy.listing.holders.VehicleHolder;
import com.lanrolin.activities.app.info.view.InfoActivity;
import com.lanrolin.activities.app.main.MainActivity;
import com.lanrolin.activities.common.net_objects.Dealer;
import com.lanrolin.activities.common.net_objects.DealerReviewResponse;
import com.lanrolin.activities.common.net_objects.EmailContactRequest;
import com.lanrolin.activities.common.net_objects.ListingCategory;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.common.net_objects.vehicle_details.CapData;
import com.lanrolin.activities.common.net_objects.vehicle_details.EquipmentCategory;
import com.lanrolin.activities.common.net_objects.vehicle_details.HeaderRow;
import com.lanrolin.activities.common.net_objects.vehicle_details.NamedImage;
import com.lanrolin.activities.common.net_objects.vehicle_details.SpecCategory;
import com.lanrolin.activities.common.net_objects.vehicle_details.StringPair;
import com.lanrolin.activities.core.MotorsMapActivity;
import com.lanrolin.activities.core.v2.MotorsBaseFragment;
import com.lanrolin.activities.util.FragmentUtils;
import com.lanrolin.activities.util.GlideHelper;
import com.lanrolin.activities.util.widgets.DealerReviewDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Vehicle detail screen. The vehicle comes in the arguments or, when the caller only passes the
 * click origin, on RxBus channel 4. The list form is shown at once; the full detail is then loaded
 * through the presenter and the vehicle is added to the recently viewed list.
 */
public class BuyDetailFragment extends MotorsBaseFragment implements BuyFragmentView {
    /**
     * Used as the back stack tag when a similar vehicle opens another detail screen on top of this
     * one.
     */
    public static final String TAG = BuyDetailFragment.class.getSimpleName();

    /**
     * Argument keys; the vehicle key is present only when a caller uses the two-argument factory.
     */
    private static final String ARG_CLICK_ORIGIN = "clickOriginKey";
    private static final String ARG_VEHICLE = "vehicle";

    /**
     * Both shortlists are capped at this size, as on the results screens.
     */
    private static final int SHORTLIST_LIMIT = 25;

    // region bindable ui

    @Nullable
    @BindView(R.id.ervBuySimilarCars)
    EasyRecyclerView ervSimilar;
    @Nullable
    @BindView(R.id.scroll)
    SmoothNestedScrollView scrollview;
    @Nullable
    @BindView(R.id.smSv)
    SmoothNestedScrollView smSv;
    @BindView(R.id.llViewMoreVehicleInfo)
    LinearLayout llViewMoreVehicleInfo;
    @Nullable
    @BindView(R.id.image)
    ImageView image;
    @Nullable
    @BindView(R.id.carName)
    TextView carName;
    @Nullable
    @BindView(R.id.carShortDetails)
    TextView carShortDetails;
    @Nullable
    @BindView(R.id.imvArrow)
    ImageView imvArrow;
    @Nullable
    @BindView(R.id.carSum)
    TextView carSum;
    @Nullable
    @BindView(R.id.dealerPhone)
    TextView dealerPhone;
    @BindView(R.id.btnContactDealer)
    TextView btnContactDealer;
    @Nullable
    @BindView(R.id.ivHistoryCheck)
    ImageView ivHistoryCheck;
    @Nullable
    @BindView(R.id.llNightOwl)
    ViewGroup llNightOwl;
    @Nullable
    @BindView(R.id.tvSimilar)
    TextView tvSimilar;
    @Nullable
    @BindView(R.id.car)
    AppCompatImageView carShape;
    @BindView(R.id.heart)
    Button heart;
    @BindView(R.id.btnOpenCarousel)
    TextView btnOpenCarousel;
    @BindView(R.id.tvReduced)
    TextView tvReduced;
    @Nullable
    @BindView(R.id.tvDealerName)
    TextView tvDealerName;
    @Nullable
    @BindView(R.id.tvDealerAddress)
    TextView tvDealerAddress;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.btnReview)
    Button btnReview;
    @BindView(R.id.btnMoreCars)
    TextView btnMoreCars;
    @Nullable
    @BindView(R.id.ervTechSpec)
    EasyRecyclerView ervTechSpec;
    @Nullable
    @BindView(R.id.ervSubPhotos)
    EasyRecyclerView ervSubPhotos;
    @BindView(R.id.llContainerOne)
    LinearLayout llContainerOne;
    @BindView(R.id.llContainerTwo)
    LinearLayout llContainerTwo;
    @BindView(R.id.btnViewMap)
    View btnViewMap;
    @BindView(R.id.ivPick)
    View ivPick;
    @BindView(R.id.ivPhone)
    View ivPhone;
    @BindView(R.id.pbSimilarCars)
    View pbSimilarCars;
    @Nullable
    @BindView(R.id.fullDetailExpandable)
    ExpandableLinearLayout fullDetailExpandable;
    @Nullable
    @BindView(R.id.viewPager)
    CustomPager viewPager;
    @Nullable
    @BindView(R.id.sliding_tabs)
    TabLayout slidingTabs;
    @BindView(R.id.ivSaveVehicle)
    ImageView ivSaveVehicle;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvMile)
    TextView tvMile;
    @BindView(R.id.ratingBarCar)
    RatingBar ratingBarCar;
    @BindView(R.id.tvDistanceFromPostCode)
    TextView tvDistanceFromPostCode;
    @BindView(R.id.llVideo)
    View llVideo;
    @BindView(R.id.ivDealerLogo)
    ImageView ivDealerLogo;
    @BindView(R.id.tvExcVatPrice)
    TextView tvExcVatPrice;
    @BindView(R.id.tvTextIncVat)
    TextView tvTextIncVat;
    @BindView(R.id.llDistance)
    LinearLayout llDistance;

    // endregion

    // region fields

    @Inject
    BuyDetailView presenter;

    /**
     * The one vehicle this screen shows, null until it comes from the arguments or channel 4.
     * showVehicle merges the full detail into this same object, so every binder reads one source,
     * and most click handlers return early while it is null.
     */
    private MotorsVehicle vehicle;
    /**
     * Passed with the vehicle id to presenter.sendMessage when the full detail is requested; null
     * if the arguments lacked it.
     */
    private String clickOriginKey;
    /**
     * 0-based index of the photo shown in image, saved by the presenter as PHOTO_POSITION.
     */
    private int photoIndex;

    /**
     * Created in onFragmentReady; bindVehicle fills the photo and spec adapters, so it must not
     * run before that.
     */
    private RecyclerArrayAdapter<SubPhotoHolder.SubPhotoObject> subPhotosAdapter;
    private RecyclerArrayAdapter<SpecTechHolder.TechSpecModel> techSpecAdapter;
    private RecyclerArrayAdapter<MotorsVehicle> similarAdapter;
    /**
     * Kept so bindDetailTabs can run the listener's onTabSelected for the tab that is current
     * after the tabs are rebuilt.
     */
    private BuyDetailTabListener tabListener;

    /**
     * Dialogs are kept as fields so the state getters can read an open form and onDetach can close
     * them; only shortlistDialog is made once, the others anew each time they open.
     */
    private ShortlistFullInfoDialog shortlistDialog;
    private ContactDealerDialog contactDealerDialog;
    private ContactSellerDialog contactSellerDialog;
    private NightOwlDialog nightOwlDialog;
    private DealerReviewDialog reviewDialog;

    // endregion

    public static Fragment newInstance(String clickOriginKey) {
        Fragment fragment = new BuyDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CLICK_ORIGIN, clickOriginKey);
        fragment.setArguments(args);
        return fragment;
    }

    public static Fragment newInstanceFromSource(String clickOriginKey) {
        return newInstance(clickOriginKey);
    }

    /**
     * The vehicle travels in the arguments, so the screen needs nothing from RxBus.
     */
    public static Fragment newInstance(MotorsVehicle vehicle, String clickOriginKey) {
        Fragment fragment = newInstance(clickOriginKey);
        // getArguments() cannot be null here, because newInstance(String) has just set a Bundle.
        fragment.getArguments().putParcelable(ARG_VEHICLE, vehicle);
        return fragment;
    }

    public static Fragment newInstanceForVehicle(MotorsVehicle vehicle, String clickOriginKey) {
        return newInstance(vehicle, clickOriginKey);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.buy_detail_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are restored by the framework on recreation, so a vehicle passed this way is
        // back before the view exists.
        if (getArguments() != null) {
            clickOriginKey = getArguments().getString(ARG_CLICK_ORIGIN);
            vehicle = getArguments().getParcelable(ARG_VEHICLE);
        }
        // Made once per fragment instance; its button closes it and moves the main activity's menu
        // selection to the wish list.
        shortlistDialog = new ShortlistFullInfoDialog(getContext());
        shortlistDialog.setListenerGotoShortlist(view -> {
            shortlistDialog.dismiss();
            // Any other host only gets the dialog closed.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).updateMenuSelection(R.id.wishListMenu);
            }
        });
        // Only the first vehicle is taken, so a detail screen further down the back stack keeps
        // its own vehicle when another one is opened on top of it.
        RxBus.subscribe(4, this, event -> {
            // The null test also rejects channel 4 events after the arguments already supplied a
            // vehicle.
            if (event instanceof MotorsVehicle && vehicle == null) {
                vehicle = (MotorsVehicle) event;
                logVehicleView();
                // Before the view exists only the view is logged; onFragmentReady binds the
                // vehicle later because the field is then set.
                if (rootView != null) {
                    showVehicleData();
                }
            }
        });
        // A vehicle from the arguments is logged here; one from channel 4 is logged in the
        // subscriber, so neither path logs twice.
        if (vehicle != null) {
            logVehicleView();
        }
    }

    /**
     * All four orientation hooks do the same: the base class's handling, then the lists, then the
     * presenter. Lists come first so that any callback presenter.onCreate makes into this view
     * finds the adapters built.
     */
    @Override
    protected void lockPhonePortrait(Bundle savedInstanceState) {
        super.lockPhonePortrait(savedInstanceState);
        onFragmentReady();
        // presenter.onCreate receives the state that onSaveInstanceState passed to
        // presenter.onSaveState.
        presenter.onCreate(savedInstanceState);
    }

    @Override
    protected void lockPhoneLandscape(Bundle savedInstanceState) {
        super.lockPhoneLandscape(savedInstanceState);
        onFragmentReady();
        presenter.onCreate(savedInstanceState);
    }

    @Override
    protected void lockTabletPortrait(Bundle savedInstanceState) {
        super.lockTabletPortrait(savedInstanceState);
        onFragmentReady();
        presenter.onCreate(savedInstanceState);
    }

    @Override
    protected void lockTabletLandscape(Bundle savedInstanceState) {
        super.lockTabletLandscape(savedInstanceState);
        onFragmentReady();
        presenter.onCreate(savedInstanceState);
    }

    @Override
    protected void onFragmentReady() {
        // The sub photos run horizontally under the main image.
        ervSubPhotos.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ervSubPhotos.setAdapter(subPhotosAdapter = new RecyclerArrayAdapter<SubPhotoHolder.SubPhotoObject>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SubPhotoHolder(parent, R.layout.item_sub_photo);
            }
        });
        subPhotosAdapter.setOnItemClickListener(position -> {
            // showPhoto must run first, because it updates photoIndex, which logPhotoView reads.
            showPhoto(position);
            logPhotoView();
        });

        ervTechSpec.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so this list moves with the page's scroll view rather than
        // scrolling on its own; the similar list below does the same.
        ervTechSpec.getRecyclerView().setNestedScrollingEnabled(false);
        ervTechSpec.setAdapter(techSpecAdapter = new RecyclerArrayAdapter<SpecTechHolder.TechSpecModel>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Only a TAX row does anything on click; see openSpec.
                return new SpecTechHolder(parent, R.layout.item_tech_spec, (view, data) -> openSpec(data));
            }
        });

        ervSimilar.setLayoutManager(new LinearLayoutManager(getContext()));
        ervSimilar.getRecyclerView().setNestedScrollingEnabled(false);
        ervSimilar.setAdapter(similarAdapter = new RecyclerArrayAdapter<MotorsVehicle>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row gets presenter.getVehicleTitle(), the same value bindDistance and
                // clientData use as the search postcode.
                VehicleHolder holder = new VehicleHolder(parent, R.layout.item_used_cars2, presenter.getVehicleTitle(), true);
                // The shortlist heart of these rows is not wired; the vehicle is saved from its
                // own detail screen.
                holder.itemView.findViewById(R.id.heart).setVisibility(View.GONE);
                return holder;
            }
        });
        // A similar vehicle opens a new detail screen above this one with the vehicle in its
        // arguments, so that screen ignores channel 4 and this one keeps its vehicle.
        similarAdapter.setOnItemClickListener(position -> {
            MotorsVehicle similar = similarAdapter.getItem(position);
            FragmentUtils.addFragment((AppCompatActivity) getActivity(), R.id.flMain,
                    newInstance(similar, ListingCategory.AssociatedVehicle.getCode()), TAG);
        });

        slidingTabs.addOnTabSelectedListener(tabListener = new BuyDetailTabListener(this));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The header view follows the selected page so the pager measures against the page
                // on show. The cast holds because bindDetailTabs is the only place that sets this
                // pager's adapter.
                viewPager.setHeaderView(((DetailPagesAdapter) viewPager.getAdapter()).pages.get(position));
            }
        });

        // Covers a vehicle from the arguments and one that came on channel 4 before the view
        // existed.
        if (vehicle != null) {
            showVehicleData();
        }
    }

    /**
     * Runs once per vehicle: logs the view and, when the vehicle already has its full detail,
     * adds it to the recently viewed list.
     */
    private void logVehicleView() {
        // The last argument is false for a plain view; the night owl send passes true.
        presenter.requestOffers(vehicle.getVehicleId(), null, vehicle.getVehicleType(), false);
        // A list-form vehicle reaches the recently viewed list later, from showVehicle, once the
        // detail has arrived.
        if (vehicle.isFullData()) {
            addToRecentlyViewed();
        }
    }

    /**
     * The recently viewed store strips the detail-only parts of the vehicle it is given, so it gets
     * a copy and this screen keeps them.
     */
    private void addToRecentlyViewed() {
        // copyFrom fills a fresh object, so whatever the store changes on its copy leaves the
        // object this screen binds from untouched.
        MotorsVehicle seen = new MotorsVehicle();
        seen.copyFrom(vehicle);
        presenter.publishVehicle(seen);
    }

    /**
     * Shows what the vehicle has and asks for the full detail while it is missing. This runs
     * again when the view is made again, because a detached presenter drops its pending request.
     */
    private void showVehicleData() {
        bindVehicle();
        // The request goes out only while the detail is missing, so a vehicle that already has
        // full data is not fetched again.
        if (!vehicle.isFullData()) {
            presenter.sendMessage(vehicle.getVehicleId(), clickOriginKey);
        }
    }

    private Long dealerId() {
        // Unlike dealer(), this ignores the vendor type, so a private advert that still carries a
        // dealer object reports its id; with no dealer object it is null.
        return vehicle.getDealer() != null ? vehicle.getDealer().getId() : null;
    }

    /**
     * The number to call: the vehicle's tracked number, else the dealer's own.
     */
    private String phoneNumber() {
        // An empty tracked number counts as missing, so the dealer's number is used; the result
        // can still be null, which bindDealer turns into a hidden phone icon.
        if (!StringUtils.isNullOrEmpty(vehicle.getMotorsMobilePhoneNumber())) {
            return vehicle.getMotorsMobilePhoneNumber();
        }
        return vehicle.getDealer() != null ? vehicle.getDealer().getPhoneNumber() : null;
    }

    private int imageCount() {
        // Zero when either the main image or the count is missing, so photoUrl, which needs the
        // main image, is not reached for such a vehicle: the loop runs no times and showPhoto
        // returns early.
        return vehicle.getMainImage() == null || vehicle.getImageCount() == null ? 0 : vehicle.getImageCount();
    }

    /**
     * The photo URLs share the main image URL without its last five characters, followed by the
     * 1-based photo number and the size letter, as CarouselImageViewActivity builds them.
     */
    private String photoUrl(int index, String size) {
        // For a main URL ending in "xb.jpg", cutting five characters leaves "...x", so index 0
        // with size "c" gives "...x1c.jpg" and index 2 with "b" gives "...x3b.jpg".
        String normal = vehicle.getMainImage().getNormalImage();
        return normal.substring(0, normal.length() - 5) + (index + 1) + size + ".jpg";
    }

    private void bindVehicle() {
        // Runs for the list form and again after the full detail is merged in, so each view is set
        // explicitly, shown or hidden, rather than left from the previous pass.
        carName.setText(vehicle.getManufacturer() + " " + vehicle.getModel());
        carShortDetails.setText(shortDetails());
        // getBodyStyle() is dereferenced directly, so the vehicle must carry a body style.
        carShape.setImageResource(vehicle.getBodyStyle().getResId());
        bindPrice();
        bindHistoryCheck();
        updateHeart();

        int count = imageCount();
        List<SubPhotoHolder.SubPhotoObject> photos = new ArrayList<>();
        // Each thumbnail uses size "c"; the one at photoIndex is marked, so the current photo
        // stays highlighted after a rebind.
        for (int i = 0; i < count; i++) {
            photos.add(new SubPhotoHolder.SubPhotoObject(photoUrl(i, "c"), i == photoIndex));
        }
        // Clearing first keeps a second bind from doubling the thumbnails.
        subPhotosAdapter.clear();
        subPhotosAdapter.addAll(photos);
        // The strip needs at least two photos, while the carousel button needs one: one photo
        // shows only the button, none hides both.
        ervSubPhotos.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        btnOpenCarousel.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Reloads the photo at the kept index, which after a restore comes from selectTab.
        showPhoto(photoIndex);
        // Any one of the three video sources is enough to show the video entry.
        llVideo.setVisibility(vehicle.getAOSVideo() != null || vehicle.getSpinCarVideo() != null
                || vehicle.getCitNowVideo() != null ? View.VISIBLE : View.GONE);

        bindDistance();
        bindDealer();
        // Boolean.TRUE.equals treats a null flag as false, here and in the other flag checks.
        llNightOwl.setVisibility(Boolean.TRUE.equals(vehicle.getIsDisplayNightOwl()) ? View.VISIBLE : View.GONE);
        if (vehicle.getParkersReview() != null && vehicle.getParkersReview().getRating() != null) {
            ratingBarCar.setVisibility(View.VISIBLE);
            ratingBarCar.setRating(vehicle.getParkersReview().getRating());
        } else {
            ratingBarCar.setVisibility(View.GONE);
        }

        techSpecAdapter.clear();
        techSpecAdapter.addAll(techSpecs());

        // The full detail brings the tabs and the similar vehicles; until then the progress view
        // stands in for them.
        pbSimilarCars.setVisibility(vehicle.isFullData() ? View.GONE : View.VISIBLE);
        if (vehicle.isFullData()) {
            bindDetailTabs(vehicle.getCapData());
            // A null list counts as empty, which hides both the heading and the list.
            List<MotorsVehicle> similar = vehicle.getAssociatedVehicles() != null
                    ? vehicle.getAssociatedVehicles() : new ArrayList<>();
            similarAdapter.clear();
            similarAdapter.addAll(similar);
            tvSimilar.setVisibility(similar.isEmpty() ? View.GONE : View.VISIBLE);
            ervSimilar.setVisibility(similar.isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            // Until the detail arrives only the heading is hidden; ervSimilar keeps whatever
            // visibility it had.
            tvSimilar.setVisibility(View.GONE);
        }
    }

    /**
     * For example "2018 (68) • 45,000 Mileage • Petrol • Manual"; missing parts are left out.
     */
    private String shortDetails() {
        // The year part gets its plate code in brackets only when that is present, e.g. "2018"
        // alone or "2018 (68)".
        List<String> parts = new ArrayList<>();
        if (!StringUtils.isNullOrEmpty(vehicle.getRegistrationYear())) {
            parts.add(vehicle.getRegistrationYear() + (!StringUtils.isNullOrEmpty(vehicle.getRegistrationNumberYear())
                    ? " (" + vehicle.getRegistrationNumberYear() + ")" : ""));
        }
        if (!StringUtils.isNullOrEmpty(vehicle.getMileage())) {
            parts.add(vehicle.getMileage() + " Mileage");
        }
        // A fuel type of "not supplied", in any letter case, is dropped like a missing one.
        if (!StringUtils.isNullOrEmpty(vehicle.getFuelType()) && !vehicle.getFuelType().equalsIgnoreCase("not supplied")) {
            parts.add(vehicle.getFuelType());
        }
        if (!StringUtils.isNullOrEmpty(vehicle.getTransmission())) {
            parts.add(vehicle.getTransmission());
        }
        StringBuilder details = new StringBuilder();
        for (String part : parts) {
            // The bullet goes only between parts, so with just year 2018 and Manual the result is
            // "2018 • Manual", and with no parts it is empty.
            details.append(details.length() == 0 ? "" : " \u2022 ").append(part);
        }
        return details.toString();
    }

    /**
     * Price and labels as on the result rows: the inc-VAT price with the exc-VAT one beside it
     * when the price excludes VAT, and a Sold or Reduced label.
     */
    private void bindPrice() {
        // Both VAT labels are set in each branch, so a rebind after the flag changes leaves
        // neither behind.
        if (Boolean.TRUE.equals(vehicle.getIsPriceExcludingVAT())) {
            carSum.setText(vehicle.getGBPPriceIncVAT() + "");
            tvTextIncVat.setVisibility(View.VISIBLE);
            tvExcVatPrice.setVisibility(View.VISIBLE);
            tvExcVatPrice.setText(String.format("(%s Exc Vat)", vehicle.getGBPPriceExcVAT()));
        } else {
            carSum.setText(vehicle.getGBPPrice());
            tvTextIncVat.setVisibility(View.GONE);
            tvExcVatPrice.setVisibility(View.GONE);
        }
        // Sold wins over Reduced when both flags are set; clickReduced likewise does nothing for a
        // sold vehicle.
        if (Boolean.TRUE.equals(vehicle.getSold())) {
            tvReduced.setText("Sold");
            tvReduced.setVisibility(View.VISIBLE);
        } else if (Boolean.TRUE.equals(vehicle.getIsReduced())) {
            tvReduced.setText("Reduced");
            tvReduced.setVisibility(View.VISIBLE);
        } else {
            tvReduced.setVisibility(View.GONE);
        }
    }

    /**
     * Codes 0 = passed, 2–4 = warning, 5–9 = fail; any other code shows the unchecked icon.
     */
    private void bindHistoryCheck() {
        // A missing code is treated as 1, which falls through to the unchecked icon, as does any
        // code outside 0 and 2 to 9.
        int code = vehicle.getHistoryCheck() != null ? vehicle.getHistoryCheck() : 1;
        if (code == 0) {
            ivHistoryCheck.setImageResource(R.drawable.vector_historycheck_passed);
        } else if (code >= 2 && code <= 4) {
            ivHistoryCheck.setImageResource(R.drawable.vector_historycheck_warn);
        } else if (code >= 5 && code <= 9) {
            ivHistoryCheck.setImageResource(R.drawable.vector_historycheck_fail);
        } else {
            ivHistoryCheck.setImageResource(R.drawable.vector_historycheck_unchecked);
        }
    }

    private void bindDistance() {
        if (vehicle.getDistance() != null) {
            // Math.round gives the nearest whole mile: 0.6 shows "1 mile", 1.5 shows "2 miles" and
            // 0.4 shows "0 miles".
            long miles = Math.round(vehicle.getDistance());
            tvDistance.setText(String.valueOf(miles));
            tvMile.setText(miles == 1 ? "mile" : "miles");
        } else {
            tvDistance.setText("");
            tvMile.setText("");
        }
        String postCode = presenter.getVehicleTitle();
        // With postcode AB1 2CD, a distance and location Leeds the line reads "from AB1 2CD
        // (Leeds)"; without a distance it reads "Leeds"; with neither location nor distance it is
        // empty.
        String from = !StringUtils.isNullOrEmpty(postCode) && vehicle.getDistance() != null ? "from " + postCode : "";
        if (!StringUtils.isNullOrEmpty(vehicle.getLocation())) {
            from = from.isEmpty() ? vehicle.getLocation() : from + " (" + vehicle.getLocation() + ")";
        }
        tvDistanceFromPostCode.setText(from);
    }

    /** The advert's dealer; none for a private seller's advert (vendor type 2). */
    private Dealer dealer() {
        // Integer.valueOf(2).equals keeps a null vendor type from matching, so the dealer is then
        // returned as is.
        return Integer.valueOf(2).equals(vehicle.getVendorType()) ? null : vehicle.getDealer();
    }

    private void bindDealer() {
        Dealer dealer = dealer();
        // The dealer() result decides, not getDealer(), so a private advert hides the dealer parts
        // even when a dealer object is present.
        btnContactDealer.setText(dealer != null ? "Email the dealer" : "Email the seller");
        dealerPhone.setText(StringUtils.getNotNull(phoneNumber()));
        ivPhone.setVisibility(StringUtils.isNullOrEmpty(phoneNumber()) ? View.GONE : View.VISIBLE);
        // Each dealer-only view hidden here is shown again in the dealer branch, so rebinding
        // between the two cases leaves nothing stale.
        if (dealer == null) {
            tvDealerName.setText("");
            tvDealerAddress.setVisibility(View.GONE);
            ivDealerLogo.setVisibility(View.GONE);
            btnReview.setVisibility(View.GONE);
            btnMoreCars.setVisibility(View.GONE);
            btnViewMap.setVisibility(View.GONE);
            return;
        }
        tvDealerName.setText(dealer.getName() + "");
        if (dealer.isAddressEnabled() && dealer.getAddress() != null) {
            tvDealerAddress.setVisibility(View.VISIBLE);
            tvDealerAddress.setText(dealer.getAddress().getFormattedAddress());
        } else {
            tvDealerAddress.setVisibility(View.GONE);
        }
        if (dealer.getLogoImageUrl() != null) {
            ivDealerLogo.setVisibility(View.VISIBLE);
            GlideHelper.with(ivDealerLogo).load(dealer.getLogoImageUrl()).into(ivDealerLogo);
        } else {
            ivDealerLogo.setVisibility(View.GONE);
        }
        btnReview.setVisibility(View.VISIBLE);
        btnMoreCars.setVisibility(View.VISIBLE);
        // The map button follows the dealer's map flag; viewMap checks the same flag before
        // opening.
        btnViewMap.setVisibility(dealer.isMapEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * One row per spec the vehicle has. The TAX row opens the road tax explanation.
     */
    private List<SpecTechHolder.TechSpecModel> techSpecs() {
        // The call order is the row order; a spec with a null or empty value adds no row.
        List<SpecTechHolder.TechSpecModel> specs = new ArrayList<>();
        addSpec(specs, "MPG", vehicle.getMPG(), SpecTechHolder.SpecType.MPG);
        addSpec(specs, "Road tax", vehicle.getRoadTax(), SpecTechHolder.SpecType.TAX);
        addSpec(specs, "Range", vehicle.getTankRange(), SpecTechHolder.SpecType.RANGE);
        addSpec(specs, "Insurance group", vehicle.getInsuranceGroup(), SpecTechHolder.SpecType.INSURANCE);
        addSpec(specs, "Seats", vehicle.getSeats(), SpecTechHolder.SpecType.SEATS);
        return specs;
    }

    private void addSpec(List<SpecTechHolder.TechSpecModel> specs, String desc, String value, SpecTechHolder.SpecType type) {
        if (StringUtils.isNullOrEmpty(value)) {
            return;
        }
        // Each row also carries the registration year, month, fuel type and vehicle type, a null
        // vehicle type being sent as 0; the road tax row is what TaxFragment receives.
        specs.add(new SpecTechHolder.TechSpecModel(desc, value, vehicle.getRegistrationYear(),
                StringUtils.getNotNull(vehicle.getRegistrationMonth()), StringUtils.getNotNull(vehicle.getFuelType()),
                type, vehicle.getVehicleType() != null ? vehicle.getVehicleType() : 0));
    }

    private void openSpec(SpecTechHolder.TechSpecModel data) {
        if (data.getSpecType() == SpecTechHolder.SpecType.TAX) {
            // Other spec types have no screen to open.
            FragmentUtils.addFragment((AppCompatActivity) getActivity(), R.id.flMain, TaxFragment.newInstance(data), TaxFragment.TAG);
        }
    }

    /**
     * Tabs for the features, the equipment and the technical specification, each shown only when
     * the vehicle has it.
     */
    private void bindDetailTabs(CapData capData) {
        // pages and titles grow together, so a title's index is its page's index; the pages appear
        // in this fixed order whenever present.
        List<View> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        if (capData != null) {
            if (capData.getFeatures() != null && !capData.getFeatures().isEmpty()) {
                pages.add(featuresPage(capData.getFeatures()));
                titles.add("Features");
            }
            if (capData.getEquipments() != null && !capData.getEquipments().isEmpty()) {
                List<HeaderRow> rows = new ArrayList<>();
                for (EquipmentCategory category : capData.getEquipments()) {
                    // Each category adds a header row, then one row per name with an empty value:
                    // a category Safety with two names gives three rows.
                    rows.add(new HeaderRow(category.getCategory()));
                    if (category.getEquipmentNames() != null) {
                        for (String name : category.getEquipmentNames()) {
                            rows.add(new HeaderRow(name, ""));
                        }
                    }
                }
                pages.add(listPage(rowsAdapter(rows), LinearLayoutManager.VERTICAL));
                titles.add("Equipment");
            }
            if (capData.getTechnicalSpecs() != null && !capData.getTechnicalSpecs().isEmpty()) {
                List<HeaderRow> rows = new ArrayList<>();
                for (SpecCategory category : capData.getTechnicalSpecs()) {
                    rows.add(new HeaderRow(category.getCategory()));
                    if (category.getSpecs() != null) {
                        for (StringPair spec : category.getSpecs()) {
                            rows.add(new HeaderRow(spec.getKey(), spec.getValue()));
                        }
                    }
                }
                pages.add(listPage(rowsAdapter(rows), LinearLayoutManager.VERTICAL));
                titles.add("Specification");
            }
        }
        // With no page the whole more-info section is hidden and the pager keeps whatever adapter
        // it had.
        llViewMoreVehicleInfo.setVisibility(pages.isEmpty() ? View.GONE : View.VISIBLE);
        if (pages.isEmpty()) {
            return;
        }
        // The limit equals the page count, so the pager keeps every prebuilt page attached; with
        // three pages it is 3.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(new DetailPagesAdapter(pages, titles));
        // The header starts on the first page, since no page change has fired yet.
        viewPager.setHeaderView(pages.get(0));
        slidingTabs.setupWithViewPager(viewPager);
        for (int i = 0; i < slidingTabs.getTabCount(); i++) {
            TabLayout.Tab tab = slidingTabs.getTabAt(i);
            // The custom view replaces the default tab content, so its title is set by hand from
            // the same titles list.
            tab.setCustomView(R.layout.custom_tab);
            ((TextView) tab.getCustomView().findViewById(R.id.tvTitle)).setText(titles.get(i));
        }
        // Whatever the listener does on selection is thus also done for the tab current at start,
        // without a user tap.
        tabListener.onTabSelected(slidingTabs.getTabAt(slidingTabs.getSelectedTabPosition()));
    }

    /**
     * Features with an image name go in a horizontal strip of icons, the others in a list below.
     */
    private View featuresPage(List<NamedImage> features) {
        // Split by whether an image name is present, each group keeping its order; a null or empty
        // name counts as none.
        List<NamedImage> withImage = new ArrayList<>();
        List<NamedImage> withoutImage = new ArrayList<>();
        for (NamedImage feature : features) {
            if (StringUtils.isNullOrEmpty(feature.getImageName())) {
                withoutImage.add(feature);
            } else {
                withImage.add(feature);
            }
        }
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        // An empty group adds no list, so the page holds one or two lists.
        if (!withImage.isEmpty()) {
            RecyclerArrayAdapter<NamedImage> adapter = new RecyclerArrayAdapter<NamedImage>(getContext()) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new HorizontalFeatureHolder(parent, R.layout.item_feature_horizontal);
                }
            };
            adapter.addAll(withImage);
            page.addView(listPage(adapter, LinearLayoutManager.HORIZONTAL));
        }
        if (!withoutImage.isEmpty()) {
            RecyclerArrayAdapter<NamedImage> adapter = new RecyclerArrayAdapter<NamedImage>(getContext()) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new VerticalFeatureHolder(parent, R.layout.item_feature_vertical);
                }
            };
            adapter.addAll(withoutImage);
            page.addView(listPage(adapter, LinearLayoutManager.VERTICAL));
        }
        return page;
    }

    private RecyclerArrayAdapter<HeaderRow> rowsAdapter(List<HeaderRow> rows) {
        RecyclerArrayAdapter<HeaderRow> adapter = new RecyclerArrayAdapter<HeaderRow>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new DetailRowHolder(parent, R.layout.item_detail_row);
            }
        };
        adapter.addAll(rows);
        return adapter;
    }

    /**
     * A list that lays out all its rows; the page scrolls with the screen.
     */
    private RecyclerView listPage(RecyclerView.Adapter adapter, int orientation) {
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // orientation is HORIZONTAL only for the feature icon strip; every other caller passes
        // VERTICAL.
        list.setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
        return list;
    }

    /**
     * Pages are views made up front; the pager sizes itself to the page on show.
     */
    static class DetailPagesAdapter extends PagerAdapter {
        /**
         * Built on each bindDetailTabs; the page change listener reads pages to pick the header
         * view.
         */
        final List<View> pages;
        final List<String> titles;

        DetailPagesAdapter(List<View> pages, List<String> titles) {
            this.pages = pages;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = pages.get(position);
            // A page keeps its parent while the pager holds it, so it is added only when detached;
            // adding a view that already has a parent throws.
            if (page.getParent() == null) {
                container.addView(page);
            }
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removal detaches the page but keeps it in the list, so instantiateItem can add the
            // same view back later.
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Feeds setupWithViewPager the tab titles; the custom tab views then show the same
            // strings.
            return titles.get(position);
        }
    }

    private void showPhoto(int index) {
        int count = imageCount();
        // The arrows are set from the requested index before clamping, and INVISIBLE keeps their
        // space. With 5 photos index 0 hides the left arrow and index 4 the right; with none both
        // are hidden and nothing loads.
        left.setVisibility(index > 0 ? View.VISIBLE : View.INVISIBLE);
        right.setVisibility(index < count - 1 ? View.VISIBLE : View.INVISIBLE);
        if (count == 0) {
            return;
        }
        // Clamped to 0..count-1, so a stale index larger than the count shows the last photo:
        // index 7 with 3 photos becomes 2.
        photoIndex = Math.max(0, Math.min(index, count - 1));
        // Size "b" is the main image; the size "a" image loads as its thumbnail and is shown until
        // "b" arrives.
        GlideHelper.with(image)
                .load(photoUrl(photoIndex, "b"))
                .thumbnail(GlideHelper.with(image).load(photoUrl(photoIndex, "a")))
                .into(image);
        // Keeps the matching thumbnail on screen in the strip.
        ervSubPhotos.getRecyclerView().scrollToPosition(photoIndex);
    }

    private void logPhotoView() {
        // Sends the 1-based photo number, so the first photo is reported as 1.
        presenter.openVehicleList(vehicle.getVehicleId(), dealerId(), photoIndex + 1, vehicle.getVehicleType());
    }

    private void updateHeart() {
        // Either presenter check counts as saved; heartClicked uses the same test, so the icon and
        // the click agree.
        boolean saved = presenter.isFavourite(vehicle) || presenter.canCompare(vehicle);
        ivSaveVehicle.setImageResource(saved ? R.drawable.vector_favorite : R.drawable.vector_unfavorite);
        heart.setText(saved ? "Saved" : "Save vehicle");
    }

    // region click handlers

    @OnClick({R.id.llViewMoreVehicleInfo, R.id.fullDetail})
    void clickViewMoreVehicleInfo(View view) {
        // Toggles the section and swaps the arrow between plus when collapsed and minus when
        // expanded.
        if (fullDetailExpandable.isExpanded()) {
            fullDetailExpandable.collapse();
            imvArrow.setImageResource(R.drawable.vector_add_plus);
        } else {
            fullDetailExpandable.expand();
            imvArrow.setImageResource(R.drawable.vector_remove_minus);
        }
    }

    @OnClick({R.id.btnContactDealer, R.id.tvRequestPhotos, R.id.tvNightOwl})
    void openDialogContact(View view) {
        // These buttons exist before the vehicle arrives, so clicks are ignored until then.
        if (vehicle == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvNightOwl:
                openNightOwl(null);
                break;
            case R.id.tvRequestPhotos:
                // Both flags are preset true before the form opens.
                Bundle data = new Bundle();
                data.putBoolean(ContactDealerDialog.IS_REQUEST_MORE, true);
                data.putBoolean(ContactDealerDialog.IS_SEND_ME, true);
                openContact(data);
                break;
            default:
                // btnContactDealer lands here; openContact picks the dealer or seller form.
                openContact(null);
                break;
        }
    }

    /**
     * A private seller's advert (vendor type 2), or a vehicle without a dealer, opens the seller form
     * instead of the dealer one.
     */
    private void openContact(Bundle data) {
        if (dealer() == null) {
            openContactSeller(data);
        } else {
            openContactDealer(data);
        }
    }

    private void openContactDealer(Bundle data) {
        // A new dialog on each open, so nothing from an earlier one carries over unless data holds
        // it; it is given the number phoneNumber() picks.
        contactDealerDialog = new ContactDealerDialog(getContext(), phoneNumber());
        contactDealerDialog.setData(data);
        contactDealerDialog.setListener((fullName, email, phone, additional, isBookTest, isItsStill, isService,
                                         isReserve, isMorePhoto, isPersonalVideo, isSendMe) -> {
            // Each option in the form maps to one builder flag; saveToCookie is always false here,
            // while the night owl form lets the user choose.
            EmailContactRequest.ClientData clientData = clientData()
                    .fullName(fullName)
                    .email(email)
                    .phoneNumber(phone)
                    .message(additional)
                    .testDrive(isBookTest)
                    .availability(isItsStill)
                    .serviceHistory(isService)
                    .reservation(isReserve)
                    .requestMorePhotos(isMorePhoto)
                    .requestMoreVideo(isPersonalVideo)
                    .carbonCopy(isSendMe)
                    .saveToCookie(false)
                    .build();
            // The type string separates the three enquiry kinds built here: "Email dealer", "Email
            // seller" and "Night owl".
            presenter.showDealer(EmailContactRequest.builder().type("Email dealer").clientData(clientData).build());
        });
        contactDealerDialog.show();
    }

    private void openContactSeller(Bundle data) {
        contactSellerDialog = new ContactSellerDialog(getContext());
        contactSellerDialog.setData(data);
        contactSellerDialog.setListener(new ContactSellerDialog.ContactSellerEmailListener() {
            @Override
            public void clickSend(String fullName, String email) {
                // The seller form supplies only name and email, so no phone number or request
                // flags are set.
                EmailContactRequest.ClientData clientData = clientData()
                        .fullName(fullName)
                        .email(email)
                        .saveToCookie(false)
                        .build();
                presenter.showDealer(EmailContactRequest.builder().type("Email seller").clientData(clientData).build());
            }

            @Override
            public void clickPrivacyPolicy() {
                // Opens InfoActivity at position 2, as every privacy link on this screen does.
                InfoActivity.startInfoAtPosition(getActivity(), 2);
            }
        });
        contactSellerDialog.show();
    }

    /**
     * Night owl enquiries: the details are remembered for the next one when asked, and the send
     * is also logged.
     */
    private void openNightOwl(Bundle data) {
        nightOwlDialog = new NightOwlDialog(getContext());
        // Data comes from restoreState after recreation; otherwise the details the presenter
        // returns from getOffer, if any, prefill the form.
        if (data != null) {
            nightOwlDialog.setData(data);
        } else {
            EmailContactRequest.ClientData remembered = presenter.getOffer();
            if (remembered != null) {
                nightOwlDialog.setData(remembered.getFullName(), remembered.getPhoneNumber(), remembered.getEmail());
            }
        }
        nightOwlDialog.setListener(new NightOwlDialog.NightOwlListener() {
            @Override
            public void clickSend(String name, String email, String mobile, boolean isSale, boolean isBookTest,
                                  boolean isHistory, boolean isReserve, boolean isRemember) {
                EmailContactRequest.ClientData clientData = clientData()
                        .fullName(name)
                        .email(email)
                        .phoneNumber(mobile)
                        .availability(isSale)
                        .testDrive(isBookTest)
                        .serviceHistory(isHistory)
                        .reservation(isReserve)
                        .saveToCookie(isRemember)
                        .build();
                // showOffer gets the client data only when isRemember is set, and null otherwise.
                presenter.showOffer(isRemember ? clientData : null);
                presenter.showDealer(EmailContactRequest.builder().type("Night owl").clientData(clientData).build());
                // The same call as logVehicleView, but with true as the last argument.
                presenter.requestOffers(vehicle.getVehicleId(), null, vehicle.getVehicleType(), true);
            }

            @Override
            public void onClickYourInformation() {
                InfoActivity.startInfoAtPosition(getActivity(), 2);
            }
        });
        nightOwlDialog.show();
    }

    /**
     * The part of every enquiry that names the vehicle, its dealer and the search postcode.
     */
    private EmailContactRequest.ClientData.ClientDataBuilder clientData() {
        // intValue() keeps only the low 32 bits, so the vehicle id must fit in an int; dealerId
        // may be null.
        return EmailContactRequest.ClientData.builder()
                .dealerId(dealerId())
                .vehicleId(vehicle.getVehicleId().intValue())
                .postCode(presenter.getVehicleTitle());
    }

    /**
     * Adds or removes the vehicle in the account shortlist when logged in, else in the local one,
     * as the hearts of the result rows do. Both are capped at 25.
     */
    @OnClick({R.id.heart, R.id.llSaveVehicle})
    void heartClicked() {
        if (vehicle == null) {
            return;
        }
        // Read before any change, so it describes the state the click toggles from.
        boolean saved = presenter.isFavourite(vehicle) || presenter.canCompare(vehicle);
        // presenter.isLoading() picks the branch: in the first getVehicles() is the list counted,
        // in the second getFavourites(). A saved vehicle always goes through; an unsaved one only
        // while the counted list holds fewer than 25, so 24 goes through and 25 shows the full
        // dialog.
        if (presenter.isLoading()) {
            if (saved) {
                presenter.addToFavourites(vehicle);
            } else if (presenter.getVehicles().size() < SHORTLIST_LIMIT) {
                presenter.shareVehicle(vehicle);
            } else {
                shortlistDialog.show();
            }
        } else {
            if (saved) {
                presenter.reserveVehicle(vehicle);
                presenter.onVehicleClicked(vehicle);
            } else if (presenter.getFavourites().size() < SHORTLIST_LIMIT) {
                presenter.removeFromFavourites(vehicle);
                presenter.showCompare(vehicle);
            } else {
                shortlistDialog.show();
            }
        }
        // The heart is redrawn from the presenter after the change, and the main activity's count
        // gets the size of the same list the branch counted.
        updateHeart();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).changeMessageCount(presenter.isLoading()
                    ? presenter.getVehicles().size() : presenter.getFavourites().size());
        }
        // Screens below refresh their hearts from this.
        RxBus.publish(6, vehicle);
    }

    /**
     * Opens the carousel at the photo now shown, with false as the last argument; the video entry
     * passes 0 and true.
     */
    @OnClick(R.id.btnOpenCarousel)
    void clickCarousePopup() {
        if (vehicle != null) {
            CarouselImageViewActivity.launch(getActivity(), vehicle, photoIndex, false);
        }
    }

    @OnClick(R.id.tvReduced)
    void clickReduced() {
        // Nothing opens for a sold vehicle, matching bindPrice, where Sold replaces Reduced, or
        // when there is no price history.
        if (vehicle == null || Boolean.TRUE.equals(vehicle.getSold()) || vehicle.getReducedPriceHistory() == null) {
            return;
        }
        ReducedPriceDialog dialog = new ReducedPriceDialog(getContext());
        dialog.setData(vehicle.getReducedPriceHistory());
        dialog.show();
    }

    @OnClick({R.id.left, R.id.right})
    void leftRightButtonsClick(View view) {
        if (vehicle == null) {
            return;
        }
        // The arrows move one photo and a step past either end is ignored: right on the last of 4
        // photos (index 3) does nothing.
        int next = view.getId() == R.id.left ? photoIndex - 1 : photoIndex + 1;
        if (next >= 0 && next < imageCount()) {
            showPhoto(next);
            logPhotoView();
        }
    }

    @OnClick(R.id.btnReview)
    void clickReview() {
        if (vehicle == null || vehicle.getDealer() == null) {
            return;
        }
        // The dialog opens at once; fetchVehicles is called with the dealer, the vehicle and 0,
        // and showFeatures later fills the dialog if it is still showing.
        reviewDialog = new DealerReviewDialog(getContext(), vehicle.getDealer());
        reviewDialog.show();
        presenter.fetchVehicles(dealerId(), vehicle.getVehicleId(), 0);
    }

    @OnClick(R.id.btnMoreCars)
    void clickMoreCars() {
        if (vehicle == null || vehicle.getDealer() == null) {
            return;
        }
        // Opens the dealer's other cars above this screen.
        FragmentUtils.addFragment((AppCompatActivity) getActivity(), R.id.flMain,
                DealerCarsFragment.newInstance(vehicle.getDealer()), DealerCarsFragment.TAG);
    }

    /**
     * The dealer carries no coordinates, so the map looks its place up from the dealer's postcode.
     */
    @OnClick({R.id.btnViewMap, R.id.tvDistanceFromPostCode, R.id.llDistance})
    void viewMap() {
        // dealer() is null for a private advert, so the map is refused even when a dealer object
        // exists; getDealer() below is then known to be non-null.
        if (vehicle == null || dealer() == null || !vehicle.getDealer().isMapEnabled()) {
            return;
        }
        presenter.filterVehicles(vehicle.getVehicleId(), dealerId(), vehicle.getIsVehicleStandOut(), vehicle.getVehicleType());
        // The postcode is null when the dealer has no address object.
        MotorsMapActivity.start(getActivity(), vehicle.getDealer().getName(), dealerId(), null, null,
                vehicle.getDealer().getAddress() != null ? vehicle.getDealer().getAddress().getPostcode() : null);
    }

    @Optional
    @OnClick({R.id.ivPick, R.id.ivPhone, R.id.llBack, R.id.ivDealerMessage})
    void clickNavItems(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                // Going back needs no vehicle, so this case is not guarded like the others.
                getActivity().onBackPressed();
                break;
            case R.id.ivPhone:
                if (vehicle != null && !StringUtils.isNullOrEmpty(phoneNumber())) {
                    // The call is passed to the presenter before the dialer opens; with no app to
                    // dial, a message is shown and the exception goes no further.
                    presenter.openVehicleDetail(vehicle.getVehicleId(), dealerId(), vehicle.getVehicleType());
                    try {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber())));
                    } catch (ActivityNotFoundException e) {
                        showMessage("No application can make this call.");
                    }
                }
                break;
            case R.id.ivDealerMessage:
                if (vehicle != null) {
                    openContact(null);
                }
                break;
            case R.id.ivPick:
                if (vehicle != null) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, vehicle.getTitle());
                    // The text joins the title, the price as carSum shows it and the dealer name,
                    // e.g. "Title 12,000 - Dealer"; with no dealer the dash part is left out.
                    share.putExtra(Intent.EXTRA_TEXT, vehicle.getTitle() + " " + carSum.getText()
                            + (vehicle.getDealer() != null ? " - " + vehicle.getDealer().getName() : ""));
                    // A null chooser title leaves the system's default title.
                    startActivity(Intent.createChooser(share, null));
                }
                break;
        }
    }

    @OnClick(R.id.llVideo)
    void clickVideo() {
        if (vehicle != null) {
            CarouselImageViewActivity.launch(getActivity(), vehicle, 0, true);
        }
    }

    @OnClick({R.id.tvYourInformation, R.id.tvPrivacyPolicy})
    void clickInfoAndPrivacy(View view) {
        // The privacy link goes straight to InfoActivity position 2; the information link shows an
        // explanation whose last words link to the same page.
        if (view.getId() == R.id.tvPrivacyPolicy) {
            InfoActivity.startInfoAtPosition(getActivity(), 2);
            return;
        }
        PostCodeErrorDialog dialog = new PostCodeErrorDialog(getContext());
        dialog.setMessage("We collect this information only to pass it to the dealer/enable you to contact the dealer in order to progress your interest in the vehicle. We will send you an email or text notification as method of confirmation of your enquiry. For more information on how we handle personal information please see our privacy policy");
        // makeLinks pairs each phrase with the span at the same index; a tap closes the dialog
        // before leaving.
        dialog.makeLinks(new String[]{"our privacy policy"}, new ClickableSpan[]{new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                dialog.dismiss();
                InfoActivity.startInfoAtPosition(getActivity(), 2);
            }
        }});
        dialog.show();
    }

    // endregion

    // region BuyFragmentView

    /**
     * The contact-dealer form while it is open, else null.
     */
    @Override
    public Bundle getState() {
        // Each of the three getters returns its form's Bundle only while that dialog is showing,
        // so a closed form is not reopened after a restore.
        return contactDealerDialog != null && contactDealerDialog.isShowing() ? contactDealerDialog.getData() : null;
    }

    /**
     * The contact-seller form while it is open, else null.
     */
    @Override
    public Bundle getDetailArguments() {
        return contactSellerDialog != null && contactSellerDialog.isShowing() ? contactSellerDialog.getData() : null;
    }

    /**
     * The night owl form while it is open, else null.
     */
    @Override
    public Bundle getExtras() {
        return nightOwlDialog != null && nightOwlDialog.isShowing() ? nightOwlDialog.getData() : null;
    }

    @Override
    public int getSelectedTab() {
        // The photo index stands in for the selected tab, so a restore through selectTab comes
        // back to the same photo.
        return photoIndex;
    }

    /**
     * Reopens the contact form that was open. Only the dealer form saves IS_SEND_ME.
     */
    @Override
    public void saveState(Bundle bundle) {
        // With no vehicle there is nothing to contact, so no form is reopened.
        if (vehicle == null) {
            return;
        }
        // IS_SEND_ME marks a dealer-form Bundle; any other Bundle reopens the seller form.
        if (bundle.containsKey(ContactDealerDialog.IS_SEND_ME)) {
            openContactDealer(bundle);
        } else {
            openContactSeller(bundle);
        }
    }

    /**
     * Reopens the night owl form that was open.
     */
    @Override
    public void restoreState(Bundle args) {
        if (vehicle != null) {
            openNightOwl(args);
        }
    }

    @Override
    public void selectTab(int activeTab) {
        // Stored even without a vehicle, so bindVehicle shows this photo once the vehicle arrives.
        photoIndex = activeTab;
        if (vehicle != null) {
            showPhoto(activeTab);
        }
    }

    /**
     * The full detail has arrived: it is copied into the vehicle, shown, and the vehicle goes to
     * the recently viewed list.
     */
    @Override
    public void showVehicle(MotorsVehicle full) {
        // A failed load or a missing vehicle only hides the progress view, which is null while no
        // view is bound.
        if (full == null || vehicle == null) {
            if (pbSimilarCars != null) {
                pbSimilarCars.setVisibility(View.GONE);
            }
            return;
        }
        // Merged into the existing object, so every helper keeps reading the same vehicle
        // reference.
        vehicle.copyFrom(full);
        // The flag is set before binding, so bindVehicle shows the tabs and similar vehicles, and
        // showVehicleData does not ask again.
        vehicle.setFullData(true);
        addToRecentlyViewed();
        // Without a view the merged data waits for onFragmentReady, which binds it through
        // showVehicleData.
        if (rootView != null) {
            bindVehicle();
        }
    }

    /**
     * The dealer's reviews have arrived for the open review dialog.
     */
    @Override
    public void showFeatures(List<DealerReviewResponse.ReviewItem> items) {
        // Reviews arriving after the dialog closed are dropped.
        if (reviewDialog != null && reviewDialog.isShowing()) {
            reviewDialog.setReviews(items);
        }
    }

    // endregion

    @Override
    public void onStart() {
        super.onStart();
        // Published on every start, including a return from a screen above, so the host syncs to
        // this screen again.
        RxBus.publish(5, new ChangeFragmentEvent());
    }

    @Override
    public void onResume() {
        super.onResume();
        MotorsApplication.getInstance().trackScreen("Vehicle Detail Screen");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The presenter writes its part before the framework saves the rest; presenter.onCreate
        // reads it back.
        presenter.onSaveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The three shortlists are saved in the background whenever the screen stops.
        presenter.hideLoading();
        presenter.onRefresh();
        presenter.reload();
    }

    /**
     * The presenter is detached first; open dialogs are closed, their state having been saved
     * already.
     */
    @Override
    public void onDetach() {
        // The presenter is detached before the dialogs close, so it calls back into this view no
        // more.
        presenter.onDetach();
        dismiss(contactDealerDialog);
        dismiss(contactSellerDialog);
        dismiss(nightOwlDialog);
        dismiss(reviewDialog);
        if (shortlistDialog != null) {
            shortlistDialog.dismiss();
        }
        // Cleared so the state getters return null and the dialogs no longer hold the old context.
        contactDealerDialog = null;
        contactSellerDialog = null;
        nightOwlDialog = null;
        reviewDialog = null;
        super.onDetach();
    }

    private static void dismiss(android.app.Dialog dialog) {
        // Only a showing dialog is dismissed; null and closed ones are skipped.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
