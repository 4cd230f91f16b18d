/*
 * Lets DiffUtil compare old and new ContentFilter rows for PagedSelectAdapter, with both checks
 * using the filters' null-safe equals.
 */
package app.adapter;

import androidx.recyclerview.widget.DiffUtil;

import app.contentfilter.ContentFilter;

import kotlin.jvm.internal.Intrinsics;

public final class PagedItemDiffCallback extends DiffUtil.ItemCallback<ContentFilter> {
    @Override
    public boolean areItemsTheSame(ContentFilter contentFilter, ContentFilter contentFilter2) {
        Intrinsics.checkNotNullParameter(contentFilter, "oldItem");
        Intrinsics.checkNotNullParameter(contentFilter2, "newItem");
        // Identity is also plain equals, so a filter whose compared fields changed counts as a
        // removal plus an insertion, never as an in-place change.
        return Intrinsics.areEqual(contentFilter, contentFilter2);
    }

    @Override
    public boolean areContentsTheSame(ContentFilter contentFilter, ContentFilter contentFilter2) {
        Intrinsics.checkNotNullParameter(contentFilter, "oldItem");
        Intrinsics.checkNotNullParameter(contentFilter2, "newItem");
        return Intrinsics.areEqual(contentFilter, contentFilter2);
    }
}
