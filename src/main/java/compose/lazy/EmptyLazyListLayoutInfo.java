/*
 * Shared singleton layout info for a list with nothing laid out: it reports no visible items, and
 * both viewport offsets are zero. Every constant is set in the static block, and the interface
 * methods only read them.
 */
package compose.lazy;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.ui.unit.IntSizeKt;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class EmptyLazyListLayoutInfo implements LazyListLayoutInfo {
   public static final int defaultHeaderCount;
   public static final int defaultCount;
   public static final Orientation defaultOrientation;
   public static final long defaultSpacing;
   public static final List<LazyListItemInfo> emptyItems;
   public static final EmptyLazyListLayoutInfo INSTANCE;

   @Override
   public int getViewportStartOffset() {
      // The start offset is read from defaultHeaderCount, which the static block sets to 0, the
      // same value as defaultCount.
      return defaultHeaderCount;
   }

   @Override
   public List<LazyListItemInfo> getVisibleItemsInfo() {
      return emptyItems;
   }

   @Override
   public int getViewportEndOffset() {
      return defaultCount;
   }

   static {
      defaultCount = 0;
      defaultHeaderCount = 0;
      INSTANCE = new EmptyLazyListLayoutInfo();
      emptyItems = CollectionsKt.emptyList();
      defaultSpacing = IntSizeKt.IntSize(0, 0);
      defaultOrientation = Orientation.Vertical;
   }
}
