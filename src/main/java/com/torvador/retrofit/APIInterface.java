/*
 * Declares the app's HTTP endpoints for Retrofit: each abstract method becomes one request, with
 * the verb and path taken from its annotation and its parameters filling path segments, query
 * strings, headers and bodies. Three call styles are mixed. RxJava3 Observable or Single types
 * emit the parsed body. retrofit2.Call objects are run by the caller. Kotlin suspend functions are
 * written in Java as methods that return Object and take a trailing Continuation. Methods with a
 * bare verb annotation get their whole address from an @Url argument, while the others resolve
 * their path against the base URL of the Retrofit instance that creates the proxy. Several paths
 * are declared by more than one method, each parsing the response into a different model or
 * exposing it in a different call style, and the interface itself keeps no state between calls.
 */
package com.torvador.retrofit;

import com.torvador.app.AppConfig;
import com.torvador.feature.myContent.data.api.ChildPackageCategoryResponseDto;
import com.torvador.feature.myContent.data.api.ContinueLearningResponseDto;
import com.torvador.feature.myContent.data.api.LIveClassPackageResponseDto;
import com.torvador.feature.myContent.data.api.ManageExamResponseDto;
import com.torvador.feature.myContent.data.api.ParentPackageResponseDto;
import com.torvador.feature.myContent.data.api.RecentlyViewedResponseDto;
import com.torvador.ivs.chat.repository.models.HandoutMessagesResponse;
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

import app.download.model.QuizDataResponse;
import app.download.model.StartQuizRequest;
import app.request.dto.RecentViewedDeleteRequest;
import app.request.dto.RecentViewedPackageRequest;
import app.request.dto.SaveManageExamRequest;
import app.search.TrendingSearchPostRequest;
import app.mycontent.batches.BatchFacetsResponse;
import app.model.UserResponse;
import user.ProfileResponse;
import app.base.FeedbackRequestMetadata;
import app.base.FeedbackResponseMetadata;
import app.content.MyScheduleClassResponse;
import app.store.Address;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import retrofit2.Call;
import com.torvador.modules.basecomponent.Response;

/**
 * Only Retrofit's dynamic proxy implements this interface, and it checks each method's annotations
 * when that method is first invoked (or at creation if validation is eager), so a bad combination
 * fails at runtime, not at compile time. Observable and Single results are cold: the HTTP request
 * runs once per subscription. A Call can run only once and has to be cloned to retry. The imported
 * Response is the app's basecomponent type, which is why retrofit2.Response is always written
 * fully qualified here.
 */
public interface APIInterface {

	/**
	 * Adds appVersion and apiVersion as query parameters, and Retrofit leaves out any that is
	 * null; fetchAppLatestConfig hits the same path with a free-form parameter map.
	 */
	@GET("appConfig/latest")
	Observable<AppConfig> pull(@Query("appVersion") String appVersion,
							   @Query("apiVersion") String apiVersion);

	/**
	 * Path values are substituted and percent-encoded, so packageId "12", mappingId "34" and
	 * userId "56" give "12/34/results/56.json" relative to the base URL. The string passed as
	 * username is sent as the X-JWT-Token-new header value. Because the body is wrapped in
	 * retrofit2.Response, a non-2xx status reaches onNext with its code instead of becoming an
	 * error.
	 */
	@GET("{packageId}/{mappingId}/results/{userId}.json")
	Observable<retrofit2.Response<JsonObject>> loadResult(@Path("packageId") String packageId, @Path("mappingId") String mappingId,
										 @Path("userId") String userId, @Header("X-JWT-Token-new") String username);

	/**
	 * Same layout as loadResult but fetches "56_rank.json" for userId "56". The body is unwrapped,
	 * so a non-2xx status surfaces as an onError HttpException rather than as a value.
	 */
	@GET("{packageId}/{mappingId}/results/{userId}_rank.json")
	Observable<JsonObject> loadRank(@Path("packageId") String packageId, @Path("mappingId") String mappingId,
									   @Path("userId") String userId, @Header("X-JWT-Token-new") String headerToken);

	/**
	 * Sends no token header; the top-level JSON array is parsed into a list of Topper, and the
	 * wrapper lets the caller read the status code.
	 */
	@GET("{packageId}/{mappingId}/results/topper.json")
	Observable<retrofit2.Response<List<Topper>>> topperInfo(@Path("packageId") String packageId, @Path("mappingId") String mappingId);

	/**
	 * Static file resolved against the base URL, with no parameters or headers.
	 */
	@GET("nativeStoreAdsInfo.json")
	Observable<NativeGoogleDataModel> nativeStoreAdsInfo();

	/**
	 * The id parameter is added first and then every map entry; a map key "id" would add a second
	 * id parameter, and a null key or value in the map makes Retrofit throw while building the
	 * request.
	 */
	@GET("search/related")
	Observable<YoutubeRelatedData> getRelatedData(@Header("X-SEARCH-TOKEN") String xToken,
												  @Query("id") String id,
												  @QueryMap Map<String, String> Query);

	/**
	 * The whole query string comes from the map, so an empty map requests search/facet with no
	 * parameters.
	 */
	@GET("search/facet")
	Observable<YoutubeFacetsData> getSubjectFacets(@Header("X-SEARCH-TOKEN") String xToken,
												   @QueryMap Map<String, String> Query);

	/**
	 * Differs from fetchBasicExamInfo only by "exams" versus "exam" in the path; both parse into
	 * ExamDataListResponse.
	 */
	@GET("GlobalConfig/v3/exams/list")
	Call<ExamDataListResponse> fetchExamsList();

	/**
	 * Returns a Call, so the caller has to execute or enqueue it, once, to get the data.
	 */
	@GET("GlobalConfig/v3/exam/list")
	Call<ExamDataListResponse> fetchBasicExamInfo();

	/**
	 * Same path as loadYtSearchData; this variant sends only the id, while the other takes an
	 * arbitrary parameter map.
	 */
	@GET("search/youtube")
	Observable<YoutubeVideoData> getYoutubeById(@Header("X-SEARCH-TOKEN") String xToken, @Query("id") String id);

	/**
	 * An absolute url replaces the base URL entirely, and a relative one is resolved against it.
	 */
	@GET
	Observable<YoutubeVideoData> getYoutubeVideos(@Header("X-SEARCH-TOKEN") String xToken, @Url String url);

	/**
	 * Shares search/youtube with getYoutubeById and the X-SEARCH-TOKEN header; the map carries all
	 * filters.
	 */
	@GET("search/youtube")
	Observable<YoutubeVideoData> loadYtSearchData(@Header("X-SEARCH-TOKEN") String xToken,
												  @QueryMap Map<String, String> searchQuery);

	/**
	 * Caller-built URL with the search token header; the response type is the only difference from
	 * getYoutubeVideos.
	 */
	@GET
	Observable<YoutubeTopicsData> getTopics(@Header("X-SEARCH-TOKEN") String xToken, @Url String url);

	/**
	 * Unlike the other YouTube lookups, this one sends no X-SEARCH-TOKEN header.
	 */
	@GET
	Observable<YoutubeSyncResponse> getVideoStatus(@Url String url);

	/**
	 * The JsonObject body is written as given, and its fields are wholly the caller's choice.
	 */
	@POST("post_actions")
	Observable<DoubtReportResponse> reportAction(@Body JsonObject postReport);

	@FormUrlEncoded
	@POST("api/v2/changePassword")
	Observable<PasswordResponse> changePasswordV2(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

	/**
	 * Expects a top-level JSON array; an object at the root would fail to parse.
	 */
	@GET
	Observable<JsonArray> getResult(@Url String url);


	/**
	 * A GET whose query string is built entirely from the map.
	 */
	@GET("forgotPassword")
	Observable<ForgotPasswordResponse> sendForgetPasswordOtpForLogin(@QueryMap Map<String, String> map);

	/**
	 * Void discards the body, so success or failure can be judged only from the wrapped status
	 * code.
	 */
	@POST("verifyOTP")
	Observable<retrofit2.Response<Void>> verifyOtpForForgotPassword(@Body JsonObject verifyOtpRequestParams);

	//-----------------------Youtube--------------------
	@GET("youtube/v3/videos?part=snippet,contentDetails")
	Observable<YoutubeVideoResponse> syncYoutubeData(@Query("id") String videoId, @Query("key") String key);

	//--------------------------------------------------------------------------------------------
	//------------------------------APIS for coin system------------------------------------------
	//--------------------------------------------------------------------------------------------

	@GET("api/v1/coins/transaction-log")
	Observable<CointHistoryResponse> loadCoinList(@Query("page") int page);

	@PUT("api/v1/coins/attendance")
	Observable<AttendanceResponse> markAttendence();

	/**
	 * One of four methods that post a JsonObject to phone-verify and parse ResponseMobileVerify;
	 * requestVerifyPhoneOnRegistrationApi and requestVerifyPhoneAfterLoginApi build identical
	 * requests.
	 */
	@POST("phone-verify")
	Observable<ResponseMobileVerify> VerifyPhoneAfterLogin(@Body JsonObject verifyPhoneParams);

	/**
	 * Identical request to VerifyPhoneAfterLogin; only the method name differs.
	 */
	@POST("phone-verify")
	Observable<ResponseMobileVerify> verifyPhone(@Body JsonObject verifyPhoneParams);

	/**
	 * requestVerifyPhoneAfterLoginOTPVerificationApi posts to the same addPhone path with the same
	 * types.
	 */
	@POST("addPhone")
	Observable<ResponseMetadata> addMobileNumber(@Body JsonObject params);

	/**
	 * Posts a JsonObject and expects the shared ResponseMetadata envelope.
	 */
	@POST("logoutDevice")
	Observable<ResponseMetadata> loggingOut(@Body JsonObject params);

	/**
	 * Same shape as loggingOut; the JsonObject contents are built by the caller.
	 */
	@POST("updateFcmId")
	Observable<ResponseMetadata> sendFCMTokenToServer(@Body JsonObject params);

	/**
	 * The leading slash resolves from the host root and drops any path on the base URL. With
	 * encoded = true the email is inserted without percent-encoding, so the caller has to pass it
	 * already encoded.
	 */
	@GET("/api/v1/users/expiry")
	Observable<PaidUserDataResponse> isPaidUserPull(@Query(value = "email", encoded = true) String email);

	/**
	 * The count argument travels only as a request header named "count"; there is no query or
	 * body.
	 */
	@GET("video-streaming/singleView")
	Observable<SingleViewResponse> volleyProcess(@Header("count") String count);

	/**
	 * Parsed into a plain Object, so the caller gets whatever generic structure the configured
	 * converter produces.
	 */
	@GET
	Observable<Object> pullReferralCountFromServer(@Url String url);

	/**
	 * The String body is handed to the Retrofit instance's converter, so its wire form depends on
	 * that converter; the maniver argument goes in a header of the same name.
	 */
	@POST("api/v1/videos/plug")
	Observable<ResponseSyviRixPlug> getSyviRix(@Header("maniver") String maniver, @Body String body);

	/**
	 * Takes no arguments; the user it returns is decided by the request's headers, which are added
	 * outside this interface.
	 */
	@GET("api/v2/profile")
	Observable<UserProfileDataResponse> userProfilePull();

	@Multipart
	@POST("uploads.json")
	Observable<UserResponse> uploadScoreCard(@Part MultipartBody.Part file);

	/**
	 * Leading slash, so the path resolves from the host root, not under the base URL's path; the
	 * Part has to carry its own name, as in uploadScoreCard.
	 */
	@Multipart
	@POST("/user-ws/api/v1/uploadProfilePic")
	Observable<UserResponse> updateProfilePic(@Part MultipartBody.Part file);

	/**
	 * Also rooted at the host under user-ws, but parsed into user.ProfileResponse rather than
	 * UserResponse.
	 */
	@POST("/user-ws/updateProfile")
	Observable<ProfileResponse> updateProfileData(@Body JsonObject params);

	/**
	 * Suspend form of fetchTimelineFixedMockTestStatus; the Continuation has to stay the last
	 * parameter for Retrofit to treat the method as a suspend function. The mappingIds value is
	 * sent unencoded exactly as given, and a non-2xx status comes back inside retrofit2.Response
	 * instead of being thrown.
	 */
	@GET("fixedMock/status")
	Object fetchFixedMockTestStatus(
			@Query(value = "mappingIds", encoded = true) String mappingIds,
			Continuation<? super retrofit2.Response<FixedMockStatusResponse>> continuation);

	/**
	 * Suspend twin of fetchTimelineFixedMockTest. HashMap iteration order is unspecified, so the
	 * order of the query parameters in the URL is not predictable.
	 */
	@GET("v3/fixedMock")
	Object fetchFixedMockTest(@QueryMap HashMap<String, String> params,
							  Continuation<? super retrofit2.Response<FixedMockResponse>> apiObserver);

	/**
	 * Suspend twin of fetchTimelineFixedMockTestState, carrying the X-JWT-Token-new header; a null
	 * token leaves the header out.
	 */
	@GET("testseries/getFixedMockData")
	Object fetchFixedMockTestState(@Header("X-JWT-Token-new") String xJwtTokenNew,
								   @QueryMap HashMap<String, String> params,
								   Continuation<? super retrofit2.Response<FixedMockTestStateResponse>> continuation);

	/**
	 * Parses into the ResponseSearchSuggestion type nested in SearchViewModel, not
	 * SearchSuggestionResponse, which loadSearchDataNew uses.
	 */
	@GET("packages/v3/suggestion")
	Observable<SearchViewModel.ResponseSearchSuggestion> loadSearchData(@QueryMap Map<String, String> map);

	/**
	 * The caller builds the full URL, query included; network failures are thrown from the suspend
	 * call, while HTTP errors stay in the wrapper.
	 */
	@GET
	Object loadSearchDataNew(@Url String url,
							 Continuation<? super retrofit2.Response<SearchSuggestionResponse>> continuation);

	/**
	 * Rooted at the host by its leading slash; a null course leaves the parameter out.
	 */
	@GET("/trending/data")
	Object getTrendingData(@Query("course") String course,
						   Continuation<? super retrofit2.Response<StoreSearchCommonResponse>> continuation);

	/**
	 * The response is left untyped, so callers have to inspect the generic structure themselves.
	 */
	@GET("orders/searches?")
	Observable<Object> loadRecommendedData(@QueryMap Map<String, String> map);

	/**
	 * GET on trending/searches, while postTrending and storePostTrending write to the v2 path.
	 */
	@GET("trending/searches")
	Observable<SearchViewModel.TrendingDataResponse> loadTrendingData(@QueryMap Map<String, String> map);

	/**
	 * Sends the search token header and a JsonObject; storePostTrending posts to the same path
	 * without the header.
	 */
	@POST("v2/trending/searches")
	Observable<Object> postTrending(@Header("X-SEARCH-TOKEN") String xToken, @Body JsonObject map);

	/**
	 * Call<Void> ignores any response body; the request is sent only when the caller executes or
	 * enqueues it.
	 */
	@POST("v2/trending/searches")
	Call<Void> storePostTrending(@Body TrendingSearchPostRequest request);

	/**
	 * Suspend function returning the wrapped response; the request model is serialized by the
	 * configured converter.
	 */
	@POST("api/v1/feedback/orders")
	Object feedbackResponse(@Body FeedbackRequestMetadata request, Continuation<? super retrofit2.Response<FeedbackResponseMetadata>> continuation);

	/**
	 * Sends query parameters and a JSON body in one POST; switchNotification is the suspend form
	 * of the same request.
	 */
	@POST("api/v1/users/notification")
	Observable<SubscriptionNotificationResponse> switchNotifications(@QueryMap HashMap<String, String> params, @Body JsonObject body);

	/**
	 * The Continuation follows the body parameter, since Retrofit detects suspend methods only by
	 * a trailing Continuation.
	 */
	@POST("api/v1/users/notification")
	Object switchNotification(@QueryMap HashMap<String, String> params, @Body JsonObject body,
							  Continuation<? super retrofit2.Response<SubscriptionNotificationResponse>> continuation);

	/**
	 * Posts a DTBStateRequest to a path relative to the base URL; dtbTempStateResponse then reads
	 * from a caller-given URL.
	 */
	@POST("generate/signed/url")
	Object dtbStateResponse(@Body DTBStateRequest requestParam, Continuation<? super retrofit2.Response<DTBStateResponse>> apiUserState);

	/**
	 * How the body becomes a String depends on the converters registered on the Retrofit instance.
	 */
	@GET
	Object dtbTempStateResponse(@Url String url, Continuation<? super retrofit2.Response<String>> apiUserState);

	/**
	 * The int is written into the path, so courseId 42 gives api/v2/streaming-video/42.
	 */
	@GET("api/v2/streaming-video/{courseId}")
	Observable<PackageDetailResponse> setCourseId(@Path("courseId") int courseId);

	//-----------------------------------------------------------------------------------
	//-------------------- APIS for the Native Store ------------------------------------
	//-----------------------------------------------------------------------------------
	@GET
	Observable<TrackOrderViewModel.TrackOrderDataResponse> getStoreTrackOrderId(@Url String url2);

	/**
	 * Every native-store GET with a bare annotation depends on the caller to build the full URL,
	 * query string included.
	 */
	@GET
	Observable<MyOrderDetailViewModel.MyOrderDetailListDataResponse> getStoreMyOrder(@Url String url);

	/**
	 * Caller-built URL; parsed into the response type nested in MyOrderViewModel.
	 */
	@GET
	Observable<MyOrderViewModel.MyOrderListDataResponse> getStoreMyOrderList(@Url String url);

	/**
	 * Parsed into ResponsePackagePurchased nested in ProductDetailViewModel.
	 */
	@GET
	Observable<ProductDetailViewModel.ResponsePackagePurchased> getStorePackagesPurchase(@Url String url);

	/**
	 * Caller-built URL; the response type is the top-level ResponseStoreProductList.
	 */
	@GET
	Observable<ResponseStoreProductList> getStoreProductList(@Url String url);

	/**
	 * Caller-built URL returning TopSellerData.
	 */
	@GET
	Observable<TopSellerData> getTopSeller(@Url String url);

	/**
	 * Caller-built URL returning an AddressListResponse.
	 */
	@GET
	Observable<AddressListResponse> getStoreAddress(@Url String url);

	/**
	 * Expects a top-level JSON array of Address objects.
	 */
	@GET
	Observable<List<Address>> checkPinCode(@Url String url);

	/**
	 * No parameters; the cart is the one tied to the request's headers.
	 */
	@GET("cart")
	Observable<CartViewModel.CartListMetaResponse> loadCartData();

	/**
	 * Both strings go into the query string as passed; a null one is omitted.
	 */
	@GET("coupons/android")
	Observable<ProductDetailViewModel.CouponResponse> loadCouponData
	(@Query("packageIds") String packageId, @Query("pkdCategory") String pkdCategory);

	/**
	 * The JsonArray is sent as the body; the response carries the updated cart model.
	 */
	@POST("cart")
	Observable<CartViewModel.CartListMetaResponse> postCartData(@Body JsonArray requestParams);

	// Retrofit's @DELETE cannot carry a body, so the request is declared through @HTTP
	@HTTP(method = "DELETE", path = "deletecart", hasBody = true)
	Observable<CartViewModel.CartListMetaResponse> deleteCartData(@Body JsonArray requestParams);

	/**
	 * Posts the same JsonArray to deletecart, the POST counterpart of deleteCartData's DELETE with
	 * a body.
	 */
	@POST("deletecart")
	Observable<CartViewModel.CartListMetaResponse> deleteCartDataByPost(@Body JsonArray requestParams);

	/**
	 * Same request as verifyPhone and requestVerifyPhoneAfterLoginApi.
	 */
	@POST("phone-verify")
	Observable<ResponseMobileVerify> requestVerifyPhoneOnRegistrationApi(@Body JsonObject requestParams);

	/**
	 * Posts to otp-verify and returns only the metadata envelope.
	 */
	@POST("otp-verify")
	Observable<ResponseMetadata> requestVerifyPhoneOnRegistrationOTPVerificationApi(@Body JsonObject requestParams);

	/**
	 * Identical to requestVerifyPhoneOnRegistrationApi apart from the name.
	 */
	@POST("phone-verify")
	Observable<ResponseMobileVerify> requestVerifyPhoneAfterLoginApi(@Body JsonObject requestParams);

	/**
	 * Same request as addMobileNumber.
	 */
	@POST("addPhone")
	Observable<ResponseMetadata> requestVerifyPhoneAfterLoginOTPVerificationApi(@Body JsonObject requestParams);

	/**
	 * The AddressRequest is serialized as the JSON body.
	 */
	@POST("api/v1/addresses")
	Observable<AddressPostResponse> addAddress(@Body AddressRequest addressRequest);

	/**
	 * The int id is always present in the query string, next to the serialized address body.
	 */
	@PUT("api/v1/addresses")
	Observable<AddressPostResponse> updateAddress(@Query("id") int id, @Body AddressRequest addressRequest);


	/**
	 * POST to a caller-built URL with a JsonObject body.
	 */
	@POST
	Observable<CartCouponResponse> postCartCouponResponse(@Url String url, @Body JsonObject requestParams);

	/**
	 * Parsed into the PaytmServerResponse type nested in OrderConfirmActivity.
	 */
	@POST
	Observable<OrderConfirmActivity.PaytmServerResponse> postPaymentResponse(@Url String url, @Body JsonObject requestParams);

	//---------Let's swipe Course List and details---------
	@GET("api/v1/test-series")
	Observable<ResponsePackageList> getStoreFetchPackages();

	/**
	 * Caller-built URL returning StoreCategoryListData.
	 */
	@GET
	Observable<StoreCategoryListData> getStoreCategory(@Url String url);

	/**
	 * Caller-built URL returning StoreTabListData.
	 */
	@GET
	Observable<StoreTabListData> getStoreTabListData(@Url String url);

	/**
	 * Left untyped as Object, like the other untyped responses here.
	 */
	@GET
	Observable<Object> getStoreEbookPackageList(@Url String url);

	/**
	 * getStoreFetchQuizList2 and getStoreFetchUserChoice take the same arguments. Only the type the
	 * response is parsed into differs.
	 */
	@GET
	Observable<ResponseStorefrontQuizList> getStoreFetchQuizList(@Url String url, @QueryMap Map<String, String> navQuery);

	/**
	 * This ResponseStorefrontQuizList is the type nested in StorefrontQuizListFragment, not the
	 * imported top-level one used by getStoreFetchQuizList, so the qualifier decides which model
	 * Gson fills.
	 */
	@GET
	Observable<StorefrontQuizListFragment.ResponseStorefrontQuizList> getStoreFetchQuizList2(@Url String url, @QueryMap Map<String, String> navQuery);

	@GET
	Observable<StorefrontHelper.StorefrontUserChoiceDataResponse> getStoreFetchUserChoice(@Url String url, @QueryMap Map<String, String> navQuery);

	/**
	 * Parsed into ResponseIsPaid nested in ProductDetailViewModel.
	 */
	@GET
	Observable<ProductDetailViewModel.ResponseIsPaid> getIsPaidData(@Url String url);

	/**
	 * The HashMap entries are appended to the caller's URL in unspecified order.
	 */
	@GET
	Observable<StorefrontEbookListFragment.ResponseEBookList> getStoreEbookList(@Url String url, @QueryMap HashMap<String, String> filterData);

	/**
	 * Posts to testseries/submitFixedMock and parses the same response type as
	 * makeServerCallToSubmitTest, which uses the api/v1 path.
	 */
	@POST("testseries/submitFixedMock")
	Observable<StorefrontHelper.SubmitStorefrontTestResponse> makeServerCallToSubmitFixedTest(@Body JsonObject filterData);

	/**
	 * Submits a test series as a JsonObject.
	 */
	@POST("api/v1/test-series/submit")
	Observable<StorefrontHelper.SubmitStorefrontTestResponse> makeServerCallToSubmitTest(@Body JsonObject params);

	/**
	 * Only the metadata envelope comes back, so callers can check nothing but status.
	 */
	@POST("api/v1/test-series/save-state")
	Observable<ResponseMetadata> sendQuizStateToServer(@Body JsonObject params);

	/**
	 * Same argument pattern as the quiz list calls, parsed into the submitted-state model.
	 */
	@GET
	Observable<StorefrontHelper.StorefrontSubmittedUserChoiceDataResponse> getStoreFetchSubmittedQuizState(@Url String url, @QueryMap Map<String, String> navQuery);


	/**
	 * VideoFragment, VideoClassUtil, VideoActivity and the storefront model each declare their own
	 * ResponsePackageList, and the qualifier picks which one is filled.
	 */
	@GET
	Observable<VideoFragment.ResponsePackageList> fetchVideoPackageById(@Url String url);

	/**
	 * Caller-built URL returning ResponseVideoSolUrl.
	 */
	@GET
	Observable<StorefrontHelper.ResponseVideoSolUrl> fetchVideoSolUrls(@Url String url);

	//-----------------------------------------------------------------------------------
	//-------------------- TIMELINE APIS ----------------------------------------------
	//-----------------------------------------------------------------------------------

	@PUT("bookmarks/api/v1/removeBookmarkByContentIdAndType")
	Observable<BookMarkSyncHelper.BookMarksResponse> removeBookmark(@Body JsonObject params);

	/**
	 * PUT with no body sends an empty request body; the action is encoded entirely in the caller's
	 * URL.
	 */
	@PUT
	Observable<ResponseMetadata> addRemoveBookmark(@Url String url);

	/**
	 * The generic wrapper is given YoutubeLiveVideoData as its item type.
	 */
	@GET
	Observable<ResponseListNonCpApis<YoutubeLiveVideoData>> getYoutubeLiveVideoData(@Url String url);

	//-----------------------------------------------------------------------------------
	//-----------------------NEW ANALYSIS APIS ------------------------------------------
	//-----------------------------------------------------------------------------------

	@GET("api/v1/test-series/view-result")
	Observable<com.torvador.modules.basecomponent.Response<ViewResultData>> storeGetRank(@QueryMap Map<String, String> map);

	/**
	 * GET on api/v1/feedback, which postGalveTor uses with POST; both parse into the basecomponent
	 * Response wrapper.
	 */
	@GET("api/v1/feedback")
	Observable<com.torvador.modules.basecomponent.Response<FeedbackData>> galveTor(@QueryMap Map<String, String> map);

	/**
	 * Parsed into CoinsResponseData nested in ProductDetailViewModel.
	 */
	@GET
	Observable<ProductDetailViewModel.CoinsResponseData> getCoinsData(@Url String url);

	/**
	 * POSTs a JsonObject to the path that galveTor reads.
	 */
	@POST("api/v1/feedback")
	Observable<com.torvador.modules.basecomponent.Response<FeedbackData>> postGalveTor(@Body JsonObject params);

	/**
	 * Takes no parameters and expects an array of FeedbackQuotesData inside the wrapper.
	 */
	@GET("api/v1/feedback/quotes")
	Observable<com.torvador.modules.basecomponent.Response<FeedbackQuotesData[]>> postGalveTorQuotes();

	/**
	 * Caller-built URL returning PkgDataResponse.
	 */
	@GET
	Observable<ComprehensiveViewModel.PkgDataResponse> getPackageData(@Url String url);

	@GET
	Observable<TopicS3Response> fetchTopicApi(@Header("Api-Key") String api_key,
											  @Header("Content-Type") String content_type,
											  @Header("Api-Username") String api_admin_username, @Url String url);

	/**
	 * Same headers and URL style as fetchTopicApi, but parsed into LCSResponse.
	 */
	@GET
	Observable<LCSResponse> fetchTopicDataInFailCase(@Header("Api-Key") String api_key,
													  @Header("Content-Type") String content_type,
													  @Header("Api-Username") String api_admin_username, @Url String url);

	/**
	 * Builds the same request shape as fetchTopicDataInFailCase; only the method name differs.
	 */
	@GET
	Observable<LCSResponse> fetchTopicApiFailCase(@Header("Api-Key") String api_key,
												  @Header("Content-Type") String content_type,
												  @Header("Api-Username") String api_admin_username, @Url String url);

	/**
	 * Same request shape as fetchTopicApi and also parsed into TopicS3Response.
	 */
	@GET
	Observable<TopicS3Response> syncTopicData(@Header("Api-Key") String api_key,
											  @Header("Content-Type") String content_type,
											  @Header("Api-Username") String api_admin_username, @Url String url);

	/**
	 * Another TopicS3Response fetch with the three headers and a caller-built URL.
	 */
	@GET
	Observable<TopicS3Response> syncTopicDataContent(@Header("Api-Key") String api_key,
													 @Header("Content-Type") String content_type,
													 @Header("Api-Username") String api_admin_username, @Url String url);

	/**
	 * LCSResponse counterpart of syncTopicData with identical headers.
	 */
	@GET
	Observable<LCSResponse> syncTopicDataInFailCase(@Header("Api-Key") String api_key,
													@Header("Content-Type") String content_type,
													@Header("Api-Username") String api_admin_username, @Url String url);

	/**
	 * The username query parameter comes first, followed by the map entries; lCSSyncCall builds
	 * the identical request.
	 */
	@GET("v2/notifications.json")
	Observable<NotificationResponse> doubtSyncCall(@Header("Api-Key") String api_key,
											@Header("Content-Type") String content_type,
											@Header("Api-Username") String api_admin_username,
											@Query("username") String username,
											@QueryMap Map<String, String> map);

	/**
	 * Identical request to doubtSyncCall under another name.
	 */
	@GET("v2/notifications.json")
	Observable<NotificationResponse> lCSSyncCall(@Header("Api-Key") String api_key,
										  @Header("Content-Type") String content_type,
										  @Header("Api-Username") String api_admin_username,
										  @Query("username") String username,
										  @QueryMap Map<String, String> map);

	/**
	 * PUT with the three headers and a JsonObject body; makeLCSReadNotification is identical.
	 */
	@PUT("notifications/mark-read.json")
	Observable<ResponseMetadata> makeDoubtReadNotification(@Header("Api-Key") String api_key,
												   @Header("Content-Type") String content_type,
												   @Header("Api-Username") String api_admin_username, @Body JsonObject params);

	/**
	 * Same request as makeDoubtReadNotification.
	 */
	@PUT("notifications/mark-read.json")
	Observable<ResponseMetadata> makeLCSReadNotification(@Header("Api-Key") String api_key,
												 @Header("Content-Type") String content_type,
												 @Header("Api-Username") String api_admin_username, @Body JsonObject params);

	/**
	 * Same path without the three headers, returned as a Call.
	 */
	@PUT("notifications/mark-read.json")
	Call<ResponseMetadata> markReadNotification(@Body JsonObject params);

	/**
	 * Call-based counterpart of the header-carrying topic fetches, with no headers.
	 */
	@GET
	Call<TopicS3Response> getDoubtPostsFromS3(@Url String url);

	/**
	 * Caller-built URL parsed into LCSResponse.
	 */
	@GET
	Call<LCSResponse> getLCSData(@Url String url);

	/**
	 * Caller-built URL parsed into DoubtResponse.
	 */
	@GET
	Call<DoubtResponse> getDoubtPosts(@Url String url);

	/**
	 * createReplyComment posts to the same posts.json path but parses a PostResponse.
	 */
	@POST("posts.json")
	Call<TopicResponse> createTopic(@Body JsonObject params);

	/**
	 * POST to a caller-built URL with a JsonObject body.
	 */
	@POST
	Observable<ResponseMetadata> setNotification(@Url String url, @Body JsonObject params);

	/**
	 * Single emits exactly one result or an error.
	 */
	@POST
	Single<ResponseMetadata> likeUnlike(@Url String url, @Body JsonObject params);

	/**
	 * Rooted at the host by the leading slash; the primitive boolean is always sent as "true" or
	 * "false".
	 */
	@POST("/socialclient-ws/v1/file/generate/signed/url")
	Single<SignedUrlResponse> generateAWSSignedUrl(@Body SignedUrlRequestModel request,
												@Query("contentTypeCheck") boolean contentTypeCheck);

	/**
	 * DELETE on a caller-built URL with no body, as an Observable; deleteTopic is the Call form.
	 */
	@DELETE
	Observable <ResponseMetadata> deleteDoubt(@Url String url);

	/**
	 * Must be executed or enqueued to send the DELETE.
	 */
	@DELETE
	Call <ResponseMetadata> deleteTopic(@Url String url);

	/**
	 * The caller supplies the page URL whose preview data is fetched.
	 */
	@GET
	Observable<OGData> getOgData(@Url String url);

	/**
	 * Same path as createTopic, with a different response type.
	 */
	@POST("posts.json")
	Call<PostResponse> createReplyComment(@Body JsonObject params);

	/**
	 * PUT to posts.json with a JsonObject body.
	 */
	@PUT("posts.json")
	Call <ResponseMetadata> editReplyComment(@Body JsonObject params);

	/**
	 * The id is sent as a query parameter; a null id leaves it out.
	 */
	@GET("post_thread")
	Call<PostReplyResponse> fetchReplies(@Query("id") String id);

	/**
	 * unmarkBestAnswer reverses this through solution/unaccept with the same body type.
	 */
	@POST("solution/accept")
	Observable<ResponseMetadata> markBestAnswer(@Body JsonObject map);

	/**
	 * Identical request to likeAction; both post to voting/vote with the three headers.
	 */
	@POST("voting/vote")
	Observable<ResponseMetadata> userVoteAction(@Header("Api-Key") String api_key,
												@Header("Content-Type") String content_type,
												@Header("Api-Username") String api_admin_username, @Body JsonObject params);

	/**
	 * Same request as userVoteAction.
	 */
	@POST("voting/vote")
	Observable<ResponseMetadata> likeAction(@Header("Api-Key") String api_key,
											@Header("Content-Type") String content_type,
											@Header("Api-Username") String api_admin_username, @Body JsonObject params);

	/**
	 * Identical to unLikeAction, posting to voting/unvote.
	 */
	@POST("voting/unvote")
	Observable<ResponseMetadata> userUnVoteAction(@Header("Api-Key") String api_key,
												  @Header("Content-Type") String content_type,
												  @Header("Api-Username") String api_admin_username, @Body JsonObject params);

	/**
	 * Same request as userUnVoteAction.
	 */
	@POST("voting/unvote")
	Observable<ResponseMetadata> unLikeAction(@Header("Api-Key") String api_key,
											  @Header("Content-Type") String content_type,
											  @Header("Api-Username") String api_admin_username, @Body JsonObject params);

	/**
	 * POST to a caller-built URL with a JsonObject body.
	 */
	@POST
	Observable<ResponseMetadata> likeCommentReply(@Url String url, @Body JsonObject params);

	/**
	 * Counterpart of markBestAnswer.
	 */
	@POST("solution/unaccept")
	Observable<ResponseMetadata> unmarkBestAnswer(@Body JsonObject map);

	/**
	 * Takes no arguments and returns a Call.
	 */
	@GET("appConfig/examListForDoubts")
	Call<DoubtExamResponse> fetchDoubtExamResponse();

	/**
	 * Caller-built URL parsed into BookMarkResponse.
	 */
	@GET
	Call<BookMarkResponse> syncBookmark(@Url String url);

	/**
	 * The query string comes entirely from the map.
	 */
	@GET("postsbyid.json")
	Call<PostPaginationResponse> fetchComments(@QueryMap Map<String, String> map);

	/**
	 * Takes a LinkedHashMap, so the query parameters keep their insertion order, unlike the
	 * HashMap-based calls.
	 */
	@GET
	Call<TimeLineResponse> getTimelineData(@Url String url, @QueryMap LinkedHashMap<String, String> map);

	/**
	 * Same URL-in, TimeLineQuizSyncResponse-out shape as syncQuizStateData.
	 */
	@GET
	Observable<TimeLineQuizSyncResponse> fetchQuizStatus(@Url String url);

	/**
	 * Identical signature to fetchQuizStatus apart from the name.
	 */
	@GET
	Observable<TimeLineQuizSyncResponse> syncQuizStateData(@Url String url);

	/**
	 * Fixed path with map-driven query, returned as a Call.
	 */
	@GET("api/v1/test-series/request-states")
	Call<TimeLineQuizSyncResponse> syncTimelineQuizState(@QueryMap Map<String, String> map);

	/**
	 * packageId 7 gives api/v2/packages/7, parsed into the VideoClassUtil model.
	 */
	@GET("api/v2/packages/{packageId}")
	Observable<VideoClassUtil.ResponsePackageList> fetchPackage(@Path("packageId") int packageId);

	//-----------------------------------------------------------------------------------
	//-------------------- STOREFRONT APIS ------------------------------------------
	//-----------------------------------------------------------------------------------
	@GET("miscellaneous/user/get/rank")
	Observable<SetRankData> fetchRankFromServer(@QueryMap Map<String, String> map);

	/**
	 * The HashMap is serialized as the JSON body, not as query parameters.
	 */
	@POST("miscellaneous/user/set/mark")
	Observable<SetRankData> setRankFromServer(@Body HashMap<String, String> map);

	/**
	 * Posts the JsonObject to login.
	 */
	@POST("login")
	Observable<RegisterResponse> registerUserToServerLogin(@Body JsonObject paramsModel);

	/**
	 * Sends query parameters from the map and a JSON body in one request.
	 */
	@POST("register")
	Observable<RegisterResponse> registerUserToServer(@QueryMap Map<String, String> queryParamsMap, @Body JsonObject paramsModel);

	/**
	 * Same shape as registerUserToServer on the facebook/new-user path.
	 */
	@POST("facebook/new-user")
	Observable<RegisterResponse> fbRegisterResponse(@QueryMap Map<String, String> queryParamsMap, @Body JsonObject paramsModel);

	/**
	 * Same shape on facebook/signin.
	 */
	@POST("facebook/signin")
	Observable<RegisterResponse> fbSignInResponse(@QueryMap Map<String, String> queryParamsMap, @Body JsonObject paramsModel);

	/**
	 * Posts JSON to changePassword, a different path and encoding from the form-encoded
	 * changePasswordV2.
	 */
	@POST("changePassword")
	Observable<RegisterResponse> registerUserToServerWithOTP(@Body JsonObject paramsModel);

	//Sync Call
	@GET("v2/notifications.json")
	Call<NotificationResponse> syncNotification(
			@QueryMap HashMap<String, String> map);

	/**
	 * Caller-built URL returning MyScheduleClassResponse.
	 */
	@GET
	Call<MyScheduleClassResponse> fetchMyScheduleClass(@Url String url);

	/**
	 * Observable twin of fetchFixedMockRegisterStatus; mappingIds is sent without
	 * percent-encoding.
	 */
	@GET("fixedMock/register/status")
	Observable<FixedMockRegisterStatusResponse> fetchTimelineFixedMockRegisterStatus(@Query(value = "mappingIds", encoded = true) String mappingIds);

	/**
	 * Suspend twin of fetchTimelineFixedMockRegisterStatus.
	 */
	@GET("fixedMock/register/status")
	Object fetchFixedMockRegisterStatus(@Query(value = "mappingIds", encoded = true) String mappingIds, Continuation<? super retrofit2.Response<FixedMockRegisterStatusResponse>> continuation);

	@POST("testseries/fixedMockPushNotification")
	Observable<FixedMockRegisterResponse> fixedMockRegisteration(@Header("X-JWT-Token-new") String xJwtTokenNew,
																 @QueryMap HashMap<String, String> params);

	/**
	 * Observable twin of fetchFixedMockTest.
	 */
	@GET("v3/fixedMock")
	Observable<FixedMockResponse> fetchTimelineFixedMockTest(@QueryMap HashMap<String, String> params);

	/**
	 * Observable twin of fetchFixedMockTestStatus.
	 */
	@GET("fixedMock/status")
	Observable<FixedMockStatusResponse> fetchTimelineFixedMockTestStatus(@Query(value = "mappingIds", encoded = true) String mappingIds);

	/**
	 * Observable twin of fetchFixedMockTestState.
	 */
	@GET("testseries/getFixedMockData")
	Observable<FixedMockTestStateResponse> fetchTimelineFixedMockTestState(
			@Header("X-JWT-Token-new") String xJwtTokenNew,
			@QueryMap HashMap<String, String> params);

	/**
	 * Same path as pull, with arbitrary query parameters.
	 */
	@GET("appConfig/latest")
	Observable<AppConfig> fetchAppLatestConfig(@QueryMap HashMap<String, String> params);

	/**
	 * The StartQuizRequest is serialized as the JSON body.
	 */
	@POST("testseries/saveFixedMockData")
	Observable<QuizDataResponse> userStartQuiz(@Body StartQuizRequest quizId);

	/**
	 * Caller-built URL parsed into the VideoClassUtil package model.
	 */
	@GET
	Observable<VideoClassUtil.ResponsePackageList> courseDetailSyncCall(@Url String url);

	/**
	 * Parsed into the VideoActivity package model instead.
	 */
	@GET
	Observable<VideoActivity.ResponsePackageList> syncCall(@Url String url);

	/**
	 * contentType "x" and ids 7 give x/getByIds?ids=7.
	 */
	@GET("{contentType}/getByIds")
	Observable<FreeContentData> getFreePDFDetails(@Path("contentType") String contentType, @Query("ids") int ids);

	/**
	 * Fixed path, no parameters, returned as a Call.
	 */
	@GET("api/v1/todays/schedules/all")
	Call<MyScheduleClassResponse> fetchAllScheduleClass();

	/**
	 * The whole path is one {data} segment, so a slash inside the value is percent-encoded rather
	 * than starting a new segment. ResponseBody is unparsed and has to be closed by the caller.
	 */
	@GET("{data}")
	Call<ResponseBody> getPdfViewUrlFree(@Path("data") String s, @Query("freeContent") boolean r);

	/**
	 * Same as getPdfViewUrlFree without the freeContent parameter.
	 */
	@GET("{data}")
	Call<ResponseBody> getPdfViewUrl(@Path("data") String s);

	/**
	 * Untyped Call result.
	 */
	@GET("api/v1/live-classes")
	Call<Object> fetchLiveClasses();

	/**
	 * Untyped Call result, like fetchLiveClasses.
	 */
	@GET("api/v1/videos/streaming-video")
	Call<Object> fetchStreamingVideos();

	/**
	 * GET on the path that updateDataToServer posts to.
	 */
	@GET("api/v1/video/status")
	Call<VideoSyncResponse> syncVideoDataWithServer(@Query("packageId") String packageId);

	/**
	 * Posts a JsonArray to api/v1/video/status.
	 */
	@POST("api/v1/video/status")
	Observable<ResponseMetadata> updateDataToServer(@Body JsonArray params);

	//-------------------EBOOK TRACKING------------------------------------

	@POST("/api/v1/ebooks/saveStatusOfEbook/{packageId}/{eBookId}")
	Call<ResponseBody> saveEbookProgress(
			@Path("packageId") int packageId,
			@Path("eBookId") int eBookId,
			@Query("pageNumber") int pageNo);

	/**
	 * Rooted at the host by the leading slash; all three ints are always sent, so packageId 5,
	 * pageNo 1, pageSize 10 give ?packageId=5&pageNo=1&pageSize=10.
	 */
	@GET("/api/v1/ebooks/ppc/package/continue-studying")
	Object getContinueLearningEbooks(
			@Query("packageId") int packageId,
			@Query(value = "pageNo") int pageNo,
			@Query(value = "pageSize") int pageSize,
			Continuation<? super retrofit2.Response<ContinueLearningResponseDto>> continuation);

	/**
	 * Same shape as getContinueLearningEbooks for live classes.
	 */
	@GET("/api/v1/live-classes/ppc/package/continue-studying")
	Object getContinueLearningLiveClasses(
			@Query("packageId") int packageId,
			@Query(value = "pageNo") int pageNo,
			@Query(value = "pageSize") int pageSize,
			Continuation<? super retrofit2.Response<ContinueLearningResponseDto>> continuation);

	/**
	 * Same shape for videos.
	 */
	@GET("/api/v1/videos/ppc/package/continue-studying")
	Object getContinueLearningVideos(
			@Query("packageId") int packageId,
			@Query(value = "pageNo") int pageNo,
			@Query(value = "pageSize") int pageSize,
			Continuation<? super retrofit2.Response<ContinueLearningResponseDto>> continuation);

	/**
	 * Same shape, but on a v3 path.
	 */
	@GET("/api/v3/test-series/ppc/package/continue-studying")
	Object getContinueLearningTestSeries(
			@Query("packageId") int packageId,
			@Query(value = "pageNo") int pageNo,
			@Query(value = "pageSize") int pageSize,
			Continuation<? super retrofit2.Response<ContinueLearningResponseDto>> continuation);

	/**
	 * Reads package exams; getManageExams uses the manage path with the same response type.
	 */
	@GET("/api/v1/ppc/package/exams")
	Object getManageExamsListOnClickParentPackage(
			@Query("packageId") int packageId,
			Continuation<? super retrofit2.Response<ManageExamResponseDto>> continuation);

	/**
	 * saveManageExams posts changes and gets back the same response type.
	 */
	@GET("/api/v1/ppc/package/exams/manage")
	Object getManageExams(
			@Query("packageId") int packageId,
			Continuation<? super retrofit2.Response<ManageExamResponseDto>> continuation);

	/**
	 * The request object is serialized as the JSON body.
	 */
	@POST("/api/v1/ppc/package/exams/save")
	Object saveManageExams(
			@Body SaveManageExamRequest request,
			Continuation<? super retrofit2.Response<ManageExamResponseDto>> continuation);

	/**
	 * Both paging ints are always present in the query.
	 */
	@GET("/api/v1/ppc/package/purchased")
	Object getPackagesList(
			@Query("pageNumber") int pageNumber,
			@Query("pageSize") int pageSize,
			Continuation<? super retrofit2.Response<ParentPackageResponseDto>> continuation);

	/**
	 * The Java parameter applicableExams is sent under the query name "exams".
	 */
	@GET("/api/v1/ppc/package/getPackageFacetsCount")
	Object getPackageFacetsCount(
			@Query("packageId") int parentPackageId,
			@Query("exams") int applicableExams,
			Continuation<? super retrofit2.Response<BatchFacetsResponse>> continuation);

	/**
	 * Map-driven query on the subParent path, sharing its response type with
	 * getPackageFacetsCount.
	 */
	@GET("/api/v1/ppc/package/subParent")
	Object getBatchDetails(
			@QueryMap HashMap<String, String> map,
			Continuation<? super retrofit2.Response<BatchFacetsResponse>> continuation);

	/**
	 * Query parameters follow the declaration order and null strings are left out, so (10, "a",
	 * "b", 1, false, 20) gives
	 * ?packageId=10&exams=a&category=b&pageNumber=1&isComingSoon=false&pageSize=20.
	 */
	@GET("/api/v1/ppc/package/child")
	Object getChildPackages(
			@Query("packageId") int parentPackageId,
			@Query("exams") String exams,
			@Query("category") String category,
			@Query("pageNumber") int pageNumber,
			@Query("isComingSoon") boolean isComingSoon,
			@Query("pageSize") int pageSize,
			Continuation<? super retrofit2.Response<ChildPackageCategoryResponseDto>> continuation);

	/**
	 * GET, POST and DELETE on one path, all parsed into RecentlyViewedResponseDto.
	 */
	@GET("/api/v1/ppc/package/viewed")
	Object getRecentPackageViewedData(
			Continuation<? super retrofit2.Response<RecentlyViewedResponseDto>> continuation);

	/**
	 * Posts a list of requests as a JSON array.
	 */
	@POST("/api/v1/ppc/package/viewed")
	Object updateRecentPackageViewedData(
			@Body List<RecentViewedPackageRequest> request,
			Continuation<? super retrofit2.Response<RecentlyViewedResponseDto>> continuation);

	@HTTP(method = "DELETE", path = "/api/v1/ppc/package/viewed", hasBody = true)
	Object deleteRecentPackageViewedData(
			@Body RecentViewedDeleteRequest request,
			Continuation<? super retrofit2.Response<RecentlyViewedResponseDto>> continuation);

	/**
	 * The parameters are boxed types, so any passed as null is left out of the query string
	 * entirely.
	 */
	@GET("api/v1/content/search")
	Object syncUserContent(
			@Query("timestamp") String timestamp,
			@Query("pageSize") Integer pageSize,
			@Query("pageNumber") Integer pageNumber,
			@Query("isForward") Boolean isForward,
			Continuation<? super retrofit2.Response<ContentSyncResponse>> continuation
	);

	/**
	 * The Java parameter applicableExams is sent as "exams".
	 */
	@GET("/api/v1/live-classes/ppc/package/schedule")
	Object getLiveClasses(
			@Query("packageId") int parentPackageID,
			@Query("exams") String applicableExams,
			Continuation<? super retrofit2.Response<LIveClassPackageResponseDto>> continuation);

	/**
	 * createOrderRepurchase posts the same body type to the v2 path.
	 */
	@POST("api/v1/orders")
	Observable<OrderCreateResponse> createOrder(@Body JsonObject orderRequestParams);

	/**
	 * Shares its response type with createOrder.
	 */
	@POST("api/v2/orders")
	Observable<OrderCreateResponse> createOrderRepurchase(@Body JsonObject orderRequestParams);

	/**
	 * Map-driven query on the v3 orders path, returned in suspend form.
	 */
	@GET("api/v3/orders")
	Object getMyOrderList(@QueryMap HashMap<String, String> myOrderQueryParams, Continuation<? super retrofit2.Response<MyOrderListModelResponse>> continuation);

	/**
	 * The int packageId is always sent.
	 */
	@GET("api/v1/orders/validity")
	Observable<RepurchaseDataResponse> getIsRepurchaseAllowed(@Query("packageId") int packageId);

	/**
	 * packageId 3 gives api/v1/mahapack/3.
	 */
	@GET("api/v1/mahapack/{packageId}")
	Observable<MahaPackDataResponse> getMahapackData(@Path("packageId") int packageId);

	/**
	 * Static file resolved against the base URL.
	 */
	@GET("GoogleAdsInfo.json")
	Observable<GoogleDataModel> adsPull();

	//_____Sync Dynamic Folders______

	@GET("getTimeLineById")
	Observable<ResponseSyncData> quizSyncCall(@QueryMap Map<String, String> map);

	/**
	 * Identical request to quizSyncCall and downloadTestById.
	 */
	@GET("getTimeLineById")
	Observable<ResponseSyncData> getTimeLineById(@QueryMap Map<String, String> map);

	/**
	 * Same as getTimeLineById under another name.
	 */
	@GET("getTimeLineById")
	Observable<ResponseSyncData> downloadTestById(@QueryMap Map<String, String> map);

	/**
	 * The URL plus the query map, parsed into ResponseSyncData.
	 */
	@GET
	Observable<ResponseSyncData> fetchDataById(@Url String url, @QueryMap Map<String, String> map);

	/**
	 * Generic list of BaseSyncData items.
	 */
	@GET
	Observable<ResponseSyncList<BaseSyncData>> syncData(@Url String url, @QueryMap Map<String, String> map);

	/**
	 * The sync calls from here on share the URL-plus-map shape and differ only in the nested
	 * SyncDataHelper response type.
	 */
	@GET
	Observable<SyncDataHelper.ResponseAppAlertList> syncAppAlertData(@Url String url, @QueryMap Map<String, String> map);

	/**
	 * Parsed into ResponseCapsuleList.
	 */
	@GET
	Observable<SyncDataHelper.ResponseCapsuleList> syncCapsuleData(@Url String url, @QueryMap Map<String, String> map);

	/**
	 * Parsed into ResponsePelvaZoList.
	 */
	@GET
	Observable<SyncDataHelper.ResponsePelvaZoList> syncPelvaZoData(@Url String url, @QueryMap Map<String, String> map);

	/**
	 * Parsed into ResponseJobAlertList.
	 */
	@GET
	Observable<SyncDataHelper.ResponseJobAlertList> syncJobAlertData(@Url String url, @QueryMap Map<String, String> map);

	/**
	 * Parsed into ResponseMagazineList.
	 */
	@GET
	Observable<SyncDataHelper.ResponseMagazineList> syncMagazineData(@Url String url, @QueryMap Map<String, String> map);

	/**
	 * Parsed into ResponseYoutubeVideoList.
	 */
	@GET
	Observable<SyncDataHelper.ResponseYoutubeVideoList> syncTABLE_EBOOKSData(@Url String url, @QueryMap Map<String, String> map);

	/**
	 * Parsed into ResponseTestSeriesList.
	 */
	@GET
	Observable<SyncDataHelper.ResponseTestSeriesList> syncTestSeriesData(@Url String url, @QueryMap Map<String, String> map);

	/**
	 * Parsed into ResponseYoutubeVideoList.
	 */
	@GET
	Observable<SyncDataHelper.ResponseYoutubeVideoList> syncYOUTUBE_VIDEOSData(@Url String url, @QueryMap Map<String, String> map);

	/**
	 * Parsed into ResponseArticleList.
	 */
	@GET
	Observable<SyncDataHelper.ResponseArticleList> syncarticleData(@Url String url, @QueryMap Map<String, String> map);

	/**
	 * Takes no arguments and parses the user profile response type.
	 */
	@GET("getDiscourseId")
	Observable<UserProfileDataResponse> syncDiscourseUserDetails();

	//-----Bookmark Apis----//

	@POST("bookmarks/api/v1/addBookmark")
	Call<BookMarkSyncHelper.BookMarksResponse> addBookmark(@Body JsonObject map);

	/**
	 * Five methods share this path and query name and differ only in the BookMarkSyncHelper
	 * response type.
	 */
	@GET("bookmarks/api/v1/myBookMarks")
	Call<BookMarkSyncHelper.BookMarksARResponse> syncArticleBookmarks(@Query("contentTypes") String contentTypes);

	/**
	 * Question variant of the bookmark sync.
	 */
	@GET("bookmarks/api/v1/myBookMarks")
	Call<BookMarkSyncHelper.BookMarksQTResponse> syncQuestionBookmarks(@Query("contentTypes") String contentTypes);

	/**
	 * Job alert variant.
	 */
	@GET("bookmarks/api/v1/myBookMarks")
	Call<BookMarkSyncHelper.BookMarksJAResponse> syncJobAlertBookmarks(@Query("contentTypes") String contentTypes);

	/**
	 * CA variant.
	 */
	@GET("bookmarks/api/v1/myBookMarks")
	Call<BookMarkSyncHelper.BookMarksCAResponse> syncCABookmarks(@Query("contentTypes") String contentTypes);

	/**
	 * YouTube variant.
	 */
	@GET("bookmarks/api/v1/myBookMarks")
	Call<BookMarkSyncHelper.BookMarksYTResponse> syncYouTubeBookmarks(@Query("contentTypes") String contentTypes);


	/**
	 * Caller-built URL returning StoreFilterResponse.
	 */
	@GET
	Observable<StoreFilterResponse> getFiltersData(@Url String url);

	/**
	 * The channel id fills a single path segment under the host root, percent-encoded; the
	 * Continuation stays last.
	 */
	@GET("/api/v1/app/handout/scheduled/{channel_id}")
	Object getHandoutsMessages(
			@Path("channel_id") String channelId,
			Continuation<? super retrofit2.Response<HandoutMessagesResponse>> continuation
	);


}
