/*
 * Shows a vehicle's photos full screen in a swipeable, zoomable CarouselImageViewer fragment,
 * optionally preceded by a video page in a WebView. The static launch method builds the image URLs
 * and packs them, with vehicle, dealer and video data, into Intent extras. onCreate reads them
 * back, or reads the saved Bundle after recreation, decides whether the WebView is shown and
 * installs the viewer. The four arrow buttons and the viewer's page-change callback both switch
 * which buttons are visible, and the callback also keeps the shared position field and the counter
 * text in step and reports each viewed page through the API.
 */
package com.lanrolin.activities.app.buy;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.example.nasimxon.components.custom_ui.carousel_image_view.CarouselImageViewer;
import com.example.nasimxon.components.utils.UIUtils;
import com.lanrolin.activities.MotorsApplication;
import com.lanrolin.activities.R;
import com.lanrolin.activities.common.net_objects.MotorsResponse;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.util.ApiClient;
import com.lanrolin.activities.util.BlurTransformation;
import com.lanrolin.activities.util.GlideHelper;
import com.lanrolin.activities.util.ResultObserver;

import javax.inject.Inject;

import dagger.android.support.DaggerAppCompatActivity;

public class CarouselImageViewActivity extends DaggerAppCompatActivity {
    @BindView(R.id.webView) WebView webView;
    @BindView(R.id.pbLoadingVideoPage) ProgressBar pbLoadingVideoPage;
    @BindView(R.id.toBegin) ImageView toBegin;
    @BindView(R.id.prev) ImageView prev;
    @BindView(R.id.imageCount) TextView imageCount;
    @BindView(R.id.next) ImageView next;
    @BindView(R.id.toEnd) ImageView toEnd;
    @BindView(R.id.bottomBar) LinearLayout bottomBar;

    @Inject ApiClient api;

    /**
     * Image URLs in page order, one viewer page each.
     */
    private String[] links;
    /**
     * One-based number of the image on screen once the page listener has run; a launch value of 0
     * also opens the first image and is the only value that lets the video show.
     */
    private int position = 1;
    private Long vehicleId;
    /**
     * Dealer id, or -1 when the vehicle had no dealer; trackImageView sends null in place of -1.
     */
    private Long dealerId;
    private Integer vehicleType;
    /**
     * HTML markup of the video page, loaded with loadData.
     */
    private String aosVideo;
    /**
     * URL of the video page; launch also stores the CitNow video URL here when there is no other
     * video.
     */
    private String spinCarVideo;
    CarouselImageViewer viewer;
    private boolean startVideo;

    /**
     * Reports that image number pos was viewed; the result and any error are ignored, and the
     * try/catch keeps an exception thrown while building or subscribing the request from reaching
     * the caller.
     */
    private void trackImageView(final int pos) {
        try {
            api.logImageView(vehicleId, dealerId == -1 ? null : dealerId, pos, vehicleType)
                    .subscribe(new ResultObserver<MotorsResponse<Object>>() {
                        @Override
                        protected void onSuccess(MotorsResponse<Object> response) {
                        }

                        @Override
                        protected void handleError(Throwable e, String error) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void launch(Activity activity, MotorsVehicle vehicle,
                              int position, boolean startVideo) {
        Intent intent = new Intent(activity, CarouselImageViewActivity.class);
        intent.putExtra("vehicleId", vehicle.getVehicleId());
        intent.putExtra("vehicleType", vehicle.getVehicleType());
        intent.putExtra("startVideo", startVideo);
        // Only one video is passed, chosen in this order; the CitNow URL reuses the SpinCarVideo
        // key, so the activity treats both the same way.
        if (vehicle.getAOSVideo() != null) {
            intent.putExtra("AOSVideo", vehicle.getAOSVideo());
        } else if (vehicle.getSpinCarVideo() != null) {
            intent.putExtra("SpinCarVideo", vehicle.getSpinCarVideo().getUrl());
        } else if (vehicle.getCitNowVideo() != null) {
            intent.putExtra("SpinCarVideo", vehicle.getCitNowVideo().getUrl());
        }

        if (vehicle.getDealer() != null) {
            intent.putExtra("dealerId", vehicle.getDealer().getId());
        }
        int count = vehicle.getImageCount();
        String[] images = new String[count];
        // Without a main image there is no URL template, so no activity is started.
        if (vehicle.getMainImage() == null) {
            return;
        }

        for (int i = 0; i < count; i++) {
            String template = vehicle.getMainImage().getNormalImage();
            // The last five characters are cut and the 1-based index plus "b.jpg" appended, so
            // "photo_a.jpg" with three images gives "photo_1b.jpg", "photo_2b.jpg" and
            // "photo_3b.jpg".
            template = template.substring(0, template.length() - 5);
            images[i] = template + (i + 1) + "b" + ".jpg";
        }
        intent.putExtra("POSITION", position);
        intent.putExtra("LINKS", images);
        activity.startActivity(intent);
    }

    /**
     * Walks the view tree depth first, detaching each background drawable's callback and emptying
     * each ViewGroup once its children are done. AdapterView subclasses are not emptied because
     * removeAllViews throws UnsupportedOperationException for them.
     */
    private void unbindViews(View rootView) {
        if (rootView.getBackground() != null) {
            rootView.getBackground().setCallback(null);
        }
        if (rootView instanceof ViewGroup && !(rootView instanceof AdapterView)) {
            for (int i = 0, count = ((ViewGroup) rootView).getChildCount(); i < count; i++) {
                unbindViews(((ViewGroup) rootView).getChildAt(i));
            }
            ((ViewGroup) rootView).removeAllViews();
        }
    }

    /**
     * For the first image: hides the backward buttons and shows the forward ones.
     */
    private void showNextControls() {
        toBegin.setVisibility(View.INVISIBLE);
        prev.setVisibility(View.INVISIBLE);
        next.setVisibility(View.VISIBLE);
        toEnd.setVisibility(View.VISIBLE);
    }

    /**
     * For the last image: shows the backward buttons and hides the forward ones.
     */
    private void showPrevControls() {
        toBegin.setVisibility(View.VISIBLE);
        prev.setVisibility(View.VISIBLE);
        next.setVisibility(View.INVISIBLE);
        toEnd.setVisibility(View.INVISIBLE);
    }

    private void showMiddleControls() {
        toBegin.setVisibility(View.VISIBLE);
        prev.setVisibility(View.VISIBLE);
        next.setVisibility(View.VISIBLE);
        toEnd.setVisibility(View.VISIBLE);
    }

    private void showAllControls() {
        toBegin.setVisibility(View.VISIBLE);
        prev.setVisibility(View.VISIBLE);
        next.setVisibility(View.VISIBLE);
        toEnd.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses the button set from the page about to be shown, then moves the viewer; viewer pages
     * are zero-based while links.length counts images.
     */
    @OnClick(value = {R.id.toBegin, R.id.prev, R.id.next, R.id.toEnd})
    public void onControlButtonsClicked(View v) {
        switch (v.getId()) {
            case R.id.toBegin:
                showNextControls();
                viewer.setPage(0);
                break;
            case R.id.prev:
                // Going back from page 1 reaches page 0, the first image.
                if (viewer.getCurrentPage() == 1) {
                    showNextControls();
                } else {
                    showMiddleControls();
                }
                viewer.setPage(viewer.getCurrentPage() - 1);
                break;
            case R.id.next:
                // With five images, going forward from page 3 reaches page 4, the last, so only
                // the backward buttons stay.
                if (viewer.getCurrentPage() == links.length - 2) {
                    showPrevControls();
                } else {
                    showAllControls();
                }
                viewer.setPage(viewer.getCurrentPage() + 1);
                break;
            case R.id.toEnd:
                showPrevControls();
                viewer.setPage(links.length - 1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carousel_popup_layout);
        ButterKnife.bind(this);
        // On tablets the bottom bar shrinks to its content width instead of the width set in the
        // layout.
        if (UIUtils.isTablet(this)) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            bottomBar.setLayoutParams(params);
        }

        findViewById(R.id.backButton).setOnClickListener(v -> finish());
        links = new String[0];

        // After recreation, state comes from the keys written by onSaveInstanceState; otherwise
        // from the extras that launch wrote, with a dealer id of -1 when none was passed.
        if (savedInstanceState != null) {
            links = savedInstanceState.getStringArray("LINKS");
            position = savedInstanceState.getInt("POSITION");
            vehicleId = savedInstanceState.getLong("VEHICLE_ID");
            vehicleType = savedInstanceState.getInt("VEHICLE_TYPE");
            dealerId = savedInstanceState.getLong("DEALER_ID");
            aosVideo = savedInstanceState.getString("AOSVIDEO");
            spinCarVideo = savedInstanceState.getString("SPIN_CAR_VIDEO");
            startVideo = savedInstanceState.getBoolean("START_VIDEO");
        } else if (getIntent() != null) {
            links = getIntent().getStringArrayExtra("LINKS");
            position = getIntent().getIntExtra("POSITION", 0);
            vehicleId = getIntent().getLongExtra("vehicleId", 0);
            vehicleType = getIntent().getIntExtra("vehicleType", 0);
            dealerId = getIntent().getLongExtra("dealerId", -1);
            aosVideo = getIntent().getStringExtra("AOSVideo");
            spinCarVideo = getIntent().getStringExtra("SpinCarVideo");
            startVideo = getIntent().getBooleanExtra("startVideo", false);
        }

        // The video page appears only when the caller asked for it, a video exists and the
        // carousel starts at position 0; in every other case the WebView is removed from layout.
        if (!startVideo || (aosVideo == null && spinCarVideo == null) || position != 0) {
            webView.setVisibility(View.GONE);
        } else {
            pbLoadingVideoPage.setVisibility(View.VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.setBackgroundColor(0xFF000000);
            // Hides the spinner once the video page has loaded.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    pbLoadingVideoPage.setVisibility(View.GONE);
                }
            });
            webView.getSettings().setUserAgentString("Mozilla/5.0 (X11; Ubuntu; Linux x86_64; rv:65.0) Gecko/20100101 Firefox/65.0");
            webView.setWebChromeClient(new WebChromeClient());

            // The AOS video is markup, so it is loaded as data; the other video is a URL.
            if (aosVideo != null) {
                webView.loadData(aosVideo, "text/html; charset=UTF-8", null);
            } else if (spinCarVideo != null) {
                webView.loadUrl(spinCarVideo);
            }

            // Outside landscape the WebView is pushed 60dp down from the top.
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webView.getLayoutParams();
                params.setMargins(0, UIUtils.dpToPx(this, 60), 0, 0);
                webView.setLayoutParams(params);
            }
        }

        if (links.length > 0) {
            // A single image needs no navigation, so the bottom bar is hidden.
            if (links.length == 1) {
                bottomBar.setVisibility(View.GONE);
            } else {
                bottomBar.setVisibility(View.VISIBLE);
            }

            // Positions 0 and 1 both mean the first image, and a position equal to the count means
            // the last.
            if (position == 1 || position == 0) {
                showNextControls();
            } else if (position == links.length) {
                showPrevControls();
            }
            // Counter text is 1-based and shows 0 as 1, so three images at position 0 read "1 of
            // 3".
            imageCount.setText((position != 0 ? position : 1) + " of " + links.length);
            FragmentManager fragmentManager = getSupportFragmentManager();
            viewer = new CarouselImageViewer();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.flCarouselPopup, viewer, CarouselImageViewer.TAG);
            // commitAllowingStateLoss does not throw when the state has already been saved, at the
            // cost of this transaction possibly being lost on restore.
            transaction.commitAllowingStateLoss();
            viewer.setZoom(true);
            viewer.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
            viewer.setImagesCount(links.length);
            // When the viewer calls back, every image view it returns is filled: a 300x200 blurred
            // copy of the same URL shows as a thumbnail while the full image loads, the noimage
            // drawable stands in until either arrives, and the final image cross-fades in.
            viewer.setListener(() -> {
                for (int index = 0; index < links.length; index++) {
                    if (viewer.getImageViewByIndex(index) != null) {
                        GlideHelper
                                .with(viewer.getImageViewByIndex(index))
                                .load(links[index])
                                .thumbnail(GlideHelper.with(viewer.getImageViewByIndex(index))
                                        .loadAny(links[index]).apply(new RequestOptions().override(300, 200)
                                                .placeholder(R.drawable.noimage)
                                                .transform(new BlurTransformation(CarouselImageViewActivity.this)))
                                )
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.noimage))
                                .transition(new DrawableTransitionOptions().crossFade())
                                .into(viewer.getImageViewByIndex(index));
                    }
                }
                // A saved position is 1-based from the page listener, so it is turned back into a
                // zero-based page; a launch position is used as given, so position 2 from launch
                // opens page 2, the third image.
                viewer.setPage(savedInstanceState != null ? position - 1 : position);
            });
            // The first view is reported as image 1 whatever page opens first.
            trackImageView(1);
            // Runs with the zero-based page now shown: picks the button set, updates the counter,
            // stores the 1-based position that onSaveInstanceState saves and reports the view;
            // index 0 of 4 shows "1 of 4" and stores position 1.
            viewer.setPageChangedListener(index -> {
                if (index == 0) {
                    showNextControls();
                } else if (index == links.length - 1) {
                    showPrevControls();
                } else {
                    showMiddleControls();
                    showAllControls();
                }
                imageCount.setText((index + 1) + " of " + links.length);
                position = index + 1;
                trackImageView(position);
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches drawable callbacks and empties the layout, then stops and destroys the WebView
        // to release its resources.
        View rootView = findViewById(R.id.rootView);
        if (rootView != null) {
            unbindViews(rootView);
        }
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen to the app's tracking each time it returns to the foreground, not
        // only on first start.
        MotorsApplication.getInstance().trackScreen("Full Image Screen");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keys here must match those read in onCreate; position is saved as the 1-based value from
        // the page listener.
        super.onSaveInstanceState(outState);
        outState.putStringArray("LINKS", links);
        outState.putInt("POSITION", position);
        outState.putLong("VEHICLE_ID", vehicleId);
        outState.putInt("VEHICLE_TYPE", vehicleType);
        outState.putLong("DEALER_ID", dealerId);
        outState.putString("AOSVIDEO", aosVideo);
        outState.putString("SPIN_CAR_VIDEO", spinCarVideo);
        outState.putBoolean("START_VIDEO", startVideo);
    }
}
