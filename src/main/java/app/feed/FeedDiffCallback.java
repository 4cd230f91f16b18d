/*
 * Tells DiffUtil how to compare navigation rows: identity by icon resource id, contents by full
 * equality.
 */
package app.feed;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import navigation.NavigationRow;

public final class FeedDiffCallback extends DiffUtil.ItemCallback<NavigationRow> {
    @Override
    public boolean areItemsTheSame(NavigationRow navigationRow, NavigationRow navigationRow2) {
        Intrinsics.checkNotNullParameter(navigationRow, "oldItem");
        Intrinsics.checkNotNullParameter(navigationRow2, "newItem");
        // Rows sharing an icon resource id count as the same item, so two rows with one icon
        // cannot be told apart.
        if (navigationRow.getIconResId() == navigationRow2.getIconResId()) {
            return true;
        }
        return false;
    }

    @Override
    @SuppressLint({"DiffUtilEquals"})
    public boolean areContentsTheSame(NavigationRow navigationRow, NavigationRow navigationRow2) {
        Intrinsics.checkNotNullParameter(navigationRow, "oldItem");
        Intrinsics.checkNotNullParameter(navigationRow2, "newItem");
        // Compares through NavigationRow's equals; same item but unequal contents is reported as a
        // change.
        return Intrinsics.areEqual(navigationRow2, navigationRow);
    }
}
