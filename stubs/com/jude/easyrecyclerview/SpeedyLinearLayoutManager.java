// A stand-in for the EasyRecyclerView library's SpeedyLinearLayoutManager, written from this app's calls.
package com.jude.easyrecyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {

    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
