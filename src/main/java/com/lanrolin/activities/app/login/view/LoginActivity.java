/*
 * Hosts the login flow in one container. On creation, a false isSessionActive from the presenter
 * shows the intro fragment; otherwise showLoginFragment opens the login fragment, in login or
 * register mode depending on the IS_LOGIN extra. Both fragments are looked up by tag before being
 * added, so a recreated activity reuses the ones the FragmentManager restored instead of stacking
 * copies. Activity results are passed on to the login fragment, and the intro pager's page
 * survives recreation through the "pos" key.
 */
package com.lanrolin.activities.app.login.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.nasimxon.components.custom_ui.ProgressLoadingDialog;
import com.example.nasimxon.components.utils.UIUtils;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.intro.IntroPageFragment;
import com.lanrolin.activities.register.presenter.LoginPresenter;
import com.lanrolin.activities.util.FragmentUtils;

import javax.inject.Inject;

public class LoginActivity extends dagger.android.support.DaggerAppCompatActivity implements LoginViewMarker {

    @Inject
    LoginPresenter sessionManager;
    private ProgressLoadingDialog progressDialog;
    private IntroPageFragment introFragment;
    private LoginFragment loginFragment;

    /**
     * Clears the existing task, so this becomes the only activity in a new task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * The "forResult" extra makes the login fragment set RESULT_OK and finish instead of opening
     * the main screen; the caller receives the outcome under request code 22.
     */
    public static void startForResult(Activity activity, boolean isLogin){
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("forResult", true);
        intent.putExtra("IS_LOGIN", isLogin);
        activity.startActivityForResult(intent, 22);
    }

    @Override
    public void showErrorDialog() {

    }

    @Override
    public void hideProgress() {
        progressDialog.hide();
    }

    @Override
    public void hideErrorDialog() {

    }

    @Override
    public void showMessage(String message) {
        UIUtils.makeToast(this, message, Toast.LENGTH_SHORT);
    }


    /**
     * The login fragment's Facebook and Twitter handlers read activity results from here; before a
     * login fragment exists (intro shown), results are not forwarded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(loginFragment!=null)
            loginFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        int orientation = getResources().getConfiguration().orientation;
        progressDialog = new ProgressLoadingDialog(this);

        if (!sessionManager.isSessionActive()) {
            // If a fragment of another type holds the tag, nothing is added and introFragment
            // stays null.
            Fragment existingIntro = getSupportFragmentManager().findFragmentByTag(IntroPageFragment.TAG);
            if (existingIntro instanceof IntroPageFragment) {
                introFragment = (IntroPageFragment) existingIntro;
            } else if (existingIntro == null) {
                introFragment = new IntroPageFragment();
                androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.flContainer, introFragment, IntroPageFragment.TAG);
                transaction.commit();
            }
        }else{
            // IS_LOGIN defaults to true, so a plain start opens login mode;
            // startForResult(activity, false) passes true here and opens register mode.
            showLoginFragment(!getIntent().getBooleanExtra("IS_LOGIN", true));
        }
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Any exception while moving the pager is caught and ignored, leaving the pager on its
        // default page.
        try {
            if (introFragment != null) {
                introFragment.vpIntroPage.setCurrentItem(savedInstanceState.getInt("pos"));
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved when the intro was never shown; restore then skips the pager too.
        try {
            if (introFragment != null) {
                outState.putInt("pos", introFragment.vpIntroPage.getCurrentItem());
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    /**
     * Clears the session and pops the back stack before showing the fragment, so fragments stacked
     * above it, such as a registration fragment, are gone; an existing LoginFragment keeps its
     * current mode and fromFilters is ignored.
     */
    public void showLoginFragment(boolean fromFilters) {
        sessionManager.clearSession();
        FragmentUtils.popBackStackImmediately(this);

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(LoginFragment.TAG);
        if(fragment!=null && fragment instanceof LoginFragment){
            loginFragment = (LoginFragment) fragment;

        }else{
            loginFragment = (LoginFragment) LoginFragment.newInstance(fromFilters);
            androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.flContainer, loginFragment, LoginFragment.TAG);
            transaction.commit();
        }

    }
}
