/*
 * Declares the app's injection entry points and shared objects. There is one abstract inject
 * overload per target type, abstract accessors for the Context, the API interface, the two
 * databases and the test-analysis injector, and many default methods. Each default method only
 * forwards to one of those abstract methods under another name. An implementation must supply just
 * the abstract methods. Adding a target means adding an inject overload and, if callers want a
 * named helper, a default that forwards to it. The editor folds only group the source for reading
 * and mean nothing at run time.
 */
package app.di;

import android.content.Context;

import app.di.factory.MultiApiInterface;
import app.di.factory.SocialActionHelper;
import app.quiz.QuizInfoDialog;
import app.quiz.TestAnalysisCard;
import app.store.FilterViewModel;
import app.store.StoreHomeViewModel;
import app.comment.CommentFragment;
import app.comment.ReplyFragment;
import app.comment.TimeLineFragment;
import app.exam.ExamDataHelper;
import app.solvarex.BookmarkDoubtFragment;
import app.solvarex.DoubtFragment;
import app.solvarex.HomeDoubtFragment;
import app.signout.ApplicationLogoutTask;
import store.address.StoreVideoCourseFragment;
import storefront.di.DetailTestAnalysisInjector;
import storefront.di.StorefrontModule;

import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;
import com.torvador.feature.myContent.ui.comingsoonsection.ComingSoonSectionActivity;
import com.torvador.feature.myContent.ui.core.activity.BatchListActivity;
import com.torvador.feature.myContent.ui.core.activity.PurchaseActivity;
import com.torvador.feature.myContent.ui.core.activity.PurchaseListingActivity;
import com.torvador.feature.myContent.ui.core.fragment.MyContentFragment;
import com.torvador.feature.myContent.ui.exam.ManageExamsFilterFragment;
import com.torvador.feature.myContent.ui.examdetailpackages.ExamDetailPackageListingFragment;
import com.torvador.feature.myContent.ui.examdetailpackages.ExamDetailPackagesListingActivity;
import com.torvador.feature.myContent.ui.listing.PackagesListingFragment;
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
import com.torvador.modules.nativestore.MahaPackRecommendationActivity;
import com.torvador.modules.nativestore.OrderConfirmActivity;
import com.torvador.modules.nativestore.search.SearchViewModel;
import com.torvador.modules.nativestore.searchNew.ui.StoreSearchActivity;
import com.torvador.modules.nativestore.view_models.CartViewModel;
import com.torvador.modules.nativestore.view_models.MyOrderDetailViewModel;
import com.torvador.modules.nativestore.view_models.ProductDetailViewModel;
import com.torvador.modules.profile.EditProfileActivity;
import com.torvador.modules.quiz.list.FixedMockListActivity;
import com.torvador.modules.search.content.ContentSearchActivity;
import com.torvador.modules.search.content.ui.filter.ContentFilterDialogFragment;
import com.torvador.modules.search.content.ui.recentSearch.ContentRecentSearchFragment;
import com.torvador.modules.search.content.ui.search.ContentSearchFragment;
import com.torvador.modules.storefront.ui.DFQuestionFragment;
import com.torvador.modules.storefront.ui.DTBQuestionFragment;
import com.torvador.modules.storefront.ui.MCMCQuestionFragment;
import com.torvador.modules.storefront.ui.StorefrontEbookListFragment;
import com.torvador.modules.storefront.ui.StorefrontQuizActivity;
import com.torvador.modules.storefront.ui.StorefrontQuizListFragment;
import com.torvador.modules.storefront.ui.StorefrontQuizFragment;
import com.torvador.modules.videos.recordedvideos.handouts.ui.HandoutsDialog;
import com.torvador.modules.videos.recordedvideos.handouts.ui.HandoutsLandscapeDialog;
import com.torvador.modules.videos.recordedvideos.handouts.ui.PDFViewerFragment;
import com.torvador.modules.videos.ui.CourseDetailActivity;
import com.torvador.modules.videos.ui.VideoActivity;
import com.torvador.modules.videos.ui.VideoFragment;
import com.torvador.workmanager.ContentDownloadMappingLogoutSyncTask;
import com.torvador.workmanager.ContentDownloadMappingSyncTask;
import com.torvador.workmanager.ContentSyncTask;
import com.torvador.workmanager.NotificationService;
import com.torvador.workmanager.RecentlyViewedSyncWorker;
import com.torvador.workmanager.VideoSyncTask;

import viewmodel.PackageViewModel;
import coins.CoinsStore;

/**
 * As an interface it holds no state; callers either use a named default, such as
 * injectHomeActivity, or call inject directly, and both paths end in the same overload.
 */
public interface AppComponent {

    //<editor-fold desc="Application">
    default void injectMainApp(MainApp app) { inject(app); }
    /**
     * Forwards a StoreHomeViewModel to inject(StoreHomeViewModel).
     */
    default void injectWorkerDependency(StoreHomeViewModel viewModel) { inject(viewModel); }
    //</editor-fold>

    //<editor-fold desc="SubComponents">
    default MultiApiInterface getSubcomponent() { return multiApiInterface(); }

    /**
     * Returns the same result as plus(storefrontModule); both only pass the module straight to
     * testAnalysisComponent.
     */
    default DetailTestAnalysisInjector createViewModelFactory(StorefrontModule storefrontModule) { return testAnalysisComponent(storefrontModule); }
    //</editor-fold>

    //<editor-fold desc="Modules">
    /**
     * Exposing a Context.
     */
    Context getContext();

    /**
     * Exposing a ContentDatabase.
     */
    default ContentDatabase getContentDatabase() { return contentDatabase(); }

    /**
     * Exposing a GoldAddaDatabase.
     */
    default GoldAddaDatabase getGoldAddaDatabase() { return goldAddaDatabase(); }
    //</editor-fold>

    //<editor-fold desc="Home Activity">
    default void injectHomeActivity(HomeActivity activity) { inject(activity); }
    //</editor-fold>

    //<editor-fold desc="MyContent">
    default void injectOwDependency(FilterViewModel viewModel) { inject(viewModel); }
    /**
     * Java picks the inject overload from the argument's declared type at compile time. Each
     * default method therefore reaches exactly the overload whose parameter type matches its own.
     */
    default void injectRecentlyViewedSyncWorker(RecentlyViewedSyncWorker worker) { inject(worker); }
    //</editor-fold>

    //<editor-fold desc="Store">
    //<editor-fold desc="Detail Test Analysis">
    default void injectFxDependency(TestAnalysisCard detailTestAnalysis) { inject(detailTestAnalysis); }
    /**
     * Forwards an ExamDataHelper; moving a method between folds changes nothing in behaviour.
     */
    default void injectExamDataHelper(ExamDataHelper examDataHelper) { inject(examDataHelper); }
    //</editor-fold>
    //<editor-fold desc="Search">
    default void injectSearchViewModel(SearchViewModel searchViewModel) { inject(searchViewModel); }
    /**
     * The search view model and the search activity are separate targets, each with its own inject
     * overload.
     */
    default void injectStoreSearchActivity(StoreSearchActivity storeSearchActivity) { inject(storeSearchActivity); }
    //</editor-fold>
    //<editor-fold desc="Manage Exams Filter">
    default void injectManageExamsFilterFragment(ManageExamsFilterFragment manageExamsFilterFragment) { inject(manageExamsFilterFragment); }
    //</editor-fold>
    //<editor-fold desc="Exam Detail Packages">
    default void injectExamDetailPackagesListingActivity(ExamDetailPackagesListingActivity examDetailPackagesListingActivity) { inject(examDetailPackagesListingActivity); }
    /**
     * The activity and the fragment of the exam-detail packages screen each go through their own
     * overload.
     */
    default void injectExamDetailPackageListingFragment(ExamDetailPackageListingFragment examDetailPackageListingFragment) { inject(examDetailPackageListingFragment); }
    //</editor-fold>
    //<editor-fold desc="Packages Listing">
    default void injectPackagesListingFragment(PackagesListingFragment packagesListingFragment) { inject(packagesListingFragment); }
    /**
     * PurchaseListingActivity is grouped with the packages listing fragment but is injected
     * through its own overload.
     */
    default void injectPurchaseListingActivity(PurchaseListingActivity purchaseListingActivity) { inject(purchaseListingActivity); }
    //</editor-fold>
    //<editor-fold desc="Fixed Mock List">
    default void injectFixedMockListActivity(FixedMockListActivity fixedMockListActivity) { inject(fixedMockListActivity); }
    //</editor-fold>
    //<editor-fold desc="Order Confirm">
    default void injectOrderConfirmActivity(OrderConfirmActivity orderConfirmActivity) { inject(orderConfirmActivity); }
    //</editor-fold>
    //<editor-fold desc="My Orders List">
    default void injectMyOrdersListActivity(MyOrdersListActivity myOrdersListActivity) { inject(myOrdersListActivity); }
    /**
     * This is the only MyOrderDetailViewModel method in this interface.
     */
    default void injectMyOrderDetailViewModel(MyOrderDetailViewModel viewModel) { inject(viewModel); }
    //</editor-fold>
    //<editor-fold desc="Product Detail">
    default void injectProductDetailViewModel(ProductDetailViewModel viewModel) { inject(viewModel); }
    //</editor-fold>
    //<editor-fold desc="Cart">
    default void injectCartViewModel(CartViewModel cvm) { inject(cvm); }
    //</editor-fold>
    //<editor-fold desc="Edit Profile">
    default void injectAnalyticsTracker(CommentFragment commentFragment) { inject(commentFragment); }
    /**
     * The Edit Profile fold also holds injectAnalyticsTracker, which forwards a CommentFragment to
     * inject(CommentFragment).
     */
    default void injectEditProfileActivity(EditProfileActivity editProfileActivity) { inject(editProfileActivity); }
    //</editor-fold>
    //</editor-fold>

    //<editor-fold desc="Video Fragment">
    default void injectVideoFragment(VideoFragment videoFragment) { inject(videoFragment); }
    //</editor-fold>

    //<editor-fold desc="Store Address">
    default void injectVvDependency(StoreVideoCourseFragment storeVideoCourseFragment) { inject(storeVideoCourseFragment); }
    //<editor-fold desc="DF Question">
    default void injectDFQuestionFragment(DFQuestionFragment fragment) { inject(fragment); }
    //</editor-fold>
    //<editor-fold desc="DTB Question">
    default void injectDTBQuestionFragment(DTBQuestionFragment fragment) { inject(fragment); }
    //</editor-fold>
    //<editor-fold desc="MCMC Question">
    default void injectMCMCQuestionFragment(MCMCQuestionFragment fragment) { inject(fragment); }
    //</editor-fold>
    //</editor-fold>

    //<editor-fold desc="Video Sync Task">
    default void injectVideoSyncTask(VideoSyncTask videoSyncTask) { inject(videoSyncTask); }
    //</editor-fold>

    //<editor-fold desc="MahaPack Recommendation Activity">
    default void injectMahaPackRecommendationActivity(MahaPackRecommendationActivity activity) { inject(activity); }
    //</editor-fold>

    //<editor-fold desc="Coin History Activity">
    default void injectLyDependency(CoinsStore coinsStore) { inject(coinsStore); }
    /**
     * Forwards a TimeLineFragment. This fold mixes CoinsStore, TimeLineFragment,
     * ApplicationLogoutTask and PackageViewModel with the activity it is labelled for.
     */
    default void injectStatsDependency(TimeLineFragment timeLineFragment) { inject(timeLineFragment); }
    /**
     * Forwards an ApplicationLogoutTask to its inject overload.
     */
    default void injectLvDependency(ApplicationLogoutTask logoutTask) { inject(logoutTask); }
    /**
     * Of the five methods in this fold, only this one is named after the type it takes.
     */
    default void injectCoinHistoryActivity(CoinHistoryActivity coinHistoryActivity) { inject(coinHistoryActivity); }
    /**
     * Forwards a PackageViewModel to inject(PackageViewModel).
     */
    default void injectBzDependency(PackageViewModel packageViewModel) { inject(packageViewModel); }
    //</editor-fold>

    //<editor-fold desc="Login Activity">
    default void injectLoginActivity(LoginActivity loginActivity) { inject(loginActivity); }
    //</editor-fold>

    //<editor-fold desc="AddPhoneAfterK12Login Activity">
    default void injectAddPhoneAfterK12Login(AddPhoneAfterK12Login addPhoneAfterK12Login) { inject(addPhoneAfterK12Login); }
    //</editor-fold>

    //<editor-fold desc="Handouts Dialog">
    default void injectHandoutsDialog(HandoutsDialog handoutsDialog) { inject(handoutsDialog); }
    //</editor-fold>

    //<editor-fold desc="HandoutsLandscapeDialog">
    default void injectHandoutsLandscapeDialog(HandoutsLandscapeDialog handoutsLandscapeDialog) { inject(handoutsLandscapeDialog); }
    //</editor-fold>

    //<editor-fold desc="PDF Viewer Fragment">
    default void injectPDFViewerFragment(PDFViewerFragment pdfViewerFragment) { inject(pdfViewerFragment); }
    //</editor-fold>

    //<editor-fold desc="StorefrontEbookListFragment">
    default void injectStorefrontEbookListFragment(StorefrontEbookListFragment fragment) { inject(fragment); }
    //</editor-fold>

    //<editor-fold desc="StorefrontQuizfragment">
    default void injectStorefrontQuestionFragment(StorefrontQuizFragment fragment) { inject(fragment); }
    //</editor-fold>

    //<editor-fold desc="StorefrontQuizListFragment">
    default void injectStorefrontQuizListFragment(StorefrontQuizListFragment fragment) { inject(fragment); }
    //</editor-fold>

    //<editor-fold desc="StorefrontQuizActivity">
    default void injectStorefrontQuizActivity(StorefrontQuizActivity activity) { inject(activity); }
    //</editor-fold>

    //<editor-fold desc="Doubt Fragments">
    default void injectAdTracker(DoubtFragment doubtFragment) { inject(doubtFragment); }
    /**
     * Forwards a HomeDoubtFragment. DoubtFragment and HomeDoubtFragment have separate overloads,
     * and BookmarkDoubtFragment is handled in the Bookmark fold.
     */
    default void injectPaymentHandler(HomeDoubtFragment homeDoubtFragment) { inject(homeDoubtFragment); }
    //</editor-fold>

    //<editor-fold desc="Bookmark">
    default void injectOrderBuilder(BookmarkDoubtFragment bookmarkDoubtFragment) { inject(bookmarkDoubtFragment); }
    /**
     * Forwards a ReplyFragment, although it sits in the Bookmark fold next to the
     * BookmarkDoubtFragment method.
     */
    default void injectSessionManager(ReplyFragment rep) { inject(rep); }
    //</editor-fold>

    //<editor-fold desc="Video Activity">
    default void injectVideoActivity(VideoActivity activity) { inject(activity); }
    //</editor-fold>

    //<editor-fold desc="Course Detail Activity">
    default void injectCourseDetailActivity(CourseDetailActivity activity) { inject(activity); }
    //</editor-fold>

    //<editor-fold desc="MyContent fragment">
    default void injectMyContentFragment(MyContentFragment fragment) { inject(fragment); }
    //</editor-fold>

    //<editor-fold desc="Doubt Details Activity">
    default void injectDoubtDetailsActivity(DoubtDetailsActivity doubtDetailsActivity) { inject(doubtDetailsActivity); }
    //</editor-fold>

    //<editor-fold desc="Doubt Create Activity">
    default void injectDoubtCreateActivity(DoubtCreateActivity doubtCreateActivity) { inject(doubtCreateActivity); }
    //</editor-fold>

    //<editor-fold desc="Bookmark Helper">
    default void injectBookMarkSyncHelper(BookMarkSyncHelper bookMarkHelper) { inject(bookMarkHelper); }
    //</editor-fold>

    //<editor-fold desc="Content Sync Task">
    default void injectContentSyncTask(ContentSyncTask contentSyncTask) { inject(contentSyncTask); }

    /**
     * BatchListActivity sits under the Content Sync Task fold but has its own overload, separate
     * from ContentSyncTask.
     */
    default void injectBatchListActivity(BatchListActivity batchListActivity) { inject(batchListActivity); }
    //</editor-fold>

    //<editor-fold desc="Notification Service">
    default void injectNotificationService(NotificationService notificationService) { inject(notificationService); }
    //</editor-fold>

    //<editor-fold desc="Purchase Activity">
    default void injectPurchaseActivity(PurchaseActivity purchaseActivity) { inject(purchaseActivity); }
    //</editor-fold>

    //<editor-fold desc="Content Download Mapping Sync Task">
    default void injectContentDownloadMappingSyncTask(ContentDownloadMappingSyncTask contentDownloadMappingSyncTask) { inject(contentDownloadMappingSyncTask); }
    //</editor-fold>

    //<editor-fold desc="Content Download Mapping Logout Sync Task">
    default void injectContentDownloadMappingLogoutSyncTask(ContentDownloadMappingLogoutSyncTask contentDownloadMappingLogoutSyncTask) { inject(contentDownloadMappingLogoutSyncTask); }
    //</editor-fold>

    //<editor-fold desc="Content Search Activity">
    default void injectContentSearchActivity(ContentSearchActivity contentSearchActivity) { inject(contentSearchActivity); }
    //</editor-fold>

    //<editor-fold desc="Content SearchFragment Fragment">
    default void injectContentSearchFragment(ContentSearchFragment contentSearchFragment) { inject(contentSearchFragment); }
    //</editor-fold>

    //<editor-fold desc="Content Filter Dialog Fragment">
    default void injectContentFilterDialogFragment(ContentFilterDialogFragment contentFilterDialogFragment) { inject(contentFilterDialogFragment); }
    //</editor-fold>

    //<editor-fold desc="Content Recent Search Fragment">
    default void injectContentRecentSearchFragment(ContentRecentSearchFragment contentRecentSearchFragment) { inject(contentRecentSearchFragment); }
    //</editor-fold>

    //<editor-fold desc="Coming Soon">
    default void injectComingSoonSectionActivity(ComingSoonSectionActivity comingSoonSectionActivity) { inject(comingSoonSectionActivity); }
    //</editor-fold>

    //<editor-fold desc="Upload worker">
    default void injectUploadImagesWorker(UploadImagesWorker uploadImagesWorker) { inject(uploadImagesWorker); }
    //</editor-fold>

    //<editor-fold desc="Rating Us With Stars">
    default void injectRatingUsWithStarsFragment(RatingUsWithStarsFragment ratingUsFragment) { inject(ratingUsFragment); }
    //</editor-fold>
    //<editor-fold desc="Other">
    default void injectSyncHelper(SocialActionHelper socialActionHelper) { inject(socialActionHelper); }
    /**
     * Forwards a QuizInfoDialog; together with injectSyncHelper, which takes a SocialActionHelper,
     * it closes the named forwarders before the overloads.
     */
    default void injectCacheManager(QuizInfoDialog quizInfoDialog) { inject(quizInfoDialog); }
    //</editor-fold>

    //<editor-fold desc="Injection by parameter type">
    void inject(MainApp target);
    /**
     * Each overload below serves one target type, and a named default can only forward to an
     * overload that exists here. This one is reached both through injectWorkerDependency and
     * through injectStoreHomeViewModel.
     */
    void inject(StoreHomeViewModel target);
    void inject(HomeActivity target);
    /**
     * Reached both through injectOwDependency and through injectFilterViewModel.
     */
    void inject(FilterViewModel target);
    void inject(RecentlyViewedSyncWorker target);
    /**
     * Reached through injectFxDependency.
     */
    void inject(TestAnalysisCard target);
    void inject(ExamDataHelper target);
    void inject(SearchViewModel target);
    void inject(StoreSearchActivity target);
    void inject(ManageExamsFilterFragment target);
    void inject(ExamDetailPackagesListingActivity target);
    void inject(ExamDetailPackageListingFragment target);
    void inject(PackagesListingFragment target);
    void inject(PurchaseListingActivity target);
    void inject(FixedMockListActivity target);
    void inject(OrderConfirmActivity target);
    void inject(MyOrdersListActivity target);
    void inject(MyOrderDetailViewModel target);
    void inject(ProductDetailViewModel target);
    void inject(CartViewModel target);
    /**
     * Reached through injectAnalyticsTracker.
     */
    void inject(CommentFragment target);
    void inject(EditProfileActivity target);
    void inject(VideoFragment target);
    /**
     * Reached through injectVvDependency.
     */
    void inject(StoreVideoCourseFragment target);
    void inject(DFQuestionFragment target);
    void inject(DTBQuestionFragment target);
    void inject(MCMCQuestionFragment target);
    void inject(VideoSyncTask target);
    void inject(MahaPackRecommendationActivity target);
    /**
     * Reached through injectLyDependency.
     */
    void inject(CoinsStore target);
    /**
     * Reached through injectStatsDependency.
     */
    void inject(TimeLineFragment target);
    /**
     * Reached through injectLvDependency.
     */
    void inject(ApplicationLogoutTask target);
    void inject(CoinHistoryActivity target);
    /**
     * Reached through injectBzDependency.
     */
    void inject(PackageViewModel target);
    void inject(LoginActivity target);
    void inject(AddPhoneAfterK12Login target);
    void inject(HandoutsDialog target);
    void inject(HandoutsLandscapeDialog target);
    void inject(PDFViewerFragment target);
    void inject(StorefrontEbookListFragment target);
    void inject(StorefrontQuizFragment target);
    void inject(StorefrontQuizListFragment target);
    void inject(StorefrontQuizActivity target);
    /**
     * Reached through injectAdTracker.
     */
    void inject(DoubtFragment target);
    /**
     * Reached through injectPaymentHandler.
     */
    void inject(HomeDoubtFragment target);
    /**
     * Reached through injectOrderBuilder.
     */
    void inject(BookmarkDoubtFragment target);
    /**
     * Reached through injectSessionManager.
     */
    void inject(ReplyFragment target);
    void inject(VideoActivity target);
    void inject(CourseDetailActivity target);
    void inject(MyContentFragment target);
    void inject(DoubtDetailsActivity target);
    void inject(DoubtCreateActivity target);
    void inject(BookMarkSyncHelper target);
    void inject(ContentSyncTask target);
    void inject(BatchListActivity target);
    void inject(NotificationService target);
    void inject(PurchaseActivity target);
    void inject(ContentDownloadMappingSyncTask target);
    void inject(ContentDownloadMappingLogoutSyncTask target);
    void inject(ContentSearchActivity target);
    void inject(ContentSearchFragment target);
    void inject(ContentFilterDialogFragment target);
    void inject(ContentRecentSearchFragment target);
    void inject(ComingSoonSectionActivity target);
    void inject(UploadImagesWorker target);
    void inject(RatingUsWithStarsFragment target);
    /**
     * Reached through injectSyncHelper.
     */
    void inject(SocialActionHelper target);
    /**
     * Reached through injectCacheManager.
     */
    void inject(QuizInfoDialog target);
    //</editor-fold>

    //<editor-fold desc="Shared objects under the names their callers use">
    MultiApiInterface multiApiInterface();

    /**
     * Takes a StorefrontModule on each call; createViewModelFactory and plus pass their argument
     * through unchanged.
     */
    DetailTestAnalysisInjector testAnalysisComponent(StorefrontModule storefrontModule);

    /**
     * Backs getContentDatabase, the only default method that returns a ContentDatabase.
     */
    ContentDatabase contentDatabase();

    /**
     * Backs getGoldAddaDatabase.
     */
    GoldAddaDatabase goldAddaDatabase();

    /**
     * getApiService, the six aliases below it and getSubcomponent all return multiApiInterface(),
     * so each yields exactly what that one method returns.
     */
    default MultiApiInterface getApiService() { return multiApiInterface(); }

    default MultiApiInterface apiService() { return multiApiInterface(); }

    default MultiApiInterface getApi() { return multiApiInterface(); }

    default MultiApiInterface getMultiApi() { return multiApiInterface(); }

    default MultiApiInterface getApiInterface() { return multiApiInterface(); }

    default MultiApiInterface getApiClient() { return multiApiInterface(); }

    /**
     * Returns multiApiInterface() like the other aliases, not a separate object.
     */
    default MultiApiInterface getUseCase() { return multiApiInterface(); }

    /**
     * Same result as createViewModelFactory with the same module.
     */
    default DetailTestAnalysisInjector plus(StorefrontModule storefrontModule) { return testAnalysisComponent(storefrontModule); }

    /**
     * Second forwarder for FilterViewModel; injectOwDependency makes the same call.
     */
    default void injectFilterViewModel(FilterViewModel viewModel) { inject(viewModel); }

    /**
     * Second forwarder for StoreHomeViewModel; injectWorkerDependency makes the same call.
     */
    default void injectStoreHomeViewModel(StoreHomeViewModel viewModel) { inject(viewModel); }
    //</editor-fold>
}
