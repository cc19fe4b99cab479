/*
 * Base fragment for screens built from a layout id. It inflates that layout, binds views with
 * ButterKnife, picks an orientation lock from tablet size and the current orientation, and can
 * wrap the layout in a SwipeRefreshLayout. It implements BaseView with a progress dialog and an
 * error dialog; these are created in onCreate, recreated in onAttach when missing, and dismissed
 * and dropped in onDetach. On start it hides the keyboard and publishes itself to RxBus under key
 * 5, which the main activity subscribes to for its navigation state. onDestroy unregisters it and
 * strips drawables and children from the view tree.
 */
package com.lanrolin.activities.core.v2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.nasimxon.components.custom_ui.PostCodeErrorDialog;
import com.example.nasimxon.components.custom_ui.ProgressLoadingDialog;
import com.example.nasimxon.components.utils.RxBus;
import com.example.nasimxon.components.utils.UIUtils;
import com.lanrolin.activities.R;

import androidx.transition.Transition;

public abstract class MotorsBaseFragment extends dagger.android.support.DaggerFragment implements BaseView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * isTablet is only ever set to true, in onCreateView's tablet branches. landscapeLocked
     * follows the last tablet lock applied: true after lockTabletLandscape, false after
     * lockTabletPortrait.
     */
    public boolean isTablet, landscapeLocked;
    protected ProgressLoadingDialog progressDialog;
    protected PostCodeErrorDialog errorDialog;
    /**
     * Read once in onCreateView, so it must be set before the view is created to have any effect
     * on that view.
     */
    protected boolean refreshEnabled;
    protected SwipeRefreshLayout swipeRefreshLayout;
    private Unbinder unbinder;
    /**
     * Always the inflated layout itself, even when onCreateView returns the refresh layout
     * wrapping it.
     */
    protected ViewGroup rootView;

    /**
     * Walks the tree depth first, detaching each background drawable's callback so it no longer
     * refers to its view, then empties each ViewGroup. AdapterView subclasses are left unemptied
     * because AdapterView rejects removeAllViews.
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

    @Override
    public void showErrorDialog() {
        if (errorDialog != null && !errorDialog.isShowing()) {
            errorDialog.show();
        }
    }

    /**
     * Compares the fully qualified class name of the fragment in flMain with the given name, and
     * returns false when the container is empty. It dereferences getActivity(), so the fragment
     * must be attached.
     */
    protected boolean isCurrentFragment(String fragmentClassName) {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.flMain);
        if (fragment != null) {
            if (fragment.getClass().getName().equals(fragmentClassName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Layout resource that onCreateView inflates and binds.
     */
    protected abstract int getLayoutId();

    /**
     * A null view is skipped. onStart and onStop pass getView(), which is null when no view was
     * created.
     */
    protected void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void onFragmentReady() {}

    /**
     * The field is focused so that its error popup appears. This overload needs a non-null field;
     * the String overload returns early on null.
     */
    protected void showFieldError(EditText editText, int resId) {
        editText.requestFocus();
        editText.setError(getText(resId));
    }

    protected void showFieldError(EditText editText, String error) {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        editText.setError(error);
    }

    /**
     * Hands the URL to any app that handles ACTION_VIEW. If none is installed,
     * ActivityNotFoundException is caught and a long toast is shown instead.
     */
    protected void openUrl(String urlString) {
        try {
            Uri uri = Uri.parse(urlString);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(), "No application can handle this request. Please install a web browser or check your URL.", Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void lockPhoneLandscape(Bundle savedInstanceState) {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    protected void lockPhonePortrait(Bundle savedInstanceState) {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    /**
     * Installs the layout animation, makes the adapter rebind every item so the children are laid
     * out again, then schedules the animation for that layout pass. The RecyclerView must already
     * have an adapter.
     */
    protected void runLayoutAnimation(final RecyclerView r, int animationId) {
        final Context context = getContext();
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, animationId);
        r.setLayoutAnimation(controller);
        r.getAdapter().notifyDataSetChanged();
        r.scheduleLayoutAnimation();
    }

    /**
     * The default handler just stops the spinner at once; subclasses can override it to reload.
     * swipeRefreshLayout is non-null from onCreateView until onDetach.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    protected void lockTabletLandscape(Bundle savedInstanceState) {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        landscapeLocked = true;
    }

    @Override
    public void hideErrorDialog() {
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
    }

    /**
     * UNSPECIFIED hands orientation back to the system instead of fixing portrait.
     */
    protected void lockTabletPortrait(Bundle savedInstanceState) {
        landscapeLocked = false;
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * Skipped when the fragment is detached, because getContext() is then null.
     */
    @Override
    public void showMessage(String message) {
        if (getContext() != null) {
            UIUtils.makeToast(getContext(), message, Toast.LENGTH_LONG);
        }
    }

    /**
     * The 300 ms Explode transition is set for both entering and exiting, before super.onCreate
     * runs. setHasOptionsMenu lets this fragment add items to the options menu.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Transition transition = new androidx.transition.Explode();
        transition.setDuration(300L);

        setEnterTransition(transition);
        setExitTransition(transition);
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressLoadingDialog(getContext());
        errorDialog = new PostCodeErrorDialog(getContext());
        setHasOptionsMenu(true);
        // With a retained instance, onCreate does not run again across configuration changes, so
        // the dialogs are created again in onAttach.
        setRetainInstance(true);
    }

    /**
     * Only dialogs that onDetach cleared are rebuilt, using the new context. A retained fragment
     * attached to a new activity therefore gets dialogs bound to that context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (progressDialog == null) {
            progressDialog = new ProgressLoadingDialog(context);
        }
        if (errorDialog == null) {
            errorDialog = new PostCodeErrorDialog(context);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Tablets set isTablet and apply the tablet lock that matches the current orientation;
        // phones apply the phone lock instead. An orientation that is neither portrait nor
        // landscape matches none of the four branches, and nothing is locked.
        if (UIUtils.isTablet(getContext()) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isTablet = true;
            lockTabletPortrait(savedInstanceState);
        } else if (UIUtils.isTablet(getContext()) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isTablet = true;
            lockTabletLandscape(savedInstanceState);
        } else if (!UIUtils.isTablet(getContext()) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            lockPhonePortrait(savedInstanceState);
        } else if (!UIUtils.isTablet(getContext()) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lockPhoneLandscape(savedInstanceState);
        }

        // Built on every call so the field is never null while the view exists. It holds rootView
        // only when refreshEnabled is true.
        swipeRefreshLayout = new SwipeRefreshLayout(getContext());

        // pull-to-refresh wraps the content only when enabled
        if (refreshEnabled) {
            swipeRefreshLayout.addView(rootView);
            swipeRefreshLayout.setOnRefreshListener(this);
        }

        return refreshEnabled ? swipeRefreshLayout : rootView;
    }

    /**
     * rootView is still set here, because onDetach, which nulls it, comes after onDestroy in the
     * fragment lifecycle.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.unregister(this);
        if (rootView != null) {
            unbindDrawables(rootView);
        }
    }

    /**
     * Dismisses and drops both dialogs so onAttach builds fresh ones for the next context. It also
     * unbinds the ButterKnife fields and releases the view references before super runs.
     */
    @Override
    public void onDetach() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        errorDialog = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = null;

        swipeRefreshLayout = null;
        rootView = null;
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        hideKeyboard(getView());
        // The main activity's key 5 subscriber reacts to any Fragment, so every started fragment
        // refreshes the drawer highlight and bottom bar.
        RxBus.publish(5, this);
    }

    @Override
    public void onStop() {
        super.onStop();
        hideKeyboard(getView());
    }

    @Override
    public void showProgress() {
        // Nothing is shown while the activity is finishing, so no dialog appears over a closing
        // window. getActivity() must be non-null here.
        if (progressDialog != null && !getActivity().isFinishing()) {
            progressDialog.show();
        }
    }
}
