/*
 * Supplies the TestFeedbackScheduler that StorefrontModule.provideUtils returns on each get(),
 * rejecting null through checkNotNullFromProvides. The create and static provideUtils helpers let
 * generated code use it without an instance.
 */
package storefront.di;

import com.torvador.utils.TestFeedbackScheduler;

public final class UtilsProviderFactory implements javax.inject.Provider {
   public final StorefrontModule module;

   public UtilsProviderFactory(StorefrontModule module) {
      super();
      this.module = module;
   }

   public static UtilsProviderFactory create(StorefrontModule module) {
      return new UtilsProviderFactory(module);
   }

   public static TestFeedbackScheduler provideUtils(StorefrontModule module) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUtils());
   }

   @Override
   public TestFeedbackScheduler get() {
      return provideUtils(this.module);
   }
}
