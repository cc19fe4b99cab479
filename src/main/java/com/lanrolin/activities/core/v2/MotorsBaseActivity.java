/*
 * Base for the app's Dagger-injected activities. onCreate inflates the subclass layout, binds
 * ButterKnife views, runs the subclass setup, prepares a progress dialog, enables the up button
 * and sets the title. In portrait the tablet or phone hook runs. In landscape the activity
 * requests sensor portrait instead of calling either hook. onDestroy releases the dialog, the
 * RxBus registration and the ButterKnife binding, then strips the view tree under the view with id
 * rootView.
 */
package com.lanrolin.activities.core.v2;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.nasimxon.components.custom_ui.ProgressLoadingDialog;
import com.example.nasimxon.components.utils.RxBus;
import com.example.nasimxon.components.utils.UIUtils;
import com.lanrolin.activities.R;

/**
 * Base activity that binds views, shows a progress dialog and cleans up on destroy
 */
public abstract class MotorsBaseActivity extends dagger.android.support.DaggerAppCompatActivity implements BaseView {
    /**
     * Set in onCreate, then released and nulled in onDestroy.
     */
    protected Unbinder unbinder;
    /**
     * Created only after initViews returns, so it is still null while initViews runs.
     */
    protected ProgressLoadingDialog progressDialog;

    /**
     * Empty hooks subclasses may override. onCreate calls onTabletPortrait only on a tablet in
     * portrait and onPhonePortrait only on a non-tablet in portrait, both after views are bound.
     */
    protected void onTabletPortrait(Bundle savedInstanceState) {
    }

    protected void onPhonePortrait(Bundle savedInstanceState) {

    }

    protected abstract String getScreenTitle();

    protected abstract void initViews();

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks up the views for the bound fields,
        // and binding must come before initViews so those fields are filled.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initViews();
        progressDialog = new ProgressLoadingDialog(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Landscape on any device requests sensor portrait and skips both hooks; an orientation
        // value that is neither portrait nor landscape matches no branch.
        if (UIUtils.isTablet(this) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            onTabletPortrait(savedInstanceState);
        } else if (UIUtils.isTablet(this) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else if (!UIUtils.isTablet(this) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            onPhonePortrait(savedInstanceState);
        } else if (!UIUtils.isTablet(this) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        // The title is applied after the orientation handling, using the subclass's value.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getScreenTitle());
        }
    }

    @Override
    public void showMessage(String message) {
        UIUtils.makeToast(this, message, Toast.LENGTH_SHORT);
    }

    @Override
    protected void onDestroy() {
        // A dialog left showing when the activity is destroyed leaks its window, so it is
        // dismissed first.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) progressDialog.dismiss();
        }
        progressDialog = null;

        RxBus.unregister(this);

        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = null;

        super.onDestroy();

        // Runs after super.onDestroy; if the layout has no view with id rootView, findViewById
        // returns null and nothing is cleared.
        View view = findViewById(R.id.rootView);
        if (view != null) {
            clearViewTree(view);
        }
    }

    /**
     * Detaches background drawable callbacks and removes child views recursively.
     */
    private void clearViewTree(View view) {
        // Dropping the drawable's callback removes its reference back to the view.
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // AdapterView subclasses are skipped because their removeAllViews throws
        // UnsupportedOperationException. Children are cleared depth-first before their parent
        // removes them.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clearViewTree(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

}
