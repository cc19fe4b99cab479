/*
 * Contract that BottomBarView builds from: getCount sets how many item containers it creates, and
 * onBind fills each container by position.
 */
package com.example.nasimxon.components.custom_ui.bottom_bar_view;

import android.view.ViewGroup;

import java.util.List;

public abstract  class BottomBarBaseAdapter<T> {
    public BottomBarBaseAdapter(List<T> data){
    }

     protected abstract T getItem(int position);

     public abstract int getCount();

     protected abstract void onBind(ViewGroup container, int position);
}
