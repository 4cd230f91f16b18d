/*
 * Routes every call of the app's network API to one of several separately configured clients of
 * the same APIInterface type, one per backend (store, user, search, YouTube, test series and so
 * on). Callers hold this single object, and each override picks the client for its endpoint. Most
 * overrides pass their arguments through unchanged and hand back the client's own Observable,
 * Single, Retrofit Call or suspend result. createOrder instead reads the request body to choose
 * between two store endpoints. The clients are set once in the constructor and never replaced, so
 * moving an endpoint to another backend means editing just that endpoint's override.
 */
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

import com.google.gson.JsonArray;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.NotImplementedError;

/**
 * Implements APIInterface by composition rather than by a Retrofit proxy, so every method added to
 * APIInterface needs an override here that names the backend client to use; leaving the choice to
 * a default is not possible because the class is final and holds no fallback client.
 */
public final class MultiApiInterface implements APIInterface {
    /**
     * Client for doubt traffic; in this class it serves doubtSyncCall and
     * makeDoubtReadNotification, both of which take the same three leading header strings as the
     * lcsApi calls.
     */
    public final APIInterface doubtApi;
    /**
     * In this class this client answers quizSyncCall alone; the other ResponseSyncData fetches go
     * to mainTimelineApi instead.
     */
    public final APIInterface timelineApi;
    /**
     * Serves the calls that take three header strings before their URL or body (topic fetch and
     * sync, like, vote, read-notification) plus generateAWSSignedUrl.
     */
    public final APIInterface lcsApi;
    /**
     * Account client: login, registration, phone and OTP verification, profile, coins, attendance,
     * logout, and also getVideoStatus and syncVideoDataWithServer.
     */
    public final APIInterface userApi;
    /**
     * Store client, the default target here: cart, orders, addresses, packages, storefront
     * quizzes, bookmarks, notifications, recently viewed and most suspend endpoints go to it.
     */
    public final APIInterface storeApi;
    /**
     * Serves app config pull, referral count and the rank read and write pair.
     */
    public final APIInterface extraApi;
    public final APIInterface socialApi;
    /**
     * Both ad calls, adsPull and nativeStoreAdsInfo, go to this client.
     */
    public final APIInterface adsApi;
    /**
     * In this class this client answers loadCouponData alone; applying a cart coupon goes to
     * storeApi.
     */
    public final APIInterface storeCouponApi;
    /**
     * Search client: suggestions, trending and recommended lookups and both trending post calls.
     */
    public final APIInterface storeBaseSearchApi;
    /**
     * Besides YouTube lookups, this client also serves the fixed-mock register status, test fetch
     * and test status calls in both their suspend and Observable forms.
     */
    public final APIInterface youtubeApi;
    /**
     * In this class this client answers checkPinCode alone.
     */
    public final APIInterface storeCdnApi;
    /**
     * Serves downloadTestById, fetchDataById and getTimeLineById, all returning ResponseSyncData.
     */
    public final APIInterface mainTimelineApi;
    /**
     * Filled from the constructor parameter named apiInterface; serves the content sync family
     * (articles, alerts, magazines, capsules, test series, ebooks, videos) and getFreePDFDetails.
     */
    public final APIInterface contentApi;
    /**
     * Serves setCourseId and volleyProcess.
     */
    public final APIInterface videoTestApi;
    /**
     * In this class this client answers getYoutubeLiveVideoData alone.
     */
    public final APIInterface youtubeLiveApi;
    /**
     * In this class this client answers syncYoutubeData alone.
     */
    public final APIInterface youtubeGoogleApi;
    /**
     * Serves fixed-mock state, registration and fixed-test submit, dtbStateResponse and
     * userStartQuiz.
     */
    public final APIInterface testSeriesApi;
    /**
     * Serves loadRank, loadResult and topperInfo, which return raw JSON or Retrofit Response
     * wrappers rather than typed models.
     */
    public final APIInterface fixedMockApi;
    /**
     * In this class this client answers getHandoutsMessages alone.
     */
    public final APIInterface ivsApi;

    /**
     * Takes twenty parameters of one type by position, so swapping two of them at the call site
     * still compiles and silently routes endpoints to the wrong backend. No argument is checked
     * for null; a null client only shows up as a NullPointerException when an override routed to
     * it is called.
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
        // The parameter named apiInterface lands in contentApi; callers must put the content
        // client in this fourteenth position.
        this.contentApi = apiInterface;
        this.videoTestApi = videoTestInterface;
        this.youtubeLiveApi = youtubeLiveInterface;
        this.youtubeGoogleApi = youtubeGoogleInterface;
        this.testSeriesApi = testSeriesApiInterface;
        this.fixedMockApi = fixedMockAPIInterface;
        this.ivsApi = ivsAPIInterface;
    }

    /**
     * The body decides between two store endpoints. When reqBody.has("oldPackageId") is true the
     * call goes to createOrderRepurchase, otherwise to createOrder. Both go to storeApi, so the
     * routing key must stay in step with the one repurchase callers put in the body.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<OrderCreateResponse> createOrder(com.google.gson.JsonObject reqBody) {
        // Gson's has() only checks that the key exists, so a body such as {"oldPackageId": null,
        // "amount": 500} still goes to createOrderRepurchase; a null reqBody throws here before
        // either store endpoint is reached.
        return reqBody.has("oldPackageId") ? storeApi.createOrderRepurchase(reqBody) : storeApi.createOrder(reqBody);
    }

    /**
     * The capitalised name must match APIInterface exactly to override it. Its sibling verifyPhone
     * is routed to storeApi, not userApi, so the two verification calls reach different backends.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseMobileVerify> VerifyPhoneAfterLogin(com.google.gson.JsonObject jsonObject) {
        return userApi.VerifyPhoneAfterLogin(jsonObject);
    }

    /**
     * Address creation and updateAddress share the store client and the AddressRequest body, while
     * the pin-code lookup for addresses goes through storeCdnApi.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<AddressPostResponse> addAddress(AddressRequest addressRequest) {
        return storeApi.addAddress(addressRequest);
    }

    /**
     * Returns an unexecuted Retrofit Call: the caller must execute or enqueue it, and a Call runs
     * at most once, so a retry needs clone(). removeBookmark on the same client returns an
     * Observable instead, so add and remove are consumed differently.
     */
    @Override
    public retrofit2.Call<BookMarkSyncHelper.BookMarksResponse> addBookmark(com.google.gson.JsonObject jsonObject) {
        return storeApi.addBookmark(jsonObject);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseMetadata> addMobileNumber(com.google.gson.JsonObject jsonObject) {
        return userApi.addMobileNumber(jsonObject);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseMetadata> addRemoveBookmark(String url) {
        return null;
    }

    /**
     * Ad configuration pull; shares adsApi with nativeStoreAdsInfo.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<GoogleDataModel> adsPull() {
        return adsApi.adsPull();
    }

    /**
     * Both strings are positional, so passing the new password first at the call site compiles and
     * reaches the user backend reversed.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<PasswordResponse> changePasswordV2(String oldpass, String newpass) {
        return userApi.changePasswordV2(oldpass, newpass);
    }

    /**
     * The url is forwarded untouched, so the caller builds the full path and query for the CDN
     * client.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<List<Address>> checkPinCode(String url) {
        return storeCdnApi.checkPinCode(url);
    }

    /**
     * Returns VideoClassUtil.ResponsePackageList, the same type as fetchPackage, which takes an
     * int courseId instead of a URL.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<VideoClassUtil.ResponsePackageList> courseDetailSyncCall(String url) {
        return storeApi.courseDetailSyncCall(url);
    }

    /**
     * Calling this directly skips the oldPackageId check in createOrder and always uses the
     * repurchase endpoint.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<OrderCreateResponse> createOrderRepurchase(com.google.gson.JsonObject reqBody) {
        return storeApi.createOrderRepurchase(reqBody);
    }

    @Override
    public retrofit2.Call<PostResponse> createReplyComment(com.google.gson.JsonObject jsonObject) {
        return null;
    }

    @Override
    public retrofit2.Call<TopicResponse> createTopic(com.google.gson.JsonObject jsonObject) {
        return null;
    }

    /**
     * deleteCartData and deleteCartDataByPost take the same JsonArray and yield the same cart
     * response; which one to use is left to the caller.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<CartViewModel.CartListMetaResponse> deleteCartData(JsonArray body) {
        return storeApi.deleteCartData(body);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<CartViewModel.CartListMetaResponse> deleteCartDataByPost(JsonArray body) {
        return storeApi.deleteCartDataByPost(body);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseMetadata> deleteDoubt(String url) {
        return null;
    }

    /**
     * Kotlin suspend calling convention: the continuation is handed straight to the store client,
     * so suspension and resumption happen on the caller's coroutine, and the Object returned is
     * either the Response or the suspension marker. The same holds for every other override with a
     * Continuation parameter.
     */
    @Override
    public Object deleteRecentPackageViewedData(RecentViewedDeleteRequest request, kotlin.coroutines.Continuation<? super retrofit2.Response<RecentlyViewedResponseDto>> continuation) {
        return storeApi.deleteRecentPackageViewedData(request, continuation);
    }

    @Override
    public retrofit2.Call<ResponseMetadata> deleteTopic(String url) {
        return null;
    }

    /**
     * The three header strings, username and options pass by position; lCSSyncCall has the
     * identical shape and result type but targets lcsApi, so choosing the wrong one still
     * compiles.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<NotificationResponse> doubtSyncCall(String header, String header2, String header3, String username, Map<String, String> options) {
        return doubtApi.doubtSyncCall(header, header2, header3, username, options);
    }

    /**
     * One of the three ResponseSyncData fetches routed to mainTimelineApi; the options map goes
     * out unchanged.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseSyncData> downloadTestById(Map<String, String> options) {
        return mainTimelineApi.downloadTestById(options);
    }

    /**
     * The state call goes to testSeriesApi while dtbTempStateResponse goes to storeApi, so the two
     * DTB endpoints live on different backends.
     */
    @Override
    public Object dtbStateResponse(DTBStateRequest request, kotlin.coroutines.Continuation<? super retrofit2.Response<DTBStateResponse>> continuation) {
        return testSeriesApi.dtbStateResponse(request, continuation);
    }

    @Override
    public Object dtbTempStateResponse(String dtbId, kotlin.coroutines.Continuation<? super retrofit2.Response<String>> continuation) {
        return storeApi.dtbTempStateResponse(dtbId, continuation);
    }

    @Override
    public retrofit2.Call<ResponseMetadata> editReplyComment(com.google.gson.JsonObject jsonObject) {
        return null;
    }

    /**
     * The query map and JSON body are both forwarded; fbSignInResponse and registerUserToServer
     * take the same pair and return RegisterResponse.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<RegisterResponse> fbRegisterResponse(Map<String, String> param, com.google.gson.JsonObject jsobobject) {
        return userApi.fbRegisterResponse(param, jsobobject);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<RegisterResponse> fbSignInResponse(Map<String, String> param, com.google.gson.JsonObject jsobobject) {
        return userApi.fbSignInResponse(param, jsobobject);
    }

    /**
     * Suspend call whose request metadata goes to the store client unchanged.
     */
    @Override
    public Object feedbackResponse(FeedbackRequestMetadata requestMetadata, kotlin.coroutines.Continuation<? super retrofit2.Response<FeedbackResponseMetadata>> continuation) {
        return storeApi.feedbackResponse(requestMetadata, continuation);
    }

    /**
     * Fetches every scheduled class, whereas fetchMyScheduleClass takes a caller-built url; both
     * yield MyScheduleClassResponse as a Retrofit Call.
     */
    @Override
    public retrofit2.Call<MyScheduleClassResponse> fetchAllScheduleClass() {
        return storeApi.fetchAllScheduleClass();
    }

    /**
     * AppConfig can also come from pull on extraApi; this variant goes to the store client and
     * carries a query map instead of version strings.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<AppConfig> fetchAppLatestConfig(HashMap<String, String> queryMap) {
        return storeApi.fetchAppLatestConfig(queryMap);
    }

    /**
     * fetchBasicExamInfo and fetchExamsList both return ExamDataListResponse from the store
     * client.
     */
    @Override
    public retrofit2.Call<ExamDataListResponse> fetchBasicExamInfo() {
        return storeApi.fetchBasicExamInfo();
    }

    @Override
    public retrofit2.Call<PostPaginationResponse> fetchComments(Map<String, String> map) {
        return null;
    }

    /**
     * Like getTimeLineById but with an explicit url ahead of the options map.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseSyncData> fetchDataById(String url, Map<String, String> options) {
        return mainTimelineApi.fetchDataById(url, options);
    }

    /**
     * Although the response is a doubt model, the request goes to storeApi, not doubtApi.
     */
    @Override
    public retrofit2.Call<DoubtExamResponse> fetchDoubtExamResponse() {
        return storeApi.fetchDoubtExamResponse();
    }

    @Override
    public retrofit2.Call<ExamDataListResponse> fetchExamsList() {
        return storeApi.fetchExamsList();
    }

    /**
     * The fixed-mock endpoints are split: register status, test fetch and test status go to
     * youtubeApi, test state and registration to testSeriesApi, and rank, result and toppers to
     * fixedMockApi.
     */
    @Override
    public Object fetchFixedMockRegisterStatus(String packageId, kotlin.coroutines.Continuation<? super retrofit2.Response<FixedMockRegisterStatusResponse>> continuation) {
        return youtubeApi.fetchFixedMockRegisterStatus(packageId, continuation);
    }

    @Override
    public Object fetchFixedMockTest(HashMap<String, String> map, kotlin.coroutines.Continuation<? super retrofit2.Response<FixedMockResponse>> continuation) {
        return youtubeApi.fetchFixedMockTest(map, continuation);
    }

    /**
     * State lookup needs courseId as a path-style argument plus the query map, and goes to
     * testSeriesApi unlike its neighbours.
     */
    @Override
    public Object fetchFixedMockTestState(String courseId, HashMap<String, String> map, kotlin.coroutines.Continuation<? super retrofit2.Response<FixedMockTestStateResponse>> continuation) {
        return testSeriesApi.fetchFixedMockTestState(courseId, map, continuation);
    }

    @Override
    public Object fetchFixedMockTestStatus(String mappingId, kotlin.coroutines.Continuation<? super retrofit2.Response<FixedMockStatusResponse>> continuation) {
        return youtubeApi.fetchFixedMockTestStatus(mappingId, continuation);
    }

    /**
     * The body type is Object, so the caller must interpret the parsed JSON itself;
     * fetchStreamingVideos works the same way.
     */
    @Override
    public retrofit2.Call<Object> fetchLiveClasses() {
        return storeApi.fetchLiveClasses();
    }

    @Override
    public retrofit2.Call<MyScheduleClassResponse> fetchMyScheduleClass(String url) {
        return storeApi.fetchMyScheduleClass(url);
    }

    /**
     * Takes courseId as an int; courseDetailSyncCall returns the same type from a url.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<VideoClassUtil.ResponsePackageList> fetchPackage(int courseId) {
        return storeApi.fetchPackage(courseId);
    }

    /**
     * fetchQuizStatus and syncQuizStateData both take a url and return TimeLineQuizSyncResponse
     * from the store client.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<TimeLineQuizSyncResponse> fetchQuizStatus(String url) {
        return storeApi.fetchQuizStatus(url);
    }

    /**
     * Rank read takes a Map while setRankFromServer takes a HashMap; both return SetRankData from
     * extraApi.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<SetRankData> fetchRankFromServer(Map<String, String> options) {
        return extraApi.fetchRankFromServer(options);
    }

    @Override
    public retrofit2.Call<PostReplyResponse> fetchReplies(String id) {
        return null;
    }

    @Override
    public retrofit2.Call<Object> fetchStreamingVideos() {
        return storeApi.fetchStreamingVideos();
    }

    /**
     * Observable counterpart of the suspend register-status call, keyed by a mappingIds string and
     * also served by youtubeApi.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<FixedMockRegisterStatusResponse> fetchTimelineFixedMockRegisterStatus(String mappingIds) {
        return youtubeApi.fetchTimelineFixedMockRegisterStatus(mappingIds);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<FixedMockResponse> fetchTimelineFixedMockTest(HashMap<String, String> queryMap) {
        return youtubeApi.fetchTimelineFixedMockTest(queryMap);
    }

    /**
     * Observable counterpart of fetchFixedMockTestState, on testSeriesApi as well.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<FixedMockTestStateResponse> fetchTimelineFixedMockTestState(String courseId, HashMap<String, String> queryMap) {
        return testSeriesApi.fetchTimelineFixedMockTestState(courseId, queryMap);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<FixedMockStatusResponse> fetchTimelineFixedMockTestStatus(String mappingIds) {
        return youtubeApi.fetchTimelineFixedMockTestStatus(mappingIds);
    }

    /**
     * Normal path returns TopicS3Response; the two fail-case variants below return LCSResponse, so
     * callers switching to a fail path must switch the handled type too.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<TopicS3Response> fetchTopicApi(String header, String header2, String header3, String url) {
        return lcsApi.fetchTopicApi(header, header2, header3, url);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<LCSResponse> fetchTopicApiFailCase(String header, String header2, String header3, String url) {
        return lcsApi.fetchTopicApiFailCase(header, header2, header3, url);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<LCSResponse> fetchTopicDataInFailCase(String header, String header2, String header3, String url) {
        return lcsApi.fetchTopicDataInFailCase(header, header2, header3, url);
    }

    /**
     * Several unrelated ResponsePackageList types exist (VideoClassUtil, VideoFragment,
     * VideoActivity and the storefront model); each override must keep the nested type that
     * APIInterface declares.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<VideoFragment.ResponsePackageList> fetchVideoPackageById(String url) {
        return storeApi.fetchVideoPackageById(url);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<StorefrontHelper.ResponseVideoSolUrl> fetchVideoSolUrls(String url) {
        return storeApi.fetchVideoSolUrls(url);
    }

    /**
     * The spelling of fixedMockRegisteration must stay as APIInterface declares it for the
     * override to bind.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<FixedMockRegisterResponse> fixedMockRegisteration(String packageId, HashMap<String, String> queryMap) {
        return testSeriesApi.fixedMockRegisteration(packageId, queryMap);
    }

    /**
     * Returns a Single, not an Observable; the forAns flag passes through to lcsApi unchanged.
     */
    @Override
    public io.reactivex.rxjava3.core.Single<SignedUrlResponse> generateAWSSignedUrl(SignedUrlRequestModel request, boolean forAns) {
        return lcsApi.generateAWSSignedUrl(request, forAns);
    }

    @Override
    public Object getBatchDetails(HashMap<String, String> map, kotlin.coroutines.Continuation<? super retrofit2.Response<BatchFacetsResponse>> continuation) {
        return storeApi.getBatchDetails(map, continuation);
    }

    /**
     * Seven positional arguments go through unchanged; packageId, page and limit are all ints, so
     * a swapped order compiles.
     */
    @Override
    public Object getChildPackages(int packageId, String type, String category, int page, boolean featuredOnly, int limit, kotlin.coroutines.Continuation<? super retrofit2.Response<ChildPackageCategoryResponseDto>> continuation) {
        return storeApi.getChildPackages(packageId, type, category, page, featuredOnly, limit, continuation);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ProductDetailViewModel.CoinsResponseData> getCoinsData(String url) {
        return storeApi.getCoinsData(url);
    }

    /**
     * The four continue-learning calls (ebooks, live classes, test series, videos) share one
     * signature and response type, differing only in the store endpoint they reach.
     */
    @Override
    public Object getContinueLearningEbooks(int packageId, int page, int limit, kotlin.coroutines.Continuation<? super retrofit2.Response<ContinueLearningResponseDto>> continuation) {
        return storeApi.getContinueLearningEbooks(packageId, page, limit, continuation);
    }

    @Override
    public Object getContinueLearningLiveClasses(int packageId, int page, int limit, kotlin.coroutines.Continuation<? super retrofit2.Response<ContinueLearningResponseDto>> continuation) {
        return storeApi.getContinueLearningLiveClasses(packageId, page, limit, continuation);
    }

    @Override
    public Object getContinueLearningTestSeries(int packageId, int page, int limit, kotlin.coroutines.Continuation<? super retrofit2.Response<ContinueLearningResponseDto>> continuation) {
        return storeApi.getContinueLearningTestSeries(packageId, page, limit, continuation);
    }

    @Override
    public Object getContinueLearningVideos(int packageId, int page, int limit, kotlin.coroutines.Continuation<? super retrofit2.Response<ContinueLearningResponseDto>> continuation) {
        return storeApi.getContinueLearningVideos(packageId, page, limit, continuation);
    }

    @Override
    public retrofit2.Call<DoubtResponse> getDoubtPosts(String url) {
        return null;
    }

    @Override
    public retrofit2.Call<TopicS3Response> getDoubtPostsFromS3(String url) {
        return null;
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<StoreFilterResponse> getFiltersData(String url) {
        return storeApi.getFiltersData(url);
    }

    /**
     * contentType comes before courseId; the request goes to contentApi rather than the store
     * client.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<FreeContentData> getFreePDFDetails(String contentType, int courseId) {
        return contentApi.getFreePDFDetails(contentType, courseId);
    }

    /**
     * Handout messages for the given uid come from ivsApi.
     */
    @Override
    public Object getHandoutsMessages(String uid, kotlin.coroutines.Continuation<? super retrofit2.Response<HandoutMessagesResponse>> continuation) {
        return ivsApi.getHandoutsMessages(uid, continuation);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ProductDetailViewModel.ResponseIsPaid> getIsPaidData(String url) {
        return storeApi.getIsPaidData(url);
    }

    /**
     * Takes packageId as an int and asks the store client whether repurchase is allowed.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<RepurchaseDataResponse> getIsRepurchaseAllowed(int packageId) {
        return storeApi.getIsRepurchaseAllowed(packageId);
    }

    @Override
    public retrofit2.Call<LCSResponse> getLCSData(String url) {
        return null;
    }

    @Override
    public Object getLiveClasses(int packageId, String type, kotlin.coroutines.Continuation<? super retrofit2.Response<LIveClassPackageResponseDto>> continuation) {
        return storeApi.getLiveClasses(packageId, type, continuation);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<MahaPackDataResponse> getMahapackData(int courseId) {
        return storeApi.getMahapackData(courseId);
    }

    /**
     * getManageExams, getManageExamsListOnClickParentPackage and saveManageExams all yield
     * ManageExamResponseDto from the store client.
     */
    @Override
    public Object getManageExams(int packageId, kotlin.coroutines.Continuation<? super retrofit2.Response<ManageExamResponseDto>> continuation) {
        return storeApi.getManageExams(packageId, continuation);
    }

    @Override
    public Object getManageExamsListOnClickParentPackage(int id, kotlin.coroutines.Continuation<? super retrofit2.Response<ManageExamResponseDto>> continuation) {
        return storeApi.getManageExamsListOnClickParentPackage(id, continuation);
    }

    /**
     * Suspend order list built from a query map; getStoreMyOrderList is the Observable form that
     * takes a url.
     */
    @Override
    public Object getMyOrderList(HashMap<String, String> map, kotlin.coroutines.Continuation<? super retrofit2.Response<MyOrderListModelResponse>> continuation) {
        return storeApi.getMyOrderList(map, continuation);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<OGData> getOgData(String url) {
        return null;
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ComprehensiveViewModel.PkgDataResponse> getPackageData(String url) {
        return storeApi.getPackageData(url);
    }

    /**
     * versionId comes first and packageId second, both ints, so their order at the call site
     * matters.
     */
    @Override
    public Object getPackageFacetsCount(int versionId, int packageId, kotlin.coroutines.Continuation<? super retrofit2.Response<BatchFacetsResponse>> continuation) {
        return storeApi.getPackageFacetsCount(versionId, packageId, continuation);
    }

    /**
     * Goes through ApiDefaults.packagesList with storeApi as the target client instead of calling
     * storeApi directly; priceMax fills the first value slot and the continuation is passed along.
     */
    @Override
    public Object getPackagesList(int priceMax, int packageId, kotlin.coroutines.Continuation<? super retrofit2.Response<ParentPackageResponseDto>> continuation) {
        // Mask 2 makes the store API use its default for the second argument
        return ApiDefaults.packagesList(storeApi, priceMax, 0, continuation, 2, null);
    }

    /**
     * Both the header and body strings are forwarded unchanged.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseSyviRixPlug> getSyviRix(String header, String body) {
        return storeApi.getSyviRix(header, body);
    }

    /**
     * Returns a raw OkHttp ResponseBody inside a Call; the caller reads it and must close it to
     * release the connection. getPdfViewUrlFree adds the isEbookFree flag.
     */
    @Override
    public retrofit2.Call<okhttp3.ResponseBody> getPdfViewUrl(String data) {
        return storeApi.getPdfViewUrl(data);
    }

    @Override
    public retrofit2.Call<okhttp3.ResponseBody> getPdfViewUrlFree(String data, boolean isEbookFree) {
        return storeApi.getPdfViewUrlFree(data, isEbookFree);
    }

    /**
     * Suspend read of the recently viewed list; updateRecentPackageViewedData and
     * deleteRecentPackageViewedData write it on the same client.
     */
    @Override
    public Object getRecentPackageViewedData(kotlin.coroutines.Continuation<? super retrofit2.Response<RecentlyViewedResponseDto>> continuation) {
        return storeApi.getRecentPackageViewedData(continuation);
    }

    /**
     * header, youtubeid and options pass by position to youtubeApi.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<YoutubeRelatedData> getRelatedData(String header, String youtubeid, Map<String, String> options) {
        return youtubeApi.getRelatedData(header, youtubeid, options);
    }

    /**
     * Result comes back as an untyped JsonArray, so parsing is up to the caller.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<JsonArray> getResult(String url) {
        return youtubeApi.getResult(url);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<AddressListResponse> getStoreAddress(String url) {
        return storeApi.getStoreAddress(url);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<StoreCategoryListData> getStoreCategory(String url) {
        return storeApi.getStoreCategory(url);
    }

    /**
     * Takes a url plus a HashMap of query values; getStoreEbookPackageList takes only a url and
     * returns untyped Object.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<StorefrontEbookListFragment.ResponseEBookList> getStoreEbookList(String url, HashMap<String, String> map) {
        return storeApi.getStoreEbookList(url, map);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<Object> getStoreEbookPackageList(String url) {
        return storeApi.getStoreEbookPackageList(url);
    }

    /**
     * Takes no arguments, unlike the url-based storefront calls around it.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<ResponsePackageList> getStoreFetchPackages() {
        return storeApi.getStoreFetchPackages();
    }

    /**
     * getStoreFetchQuizList and getStoreFetchQuizList2 take the same url and map but parse into
     * different response classes.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseStorefrontQuizList> getStoreFetchQuizList(String url, Map<String, String> map) {
        return storeApi.getStoreFetchQuizList(url, map);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<StorefrontQuizListFragment.ResponseStorefrontQuizList> getStoreFetchQuizList2(String url, Map<String, String> map) {
        return storeApi.getStoreFetchQuizList2(url, map);
    }

    /**
     * User-choice and submitted-state fetches share the url-plus-map shape and the store client.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<StorefrontHelper.StorefrontUserChoiceDataResponse> getStoreFetchUserChoice(String url, Map<String, String> map) {
        return storeApi.getStoreFetchUserChoice(url, map);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<StorefrontHelper.StorefrontSubmittedUserChoiceDataResponse> getStoreFetchSubmittedQuizState(String url, Map<String, String> map) {
        return storeApi.getStoreFetchSubmittedQuizState(url, map);
    }

    /**
     * Order detail, order list and order tracking all take a caller-built url for the store
     * client.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<MyOrderDetailViewModel.MyOrderDetailListDataResponse> getStoreMyOrder(String url) {
        return storeApi.getStoreMyOrder(url);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<MyOrderViewModel.MyOrderListDataResponse> getStoreMyOrderList(String url) {
        return storeApi.getStoreMyOrderList(url);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ProductDetailViewModel.ResponsePackagePurchased> getStorePackagesPurchase(String url) {
        return storeApi.getStorePackagesPurchase(url);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseStoreProductList> getStoreProductList(String url) {
        return storeApi.getStoreProductList(url);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<StoreTabListData> getStoreTabListData(String url) {
        return storeApi.getStoreTabListData(url);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<TrackOrderViewModel.TrackOrderDataResponse> getStoreTrackOrderId(String url) {
        return storeApi.getStoreTrackOrderId(url);
    }

    /**
     * Facets request carries a header string and an options map.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<YoutubeFacetsData> getSubjectFacets(String header, Map<String, String> options) {
        return youtubeApi.getSubjectFacets(header, options);
    }

    /**
     * ResponseSyncData from mainTimelineApi, keyed only by options.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseSyncData> getTimeLineById(Map<String, String> options) {
        return mainTimelineApi.getTimeLineById(options);
    }

    @Override
    public retrofit2.Call<TimeLineResponse> getTimelineData(String url, LinkedHashMap<String, String> map) {
        return null;
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<TopSellerData> getTopSeller(String url) {
        return storeApi.getTopSeller(url);
    }

    /**
     * getTopics and getYoutubeVideos share the header-plus-url shape on youtubeApi.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<YoutubeTopicsData> getTopics(String header, String url) {
        return youtubeApi.getTopics(header, url);
    }

    /**
     * Suspend trending lookup by text on the search client; loadTrendingData is the Observable
     * variant taking an options map.
     */
    @Override
    public Object getTrendingData(String text, kotlin.coroutines.Continuation<? super retrofit2.Response<StoreSearchCommonResponse>> continuation) {
        return storeBaseSearchApi.getTrendingData(text, continuation);
    }

    /**
     * Although it returns a YouTube sync model, this goes to userApi, not youtubeApi.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<YoutubeSyncResponse> getVideoStatus(String url) {
        return userApi.getVideoStatus(url);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<YoutubeVideoData> getYoutubeById(String header, String youtubeid) {
        return youtubeApi.getYoutubeById(header, youtubeid);
    }

    /**
     * Wrapped in ResponseListNonCpApis and served by youtubeLiveApi.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseListNonCpApis<YoutubeLiveVideoData>> getYoutubeLiveVideoData(String url) {
        return youtubeLiveApi.getYoutubeLiveVideoData(url);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<YoutubeVideoData> getYoutubeVideos(String header, String url) {
        return youtubeApi.getYoutubeVideos(header, url);
    }

    /**
     * Paid-user status is keyed by the email string and asked of the store client.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<PaidUserDataResponse> isPaidUserPull(String email) {
        return storeApi.isPaidUserPull(email);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<NotificationResponse> lCSSyncCall(String header, String header2, String header3, String username, Map<String, String> options) {
        return lcsApi.lCSSyncCall(header, header2, header3, username, options);
    }

    /**
     * likeAction, unLikeAction, userVoteAction and userUnVoteAction all take the three header
     * strings and a JSON body and go to lcsApi.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseMetadata> likeAction(String header, String header2, String header3, com.google.gson.JsonObject body) {
        return lcsApi.likeAction(header, header2, header3, body);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseMetadata> likeCommentReply(String url, com.google.gson.JsonObject jsonObject) {
        return null;
    }

    @Override
    public io.reactivex.rxjava3.core.Single<ResponseMetadata> likeUnlike(String url, com.google.gson.JsonObject jsonObject) {
        return null;
    }

    /**
     * Cart reads and writes (load, post, delete) all return CartListMetaResponse from the store
     * client.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<CartViewModel.CartListMetaResponse> loadCartData() {
        return storeApi.loadCartData();
    }

    /**
     * limit is forwarded as given to userApi.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<CointHistoryResponse> loadCoinList(int limit) {
        return userApi.loadCoinList(limit);
    }

    /**
     * Coupon list comes from storeCouponApi, but applying a coupon through postCartCouponResponse
     * goes to storeApi.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<ProductDetailViewModel.CouponResponse> loadCouponData(String productId, String pkgCategory) {
        return storeCouponApi.loadCouponData(productId, pkgCategory);
    }

    /**
     * The explicit this qualifier changes nothing; rank arrives as an untyped JsonObject.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<com.google.gson.JsonObject> loadRank(String packageId, String mappingId, String userId, String headers) {
        return this.fixedMockApi.loadRank(packageId, mappingId, userId, headers);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<Object> loadRecommendedData(Map<String, String> options) {
        return storeBaseSearchApi.loadRecommendedData(options);
    }

    /**
     * Wrapped in a Retrofit Response, so the caller can read the HTTP status and headers as well
     * as the JSON body.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<retrofit2.Response<com.google.gson.JsonObject>> loadResult(String packageId, String mappingId, String userId, String headers) {
        return this.fixedMockApi.loadResult(packageId, mappingId, userId, headers);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<SearchViewModel.ResponseSearchSuggestion> loadSearchData(Map<String, String> options) {
        return storeBaseSearchApi.loadSearchData(options);
    }

    /**
     * Suspend suggestion lookup by text; loadSearchData is the Observable form with an options
     * map.
     */
    @Override
    public Object loadSearchDataNew(String text, kotlin.coroutines.Continuation<? super retrofit2.Response<SearchSuggestionResponse>> continuation) {
        return storeBaseSearchApi.loadSearchDataNew(text, continuation);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<SearchViewModel.TrendingDataResponse> loadTrendingData(Map<String, String> options) {
        return storeBaseSearchApi.loadTrendingData(options);
    }

    /**
     * contentType comes first, then the options map, both to youtubeApi.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<YoutubeVideoData> loadYtSearchData(String contentType, Map<String, String> options) {
        return youtubeApi.loadYtSearchData(contentType, options);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseMetadata> loggingOut(com.google.gson.JsonObject jsonObject) {
        return userApi.loggingOut(jsonObject);
    }

    /**
     * Read-notification calls split by feature: the doubt variant uses doubtApi and
     * makeLCSReadNotification uses lcsApi, with the same argument shape.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseMetadata> makeDoubtReadNotification(String header, String header2, String header3, com.google.gson.JsonObject body) {
        return doubtApi.makeDoubtReadNotification(header, header2, header3, body);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseMetadata> makeLCSReadNotification(String header, String header2, String header3, com.google.gson.JsonObject body) {
        return lcsApi.makeLCSReadNotification(header, header2, header3, body);
    }

    /**
     * Fixed-test submit goes to testSeriesApi while makeServerCallToSubmitTest goes to storeApi;
     * both return the same response type.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<StorefrontHelper.SubmitStorefrontTestResponse> makeServerCallToSubmitFixedTest(com.google.gson.JsonObject body) {
        return testSeriesApi.makeServerCallToSubmitFixedTest(body);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<StorefrontHelper.SubmitStorefrontTestResponse> makeServerCallToSubmitTest(com.google.gson.JsonObject body) {
        return storeApi.makeServerCallToSubmitTest(body);
    }

    /**
     * Takes no arguments; attendance is marked on userApi.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<AttendanceResponse> markAttendence() {
        return userApi.markAttendence();
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseMetadata> markBestAnswer(com.google.gson.JsonObject jsonObject) {
        return null;
    }

    /**
     * Retrofit Call that the caller must execute or enqueue once.
     */
    @Override
    public retrofit2.Call<ResponseMetadata> markReadNotification(com.google.gson.JsonObject jsonObject) {
        return storeApi.markReadNotification(jsonObject);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<NativeGoogleDataModel> nativeStoreAdsInfo() {
        return adsApi.nativeStoreAdsInfo();
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<CartCouponResponse> postCartCouponResponse(String url, com.google.gson.JsonObject jsonObject) {
        return storeApi.postCartCouponResponse(url, jsonObject);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<CartViewModel.CartListMetaResponse> postCartData(JsonArray body) {
        return storeApi.postCartData(body);
    }

    /**
     * Payment result is posted to a caller-built url on the store client.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<OrderConfirmActivity.PaytmServerResponse> postPaymentResponse(String url, com.google.gson.JsonObject jsonObject) {
        return storeApi.postPaymentResponse(url, jsonObject);
    }

    /**
     * postGalveTor, postGalveTorQuotes and galveTor use the app's own Response wrapper from
     * basecomponent, not Retrofit's.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<Response<FeedbackData>> postGalveTor(com.google.gson.JsonObject body) {
        return storeApi.postGalveTor(body);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<Response<FeedbackQuotesData[]>> postGalveTorQuotes() {
        return storeApi.postGalveTorQuotes();
    }

    /**
     * postTrending returns an untyped Observable, while storePostTrending returns a Call with no
     * body; both reach the search client.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<Object> postTrending(String contentType, com.google.gson.JsonObject jsonobjt) {
        return storeBaseSearchApi.postTrending(contentType, jsonobjt);
    }

    /**
     * appversion comes before apiversion; both are strings, so their order must match.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<AppConfig> pull(String appversion, String apiversion) {
        return extraApi.pull(appversion, apiversion);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<Object> pullReferralCountFromServer(String url) {
        return extraApi.pullReferralCountFromServer(url);
    }

    /**
     * quizSyncCall is the one endpoint routed to timelineApi.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseSyncData> quizSyncCall(Map<String, String> options) {
        return timelineApi.quizSyncCall(options);
    }

    /**
     * The three register variants differ in inputs: a map plus body, a login body alone, or an OTP
     * body alone.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<RegisterResponse> registerUserToServer(Map<String, String> param, com.google.gson.JsonObject jsobobject) {
        return userApi.registerUserToServer(param, jsobobject);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<RegisterResponse> registerUserToServerLogin(com.google.gson.JsonObject jsobobject) {
        return userApi.registerUserToServerLogin(jsobobject);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<RegisterResponse> registerUserToServerWithOTP(com.google.gson.JsonObject jsobobject) {
        return userApi.registerUserToServerWithOTP(jsobobject);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<BookMarkSyncHelper.BookMarksResponse> removeBookmark(com.google.gson.JsonObject jsonObject) {
        return storeApi.removeBookmark(jsonObject);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<DoubtReportResponse> reportAction(com.google.gson.JsonObject jsonObject) {
        return null;
    }

    /**
     * Phone verification is two-step in each flow: the request calls return ResponseMobileVerify
     * and the OTP verification calls return ResponseMetadata, for both after-login and
     * on-registration.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseMobileVerify> requestVerifyPhoneAfterLoginApi(com.google.gson.JsonObject jsobobject) {
        return userApi.requestVerifyPhoneAfterLoginApi(jsobobject);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseMetadata> requestVerifyPhoneAfterLoginOTPVerificationApi(com.google.gson.JsonObject jsobobject) {
        return userApi.requestVerifyPhoneAfterLoginOTPVerificationApi(jsobobject);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseMobileVerify> requestVerifyPhoneOnRegistrationApi(com.google.gson.JsonObject phone) {
        return userApi.requestVerifyPhoneOnRegistrationApi(phone);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseMetadata> requestVerifyPhoneOnRegistrationOTPVerificationApi(com.google.gson.JsonObject phone) {
        return userApi.requestVerifyPhoneOnRegistrationOTPVerificationApi(phone);
    }

    /**
     * Three int arguments in the order package, ebook, page; a Call with a raw ResponseBody that
     * the caller must close.
     */
    @Override
    public retrofit2.Call<okhttp3.ResponseBody> saveEbookProgress(int packageId, int ebookId, int page) {
        return storeApi.saveEbookProgress(packageId, ebookId, page);
    }

    @Override
    public Object saveManageExams(SaveManageExamRequest modifiedManageExam, kotlin.coroutines.Continuation<? super retrofit2.Response<ManageExamResponseDto>> continuation) {
        return storeApi.saveManageExams(modifiedManageExam, continuation);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseMetadata> sendFCMTokenToServer(com.google.gson.JsonObject jsonObject) {
        return userApi.sendFCMTokenToServer(jsonObject);
    }

    /**
     * Sends the reset OTP from an options map; verifyOtpForForgotPassword returns a bodiless
     * Response, so success is read from the status code.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<ForgotPasswordResponse> sendForgetPasswordOtpForLogin(Map<String, String> options) {
        return userApi.sendForgetPasswordOtpForLogin(options);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseMetadata> sendQuizStateToServer(com.google.gson.JsonObject body) {
        return storeApi.sendQuizStateToServer(body);
    }

    /**
     * Package detail comes from videoTestApi by int courseId.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<PackageDetailResponse> setCourseId(int courseId) {
        return videoTestApi.setCourseId(courseId);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseMetadata> setNotification(String url, com.google.gson.JsonObject jsonObject) {
        return null;
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<SetRankData> setRankFromServer(HashMap<String, String> option) {
        return extraApi.setRankFromServer(option);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<Response<FeedbackData>> galveTor(Map<String, String> stringMap) {
        return storeApi.galveTor(stringMap);
    }

    /**
     * Rank view result comes back in the basecomponent Response wrapper.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<Response<ViewResultData>> storeGetRank(Map<String, String> stringMap) {
        return storeApi.storeGetRank(stringMap);
    }

    @Override
    public retrofit2.Call<Void> storePostTrending(TrendingSearchPostRequest trendingSearchPostRequest) {
        return storeBaseSearchApi.storePostTrending(trendingSearchPostRequest);
    }

    /**
     * switchNotification (suspend) and switchNotifications (Observable) take the same map and body
     * and reach the same store client.
     */
    @Override
    public Object switchNotification(HashMap<String, String> map, com.google.gson.JsonObject requestModel, kotlin.coroutines.Continuation<? super retrofit2.Response<SubscriptionNotificationResponse>> continuation) {
        return storeApi.switchNotification(map, requestModel, continuation);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<SubscriptionNotificationResponse> switchNotifications(HashMap<String, String> map, com.google.gson.JsonObject jsonObject) {
        return storeApi.switchNotifications(map, jsonObject);
    }

    /**
     * Each content sync call forwards url and options unchanged to contentApi and returns its own
     * list type.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<SyncDataHelper.ResponseAppAlertList> syncAppAlertData(String url, Map<String, String> options) {
        return contentApi.syncAppAlertData(url, options);
    }

    /**
     * Each bookmark type (articles, CA, job alerts, questions, YouTube) has its own Call-returning
     * sync on the store client, keyed by contentType.
     */
    @Override
    public retrofit2.Call<BookMarkSyncHelper.BookMarksARResponse> syncArticleBookmarks(String contentType) {
        return storeApi.syncArticleBookmarks(contentType);
    }

    @Override
    public retrofit2.Call<BookMarkResponse> syncBookmark(String url) {
        return null;
    }

    @Override
    public retrofit2.Call<BookMarkSyncHelper.BookMarksCAResponse> syncCABookmarks(String contentType) {
        return storeApi.syncCABookmarks(contentType);
    }

    /**
     * Returns VideoActivity.ResponsePackageList, distinct from the other package-list types.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<VideoActivity.ResponsePackageList> syncCall(String url) {
        return storeApi.syncCall(url);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<SyncDataHelper.ResponseCapsuleList> syncCapsuleData(String url, Map<String, String> options) {
        return contentApi.syncCapsuleData(url, options);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<SyncDataHelper.ResponsePelvaZoList> syncPelvaZoData(String url, Map<String, String> options) {
        return contentApi.syncPelvaZoData(url, options);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseSyncList<BaseSyncData>> syncData(String url, Map<String, String> options) {
        return contentApi.syncData(url, options);
    }

    /**
     * Returns the same UserProfileDataResponse as userProfilePull.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<UserProfileDataResponse> syncDiscourseUserDetails() {
        return userApi.syncDiscourseUserDetails();
    }

    @Override
    public retrofit2.Call<BookMarkSyncHelper.BookMarksJAResponse> syncJobAlertBookmarks(String contentType) {
        return storeApi.syncJobAlertBookmarks(contentType);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<SyncDataHelper.ResponseJobAlertList> syncJobAlertData(String url, Map<String, String> options) {
        return contentApi.syncJobAlertData(url, options);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<SyncDataHelper.ResponseMagazineList> syncMagazineData(String url, Map<String, String> options) {
        return contentApi.syncMagazineData(url, options);
    }

    /**
     * NotificationResponse is also the result of doubtSyncCall and lCSSyncCall, but this variant
     * is a Call on storeApi.
     */
    @Override
    public retrofit2.Call<NotificationResponse> syncNotification(HashMap<String, String> queryMap) {
        return storeApi.syncNotification(queryMap);
    }

    @Override
    public retrofit2.Call<BookMarkSyncHelper.BookMarksQTResponse> syncQuestionBookmarks(String contentType) {
        return storeApi.syncQuestionBookmarks(contentType);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<TimeLineQuizSyncResponse> syncQuizStateData(String url) {
        return storeApi.syncQuizStateData(url);
    }

    /**
     * Despite the ebook name, this returns ResponseYoutubeVideoList, the same type as
     * syncYOUTUBE_VIDEOSData.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<SyncDataHelper.ResponseYoutubeVideoList> syncTABLE_EBOOKSData(String url, Map<String, String> options) {
        return contentApi.syncTABLE_EBOOKSData(url, options);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<SyncDataHelper.ResponseTestSeriesList> syncTestSeriesData(String url, Map<String, String> options) {
        return contentApi.syncTestSeriesData(url, options);
    }

    @Override
    public retrofit2.Call<TimeLineQuizSyncResponse> syncTimelineQuizState(Map<String, String> stringMap) {
        return null;
    }

    /**
     * Topic sync trio on lcsApi: the normal and content variants return TopicS3Response, the
     * fail-case variant LCSResponse.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<TopicS3Response> syncTopicData(String header, String header2, String header3, String url) {
        return lcsApi.syncTopicData(header, header2, header3, url);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<TopicS3Response> syncTopicDataContent(String header, String header2, String header3, String url) {
        return lcsApi.syncTopicDataContent(header, header2, header3, url);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<LCSResponse> syncTopicDataInFailCase(String header, String header2, String header3, String url) {
        return lcsApi.syncTopicDataInFailCase(header, header2, header3, url);
    }

    @Override
    public Object syncUserContent(String usId, Integer page, Integer size, Boolean sync, kotlin.coroutines.Continuation<? super retrofit2.Response<ContentSyncResponse>> continuation) {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    /**
     * A Retrofit Call on userApi, keyed by packageId as a string.
     */
    @Override
    public retrofit2.Call<VideoSyncResponse> syncVideoDataWithServer(String packageId) {
        return userApi.syncVideoDataWithServer(packageId);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<SyncDataHelper.ResponseYoutubeVideoList> syncYOUTUBE_VIDEOSData(String url, Map<String, String> options) {
        return contentApi.syncYOUTUBE_VIDEOSData(url, options);
    }

    @Override
    public retrofit2.Call<BookMarkSyncHelper.BookMarksYTResponse> syncYouTubeBookmarks(String contentType) {
        return storeApi.syncYouTubeBookmarks(contentType);
    }

    /**
     * id and key pass positionally to youtubeGoogleApi.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<YoutubeVideoResponse> syncYoutubeData(String id, String key) {
        return youtubeGoogleApi.syncYoutubeData(id, key);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<SyncDataHelper.ResponseArticleList> syncarticleData(String url, Map<String, String> options) {
        return contentApi.syncarticleData(url, options);
    }

    /**
     * Toppers arrive wrapped in a Retrofit Response, so the status can be checked before the list
     * is used.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<retrofit2.Response<List<Topper>>> topperInfo(String packageId, String mappingId) {
        return fixedMockApi.topperInfo(packageId, mappingId);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseMetadata> unLikeAction(String header, String header2, String header3, com.google.gson.JsonObject body) {
        return lcsApi.unLikeAction(header, header2, header3, body);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseMetadata> unmarkBestAnswer(com.google.gson.JsonObject jsonObject) {
        return null;
    }

    /**
     * Same AddressRequest body as addAddress, plus the int id of the address to change.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<AddressPostResponse> updateAddress(int addressId, AddressRequest addressRequest) {
        return storeApi.updateAddress(addressId, addressRequest);
    }

    /**
     * Batch update body is a JsonArray sent to userApi.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseMetadata> updateDataToServer(JsonArray jsonArray) {
        return userApi.updateDataToServer(jsonArray);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ProfileResponse> updateProfileData(com.google.gson.JsonObject body) {
        return userApi.updateProfileData(body);
    }

    /**
     * Sends one multipart part to userApi.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<UserResponse> updateProfilePic(okhttp3.MultipartBody.Part file) {
        return userApi.updateProfilePic(file);
    }

    /**
     * Sends the whole list at once; the response type matches the read and delete calls.
     */
    @Override
    public Object updateRecentPackageViewedData(List<RecentViewedPackageRequest> list, kotlin.coroutines.Continuation<? super retrofit2.Response<RecentlyViewedResponseDto>> continuation) {
        return storeApi.updateRecentPackageViewedData(list, continuation);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<UserResponse> uploadScoreCard(okhttp3.MultipartBody.Part part) {
        return null;
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<UserProfileDataResponse> userProfilePull() {
        return userApi.userProfilePull();
    }

    /**
     * Quiz start request goes to testSeriesApi.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<QuizDataResponse> userStartQuiz(StartQuizRequest body) {
        return testSeriesApi.userStartQuiz(body);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseMetadata> userUnVoteAction(String header, String header2, String header3, com.google.gson.JsonObject body) {
        return lcsApi.userUnVoteAction(header, header2, header3, body);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseMetadata> userVoteAction(String header, String header2, String header3, com.google.gson.JsonObject body) {
        return lcsApi.userVoteAction(header, header2, header3, body);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<retrofit2.Response<Void>> verifyOtpForForgotPassword(com.google.gson.JsonObject jsobobject) {
        return userApi.verifyOtpForForgotPassword(jsobobject);
    }

    /**
     * Phone verification here goes to storeApi, unlike the user-client phone flows above.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<ResponseMobileVerify> verifyPhone(com.google.gson.JsonObject jsonObject) {
        return storeApi.verifyPhone(jsonObject);
    }

    /**
     * The header string is the only argument, forwarded to videoTestApi.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<SingleViewResponse> volleyProcess(String header) {
        return videoTestApi.volleyProcess(header);
    }
}
