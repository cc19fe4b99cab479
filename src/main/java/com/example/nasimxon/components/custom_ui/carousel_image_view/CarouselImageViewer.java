/*
 * Fragment that shows a fixed number of images as pages of a ViewPager; each page is an
 * ImageFragment whose ImageView the caller fills through getImageViewByIndex. The configuration
 * setters (count, scale type, zoom, click and creation listeners) have to be called before
 * onCreateView, which builds the page fragments from them and hands the list to
 * CarouselImageViewerAdapter. Each page reports when its view is created, and once the number of
 * reports equals the image count, CarouselCreatedListener fires. Count, zoom and current position
 * are saved in the Bundle, and after recreation existing pages are taken from the child fragment
 * manager instead of being built again.
 */
package com.example.nasimxon.components.custom_ui.carousel_image_view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.nasimxon.components.R;

import g.a.a.b;

import java.util.ArrayList;
import java.util.List;

public class CarouselImageViewer extends Fragment {

    public static final String TAG = CarouselImageViewer.class.getSimpleName();

    public static final String IMAGE_COUNT_KEY = "IMAGE_COUNT_KEY";
    public static final String POS = "POS";
    private static final String ZOOM_KEY = "ZOOM_KEY";

    private ViewPager viewPager;
    private List<Fragment> fragmentList;

    private OnPageChangedListener pageChangedListener;

    private int imagesCount = 0;
    /**
     * Number of pages whose views have been created since the last onStop; when it equals
     * imagesCount, the carousel counts as complete.
     */
    private int counter = 0;
    private CarouselCreatedListener listener;
    private ImageView.ScaleType type;
    private boolean zoom = false;
    /**
     * Last page selected by the user or by setPage, kept so it can be saved in the Bundle.
     */
    private int pos = 0;
    private View.OnClickListener onClickListener;


    @Override
    public void onDestroy() {

        // References are dropped before super.onDestroy. unbindDrawables then detaches background
        // drawables and empties the view tree if a view is still present.
        fragmentList = null;
        listener = null;
        type = null;
        onClickListener = null;
        viewPager = null;
        super.onDestroy();
        if (getView() != null) {
            unbindDrawables(getView());
        }
    }

    /**
     * Recursively clears each background drawable's callback and removes the children of every
     * ViewGroup. AdapterView is skipped because its children belong to its adapter and it does not
     * support removeAllViews.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    /**
     * Returns 0 before onCreateView and after onDestroy, when viewPager is null.
     */
    public int getCurrentPage() {
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }
        return 0;
    }

    /**
     * Returns null when the list is missing (before onCreateView or after onDestroy) or when index
     * is at or past its size. The page's ImageView is itself null until that fragment's view
     * exists. The cast holds because only ImageFragments are put in the list.
     */
    public ImageView getImageViewByIndex(int index) {
        if (fragmentList != null && fragmentList.size() > index) {
            return ((ImageFragment) fragmentList.get(index)).getImageView();
        } else
            return null;
    }

    /**
     * Needs fragmentList to be built, so call it only between onCreateView and onDestroy; entries
     * that are not ImageFragments are ignored.
     */
    public void hideTempImage(int index) {
        if (fragmentList.get(index) instanceof ImageFragment) {
            ((ImageFragment) fragmentList.get(index)).hideTempImage();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Retaining keeps this instance and its fields, such as listeners set by the host, across
        // configuration changes.
        setRetainInstance(true);
        View view = inflater.inflate(R.layout.carousel_image_viewer_layout, container, false);
        viewPager = view.findViewById(R.id.carouseViewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Storing the selection lets onSaveInstanceState save it.
                pos = position;
                if (pageChangedListener != null) {
                    pageChangedListener.onPageChanged(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        fragmentList = new ArrayList<>();

        // After recreation, count, position and zoom come from the bundle. Existing ImageFragments
        // are gathered from the child fragment manager that holds the pages instead of being rebuilt.
        if (savedInstanceState != null) {
            imagesCount = savedInstanceState.getInt(IMAGE_COUNT_KEY, 0);
            pos = savedInstanceState.getInt(POS, 0);
            zoom = savedInstanceState.getBoolean(ZOOM_KEY, false);

            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment instanceof ImageFragment) {
                    fragmentList.add(fragment);
                }
            }
        }

        // New pages are built only when nothing was recovered, so a restore reuses the old
        // fragments instead of adding duplicates; a count of 0 gives an empty pager.
        if (imagesCount != 0) {
            if (fragmentList.isEmpty()) {
                for (int i = 0; i < imagesCount; i++) {
                    ImageFragment fragment = new ImageFragment();
                    if (type != null) {
                        fragment.setScaleType(type);
                    }
                    if (zoom) {
                        fragment.setZoom(zoom);
                    }
                    // Each page's view creation bumps counter. With imagesCount 3, the third
                    // onViewCreated brings counter to 3 and fires onCarouselCreated. listener is
                    // read when the callback runs, so it may be set after onCreateView.
                    fragment.setListener(() -> {
                        counter++;
                        if (counter == imagesCount && listener != null) {
                            listener.onCarouselCreated();
                        }
                    });
                    // Scale type, zoom and click listener are copied into each page here, so
                    // changing them after onCreateView does not affect pages already built.
                    fragment.setOnClickListener(onClickListener);
                    fragmentList.add(fragment);
                }
            }
        }

        viewPager.setAdapter(new CarouselImageViewerAdapter(getChildFragmentManager(), fragmentList));
        // A limit equal to the count keeps every page's fragment alive around the current one, so
        // all views get created and counter can reach imagesCount.
        viewPager.setOffscreenPageLimit(imagesCount);

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Counting starts again from zero for page views created after a stop.
        counter = 0;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // onCreateView reads these three values back; the pages themselves are recovered from the
        // child fragment manager.
        outState.putInt(IMAGE_COUNT_KEY, imagesCount);
        outState.putBoolean(ZOOM_KEY, zoom);
        outState.putInt(POS, pos);
        super.onSaveInstanceState(outState);
    }

    public void setImageScaleType(ImageView.ScaleType type) {
        this.type = type;
    }

    public void setImagesCount(int imagesCount) {
        this.imagesCount = imagesCount;
    }

    public void setListener(CarouselCreatedListener listener) {
        this.listener = listener;
    }

    public void setOnCarouselImageViewClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Scrolls with animation and does nothing before the view exists; onPageSelected then updates
     * pos and the page listener.
     */
    public void setPage(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position, true);
        }
    }

    public void setPageChangedListener(OnPageChangedListener listener) {
        this.pageChangedListener = listener;
    }

    public void setZoom(boolean zoom) {
        this.zoom = zoom;
    }

    public interface CarouselCreatedListener {
        void onCarouselCreated();
    }

    /**
     * One carousel page holding a single ImageView. Its settings must be set before its view is
     * created, because onCreateView reads them.
     */
    public static class ImageFragment extends Fragment {
        ImageView imageView;
        private ImageView.ScaleType type;
        private boolean zoom = false;
        View.OnClickListener onClickListener;

        InnerFragmentCreatedListener listener;

        public ImageFragment() {

        }

        public ImageView getImageView() {
            return imageView;
        }

        public void hideTempImage() {

        }

        @SuppressLint("ClickableViewAccessibility")
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

            setRetainInstance(true);
            View v = inflater.inflate(R.layout.image_fragment_layout, container, false);
            imageView = v.findViewById(R.id.carouseImageView);
            imageView.setOnClickListener(onClickListener);

            // CENTER_CROP is the default and is replaced when a scale type was supplied.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            if (type != null) {
                imageView.setScaleType(type);
            }

            // With zoom on, an instance of b built from the view's context is installed as the
            // image's touch listener.
            if (zoom) {
                b mZoomInImageView = new b(v.getContext());
                imageView.setOnTouchListener(mZoomInImageView);
            }

            return v;
        }

        /**
         * Clears references, so getImageView returns null afterwards.
         */
        @Override
        public void onDestroy() {
            type = null;
            listener = null;
            imageView = null;
            super.onDestroy();
        }

        /**
         * Fires once the view exists; these calls are what the carousel counts toward imagesCount.
         */
        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (listener != null) {
                listener.created();
            }
        }

        public void setListener(InnerFragmentCreatedListener listener) {
            this.listener = listener;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        public void setScaleType(ImageView.ScaleType type) {
            this.type = type;
        }

        public void setZoom(boolean zoom) {
            this.zoom = zoom;
        }
    }

    interface InnerFragmentCreatedListener {
        void created();
    }

    public interface OnPageChangedListener {
        void onPageChanged(int position);
    }

    /**
     * getItem serves the prebuilt fragments from the list instead of creating new ones, so the
     * carousel and the adapter share the same instances.
     */
    static class CarouselImageViewerAdapter extends FragmentStatePagerAdapter {

        List<Fragment> fragments;

        public CarouselImageViewerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragments = fragmentList;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages.
            return fragments == null ? 0 : fragments.size();
        }

        /**
         * Returns an empty Bundle as the adapter's saved state, so no per-page fragment state is
         * stored through the adapter.
         */
        @NonNull
        @Override
        public Parcelable saveState() {
            return new Bundle();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public List<Fragment> getFragments() {
            return fragments;
        }
    }
}
