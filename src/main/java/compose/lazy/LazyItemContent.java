package compose.lazy;

public final class LazyItemContent {
   public final t20.l_2<Integer, Object> keyProvider;
   public final t20.l_2<Integer, Object> typeProvider;
   public final t20.r_2<LazyPaddingModifier, Integer, j0.g_2, Integer, h20.m_2> itemContent;

   /**
    * Only type and item are passed to u20.p_2.f, and keyProvider is stored as given. The casts
    * reuse the same function objects.
    */
   public LazyItemContent(t20.l_2<? super Integer, ? extends Object> keyProvider, t20.l_2<? super Integer, ? extends Object> type, t20.r_2<? super LazyPaddingModifier, ? super Integer, ? super j0.g_2, ? super Integer, h20.m_2> item) {
      super();
      u20.p_2.f(type, "type");
      u20.p_2.f(item, "item");
      this.keyProvider = (t20.l_2<Integer, Object>) keyProvider;
      this.typeProvider = (t20.l_2<Integer, Object>) type;
      this.itemContent = (t20.r_2<LazyPaddingModifier, Integer, j0.g_2, Integer, h20.m_2>) item;
   }

   public final t20.r_2<LazyPaddingModifier, Integer, j0.g_2, Integer, h20.m_2> getItemContent() {
      return this.itemContent;
   }

   public final t20.l_2<Integer, Object> getKeyProvider() {
      return this.keyProvider;
   }

   public final t20.l_2<Integer, Object> getTypeProvider() {
      return this.typeProvider;
   }
}
