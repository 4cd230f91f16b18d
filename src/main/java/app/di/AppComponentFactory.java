/*
 * Builds and holds the app's dependency graph by hand. A builder collects modules;
 * AppComponentImpl wires interceptors, OkHttp and Retrofit clients, API interfaces, two databases
 * and many use cases; StatusModule adds a smaller graph for DetailTestAnalysisActivity. In
 * initialize, each Retrofit client provider feeds one APIInterface provider, and all twenty APIs
 * feed a single cached MultiApiInterface, while the two databases are cached the same way. Apart
 * from those three cached providers, the inject paths do not read initialize's providers: they
 * call helper methods that ask the factories for an interceptor, client, Retrofit and API on every
 * call. Callers go through builder(), set the required modules, then call build() before injecting
 * anything.
 */
package app.di;

import mycontent.data.MyContentLocalDataSourceFactory;
import mycontent.data.MyContentRemoteDataSourceFactory;
import mycontent.data.MyContentRepositoryFactory;
import app.batch.BatchEntityMapperFactory;
import app.batch.BatchPackageMapperFactory;
import app.batch.BatchRepositoryFactory;
import app.mapping.data.BookmarkProgressMapperProvider;
import app.mapping.data.ContentItemDetailMapperProvider;
import app.mapping.data.ContentItemMapperProvider;
import app.mapping.data.ParentPackageMapperProvider;
import app.mapping.data.RecentlyViewedMapperProvider;
import app.mapping.data.RecentlyViewedProgressMapperProvider;
import app.mapping.data.RecentlyViewedTitleMapperProvider;
import mapper.LiveClassMapperProvider;
import mapper.PackageCacheMapperProvider;
import mapper.PackageDomainMapperProvider;
import mapper.ProgressMapperProvider;
import mapper.ReviewMapperProvider;
import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.comment.CommentFragment;
import app.comment.ReplyFragment;
import app.comment.TimeLineFragment;
import app.exam.ExamDataHelper;
import app.quiz.QuizInfoDialog;
import app.quiz.TestAnalysisCard;
import app.signout.ApplicationLogoutTask;
import app.store.FilterViewModel;
import app.store.StoreHomeViewModel;
import com.torvador.modules.storefront.ui.StorefrontQuizFragment;
import com.torvador.modules.storefront.ui.SubjectFragmentBinder;
import store.address.StoreVideoCourseFragment;
import app.injection.ApplicationModule;
import app.injection.ContextProvider;

import app.batch.BatchPackageUIMapper;
import app.batch.BatchUseCase;

import app.bookmark.sync.BookMarkSyncHelperInjector;

import coin.CoinHistoryActivityInjector;

import coins.CoinsStore;

import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;
import com.torvador.feature.myContent.data.repoimpl.MyContentLocalDataSourceImpl;
import com.torvador.feature.myContent.data.repoimpl.MyContentRemoteDataSourceImpl;
import com.torvador.feature.myContent.data.repoimpl.MyContentRepositoryImpl;
import com.torvador.feature.myContent.domain.usecase.MyContentUseCaseImpl;
import com.torvador.feature.myContent.ui.comingsoonsection.ComingSoonSectionActivity;
import com.torvador.feature.myContent.ui.core.activity.BatchListActivity;
import com.torvador.feature.myContent.ui.core.activity.PurchaseActivity;
import com.torvador.feature.myContent.ui.core.activity.PurchaseListingActivity;
import com.torvador.feature.myContent.ui.core.fragment.MyContentFragment;
import com.torvador.feature.myContent.ui.exam.ManageExamsFilterFragment;
import com.torvador.feature.myContent.ui.examdetailpackages.ExamDetailPackageListingFragment;
import com.torvador.feature.myContent.ui.examdetailpackages.ExamDetailPackagesListingActivity;
import com.torvador.feature.myContent.ui.listing.PackagesListingFragment;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.basecomponent.FeedbackUseCase;
import com.torvador.modules.basecomponent.RatingUsWithStarsFragment;
import com.torvador.modules.bookmark.sync.BookMarkSyncHelper;
import com.torvador.modules.coin.CoinHistoryActivity;
import com.torvador.modules.doubt.ui.DoubtCreateActivity;
import com.torvador.modules.doubt.ui.DoubtDetailsActivity;
import com.torvador.modules.doubt.workmanager.UploadImagesWorker;
import com.torvador.modules.gold.shared.io.db.GoldAddaDatabase;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.login.AddPhoneAfterK12Login;
import com.torvador.modules.login.LoginActivity;
import com.torvador.modules.myorder.MyOrdersListActivity;
import com.torvador.modules.myorder.MyOrdersUseCase;
import com.torvador.modules.nativestore.MahaPackRecommendationActivity;
import com.torvador.modules.nativestore.OrderConfirmActivity;
import com.torvador.modules.nativestore.search.SearchViewModel;
import com.torvador.modules.nativestore.searchNew.repo.StoreSearchUseCase;
import com.torvador.modules.nativestore.searchNew.ui.StoreSearchActivity;
import com.torvador.modules.nativestore.view_models.CartViewModel;
import com.torvador.modules.nativestore.view_models.MyOrderDetailViewModel;
import com.torvador.modules.nativestore.view_models.ProductDetailViewModel;
import com.torvador.modules.profile.EditProfileActivity;
import com.torvador.modules.quiz.list.FixedMockListActivity;
import com.torvador.modules.quiz.usecase.FixedMockUseCase;
import com.torvador.modules.search.content.ContentSearchActivity;
import com.torvador.modules.search.content.repo.ContentRecentSearchUseCase;
import com.torvador.modules.search.content.ui.filter.ContentFilterDialogFragment;
import com.torvador.modules.search.content.ui.recentSearch.ContentRecentSearchFragment;
import com.torvador.modules.search.content.ui.search.ContentSearchFragment;
import com.torvador.modules.storefront.model.DTBUseCase;
import com.torvador.modules.storefront.testanalysis.DetailTestAnalysisActivity;
import com.torvador.modules.storefront.ui.DFQuestionFragment;
import com.torvador.modules.storefront.ui.DFQuestionFragmentInjector;
import com.torvador.modules.storefront.ui.DTBQuestionFragment;
import com.torvador.modules.storefront.ui.DTBQuestionFragmentInjector;
import com.torvador.modules.storefront.ui.MCMCQuestionFragment;
import com.torvador.modules.storefront.ui.MCMCQuestionFragmentInjector;
import com.torvador.modules.storefront.ui.StorefrontContentFragment;
import com.torvador.modules.storefront.ui.StorefrontContentFragmentInjector;
import com.torvador.modules.storefront.ui.StorefrontEbookListFragment;
import com.torvador.modules.storefront.ui.StorefrontEbookListFragmentInjector;
import com.torvador.modules.storefront.ui.StorefrontQuizActivity;
import com.torvador.modules.storefront.ui.StorefrontQuizListFragment;
import com.torvador.modules.storefront.ui.StorefrontQuizListFragmentInjector;
import com.torvador.modules.storefront.ui.viewmodel.DTBQuestionViewModel;
import com.torvador.modules.videos.recordedvideos.RecordedVideosUseCase;
import com.torvador.modules.videos.recordedvideos.handouts.ui.HandoutsDialog;
import com.torvador.modules.videos.recordedvideos.handouts.ui.HandoutsLandscapeDialog;
import com.torvador.modules.videos.recordedvideos.handouts.ui.PDFViewerFragment;
import com.torvador.modules.videos.ui.CourseDetailActivity;
import com.torvador.modules.videos.ui.CourseDetailActivityInjector;
import com.torvador.modules.videos.ui.VideoActivity;
import com.torvador.modules.videos.ui.VideoActivityInjector;
import com.torvador.modules.videos.ui.VideoFragment;
import com.torvador.modules.videos.ui.VideoFragmentInjector;
import com.torvador.retrofit.APIInterface;
import com.torvador.utils.TestFeedbackScheduler;
import com.torvador.workmanager.ContentDownloadMappingLogoutSyncTask;
import com.torvador.workmanager.ContentDownloadMappingSyncTask;
import com.torvador.workmanager.ContentSyncTask;
import com.torvador.workmanager.NotificationService;
import com.torvador.workmanager.RecentlyViewedSyncWorker;
import com.torvador.workmanager.VideoSyncTask;

import comingsoon.ComingSoonSectionActivityInjector;

import app.di2.ContentDatabaseFactory;
import app.di2.ContentDatabaseProvider;

import contentfilter.ContentFilterDialogFragmentInjector;

import app.inject2.BatchListInjector;
import app.inject2.PurchaseActivityInjector;
import app.inject2.PurchaseListingInjector;

import app.search2.PagedContentRepository;
import app.search2.ContentSearchQueryBuilder;
import app.search2.ContentSearchRepository;

import app.content.search.ContentSearchActivityInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import database.DatabaseModule;
import database.DatabaseModule_ProvideFactory;

import app.solvarex.BookmarkDoubtFragment;
import doubt.BookmarkDoubtFragmentInjector;
import doubt.DoubtCreateActivityInjector;
import doubt.DoubtDetailsActivityInjector;
import app.solvarex.DoubtFragment;
import doubt.DoubtFragmentInjector;
import app.solvarex.HomeDoubtFragment;

import examdetail.ExamDetailPackageListingFragmentInjector;
import examdetail.ExamDetailPackagesListingActivityInjector;

import examfilter.ManageExamsFilterFragmentInjector;

import feed.FeedCommentFragment;
import feed.FeedCommentFragmentInjector;
import feed.FeedDetailFragment;
import feed.FeedDetailFragmentInjector;
import feed.FeedFragment;
import feed.FeedFragmentInjector;

import fixedmock.FixedMockListActivityInjector;

import gold.GoldDataHelper;
import gold.GoldDataHelperInjector;

import handouts.HandoutsDialogInjector;
import handouts.HandoutsLandscapeDialogInjector;
import handouts.PDFViewerFragmentInjector;

import app.feed.HomeActivityInjector;

import javax.inject.Provider;

import listing.PackagesListingFragmentInjector;


import login.AddPhoneAfterK12LoginInjector;

import app.mapping.domain.ChildPackageMapper;
import app.mapping.domain.ContinueMaterialMapper;
import app.mapping.domain.LiveClassesMaterialMapper;
import app.mapping.domain.LiveOrComingSoonMapper;
import app.mapping.domain.ParentPackageListMapper;
import app.mapping.domain.RecentlyViewedPackageMapper;

import app.mycontent.injection.MyContentFragmentInjector;

import myorders.MyOrdersListActivityInjector;

import nativestore.MahaPackRecommendationActivityInjector;
import app.nativestore.OrderConfirmActivityInjector;

import app.di.factory.ContentApiFactory;
import app.di.factory.CategoryApiFactory;
import app.di.factory.ApiFactory;
import app.di.factory.ApiModule;
import app.di.factory.ApiResponseTimeInterceptor;
import app.di.factory.ApiServicesFactory;
import app.di.factory.AuthApiFactory;
import app.di.factory.AuthServiceFactory;
import app.di.factory.RetrofitSeptenaryFactory;
import app.di.factory.CartApiFactory;
import app.di.factory.CartClientFactory;
import app.di.factory.WalletApiFactory;
import app.di.factory.RetrofitDuodenaryFactory;
import app.di.factory.ContentServiceFactory;
import app.di.factory.BannerApiFactory;
import app.di.factory.EnvironmentManagerFactory;
import app.di.factory.RecentSyncSchedulerFactory;
import app.di.factory.FeedApiFactory;
import app.di.factory.ProductApiFactory;
import app.di.factory.RetrofitSenaryFactory;
import app.di.factory.LiveApiFactory;
import app.di.factory.LiveServiceFactory;
import app.di.factory.CoinsStoreFactory;
import app.di.factory.LoginApiFactory;
import app.di.factory.RetrofitUndenaryFactory;
import app.di.factory.MultiApiInterface;
import app.di.factory.NotificationApiFactory;
import app.di.factory.OrderApiFactory;
import app.di.factory.ProfileApiFactory;
import app.di.factory.ProfileServiceFactory;
import app.di.factory.RetrofitNonaryFactory;
import app.di.factory.RetrofitOctonaryFactory;
import app.di.factory.ResponseTimeInterceptorFactory;
import app.di.factory.RetrofitAppConfigFactory;
import app.di.factory.RetrofitQuaternaryFactory;
import app.di.factory.RetrofitSecondaryFactory;
import app.di.factory.RetrofitTertiaryFactory;
import app.di.factory.SearchApiFactory;
import app.di.factory.ReviewApiFactory;
import app.di.factory.InterceptorFactory;
import app.di.factory.SocialActionHelper;
import app.di.factory.SocialActionHelperFactory;
import app.di.factory.SocialActionHelperInjector;
import app.di.factory.RetrofitQuinaryFactory;
import app.di.factory.StudyApiFactory;
import app.di.factory.StudyServiceFactory;
import app.di.factory.TestSeriesApiFactory;
import app.di.factory.TestSeriesServiceFactory;
import app.di.factory.OkHttpClientFactory;
import app.di.factory.UserApiFactory;
import app.di.factory.TordaZaTrackerFactory;
import app.di.factory.RetrofitDenaryFactory;
import app.di.factory.VideoApiFactory;
import app.di.factory.VideoServiceFactory;

import viewmodel.PackageViewModel;
import packageview.PackageViewModelInjector;

import profile.di.EditProfileInjector;

import storefront.di.CardReaderProviderFactory;
import storefront.di.DfQuestionViewModelProvider;
import storefront.di.DfQuestionFactoryProvider;
import storefront.di.DtbQuestionViewModelProvider;
import storefront.di.DtbQuestionFactoryProvider;
import storefront.di.McmcQuestionViewModelProvider;
import storefront.di.McmcQuestionFactoryProvider;
import storefront.di.QuestionViewModelModule;
import storefront.di.RepositoryProviderFactory;
import storefront.di.RemoteSourceProviderFactory;
import storefront.di.StorefrontModule;
import storefront.di.UtilsProviderFactory;

import rating.RatingUsWithStarsFragmentInjector;

import recentsearch.ContentRecentSearchFragmentInjector;


import app.search.navigation.ContentSearchFragmentInjector;

import storefeed.StoreFeedViewModel;
import storefeed.StoreFeedViewModelInjector;
import storefeed.StoreSectionViewModel;
import storefeed.StoreSectionViewModelInjector;

import app.galvetor.GalveTorRepository;

import app.di3.MahaPackViewModelProvider;
import app.di3.ViewModelFactoryProvider;
import app.di3.ViewModelModule;

import storeorder.StoreOrderViewModel;
import storeorder.StoreOrderViewModelInjector;

import storesearch.SearchViewModelInjector;

import app.store.injection.StoreSearchActivityInjector;

import storeviewmodels.CartViewModelInjector;
import app.store.MahaPackViewModel;
import storeviewmodels.MyOrderDetailViewModelInjector;
import storeviewmodels.ProductDetailViewModelInjector;
import storeviewmodels.StoreItemViewModel;
import storeviewmodels.StoreItemViewModelInjector;
import storeviewmodels.StoreViewModel;
import storeviewmodels.StoreViewModelInjector;

import sync.SyncHelper;
import sync.SyncHelperInjector;

import testanalysis.DetailTestAnalysisInjector;
import app.testanalysis.TestAnalysisViewModelFactory;

import testanalysis.TestAnalysisRepository;

import app.logging.TordaZaTracker;

import app.upload.UploadImagesWorkerInjector;

import app.work.push.ContentDownloadMappingLogoutSyncTaskInjector;
import app.work.push.ContentDownloadMappingSyncTaskInjector;
import app.work.push.ContentSyncTaskInjector;
import app.work.push.NotificationServiceInjector;
import app.work.push.RecentlyViewedSyncWorkerInjector;
import app.work.push.VideoSyncTaskInjector;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds no state of its own; everything starts at builder() and lives in the AppComponentImpl that
 * build() returns.
 */
public final class AppComponentFactory {

	/**
	 * Returns a new builder on each call, so separate builds give independent components, each
	 * with its own cached databases and MultiApiInterface.
	 */
	public static ComponentBuilder builder() {
		return new ComponentBuilder();
	}

	/**
	 * Collects the six module slots. Three have setters; apiModule, questionViewModelModule and
	 * viewModelModule can only be assigned through their public fields, and build() fills them
	 * with defaults when they are still null.
	 */
	public static final class ComponentBuilder {
		/**
		 * Required: build() throws when this is still null. It is consumed only by initialize,
		 * which wraps it in the cached ContentDatabase provider.
		 */
		public ContentDatabaseProvider contentDatabaseProvider;

		/**
		 * Optional; if nothing assigned it directly, build() substitutes a new ApiModule.
		 */
		public ApiModule apiModule;

		/**
		 * Optional; build() creates a default DatabaseModule when the setter was never called.
		 */
		public DatabaseModule databaseModule;

		/**
		 * Required: build() throws if it was never set.
		 */
		public ApplicationModule applicationModule;

		public QuestionViewModelModule questionViewModelModule;

		public ViewModelModule viewModelModule;

		public ComponentBuilder() {
		}

		public ComponentBuilder applicationModule(ApplicationModule applicationModule) {
			// checkNotNull throws NullPointerException for a null module, so a bad argument fails
			// here rather than at build(); returning this allows chained setter calls.
			this.applicationModule = Preconditions.checkNotNull(applicationModule);
			return this;
		}

		public ComponentBuilder contentDatabaseProvider(ContentDatabaseProvider contentDatabaseProvider) {
			// Same null rule as applicationModule: a null provider throws immediately.
			this.contentDatabaseProvider = Preconditions.checkNotNull(contentDatabaseProvider);
			return this;
		}

		public ComponentBuilder databaseModule(DatabaseModule databaseModule) {
			// Calling this is optional, but passing null still throws.
			this.databaseModule = Preconditions.checkNotNull(databaseModule);
			return this;
		}

		public AppComponent build() {
			// Requirements are checked in this order: when both required modules are missing, the
			// IllegalStateException names ContentDatabaseProvider, because this check runs first.
			Preconditions.checkBuilderRequirement(contentDatabaseProvider, ContentDatabaseProvider.class);
			// No setter exists for ApiModule, so this default is what the component normally uses.
			if (apiModule == null) {
				apiModule = new ApiModule();
			}
			if (databaseModule == null) {
				databaseModule = new DatabaseModule();
			}
			// Checked after the two defaults above are filled in; a missing ApplicationModule
			// still throws before any component is constructed.
			Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
			if (questionViewModelModule == null) {
				questionViewModelModule = new QuestionViewModelModule();
			}
			if (viewModelModule == null) {
				viewModelModule = new ViewModelModule();
			}
			// Calling build() again reuses the module objects now stored in this builder but
			// creates a new component, so the two components share modules but not their cached
			// databases or MultiApiInterface.
			return new AppComponentImpl(contentDatabaseProvider, apiModule, databaseModule, applicationModule,
					questionViewModelModule, viewModelModule);
		}
	}

	/**
	 * Implements AppComponent. Cached objects live in DoubleCheck providers; everything else is
	 * assembled from factory methods each time an inject or helper method runs.
	 */
	public static final class AppComponentImpl implements AppComponent {
		/**
		 * Kept because the helper methods, such as httpClient() and feedApi(), pass it to the
		 * factories' static methods on every call.
		 */
		public final ApiModule apiModule;

		/**
		 * Read by the three question view-model factory helpers each time a question fragment is
		 * injected.
		 */
		public final QuestionViewModelModule questionViewModelModule;

		/**
		 * Read by mahaPackViewModel() and mahaPackViewModelFactory().
		 */
		public final ViewModelModule viewModelModule;

		/**
		 * getContext() reads this on each call; initialize separately builds contextProvider from
		 * the same module.
		 */
		public final ApplicationModule applicationModule;

		/**
		 * Self-reference handed to StatusModule, so the subgraph can reach this component's cached
		 * providers and myContentUseCaseImpl().
		 */
		public final AppComponentImpl appComponentImpl = this;

		/**
		 * Its only consumer is the GoldAddaDatabase provider; getContext() does not go through it.
		 */
		public Provider<Context> contextProvider;

		/**
		 * DoubleCheck-wrapped: the first get() builds the database and every later get() on this
		 * component returns that same instance. Sync tasks, HomeActivity, search repositories,
		 * store search, recorded videos and the my-content local source all receive it.
		 */
		public Provider<GoldAddaDatabase> goldAddaDatabaseProvider;

		/**
		 * Not cached. It is input to the interceptor provider and every Retrofit client provider;
		 * the helper methods bypass it and call EnvironmentManagerFactory.proxyEnvironmentManager
		 * with apiModule instead.
		 */
		public Provider<EnvironmentManager> environmentManagerProvider;

		public Provider<Interceptor> interceptorProvider;

		public Provider<TordaZaTracker> tordaZaTrackerProvider;

		public Provider<ApiResponseTimeInterceptor> apiResponseTimeInterceptorProvider;

		/**
		 * Shared input to all twenty Retrofit client providers created in initialize.
		 */
		public Provider<OkHttpClient> httpClientProvider;

		/**
		 * From here the fields alternate: a Retrofit provider, then the APIInterface provider
		 * built on it. The pairing is set in initialize, not by the names; for example
		 * testSeriesServiceClientProvider feeds authApiProvider.
		 */
		public Provider<Retrofit> storeRestClientProvider;

		public Provider<APIInterface> feedApiProvider;

		public Provider<Retrofit> testSeriesServiceClientProvider;

		public Provider<APIInterface> authApiProvider;

		public Provider<Retrofit> handlerClientProvider;

		public Provider<APIInterface> profileApiProvider;

		public Provider<Retrofit> videoServiceClientProvider;

		public Provider<APIInterface> studyApiProvider;

		public Provider<Retrofit> authServiceClientProvider;

		public Provider<APIInterface> serviceApiProvider;

		public Provider<Retrofit> septenaryClientProvider;

		public Provider<APIInterface> orderApiProvider;

		public Provider<Retrofit> octonaryClientProvider;

		public Provider<APIInterface> clientApiProvider;

		public Provider<Retrofit> tertiaryClientProvider;

		public Provider<APIInterface> loginApiProvider;

		public Provider<Retrofit> studyServiceClientProvider;

		public Provider<APIInterface> gatewayApiProvider;

		public Provider<Retrofit> nonaryClientProvider;

		public Provider<APIInterface> apiClientApiProvider;

		public Provider<Retrofit> contentServiceClientProvider;

		public Provider<APIInterface> testSeriesApiProvider;

		public Provider<Retrofit> denaryClientProvider;

		public Provider<APIInterface> endpointApiProvider;

		public Provider<Retrofit> undenaryClientProvider;

		public Provider<APIInterface> notificationApiProvider;

		public Provider<Retrofit> quaternaryClientProvider;

		public Provider<APIInterface> userApiProvider;

		public Provider<Retrofit> profileServiceClientProvider;

		public Provider<APIInterface> liveApiProvider;

		public Provider<Retrofit> secondaryClientProvider;

		public Provider<APIInterface> apiProvider;

		public Provider<Retrofit> appConfigClientProvider;

		public Provider<APIInterface> videoApiProvider;

		public Provider<Retrofit> liveServiceClientProvider;

		public Provider<APIInterface> adapterApiProvider;

		public Provider<Retrofit> duodenaryClientProvider;

		public Provider<APIInterface> searchApiProvider;

		public Provider<Retrofit> cartClientProvider;

		public Provider<APIInterface> cartApiProvider;

		/**
		 * The only API provider the inject paths read. DoubleCheck makes it a single
		 * MultiApiInterface per component.
		 */
		public Provider<MultiApiInterface> multiApiInterfaceProvider;

		/**
		 * Cached ContentDatabase. contentDatabase() returns it, the my-content local source and
		 * repository receive the provider, and StatusModule's repository provider takes it too.
		 */
		public Provider<ContentDatabase> contentDatabaseInstanceProvider;

		/**
		 * Only four modules are stored in fields. The content database provider and DatabaseModule
		 * are used once, in initialize, and are reached afterwards only through the cached
		 * providers built from them.
		 */
		public AppComponentImpl(ContentDatabaseProvider contentDatabaseProviderParam,
		                        ApiModule apiModuleParam,
		                        DatabaseModule databaseModuleParam,
		                        ApplicationModule applicationModuleParam,
		                        QuestionViewModelModule questionViewModelModuleParam,
		                        ViewModelModule viewModelModuleParam) {
			this.apiModule = apiModuleParam;
			this.questionViewModelModule = questionViewModelModuleParam;
			this.viewModelModule = viewModelModuleParam;
			this.applicationModule = applicationModuleParam;
			// The final module fields are assigned first; initialize then fills the non-final
			// provider fields from its parameters.
			initialize(contentDatabaseProviderParam, apiModuleParam, databaseModuleParam, applicationModuleParam,
					questionViewModelModuleParam, viewModelModuleParam);
		}

		public final void initialize(final ContentDatabaseProvider contentDatabaseProviderParam,
		                             final ApiModule apiModuleParam,
		                             final DatabaseModule databaseModuleParam,
		                             final ApplicationModule applicationModuleParam,
		                             final QuestionViewModelModule questionViewModelModuleParam,
		                             final ViewModelModule viewModelModuleParam) {
			// Must come before the database provider, which captures this field's current value;
			// assigning it later would pass null into DatabaseModule_ProvideFactory.create.
			this.contextProvider = ContextProvider.create(applicationModuleParam);
			// The database is built lazily on the first get(), then kept for the component's
			// lifetime.
			this.goldAddaDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideFactory.create(databaseModuleParam,
					this.contextProvider));
			// InterceptorFactory and every REST client factory below take this provider, so it comes
			// first.
			this.environmentManagerProvider = EnvironmentManagerFactory.create(apiModuleParam);
			this.interceptorProvider = InterceptorFactory.create(apiModuleParam, environmentManagerProvider);
			// Assigned before ResponseTimeInterceptorFactory.create, which takes this tracker
			// provider as input.
			this.tordaZaTrackerProvider = TordaZaTrackerFactory.create(apiModuleParam);
			// Kept in a local so the same factory object is stored in the field and passed to
			// OkHttpClientFactory.create.
			ResponseTimeInterceptorFactory responseTimeInterceptorFactory =
					ResponseTimeInterceptorFactory.create(tordaZaTrackerProvider);
			this.apiResponseTimeInterceptorProvider = responseTimeInterceptorFactory;
			// Combines both interceptor sources. Every Retrofit provider below captures this
			// client provider, so it has to be assigned before them.
			this.httpClientProvider = OkHttpClientFactory.create(apiModuleParam, interceptorProvider, responseTimeInterceptorFactory);
			// Each REST client below is paired with the APIInterface created from it.
			this.storeRestClientProvider = RetrofitQuinaryFactory.create(apiModuleParam, httpClientProvider, environmentManagerProvider);
			// The shown pairs run: store client to feed API, test-series service to auth API,
			// senary to profile API, video service to study API, and so on down to cart.
			this.feedApiProvider = FeedApiFactory.create(apiModuleParam, storeRestClientProvider);
			this.testSeriesServiceClientProvider = TestSeriesServiceFactory.create(apiModuleParam, httpClientProvider, environmentManagerProvider);
			this.authApiProvider = AuthApiFactory.create(apiModuleParam, testSeriesServiceClientProvider);
			this.handlerClientProvider = RetrofitSenaryFactory.create(apiModuleParam, httpClientProvider, environmentManagerProvider);
			this.profileApiProvider = ProfileApiFactory.create(apiModuleParam, handlerClientProvider);
			this.videoServiceClientProvider = VideoServiceFactory.create(apiModuleParam, httpClientProvider, environmentManagerProvider);
			this.studyApiProvider = StudyApiFactory.create(apiModuleParam, videoServiceClientProvider);
			this.authServiceClientProvider = AuthServiceFactory.create(apiModuleParam, httpClientProvider, environmentManagerProvider);
			// serviceApiProvider is built by ReviewApiFactory over the auth-service client;
			// serviceApi() repeats the same pairing without providers.
			this.serviceApiProvider = ReviewApiFactory.create(apiModuleParam, authServiceClientProvider);
			this.septenaryClientProvider = RetrofitSeptenaryFactory.create(apiModuleParam, httpClientProvider, environmentManagerProvider);
			this.orderApiProvider = OrderApiFactory.create(apiModuleParam, septenaryClientProvider);
			this.octonaryClientProvider = RetrofitOctonaryFactory.create(apiModuleParam, httpClientProvider, environmentManagerProvider);
			// clientApiProvider comes from WalletApiFactory over the octonary client.
			this.clientApiProvider = WalletApiFactory.create(apiModuleParam, octonaryClientProvider);
			this.tertiaryClientProvider = RetrofitTertiaryFactory.create(apiModuleParam, httpClientProvider, environmentManagerProvider);
			this.loginApiProvider = LoginApiFactory.create(apiModuleParam, tertiaryClientProvider);
			this.studyServiceClientProvider = StudyServiceFactory.create(apiModuleParam, httpClientProvider, environmentManagerProvider);
			// gatewayApiProvider comes from ProductApiFactory, and the next pair gives
			// apiClientApiProvider from CategoryApiFactory over the nonary client.
			this.gatewayApiProvider = ProductApiFactory.create(apiModuleParam, studyServiceClientProvider);
			this.nonaryClientProvider = RetrofitNonaryFactory.create(apiModuleParam, httpClientProvider, environmentManagerProvider);
			this.apiClientApiProvider = CategoryApiFactory.create(apiModuleParam, nonaryClientProvider);
			this.contentServiceClientProvider = ContentServiceFactory.create(apiModuleParam, httpClientProvider, environmentManagerProvider);
			this.testSeriesApiProvider = TestSeriesApiFactory.create(apiModuleParam, contentServiceClientProvider);
			this.denaryClientProvider = RetrofitDenaryFactory.create(apiModuleParam, httpClientProvider, environmentManagerProvider);
			// endpointApiProvider comes from BannerApiFactory over the denary client.
			this.endpointApiProvider = BannerApiFactory.create(apiModuleParam, denaryClientProvider);
			this.undenaryClientProvider = RetrofitUndenaryFactory.create(apiModuleParam, httpClientProvider, environmentManagerProvider);
			this.notificationApiProvider = NotificationApiFactory.create(apiModuleParam, undenaryClientProvider);
			this.quaternaryClientProvider = RetrofitQuaternaryFactory.create(apiModuleParam, httpClientProvider, environmentManagerProvider);
			this.userApiProvider = UserApiFactory.create(apiModuleParam, quaternaryClientProvider);
			this.profileServiceClientProvider = ProfileServiceFactory.create(apiModuleParam, httpClientProvider, environmentManagerProvider);
			// liveApiProvider sits on the profile-service client, not on
			// liveServiceClientProvider.
			this.liveApiProvider = LiveApiFactory.create(apiModuleParam, profileServiceClientProvider);
			this.secondaryClientProvider = RetrofitSecondaryFactory.create(apiModuleParam, httpClientProvider, environmentManagerProvider);
			this.apiProvider = ApiFactory.create(apiModuleParam, secondaryClientProvider);
			this.appConfigClientProvider = RetrofitAppConfigFactory.create(apiModuleParam, httpClientProvider, environmentManagerProvider);
			this.videoApiProvider = VideoApiFactory.create(apiModuleParam, appConfigClientProvider);
			this.liveServiceClientProvider = LiveServiceFactory.create(apiModuleParam, httpClientProvider, environmentManagerProvider);
			// adapterApiProvider comes from ContentApiFactory over the live-service client.
			this.adapterApiProvider = ContentApiFactory.create(apiModuleParam, liveServiceClientProvider);
			this.duodenaryClientProvider = RetrofitDuodenaryFactory.create(apiModuleParam, httpClientProvider, environmentManagerProvider);
			this.searchApiProvider = SearchApiFactory.create(apiModuleParam, duodenaryClientProvider);
			this.cartClientProvider = CartClientFactory.create(apiModuleParam, httpClientProvider, environmentManagerProvider);
			// The cart API factory is held in a local, stored in cartApiProvider, and the same
			// object is then passed as the last argument to ApiServicesFactory.create.
			CartApiFactory cartApiInterfaceFactory = CartApiFactory.create(apiModuleParam, cartClientProvider);
			this.cartApiProvider = cartApiInterfaceFactory;
			// Assigned only after all twenty API providers exist, because ApiServicesFactory
			// captures them. Nineteen of them have the same Provider<APIInterface> type, so
			// swapping two arguments would still compile; their order must follow
			// ApiServicesFactory.create's parameter list. DoubleCheck then builds the
			// MultiApiInterface once, on the first get().
			this.multiApiInterfaceProvider = DoubleCheck.provider(ApiServicesFactory.create(apiModuleParam, feedApiProvider,
					authApiProvider, profileApiProvider, studyApiProvider, serviceApiProvider, orderApiProvider,
					clientApiProvider, loginApiProvider, gatewayApiProvider, apiClientApiProvider, testSeriesApiProvider,
					endpointApiProvider, notificationApiProvider, userApiProvider, liveApiProvider, apiProvider,
					videoApiProvider, adapterApiProvider, searchApiProvider, cartApiInterfaceFactory));
			// Independent of the network chain, so its position only needs to follow the parameter
			// it reads.
			this.contentDatabaseInstanceProvider = DoubleCheck.provider(ContentDatabaseFactory.create(contentDatabaseProviderParam));
		}

		@Override
		public MultiApiInterface multiApiInterface() {
			// Each call returns the same cached MultiApiInterface.
			return multiApiInterfaceProvider.get();
		}

		@Override
		public Context getContext() {
			// Calls ContextProvider's static method with the stored module each time instead of
			// contextProvider.get(); both paths start from the same ApplicationModule.
			return ContextProvider.provideContext(applicationModule);
		}

		@Override
		public storefront.di.DetailTestAnalysisInjector testAnalysisComponent(StorefrontModule storefrontModule) {
			// A null module throws NullPointerException here. Otherwise every call creates a new
			// StatusModule with its own cached providers, so two calls give two separate
			// repositories and view-model factories.
			Preconditions.checkNotNull(storefrontModule);
			return new StatusModule(appComponentImpl, storefrontModule);
		}

		@Override
		public GoldAddaDatabase goldAddaDatabase() {
			// Returns the per-component cached instance.
			return goldAddaDatabaseProvider.get();
		}

		@Override
		public ContentDatabase contentDatabase() {
			// Returns the per-component cached ContentDatabase, the same instance the my-content
			// chain and StatusModule use.
			return contentDatabaseInstanceProvider.get();
		}

		@Override
		public void inject(ApplicationLogoutTask task) {
			// The task gets the cached GoldAddaDatabase, the same instance every other injection
			// receives.
			task.database = goldAddaDatabaseProvider.get();
		}

		@Override
		public void inject(CommentFragment fragment) {
			// feedApi() and profileApi() each go through their own httpClient() call and their own
			// Retrofit helper, so the two fields are assembled independently.
			fragment.userApi = feedApi();
			fragment.guestApi = profileApi();
		}

		@Override
		public void inject(ReplyFragment fragment) {
			fragment.primaryApi = feedApi();
			fragment.secondaryApi = profileApi();
		}

		@Override
		public void inject(TimeLineFragment fragment) {
			// One injection makes three separate httpClient() calls: one each for the feed, study
			// and service APIs.
			fragment.timelineApi = feedApi();
			fragment.quizSyncApi = studyApi();
			fragment.mockTestApi = serviceApi();
		}

		@Override
		public void inject(ExamDataHelper helper) {
			// examApi is built on videoServiceRestClient(), doubtApi on storeRestClient().
			helper.examApi = studyApi();
			helper.doubtApi = feedApi();
		}

		@Override
		public void inject(QuizInfoDialog dialog) {
			// Receives the cached MultiApiInterface rather than one of the single APIs.
			dialog.multiApiInterface = multiApiInterfaceProvider.get();
		}

		@Override
		public void inject(FilterViewModel viewModel) {
			// The repository field holds the cached MultiApiInterface, shared with every other
			// store view model.
			viewModel.repository = multiApiInterfaceProvider.get();
		}

		@Override
		public void inject(StoreHomeViewModel viewModel) {
			viewModel.repository = multiApiInterfaceProvider.get();
		}

		@Override
		public void inject(StoreVideoCourseFragment fragment) {
			fragment.repository = multiApiInterfaceProvider.get();
		}

		@Override
		public void inject(TestAnalysisCard card) {
			// The card's eventBus field receives the cached MultiApiInterface.
			card.eventBus = multiApiInterfaceProvider.get();
		}

		/**
		 * Sets the fragment's package repository: the my-content use case, through its binder.
		 */
		@Override
		public void inject(StorefrontQuizFragment fragment) {
			// myContentUseCaseImpl() assembles a new use case and repository on every call, so
			// this fragment does not share its repository with other screens.
			SubjectFragmentBinder.bindRepository(fragment, myContentUseCaseImpl());
		}

		@Override
		public void inject(MCMCQuestionFragment fragment) {
			// Forwards to the injectMembers overload matching the argument's static type; that
			// overload decides which dependencies are set.
			injectMembers(fragment);
		}

		@Override
		public void inject(SocialActionHelper helper) {
			// Lets code that already holds a SocialActionHelper give it a feed API;
			// socialActionHelper() runs the same overload on helpers it creates.
			injectMembers(helper);
		}

		public void inject(StoreFeedViewModel viewModel) {
			injectMembers(viewModel);
		}

		@Override
		public void inject(ContentSearchActivity activity) {
			injectMembers(activity);
		}

		@Override
		public void inject(HomeDoubtFragment fragment) {
		}

		@Override
		public void inject(MyOrderDetailViewModel model) {
			injectMembers(model);
		}

		@Override
		public void inject(ExamDetailPackageListingFragment fragment) {
			injectMembers(fragment);
		}

		@Override
		public void inject(DoubtFragment fragment) {
			injectMembers(fragment);
		}

		@Override
		public void inject(StorefrontQuizListFragment fragment) {
			injectMembers(fragment);
		}

		@Override
		public void inject(OrderConfirmActivity activity) {
			injectMembers(activity);
		}

		@Override
		public void inject(PackagesListingFragment fragment) {
			injectMembers(fragment);
		}

		@Override
		public void inject(FixedMockListActivity activity) {
			injectMembers(activity);
		}

		@Override
		public void inject(DTBQuestionFragment fragment) {
			injectMembers(fragment);
		}

		@Override
		public void inject(ManageExamsFilterFragment fragment) {
			injectMembers(fragment);
		}

		@Override
		public void inject(DoubtCreateActivity activity) {
			injectMembers(activity);
		}

		@Override
		public void inject(MyOrdersListActivity activity) {
			injectMembers(activity);
		}

		public void inject(FeedFragment fragment) {
			injectMembers(fragment);
		}

		public void inject(SyncHelper helper) {
			injectMembers(helper);
		}

		@Override
		public void inject(EditProfileActivity activity) {
			injectMembers(activity);
		}

		public void inject(FeedCommentFragment fragment) {
			injectMembers(fragment);
		}

		@Override
		public void inject(RatingUsWithStarsFragment fragment) {
			injectMembers(fragment);
		}

		@Override
		public void inject(BookmarkDoubtFragment fragment) {
			injectMembers(fragment);
		}

		@Override
		public void inject(DFQuestionFragment fragment) {
			injectMembers(fragment);
		}

		@Override
		public void inject(MahaPackRecommendationActivity activity) {
			injectMembers(activity);
		}

		@Override
		public void inject(VideoActivity activity) {
			injectMembers(activity);
		}

		@Override
		public void inject(StorefrontQuizActivity activity) {
		}

		@Override
		public void inject(ProductDetailViewModel model) {
			injectMembers(model);
		}

		@Override
		public void inject(PDFViewerFragment fragment) {
			injectMembers(fragment);
		}

		@Override
		public void inject(StoreSearchActivity activity) {
			injectMembers(activity);
		}

		@Override
		public void inject(PurchaseListingActivity activity) {
			injectMembers(activity);
		}

		public void inject(StoreItemViewModel viewModel) {
			injectMembers(viewModel);
		}

		@Override
		public void inject(ContentSyncTask task) {
			injectMembers(task);
		}

		@Override
		public void inject(BookMarkSyncHelper helper) {
			injectMembers(helper);
		}

		@Override
		public void inject(PackageViewModel viewModel) {
			injectMembers(viewModel);
		}

		public void inject(FeedDetailFragment fragment) {
			injectMembers(fragment);
		}

		@Override
		public void inject(ExamDetailPackagesListingActivity activity) {
			injectMembers(activity);
		}

		public void inject(StoreViewModel viewModel) {
			injectMembers(viewModel);
		}

		@Override
		public void inject(ContentSearchFragment fragment) {
			injectMembers(fragment);
		}

		@Override
		public void inject(AddPhoneAfterK12Login login) {
			injectMembers(login);
		}

		@Override
		public void inject(SearchViewModel model) {
			injectMembers(model);
		}

		@Override
		public void inject(VideoFragment fragment) {
			injectMembers(fragment);
		}

		@Override
		public void inject(NotificationService service) {
			injectMembers(service);
		}

		@Override
		public void inject(LoginActivity activity) {
		}

		@Override
		public void inject(ContentDownloadMappingLogoutSyncTask task) {
			injectMembers(task);
		}

		@Override
		public void inject(DoubtDetailsActivity activity) {
			injectMembers(activity);
		}

		@Override
		public void inject(CartViewModel model) {
			injectMembers(model);
		}

		public void inject(StoreOrderViewModel viewModel) {
			injectMembers(viewModel);
		}

		public void inject(StoreSectionViewModel viewModel) {
			injectMembers(viewModel);
		}

		public void inject(GoldDataHelper helper) {
			injectMembers(helper);
		}

		@Override
		public void inject(ContentRecentSearchFragment fragment) {
			injectMembers(fragment);
		}

		@Override
		public void inject(MainApp app) {
		}

		@Override
		public void inject(CoinHistoryActivity activity) {
			injectMembers(activity);
		}

		@Override
		public void inject(StorefrontEbookListFragment fragment) {
			injectMembers(fragment);
		}

		@Override
		public void inject(HomeActivity activity) {
			injectMembers(activity);
		}

		@Override
		public void inject(VideoSyncTask task) {
			injectMembers(task);
		}

		@Override
		public void inject(RecentlyViewedSyncWorker worker) {
			injectMembers(worker);
		}

		@Override
		public void inject(UploadImagesWorker worker) {
			injectMembers(worker);
		}

		@Override
		public void inject(MyContentFragment fragment) {
			injectMembers(fragment);
		}

		@Override
		public void inject(HandoutsDialog dialog) {
			injectMembers(dialog);
		}

		@Override
		public void inject(CoinsStore store) {
		}

		@Override
		public void inject(HandoutsLandscapeDialog dialog) {
			injectMembers(dialog);
		}

		@Override
		public void inject(ComingSoonSectionActivity activity) {
			injectMembers(activity);
		}

		@Override
		public void inject(ContentDownloadMappingSyncTask task) {
			injectMembers(task);
		}

		public void inject(StorefrontContentFragment fragment) {
			injectMembers(fragment);
		}

		@Override
		public void inject(PurchaseActivity activity) {
			injectMembers(activity);
		}

		@Override
		public void inject(ContentFilterDialogFragment fragment) {
			injectMembers(fragment);
		}

		@Override
		public void inject(BatchListActivity activity) {
			injectMembers(activity);
		}

		@Override
		public void inject(CourseDetailActivity activity) {
			injectMembers(activity);
		}

		public final DoubtCreateActivity injectMembers(DoubtCreateActivity instance) {
			// socialActionHelper() creates a new helper and injects it, so each activity gets its
			// own helper.
			DoubtCreateActivityInjector.injectSocialActionHelper(instance, socialActionHelper());
			return instance;
		}

		public final DoubtDetailsActivity injectMembers(DoubtDetailsActivity instance) {
			// One injection makes three httpClient() calls: through the helper's feedApi(),
			// through storeRestClient(), and through feedApi() again. The activity's Retrofit
			// client and its feed API come from separate storeRestClient() calls.
			DoubtDetailsActivityInjector.injectSocialActionHelper(instance, socialActionHelper());
			DoubtDetailsActivityInjector.injectStoreRestClient(instance, storeRestClient());
			DoubtDetailsActivityInjector.injectFeedApi(instance, feedApi());
			return instance;
		}

		public final EditProfileActivity injectMembers(EditProfileActivity instance) {
			// The profile screen receives studyApi(), which is built on videoServiceRestClient().
			EditProfileInjector.injectApiInterface(instance, studyApi());
			return instance;
		}

		public final RatingUsWithStarsFragment injectMembers(RatingUsWithStarsFragment instance) {
			// feedbackUseCase() wraps the cached MultiApiInterface in a new FeedbackUseCase for
			// this fragment.
			RatingUsWithStarsFragmentInjector.injectFeedbackUseCase(instance, feedbackUseCase());
			return instance;
		}

		public final DoubtFragment injectMembers(DoubtFragment instance) {
			// Same three dependencies as DoubtDetailsActivity, injected in a different order, with
			// one httpClient() call for each.
			DoubtFragmentInjector.injectStoreRestClient(instance, storeRestClient());
			DoubtFragmentInjector.injectSocialActionHelper(instance, socialActionHelper());
			DoubtFragmentInjector.injectFeedApi(instance, feedApi());
			return instance;
		}

		public final BookmarkDoubtFragment injectMembers(BookmarkDoubtFragment instance) {
			BookmarkDoubtFragmentInjector.injectStoreRestClient(instance, storeRestClient());
			BookmarkDoubtFragmentInjector.injectSocialActionHelper(instance, socialActionHelper());
			BookmarkDoubtFragmentInjector.injectFeedApi(instance, feedApi());
			return instance;
		}

		public final BookMarkSyncHelper injectMembers(BookMarkSyncHelper instance) {
			// userApi() sits on the quaternary Retrofit client.
			BookMarkSyncHelperInjector.injectApiInterface(instance, userApi());
			return instance;
		}

		public final CoinHistoryActivity injectMembers(CoinHistoryActivity instance) {
			// The coin history screen receives studyApi(), which is built on
			// videoServiceRestClient().
			CoinHistoryActivityInjector.injectStudyApi(instance, studyApi());
			return instance;
		}

		public final SocialActionHelper injectMembers(SocialActionHelper instance) {
			// The helper's API interface is feedApi(), which is built on storeRestClient().
			SocialActionHelperInjector.injectApiInterface(instance, feedApi());
			return instance;
		}

		public final UploadImagesWorker injectMembers(UploadImagesWorker instance) {
			// The worker's handler field receives the cached MultiApiInterface.
			UploadImagesWorkerInjector.injectHandler(instance, multiApiInterfaceProvider.get());
			return instance;
		}

		/**
		 * injectStudyApi and injectStudyApiService receive the results of two separate studyApi()
		 * calls. The tracker comes from TordaZaTrackerFactory directly, not from
		 * tordaZaTrackerProvider.
		 */
		public final HomeActivity injectMembers(HomeActivity instance) {
			HomeActivityInjector.setApiClient(instance, feedApi());
			HomeActivityInjector.setApiInterface(instance, profileApi());
			// Only this argument comes from a cached provider; the API and tracker arguments
			// around it come from fresh helper and factory calls.
			HomeActivityInjector.setGoldDatabase(instance, goldAddaDatabaseProvider.get());
			HomeActivityInjector.setRetrofitApi(instance, studyApi());
			HomeActivityInjector.setApiService(instance, studyApi());
			HomeActivityInjector.setTordaZaTracker(instance, TordaZaTrackerFactory.provideTordaZaTracker(apiModule));
			return instance;
		}

		public final ContentRecentSearchFragment injectMembers(ContentRecentSearchFragment instance) {
			// contentRecentSearchUseCase() builds a new use case on the cached GoldAddaDatabase.
			ContentRecentSearchFragmentInjector.injectContentRecentSearchUseCase(instance, contentRecentSearchUseCase());
			return instance;
		}

		public final ContentSearchFragment injectMembers(ContentSearchFragment instance) {
			// A new ContentSearchRepository with its own query builder on each injection.
			ContentSearchFragmentInjector.inject(instance, contentSearchRepository());
			return instance;
		}

		public final ContentFilterDialogFragment injectMembers(ContentFilterDialogFragment instance) {
			// contentFilterRepository() returns a new PagedContentRepository over the cached
			// GoldAddaDatabase.
			ContentFilterDialogFragmentInjector.injectContentFilterRepository(instance, contentFilterRepository());
			return instance;
		}

		public final ContentSearchActivity injectMembers(ContentSearchActivity instance) {
			// Same helper as ContentRecentSearchFragment, but each call builds its own use case,
			// so the activity and fragment do not share one.
			ContentSearchActivityInjector.injectContentRecentSearchUseCase(instance, contentRecentSearchUseCase());
			return instance;
		}

		public final DTBQuestionFragment injectMembers(DTBQuestionFragment instance) {
			// The factory wraps a DTB view model created at injection time, with its own
			// DTBUseCase.
			DTBQuestionFragmentInjector.injectViewModelFactory(instance, dtbQuestionViewModelFactory());
			return instance;
		}

		public final DFQuestionFragment injectMembers(DFQuestionFragment instance) {
			// The DF factory takes a view model supplied by questionViewModelModule alone, without
			// any use case.
			DFQuestionFragmentInjector.injectViewModelFactory(instance, dfQuestionViewModelFactory());
			return instance;
		}

		public final MCMCQuestionFragment injectMembers(MCMCQuestionFragment instance) {
			MCMCQuestionFragmentInjector.injectViewModelFactory(instance, mcmcQuestionViewModelFactory());
			return instance;
		}

		public final StorefrontContentFragment injectMembers(StorefrontContentFragment instance) {
			// The three storefront list fragments each receive a separately built my-content use
			// case.
			StorefrontContentFragmentInjector.injectMyContentUseCase(instance, myContentUseCaseImpl());
			return instance;
		}

		public final StorefrontQuizListFragment injectMembers(StorefrontQuizListFragment instance) {
			StorefrontQuizListFragmentInjector.injectMyContentUseCase(instance, myContentUseCaseImpl());
			return instance;
		}

		public final StorefrontEbookListFragment injectMembers(StorefrontEbookListFragment instance) {
			StorefrontEbookListFragmentInjector.injectMyContentUseCase(instance, myContentUseCaseImpl());
			return instance;
		}

		public final AddPhoneAfterK12Login injectMembers(AddPhoneAfterK12Login instance) {
			// Receives studyApi(), which is built on videoServiceRestClient().
			AddPhoneAfterK12LoginInjector.injectStudyApi(instance, studyApi());
			return instance;
		}

		public final PackageViewModel injectMembers(PackageViewModel instance) {
			// This and the store view-model injectors below all receive the same cached
			// MultiApiInterface.
			PackageViewModelInjector.injectMultiApiInterface(instance, multiApiInterfaceProvider.get());
			return instance;
		}

		public final StoreSearchActivity injectMembers(StoreSearchActivity instance) {
			// storeSearchUseCase() combines the cached MultiApiInterface and GoldAddaDatabase in a
			// new use case.
			StoreSearchActivityInjector.injectStoreSearchUseCase(instance, storeSearchUseCase());
			return instance;
		}

		public final SearchViewModel injectMembers(SearchViewModel instance) {
			SearchViewModelInjector.injectMultiApiInterface(instance, multiApiInterfaceProvider.get());
			return instance;
		}

		public final ProductDetailViewModel injectMembers(ProductDetailViewModel instance) {
			ProductDetailViewModelInjector.injectMultiApiInterface(instance, multiApiInterfaceProvider.get());
			return instance;
		}

		public final MyOrderDetailViewModel injectMembers(MyOrderDetailViewModel instance) {
			MyOrderDetailViewModelInjector.injectMultiApiInterface(instance, multiApiInterfaceProvider.get());
			return instance;
		}

		public final CartViewModel injectMembers(CartViewModel instance) {
			CartViewModelInjector.injectMultiApiInterface(instance, multiApiInterfaceProvider.get());
			return instance;
		}

		public final StoreViewModel injectMembers(StoreViewModel instance) {
			StoreViewModelInjector.injectMultiApiInterface(instance, multiApiInterfaceProvider.get());
			return instance;
		}

		public final StoreItemViewModel injectMembers(StoreItemViewModel instance) {
			StoreItemViewModelInjector.injectMultiApiInterface(instance, multiApiInterfaceProvider.get());
			return instance;
		}

		public final StoreOrderViewModel injectMembers(StoreOrderViewModel instance) {
			StoreOrderViewModelInjector.injectMultiApiInterface(instance, multiApiInterfaceProvider.get());
			return instance;
		}

		public final StoreFeedViewModel injectMembers(StoreFeedViewModel instance) {
			StoreFeedViewModelInjector.injectMultiApiInterface(instance, multiApiInterfaceProvider.get());
			return instance;
		}

		public final StoreSectionViewModel injectMembers(StoreSectionViewModel instance) {
			StoreSectionViewModelInjector.injectMultiApiInterface(instance, multiApiInterfaceProvider.get());
			return instance;
		}

		public final GoldDataHelper injectMembers(GoldDataHelper instance) {
			// The helper receives the same cached GoldAddaDatabase as the sync tasks.
			GoldDataHelperInjector.injectGoldAddaDatabase(instance, goldAddaDatabaseProvider.get());
			return instance;
		}

		public final FixedMockListActivity injectMembers(FixedMockListActivity instance) {
			// fixedMockUseCase() is a new use case over the cached MultiApiInterface.
			FixedMockListActivityInjector.injectFixedMockUseCase(instance, fixedMockUseCase());
			return instance;
		}

		public final FeedFragment injectMembers(FeedFragment instance) {
			// Five dependencies cost five httpClient() calls: handlerRestClient() and profileApi()
			// reach RetrofitSenaryFactory, while storeRestClient(), feedApi() and the social
			// helper's feedApi() reach RetrofitQuinaryFactory.
			FeedFragmentInjector.injectHandlerRestClient(instance, handlerRestClient());
			FeedFragmentInjector.injectStoreRestClient(instance, storeRestClient());
			FeedFragmentInjector.injectFeedApi(instance, feedApi());
			FeedFragmentInjector.injectProfileApi(instance, profileApi());
			FeedFragmentInjector.injectSocialActionHelper(instance, socialActionHelper());
			return instance;
		}

		public final FeedDetailFragment injectMembers(FeedDetailFragment instance) {
			// The service API comes from ReviewApiFactory over authServiceRestClient().
			FeedDetailFragmentInjector.injectFeedApi(instance, feedApi());
			FeedDetailFragmentInjector.injectProfileApi(instance, profileApi());
			FeedDetailFragmentInjector.injectServiceApi(instance, serviceApi());
			return instance;
		}

		public final FeedCommentFragment injectMembers(FeedCommentFragment instance) {
			FeedCommentFragmentInjector.injectFeedApi(instance, feedApi());
			// Only two of FeedDetailFragment's three APIs; there is no service API here.
			FeedCommentFragmentInjector.injectProfileApi(instance, profileApi());
			return instance;
		}

		public final SyncHelper injectMembers(SyncHelper instance) {
			// userApi() sits on the quaternary client and orderApi() on the septenary client, each
			// through its own httpClient() call.
			SyncHelperInjector.injectUserApi(instance, userApi());
			SyncHelperInjector.injectOrderApi(instance, orderApi());
			return instance;
		}

		public final ContentSyncTask injectMembers(ContentSyncTask instance) {
			// Mixes a freshly assembled service API with the cached GoldAddaDatabase.
			ContentSyncTaskInjector.injectApi(instance, serviceApi());
			ContentSyncTaskInjector.injectDatabase(instance, goldAddaDatabaseProvider.get());
			return instance;
		}

		public final VideoSyncTask injectMembers(VideoSyncTask instance) {
			// The task's repository field receives the cached MultiApiInterface.
			VideoSyncTaskInjector.injectRepository(instance, multiApiInterfaceProvider.get());
			return instance;
		}

		public final ContentDownloadMappingSyncTask injectMembers(ContentDownloadMappingSyncTask instance) {
			// Both content-download mapping tasks, this one and the logout variant below, receive
			// the same cached GoldAddaDatabase.
			ContentDownloadMappingSyncTaskInjector.injectDatabase(instance, goldAddaDatabaseProvider.get());
			return instance;
		}

		public final ContentDownloadMappingLogoutSyncTask injectMembers(
				ContentDownloadMappingLogoutSyncTask instance) {
			ContentDownloadMappingLogoutSyncTaskInjector.injectDatabase(instance, goldAddaDatabaseProvider.get());
			return instance;
		}

		public final NotificationService injectMembers(NotificationService instance) {
			// The service's repository field receives the cached MultiApiInterface.
			NotificationServiceInjector.injectRepository(instance, multiApiInterfaceProvider.get());
			return instance;
		}

		public final RecentlyViewedSyncWorker injectMembers(RecentlyViewedSyncWorker instance) {
			// The worker's repository field receives a new my-content use case, not a repository
			// object.
			RecentlyViewedSyncWorkerInjector.injectRepository(instance, myContentUseCaseImpl());
			return instance;
		}

		/**
		 * Mappers are constructed here, so each fragment instance owns its own set.
		 * RecentSyncSchedulerFactory and CoinsStoreFactory are asked through apiModule at injection
		 * time.
		 */
		public final MyContentFragment injectMembers(MyContentFragment instance) {
			MyContentFragmentInjector.injectMyContentUseCase(instance, myContentUseCaseImpl());
			// ParentPackageListMapper, RecentlyViewedPackageMapper and ChildPackageMapper are the
			// same three mapper types PurchaseListingActivity receives; each injection constructs
			// new ones.
			MyContentFragmentInjector.injectParentPackageListMapper(instance, new ParentPackageListMapper());
			MyContentFragmentInjector.injectRecentlyViewedPackageMapper(instance, new RecentlyViewedPackageMapper());
			MyContentFragmentInjector.injectChildPackageMapper(instance, new ChildPackageMapper());
			MyContentFragmentInjector.injectRecentSyncScheduler(instance, RecentSyncSchedulerFactory.provideRecentSyncScheduler(apiModule));
			MyContentFragmentInjector.injectCoinsStore(instance, CoinsStoreFactory.provide(apiModule));
			return instance;
		}

		public final MyOrdersListActivity injectMembers(MyOrdersListActivity instance) {
			// myOrdersUseCase() builds a new use case over the cached MultiApiInterface.
			MyOrdersListActivityInjector.injectMyOrdersUseCase(instance, myOrdersUseCase());
			return instance;
		}

		public final VideoFragment injectMembers(VideoFragment instance) {
			// The fragment's single dependency is the cached MultiApiInterface.
			VideoFragmentInjector.injectDependency(instance, multiApiInterfaceProvider.get());
			return instance;
		}

		public final VideoActivity injectMembers(VideoActivity instance) {
			VideoActivityInjector.injectPrimaryDependency(instance, multiApiInterfaceProvider.get());
			// A separately built my-content use case goes in next to the shared MultiApiInterface.
			VideoActivityInjector.injectSecondaryDependency(instance, myContentUseCaseImpl());
			// The environment manager comes straight from EnvironmentManagerFactory with
			// apiModule, not from environmentManagerProvider.
			VideoActivityInjector.injectEnvironmentManager(instance, EnvironmentManagerFactory.proxyEnvironmentManager(apiModule));
			return instance;
		}

		public final CourseDetailActivity injectMembers(CourseDetailActivity instance) {
			CourseDetailActivityInjector.injectMultiApiInterface(instance, multiApiInterfaceProvider.get());
			// Like VideoActivity, it pairs the shared MultiApiInterface with a new my-content use
			// case.
			CourseDetailActivityInjector.injectMyContentUseCase(instance, myContentUseCaseImpl());
			return instance;
		}

		public final HandoutsDialog injectMembers(HandoutsDialog instance) {
			// HandoutsDialog, HandoutsLandscapeDialog and PDFViewerFragment each get their own
			// RecordedVideosUseCase, built over the cached MultiApiInterface and GoldAddaDatabase.
			HandoutsDialogInjector.injectRecordedVideosUseCase(instance, recordedVideosUseCase());
			return instance;
		}

		public final HandoutsLandscapeDialog injectMembers(HandoutsLandscapeDialog instance) {
			HandoutsLandscapeDialogInjector.injectRecordedVideosUseCase(instance, recordedVideosUseCase());
			return instance;
		}

		public final PDFViewerFragment injectMembers(PDFViewerFragment instance) {
			PDFViewerFragmentInjector.injectRecordedVideosUseCase(instance, recordedVideosUseCase());
			return instance;
		}

		public final MahaPackRecommendationActivity injectMembers(MahaPackRecommendationActivity instance) {
			// mahaPackViewModelFactory() builds a MahaPackViewModel at injection time and wraps it
			// in a factory from viewModelModule.
			MahaPackRecommendationActivityInjector.injectViewModelFactory(instance, mahaPackViewModelFactory());
			return instance;
		}

		public final OrderConfirmActivity injectMembers(OrderConfirmActivity instance) {
			// The activity's service API is assembled through ReviewApiFactory over
			// authServiceRestClient().
			OrderConfirmActivityInjector.injectServiceApi(instance, serviceApi());
			return instance;
		}

		public final ManageExamsFilterFragment injectMembers(ManageExamsFilterFragment instance) {
			// The filter fragment shares no use-case instance with the screen that shows it; each
			// injection builds its own.
			ManageExamsFilterFragmentInjector.injectMyContentUseCase(instance, myContentUseCaseImpl());
			return instance;
		}

		public final PurchaseActivity injectMembers(PurchaseActivity instance) {
			PurchaseActivityInjector.setMyContentUseCase(instance, myContentUseCaseImpl());
			// ContinueMaterialMapper and LiveClassesMaterialMapper are the same types
			// PackagesListingFragment receives, constructed anew here.
			PurchaseActivityInjector.setContinueLearningUIMapper(instance, new ContinueMaterialMapper());
			PurchaseActivityInjector.setLiveClassesContentUIMapper(instance, new LiveClassesMaterialMapper());
			return instance;
		}

		public final BatchListActivity injectMembers(BatchListActivity instance) {
			// BatchUseCase is built on the cached MultiApiInterface, while the my-content use case
			// is a separate repository chain; the activity holds both.
			BatchListInjector.setBatchUseCase(instance, batchUseCase());
			BatchListInjector.setMyContentUseCase(instance, myContentUseCaseImpl());
			BatchListInjector.setBatchPackageUIMapper(instance, new BatchPackageUIMapper());
			return instance;
		}

		public final ComingSoonSectionActivity injectMembers(ComingSoonSectionActivity instance) {
			ComingSoonSectionActivityInjector.injectMyContentUseCase(instance, myContentUseCaseImpl());
			// LiveOrComingSoonMapper is constructed per injection, as it is for the exam-detail
			// and listing screens.
			ComingSoonSectionActivityInjector.injectLiveOrComingSoonMapper(instance, new LiveOrComingSoonMapper());
			return instance;
		}

		public final PurchaseListingActivity injectMembers(PurchaseListingActivity instance) {
			PurchaseListingInjector.setMyContentUseCase(instance, myContentUseCaseImpl());
			PurchaseListingInjector.setParentPackageUIMapper(instance, new ParentPackageListMapper());
			PurchaseListingInjector.setRecentlyViewedUIMapper(instance, new RecentlyViewedPackageMapper());
			PurchaseListingInjector.setChildPackageUIMapper(instance, new ChildPackageMapper());
			// The RecentSyncScheduler from the factory goes in through setWorkManager.
			PurchaseListingInjector.setWorkManager(instance, RecentSyncSchedulerFactory.provideRecentSyncScheduler(apiModule));
			return instance;
		}

		public final ExamDetailPackageListingFragment injectMembers(
				ExamDetailPackageListingFragment instance) {
			// Unlike the activity below, the fragment also receives a RecentSyncScheduler.
			ExamDetailPackageListingFragmentInjector.injectMyContentUseCase(instance, myContentUseCaseImpl());
			ExamDetailPackageListingFragmentInjector.injectChildPackageMapper(instance, new ChildPackageMapper());
			ExamDetailPackageListingFragmentInjector.injectLiveOrComingSoonMapper(instance, new LiveOrComingSoonMapper());
			ExamDetailPackageListingFragmentInjector.injectRecentSyncScheduler(instance, RecentSyncSchedulerFactory.provideRecentSyncScheduler(apiModule));
			return instance;
		}

		public final ExamDetailPackagesListingActivity injectMembers(
				ExamDetailPackagesListingActivity instance) {
			// The same use case and two mapper types as the fragment above, but no
			// RecentSyncScheduler.
			ExamDetailPackagesListingActivityInjector.injectMyContentUseCase(instance, myContentUseCaseImpl());
			ExamDetailPackagesListingActivityInjector.injectChildPackageMapper(instance, new ChildPackageMapper());
			ExamDetailPackagesListingActivityInjector.injectLiveOrComingSoonMapper(instance, new LiveOrComingSoonMapper());
			return instance;
		}

		public final PackagesListingFragment injectMembers(PackagesListingFragment instance) {
			// Receives the largest set: the use case, six newly constructed mappers and a
			// scheduler from RecentSyncSchedulerFactory.
			PackagesListingFragmentInjector.injectMyContentUseCase(instance, myContentUseCaseImpl());
			PackagesListingFragmentInjector.injectChildPackageMapper(instance, new ChildPackageMapper());
			PackagesListingFragmentInjector.injectContinueMaterialMapper(instance, new ContinueMaterialMapper());
			PackagesListingFragmentInjector.injectLiveOrComingSoonMapper(instance, new LiveOrComingSoonMapper());
			PackagesListingFragmentInjector.injectLiveClassesMaterialMapper(instance, new LiveClassesMaterialMapper());
			PackagesListingFragmentInjector.injectRecentlyViewedPackageMapper(instance, new RecentlyViewedPackageMapper());
			PackagesListingFragmentInjector.injectRecentSyncScheduler(instance, RecentSyncSchedulerFactory.provideRecentSyncScheduler(apiModule));
			PackagesListingFragmentInjector.injectParentPackageListMapper(instance, new ParentPackageListMapper());
			return instance;
		}

		public final BatchUseCase batchUseCase() {
			// This and the other helpers below that use new build a fresh object on each call,
			// around the cached MultiApiInterface or GoldAddaDatabase.
			return new BatchUseCase(multiApiInterfaceProvider.get());
		}

		public final PagedContentRepository contentFilterRepository() {
			// The filter repository depends only on the cached GoldAddaDatabase.
			return new PagedContentRepository(goldAddaDatabaseProvider.get());
		}

		public final ContentRecentSearchUseCase contentRecentSearchUseCase() {
			// Arguments here are database then query builder; contentSearchRepository() takes them
			// in the opposite order. Each gets its own ContentSearchQueryBuilder.
			return new ContentRecentSearchUseCase(goldAddaDatabaseProvider.get(), new ContentSearchQueryBuilder());
		}

		public final ContentSearchRepository contentSearchRepository() {
			return new ContentSearchRepository(new ContentSearchQueryBuilder(), goldAddaDatabaseProvider.get());
		}

		public final DTBQuestionViewModel dtbQuestionViewModel() {
			// A new DTBUseCase for each view model, so two DTB fragments never share a use case
			// through this path.
			return DtbQuestionViewModelProvider.provideDtbQuestionViewModel(questionViewModelModule, dtbUseCase());
		}

		public final DTBUseCase dtbUseCase() {
			return new DTBUseCase(multiApiInterfaceProvider.get());
		}

		public final SocialActionHelper socialActionHelper() {
			// The factory's helper is passed through injectMembers before it is returned, so
			// callers get it with its feedApi() already injected.
			return injectMembers(SocialActionHelperFactory.provideSocialActionHelper());
		}

		public final FeedbackUseCase feedbackUseCase() {
			return new FeedbackUseCase(multiApiInterfaceProvider.get());
		}

		public final FixedMockUseCase fixedMockUseCase() {
			return new FixedMockUseCase(multiApiInterfaceProvider.get());
		}

		/**
		 * Separate from interceptorProvider. The environment manager and interceptor are requested from
		 * their factories on every call; only httpClient() uses this.
		 */
		public final Interceptor interceptor() {
			// Read into a local once so the same module goes to both factory calls.
			ApiModule module = apiModule;
			return InterceptorFactory.provide(module, EnvironmentManagerFactory.proxyEnvironmentManager(module));
		}

		public final MahaPackViewModel mahaPackViewModel() {
			// A new view model on each call, built by viewModelModule around the shared
			// MultiApiInterface.
			return MahaPackViewModelProvider.provideViewModel(viewModelModule, multiApiInterfaceProvider.get());
		}

		/**
		 * Wired as PdfViewComponent wires it: both databases come from scoped providers, the
		 * mappers from their providers.
		 */
		public final MyContentLocalDataSourceImpl myContentLocalDataSourceImpl() {
			// Both databases go in as providers, not instances; get() on the factory's result
			// yields the data source. Two classes named ScheduleMapperProvider are used, so each
			// is written fully qualified: the local source takes the one from mapper, the remote
			// source the one from app.mapping.data.
			return MyContentLocalDataSourceFactory.create(goldAddaDatabaseProvider, contentDatabaseInstanceProvider,
					mapper.ScheduleMapperProvider.getInstance(), ProgressMapperProvider.getInstance(),
					ReviewMapperProvider.getInstance(), BatchPackageMapperFactory.create()).get();
		}

		public final MyContentRemoteDataSourceImpl myContentRemoteDataSourceImpl() {
			// this::serviceApi acts as a Provider whose get() runs serviceApi() again, so the
			// remote source's API never comes from serviceApiProvider.
			return MyContentRemoteDataSourceFactory.create(this::serviceApi, RecentlyViewedMapperProvider.getInstance(),
					app.mapping.data.ScheduleMapperProvider.getInstance()).get();
		}

		/**
		 * The repository takes the remote source, the local source, the shared ContentDatabase and
		 * sixteen mappers, in the order PdfViewComponent passes them.
		 */
		public final MyContentRepositoryImpl myContentRepositoryImpl() {
			// The method references are typed as Providers of the two data-source classes, then
			// cast to raw Provider so they fit whatever Provider parameter types the factory
			// declares, at the cost of an unchecked warning. Each get() on them builds a new data
			// source.
			return MyContentRepositoryFactory.create((Provider) (Provider<MyContentRemoteDataSourceImpl>) this::myContentRemoteDataSourceImpl,
					(Provider) (Provider<MyContentLocalDataSourceImpl>) this::myContentLocalDataSourceImpl,
					contentDatabaseInstanceProvider, ReviewMapperProvider.getInstance(), ParentPackageMapperProvider.getInstance(),
					LiveClassMapperProvider.getInstance(), ContentItemDetailMapperProvider.getInstance(),
					PackageDomainMapperProvider.getInstance(), PackageCacheMapperProvider.getInstance(),
					app.mapping.data.ScheduleMapperProvider.getInstance(), ContentItemMapperProvider.getInstance(),
					mapper.ScheduleMapperProvider.getInstance(), RecentlyViewedProgressMapperProvider.getInstance(),
					RecentlyViewedTitleMapperProvider.getInstance(), BookmarkProgressMapperProvider.getInstance(),
					ProgressMapperProvider.getInstance(), BatchPackageMapperFactory.create(), BatchRepositoryFactory.create(),
					BatchEntityMapperFactory.create()).get();
		}

		public final MyContentUseCaseImpl myContentUseCaseImpl() {
			// The whole chain is rebuilt on every call: a new repository, fed by the
			// method-reference providers above, around the two shared databases. Screens that each
			// call this end up with separate repositories.
			return new MyContentUseCaseImpl(myContentRepositoryImpl());
		}

		public final MyOrdersUseCase myOrdersUseCase() {
			return new MyOrdersUseCase(multiApiInterfaceProvider.get());
		}

		public final APIInterface feedApi() {
			// feedApi() pairs with storeRestClient(), just as initialize pairs feedApiProvider
			// with storeRestClientProvider; the five API helpers after it mirror their own
			// provider pairs the same way.
			return FeedApiFactory.proxyFeedApi(apiModule, storeRestClient());
		}

		public final APIInterface studyApi() {
			// Pairs with videoServiceRestClient(), as studyApiProvider pairs with
			// videoServiceClientProvider.
			return StudyApiFactory.provideStudyApi(apiModule, videoServiceRestClient());
		}

		public final APIInterface profileApi() {
			return ProfileApiFactory.proxyProfileApi(apiModule, handlerRestClient());
		}

		public final APIInterface serviceApi() {
			// ReviewApiFactory.provide over the auth-service client gives the service API,
			// matching serviceApiProvider.
			return ReviewApiFactory.provide(apiModule, authServiceRestClient());
		}

		public final APIInterface userApi() {
			return UserApiFactory.proxyUserApi(apiModule, quaternaryRestClient());
		}

		public final APIInterface orderApi() {
			return OrderApiFactory.proxyOrderApi(apiModule, septenaryRestClient());
		}

		public final Retrofit storeRestClient() {
			// Each Retrofit helper asks httpClient() again and takes the environment manager from
			// EnvironmentManagerFactory with apiModule, never from the cached providers.
			return RetrofitQuinaryFactory.provide(apiModule, httpClient(), EnvironmentManagerFactory.proxyEnvironmentManager(apiModule));
		}

		public final Retrofit videoServiceRestClient() {
			return VideoServiceFactory.provideVideoService(apiModule, httpClient(), EnvironmentManagerFactory.proxyEnvironmentManager(apiModule));
		}

		public final Retrofit handlerRestClient() {
			return RetrofitSenaryFactory.provide(apiModule, httpClient(), EnvironmentManagerFactory.proxyEnvironmentManager(apiModule));
		}

		public final Retrofit authServiceRestClient() {
			return AuthServiceFactory.provideAuthService(apiModule, httpClient(), EnvironmentManagerFactory.proxyEnvironmentManager(apiModule));
		}

		public final Retrofit quaternaryRestClient() {
			return RetrofitQuaternaryFactory.proxyRetrofitQuaternary(apiModule, httpClient(), EnvironmentManagerFactory.proxyEnvironmentManager(apiModule));
		}

		public final Retrofit septenaryRestClient() {
			return RetrofitSeptenaryFactory.provide(apiModule, httpClient(), EnvironmentManagerFactory.proxyEnvironmentManager(apiModule));
		}

		public final ViewModelProvider.Factory mcmcQuestionViewModelFactory() {
			QuestionViewModelModule module = questionViewModelModule;
			// The module is read once and used for both calls; the MCMC view model is built from
			// the module alone, unlike the DTB path, which needs a use case.
			return McmcQuestionFactoryProvider.provideMcmcQuestionFactory(module, McmcQuestionViewModelProvider.provideMcmcQuestionViewModel(module));
		}

		public final ViewModelProvider.Factory dfQuestionViewModelFactory() {
			QuestionViewModelModule module = questionViewModelModule;
			// Same shape as the MCMC factory, using the DF providers.
			return DfQuestionFactoryProvider.provideDfQuestionFactory(module, DfQuestionViewModelProvider.provideDfQuestionViewModel(module));
		}

		public final ViewModelProvider.Factory dtbQuestionViewModelFactory() {
			// Each call builds a new view model, and through it a new DTBUseCase, before wrapping
			// it.
			return DtbQuestionFactoryProvider.provideDtbQuestionFactory(questionViewModelModule, dtbQuestionViewModel());
		}

		public final ViewModelProvider.Factory mahaPackViewModelFactory() {
			// Wraps the MahaPackViewModel built on this call in a factory from viewModelModule.
			return ViewModelFactoryProvider.provideViewModelFactory(viewModelModule, mahaPackViewModel());
		}

		/**
		 * Constructed directly with the tracker from TordaZaTrackerFactory. In initialize, the
		 * provider path for this type goes through ResponseTimeInterceptorFactory instead.
		 */
		public final ApiResponseTimeInterceptor apiResponseTimeInterceptor() {
			return new ApiResponseTimeInterceptor(TordaZaTrackerFactory.provideTordaZaTracker(apiModule));
		}

		/**
		 * Each call requests interceptor() again and constructs a new interceptor. Nothing here caches
		 * the client, so the REST client methods below never reuse one between calls.
		 */
		public final OkHttpClient httpClient() {
			return OkHttpClientFactory.provide(apiModule, interceptor(), apiResponseTimeInterceptor());
		}

		public final RecordedVideosUseCase recordedVideosUseCase() {
			// Arguments are MultiApiInterface then database, both from cached providers.
			return new RecordedVideosUseCase(multiApiInterfaceProvider.get(), goldAddaDatabaseProvider.get());
		}

		public final StoreSearchUseCase storeSearchUseCase() {
			// Same two cached inputs as recordedVideosUseCase(), in the same order.
			return new StoreSearchUseCase(multiApiInterfaceProvider.get(), goldAddaDatabaseProvider.get());
		}
	}

	/**
	 * The subgraph returned by testAnalysisComponent. Its providers are cached per instance and
	 * build on the parent's MultiApiInterface and ContentDatabase providers.
	 */
	public static final class StatusModule implements storefront.di.DetailTestAnalysisInjector {
		/**
		 * The parent component, read in initialize and in injectMembers.
		 */
		public final AppComponentImpl appComponentImpl;

		public final StatusModule statusModule = this;

		/**
		 * Chain built in initialize: remote source, then repository (with the scheduler and the
		 * content database), then the view-model factory.
		 */
		public Provider<GalveTorRepository> galveTorRepositoryProvider;

		public Provider<TestFeedbackScheduler> testFeedbackSchedulerProvider;

		public Provider<TestAnalysisRepository> testBaseRepositoryProvider;

		public Provider<TestAnalysisViewModelFactory> testAnalysisViewModelFactoryProvider;

		public StatusModule(AppComponentImpl appComponentImpl, StorefrontModule storefrontModule) {
			// The parent is assigned before initialize because initialize reads the parent's
			// providers; with these two lines swapped, the final field would still be null there
			// and initialize would throw NullPointerException.
			this.appComponentImpl = appComponentImpl;
			initialize(storefrontModule);
		}

		public final DetailTestAnalysisActivity injectMembers(DetailTestAnalysisActivity instance) {
			// The factory comes from a cached provider, so every activity injected by this
			// StatusModule shares one factory. The use case is built fresh by the parent on each
			// injection.
			DetailTestAnalysisInjector.injectViewModelFactory(instance, testAnalysisViewModelFactoryProvider.get());
			DetailTestAnalysisInjector.injectMyContentUseCase(instance, appComponentImpl.myContentUseCaseImpl());
			return instance;
		}

		public final void initialize(final StorefrontModule storefrontModuleParam) {
			// Each provider captures the fields assigned before it, so the repository line must
			// follow the remote-source and scheduler lines and the factory line must come last.
			// Reordering would pass null providers into the factories.
			this.galveTorRepositoryProvider = DoubleCheck.provider(RemoteSourceProviderFactory.create(storefrontModuleParam,
					appComponentImpl.multiApiInterfaceProvider));
			// The scheduler depends only on the storefront module.
			this.testFeedbackSchedulerProvider = DoubleCheck.provider(UtilsProviderFactory.create(storefrontModuleParam));
			this.testBaseRepositoryProvider = DoubleCheck.provider(RepositoryProviderFactory.create(storefrontModuleParam,
					this.galveTorRepositoryProvider, this.testFeedbackSchedulerProvider,
					appComponentImpl.contentDatabaseInstanceProvider));
			// Caching this factory also caches the repository chain it holds, for as long as this
			// StatusModule lives.
			this.testAnalysisViewModelFactoryProvider = DoubleCheck.provider(CardReaderProviderFactory.create(storefrontModuleParam,
					this.testBaseRepositoryProvider));
		}

		@Override
		public void inject(DetailTestAnalysisActivity activity) {
			// Forwards to injectMembers, which sets the view-model factory and then the my-content
			// use case.
			injectMembers(activity);
		}
	}
}
