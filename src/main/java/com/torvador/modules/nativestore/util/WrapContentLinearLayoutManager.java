/*
 * Linear layout manager that runs the normal child layout but discards any
 * IndexOutOfBoundsException it throws, so that error ends the layout pass instead of reaching the
 * caller.
 */
package com.torvador.modules.nativestore.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler,
                                     RecyclerView.State state) {
            try
            {
                super.onLayoutChildren(recycler, state);
            }
            catch(IndexOutOfBoundsException e)
            {
                // out-of-range layout errors are ignored
            }
    }

    /**
     * Protected, so only subclasses or same-package code can build it; the parent receives a null
     * context.
     */
    protected WrapContentLinearLayoutManager() {
        super(null);
    }
}
