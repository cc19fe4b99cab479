/*
 * Wraps common FragmentManager transactions: adding fragments with transitions, adding or reusing
 * fragments that receive a Refreshable callback, and showing MainFragment only when no fragment of
 * its class is present. Every transaction is put on the back stack and committed with
 * commitAllowingStateLoss. That lets it run even after the activity saved its state, but the
 * change can be lost if that state is later restored. Commits are asynchronous, so a lookup right
 * after a call may not yet see the new fragment.
 */
package com.lanrolin.activities.util;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanrolin.activities.app.main.view.MainFragment;
import com.lanrolin.activities.app.search.presenter.Refreshable;
import com.lanrolin.activities.core.BaseFragment;

public class FragmentUtils {

    public static void replaceFragment(AppCompatActivity activity, int containerResId, Fragment fragment) {
	FragmentManager fragmentManager = activity.getSupportFragmentManager();
	FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
	// Adds rather than replaces, so the previous fragment in the container stays beneath the new
	// one.
	fragmentTransaction.add(containerResId, fragment);
	fragmentTransaction.addToBackStack(null);
	fragmentTransaction.commitAllowingStateLoss();
    }

    public static void addFragment(AppCompatActivity activity, int containerResId, Fragment fragment, String tag) {
	FragmentManager fragmentManager = activity.getSupportFragmentManager();
	// The transitions are set even when the fragment is already added and no transaction follows.
	androidx.transition.Explode explode = new androidx.transition.Explode();
	fragment.setEnterTransition(explode);
	fragment.setExitTransition(explode);

	if (!fragment.isAdded()) {
	    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	    fragmentTransaction.add(containerResId, fragment, tag);
	    fragmentTransaction.addToBackStack(tag);
	    fragmentTransaction.commitAllowingStateLoss();
	}
    }

    public static void replaceFragmentWithSearch(FragmentManager fragmentManager, int containerResId,
						 BaseFragment fragment, Refreshable refreshable) {

	fragment.setCallback2(refreshable);

	FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	fragmentTransaction.add(containerResId, fragment);
	fragmentTransaction.addToBackStack(null);
	fragmentTransaction.commitAllowingStateLoss();
    }

    public static void addOrReuseFragmentWithSearch(FragmentManager fragmentManager, int containerResId,
						    BaseFragment fragment, Refreshable refreshable, String tag) {

	// An instance already registered under the tag wins over the one passed in and is cast to
	// BaseFragment, so a different type under that tag throws ClassCastException. The callback
	// goes to whichever instance is used.
	BaseFragment newFragment = fragment;
	if (fragmentManager.findFragmentByTag(tag) != null)
	    newFragment = (BaseFragment) fragmentManager.findFragmentByTag(tag);

	newFragment.setCallback2(refreshable);

	if (!newFragment.isAdded()) {
	    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	    fragmentTransaction.add(containerResId, newFragment, tag);
	    fragmentTransaction.addToBackStack(null);
	    fragmentTransaction.commitAllowingStateLoss();
	}
    }

    public static boolean hasFragmentOfSameClass(AppCompatActivity activity, Fragment fragment) {
	// Compares class names against every fragment the manager holds, across all containers, so a
	// match anywhere makes replaceFragmentIfNew do nothing.
	for (Fragment addedFragment : activity.getSupportFragmentManager().getFragments()) {
	    if (addedFragment.getClass().getName().equals(fragment.getClass().getName()))
		return true;
	}
	return false;
    }

    public static boolean isMainFragmentAt(AppCompatActivity activity, int containerResId) {
	Fragment fragment = activity.getSupportFragmentManager().findFragmentById(containerResId);

	return fragment instanceof MainFragment;
    }

    public static void showMainFragment(AppCompatActivity activity, int containerResId) {
	String TAG = MainFragment.TAG;

	Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG);
	if (fragment == null)
	    fragment = new MainFragment();
	replaceFragmentIfNew(activity, containerResId, fragment, TAG);
    }

    public static void popBackStackImmediately(AppCompatActivity activity) {
	// popBackStack is asynchronous: the pop is queued and runs with the manager's next pending
	// transactions, not before this method returns.
	activity.getSupportFragmentManager().popBackStack();
    }

    public static void replaceFragmentIfNew(AppCompatActivity activity, int containerResId, Fragment fragment, String tag) {
	if (hasFragmentOfSameClass(activity, fragment))
	    return;

	FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
	fragmentTransaction.addToBackStack(null);
	fragmentTransaction.replace(containerResId, fragment, tag);
	fragmentTransaction.commitAllowingStateLoss();
    }
}
