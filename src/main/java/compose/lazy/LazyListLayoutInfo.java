/*
 * Read-only view of a list layout: the infos of the visible items and the viewport's start and end
 * offsets.
 */
package compose.lazy;

import androidx.compose.foundation.lazy.LazyListItemInfo;

import java.util.List;

public interface LazyListLayoutInfo {
   List<LazyListItemInfo> getVisibleItemsInfo();

   int getViewportStartOffset();

   int getViewportEndOffset();
}
