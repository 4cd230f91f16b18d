/*
 * Turns a MultiApiInterface from its provider into a GalveTorRepository through
 * StorefrontModule.provideRemoteSource, which makes a new repository on each call. get() asks the
 * api provider again every time, and checkNotNullFromProvides fails at once if the module returns
 * null. The static create and provideRemoteSource helpers let generated code build the factory or
 * call the module without an instance.
 */
package storefront.di;

import app.di.factory.MultiApiInterface;
import app.galvetor.GalveTorRepository;

/**
 * Builds the GalveTorRepository that StorefrontModule.provideRepository takes as its remote
 * source, using an api provider and the module.
 */
public final class RemoteSourceProviderFactory implements javax.inject.Provider {
   public final StorefrontModule module;
   public final javax.inject.Provider<MultiApiInterface> apiProvider;

   public RemoteSourceProviderFactory(StorefrontModule module, javax.inject.Provider<MultiApiInterface> apiProvider) {
      super();
      this.module = module;
      this.apiProvider = apiProvider;
   }

   public static RemoteSourceProviderFactory create(StorefrontModule module, javax.inject.Provider<MultiApiInterface> apiProvider) {
      return new RemoteSourceProviderFactory(module, apiProvider);
   }

   public static GalveTorRepository provideRemoteSource(StorefrontModule module, MultiApiInterface apiInterface) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRemoteSource(apiInterface));
   }

   @Override
   public GalveTorRepository get() {
      return provideRemoteSource(this.module, this.apiProvider.get());
   }
}
