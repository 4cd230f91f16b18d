/*
 * Pairs a fixed id and display name with an observable selected flag, so that a list of choices
 * can be bound to checkable views. The search-tag, filter and sort constructors copy the id and
 * display name from their source and pass mask 4. Each item built from one of them therefore
 * starts with its own new ObservableBoolean, which is false. Only the flag object can be replaced
 * after construction.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import com.torvador.modules.search.content.db.content.SearchTags;
import com.torvador.modules.search.content.db.filter.FilterMap;
import com.torvador.modules.search.content.db.filter.SortMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SelectableItem {
   public final long id;
   @NonNull
   public final String name;
   @NonNull
   public ObservableBoolean isSelected;

   @NonNull
   public final ObservableBoolean getIsSelected() {
      return this.isSelected;
   }

   /**
    * Callbacks registered on the previous flag object stay on it and are not moved to the new one.
    */
   public final void setIsSelected(@NonNull ObservableBoolean isSelected) {
      Intrinsics.checkNotNullParameter(isSelected, "<set-?>");
      this.isSelected = isSelected;
   }

   public SelectableItem(long id,
         @NonNull String name, @NonNull ObservableBoolean isSelected) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(isSelected, "isSelected");
      this.id = id;
      this.name = name;
      this.isSelected = isSelected;
   }

   // Bit 4 of mask replaces isSelected with a new unselected state.
   public SelectableItem(
         long id, String name, ObservableBoolean  isSelected, int  mask,  DefaultConstructorMarker marker) {
      // The entry constructors pass a null isSelected, and it is discarded here because bit 4 is
      // set; otherwise the main constructor's null check would throw.
      this(id, name, (mask & 4) != 0 ? new ObservableBoolean() : isSelected);
   }

   public SelectableItem(@NonNull SearchTags searchTags) {
      // Each item gets a separate flag object, so selecting one item never changes another.
      this(searchTags.getId(), searchTags.getDisplayName(), null, 4,null);
   }
   public SelectableItem(@NonNull FilterMap filterMap) {
      this(filterMap.getId(), filterMap.getDisplayName(), null, 4,null);
   }
   public SelectableItem(@NonNull SortMap sortMap) {
      this(sortMap.getId(), sortMap.getDisplayName(), null, 4,null);
   }

   public  final long getId() {
      return this.id;
   }

   @NonNull
   public final String getName() {
      return this.name;
   }



}
