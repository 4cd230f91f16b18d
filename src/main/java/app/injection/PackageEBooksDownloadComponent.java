package app.injection;

import androidx.lifecycle.ViewModel;

import app.content.sync.EbookFileManager;
import app.di.AppComponent;
import app.di.factory.ApiModule;
import app.di.factory.FetchDownloadManagerFactory;
import app.di.factory.EbookFileManagerFactory;
import app.download.store.FetchDownloadManager;
import app.ebooks.PackageEBooksDownloadViewModelFactory;
import com.google.common.collect.ImmutableMap;
import com.torvador.modules.downloadEbooks.repo.PackageEBooksDownloadUseCase;
import com.torvador.modules.downloadEbooks.ui.packageEbooks.PackageEBooksDownloadFragment;
import com.torvador.modules.downloadEbooks.ui.packageEbooks.viewModel.PackageEBooksDownloadViewModel;
import ebooks.di.PackageEBooksDownloadUseCaseFactory;
import ebooks.ui.EBookFragmentBinder;

import java.util.Map;

/**
 * Assembles the injector that fills a PackageEBooksDownloadFragment's view model factory from an
 * ApiModule and an AppComponent.
 */
public final class PackageEBooksDownloadComponent {
  /**
   * Creates a new builder to configure and build a {@link PackageEBooksDownloadInjector} instance.
   * This is guaranteed to always create a new instance.
   */
  public static PackageEBooksDownloadComponentBuilder builder() {
    return new PackageEBooksDownloadComponentBuilder();
  }

  public static final class PackageEBooksDownloadComponentImpl implements PackageEBooksDownloadInjector {
    public final PackageEBooksDownloadComponentImpl self = this;

    public javax.inject.Provider<EbookFileManager> ebookFileManagerProvider;

    public javax.inject.Provider<FetchDownloadManager> repositoryProvider;

    public javax.inject.Provider<PackageEBooksDownloadUseCase> useCaseProvider;

    public javax.inject.Provider<PackageEBooksDownloadViewModel> viewModelProvider;

    /**
     * The module is used only during initialize and is not kept as a field.
     */
    public PackageEBooksDownloadComponentImpl(ApiModule module,
        AppComponent appComponentParam) {

      initialize(module, appComponentParam);
    }

    /**
     * Order matters: the use case needs both repositoryProvider and ebookFileManagerProvider, and the view
     * model needs useCaseProvider, so each must be set first.
     */
    public final void initialize(final ApiModule module, final AppComponent appComponentParam) {
      this.repositoryProvider = FetchDownloadManagerFactory.create(module);
      this.ebookFileManagerProvider = EbookFileManagerFactory.create(module);
      this.useCaseProvider = PackageEBooksDownloadUseCaseFactory.create(repositoryProvider, ebookFileManagerProvider);
      this.viewModelProvider = PackageEBooksDownloadViewModelFactory.create(useCaseProvider);
    }

    @Override
    public void inject(PackageEBooksDownloadFragment frag) {
      injectFragment(frag);
    }

    public final PackageEBooksDownloadFragment injectFragment(PackageEBooksDownloadFragment instance) {
      // Only the view model factory is bound here, with no file manager, unlike the plain ebooks
      // component.
      EBookFragmentBinder.setViewModel(instance, viewModelFactory());
      return instance;
    }

    public final Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelMap(
        ) {
      // Exactly one entry, keyed by PackageEBooksDownloadViewModel.class; the raw cast lets the
      // typed field stand in as a ViewModel value.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(PackageEBooksDownloadViewModel.class, (javax.inject.Provider) viewModelProvider);
    }

    public final CouponSummaryBinding viewModelFactory() {
      // Each call builds a fresh map and CouponSummaryBinding.
      return new CouponSummaryBinding(viewModelMap());
    }
  }

  public static final class PackageEBooksDownloadComponentBuilder {
    public ApiModule module;

    public AppComponent appComponent;

    public PackageEBooksDownloadComponentBuilder() {
    }

    public PackageEBooksDownloadComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Returns a new {@link PackageEBooksDownloadInjector} built from the components and modules that
     * have been set.
     */
    public PackageEBooksDownloadInjector build() {
      // A null module falls back to a fresh ApiModule, so only appComponent must be supplied.
      if (module == null) {
        this.module = new ApiModule();
      }
      // appComponent has no default and goes through this check before building.
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PackageEBooksDownloadComponentImpl(module, appComponent);
    }
  }
}
