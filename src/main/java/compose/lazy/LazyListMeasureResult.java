/*
 * Carries the outcome of one lazy list measure pass. It exposes list-specific values through
 * LazyListLayoutInfo and its own getters, and forwards the MeasureResult contract to the wrapped
 * measureResult. Every field is final and set once in the constructor. Only measureResult,
 * visibleItemsInfo and orientation are null-checked. The class adds no placement logic of its own.
 */
package compose.lazy;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.ui.layout.AlignmentLine;
import androidx.compose.ui.layout.MeasureResult;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Width, height and the MeasureResult calls come from the wrapped measureResult, not from crossAxisSize
 * or the item fields.
 */
public final class LazyListMeasureResult implements LazyListLayoutInfo, MeasureResult {
   public final int firstVisibleItemIndex;
   public final boolean vertical;
   public final Orientation orientation;
   public final boolean reverseLayout;
   /**
    * Can be null; the constructor stores it without a check.
    */
   public final LazyMeasuredItem measuredItem;
   public final MeasureResult measureResult;
   public final float spacing;
   public final List<LazyListItemInfo> visibleItems;
   /**
    * totalItemsCount, vertical, orientation and crossAxisSize have no getters here and are reached
    * only as public fields.
    */
   public final int totalItemsCount;
   public final int viewportEndOffset;
   public final int viewportStartOffset;
   public final int crossAxisSize;

   @Override
   public Map<AlignmentLine, Integer> getAlignmentLines() {
      return this.measureResult.getAlignmentLines();
   }

   public final LazyMeasuredItem getMeasuredItem() {
      return this.measuredItem;
   }

   public final int getFirstVisibleItemIndex() {
      return this.firstVisibleItemIndex;
   }

   public final boolean isReversed() {
      return this.reverseLayout;
   }

   public final float getSpacing() {
      return this.spacing;
   }

   @Override
   public List<LazyListItemInfo> getVisibleItemsInfo() {
      return this.visibleItems;
   }

   @Override
   public int getViewportStartOffset() {
      return this.viewportStartOffset;
   }

   @Override
   public int getViewportEndOffset() {
      return this.viewportEndOffset;
   }

   @Override
   public int getHeight() {
      return this.measureResult.getHeight();
   }

   @Override
   public int getWidth() {
      return this.measureResult.getWidth();
   }

   @Override
   public void placeChildren() {
      // Runs whatever placement the wrapped result holds; nothing here offsets or reorders
      // children.
      this.measureResult.placeChildren();
   }

   /**
    * The parameter order differs from the field order: viewportEndOffset comes before
    * viewportStartOffset, so positional callers must pass the end offset first.
    */
   public LazyListMeasureResult(LazyMeasuredItem measuredItem, int firstVisibleItemIndex, boolean reverseLayout, float spacing, MeasureResult measureResult, List<? extends LazyListItemInfo> visibleItemsInfo, int totalItemsCount, int viewportEndOffset, int viewportStartOffset, boolean vertical, Orientation orientation, int crossAxisSize) {
      super();
      Intrinsics.checkNotNullParameter(measureResult, "measureResult");
      Intrinsics.checkNotNullParameter(visibleItemsInfo, "visibleItemsInfo");
      Intrinsics.checkNotNullParameter(orientation, "orientation");
      this.measuredItem = measuredItem;
      this.firstVisibleItemIndex = firstVisibleItemIndex;
      this.reverseLayout = reverseLayout;
      this.spacing = spacing;
      // The cast stores the caller's list itself, not a copy, so later changes by the caller show
      // through getVisibleItemsInfo.
      this.visibleItems = (List<LazyListItemInfo>) visibleItemsInfo;
      this.totalItemsCount = totalItemsCount;
      this.viewportEndOffset = viewportEndOffset;
      this.viewportStartOffset = viewportStartOffset;
      this.vertical = vertical;
      this.orientation = orientation;
      this.crossAxisSize = crossAxisSize;
      this.measureResult = measureResult;
   }
}
