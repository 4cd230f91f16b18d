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

import app.packages.PackageViewModel;
import app.coins.CoinsStore;

/**
 * Component contract. Getters expose shared objects, and each inject method fills the fields of
 * the instance passed in. Method names are not tied to their targets: for example,
 * injectAnalyticsTracker takes a CommentFragment. Pick a method by its parameter type. An instance
 * must be passed to its own method before it uses the injected fields, and a new injected class
 * needs a new method here with exactly that parameter type.
 */
public interface AppComponent {

    //<editor-fold desc="Application">
    void injectMainApp(MainApp app);
    /**
     * Takes a StoreHomeViewModel, even though it is grouped under Application.
     */
    void injectWorkerDependency(StoreHomeViewModel viewModel);
    //</editor-fold>

    //<editor-fold desc="SubComponents">
    MultiApiInterface getSubcomponent();

    /**
     * Returns a DetailTestAnalysisInjector built around the StorefrontModule passed in.
     */
    DetailTestAnalysisInjector createViewModelFactory(StorefrontModule storefrontModule);
    //</editor-fold>

    //<editor-fold desc="Modules">
    /**
     * Exposing a Context.
     */
    Context getContext();

    /**
     * Exposing a ContentDatabase.
     */
    ContentDatabase getContentDatabase();

    /**
     * Exposing a GoldAddaDatabase.
     */
    GoldAddaDatabase getGoldAddaDatabase();
    //</editor-fold>

    //<editor-fold desc="Home Activity">
    void injectHomeActivity(HomeActivity activity);
    //</editor-fold>

    //<editor-fold desc="MyContent">
    void injectOwDependency(FilterViewModel viewModel);
    /**
     * Workers, tasks and view models are listed alongside screens. Each still has to be passed in
     * explicitly before its fields are used.
     */
    void injectRecentlyViewedSyncWorker(RecentlyViewedSyncWorker worker);
    //</editor-fold>

    //<editor-fold desc="Store">
    //<editor-fold desc="Detail Test Analysis">
    void injectFxDependency(TestAnalysisCard detailTestAnalysis);
    /**
     * ExamDataHelper is injected by instance, like the screens, so the helper has to make this
     * call itself.
     */
    void injectExamDataHelper(ExamDataHelper examDataHelper);
    //</editor-fold>
    //<editor-fold desc="Search">
    void injectSearchViewModel(SearchViewModel searchViewModel);
    /**
     * The view model and the activity for store search each have their own method, so each must be
     * injected separately.
     */
    void injectStoreSearchActivity(StoreSearchActivity storeSearchActivity);
    //</editor-fold>
    //<editor-fold desc="Manage Exams Filter">
    void injectManageExamsFilterFragment(ManageExamsFilterFragment manageExamsFilterFragment);
    //</editor-fold>
    //<editor-fold desc="Exam Detail Packages">
    void injectExamDetailPackagesListingActivity(ExamDetailPackagesListingActivity examDetailPackagesListingActivity);
    /**
     * The listing activity and its fragment are separate targets, and injecting one does not fill
     * the other.
     */
    void injectExamDetailPackageListingFragment(ExamDetailPackageListingFragment examDetailPackageListingFragment);
    //</editor-fold>
    //<editor-fold desc="Packages Listing">
    void injectPackagesListingFragment(PackagesListingFragment packagesListingFragment);
    /**
     * Takes a PurchaseListingActivity, grouped with the packages listing fragment.
     */
    void injectPurchaseListingActivity(PurchaseListingActivity purchaseListingActivity);
    //</editor-fold>
    //<editor-fold desc="Fixed Mock List">
    void injectFixedMockListActivity(FixedMockListActivity fixedMockListActivity);
    //</editor-fold>
    //<editor-fold desc="Order Confirm">
    void injectOrderConfirmActivity(OrderConfirmActivity orderConfirmActivity);
    //</editor-fold>
    //<editor-fold desc="My Orders List">
    void injectMyOrdersListActivity(MyOrdersListActivity myOrdersListActivity);
    /**
     * The 2 suffix is only part of the name. This is the only MyOrderDetailViewModel method in
     * this interface.
     */
    void injectMyOrderDetailViewModel2(MyOrderDetailViewModel viewModel);
    //</editor-fold>
    //<editor-fold desc="Product Detail">
    void injectProductDetailViewModel(ProductDetailViewModel viewModel);
    //</editor-fold>
    //<editor-fold desc="Cart">
    void injectCartViewModel(CartViewModel cvm);
    //</editor-fold>
    //<editor-fold desc="Edit Profile">
    void injectAnalyticsTracker(CommentFragment commentFragment);
    /**
     * Grouped under Edit Profile together with the CommentFragment method above.
     */
    void injectEditProfileActivity(EditProfileActivity editProfileActivity);
    //</editor-fold>
    //</editor-fold>

    //<editor-fold desc="Video Fragment">
    void injectVideoFragment(VideoFragment videoFragment);
    //</editor-fold>

    //<editor-fold desc="Store Address">
    void injectVvDependency(StoreVideoCourseFragment storeVideoCourseFragment);
    //<editor-fold desc="DF Question">
    void injectDFQuestionFragment(DFQuestionFragment fragment);
    //</editor-fold>
    //<editor-fold desc="DTB Question">
    void injectDTBQuestionFragment(DTBQuestionFragment fragment);
    //</editor-fold>
    //<editor-fold desc="MCMC Question">
    void injectMCMCQuestionFragment(MCMCQuestionFragment fragment);
    //</editor-fold>
    //</editor-fold>

    //<editor-fold desc="Video Sync Task">
    void injectVideoSyncTask(VideoSyncTask videoSyncTask);
    //</editor-fold>

    //<editor-fold desc="MahaPack Recommendation Activity">
    void injectMahaPackRecommendationActivity(MahaPackRecommendationActivity activity);
    //</editor-fold>

    //<editor-fold desc="Coin History Activity">
    void injectLyDependency(CoinsStore coinsStore);
    /**
     * This group also injects TimeLineFragment, ApplicationLogoutTask, CoinsStore and
     * PackageViewModel, not only coin history.
     */
    void injectStatsDependency(TimeLineFragment timeLineFragment);
    void injectLvDependency(ApplicationLogoutTask logoutTask);
    void injectCoinHistoryActivity(CoinHistoryActivity coinHistoryActivity);
    void injectBzDependency(PackageViewModel packageViewModel);
    //</editor-fold>

    //<editor-fold desc="Login Activity">
    void injectLoginActivity(LoginActivity loginActivity);
    //</editor-fold>

    //<editor-fold desc="AddPhoneAfterK12Login Activity">
    void injectAddPhoneAfterK12Login(AddPhoneAfterK12Login addPhoneAfterK12Login);
    //</editor-fold>

    //<editor-fold desc="Handouts Dialog">
    void injectHandoutsDialog(HandoutsDialog handoutsDialog);
    //</editor-fold>

    //<editor-fold desc="HandoutsLandscapeDialog">
    void injectHandoutsLandscapeDialog(HandoutsLandscapeDialog handoutsLandscapeDialog);
    //</editor-fold>

    //<editor-fold desc="PDF Viewer Fragment">
    void injectPDFViewerFragment(PDFViewerFragment pdfViewerFragment);
    //</editor-fold>

    //<editor-fold desc="StorefrontEbookListFragment">
    void injectStorefrontEbookListFragment(StorefrontEbookListFragment fragment);
    //</editor-fold>

    //<editor-fold desc="StorefrontQuizfragment">
    void injectStorefrontQuestionFragment(StorefrontQuizFragment fragment);
    //</editor-fold>

    //<editor-fold desc="StorefrontQuizListFragment">
    void injectStorefrontQuizListFragment(StorefrontQuizListFragment fragment);
    //</editor-fold>

    //<editor-fold desc="StorefrontQuizActivity">
    void injectStorefrontQuizActivity(StorefrontQuizActivity activity);
    //</editor-fold>

    //<editor-fold desc="Doubt Fragments">
    void injectAdTracker(DoubtFragment doubtFragment);
    /**
     * injectPaymentHandler takes a HomeDoubtFragment. As elsewhere, the parameter type decides the
     * target, not the name.
     */
    void injectPaymentHandler(HomeDoubtFragment homeDoubtFragment);
    //</editor-fold>

    //<editor-fold desc="Bookmark">
    void injectOrderBuilder(BookmarkDoubtFragment bookmarkDoubtFragment);
    /**
     * Takes a ReplyFragment, although it is grouped under Bookmark.
     */
    void injectSessionManager(ReplyFragment rep);
    //</editor-fold>

    //<editor-fold desc="Video Activity">
    void injectVideoActivity(VideoActivity activity);
    //</editor-fold>

    //<editor-fold desc="Course Detail Activity">
    void injectCourseDetailActivity(CourseDetailActivity activity);
    //</editor-fold>

    //<editor-fold desc="MyContent fragment">
    void injectMyContentFragment(MyContentFragment fragment);
    //</editor-fold>

    //<editor-fold desc="Doubt Details Activity">
    void injectDoubtDetailsActivity(DoubtDetailsActivity doubtDetailsActivity);
    //</editor-fold>

    //<editor-fold desc="Doubt Create Activity">
    void injectDoubtCreateActivity(DoubtCreateActivity doubtCreateActivity);
    //</editor-fold>

    //<editor-fold desc="Bookmark Helper">
    void injectBookMarkSyncHelper(BookMarkSyncHelper bookMarkHelper);
    //</editor-fold>

    //<editor-fold desc="Content Sync Task">
    void injectContentSyncTask2(ContentSyncTask contentSyncTask);

    /**
     * BatchListActivity sits in the Content Sync Task group but is a separate injection target.
     */
    void injectBatchListActivity(BatchListActivity batchListActivity);
    //</editor-fold>

    //<editor-fold desc="Notification Service">
    void injectNotificationService(NotificationService notificationService);
    //</editor-fold>

    //<editor-fold desc="Purchase Activity">
    void injectPurchaseActivity(PurchaseActivity purchaseActivity);
    //</editor-fold>

    //<editor-fold desc="Content Download Mapping Sync Task">
    void injectContentDownloadMappingSyncTask(ContentDownloadMappingSyncTask contentDownloadMappingSyncTask);
    //</editor-fold>

    //<editor-fold desc="Content Download Mapping Logout Sync Task">
    void injectContentDownloadMappingLogoutSyncTask(ContentDownloadMappingLogoutSyncTask contentDownloadMappingLogoutSyncTask);
    //</editor-fold>

    //<editor-fold desc="Content Search Activity">
    void injectContentSearchActivity(ContentSearchActivity contentSearchActivity);
    //</editor-fold>

    //<editor-fold desc="Content SearchFragment Fragment">
    void injectContentSearchFragment(ContentSearchFragment contentSearchFragment);
    //</editor-fold>

    //<editor-fold desc="Content Filter Dialog Fragment">
    void injectContentFilterDialogFragment(ContentFilterDialogFragment contentFilterDialogFragment);
    //</editor-fold>

    //<editor-fold desc="Content Recent Search Fragment">
    void injectContentRecentSearchFragment(ContentRecentSearchFragment contentRecentSearchFragment);
    //</editor-fold>

    //<editor-fold desc="Coming Soon">
    void injectComingSoonSectionActivity(ComingSoonSectionActivity comingSoonSectionActivity);
    //</editor-fold>

    //<editor-fold desc="Upload worker">
    void injectUploadImagesWorker(UploadImagesWorker uploadImagesWorker);
    //</editor-fold>

    //<editor-fold desc="Rating Us With Stars">
    void injectRatingUsWithStarsFragment(RatingUsWithStarsFragment ratingUsFragment);
    //</editor-fold>
    //<editor-fold desc="Other">
    void injectSyncHelper(SocialActionHelper socialActionHelper);
    /**
     * Takes a QuizInfoDialog, and the method name does not name that type.
     */
    void injectCacheManager(QuizInfoDialog quizInfoDialog);
    //</editor-fold>
}
