package com.lanrolin.activities.app.activity.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lanrolin.activities.R;
import com.lanrolin.activities.common.net_objects.UserEmailActivity;
import com.lanrolin.activities.core.MotorsListView;
import com.lanrolin.activities.core.v2.MotorsBaseFragment;
import com.lanrolin.activities.favorites.FavoritesListView;
import com.lanrolin.activities.favorites.FavoritesView;
import com.lanrolin.activities.util.widgets.ActivityItemView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the signed-in user's email activity. Loading and removal go through the presenter, which
 * also publishes the entry count on RxBus channel 3 for the bottom bar badge.
 */
public class EmailActivityFragment extends MotorsBaseFragment implements FavoritesListView {

    public static final String TAG = EmailActivityFragment.class.getSimpleName();

    @Inject
    FavoritesView presenter;

    private MotorsListView<UserEmailActivity> ervActivities;
    private RecyclerArrayAdapter<UserEmailActivity> adapter;

    public static Fragment newInstance() {
        return new EmailActivityFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.email_activity_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ervActivities = view.findViewById(R.id.ervActivities);
        ervActivities.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerArrayAdapter<UserEmailActivity>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                ActivityItemView rowView = new ActivityItemView(getContext());
                rowView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                BaseViewHolder<UserEmailActivity> holder = new BaseViewHolder<UserEmailActivity>(rowView) {
                    @Override
                    public void setData(UserEmailActivity data) {
                        rowView.setData(data);
                    }
                };
                // ActivityItemView never hides its sold badge once shown, so a row is not reused for
                // another entry.
                holder.setIsRecyclable(false);
                // A long press asks before the entry is removed.
                rowView.setOnLongClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    confirmRemove(getItem(position));
                    return true;
                });
                return holder;
            }
        };
        ervActivities.setAdapter(adapter);
        ervActivities.setMessage(getString(R.string.email_activity_empty));
        ervActivities.showLoading();
        // Loaded with every new view, so the list and the badge count are fresh each time the
        // screen is shown.
        presenter.loadFavorites();
    }

    private void confirmRemove(UserEmailActivity item) {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.email_activity_remove_question)
                .setPositiveButton(R.string.email_activity_remove, (dialog, which) -> presenter.removeFavorite(item))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * A null list (error or offline) shows the connection error over an empty list.
     */
    @Override
    public void showFavorites(List<UserEmailActivity> data) {
        if (data != null) {
            ervActivities.setData(data);
        } else {
            ervActivities.setData(new ArrayList<>());
            ervActivities.showError();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDetach();
    }
}
