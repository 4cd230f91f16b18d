/*
 * Builds the object graph behind PDFViewActivity and gives the activity a view model factory. The
 * builder supplies a default ApiModule when none is set and requires an AppComponent. The impl's
 * initialize wires providers in dependency order: the environment manager and interceptors, then
 * the OkHttp client, Retrofit and the API interface, then the PDF use case and the my-content data
 * sources, repository and use case, and last the PdfViewModel provider. The two databases come
 * from the AppComponent through the nested provider classes. On each inject call, PdfStateBinder
 * receives a CouponSummaryBinding over a one-entry map to that view model provider.
 */
package app.injection;

import androidx.lifecycle.ViewModel;

import app.di.AppComponent;
import app.di.factory.ApiModule;
import app.di.factory.ApiResponseTimeInterceptor;
import app.di.factory.AuthServiceFactory;
import app.di.factory.EnvironmentManagerFactory;
import app.di.factory.ResponseTimeInterceptorFactory;
import app.di.factory.ReviewApiFactory;
import app.di.factory.InterceptorFactory;
import app.di.factory.OkHttpClientFactory;
import app.di.factory.TordaZaTrackerFactory;
import app.logging.TordaZaTracker;
import app.pdf.PdfViewUseCaseFactory;
import pdf.PdfStateBinder;
import app.batch.BatchEntityMapperFactory;
import app.batch.BatchPackageMapperFactory;
import app.batch.BatchRepositoryFactory;
import app.mapping.data.BookmarkProgressMapperProvider;
import app.mapping.data.ContentItemDetailMapperProvider;
import app.mapping.data.ContentItemMapperProvider;
import mapper.LiveClassMapperProvider;
import app.mapping.data.RecentlyViewedMapperProvider;
import app.mapping.data.RecentlyViewedProgressMapperProvider;
import app.mapping.data.RecentlyViewedTitleMapperProvider;
import app.mapping.data.ScheduleMapperProvider;
import com.google.common.collect.ImmutableMap;
import com.torvador.db.ContentDatabase;
import com.torvador.feature.myContent.data.repoimpl.MyContentLocalDataSourceImpl;
import com.torvador.feature.myContent.data.repoimpl.MyContentRemoteDataSourceImpl;
import com.torvador.feature.myContent.data.repoimpl.MyContentRepositoryImpl;
import com.torvador.feature.myContent.domain.usecase.MyContentUseCaseImpl;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.gold.shared.io.db.GoldAddaDatabase;
import com.torvador.modules.pdf.repo.PdfViewUseCase;
import com.torvador.modules.pdf.ui.PDFViewActivity;
import com.torvador.modules.pdf.viewModel.PdfViewModel;
import com.torvador.retrofit.APIInterface;
import mycontent.data.MyContentLocalDataSourceFactory;
import mycontent.data.MyContentRemoteDataSourceFactory;
import mycontent.data.MyContentRepositoryFactory;
import pdf.factory.PdfViewModelFactory;
import mapper.PackageCacheMapperProvider;
import mapper.PackageDomainMapperProvider;
import app.mapping.data.ParentPackageMapperProvider;
import mapper.ProgressMapperProvider;
import mapper.ReviewMapperProvider;

import java.util.Map;

public final class PdfViewComponent {
  /**
   * Creates a new builder to configure and build a {@link PdfViewInjector} instance. This is
   * guaranteed to always create a new instance.
   */
  public static PdfViewComponentBuilder builder() {
    return new PdfViewComponentBuilder();
  }

  /**
   * Providers are assigned once in initialize and kept in fields, while every inject call builds a
   * fresh factory over those same providers.
   */
  public static final class PdfViewComponentImpl implements PdfViewInjector {
    public final PdfViewComponentImpl self = this;

    /**
     * Feeds both the PDF use case and the remote my-content data source.
     */
    public javax.inject.Provider<APIInterface> apiInterfaceProvider;

    public javax.inject.Provider<EnvironmentManager> environmentManagerProvider;

    public javax.inject.Provider<GoldAddaDatabase> goldAddaDatabaseProvider;

    public javax.inject.Provider<ContentDatabase> contentDatabaseProvider;

    public javax.inject.Provider<MyContentLocalDataSourceImpl> myContentLocalDataSourceProvider;

    public javax.inject.Provider<MyContentRemoteDataSourceImpl> myContentRemoteDataSourceProvider;

    public javax.inject.Provider<MyContentRepositoryImpl> myContentRepositoryProvider;

    public javax.inject.Provider<MyContentUseCaseImpl> myContentUseCaseProvider;

    public javax.inject.Provider<okhttp3.Interceptor> interceptorProvider;

    public javax.inject.Provider<ApiResponseTimeInterceptor> responseTimeInterceptorProvider;

    public javax.inject.Provider<TordaZaTracker> tordaZaTrackerProvider;

    public javax.inject.Provider<okhttp3.OkHttpClient> httpClientProvider;

    public javax.inject.Provider<retrofit2.Retrofit> authServiceClientProvider;

    public javax.inject.Provider<PdfViewUseCase> pdfViewUseCaseProvider;

    public javax.inject.Provider<PdfViewModel> pdfViewModelProvider;

    /**
     * All wiring happens in initialize, and the module is not kept as a field.
     */
    public PdfViewComponentImpl(ApiModule module, AppComponent appComponentParam) {

      initialize(module, appComponentParam);
    }

    /**
     * Each provider is passed to later factories, so it must be assigned before any line that
     * reads it. If a read were moved above its assignment, the factory would receive a null field.
     */
    public final void initialize(final ApiModule module, final AppComponent appComponentParam) {
      // The environment manager is read by both the interceptor and the Retrofit client below.
      this.environmentManagerProvider = EnvironmentManagerFactory.create(module);
      // interceptorProvider depends on environmentManagerProvider.
      this.interceptorProvider = InterceptorFactory.create(module, environmentManagerProvider);
      this.tordaZaTrackerProvider = TordaZaTrackerFactory.create(module);
      // The response-time interceptor is built on the TordaZaTracker field.
      this.responseTimeInterceptorProvider = ResponseTimeInterceptorFactory.create(tordaZaTrackerProvider);
      // httpClientProvider needs both interceptorProvider and responseTimeInterceptorProvider,
      // so both must already be set.
      this.httpClientProvider = OkHttpClientFactory.create(module, interceptorProvider, responseTimeInterceptorProvider);
      // The Retrofit client needs the HTTP client and the environment manager, both assigned
      // above.
      this.authServiceClientProvider = AuthServiceFactory.create(module, httpClientProvider, environmentManagerProvider);
      // The API interface is derived from the Retrofit client, so this must follow it.
      this.apiInterfaceProvider = ReviewApiFactory.create(module, authServiceClientProvider);
      // The PDF use case depends only on the API interface.
      this.pdfViewUseCaseProvider = PdfViewUseCaseFactory.create(apiInterfaceProvider);
      this.myContentRemoteDataSourceProvider = MyContentRemoteDataSourceFactory.create(apiInterfaceProvider, RecentlyViewedMapperProvider.getInstance(), ScheduleMapperProvider.getInstance());
      // appComponentParam is used only by these two database providers, which query it on each
      // get.
      this.goldAddaDatabaseProvider = new GoldAddaDatabaseProvider(appComponentParam);
      this.contentDatabaseProvider = new ContentDatabaseProvider(appComponentParam);
      // mapper.ScheduleMapperProvider is a different class from the ScheduleMapperProvider
      // imported from app.mapping.data, so the package prefix must stay.
      this.myContentLocalDataSourceProvider = MyContentLocalDataSourceFactory.create(goldAddaDatabaseProvider, contentDatabaseProvider, mapper.ScheduleMapperProvider.getInstance(), ProgressMapperProvider.getInstance(), ReviewMapperProvider.getInstance(), BatchPackageMapperFactory.create());
      // The raw casts drop the Impl type argument from the two data-source providers so they fit
      // the factory's parameters. All nineteen arguments are positional, and both
      // ScheduleMapperProvider classes appear, so order must match the factory exactly.
      this.myContentRepositoryProvider = MyContentRepositoryFactory.create((javax.inject.Provider) myContentRemoteDataSourceProvider, (javax.inject.Provider) myContentLocalDataSourceProvider, contentDatabaseProvider, ReviewMapperProvider.getInstance(), ParentPackageMapperProvider.getInstance(), LiveClassMapperProvider.getInstance(), ContentItemDetailMapperProvider.getInstance(), PackageDomainMapperProvider.getInstance(), PackageCacheMapperProvider.getInstance(), ScheduleMapperProvider.getInstance(), ContentItemMapperProvider.getInstance(), mapper.ScheduleMapperProvider.getInstance(), RecentlyViewedProgressMapperProvider.getInstance(), RecentlyViewedTitleMapperProvider.getInstance(), BookmarkProgressMapperProvider.getInstance(), ProgressMapperProvider.getInstance(), BatchPackageMapperFactory.create(), BatchRepositoryFactory.create(), BatchEntityMapperFactory.create());
      // This is a lambda instead of a factory: each get builds a new MyContentUseCaseImpl from the
      // repository provider's current value, so nothing is cached here.
      this.myContentUseCaseProvider = () -> new MyContentUseCaseImpl(myContentRepositoryProvider.get());
      // Combines the PDF use case with the my-content use case provider, cast raw. This is the
      // only provider exposed through viewModelMap.
      this.pdfViewModelProvider = PdfViewModelFactory.create(pdfViewUseCaseProvider, (javax.inject.Provider) myContentUseCaseProvider);
    }

    @Override
    public void inject(PDFViewActivity activity) {
      injectActivity(activity);
    }

    /**
     * Returns the same activity it was given after binding.
     */
    public final PDFViewActivity injectActivity(PDFViewActivity instance) {
      // A new CouponSummaryBinding is created on every call, always over the providers set in
      // initialize.
      PdfStateBinder.bindState(instance, viewModelFactory());
      return instance;
    }

    public final Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelMap(
        ) {
      // Maps PdfViewModel.class to pdfViewModelProvider. ImmutableMap.of rejects null values, so
      // this works only after initialize has run, which the constructor guarantees.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(PdfViewModel.class, (javax.inject.Provider) pdfViewModelProvider);
    }

    public final CouponSummaryBinding viewModelFactory() {
      return new CouponSummaryBinding(viewModelMap());
    }

    /**
     * Asks the AppComponent for the database on every get instead of holding one.
     */
    public static final class GoldAddaDatabaseProvider implements javax.inject.Provider<GoldAddaDatabase> {
      public final AppComponent appComponent;

      public GoldAddaDatabaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GoldAddaDatabase get() {
        // A null database from the AppComponent fails here through checkNotNullFromComponent.
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getGoldAddaDatabase());
      }
    }

    /**
     * Follows the same pattern as GoldAddaDatabaseProvider, but for the ContentDatabase.
     */
    public static final class ContentDatabaseProvider implements javax.inject.Provider<ContentDatabase> {
      public final AppComponent appComponent;

      public ContentDatabaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ContentDatabase get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContentDatabase());
      }
    }
  }

  /**
   * The module is a public field with no setter, and if it is left null, build creates a default
   * ApiModule.
   */
  public static final class PdfViewComponentBuilder {
    public ApiModule module;

    public AppComponent appComponent;

    public PdfViewComponentBuilder() {
    }

    public PdfViewComponentBuilder appComponent(AppComponent appComponent) {
      // A null AppComponent fails here at once, not later at build.
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Returns a new {@link PdfViewInjector} built from the components and modules that have been
     * set.
     */
    public PdfViewInjector build() {
      // The default ApiModule is stored back into the builder, so later build calls on this
      // builder reuse it.
      if (module == null) {
        this.module = new ApiModule();
      }
      // Throws IllegalStateException if appComponent was never set.
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PdfViewComponentImpl(module, appComponent);
    }
  }
}
