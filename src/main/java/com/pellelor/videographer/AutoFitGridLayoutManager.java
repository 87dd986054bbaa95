package com.pellelor.videographer;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager with a public scrollEnabled flag; child layout is left entirely to the
 * superclass.
 */
public final class AutoFitGridLayoutManager extends GridLayoutManager {
    public boolean scrollEnabled;

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    protected AutoFitGridLayoutManager() {
        super(null, 1);
    }
}
