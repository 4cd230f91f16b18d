package app.adapter;

import androidx.recyclerview.widget.DiffUtil;

import app.contentfilter.ContentFilter;

import kotlin.jvm.internal.Intrinsics;

public final class PagedItemDiffCallback extends DiffUtil.ItemCallback<ContentFilter> {
    /**
     * Both overrides return the same result for every pair of items. Keep them in step when either
     * changes.
     */
    @Override
    public boolean a(ContentFilter contentFilter, ContentFilter contentFilter2) {
        Intrinsics.f(contentFilter, "oldItem");
        Intrinsics.f(contentFilter2, "newItem");
        return Intrinsics.a(contentFilter, contentFilter2);
    }

    @Override
    public boolean b(ContentFilter contentFilter, ContentFilter contentFilter2) {
        Intrinsics.f(contentFilter, "oldItem");
        Intrinsics.f(contentFilter2, "newItem");
        return Intrinsics.a(contentFilter, contentFilter2);
    }
}
