/*
 * Connects a BuyDetailFragment to the views of its inflated layout. The constructor looks up each
 * view by resource id and stores it in a field of the fragment. For clickable views it also
 * attaches a debouncing listener that forwards the click to a fragment method. Views looked up as
 * required make construction throw when the layout lacks them or they have the wrong type, while
 * optional ones leave the fragment field null. Every view given a listener is also kept in a
 * private field here so unbind can detach it. Build one binding per inflated layout and call
 * unbind at most once, since a second call throws.
 */
package com.lanrolin.activities.app.buy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nasimxon.components.custom_ui.SmoothNestedScrollView;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.google.android.material.tabs.TabLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lanrolin.activities.R;

public class BuyDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private BuyDetailFragment target;

  /**
   * Each View field below holds a view that received a click listener, so unbind can remove it.
   * Several of them, such as saveVehicleView or privacyPolicyView, are never stored on the
   * fragment and are reachable only through these fields.
   */
  private View viewMoreVehicleInfoView;

  private View contactDealerView;

  private View heartView;

  private View openCarouselView;

  private View reducedView;

  private View leftView;

  private View rightView;

  private View reviewView;

  private View moreCarsView;

  private View viewMapView;

  private View pickView;

  private View phoneView;

  private View postCodeDistanceView;

  private View videoView;

  private View distanceView;

  private View saveVehicleView;

  private View fullDetailView;

  private View requestPhotosView;

  private View nightOwlView;

  private View yourInformationView;

  private View privacyPolicyView;

  /**
   * backView and dealerMessageView stay null when the layout has no such view, because they are
   * looked up without the required check.
   */
  private View backView;

  private View dealerMessageView;

  /**
   * Binds in a fixed sequence. If a required lookup fails partway, the exception leaves the
   * fragment with only the fields assigned up to that point, and no binding object is returned to
   * unbind them.
   */
  public BuyDetailFragment_ViewBinding(final BuyDetailFragment target, View source) {
    this.target = target;

    // Optional lookups return null when the id is absent from this layout, so the fragment has to
    // check fields such as ervSimilar, scrollview and smSv before using them.
    target.ervSimilar = Utils.findOptionalViewAsType(source, R.id.ervBuySimilarCars, "field 'ervSimilar'", EasyRecyclerView.class);
    target.scrollview = Utils.findOptionalViewAsType(source, R.id.scroll, "field 'scrollview'", SmoothNestedScrollView.class);
    target.smSv = Utils.findOptionalViewAsType(source, R.id.smSv, "field 'smSv'", SmoothNestedScrollView.class);
    View view;
    // A required lookup throws when the id is missing, and the cast that follows throws if the
    // view is not the declared type; the description string names the field or method in those
    // error messages.
    view = Utils.findRequiredView(source, R.id.llViewMoreVehicleInfo, "field 'llViewMoreVehicleInfo' and method 'clickViewMoreVehicleInfo'");
    target.llViewMoreVehicleInfo = Utils.castView(view, R.id.llViewMoreVehicleInfo, "field 'llViewMoreVehicleInfo'", LinearLayout.class);
    viewMoreVehicleInfoView = view;
    // Clicks that arrive before the main thread re-enables clicking are dropped, and that flag is
    // shared by all such listeners, so a fast double tap, even across two buttons, produces one
    // call. llViewMoreVehicleInfo and fullDetail both route to clickViewMoreVehicleInfo, which
    // receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickViewMoreVehicleInfo(v);
      }
    });
    target.image = Utils.findOptionalViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.carName = Utils.findOptionalViewAsType(source, R.id.carName, "field 'carName'", TextView.class);
    target.carShortDetails = Utils.findOptionalViewAsType(source, R.id.carShortDetails, "field 'carShortDetails'", TextView.class);
    target.imvArrow = Utils.findOptionalViewAsType(source, R.id.imvArrow, "field 'imvArrow'", ImageView.class);
    target.carSum = Utils.findOptionalViewAsType(source, R.id.carSum, "field 'carSum'", TextView.class);
    target.dealerPhone = Utils.findOptionalViewAsType(source, R.id.dealerPhone, "field 'dealerPhone'", TextView.class);
    // btnContactDealer, tvRequestPhotos and tvNightOwl all call openDialogContact with the clicked
    // view, so one dialog entry point serves three controls.
    view = Utils.findRequiredView(source, R.id.btnContactDealer, "method 'openDialogContact'");
    target.btnContactDealer = Utils.castView(view, R.id.btnContactDealer, "field 'btnContactDealer'", TextView.class);
    contactDealerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDialogContact(v);
      }
    });
    target.ivHistoryCheck = Utils.findOptionalViewAsType(source, R.id.ivHistoryCheck, "field 'ivHistoryCheck'", ImageView.class);
    target.llNightOwl = Utils.findOptionalViewAsType(source, R.id.llNightOwl, "field 'llNightOwl'", ViewGroup.class);
    target.tvSimilar = Utils.findOptionalViewAsType(source, R.id.tvSimilar, "field 'tvSimilar'", TextView.class);
    target.carShape = Utils.findOptionalViewAsType(source, R.id.car, "field 'carShape'", AppCompatImageView.class);
    // heart and llSaveVehicle both call heartClicked with no argument, so that method cannot tell
    // which of the two was tapped.
    view = Utils.findRequiredView(source, R.id.heart, "method 'heartClicked'");
    target.heart = Utils.castView(view, R.id.heart, "field 'heart'", Button.class);
    heartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.heartClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOpenCarousel, "method 'clickCarousePopup'");
    target.btnOpenCarousel = Utils.castView(view, R.id.btnOpenCarousel, "field 'btnOpenCarousel'", TextView.class);
    openCarouselView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCarousePopup();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReduced, "method 'clickReduced'");
    target.tvReduced = Utils.castView(view, R.id.tvReduced, "field 'tvReduced'", TextView.class);
    reducedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickReduced();
      }
    });
    target.tvDealerName = Utils.findOptionalViewAsType(source, R.id.tvDealerName, "field 'tvDealerName'", TextView.class);
    target.tvDealerAddress = Utils.findOptionalViewAsType(source, R.id.tvDealerAddress, "field 'tvDealerAddress'", TextView.class);
    // left and right share leftRightButtonsClick; the view passed in is the only input that tells
    // the two directions apart.
    view = Utils.findRequiredView(source, R.id.left, "method 'leftRightButtonsClick'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftRightButtonsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "method 'leftRightButtonsClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftRightButtonsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReview, "method 'clickReview'");
    target.btnReview = Utils.castView(view, R.id.btnReview, "field 'btnReview'", Button.class);
    reviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickReview();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoreCars, "method 'clickMoreCars'");
    target.btnMoreCars = Utils.castView(view, R.id.btnMoreCars, "field 'btnMoreCars'", TextView.class);
    moreCarsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMoreCars();
      }
    });
    // Optional again: layouts without the tech spec or sub-photo lists leave these two fields
    // null.
    target.ervTechSpec = Utils.findOptionalViewAsType(source, R.id.ervTechSpec, "field 'ervTechSpec'", EasyRecyclerView.class);
    target.ervSubPhotos = Utils.findOptionalViewAsType(source, R.id.ervSubPhotos, "field 'ervSubPhotos'", EasyRecyclerView.class);
    // llContainerOne and llContainerTwo are required, unlike the optional lists around them, so
    // every layout used with this fragment must declare both ids.
    target.llContainerOne = Utils.findRequiredViewAsType(source, R.id.llContainerOne, "field 'llContainerOne'", LinearLayout.class);
    target.llContainerTwo = Utils.findRequiredViewAsType(source, R.id.llContainerTwo, "field 'llContainerTwo'", LinearLayout.class);
    // btnViewMap is stored as a plain View with no cast. It, tvDistanceFromPostCode and llDistance
    // are three separate taps that all open viewMap.
    view = Utils.findRequiredView(source, R.id.btnViewMap, "field 'btnViewMap' and method 'viewMap'");
    target.btnViewMap = view;
    viewMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewMap();
      }
    });
    // ivPick, ivPhone and, when present, llBack and ivDealerMessage all forward to clickNavItems
    // with the tapped view, which is the handler's only way to tell them apart.
    view = Utils.findRequiredView(source, R.id.ivPick, "field 'ivPick'");
    target.ivPick = view;
    pickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNavItems(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhone, "field 'ivPhone'");
    target.ivPhone = view;
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNavItems(v);
      }
    });
    // Required but not cast, so any view type with this id is accepted.
    target.pbSimilarCars = Utils.findRequiredView(source, R.id.pbSimilarCars, "field 'pbSimilarCars'");
    target.fullDetailExpandable = Utils.findOptionalViewAsType(source, R.id.fullDetailExpandable, "field 'fullDetailExpandable'", ExpandableLinearLayout.class);
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomPager.class);
    target.slidingTabs = Utils.findOptionalViewAsType(source, R.id.sliding_tabs, "field 'slidingTabs'", TabLayout.class);
    // From here the lookups are required and type-checked, so a layout missing, for example,
    // tvMile fails at bind time rather than leaving a null for later.
    target.ivSaveVehicle = Utils.findRequiredViewAsType(source, R.id.ivSaveVehicle, "field 'ivSaveVehicle'", ImageView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvMile = Utils.findRequiredViewAsType(source, R.id.tvMile, "field 'tvMile'", TextView.class);
    target.ratingBarCar = Utils.findRequiredViewAsType(source, R.id.ratingBarCar, "field 'ratingBarCar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.tvDistanceFromPostCode, "field 'tvDistanceFromPostCode' and method 'viewMap'");
    target.tvDistanceFromPostCode = Utils.castView(view, R.id.tvDistanceFromPostCode, "field 'tvDistanceFromPostCode'", TextView.class);
    postCodeDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.llVideo, "field 'llVideo' and method 'clickVideo'");
    target.llVideo = view;
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickVideo();
      }
    });
    target.ivDealerLogo = Utils.findRequiredViewAsType(source, R.id.ivDealerLogo, "field 'ivDealerLogo'", ImageView.class);
    target.tvExcVatPrice = Utils.findRequiredViewAsType(source, R.id.tvExcVatPrice, "field 'tvExcVatPrice'", TextView.class);
    target.tvTextIncVat = Utils.findRequiredViewAsType(source, R.id.tvTextIncVat, "field 'tvTextIncVat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llDistance, "field 'llDistance' and method 'viewMap'");
    target.llDistance = Utils.castView(view, R.id.llDistance, "field 'llDistance'", LinearLayout.class);
    distanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewMap();
      }
    });
    // llSaveVehicle, fullDetail, tvRequestPhotos, tvNightOwl, tvYourInformation and
    // tvPrivacyPolicy get listeners but no fragment field; the private field here is their only
    // reference.
    view = Utils.findRequiredView(source, R.id.llSaveVehicle, "method 'heartClicked'");
    saveVehicleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.heartClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fullDetail, "method 'clickViewMoreVehicleInfo'");
    fullDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickViewMoreVehicleInfo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRequestPhotos, "method 'openDialogContact'");
    requestPhotosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDialogContact(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNightOwl, "method 'openDialogContact'");
    nightOwlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDialogContact(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYourInformation, "method 'clickInfoAndPrivacy'");
    yourInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickInfoAndPrivacy(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacyPolicy, "method 'clickInfoAndPrivacy'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickInfoAndPrivacy(v);
      }
    });
    // Plain findViewById instead of a required lookup: a missing llBack simply skips the listener
    // and leaves backView null, which unbind checks.
    view = source.findViewById(R.id.llBack);
    if (view != null) {
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickNavItems(v);
        }
      });
    }
    view = source.findViewById(R.id.ivDealerMessage);
    if (view != null) {
      dealerMessageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickNavItems(v);
        }
      });
    }
  }

  /**
   * Reads target into a local and nulls the field before clearing anything, so a second call finds
   * null and throws instead of clearing the same fragment twice.
   */
  @Override
  public void unbind() {
    BuyDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set on the fragment so it keeps no view references once its view is gone.
    // Optional fields that were never found are already null, so clearing them has no effect.
    target.ervSimilar = null;
    target.scrollview = null;
    target.smSv = null;
    target.llViewMoreVehicleInfo = null;
    target.image = null;
    target.carName = null;
    target.carShortDetails = null;
    target.imvArrow = null;
    target.carSum = null;
    target.dealerPhone = null;
    target.btnContactDealer = null;
    target.ivHistoryCheck = null;
    target.llNightOwl = null;
    target.tvSimilar = null;
    target.carShape = null;
    target.heart = null;
    target.btnOpenCarousel = null;
    target.tvReduced = null;
    target.tvDealerName = null;
    target.tvDealerAddress = null;
    target.left = null;
    target.right = null;
    target.btnReview = null;
    target.btnMoreCars = null;
    target.ervTechSpec = null;
    target.ervSubPhotos = null;
    target.llContainerOne = null;
    target.llContainerTwo = null;
    target.btnViewMap = null;
    target.ivPick = null;
    target.ivPhone = null;
    target.pbSimilarCars = null;
    target.fullDetailExpandable = null;
    target.viewPager = null;
    target.slidingTabs = null;
    target.ivSaveVehicle = null;
    target.tvDistance = null;
    target.tvMile = null;
    target.ratingBarCar = null;
    target.tvDistanceFromPostCode = null;
    target.llVideo = null;
    target.ivDealerLogo = null;
    target.tvExcVatPrice = null;
    target.tvTextIncVat = null;
    target.llDistance = null;

    // Removing the listeners releases the anonymous listener objects, each of which captured the
    // fragment. These fields are dereferenced without null checks because the constructor either
    // assigned them through a required lookup or threw.
    viewMoreVehicleInfoView.setOnClickListener(null);
    viewMoreVehicleInfoView = null;
    contactDealerView.setOnClickListener(null);
    contactDealerView = null;
    heartView.setOnClickListener(null);
    heartView = null;
    openCarouselView.setOnClickListener(null);
    openCarouselView = null;
    reducedView.setOnClickListener(null);
    reducedView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    reviewView.setOnClickListener(null);
    reviewView = null;
    moreCarsView.setOnClickListener(null);
    moreCarsView = null;
    viewMapView.setOnClickListener(null);
    viewMapView = null;
    pickView.setOnClickListener(null);
    pickView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    postCodeDistanceView.setOnClickListener(null);
    postCodeDistanceView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    distanceView.setOnClickListener(null);
    distanceView = null;
    saveVehicleView.setOnClickListener(null);
    saveVehicleView = null;
    fullDetailView.setOnClickListener(null);
    fullDetailView = null;
    requestPhotosView.setOnClickListener(null);
    requestPhotosView = null;
    nightOwlView.setOnClickListener(null);
    nightOwlView = null;
    yourInformationView.setOnClickListener(null);
    yourInformationView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    // The two views found with findViewById may be absent, so only they need a null check.
    if (backView != null) {
      backView.setOnClickListener(null);
      backView = null;
    }
    if (dealerMessageView != null) {
      dealerMessageView.setOnClickListener(null);
      dealerMessageView = null;
    }
  }
}
