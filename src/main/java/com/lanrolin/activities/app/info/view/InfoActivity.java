/*
 * Shows the legal info screen. The two static starters launch this activity, the second adding a
 * tab index under the "defaultPos" extra. onCreate then places a new tab fragment in the flMain
 * container and copies that index into the fragment's arguments.
 */
package com.lanrolin.activities.app.info.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lanrolin.activities.R;

public class InfoActivity extends dagger.android.support.DaggerAppCompatActivity {
    public static void startInfo(Activity activity) {
        Intent intent = new Intent(activity, InfoActivity.class);
        activity.startActivity(intent);
    }

    public static void startInfoAtPosition(Activity activity, int pos) {
        Intent intent = new Intent(activity, InfoActivity.class);
        intent.putExtra("defaultPos", pos);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        Fragment tabFragment = new InfoTabsFragment();
        Bundle args = new Bundle();
        // An intent without the extra yields 0, so the fragment always receives a defaultPos and
        // opens on the first tab unless told otherwise.
        args.putInt("defaultPos", getIntent().getIntExtra("defaultPos",0));
        tabFragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.flMain, tabFragment);
        transaction.commit();
    }
}
