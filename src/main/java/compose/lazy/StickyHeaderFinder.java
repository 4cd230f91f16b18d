/*
 * Chooses and places the sticky header of a lazy list. It scans headerIndexes for the last header
 * at or before the first visible item and for the header after it, then looks both up among the
 * visible items to get their offsets. The header offset is clamped to be no less than
 * -scrollOffset, and no more than the next header's offset minus the header size, so the next
 * header pushes it out. The positioned header replaces its own entry, or is inserted at index 0 if
 * it was scrolled off.
 */
package compose.lazy;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StickyHeaderFinder {
   /**
    * Positions the current header and writes it into composedVisibleItems. Returns null, leaving
    * the list untouched, when no header lies at or before firstVisibleIndex.
    */
   public static final LazyMeasuredItemInfo findStickyHeader(List<LazyMeasuredItemInfo> composedVisibleItems, LazyMeasuredItemProvider itemProvider, List<Integer> headerIndexes, int scrollOffset, int startOffset, int endOffset) {
      Intrinsics.checkNotNullParameter(composedVisibleItems, "composedVisibleItems");
      Intrinsics.checkNotNullParameter(itemProvider, "itemProvider");
      Intrinsics.checkNotNullParameter(headerIndexes, "headerIndexes");
      // composedVisibleItems must be non-empty, because first() throws on an empty list.
      int firstVisibleIndex = CollectionsKt.first(composedVisibleItems).getIndex();
      int stickingItemIndex = -1;
      int nextStickyIndex = -1;
      int headerPosition = 0;

      // Last header at or before the first visible item, and the header following it
      for (int headerCount = headerIndexes.size(); headerPosition < headerCount; ++headerPosition) {
         int headerIndex = headerIndexes.get(headerPosition);
         // headerIndexes must be ascending, because the scan stops at the first header past
         // firstVisibleIndex.
         if (headerIndex > firstVisibleIndex) {
            break;
         }

         stickingItemIndex = headerIndexes.get(headerPosition);
         int nextPosition = headerPosition + 1;
         int nextIndex;
         // nextIndex becomes -1 when the current header is the last one, marking that no header
         // follows it.
         if (0 <= nextPosition && nextPosition <= CollectionsKt.getLastIndex(headerIndexes)) {
            nextIndex = headerIndexes.get(nextPosition);
         } else {
            nextIndex = -1;
         }

         nextStickyIndex = nextIndex;
      }

      // MIN_VALUE marks a header that was not found among the visible items.
      int stickingItemOffset = Integer.MIN_VALUE;
      int nextStickyOffset = Integer.MIN_VALUE;
      int stickingItemPosition = -1;
      int itemCount = composedVisibleItems.size();

      for (int index = 0; index < itemCount; index++) {
         LazyMeasuredItemInfo it = composedVisibleItems.get(index);
         if (it.getIndex() == stickingItemIndex) {
            stickingItemOffset = it.getOffset();
            stickingItemPosition = index;
         } else if (it.getIndex() == nextStickyIndex) {
            nextStickyOffset = it.getOffset();
         }
      }

      if (stickingItemIndex == -1) {
         return null;
      } else {
         // The header is measured again through the provider, even when it is already among the
         // visible items.
         LazyMeasuredItem stickingItemLazyMeasuredItem = itemProvider.getMeasuredItem(DataIndex.checkValue(stickingItemIndex));
         int maxStickyOffset;
         // Worked example: scrollOffset 20, header at offset -20, next header at offset 10, header
         // size 50. max(-20, -20) = -20, then min(-20, 10 - 50) = -40, so the header is pushed 20
         // px up.
         if (stickingItemOffset != Integer.MIN_VALUE) {
            maxStickyOffset = Math.max(-scrollOffset, stickingItemOffset);
         } else {
            maxStickyOffset = -scrollOffset;
         }

         int stickyOffset = maxStickyOffset;
         if (nextStickyOffset != Integer.MIN_VALUE) {
            stickyOffset = Math.min(maxStickyOffset, nextStickyOffset - stickingItemLazyMeasuredItem.getSize());
         }

         LazyMeasuredItemInfo stickingItemLazyMeasuredItemInfo = stickingItemLazyMeasuredItem.position(stickyOffset, startOffset, endOffset);
         if (stickingItemPosition != -1) {
            composedVisibleItems.set(stickingItemPosition, stickingItemLazyMeasuredItemInfo);
         } else {
            // The header is inserted at the front when the header itself was not among the visible
            // items.
            composedVisibleItems.add(0, stickingItemLazyMeasuredItemInfo);
         }

         return stickingItemLazyMeasuredItemInfo;
      }
   }
}
