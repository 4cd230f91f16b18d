package storefront.di;

import app.di.factory.MultiApiInterface;
import app.galvetor.GalveTorRepository;

/**
 * Builds the GalveTorRepository that StorefrontModule.provideRepository takes as its remote
 * source, using an api provider and the module.
 */
public final class RemoteSourceProviderFactory implements e20.a_2 {
   public final StorefrontModule module;
   public final e20.a_2<MultiApiInterface> apiProvider;

   public RemoteSourceProviderFactory(StorefrontModule module, e20.a_2<MultiApiInterface> apiProvider) {
      super();
      this.module = module;
      this.apiProvider = apiProvider;
   }

   public static RemoteSourceProviderFactory create(StorefrontModule module, e20.a_2<MultiApiInterface> apiProvider) {
      return new RemoteSourceProviderFactory(module, apiProvider);
   }

   public static GalveTorRepository provideRemoteSource(StorefrontModule module, MultiApiInterface apiInterface) {
      return s00.b_2.f(module.provideRemoteSource(apiInterface));
   }

   @Override
   public GalveTorRepository get() {
      return provideRemoteSource(this.module, this.apiProvider.get());
   }
}
