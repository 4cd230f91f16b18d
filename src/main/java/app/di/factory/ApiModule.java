/*
 * Sets up the app's networking: an OkHttp client whose request interceptor, supplied by
 * provideInterceptor, stamps each request sent through it with a src query parameter and auth,
 * session and client headers, then raises a logout flag when a logged-in user gets a 401. Each
 * provideRetrofit* method wraps a given client in a Retrofit fixed to one base URL. The
 * provide*Api methods turn a Retrofit into an APIInterface proxy, and provideServiceBundle gathers
 * twenty such proxies into one MultiApiInterface. The other providers return the objects held in
 * other classes' INSTANCE or instance fields, except CoinsStore, which is built anew. The *Factory
 * classes call these methods and null-check what they return.
 */
package app.di.factory;

import android.net.Uri;
import android.text.TextUtils;

import app.api.RootUrls;
import app.content.sync.EbookFileManager;
import app.download.store.FetchDownloadManager;
import app.download.store.RecentSyncScheduler;
import app.exam.ExamDataHelper;
import coins.CoinsStore;
import app.logging.TordaZaTracker;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.manager.EnvironmentManager;
import com.torvador.retrofit.APIInterface;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ApiModule {

    /**
     * The lambda captures env and hands each chain to the static interceptRequest, so the host
     * comparison there always uses the EnvironmentManager passed here, and the same logic can also
     * be called without this module.
     */
    public okhttp3.Interceptor provideInterceptor(EnvironmentManager env) {
        return chain -> interceptRequest(env, chain);
    }

    /**
     * Any Retrofit built on the returned client runs these interceptors and uses these timeouts
     * for its calls.
     */
    public okhttp3.OkHttpClient provideOkHttpClient(okhttp3.Interceptor interceptor,
                                       ApiResponseTimeInterceptor apiLogMiddleware) {

        okhttp3.OkHttpClient.Builder httpClient = new okhttp3.OkHttpClient.Builder();

        // Application interceptors run in the order they are added: the request interceptor first,
        // then UnknownHostLoggingInterceptor, which therefore sees the rewritten request.
        // apiLogMiddleware is a network interceptor, so it runs last, once per network attempt
        // including redirects, and sees the headers OkHttp adds itself. Read timeout is 180 s and
        // connect timeout 60 s; the write timeout keeps OkHttp's default.
        httpClient.addInterceptor(interceptor)
                .addNetworkInterceptor(apiLogMiddleware)
                .readTimeout(180, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new UnknownHostLoggingInterceptor());
        return httpClient.build();
    }

    // Adds the common query parameter and headers to each request
    public static okhttp3.Response interceptRequest(EnvironmentManager env, okhttp3.Interceptor.Chain chain) throws IOException {
        // OkHttp requests are immutable, so the original is never changed; a rewritten copy is
        // built from it below.
        okhttp3.Request request = chain.request();
        // Default is the unchanged URL, which is what S3 hosts keep.
        okhttp3.HttpUrl requestUrl = request.url().newBuilder().build();
        // S3 requests are sent without the "src" query parameter
        if (!request.url().host().contains("s3.amazonaws.com")) {
            requestUrl = request.url().newBuilder().addQueryParameter("src", "and").build();
        }

        // Keeps the original method, body and headers and swaps only the URL. The addHeader calls
        // below append, so a header the caller already set, say X-Auth-Token, is sent twice rather
        // than overwritten.
        okhttp3.Request.Builder requestBuilder = request.newBuilder().url(requestUrl);

        if (!TextUtils.isEmpty("Android(gzip)")) {
            requestBuilder.addHeader("AND_APP_VERSION", String.valueOf(10));

        }

        requestBuilder.addHeader("X-Auth-Token", "YOUR_AUTH_TOKEN");
        // The token is read on every request, so a token stored after login applies from the next
        // call on. When it is null the X-JWT-Token header is left out rather than sent empty.
        String jwtToken = MainApp.getInstance().getJwtToken();
        if (jwtToken != null)
            requestBuilder.addHeader("X-JWT-Token", jwtToken);

        requestBuilder.addHeader("cp-origin", "1");
        // The session id is read from the application context on each request.
        requestBuilder.addHeader("sid", Utils.getSessionId(MainApp.getInstance().getApplicationContext()));

        // When getLgi() returns null the lgi header is left out.
        if (ExamDataHelper.getInstance().getLgi() != null) {
            requestBuilder.addHeader("lgi", ExamDataHelper.getInstance().getLgi());
        }

        // These two hosts additionally need the API key and user name headers
        if (requestUrl.host().equalsIgnoreCase(Uri.parse(env.getApiKeyHostUrl()).getHost()) || requestUrl.host().equalsIgnoreCase(Uri.parse(env.getApiKeyAltHostUrl()).getHost())) {
            // These three headers go only to the two matching hosts. The key comes from
            // RootUrls.url and the user name from MainApp at request time.
            requestBuilder.addHeader("Api-Key", RootUrls.url);
            requestBuilder.addHeader("Content-Type", "application/json");
            requestBuilder.addHeader("Api-Username", MainApp.getInstance().getApiUsername());
        }
        // Passes the rewritten request down the chain. An IOException here, e.g. from having no
        // network, reaches the caller and skips the status check below.
        okhttp3.Response response = chain.proceed(requestBuilder.build());
        // Every status code is logged, whether the call succeeded or not.
        Logger2.debugLog("MyApp", "Code : " + response.code());
        // On 401 while logged in, flag the dialog and post the logout task
        if (response.code() == 401) {
            // Both flags are set only while the user counts as logged in, so a 401 that arrives
            // when nobody is logged in changes nothing. This method neither logs out nor retries.
            if (MainApp.getInstance().isLoggedIn()) {
                MainApp.getInstance().putBoolean("is_app_dialog_show", true);
                // The logout is only signalled by storing app_logout_task in the event store;
                // whatever reads that key carries it out.
                MainApp.getInstance().getEventStore().put("app_logout_task", true);
            }
        }
        // The response is returned unchanged in every case, so callers still get the 401 and must
        // handle it themselves.
        return response;
    }

    /**
     * This provider and the four after it return the object held in each class's INSTANCE field
     * (instance for TordaZaTracker) instead of creating one. Repeated calls therefore return the
     * same object as long as that field is not reassigned.
     */
    public EnvironmentManager provideEnvironmentManager() {
        return EnvironmentManager.INSTANCE;
    }

    public EbookFileManager provideEbookFileManager() {
        return EbookFileManager.INSTANCE;
    }

    public FetchDownloadManager provideFetchDownloadManager() {
        return FetchDownloadManager.INSTANCE;
    }

    public TordaZaTracker provideTordaZaTracker() {
        return TordaZaTracker.instance;
    }

    public RecentSyncScheduler provideRecentSyncScheduler() {
        return RecentSyncScheduler.INSTANCE;
    }

    /**
     * Unlike the providers above, this builds a new CoinsStore on each call.
     */
    public CoinsStore provideCoinsStore() {
        return new CoinsStore();
    }

    /**
     * The builders below differ only in base URL and, in two cases, an extra addConverterFactory()
     * entry. Editing one builder affects only that base URL.
     */
    public retrofit2.Retrofit provideRetrofitPrimary(okhttp3.OkHttpClient okHttpClient, EnvironmentManager environmentManager) {
        // Each call builds a new Retrofit. The base URL is read from the EnvironmentManager at
        // that moment, so a later environment change reaches only Retrofits built after it.
        // Retrofit throws IllegalArgumentException if the base URL's path does not end in '/'. The
        // RxJava3 adapter lets interface methods return RxJava types, and Gson converts the
        // bodies.
        return new retrofit2.Retrofit.Builder()
                .baseUrl(environmentManager.getPrimaryBaseUrl())
                .client(okHttpClient)
                .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
    }

    /**
     * Same setup aimed at getSecondaryBaseUrl(); the interceptors of the client passed in apply
     * here too.
     */
    public retrofit2.Retrofit provideRetrofitSecondary(okhttp3.OkHttpClient okHttpClient, EnvironmentManager environmentManager) {
        return new retrofit2.Retrofit.Builder()
                .baseUrl(environmentManager.getSecondaryBaseUrl())
                .client(okHttpClient)
                .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
    }

    public retrofit2.Retrofit provideRetrofitTertiary(okhttp3.OkHttpClient okHttpClient, EnvironmentManager environmentManager) {
        return new retrofit2.Retrofit.Builder()
                .baseUrl(environmentManager.getTertiaryBaseUrl())
                .client(okHttpClient)
                .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
    }

    public retrofit2.Retrofit provideRetrofitQuaternary(okhttp3.OkHttpClient okHttpClient, EnvironmentManager environmentManager) {
        return new retrofit2.Retrofit.Builder()
                .baseUrl(environmentManager.getQuaternaryBaseUrl())
                .client(okHttpClient)
                .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
    }

    public retrofit2.Retrofit provideRetrofitQuinary(okhttp3.OkHttpClient okHttpClient, EnvironmentManager environmentManager) {
        return new retrofit2.Retrofit.Builder()
                .baseUrl(environmentManager.getQuinaryBaseUrl())
                .client(okHttpClient)
                .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
    }

    public retrofit2.Retrofit provideRetrofitSenary(okhttp3.OkHttpClient okHttpClient, EnvironmentManager environmentManager) {
        // The base URL comes from AppConfig.getInstance().getMDoubtApi() when this runs, not from
        // an EnvironmentManager getter.
        return new retrofit2.Retrofit.Builder()
                .baseUrl(AppConfig.getInstance().getMDoubtApi())
                .client(okHttpClient)
                .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
    }

    public retrofit2.Retrofit provideRetrofitAppConfig(okhttp3.OkHttpClient okHttpClient, EnvironmentManager environmentManager) {
        // The base URL is the static AppConfig.googleApisUrl field, read once when this builder
        // runs.
        return new retrofit2.Retrofit.Builder()
                .baseUrl(AppConfig.googleApisUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
    }

    public retrofit2.Retrofit provideRetrofitSeptenary(okhttp3.OkHttpClient okHttpClient, EnvironmentManager environmentManager) {
        return new retrofit2.Retrofit.Builder()
                .baseUrl(environmentManager.getSeptenaryBaseUrl())
                .client(okHttpClient)
                .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
    }

    public retrofit2.Retrofit provideRetrofitOctonary(okhttp3.OkHttpClient okHttpClient, EnvironmentManager environmentManager) {
        return new retrofit2.Retrofit.Builder()
                .baseUrl(environmentManager.getOctonaryBaseUrl())
                .client(okHttpClient)
                .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
    }

    public retrofit2.Retrofit provideRetrofitNonary(okhttp3.OkHttpClient okHttpClient, EnvironmentManager environmentManager) {
        return new retrofit2.Retrofit.Builder()
                .baseUrl(environmentManager.getNonaryBaseUrl())
                .client(okHttpClient)
                .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
    }

    public retrofit2.Retrofit provideRetrofitDenary(okhttp3.OkHttpClient okHttpClient, EnvironmentManager environmentManager) {
        // The base URL comes from AppConfig's getLcsS3AssetsCdn(). If that host contains
        // s3.amazonaws.com, interceptRequest leaves off the src parameter for calls made through
        // it, but still adds the headers.
        return new retrofit2.Retrofit.Builder()
                .baseUrl(AppConfig.getInstance().getLcsS3AssetsCdn())
                .client(okHttpClient)
                .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
    }

    public retrofit2.Retrofit provideRetrofitUndenary(okhttp3.OkHttpClient okHttpClient, EnvironmentManager environmentManager) {
        return new retrofit2.Retrofit.Builder()
                .baseUrl(environmentManager.getUndenaryBaseUrl())
                .client(okHttpClient)
                .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
    }

    public retrofit2.Retrofit provideRetrofitDuodenary(okhttp3.OkHttpClient okHttpClient, EnvironmentManager environmentManager) {
        // The base URL is the static AppConfig.duodenaryBaseUrl field rather than an
        // EnvironmentManager getter.
        return new retrofit2.Retrofit.Builder()
                .baseUrl(AppConfig.duodenaryBaseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
    }

    public retrofit2.Retrofit provideRetrofitTredenary(okhttp3.OkHttpClient okHttpClient, EnvironmentManager environmentManager) {
        return new retrofit2.Retrofit.Builder()
                .baseUrl(environmentManager.getTredenaryBaseUrl())
                .client(okHttpClient)
                .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
    }

    /**
     * This builder and provideRetrofitSexdenary are the only ones that register ScalarsConverterFactory ahead
     * of retrofit2.converter.gson.GsonConverterFactory.create(). Keep that order in both.
     */
    public retrofit2.Retrofit provideRetrofitQuattuordenary(okhttp3.OkHttpClient okHttpClient, EnvironmentManager environmentManager) {
        // Retrofit asks converter factories in the order they were registered and uses the first
        // one that accepts the type. Scalars accepts only String, primitives and their boxed
        // types, so those bodies pass through as raw text. Gson accepts any type, so if it came
        // first it would try to parse String responses as JSON.
        return new retrofit2.Retrofit.Builder()
                .baseUrl(environmentManager.getQuattuordenaryBaseUrl())
                .client(okHttpClient)
                .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
    }

    public retrofit2.Retrofit provideRetrofitQuindenary(okhttp3.OkHttpClient okHttpClient, EnvironmentManager environmentManager) {
        return new retrofit2.Retrofit.Builder()
                .baseUrl(environmentManager.getQuindenaryBaseUrl())
                .client(okHttpClient)
                .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
    }

    public retrofit2.Retrofit provideRetrofitSexdenary(okhttp3.OkHttpClient okHttpClient, EnvironmentManager environmentManager) {
        // Same converter order as provideRetrofitQuattuordenary, for the same reason; the two
        // differ only in base URL.
        return new retrofit2.Retrofit.Builder()
                .baseUrl(environmentManager.getSexdenaryBaseUrl())
                .client(okHttpClient)
                .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
    }

    public retrofit2.Retrofit provideRetrofitSeptendenary(okhttp3.OkHttpClient okHttpClient, EnvironmentManager environmentManager) {
        return new retrofit2.Retrofit.Builder()
                .baseUrl(environmentManager.getSeptendenaryBaseUrl())
                .client(okHttpClient)
                .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
    }

    public retrofit2.Retrofit provideRetrofitOctodenary(okhttp3.OkHttpClient okHttpClient, EnvironmentManager environmentManager) {
        return new retrofit2.Retrofit.Builder()
                .baseUrl(environmentManager.getOctodenaryBaseUrl())
                .client(okHttpClient)
                .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
    }

    public retrofit2.Retrofit provideRetrofitNovendenary(okhttp3.OkHttpClient okHttpClient, EnvironmentManager environmentManager) {
        return new retrofit2.Retrofit.Builder()
                .baseUrl(environmentManager.getNovendenaryBaseUrl())
                .client(okHttpClient)
                .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
    }


    /**
     * ------------------------------------- Api Builder
     */

    public APIInterface provideSearchApi(retrofit2.Retrofit retrofit) {
        // Every provide*Api method has this same body. retrofit.create returns a new proxy on each
        // call, and its base URL, client and converters all come from the Retrofit passed in. So
        // which endpoint an API talks to is decided by whoever supplies retrofit, e.g. the
        // retrofitProvider given to SearchApiFactory.
        return retrofit.create(APIInterface.class);
    }

    public APIInterface provideOrderApi(retrofit2.Retrofit retrofit) {
        return retrofit.create(APIInterface.class);
    }

    public APIInterface provideFeedApi(retrofit2.Retrofit retrofit) {
        return retrofit.create(APIInterface.class);
    }

    public APIInterface provideUserApi(retrofit2.Retrofit retrofit) {
        return retrofit.create(APIInterface.class);
    }

    public APIInterface provideLoginApi(retrofit2.Retrofit retrofit) {
        return retrofit.create(APIInterface.class);
    }

    public APIInterface provideSettingsApi(retrofit2.Retrofit retrofit) {
        return retrofit.create(APIInterface.class);
    }

    public APIInterface provideReportApi(retrofit2.Retrofit retrofit) {
        return retrofit.create(APIInterface.class);
    }

    public APIInterface provideDonationApi(retrofit2.Retrofit retrofit) {
        return retrofit.create(APIInterface.class);
    }

    public APIInterface provideSupportApi(retrofit2.Retrofit retrofit) {
        return retrofit.create(APIInterface.class);
    }

    @Deprecated
    public APIInterface provideLegacyApi(retrofit2.Retrofit retrofit) {
        return retrofit.create(APIInterface.class);
    }

    public APIInterface provideChatApi(retrofit2.Retrofit retrofit) {
        return retrofit.create(APIInterface.class);
    }

    public APIInterface provideReviewApi(retrofit2.Retrofit retrofit) {
        return retrofit.create(APIInterface.class);
    }

    public APIInterface provideWalletApi(retrofit2.Retrofit retrofit) {
        return retrofit.create(APIInterface.class);
    }

    public APIInterface provideProductApi(retrofit2.Retrofit retrofit) {
        return retrofit.create(APIInterface.class);
    }

    public APIInterface provideCategoryApi(retrofit2.Retrofit retrofit) {
        return retrofit.create(APIInterface.class);
    }

    public APIInterface provideBannerApi(retrofit2.Retrofit retrofit) {
        return retrofit.create(APIInterface.class);
    }

    public APIInterface provideCartApi(retrofit2.Retrofit retrofit) {
        return retrofit.create(APIInterface.class);
    }

    public APIInterface provideProfileApi(retrofit2.Retrofit retrofit) {
        return retrofit.create(APIInterface.class);
    }

    public APIInterface provideNotificationApi(retrofit2.Retrofit retrofit) {
        return retrofit.create(APIInterface.class);
    }

    public APIInterface provideContentApi(retrofit2.Retrofit retrofit) {
        return retrofit.create(APIInterface.class);
    }

    /**
     * Takes twenty values of the same type, and nothing here checks which Retrofit produced each
     * one. The caller's argument order alone decides which proxy goes into which slot.
     */
    public MultiApiInterface provideServiceBundle(
            APIInterface mdoubtApi,
            APIInterface timelineApi,
            APIInterface lcsApi,
            APIInterface userApi,
            APIInterface storeApi,
            APIInterface mainApi,
            APIInterface notificationsApi,
            APIInterface adsApi,
            APIInterface storeCouponApi,
            APIInterface baseSearchApi,
            APIInterface youtubeApi,
            APIInterface storeCdnApi,
            APIInterface maintimelineApi,
            APIInterface contentApi,
            APIInterface testVideoApi,
            APIInterface youtubeLiveApi,
            APIInterface youtubeGoogleApi,
            APIInterface testSeriesApi,
            APIInterface fixedMockApi,
            APIInterface ivsApi
    ) {
        // The arguments are passed in declaration order. Swapping two of them still compiles,
        // since all share one type, but would give MultiApiInterface the wrong proxy for that
        // role.
        return new MultiApiInterface(mdoubtApi, timelineApi, lcsApi, userApi, storeApi, mainApi, notificationsApi, adsApi, storeCouponApi, baseSearchApi, youtubeApi, storeCdnApi, maintimelineApi, contentApi, testVideoApi, youtubeLiveApi, youtubeGoogleApi, testSeriesApi, fixedMockApi, ivsApi);
    }
}
