/*
 * Runs the onboarding pager shown inside LoginActivity. Each of the orientation lock hooks calls
 * onFragmentReady, which underlines the skip link, attaches the four-page adapter and ties the
 * circle indicator to the pager. Next moves forward one page and, on the last page, opens the
 * login screen; skip opens it at once. The optional register and login buttons open the login
 * fragment in register or login mode. IntroPageFragment_ViewBinding fills the view fields and
 * attaches the click handlers.
 */
package com.lanrolin.activities.app.intro;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.nasimxon.components.custom_ui.CircleIndicator;
import com.example.nasimxon.components.utils.UIUtils;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.login.view.LoginActivity;
import com.lanrolin.activities.core.v2.MotorsBaseFragment;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Introduce our app
 */
public class IntroPageFragment extends MotorsBaseFragment {
    public static final String TAG = IntroPageFragment.class.getSimpleName();
    /**
     * The binding looks up vpIntroPage and indicator as optional, so a layout without them leaves
     * these fields null.
     */
    @BindView(R.id.vpIntroPage) public ViewPager vpIntroPage;
    @BindView(R.id.indicator) CircleIndicator indicator;
    @BindView(R.id.btnRegisterSection) Button btnRegister;
    @BindView(R.id.btnLoginSection) Button btnLoginSection;
    @BindView(R.id.tvSkip) TextView tvSkip;

    @Override protected int getLayoutId() {
        return R.layout.activity_intro_page;
    }

    /**
     * An offscreen limit of 4 with four pages keeps every page inflated once the pager has created
     * it.
     */
    @Override protected void onFragmentReady() {
        //Paint skip textView
        tvSkip.setPaintFlags(tvSkip.getPaintFlags() |
                Paint.UNDERLINE_TEXT_FLAG);
        //Pager Configuration
        vpIntroPage.setAdapter(new IntroPagerAdapter());
        indicator.setWithViewPager(vpIntroPage);
        vpIntroPage.setOffscreenPageLimit(4);
    }

    /**
     * Each of the three lock hooks calls onFragmentReady after the base setup, so the pager is
     * configured in each of these cases.
     */
    @Override protected void lockPhonePortrait(Bundle savedInstanceState) {
        super.lockPhonePortrait(savedInstanceState);
        onFragmentReady();
    }

    /**
     * The binding class attaches this to btnNext. The last index is count - 1, so with four pages
     * a tap on page 2 scrolls to page 3, and a tap on page 3 opens the login fragment with false,
     * the same as skipping.
     */
    @OnClick public void clickNext() {
        if (vpIntroPage.getCurrentItem() == vpIntroPage.getAdapter().getCount() - 1)
            ((LoginActivity) getActivity()).showLoginFragment(false);
        else
            vpIntroPage.setCurrentItem(vpIntroPage.getCurrentItem() + 1, true);
    }

    @Optional @OnClick({R.id.btnRegisterSection, R.id.btnLoginSection}) public void clickRegisterButtons(View v) {
        ((LoginActivity) getActivity()).showLoginFragment(v.getId() != R.id.btnLoginSection);
    }

    @OnClick(R.id.tvSkip) public void clickSkip() {
        ((LoginActivity) getActivity()).showLoginFragment(false);
    }

    @Override protected void lockTabletLandscape(Bundle savedInstanceState) {
        super.lockTabletLandscape(savedInstanceState);
        onFragmentReady();
    }

    @Override protected void lockTabletPortrait(Bundle savedInstanceState) {
        super.lockTabletPortrait(savedInstanceState);
        onFragmentReady();
    }

    /**
     * Builds each of the four intro pages directly as a view rather than as a fragment.
     */
    public class IntroPagerAdapter extends PagerAdapter {


        @Override public int getCount() {
            return 4;
        }

        /**
         * instantiateItem returns the page view itself as its key, so an identity check matches a
         * page to its view.
         */
        @Override public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Inflates a new page on each call and sets the image, mask and both texts by position.
         * Positions 1 and 3 also resize the mask and centre it, for example to 100 by 80 dp at
         * position 1.
         */
        @Override public Object instantiateItem(ViewGroup container, int position) {
            ViewGroup view = (ViewGroup) LayoutInflater.from(getActivity())
                                  .inflate(R.layout.intro_pager_layout, container, false);
            CircleImageView civIntro = view.findViewById(R.id.civIntro);
            ImageView ivMask = view.findViewById(R.id.ivIntroMask);
            TextView tvBold = view.findViewById(R.id.tvIntroBold);
            TextView tvDescription = view.findViewById(R.id.tvIntroDescription);
            switch(position) {
                case 0:
                    civIntro.setImageResource(R.drawable.onboarding1);
                    ivMask.setImageResource(R.drawable.vector_red_mask);
                    tvBold.setText("Save your favourite vehicles");
                    tvDescription.setText("To find later");
                    break;
                case 1:
                    civIntro.setImageResource(R.drawable.onboarding5);
                    ivMask.setImageResource(R.drawable.vector_onboarding_email);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            UIUtils.dpToPx(getContext(),100),
                            UIUtils.dpToPx(getContext(),80));
                    params.gravity = Gravity.CENTER;
                    ivMask.setLayoutParams(params);
                    tvBold.setText("Get email alerts");
                    tvDescription.setText("When the latest cars & vans are added");
                    break;
                case 2:
                    civIntro.setImageResource(R.drawable.onboarding3);
                    ivMask.setImageResource(R.drawable.vector_onboarding_savedsearch);
                    tvBold.setText("Save your searches");
                    tvDescription.setText("To find the latest vehicles faster");
                    break;
                case 3:
                    civIntro.setImageResource(R.drawable.onboarding2);
                    ivMask.setImageResource(R.drawable.vector_onboarding_historycheck);
                    FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                            UIUtils.dpToPx(getContext(),90),
                            UIUtils.dpToPx(getContext(),110));
                    params1.gravity = Gravity.CENTER;
                    ivMask.setLayoutParams(params1);
                    tvBold.setText("Advertise your car for free");
                    tvDescription.setText("Create & manage your listing");
                    break;
            }
            // The view must be added to the container here, because the pager does not attach the
            // returned object itself.
            container.addView(view);
            return view;
        }

        /**
         * Removes the view added in instantiateItem; the object is that view, as isViewFromObject
         * assumes.
         */
        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
