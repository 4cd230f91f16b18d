package app.di.factory;

import com.torvador.app.AppConfig;
import com.torvador.feature.myContent.data.api.ChildPackageCategoryResponseDto;
import com.torvador.feature.myContent.data.api.ContinueLearningResponseDto;
import com.torvador.feature.myContent.data.api.LIveClassPackageResponseDto;
import com.torvador.feature.myContent.data.api.ManageExamResponseDto;
import com.torvador.feature.myContent.data.api.ParentPackageResponseDto;
import com.torvador.feature.myContent.data.api.RecentlyViewedResponseDto;
import com.torvador.ivs.chat.repository.models.HandoutMessagesResponse;
import com.torvador.modules.basecomponent.Response;
import com.torvador.modules.basecomponent.ResponseListNonCpApis;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.bookmark.sync.BookMarkSyncHelper;
import com.torvador.modules.coin.pojo.AttendanceResponse;
import com.torvador.modules.coin.pojo.CointHistoryResponse;
import com.torvador.modules.doubt.model.BookMarkResponse;
import com.torvador.modules.doubt.model.DoubtExamResponse;
import com.torvador.modules.doubt.model.DoubtReportResponse;
import com.torvador.modules.doubt.model.DoubtResponse;
import com.torvador.modules.doubt.model.OGData;
import com.torvador.modules.doubt.model.SignedUrlRequestModel;
import com.torvador.modules.doubt.model.SignedUrlResponse;
import com.torvador.modules.doubt.model.TopicResponse;
import com.torvador.modules.exam.model.ExamDataListResponse;
import com.torvador.modules.googleads.GoogleDataModel;
import com.torvador.modules.login.model.ForgotPasswordResponse;
import com.torvador.modules.login.model.PaidUserDataResponse;
import com.torvador.modules.login.model.PasswordResponse;
import com.torvador.modules.login.model.RegisterResponse;
import com.torvador.modules.login.model.ResponseMobileVerify;
import com.torvador.modules.login.model.UserProfileDataResponse;
import com.torvador.modules.myorder.MyOrderListModelResponse;
import com.torvador.modules.nativestore.OrderConfirmActivity;
import com.torvador.modules.nativestore.ads.NativeGoogleDataModel;
import com.torvador.modules.nativestore.model.order.OrderCreateResponse;
import com.torvador.modules.nativestore.payment.MahaPackDataResponse;
import com.torvador.modules.nativestore.payment.RepurchaseDataResponse;
import com.torvador.modules.nativestore.pojo.AddressListResponse;
import com.torvador.modules.nativestore.pojo.AddressPostResponse;
import com.torvador.modules.nativestore.pojo.AddressRequest;
import com.torvador.modules.nativestore.pojo.CartCouponResponse;
import com.torvador.modules.nativestore.pojo.ResponseStoreProductList;
import com.torvador.modules.nativestore.pojo.StoreCategoryListData;
import com.torvador.modules.nativestore.pojo.StoreTabListData;
import com.torvador.modules.nativestore.pojo.TopSellerData;
import com.torvador.modules.nativestore.search.SearchViewModel;
import com.torvador.modules.nativestore.searchNew.repo.response.SearchSuggestionResponse;
import com.torvador.modules.nativestore.searchNew.repo.response.StoreFilterResponse;
import com.torvador.modules.nativestore.searchNew.repo.response.StoreSearchCommonResponse;
import com.torvador.modules.nativestore.view_models.CartViewModel;
import com.torvador.modules.nativestore.view_models.ComprehensiveViewModel;
import com.torvador.modules.nativestore.view_models.MyOrderDetailViewModel;
import com.torvador.modules.nativestore.view_models.MyOrderViewModel;
import com.torvador.modules.nativestore.view_models.ProductDetailViewModel;
import com.torvador.modules.nativestore.view_models.TrackOrderViewModel;
import com.torvador.modules.syvirix.model.ResponseSyviRixPlug;
import com.torvador.modules.quiz.FixedMockRegisterResponse;
import com.torvador.modules.quiz.FixedMockRegisterStatusResponse;
import com.torvador.modules.quiz.FixedMockResponse;
import com.torvador.modules.quiz.FixedMockStatusResponse;
import com.torvador.modules.quiz.FixedMockTestStateResponse;
import com.torvador.modules.quiz.FreeContentData;
import com.torvador.modules.quiz.rank.model.SetRankData;
import com.torvador.modules.search.content.repo.model.ContentSyncResponse;
import com.torvador.modules.storefront.model.DTBStateRequest;
import com.torvador.modules.storefront.model.DTBStateResponse;
import com.torvador.modules.storefront.model.ResponsePackageList;
import com.torvador.modules.storefront.model.ResponseStorefrontQuizList;
import com.torvador.modules.storefront.testanalysis.model.FeedbackData;
import com.torvador.modules.storefront.testanalysis.model.FeedbackQuotesData;
import com.torvador.modules.storefront.testanalysis.model.Topper;
import com.torvador.modules.storefront.testanalysis.model.ViewResultData;
import com.torvador.modules.storefront.ui.StorefrontEbookListFragment;
import com.torvador.modules.storefront.ui.StorefrontQuizListFragment;
import com.torvador.modules.storefront.utils.StorefrontHelper;
import com.torvador.modules.sync.BaseSyncData;
import com.torvador.modules.sync.ResponseSyncData;
import com.torvador.modules.sync.ResponseSyncList;
import com.torvador.modules.sync.SyncDataHelper;
import com.torvador.modules.timeline.model.LCSResponse;
import com.torvador.modules.timeline.model.NotificationResponse;
import com.torvador.modules.timeline.model.PostPaginationResponse;
import com.torvador.modules.timeline.model.PostReplyResponse;
import com.torvador.modules.timeline.model.PostResponse;
import com.torvador.modules.timeline.model.TimeLineQuizSyncResponse;
import com.torvador.modules.timeline.model.TimeLineResponse;
import com.torvador.modules.timeline.model.TopicS3Response;
import com.torvador.modules.videos.SingleViewResponse;
import com.torvador.modules.videos.VideoClassUtil;
import com.torvador.modules.videos.pojos.PackageDetailResponse;
import com.torvador.modules.videos.pojos.SubscriptionNotificationResponse;
import com.torvador.modules.videos.pojos.VideoSyncResponse;
import com.torvador.modules.videos.ui.VideoActivity;
import com.torvador.modules.videos.ui.VideoFragment;
import com.torvador.modules.youtubeRevamp.model.YoutubeFacetsData;
import com.torvador.modules.youtubeRevamp.model.YoutubeRelatedData;
import com.torvador.modules.youtubeRevamp.model.YoutubeSyncResponse;
import com.torvador.modules.youtubeRevamp.model.YoutubeTopicsData;
import com.torvador.modules.youtubeRevamp.model.YoutubeVideoData;
import com.torvador.modules.youtubevideos.model.YoutubeLiveVideoData;
import com.torvador.modules.youtubevideos.model.YoutubeVideoResponse;
import com.torvador.retrofit.APIInterface;

import app.base.FeedbackRequestMetadata;
import app.base.FeedbackResponseMetadata;
import app.mycontent.batches.BatchFacetsResponse;
import app.content.MyScheduleClassResponse;
import app.download.model.QuizDataResponse;
import app.download.model.StartQuizRequest;
import app.request.dto.RecentViewedDeleteRequest;
import app.request.dto.RecentViewedPackageRequest;
import app.request.dto.SaveManageExamRequest;
import app.model.UserResponse;
import app.search.TrendingSearchPostRequest;
import app.store.Address;
import user.ProfileResponse;

import gk.h_2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.NotImplementedError;

/**
 * Implements APIInterface by forwarding each call to one of the twenty APIInterface instances
 * passed to the constructor. Which instance serves a method is fixed in that method alone, so
 * moving an endpoint to another instance means changing only that method's target field. Methods
 * whose bodies here return null or throw never reach any instance.
 */
public final class MultiApiInterface implements APIInterface {
    public final APIInterface doubtApi;
    public final APIInterface timelineApi;
    public final APIInterface lcsApi;
    public final APIInterface userApi;
    public final APIInterface storeApi;
    public final APIInterface extraApi;
    public final APIInterface socialApi;
    public final APIInterface adsApi;
    public final APIInterface storeCouponApi;
    public final APIInterface storeBaseSearchApi;
    public final APIInterface youtubeApi;
    public final APIInterface storeCdnApi;
    public final APIInterface mainTimelineApi;
    public final APIInterface contentApi;
    public final APIInterface videoTestApi;
    public final APIInterface youtubeLiveApi;
    public final APIInterface youtubeGoogleApi;
    public final APIInterface testSeriesApi;
    public final APIInterface fixedMockApi;
    public final APIInterface ivsApi;

    /**
     * All parameters have the same type and are stored by position. Swapping two arguments at the
     * call site still compiles and silently sends calls to the wrong instance. Nothing is
     * null-checked here; a null argument only fails when a method that uses that field is called.
     */
    public MultiApiInterface(
            APIInterface doubtApiInterface,
            APIInterface timelineApiInterface,
            APIInterface lcsApiInterface,
            APIInterface userApiInterface,
            APIInterface storeApiInterface,
            APIInterface extraAPIInterface,
            APIInterface socialAPIInterface,
            APIInterface adsAPIInterface,
            APIInterface store_couponAPIInterface,
            APIInterface storeBaseSearchApiInterface,
            APIInterface youtubeApiInterface,
            APIInterface storeCDNApiInterface,
            APIInterface mainTimeLineApiInterface,
            APIInterface apiInterface,
            APIInterface videoTestInterface,
            APIInterface youtubeLiveInterface,
            APIInterface youtubeGoogleInterface,
            APIInterface testSeriesApiInterface,
            APIInterface fixedMockAPIInterface,
            APIInterface ivsAPIInterface
    ) {
        this.doubtApi = doubtApiInterface;
        this.timelineApi = timelineApiInterface;
        this.lcsApi = lcsApiInterface;
        this.userApi = userApiInterface;
        this.storeApi = storeApiInterface;
        this.extraApi = extraAPIInterface;
        this.socialApi = socialAPIInterface;
        this.adsApi = adsAPIInterface;
        this.storeCouponApi = store_couponAPIInterface;
        this.storeBaseSearchApi = storeBaseSearchApiInterface;
        this.youtubeApi = youtubeApiInterface;
        this.storeCdnApi = storeCDNApiInterface;
        this.mainTimelineApi = mainTimeLineApiInterface;
        // The parameter named apiInterface becomes contentApi, which serves the content sync
        // calls, syncAppAlertData and getFreePDFDetails.
        this.contentApi = apiInterface;
        this.videoTestApi = videoTestInterface;
        this.youtubeLiveApi = youtubeLiveInterface;
        this.youtubeGoogleApi = youtubeGoogleInterface;
        this.testSeriesApi = testSeriesApiInterface;
        this.fixedMockApi = fixedMockAPIInterface;
        this.ivsApi = ivsAPIInterface;
    }

    /**
     * The body decides between two store endpoints. When reqBody.v("oldPackageId") is true the
     * call goes to createOrderRepurchase, otherwise to createOrder. Both go to storeApi, so the
     * routing key must stay in step with the one repurchase callers put in the body.
     */
    @Override
    public z00.k_2<OrderCreateResponse> createOrder(gk.m_2 reqBody) {
        return reqBody.v("oldPackageId") ? storeApi.createOrderRepurchase(reqBody) : storeApi.createOrder(reqBody);
    }

    @Override
    public z00.k_2<ResponseMobileVerify> VerifyPhoneAfterLogin(gk.m_2 jsonObject) {
        return userApi.VerifyPhoneAfterLogin(jsonObject);
    }

    @Override
    public z00.k_2<AddressPostResponse> addAddress(AddressRequest addressRequest) {
        return storeApi.addAddress(addressRequest);
    }

    @Override
    public z40.b_2<BookMarkSyncHelper.BookMarksResponse> addBookmark(gk.m_2 jsonObject) {
        return storeApi.addBookmark(jsonObject);
    }

    @Override
    public z00.k_2<ResponseMetadata> addMobileNumber(gk.m_2 jsonObject) {
        return userApi.addMobileNumber(jsonObject);
    }

    @Override
    public z00.k_2<ResponseMetadata> addRemoveBookmark(String url) {
        return null;
    }

    @Override
    public z00.k_2<GoogleDataModel> adsPull() {
        return adsApi.adsPull();
    }

    @Override
    public z00.k_2<PasswordResponse> changePasswordV2(String oldpass, String newpass) {
        return userApi.changePasswordV2(oldpass, newpass);
    }

    /**
     * The only call that uses storeCdnApi.
     */
    @Override
    public z00.k_2<List<Address>> checkPinCode(String url) {
        return storeCdnApi.checkPinCode(url);
    }

    @Override
    public z00.k_2<VideoClassUtil.ResponsePackageList> courseDetailSyncCall(String url) {
        return storeApi.courseDetailSyncCall(url);
    }

    /**
     * Goes straight to the repurchase endpoint without checking for oldPackageId, unlike
     * createOrder.
     */
    @Override
    public z00.k_2<OrderCreateResponse> createOrderRepurchase(gk.m_2 reqBody) {
        return storeApi.createOrderRepurchase(reqBody);
    }

    @Override
    public z40.b_2<PostResponse> createReplyComment(gk.m_2 jsonObject) {
        return null;
    }

    @Override
    public z40.b_2<TopicResponse> createTopic(gk.m_2 jsonObject) {
        return null;
    }

    @Override
    public z00.k_2<CartViewModel.CartListMetaResponse> deleteCartData(h_2 body) {
        return storeApi.deleteCartData(body);
    }

    /**
     * A separate endpoint from deleteCartData with the same argument and response types; both go
     * to storeApi.
     */
    @Override
    public z00.k_2<CartViewModel.CartListMetaResponse> deleteCartData2(h_2 body) {
        return storeApi.deleteCartData2(body);
    }

    @Override
    public z00.k_2<ResponseMetadata> deleteDoubt(String url) {
        return null;
    }

    /**
     * Methods that take a continuation and return Object hand back the delegate's return value
     * unchanged. Callers get exactly what the chosen instance returned.
     */
    @Override
    public Object deleteRecentPackageViewedData(RecentViewedDeleteRequest request, l20.c_2<? super z40.r_2<RecentlyViewedResponseDto>> continuation) {
        return storeApi.deleteRecentPackageViewedData(request, continuation);
    }

    @Override
    public z40.b_2<ResponseMetadata> deleteTopic(String url) {
        return null;
    }

    /**
     * The three header strings and username are passed in the same order they arrive, so callers
     * must use the delegate's order. The same holds for every doubtApi and lcsApi call that takes
     * header, header2 and header3.
     */
    @Override
    public z00.k_2<NotificationResponse> doubtSyncCall(String header, String header2, String header3, String username, Map<String, String> options) {
        return doubtApi.doubtSyncCall(header, header2, header3, username, options);
    }

    @Override
    public z00.k_2<ResponseSyncData> downloadTestById(Map<String, String> options) {
        return mainTimelineApi.downloadTestById(options);
    }

    /**
     * The persisted DTB state goes to testSeriesApi, while dtbTempStateResponse below goes to
     * storeApi. Moving one does not move the other.
     */
    @Override
    public Object dtbStateResponse(DTBStateRequest request, l20.c_2<? super z40.r_2<DTBStateResponse>> continuation) {
        return testSeriesApi.dtbStateResponse(request, continuation);
    }

    @Override
    public Object dtbTempStateResponse(String dtbId, l20.c_2<? super z40.r_2<String>> continuation) {
        return storeApi.dtbTempStateResponse(dtbId, continuation);
    }

    @Override
    public z40.b_2<ResponseMetadata> editReplyComment(gk.m_2 jsonObject) {
        return null;
    }

    @Override
    public z00.k_2<RegisterResponse> fbRegisterResponse(Map<String, String> param, gk.m_2 jsobobject) {
        return userApi.fbRegisterResponse(param, jsobobject);
    }

    @Override
    public z00.k_2<RegisterResponse> fbSignInResponse(Map<String, String> param, gk.m_2 jsobobject) {
        return userApi.fbSignInResponse(param, jsobobject);
    }

    @Override
    public Object feedbackResponse(FeedbackRequestMetadata requestMetadata, l20.c_2<? super z40.r_2<FeedbackResponseMetadata>> continuation) {
        return storeApi.feedbackResponse(requestMetadata, continuation);
    }

    @Override
    public z40.b_2<MyScheduleClassResponse> fetchAllScheduleClass() {
        return storeApi.fetchAllScheduleClass();
    }

    @Override
    public z00.k_2<AppConfig> fetchAppLatestConfig(HashMap<String, String> queryMap) {
        return storeApi.fetchAppLatestConfig(queryMap);
    }

    @Override
    public z40.b_2<ExamDataListResponse> fetchBasicExamInfo() {
        return storeApi.fetchBasicExamInfo();
    }

    @Override
    public z40.b_2<PostPaginationResponse> fetchComments(Map<String, String> map) {
        return null;
    }

    @Override
    public z00.k_2<ResponseSyncData> fetchDataById(String url, Map<String, String> options) {
        return mainTimelineApi.fetchDataById(url, options);
    }

    @Override
    public z40.b_2<DoubtExamResponse> fetchDoubtExamResponse() {
        return storeApi.fetchDoubtExamResponse();
    }

    @Override
    public z40.b_2<ExamDataListResponse> fetchExamsList() {
        return storeApi.fetchExamsList();
    }

    /**
     * Register status for fixed mocks goes to youtubeApi, not testSeriesApi or fixedMockApi.
     * fetchTimelineFixedMockRegisterStatus uses the same instance, so change both together.
     */
    @Override
    public Object fetchFixedMockRegisterStatus(String packageId, l20.c_2<? super z40.r_2<FixedMockRegisterStatusResponse>> continuation) {
        return youtubeApi.fetchFixedMockRegisterStatus(packageId, continuation);
    }

    /**
     * Same instance as fetchTimelineFixedMockTest; the two differ only in calling style.
     */
    @Override
    public Object fetchFixedMockTest(HashMap<String, String> map, l20.c_2<? super z40.r_2<FixedMockResponse>> continuation) {
        return youtubeApi.fetchFixedMockTest(map, continuation);
    }

    /**
     * Test state goes to testSeriesApi, while test fetch and test status go to youtubeApi. The
     * timeline variant below keeps the same split.
     */
    @Override
    public Object fetchFixedMockTestState(String courseId, HashMap<String, String> map, l20.c_2<? super z40.r_2<FixedMockTestStateResponse>> continuation) {
        return testSeriesApi.fetchFixedMockTestState(courseId, map, continuation);
    }

    /**
     * Status by mapping id goes to youtubeApi, matching fetchTimelineFixedMockTestStatus.
     */
    @Override
    public Object fetchFixedMockTestStatus(String mappingId, l20.c_2<? super z40.r_2<FixedMockStatusResponse>> continuation) {
        return youtubeApi.fetchFixedMockTestStatus(mappingId, continuation);
    }

    @Override
    public z40.b_2<Object> fetchLiveClasses() {
        return storeApi.fetchLiveClasses();
    }

    @Override
    public z40.b_2<MyScheduleClassResponse> fetchMyScheduleClass(String url) {
        return storeApi.fetchMyScheduleClass(url);
    }

    @Override
    public z00.k_2<VideoClassUtil.ResponsePackageList> fetchPackage(int courseId) {
        return storeApi.fetchPackage(courseId);
    }

    @Override
    public z00.k_2<TimeLineQuizSyncResponse> fetchQuizStatus(String url) {
        return storeApi.fetchQuizStatus(url);
    }

    /**
     * Rank fetch and rank set (setRankFromServer) both go to extraApi, while storeGetRank goes to
     * storeApi.
     */
    @Override
    public z00.k_2<SetRankData> fetchRankFromServer(Map<String, String> options) {
        return extraApi.fetchRankFromServer(options);
    }

    @Override
    public z40.b_2<PostReplyResponse> fetchReplies(String id) {
        return null;
    }

    @Override
    public z40.b_2<Object> fetchStreamingVideos() {
        return storeApi.fetchStreamingVideos();
    }

    /**
     * The four timeline fixed-mock methods mirror the continuation-based ones above and route to
     * the same instances. Status and test go to youtubeApi, state goes to testSeriesApi.
     */
    @Override
    public z00.k_2<FixedMockRegisterStatusResponse> fetchTimelineFixedMockRegisterStatus(String mappingIds) {
        return youtubeApi.fetchTimelineFixedMockRegisterStatus(mappingIds);
    }

    @Override
    public z00.k_2<FixedMockResponse> fetchTimelineFixedMockTest(HashMap<String, String> queryMap) {
        return youtubeApi.fetchTimelineFixedMockTest(queryMap);
    }

    @Override
    public z00.k_2<FixedMockTestStateResponse> fetchTimelineFixedMockTestState(String courseId, HashMap<String, String> queryMap) {
        return testSeriesApi.fetchTimelineFixedMockTestState(courseId, queryMap);
    }

    @Override
    public z00.k_2<FixedMockStatusResponse> fetchTimelineFixedMockTestStatus(String mappingIds) {
        return youtubeApi.fetchTimelineFixedMockTestStatus(mappingIds);
    }

    @Override
    public z00.k_2<TopicS3Response> fetchTopicApi(String header, String header2, String header3, String url) {
        return lcsApi.fetchTopicApi(header, header2, header3, url);
    }

    @Override
    public z00.k_2<LCSResponse> fetchTopicApiFailCase(String header, String header2, String header3, String url) {
        return lcsApi.fetchTopicApiFailCase(header, header2, header3, url);
    }

    @Override
    public z00.k_2<LCSResponse> fetchTopicDataInFailCase(String header, String header2, String header3, String url) {
        return lcsApi.fetchTopicDataInFailCase(header, header2, header3, url);
    }

    @Override
    public z00.k_2<VideoFragment.ResponsePackageList> fetchVideoPackageById(String url) {
        return storeApi.fetchVideoPackageById(url);
    }

    @Override
    public z00.k_2<StorefrontHelper.ResponseVideoSolUrl> fetchVideoSolUrls(String url) {
        return storeApi.fetchVideoSolUrls(url);
    }

    /**
     * Registration itself goes to testSeriesApi, while its status check goes to youtubeApi.
     */
    @Override
    public z00.k_2<FixedMockRegisterResponse> fixedMockRegisteration(String packageId, HashMap<String, String> queryMap) {
        return testSeriesApi.fixedMockRegisteration(packageId, queryMap);
    }

    /**
     * Signed URLs come from lcsApi; forAns is passed through unchanged and picks nothing here.
     */
    @Override
    public z00.q_2<SignedUrlResponse> generateAWSSignedUrl(SignedUrlRequestModel request, boolean forAns) {
        return lcsApi.generateAWSSignedUrl(request, forAns);
    }

    @Override
    public Object getBatchDetails(HashMap<String, String> map, l20.c_2<? super z40.r_2<BatchFacetsResponse>> continuation) {
        return storeApi.getBatchDetails(map, continuation);
    }

    @Override
    public Object getChildPackages(int packageId, String type, String category, int page, boolean featuredOnly, int limit, l20.c_2<? super z40.r_2<ChildPackageCategoryResponseDto>> continuation) {
        return storeApi.getChildPackages(packageId, type, category, page, featuredOnly, limit, continuation);
    }

    @Override
    public z00.k_2<ProductDetailViewModel.CoinsResponseData> getCoinsData(String url) {
        return storeApi.getCoinsData(url);
    }

    @Override
    public Object getContinueLearningEbooks(int packageId, int page, int limit, l20.c_2<? super z40.r_2<ContinueLearningResponseDto>> continuation) {
        return storeApi.getContinueLearningEbooks(packageId, page, limit, continuation);
    }

    @Override
    public Object getContinueLearningLiveClasses(int packageId, int page, int limit, l20.c_2<? super z40.r_2<ContinueLearningResponseDto>> continuation) {
        return storeApi.getContinueLearningLiveClasses(packageId, page, limit, continuation);
    }

    @Override
    public Object getContinueLearningTestSeries(int packageId, int page, int limit, l20.c_2<? super z40.r_2<ContinueLearningResponseDto>> continuation) {
        return storeApi.getContinueLearningTestSeries(packageId, page, limit, continuation);
    }

    @Override
    public Object getContinueLearningVideos(int packageId, int page, int limit, l20.c_2<? super z40.r_2<ContinueLearningResponseDto>> continuation) {
        return storeApi.getContinueLearningVideos(packageId, page, limit, continuation);
    }

    @Override
    public z40.b_2<DoubtResponse> getDoubtPosts(String url) {
        return null;
    }

    @Override
    public z40.b_2<TopicS3Response> getDoubtPostsFromS3(String url) {
        return null;
    }

    @Override
    public z00.k_2<StoreFilterResponse> getFiltersData(String url) {
        return storeApi.getFiltersData(url);
    }

    /**
     * One of the few non-sync calls on contentApi.
     */
    @Override
    public z00.k_2<FreeContentData> getFreePDFDetails(String contentType, int courseId) {
        return contentApi.getFreePDFDetails(contentType, courseId);
    }

    /**
     * The only call that uses ivsApi.
     */
    @Override
    public Object getHandoutsMessages(String uid, l20.c_2<? super z40.r_2<HandoutMessagesResponse>> continuation) {
        return ivsApi.getHandoutsMessages(uid, continuation);
    }

    @Override
    public z00.k_2<ProductDetailViewModel.ResponseIsPaid> getIsPaidData(String url) {
        return storeApi.getIsPaidData(url);
    }

    @Override
    public z00.k_2<RepurchaseDataResponse> getIsRepurchaseAllowed(int packageId) {
        return storeApi.getIsRepurchaseAllowed(packageId);
    }

    @Override
    public z40.b_2<LCSResponse> getLCSData(String url) {
        return null;
    }

    @Override
    public Object getLiveClasses(int packageId, String type, l20.c_2<? super z40.r_2<LIveClassPackageResponseDto>> continuation) {
        return storeApi.getLiveClasses(packageId, type, continuation);
    }

    @Override
    public z00.k_2<MahaPackDataResponse> getMahapackData(int courseId) {
        return storeApi.getMahapackData(courseId);
    }

    @Override
    public Object getManageExams(int packageId, l20.c_2<? super z40.r_2<ManageExamResponseDto>> continuation) {
        return storeApi.getManageExams(packageId, continuation);
    }

    @Override
    public Object getManageExamsListOnClickParentPackage(int id, l20.c_2<? super z40.r_2<ManageExamResponseDto>> continuation) {
        return storeApi.getManageExamsListOnClickParentPackage(id, continuation);
    }

    @Override
    public Object getMyOrderList(HashMap<String, String> map, l20.c_2<? super z40.r_2<MyOrderListModelResponse>> continuation) {
        return storeApi.getMyOrderList(map, continuation);
    }

    @Override
    public z00.k_2<OGData> getOgData(String url) {
        return null;
    }

    @Override
    public z00.k_2<ComprehensiveViewModel.PkgDataResponse> getPackageData(String url) {
        return storeApi.getPackageData(url);
    }

    @Override
    public Object getPackageFacetsCount(int versionId, int packageId, l20.c_2<? super z40.r_2<BatchFacetsResponse>> continuation) {
        return storeApi.getPackageFacetsCount(versionId, packageId, continuation);
    }

    @Override
    public Object getPackagesList(int priceMax, int packageId, l20.c_2<? super z40.r_2<ParentPackageResponseDto>> continuation) {
        // Mask 2 makes the store API use its default for the second argument
        return ApiDefaults.packagesList(storeApi, priceMax, 0, continuation, 2, null);
    }

    @Override
    public z00.k_2<ResponseSyviRixPlug> getSyviRix(String header, String body) {
        return storeApi.getSyviRix(header, body);
    }

    @Override
    public z40.b_2<y30.c0_2> getPdfViewUrl(String data) {
        return storeApi.getPdfViewUrl(data);
    }

    @Override
    public z40.b_2<y30.c0_2> getPdfViewUrlFree(String data, boolean isEbookFree) {
        return storeApi.getPdfViewUrlFree(data, isEbookFree);
    }

    @Override
    public Object getRecentPackageViewedData(l20.c_2<? super z40.r_2<RecentlyViewedResponseDto>> continuation) {
        return storeApi.getRecentPackageViewedData(continuation);
    }

    /**
     * getRelatedData, getSubjectFacets, getTopics, getYoutubeById, getYoutubeVideos and
     * loadYtSearchData all go to youtubeApi with the header passed as given.
     */
    @Override
    public z00.k_2<YoutubeRelatedData> getRelatedData(String header, String youtubeid, Map<String, String> options) {
        return youtubeApi.getRelatedData(header, youtubeid, options);
    }

    /**
     * getResult goes to youtubeApi even though it is not a video call.
     */
    @Override
    public z00.k_2<h_2> getResult(String url) {
        return youtubeApi.getResult(url);
    }

    @Override
    public z00.k_2<AddressListResponse> getStoreAddress(String url) {
        return storeApi.getStoreAddress(url);
    }

    @Override
    public z00.k_2<StoreCategoryListData> getStoreCategory(String url) {
        return storeApi.getStoreCategory(url);
    }

    @Override
    public z00.k_2<StorefrontEbookListFragment.ResponseEBookList> getStoreEbookList(String url, HashMap<String, String> map) {
        return storeApi.getStoreEbookList(url, map);
    }

    @Override
    public z00.k_2<Object> getStoreEbookPackageList(String url) {
        return storeApi.getStoreEbookPackageList(url);
    }

    @Override
    public z00.k_2<ResponsePackageList> getStoreFetchPackages() {
        return storeApi.getStoreFetchPackages();
    }

    @Override
    public z00.k_2<ResponseStorefrontQuizList> getStoreFetchQuizList(String url, Map<String, String> map) {
        return storeApi.getStoreFetchQuizList(url, map);
    }

    @Override
    public z00.k_2<StorefrontQuizListFragment.ResponseStorefrontQuizList> getStoreFetchQuizList2(String url, Map<String, String> map) {
        return storeApi.getStoreFetchQuizList2(url, map);
    }

    @Override
    public z00.k_2<StorefrontHelper.StorefrontUserChoiceDataResponse> getStoreFetchQuizList3(String url, Map<String, String> map) {
        return storeApi.getStoreFetchQuizList3(url, map);
    }

    @Override
    public z00.k_2<StorefrontHelper.StorefrontSubmittedUserChoiceDataResponse> getStoreFetchSubmittedQuizState(String url, Map<String, String> map) {
        return storeApi.getStoreFetchSubmittedQuizState(url, map);
    }

    @Override
    public z00.k_2<MyOrderDetailViewModel.MyOrderDetailListDataResponse> getStoreMyOrder(String url) {
        return storeApi.getStoreMyOrder(url);
    }

    @Override
    public z00.k_2<MyOrderViewModel.MyOrderListDataResponse> getStoreMyOrder2(String url) {
        return storeApi.getStoreMyOrder2(url);
    }

    @Override
    public z00.k_2<ProductDetailViewModel.ResponsePackagePurchased> getStorePackagesPurchase(String url) {
        return storeApi.getStorePackagesPurchase(url);
    }

    @Override
    public z00.k_2<ResponseStoreProductList> getStoreProductList(String url) {
        return storeApi.getStoreProductList(url);
    }

    @Override
    public z00.k_2<StoreTabListData> getStoreTabListData(String url) {
        return storeApi.getStoreTabListData(url);
    }

    @Override
    public z00.k_2<TrackOrderViewModel.TrackOrderDataResponse> getStoreTrackOrderId(String url) {
        return storeApi.getStoreTrackOrderId(url);
    }

    @Override
    public z00.k_2<YoutubeFacetsData> getSubjectFacets(String header, Map<String, String> options) {
        return youtubeApi.getSubjectFacets(header, options);
    }

    @Override
    public z00.k_2<ResponseSyncData> getTimeLineById(Map<String, String> options) {
        return mainTimelineApi.getTimeLineById(options);
    }

    @Override
    public z40.b_2<TimeLineResponse> getTimelineData(String url, LinkedHashMap<String, String> map) {
        return null;
    }

    @Override
    public z00.k_2<TopSellerData> getTopSeller(String url) {
        return storeApi.getTopSeller(url);
    }

    @Override
    public z00.k_2<YoutubeTopicsData> getTopics(String header, String url) {
        return youtubeApi.getTopics(header, url);
    }

    @Override
    public Object getTrendingData(String text, l20.c_2<? super z40.r_2<StoreSearchCommonResponse>> continuation) {
        return storeBaseSearchApi.getTrendingData(text, continuation);
    }

    /**
     * Video status goes to userApi, like syncVideoDataWithServer, not to youtubeApi.
     */
    @Override
    public z00.k_2<YoutubeSyncResponse> getVideoStatus(String url) {
        return userApi.getVideoStatus(url);
    }

    @Override
    public z00.k_2<YoutubeVideoData> getYoutubeById(String header, String youtubeid) {
        return youtubeApi.getYoutubeById(header, youtubeid);
    }

    /**
     * The only call that uses youtubeLiveApi.
     */
    @Override
    public z00.k_2<ResponseListNonCpApis<YoutubeLiveVideoData>> getYoutubeLiveVideoData(String url) {
        return youtubeLiveApi.getYoutubeLiveVideoData(url);
    }

    @Override
    public z00.k_2<YoutubeVideoData> getYoutubeVideos(String header, String url) {
        return youtubeApi.getYoutubeVideos(header, url);
    }

    @Override
    public z00.k_2<PaidUserDataResponse> isPaidUserPull(String email) {
        return storeApi.isPaidUserPull(email);
    }

    @Override
    public z00.k_2<NotificationResponse> lCSSyncCall(String header, String header2, String header3, String username, Map<String, String> options) {
        return lcsApi.lCSSyncCall(header, header2, header3, username, options);
    }

    @Override
    public z00.k_2<ResponseMetadata> likeAction(String header, String header2, String header3, gk.m_2 body) {
        return lcsApi.likeAction(header, header2, header3, body);
    }

    @Override
    public z00.k_2<ResponseMetadata> likeCommentReply(String url, gk.m_2 jsonObject) {
        return null;
    }

    @Override
    public z00.q_2<ResponseMetadata> likeUnlike(String url, gk.m_2 jsonObject) {
        return null;
    }

    @Override
    public z00.k_2<CartViewModel.CartListMetaResponse> loadCartData() {
        return storeApi.loadCartData();
    }

    @Override
    public z00.k_2<CointHistoryResponse> loadCoinList(int limit) {
        return userApi.loadCoinList(limit);
    }

    /**
     * The only call that uses storeCouponApi. Cart coupons go through postCartCouponResponse on
     * storeApi.
     */
    @Override
    public z00.k_2<ProductDetailViewModel.CouponResponse> loadCouponData(String productId, String pkgCategory) {
        return storeCouponApi.loadCouponData(productId, pkgCategory);
    }

    /**
     * fixedMockApi serves only loadRank, loadResult and topperInfo. All three take packageId and
     * mappingId in that order.
     */
    @Override
    public z00.k_2<gk.m_2> loadRank(String packageId, String mappingId, String userId, String headers) {
        return this.fixedMockApi.loadRank(packageId, mappingId, userId, headers);
    }

    /**
     * storeBaseSearchApi serves the search, trending and recommendation calls: getTrendingData,
     * loadRecommendedData, loadSearchData, loadSearchDataNew, loadTrendingData, postTrending and
     * storePostTrending.
     */
    @Override
    public z00.k_2<Object> loadRecommendedData(Map<String, String> options) {
        return storeBaseSearchApi.loadRecommendedData(options);
    }

    @Override
    public z00.k_2<z40.r_2<gk.m_2>> loadResult(String packageId, String mappingId, String userId, String headers) {
        return this.fixedMockApi.loadResult(packageId, mappingId, userId, headers);
    }

    @Override
    public z00.k_2<SearchViewModel.ResponseSearchSuggestion> loadSearchData(Map<String, String> options) {
        return storeBaseSearchApi.loadSearchData(options);
    }

    @Override
    public Object loadSearchDataNew(String text, l20.c_2<? super z40.r_2<SearchSuggestionResponse>> continuation) {
        return storeBaseSearchApi.loadSearchDataNew(text, continuation);
    }

    @Override
    public z00.k_2<SearchViewModel.TrendingDataResponse> loadTrendingData(Map<String, String> options) {
        return storeBaseSearchApi.loadTrendingData(options);
    }

    @Override
    public z00.k_2<YoutubeVideoData> loadYtSearchData(String contentType, Map<String, String> options) {
        return youtubeApi.loadYtSearchData(contentType, options);
    }

    @Override
    public z00.k_2<ResponseMetadata> loggingOut(gk.m_2 jsonObject) {
        return userApi.loggingOut(jsonObject);
    }

    @Override
    public z00.k_2<ResponseMetadata> makeDoubtReadNotification(String header, String header2, String header3, gk.m_2 body) {
        return doubtApi.makeDoubtReadNotification(header, header2, header3, body);
    }

    @Override
    public z00.k_2<ResponseMetadata> makeLCSReadNotification(String header, String header2, String header3, gk.m_2 body) {
        return lcsApi.makeLCSReadNotification(header, header2, header3, body);
    }

    /**
     * Fixed-test submission goes to testSeriesApi, while makeServerCallToSubmitTest goes to
     * storeApi. Both return the same response type.
     */
    @Override
    public z00.k_2<StorefrontHelper.SubmitStorefrontTestResponse> makeServerCallToSubmitFixedTest(gk.m_2 body) {
        return testSeriesApi.makeServerCallToSubmitFixedTest(body);
    }

    @Override
    public z00.k_2<StorefrontHelper.SubmitStorefrontTestResponse> makeServerCallToSubmitTest(gk.m_2 body) {
        return storeApi.makeServerCallToSubmitTest(body);
    }

    @Override
    public z00.k_2<AttendanceResponse> markAttendence() {
        return userApi.markAttendence();
    }

    @Override
    public z00.k_2<ResponseMetadata> markBestAnswer(gk.m_2 jsonObject) {
        return null;
    }

    @Override
    public z40.b_2<ResponseMetadata> markReadNotification(gk.m_2 jsonObject) {
        return storeApi.markReadNotification(jsonObject);
    }

    /**
     * adsApi serves only adsPull and nativeStoreAdsInfo.
     */
    @Override
    public z00.k_2<NativeGoogleDataModel> nativeStoreAdsInfo() {
        return adsApi.nativeStoreAdsInfo();
    }

    @Override
    public z00.k_2<CartCouponResponse> postCartCouponResponse(String url, gk.m_2 jsonObject) {
        return storeApi.postCartCouponResponse(url, jsonObject);
    }

    @Override
    public z00.k_2<CartViewModel.CartListMetaResponse> postCartData(h_2 body) {
        return storeApi.postCartData(body);
    }

    @Override
    public z00.k_2<OrderConfirmActivity.PaytmServerResponse> postPaymentResponse(String url, gk.m_2 jsonObject) {
        return storeApi.postPaymentResponse(url, jsonObject);
    }

    @Override
    public z00.k_2<Response<FeedbackData>> postGalveTor(gk.m_2 body) {
        return storeApi.postGalveTor(body);
    }

    @Override
    public z00.k_2<Response<FeedbackQuotesData[]>> postGalveTorQuotes() {
        return storeApi.postGalveTorQuotes();
    }

    @Override
    public z00.k_2<Object> postTrending(String contentType, gk.m_2 jsonobjt) {
        return storeBaseSearchApi.postTrending(contentType, jsonobjt);
    }

    /**
     * This config pull goes to extraApi with the app and api versions. fetchAppLatestConfig above
     * returns the same AppConfig type from storeApi.
     */
    @Override
    public z00.k_2<AppConfig> pull(String appversion, String apiversion) {
        return extraApi.pull(appversion, apiversion);
    }

    @Override
    public z00.k_2<Object> pullReferralCountFromServer(String url) {
        return extraApi.pullReferralCountFromServer(url);
    }

    /**
     * The only call that uses timelineApi. Timeline fetches by id go to mainTimelineApi instead.
     */
    @Override
    public z00.k_2<ResponseSyncData> quizSyncCall(Map<String, String> options) {
        return timelineApi.quizSyncCall(options);
    }

    @Override
    public z00.k_2<RegisterResponse> registerUserToServer(Map<String, String> param, gk.m_2 jsobobject) {
        return userApi.registerUserToServer(param, jsobobject);
    }

    @Override
    public z00.k_2<RegisterResponse> registerUserToServerLogin(gk.m_2 jsobobject) {
        return userApi.registerUserToServerLogin(jsobobject);
    }

    @Override
    public z00.k_2<RegisterResponse> registerUserToServerWithOTP(gk.m_2 jsobobject) {
        return userApi.registerUserToServerWithOTP(jsobobject);
    }

    @Override
    public z00.k_2<BookMarkSyncHelper.BookMarksResponse> removeBookmark(gk.m_2 jsonObject) {
        return storeApi.removeBookmark(jsonObject);
    }

    @Override
    public z00.k_2<DoubtReportResponse> reportAction(gk.m_2 jsonObject) {
        return null;
    }

    @Override
    public z00.k_2<ResponseMobileVerify> requestVerifyPhoneAfterLoginApi(gk.m_2 jsobobject) {
        return userApi.requestVerifyPhoneAfterLoginApi(jsobobject);
    }

    @Override
    public z00.k_2<ResponseMetadata> requestVerifyPhoneAfterLoginOTPVerificationApi(gk.m_2 jsobobject) {
        return userApi.requestVerifyPhoneAfterLoginOTPVerificationApi(jsobobject);
    }

    @Override
    public z00.k_2<ResponseMobileVerify> requestVerifyPhoneOnRegistrationApi(gk.m_2 phone) {
        return userApi.requestVerifyPhoneOnRegistrationApi(phone);
    }

    @Override
    public z00.k_2<ResponseMetadata> requestVerifyPhoneOnRegistrationOTPVerificationApi(gk.m_2 phone) {
        return userApi.requestVerifyPhoneOnRegistrationOTPVerificationApi(phone);
    }

    @Override
    public z40.b_2<y30.c0_2> saveEbookProgress(int packageId, int ebookId, int page) {
        return storeApi.saveEbookProgress(packageId, ebookId, page);
    }

    @Override
    public Object saveManageExams(SaveManageExamRequest modifiedManageExam, l20.c_2<? super z40.r_2<ManageExamResponseDto>> continuation) {
        return storeApi.saveManageExams(modifiedManageExam, continuation);
    }

    @Override
    public z00.k_2<ResponseMetadata> sendFCMTokenToServer(gk.m_2 jsonObject) {
        return userApi.sendFCMTokenToServer(jsonObject);
    }

    @Override
    public z00.k_2<ForgotPasswordResponse> sendForgetPasswordOtpForLogin(Map<String, String> options) {
        return userApi.sendForgetPasswordOtpForLogin(options);
    }

    @Override
    public z00.k_2<ResponseMetadata> sendQuizStateToServer(gk.m_2 body) {
        return storeApi.sendQuizStateToServer(body);
    }

    /**
     * videoTestApi serves only setCourseId and volleyProcess.
     */
    @Override
    public z00.k_2<PackageDetailResponse> setCourseId(int courseId) {
        return videoTestApi.setCourseId(courseId);
    }

    @Override
    public z00.k_2<ResponseMetadata> setNotification(String url, gk.m_2 jsonObject) {
        return null;
    }

    @Override
    public z00.k_2<SetRankData> setRankFromServer(HashMap<String, String> option) {
        return extraApi.setRankFromServer(option);
    }

    @Override
    public z00.k_2<Response<FeedbackData>> galveTor(Map<String, String> stringMap) {
        return storeApi.galveTor(stringMap);
    }

    @Override
    public z00.k_2<Response<ViewResultData>> storeGetRank(Map<String, String> stringMap) {
        return storeApi.storeGetRank(stringMap);
    }

    @Override
    public z40.b_2<Void> storePostTrending(TrendingSearchPostRequest trendingSearchPostRequest) {
        return storeBaseSearchApi.storePostTrending(trendingSearchPostRequest);
    }

    @Override
    public Object switchNotification(HashMap<String, String> map, gk.m_2 requestModel, l20.c_2<? super z40.r_2<SubscriptionNotificationResponse>> continuation) {
        return storeApi.switchNotification(map, requestModel, continuation);
    }

    @Override
    public z00.k_2<SubscriptionNotificationResponse> switchNotifications(HashMap<String, String> map, gk.m_2 jsonObject) {
        return storeApi.switchNotifications(map, jsonObject);
    }

    @Override
    public z00.k_2<SyncDataHelper.ResponseAppAlertList> syncAppAlertData(String url, Map<String, String> options) {
        return contentApi.syncAppAlertData(url, options);
    }

    @Override
    public z40.b_2<BookMarkSyncHelper.BookMarksARResponse> syncArticleBookmarks(String contentType) {
        return storeApi.syncArticleBookmarks(contentType);
    }

    @Override
    public z40.b_2<BookMarkResponse> syncBookmark(String url) {
        return null;
    }

    @Override
    public z40.b_2<BookMarkSyncHelper.BookMarksCAResponse> syncCABookmarks(String contentType) {
        return storeApi.syncCABookmarks(contentType);
    }

    @Override
    public z00.k_2<VideoActivity.ResponsePackageList> syncCall(String url) {
        return storeApi.syncCall(url);
    }

    @Override
    public z00.k_2<SyncDataHelper.ResponseCapsuleList> syncCapsuleData(String url, Map<String, String> options) {
        return contentApi.syncCapsuleData(url, options);
    }

    @Override
    public z00.k_2<SyncDataHelper.ResponsePelvaZoList> syncPelvaZoData(String url, Map<String, String> options) {
        return contentApi.syncPelvaZoData(url, options);
    }

    @Override
    public z00.k_2<ResponseSyncList<BaseSyncData>> syncData(String url, Map<String, String> options) {
        return contentApi.syncData(url, options);
    }

    @Override
    public z00.k_2<UserProfileDataResponse> syncDiscourseUserDetails() {
        return userApi.syncDiscourseUserDetails();
    }

    @Override
    public z40.b_2<BookMarkSyncHelper.BookMarksJAResponse> syncJobAlertBookmarks(String contentType) {
        return storeApi.syncJobAlertBookmarks(contentType);
    }

    @Override
    public z00.k_2<SyncDataHelper.ResponseJobAlertList> syncJobAlertData(String url, Map<String, String> options) {
        return contentApi.syncJobAlertData(url, options);
    }

    @Override
    public z00.k_2<SyncDataHelper.ResponseMagazineList> syncMagazineData(String url, Map<String, String> options) {
        return contentApi.syncMagazineData(url, options);
    }

    @Override
    public z40.b_2<NotificationResponse> syncNotification(HashMap<String, String> queryMap) {
        return storeApi.syncNotification(queryMap);
    }

    @Override
    public z40.b_2<BookMarkSyncHelper.BookMarksQTResponse> syncQuestionBookmarks(String contentType) {
        return storeApi.syncQuestionBookmarks(contentType);
    }

    @Override
    public z00.k_2<TimeLineQuizSyncResponse> syncQuizStateData(String url) {
        return storeApi.syncQuizStateData(url);
    }

    @Override
    public z00.k_2<SyncDataHelper.ResponseYoutubeVideoList> syncTABLE_EBOOKSData(String url, Map<String, String> options) {
        return contentApi.syncTABLE_EBOOKSData(url, options);
    }

    @Override
    public z00.k_2<SyncDataHelper.ResponseTestSeriesList> syncTestSeriesData(String url, Map<String, String> options) {
        return contentApi.syncTestSeriesData(url, options);
    }

    @Override
    public z40.b_2<TimeLineQuizSyncResponse> syncTimelineQuizState(Map<String, String> stringMap) {
        return null;
    }

    @Override
    public z00.k_2<TopicS3Response> syncTopicData(String header, String header2, String header3, String url) {
        return lcsApi.syncTopicData(header, header2, header3, url);
    }

    @Override
    public z00.k_2<TopicS3Response> syncTopicDataContent(String header, String header2, String header3, String url) {
        return lcsApi.syncTopicDataContent(header, header2, header3, url);
    }

    @Override
    public z00.k_2<LCSResponse> syncTopicDataInFailCase(String header, String header2, String header3, String url) {
        return lcsApi.syncTopicDataInFailCase(header, header2, header3, url);
    }

    @Override
    public Object syncUserContent(String usId, Integer page, Integer size, Boolean sync, l20.c_2<? super z40.r_2<ContentSyncResponse>> continuation) {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public z40.b_2<VideoSyncResponse> syncVideoDataWithServer(String packageId) {
        return userApi.syncVideoDataWithServer(packageId);
    }

    @Override
    public z00.k_2<SyncDataHelper.ResponseYoutubeVideoList> syncYOUTUBE_VIDEOSData(String url, Map<String, String> options) {
        return contentApi.syncYOUTUBE_VIDEOSData(url, options);
    }

    @Override
    public z40.b_2<BookMarkSyncHelper.BookMarksYTResponse> syncYouTubeBookmarks(String contentType) {
        return storeApi.syncYouTubeBookmarks(contentType);
    }

    /**
     * The only call that uses youtubeGoogleApi. The key travels with each call and is not held by
     * this class.
     */
    @Override
    public z00.k_2<YoutubeVideoResponse> syncYoutubeData(String id, String key) {
        return youtubeGoogleApi.syncYoutubeData(id, key);
    }

    @Override
    public z00.k_2<SyncDataHelper.ResponseArticleList> syncarticleData(String url, Map<String, String> options) {
        return contentApi.syncarticleData(url, options);
    }

    @Override
    public z00.k_2<z40.r_2<List<Topper>>> topperInfo(String packageId, String mappingId) {
        return fixedMockApi.topperInfo(packageId, mappingId);
    }

    @Override
    public z00.k_2<ResponseMetadata> unLikeAction(String header, String header2, String header3, gk.m_2 body) {
        return lcsApi.unLikeAction(header, header2, header3, body);
    }

    @Override
    public z00.k_2<ResponseMetadata> unmarkBestAnswer(gk.m_2 jsonObject) {
        return null;
    }

    @Override
    public z00.k_2<AddressPostResponse> updateAddress(int addressId, AddressRequest addressRequest) {
        return storeApi.updateAddress(addressId, addressRequest);
    }

    @Override
    public z00.k_2<ResponseMetadata> updateDataToServer(h_2 jsonArray) {
        return userApi.updateDataToServer(jsonArray);
    }

    @Override
    public z00.k_2<ProfileResponse> updateProfileData(gk.m_2 body) {
        return userApi.updateProfileData(body);
    }

    @Override
    public z00.k_2<UserResponse> updateProfilePic(y30.x_2.c_2 file) {
        return userApi.updateProfilePic(file);
    }

    @Override
    public Object updateRecentPackageViewedData(List<RecentViewedPackageRequest> list, l20.c_2<? super z40.r_2<RecentlyViewedResponseDto>> continuation) {
        return storeApi.updateRecentPackageViewedData(list, continuation);
    }

    @Override
    public z00.k_2<UserResponse> uploadScoreCard(y30.x_2.c_2 part) {
        return null;
    }

    @Override
    public z00.k_2<UserProfileDataResponse> userProfilePull() {
        return userApi.userProfilePull();
    }

    @Override
    public z00.k_2<QuizDataResponse> userStartQuiz(StartQuizRequest body) {
        return testSeriesApi.userStartQuiz(body);
    }

    @Override
    public z00.k_2<ResponseMetadata> userUnVoteAction(String header, String header2, String header3, gk.m_2 body) {
        return lcsApi.userUnVoteAction(header, header2, header3, body);
    }

    @Override
    public z00.k_2<ResponseMetadata> userVoteAction(String header, String header2, String header3, gk.m_2 body) {
        return lcsApi.userVoteAction(header, header2, header3, body);
    }

    @Override
    public z00.k_2<z40.r_2<Void>> verifyOtpForForgotPassword(gk.m_2 jsobobject) {
        return userApi.verifyOtpForForgotPassword(jsobobject);
    }

    /**
     * Phone verification from this path goes to storeApi, while all the other phone and OTP
     * verification calls go to userApi.
     */
    @Override
    public z00.k_2<ResponseMobileVerify> verifyPhone(gk.m_2 jsonObject) {
        return storeApi.verifyPhone(jsonObject);
    }

    @Override
    public z00.k_2<SingleViewResponse> volleyProcess(String header) {
        return videoTestApi.volleyProcess(header);
    }
}
