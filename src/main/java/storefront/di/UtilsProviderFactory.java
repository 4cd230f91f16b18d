package storefront.di;

import com.torvador.utils.TestFeedbackScheduler;

public final class UtilsProviderFactory implements e20.a_2 {
   public final StorefrontModule module;

   public UtilsProviderFactory(StorefrontModule module) {
      super();
      this.module = module;
   }

   public static UtilsProviderFactory create(StorefrontModule module) {
      return new UtilsProviderFactory(module);
   }

   public static TestFeedbackScheduler provideUtils(StorefrontModule module) {
      return s00.b_2.f(module.provideUtils());
   }

   @Override
   public TestFeedbackScheduler get() {
      return provideUtils(this.module);
   }
}
