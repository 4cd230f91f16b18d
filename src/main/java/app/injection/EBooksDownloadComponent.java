package app.injection;

import androidx.lifecycle.ViewModel;

import app.content.sync.EbookFileManager;
import app.di.AppComponent;
import app.di.factory.ApiModule;
import app.di.factory.EbookFileManagerFactory;
import app.ebook.binding.EBooksDownloadBinder;
import app.ebooks.factory.EBooksDownloadViewModelFactory;
import com.google.common.collect.ImmutableMap;
import com.torvador.modules.downloadEbooks.repo.EBooksDownloadUseCase;
import com.torvador.modules.downloadEbooks.ui.ebooks.EBooksDownloadFragment;
import com.torvador.modules.downloadEbooks.ui.ebooks.viewModel.EBooksDownloadViewModel;
import ebooks.di.EBooksDownloadUseCaseFactory;

import java.util.Map;

/**
 * Assembles the injector that fills an EBooksDownloadFragment's fields from an ApiModule and an
 * AppComponent.
 */
public final class EBooksDownloadComponent {
  /**
   * Creates a new builder to configure and build a {@link EBooksDownloadInjector} instance. This is
   * guaranteed to always create a new instance.
   */
  public static EBooksDownloadComponentBuilder builder() {
    return new EBooksDownloadComponentBuilder();
  }

  public static final class EBooksDownloadComponentImpl implements EBooksDownloadInjector {
    public final EBooksDownloadComponentImpl self = this;

    public javax.inject.Provider<EbookFileManager> ebookFileManagerProvider;

    public javax.inject.Provider<EBooksDownloadUseCase> useCaseProvider;

    public javax.inject.Provider<EBooksDownloadViewModel> viewModelProvider;

    public final ApiModule module;

    public EBooksDownloadComponentImpl(ApiModule module, AppComponent appComponentParam) {
      this.module = module;
      initialize(module, appComponentParam);
    }

    /**
     * Order matters: the use case is built from ebookFileManagerProvider and the view model from
     * useCaseProvider, so each must already be set.
     */
    public final void initialize(final ApiModule module, final AppComponent appComponentParam) {
      this.ebookFileManagerProvider = EbookFileManagerFactory.create(module);
      this.useCaseProvider = EBooksDownloadUseCaseFactory.create(ebookFileManagerProvider);
      this.viewModelProvider = EBooksDownloadViewModelFactory.create(useCaseProvider);
    }

    @Override
    public void inject(EBooksDownloadFragment frag) {
      injectFragment(frag);
    }

    public final EBooksDownloadFragment injectFragment(EBooksDownloadFragment instance) {
      // The file manager comes from the same module as ebookFileManagerProvider, but through a separate
      // proxyEbookFileManager call.
      EBooksDownloadBinder.bindEbookFileManager(instance, EbookFileManagerFactory.proxyEbookFileManager(module));
      EBooksDownloadBinder.bindObserver(instance, viewModelFactory());
      return instance;
    }

    public final Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelMap(
        ) {
      // Exactly one entry, keyed by EBooksDownloadViewModel.class; the raw cast lets the typed
      // field stand in as a ViewModel value.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(EBooksDownloadViewModel.class, (javax.inject.Provider) viewModelProvider);
    }

    /**
     * A new CouponSummaryBinding and map are built on every injection.
     */
    public final CouponSummaryBinding viewModelFactory() {
      return new CouponSummaryBinding(viewModelMap());
    }
  }

  public static final class EBooksDownloadComponentBuilder {
    public ApiModule module;

    public AppComponent appComponent;

    public EBooksDownloadComponentBuilder() {
    }

    public EBooksDownloadComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Returns a new {@link EBooksDownloadInjector} built from the components and modules that have
     * been set.
     */
    public EBooksDownloadInjector build() {
      // A null module falls back to a fresh ApiModule, so callers only have to supply
      // appComponent.
      if (module == null) {
        this.module = new ApiModule();
      }
      // appComponent has no default and goes through this check before the component is built.
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new EBooksDownloadComponentImpl(module, appComponent);
    }
  }
}
