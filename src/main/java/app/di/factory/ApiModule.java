package app.di.factory;

import android.net.Uri;
import android.text.TextUtils;

import app.api.RootUrls;
import app.content.sync.EbookFileManager;
import app.download.store.DownloadManager2;
import app.download.store.RecentSyncScheduler;
import app.exam.ExamDataHelper;
import app.logger.Logger;
import app.logging.TordaZaTracker;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.manager.EnvironmentManager;
import com.torvador.retrofit.APIInterface;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Supplies the shared client, one builder per base URL and the APIInterface instances. Every
 * builder takes the same client, so the headers, 401 handling and timeouts set here reach every
 * base URL.
 */
public class ApiModule {

    /**
     * The lambda reads env on every request, so host URLs from EnvironmentManager are checked at
     * call time, not when the client is built.
     */
    public y30.u_2 provideInterceptor(EnvironmentManager env) {
        return chain -> interceptRequest(env, chain);
    }

    public y30.y_2 provideOkHttpClient(y30.u_2 interceptor,
                                       ApiResponseTimeInterceptor apiLogMiddleware) {

        y30.y_2.a_2 httpClient = new y30.y_2.a_2();

        httpClient.a(interceptor)
                .b(apiLogMiddleware)
                .S(180, TimeUnit.SECONDS)
                .e(60, TimeUnit.SECONDS)
                .a(new UnknownHostLoggingInterceptor());
        return httpClient.c();
    }

    // Adds the common query parameter and headers to each request
    public static y30.b0_2 interceptRequest(EnvironmentManager env, y30.u_2.a_2 chain) throws IOException {
        // This runs for every call through the client, in this order: rewrite the URL, add the
        // headers, send, then check the status code.
        y30.z_2 request = chain.k();
        // requestUrl starts as an unchanged rebuild of the original URL and is replaced below only
        // when src is added.
        y30.t_2 requestUrl = request.j().k().c();
        // S3 requests are sent without the "src" query parameter
        if (!request.j().i().contains("s3.amazonaws.com")) {
            // The test is a plain substring match, so any value containing s3.amazonaws.com also
            // skips src. Otherwise src=and is appended to a fresh rebuild of the original URL.
            requestUrl = request.j().k().b("src", "and").c();
        }

        // Everything below adds to requestBuilder, which starts from the incoming request with
        // requestUrl in place of its URL.
        y30.z_2.a_2 requestBuilder = request.h().k(requestUrl);

        if (!TextUtils.isEmpty("Android(gzip)")) {
            // The literal checked above is never empty, so AND_APP_VERSION is sent on every
            // request with the value "10".
            requestBuilder.d("AND_APP_VERSION", String.valueOf(10));

        }

        requestBuilder.d("X-Auth-Token", "YOUR_AUTH_TOKEN");
        // Only a null token leaves out X-JWT-Token. Any other value, including an empty string, is
        // passed on.
        String jwtToken = MainApp.getInstance().getJwtToken();
        if (jwtToken != null)
            requestBuilder.d("X-JWT-Token", jwtToken);

        requestBuilder.d("cp-origin", "1");
        // The session id is fetched on every request, so a changed id is sent from the next call
        // onward.
        requestBuilder.d("sid", Utils.getSessionId(MainApp.getInstance().getApplicationContext()));

        // getLgi() is called twice. The header is skipped only when it returns null.
        if (ExamDataHelper.getInstance().getLgi() != null) {
            requestBuilder.d("lgi", ExamDataHelper.getInstance().getLgi());
        }

        // These two hosts additionally need the API key and user name headers
        if (requestUrl.i().equalsIgnoreCase(Uri.parse(env.getApiKeyHostUrl()).getHost()) || requestUrl.i().equalsIgnoreCase(Uri.parse(env.getApiKeyAltHostUrl()).getHost())) {
            // Hosts are compared without regard to case. If either configured URL has no host,
            // getHost() gives null and equalsIgnoreCase returns false for that entry.
            requestBuilder.d("Api-Key", RootUrls.url);
            requestBuilder.d("Content-Type", "application/json");
            requestBuilder.d("Api-Username", MainApp.getInstance().getApiUsername());
        }
        // All headers have to be set before this line. Anything added to requestBuilder after it
        // is never sent.
        y30.b0_2 response = chain.a(requestBuilder.b());
        Logger2.debugLog("MyApp", "Code : " + response.g());
        // On 401 while logged in, flag the dialog and post the logout task
        if (response.g() == 401) {
            // The 401 response is still returned unchanged, so callers see the failure too. When
            // the user is already logged out, repeated 401s post no further logout task.
            if (MainApp.getInstance().isLoggedIn()) {
                MainApp.getInstance().putBoolean("is_app_dialog_show", true);
                MainApp.getInstance().getEventStore().put("app_logout_task", true);
            }
        }
        return response;
    }

    /**
     * These providers hand out shared instances (INSTANCE or a static field), so every injection
     * point gets the same object.
     */
    public EnvironmentManager provideEnvironmentManager() {
        return EnvironmentManager.INSTANCE;
    }

    public EbookFileManager provideLocalStore() {
        return EbookFileManager.INSTANCE;
    }

    public DownloadManager2 provideEventTracker() {
        return DownloadManager2.INSTANCE;
    }

    public TordaZaTracker provideSessionStore() {
        return TordaZaTracker.INSTANCE;
    }

    public RecentSyncScheduler provideStorage() {
        return RecentSyncScheduler.enqueueRecentSync;
    }

    /**
     * Unlike the providers above, this builds a new Logger on each call.
     */
    public Logger provideLogger() {
        return new Logger();
    }

    /**
     * The builders below differ only in base URL and, in two cases, an extra b() entry. Editing
     * one builder affects only that base URL.
     */
    public z40.s_2 provideRetrofitPrimary(y30.y_2 okHttpClient, EnvironmentManager environmentManager) {
        return new z40.s_2.b_2()
                .c(environmentManager.getPrimaryBaseUrl())
                .g(okHttpClient)
                .a(a50.g_2.d())
                .b(b50.a_2.f())
                .e();
    }

    public z40.s_2 provideRetrofitSecondary(y30.y_2 okHttpClient, EnvironmentManager environmentManager) {
        return new z40.s_2.b_2()
                .c(environmentManager.getSecondaryBaseUrl())
                .g(okHttpClient)
                .a(a50.g_2.d())
                .b(b50.a_2.f())
                .e();
    }

    public z40.s_2 provideRetrofitTertiary(y30.y_2 okHttpClient, EnvironmentManager environmentManager) {
        return new z40.s_2.b_2()
                .c(environmentManager.getTertiaryBaseUrl())
                .g(okHttpClient)
                .a(a50.g_2.d())
                .b(b50.a_2.f())
                .e();
    }

    public z40.s_2 provideRetrofitQuaternary(y30.y_2 okHttpClient, EnvironmentManager environmentManager) {
        return new z40.s_2.b_2()
                .c(environmentManager.getQuaternaryBaseUrl())
                .g(okHttpClient)
                .a(a50.g_2.d())
                .b(b50.a_2.f())
                .e();
    }

    public z40.s_2 provideRetrofitQuinary(y30.y_2 okHttpClient, EnvironmentManager environmentManager) {
        return new z40.s_2.b_2()
                .c(environmentManager.getQuinaryBaseUrl())
                .g(okHttpClient)
                .a(a50.g_2.d())
                .b(b50.a_2.f())
                .e();
    }

    public z40.s_2 provideRetrofitSenary(y30.y_2 okHttpClient, EnvironmentManager environmentManager) {
        // environmentManager is unused here because the base URL comes from AppConfig. The
        // AppConfig, Denary and Duodenary builders do the same.
        return new z40.s_2.b_2()
                .c(AppConfig.getInstance().getMDoubtApi())
                .g(okHttpClient)
                .a(a50.g_2.d())
                .b(b50.a_2.f())
                .e();
    }

    public z40.s_2 provideRetrofitAppConfig(y30.y_2 okHttpClient, EnvironmentManager environmentManager) {
        return new z40.s_2.b_2()
                .c(AppConfig.googleApisUrl)
                .g(okHttpClient)
                .a(a50.g_2.d())
                .b(b50.a_2.f())
                .e();
    }

    public z40.s_2 provideRetrofitSeptenary(y30.y_2 okHttpClient, EnvironmentManager environmentManager) {
        return new z40.s_2.b_2()
                .c(environmentManager.getSeptenaryBaseUrl())
                .g(okHttpClient)
                .a(a50.g_2.d())
                .b(b50.a_2.f())
                .e();
    }

    public z40.s_2 provideRetrofitOctonary(y30.y_2 okHttpClient, EnvironmentManager environmentManager) {
        return new z40.s_2.b_2()
                .c(environmentManager.getOctonaryBaseUrl())
                .g(okHttpClient)
                .a(a50.g_2.d())
                .b(b50.a_2.f())
                .e();
    }

    public z40.s_2 provideRetrofitNonary(y30.y_2 okHttpClient, EnvironmentManager environmentManager) {
        return new z40.s_2.b_2()
                .c(environmentManager.getNonaryBaseUrl())
                .g(okHttpClient)
                .a(a50.g_2.d())
                .b(b50.a_2.f())
                .e();
    }

    public z40.s_2 provideRetrofitDenary(y30.y_2 okHttpClient, EnvironmentManager environmentManager) {
        return new z40.s_2.b_2()
                .c(AppConfig.getInstance().getLcsS3AssetsCdn())
                .g(okHttpClient)
                .a(a50.g_2.d())
                .b(b50.a_2.f())
                .e();
    }

    public z40.s_2 provideRetrofitUndenary(y30.y_2 okHttpClient, EnvironmentManager environmentManager) {
        return new z40.s_2.b_2()
                .c(environmentManager.getUndenaryBaseUrl())
                .g(okHttpClient)
                .a(a50.g_2.d())
                .b(b50.a_2.f())
                .e();
    }

    public z40.s_2 provideRetrofitDuodenary(y30.y_2 okHttpClient, EnvironmentManager environmentManager) {
        return new z40.s_2.b_2()
                .c(AppConfig.duodenaryBaseUrl)
                .g(okHttpClient)
                .a(a50.g_2.d())
                .b(b50.a_2.f())
                .e();
    }

    public z40.s_2 provideRetrofitTredenary(y30.y_2 okHttpClient, EnvironmentManager environmentManager) {
        return new z40.s_2.b_2()
                .c(environmentManager.getTredenaryBaseUrl())
                .g(okHttpClient)
                .a(a50.g_2.d())
                .b(b50.a_2.f())
                .e();
    }

    /**
     * This builder and provideRetrofitSexdenary are the only ones that register c50.k_2.f() ahead
     * of b50.a_2.f(). Keep that order in both.
     */
    public z40.s_2 provideRetrofitQuattuordenary(y30.y_2 okHttpClient, EnvironmentManager environmentManager) {
        return new z40.s_2.b_2()
                .c(environmentManager.getQuattuordenaryBaseUrl())
                .g(okHttpClient)
                .a(a50.g_2.d())
                .b(c50.k_2.f())
                .b(b50.a_2.f())
                .e();
    }

    public z40.s_2 provideRetrofitQuindenary(y30.y_2 okHttpClient, EnvironmentManager environmentManager) {
        return new z40.s_2.b_2()
                .c(environmentManager.getQuindenaryBaseUrl())
                .g(okHttpClient)
                .a(a50.g_2.d())
                .b(b50.a_2.f())
                .e();
    }

    public z40.s_2 provideRetrofitSexdenary(y30.y_2 okHttpClient, EnvironmentManager environmentManager) {
        return new z40.s_2.b_2()
                .c(environmentManager.getSexdenaryBaseUrl())
                .g(okHttpClient)
                .a(a50.g_2.d())
                .b(c50.k_2.f())
                .b(b50.a_2.f())
                .e();
    }

    public z40.s_2 provideRetrofitSeptendenary(y30.y_2 okHttpClient, EnvironmentManager environmentManager) {
        return new z40.s_2.b_2()
                .c(environmentManager.getSeptendenaryBaseUrl())
                .g(okHttpClient)
                .a(a50.g_2.d())
                .b(b50.a_2.f())
                .e();
    }

    public z40.s_2 provideRetrofitOctodenary(y30.y_2 okHttpClient, EnvironmentManager environmentManager) {
        return new z40.s_2.b_2()
                .c(environmentManager.getOctodenaryBaseUrl())
                .g(okHttpClient)
                .a(a50.g_2.d())
                .b(b50.a_2.f())
                .e();
    }

    public z40.s_2 provideRetrofitNovendenary(y30.y_2 okHttpClient, EnvironmentManager environmentManager) {
        return new z40.s_2.b_2()
                .c(environmentManager.getNovendenaryBaseUrl())
                .g(okHttpClient)
                .a(a50.g_2.d())
                .b(b50.a_2.f())
                .e();
    }


    /**
     * ------------------------------------- Api Builder
     */

    public APIInterface provideSearchApi(z40.s_2 retrofit) {
        // Every provider below makes the same call. Which base URL the result targets depends only
        // on which builder the graph passes in.
        return retrofit.b(APIInterface.class);
    }

    public APIInterface provideOrderApi(z40.s_2 retrofit) {
        return retrofit.b(APIInterface.class);
    }

    public APIInterface provideFeedApi(z40.s_2 retrofit) {
        return retrofit.b(APIInterface.class);
    }

    public APIInterface provideUserApi(z40.s_2 retrofit) {
        return retrofit.b(APIInterface.class);
    }

    public APIInterface provideLoginApi(z40.s_2 retrofit) {
        return retrofit.b(APIInterface.class);
    }

    public APIInterface provideSettingsApi(z40.s_2 retrofit) {
        return retrofit.b(APIInterface.class);
    }

    public APIInterface provideReportApi(z40.s_2 retrofit) {
        return retrofit.b(APIInterface.class);
    }

    public APIInterface provideDonationApi(z40.s_2 retrofit) {
        return retrofit.b(APIInterface.class);
    }

    public APIInterface provideSupportApi(z40.s_2 retrofit) {
        return retrofit.b(APIInterface.class);
    }

    @Deprecated
    public APIInterface provideLegacyApi(z40.s_2 retrofit) {
        return retrofit.b(APIInterface.class);
    }

    public APIInterface provideChatApi(z40.s_2 retrofit) {
        return retrofit.b(APIInterface.class);
    }

    public APIInterface provideReviewApi(z40.s_2 retrofit) {
        return retrofit.b(APIInterface.class);
    }

    public APIInterface provideWalletApi(z40.s_2 retrofit) {
        return retrofit.b(APIInterface.class);
    }

    public APIInterface provideProductApi(z40.s_2 retrofit) {
        return retrofit.b(APIInterface.class);
    }

    public APIInterface provideCategoryApi(z40.s_2 retrofit) {
        return retrofit.b(APIInterface.class);
    }

    public APIInterface provideBannerApi(z40.s_2 retrofit) {
        return retrofit.b(APIInterface.class);
    }

    public APIInterface provideCartApi(z40.s_2 retrofit) {
        return retrofit.b(APIInterface.class);
    }

    public APIInterface provideProfileApi(z40.s_2 retrofit) {
        return retrofit.b(APIInterface.class);
    }

    public APIInterface provideNotificationApi(z40.s_2 retrofit) {
        return retrofit.b(APIInterface.class);
    }

    public APIInterface provideContentApi(z40.s_2 retrofit) {
        return retrofit.b(APIInterface.class);
    }

    /**
     * All twenty parameters share one type, so a reordered argument still compiles. The order must
     * match the MultiApiInterface constructor exactly.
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
        return new MultiApiInterface(mdoubtApi, timelineApi, lcsApi, userApi, storeApi, mainApi, notificationsApi, adsApi, storeCouponApi, baseSearchApi, youtubeApi, storeCdnApi, maintimelineApi, contentApi, testVideoApi, youtubeLiveApi, youtubeGoogleApi, testSeriesApi, fixedMockApi, ivsApi);
    }
}
