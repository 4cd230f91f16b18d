/*
 * Mutable holder for the position of a measure pass: the current index, a packed scroll offset,
 * and a list of measured items that callers fill through getMeasuredItems. Each setter overwrites
 * its field directly, with no validation.
 */
package compose.lazy;

import androidx.compose.ui.unit.IntOffsetKt;

import java.util.ArrayList;
import java.util.List;

public final class LazyListMeasureState {
   public int index;
   /**
    * Holds a packed IntOffset as a long, so it is not a plain pixel count.
    */
   public long scrollOffset;
   public final List<LazyMeasuredListItem> measuredItems;

   /**
    * scrollOffset starts at IntOffset.Zero, and the item list starts empty.
    */
   public LazyListMeasureState(int index) {
      super();
      this.index = index;
      this.scrollOffset = IntOffsetKt.IntOffset(0, 0);
      this.measuredItems = new ArrayList<>();
   }

   public final long getScrollOffset() {
      return this.scrollOffset;
   }

   public final List<LazyMeasuredListItem> getMeasuredItems() {
      return this.measuredItems;
   }

   public final void setIndex(int index) {
      this.index = index;
   }

   public final void setScrollOffset(long scrollOffset) {
      this.scrollOffset = scrollOffset;
   }
}
