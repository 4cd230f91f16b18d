package compose.lazy;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bundles three per-index callbacks for a lazy list item. One returns a key and one returns a
 * content type. The third is a content function that takes the LazyPaddingModifier scope, the
 * index, the Composer and change flags. The class only stores and exposes the callbacks and never
 * invokes them.
 */
public final class LazyItemContent {
   /**
    * Can be null, because the constructor does not check it, so readers of getKeyProvider must
    * handle a missing key function.
    */
   public final Function1<Integer, Object> keyProvider;
   public final Function1<Integer, Object> typeProvider;
   public final Function4<LazyPaddingModifier, Integer, Composer, Integer, Unit> itemContent;

   /**
    * Only type and item are passed to Intrinsics.checkNotNullParameter, and keyProvider is stored as given. The casts
    * reuse the same function objects.
    */
   public LazyItemContent(Function1<? super Integer, ? extends Object> keyProvider, Function1<? super Integer, ? extends Object> type, Function4<? super LazyPaddingModifier, ? super Integer, ? super Composer, ? super Integer, Unit> item) {
      super();
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(item, "item");
      this.keyProvider = (Function1<Integer, Object>) keyProvider;
      this.typeProvider = (Function1<Integer, Object>) type;
      this.itemContent = (Function4<LazyPaddingModifier, Integer, Composer, Integer, Unit>) item;
   }

   public final Function4<LazyPaddingModifier, Integer, Composer, Integer, Unit> getItemContent() {
      return this.itemContent;
   }

   public final Function1<Integer, Object> getKeyProvider() {
      return this.keyProvider;
   }

   public final Function1<Integer, Object> getTypeProvider() {
      return this.typeProvider;
   }
}
