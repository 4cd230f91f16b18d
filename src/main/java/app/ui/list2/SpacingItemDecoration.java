package app.ui.list2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvador.utils.Utils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Horizontal spacing. The outer edges get edgeSpacing, and each side of an inner gap gets
 * itemSpacing, so neighbours sit 2 × itemSpacing apart. With the defaults that is 16dp at the ends
 * and 12dp between items.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int edgeSpacing;
    public final int itemSpacing;

    public SpacingItemDecoration(int edgeSpacing, int itemSpacing) {
        this.edgeSpacing = edgeSpacing;
        this.itemSpacing = itemSpacing;
    }

    // Secondary constructor applying default values for the arguments flagged in mask
    public SpacingItemDecoration(int edgeSpacing, int itemSpacing, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces edgeSpacing with 16dp and bit 2 replaces itemSpacing with 6dp. Passed
        // values are ignored when their bit is set.
        this(
                (mask & 1) != 0 ? (int) Utils.dpToPx(16f) : edgeSpacing,
                (mask & 2) != 0 ? (int) Utils.dpToPx(6f) : itemSpacing
        );
    }

    /** Both spacings at their defaults, as the Kotlin callers write it. */
    public SpacingItemDecoration() {
        this(0, 0, 3, null);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);

        // This can be RecyclerView.NO_POSITION (-1) for a view being removed. That view falls to
        // the else branch.
        int position = parent.getChildAdapterPosition(view);

        // Determine margins based on position
        if (position == 0) {
            // First item: edge spacing on the left
            outRect.left = edgeSpacing;
            outRect.right = itemSpacing;
        } else if (position == state.getItemCount() - 1) {
            // Last item: edge spacing on the right
            outRect.left = itemSpacing;
            outRect.right = edgeSpacing;
        } else {
            // Other items: default spacing
            outRect.right = outRect.left = itemSpacing;
        }
    }
}
