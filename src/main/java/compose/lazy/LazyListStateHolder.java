/*
 * Extends the Compose lazy layout item provider with access to a shared size state and to the list
 * of header indexes.
 */
package compose.lazy;

import java.util.List;

public interface LazyListStateHolder extends androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider {
   MutableSizeState getSizeState();

   List<Integer> getHeaderIndexes();
}
