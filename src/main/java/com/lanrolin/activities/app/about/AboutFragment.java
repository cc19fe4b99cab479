package com.lanrolin.activities.app.about;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.nasimxon.components.utils.Constants;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.info.view.InfoActivity;
import com.lanrolin.activities.core.v2.MotorsBaseFragment;

/**
 * The drawer's About page: the app version and a link to the terms, policy and privacy pages.
 */
public class AboutFragment extends MotorsBaseFragment {

    /**
     * Must equal the simple class name, because the drawer highlight matches getSimpleName().
     */
    public static final String TAG = AboutFragment.class.getSimpleName();

    public AboutFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.about_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tvVersion)).setText(getString(R.string.about_version, Constants.APP_VERSION));
        // InfoActivity opens on its first tab.
        view.findViewById(R.id.tvTermsAbout).setOnClickListener(v -> InfoActivity.startInfo(getActivity()));
    }
}
