package app.injection;

import androidx.lifecycle.ViewModel;

import app.packagedownload.AlraZoDownloadUseCaseFactory;
import app.alrazo.ui.AlraZoCallbackBinder;
import com.google.common.collect.ImmutableMap;
import com.torvador.modules.downloadVideos.ui.packageVideos.AlraZoDownloadFragment;
import com.torvador.modules.downloadVideos.ui.packageVideos.viewModel.AlraZoDownloadViewModel;
import videodownload.AlraZoDownloadViewModelFactory;
import app.di.AppComponent;

import java.util.Map;

/**
 * Assembles the injector for AlraZoDownloadFragment; unlike the ebook components, its
 * builder takes no ApiModule.
 */
public final class AlraZoDownloadComponent {
  /**
   * Creates a new builder to configure and build a {@link AlraZoDownloadInjector} instance.
   * This is guaranteed to always create a new instance.
   */
  public static AlraZoDownloadComponentBuilder builder() {
    return new AlraZoDownloadComponentBuilder();
  }

  public static final class AlraZoDownloadComponentImpl implements AlraZoDownloadInjector {
    public final AlraZoDownloadComponentImpl self = this;

    public javax.inject.Provider<AlraZoDownloadViewModel> viewModelProvider;

    public AlraZoDownloadComponentImpl(AppComponent appComponentParam) {

      initialize(appComponentParam);
    }

    public final void initialize(final AppComponent appComponentParam) {
      // The view model is wired from AlraZoDownloadUseCaseFactory.getInstance() alone and
      // takes nothing from appComponentParam.
      this.viewModelProvider = AlraZoDownloadViewModelFactory.create(AlraZoDownloadUseCaseFactory.getInstance());
    }

    @Override
    public void inject(AlraZoDownloadFragment frag) {
      injectFragment(frag);
    }

    public final AlraZoDownloadFragment injectFragment(AlraZoDownloadFragment instance) {
      // Binds the view model factory to the fragment through AlraZoCallbackBinder.
      AlraZoCallbackBinder.setFragmentCallback(instance, viewModelFactory());
      return instance;
    }

    public final Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelMap(
        ) {
      // Exactly one entry, keyed by AlraZoDownloadViewModel.class; the raw cast lets the
      // typed field stand in as a ViewModel value.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(AlraZoDownloadViewModel.class, (javax.inject.Provider) viewModelProvider);
    }

    public final CouponSummaryBinding viewModelFactory() {
      // Each call builds a fresh map and CouponSummaryBinding.
      return new CouponSummaryBinding(viewModelMap());
    }
  }

  public static final class AlraZoDownloadComponentBuilder {
    public AppComponent appComponent;

    public AlraZoDownloadComponentBuilder() {
    }

    public AlraZoDownloadComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Returns a new {@link AlraZoDownloadInjector} built from the components and modules that
     * have been set.
     */
    public AlraZoDownloadInjector build() {
      // appComponent is the only input and has no default; it is checked before building.
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AlraZoDownloadComponentImpl(appComponent);
    }
  }
}
