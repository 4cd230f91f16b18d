/*
 * A RecyclerView whose measured height can be limited by a maxHeight value read from the
 * MaxHeightRecyclerView styleable attributes. The two constructors that take attributes read the
 * value once, and onMeasure then applies it on every measure pass.
 */
package com.torvador.ivs.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class MaxHeightRecyclerView extends RecyclerView {
    public int maxHeight;
    public Map<Integer, View> viewsById = new LinkedHashMap();

    public MaxHeightRecyclerView(Context context) {
        super(Objects.requireNonNull(context));
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        // The attribute falls back to the current maxHeight, which is still 0 during construction,
        // so an absent attribute leaves the height uncapped.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        this.maxHeight = array.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, this.maxHeight);
        array.recycle();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int limit = this.maxHeight;
        // Cap the height at maxHeight when one is set
        if (limit > 0) {
            // Integer.MIN_VALUE is the AT_MOST mode, so the list may be shorter than the limit but
            // never taller. The parent's height spec is replaced entirely, so even an EXACTLY spec
            // from the parent is ignored when a limit exists.
            heightSpec = MeasureSpec.makeMeasureSpec(limit, Integer.MIN_VALUE);
        }

        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * Unlike the context-only constructor, this one reads attributes, so maxHeight can come from
     * XML here.
     */
    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.applyAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.applyAttributes(context, attrs);
    }
}
