package compose.lazy;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Stand-in for the beyond-bounds layout modifier of an older Compose lazy list (Compose 1.7 keeps
 * its own internal). A plain modifier element that holds what beyondBoundsLayout hands it; it lays
 * out no item beyond the visible ones.
 */
public final class BeyondBoundsLayoutModifier implements Modifier.Element {
    public final LazyListState state;
    public final LazyIntervalList beyondBoundsInfo;
    public final boolean reverseLayout;
    public final LayoutDirection layoutDirection;

    public BeyondBoundsLayoutModifier(LazyListState state, LazyIntervalList beyondBoundsInfo, boolean reverseLayout, LayoutDirection layoutDirection) {
        this.state = state;
        this.beyondBoundsInfo = beyondBoundsInfo;
        this.reverseLayout = reverseLayout;
        this.layoutDirection = layoutDirection;
    }
}
