package com.torvador.manager;

/**
 * The server's base URLs. Every service URL is the one server root plus the service's path, so a
 * single setting points the whole app at one server: the system property {@code app.server.url}
 * or the environment variable {@code APP_SERVER_URL} (for example {@code http://127.0.0.1:8080/}),
 * read on each call. Without either setting the app talks to the server on this machine at
 * {@link #DEFAULT_SERVER_URL}.
 *
 * The members are static, so that Kotlin reads them on the class and Java through INSTANCE, an
 * injected instance or the class.
 */
public final class EnvironmentManager {

    /** The build environments; settings shows the version with the environment's prefix. */
    public enum EnvironmentType { PRODUCTION, STAGING, DEV, QA, BETA }

    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8080/";

    public static final EnvironmentManager INSTANCE = new EnvironmentManager();

    /** The same object, under the name some callers read. */
    public static final EnvironmentManager instance = INSTANCE;

    /** The web site's root, read when the class loads. */
    public static final String siteUrl = getSiteUrl();

    private EnvironmentManager() {
    }

    /** The server root, always ending in "/". */
    public static String getServerUrl() {
        String url = System.getProperty("app.server.url");
        if (url == null || url.trim().isEmpty()) {
            url = System.getenv("APP_SERVER_URL");
        }
        if (url == null || url.trim().isEmpty()) {
            url = DEFAULT_SERVER_URL;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    /** Id of the package that holds the free content. */
    public static String getFreePackageId() {
        return "1";
    }

    /** Callers compare package ids with this to tell free content from paid: the free package id. */
    public static String getAppVersionCode() {
        return getFreePackageId();
    }

    public static String getPackageId() {
        return getFreePackageId();
    }

    public static String getDailyQuizPackageId() {
        return "2";
    }

    public static String getSiteUrl() {
        return getServerUrl() + "site/";
    }

    public static String getApiBaseUrl() {
        return getServerUrl() + "api/";
    }

    public static String getUserApiUrl() {
        return getServerUrl() + "user/";
    }

    public static String getExtraApiUrl() {
        return getServerUrl() + "extra/";
    }

    /**
     * The two hosts whose requests carry the API key and user name (ApiModule): servers apart from
     * the app's own, so their root is its own setting, the system property {@code app.apikey.url},
     * else {@code http://localhost:8080/} (this machine under another host name than the default
     * server root's).
     */
    public static String getApiKeyHostUrl() {
        return System.getProperty("app.apikey.url", "http://localhost:8080/") + "api/";
    }

    public static String getApiKeyAltHostUrl() {
        return System.getProperty("app.apikey.url", "http://localhost:8080/") + "store/";
    }

    public static String getSecretHash() {
        return getServerUrl() + "root/";
    }

    public static String getStoreUrl() {
        return getServerUrl() + "store/";
    }

    public static String getStoreAltUrl() {
        return getServerUrl() + "store-alt/";
    }

    public static String getStoreFrontUrl() {
        return getServerUrl() + "storefront/";
    }

    public static String getStoreCdnUrl() {
        return getServerUrl() + "store-cdn/";
    }

    public static String getPackageSearchUrl() {
        return getServerUrl() + "package-search/";
    }

    public static String getVideoUrl() {
        return getServerUrl() + "video/";
    }

    public static String getTestSeriesUrl() {
        return getServerUrl() + "testseries/";
    }

    public static String getTimelineUrl() {
        return getServerUrl() + "timeline/";
    }

    public static String getYtTimelineSearchUrl() {
        return getServerUrl() + "yt-timeline/";
    }

    public static String getSocialClientUrl() {
        return getServerUrl() + "social/";
    }

    public static String getDoubtsUrl() {
        return getServerUrl() + "doubts/";
    }

    public static String getDoubtsAssetsUrl() {
        return getServerUrl() + "doubts-assets/";
    }

    public static String getDiscussCdnUrl() {
        return getServerUrl() + "discuss-cdn/";
    }

    public static String getLiveClassUrl() {
        return getServerUrl() + "liveclass/";
    }

    public static String getLiveClUrl() {
        return getServerUrl() + "livecl/";
    }

    /** The live chat's WebSocket: on the chat server, the system property {@code app.chat.url}, else the server root. */
    public static String getIvsChatUrl() {
        return System.getProperty("app.chat.url", getServerUrl()) + "ivs-chat/";
    }

    public static String getPrimaryBaseUrl() {
        return getServerUrl() + "b1/";
    }

    public static String getSecondaryBaseUrl() {
        return getServerUrl() + "b2/";
    }

    public static String getTertiaryBaseUrl() {
        return getServerUrl() + "b3/";
    }

    public static String getQuaternaryBaseUrl() {
        return getServerUrl() + "b4/";
    }

    public static String getQuinaryBaseUrl() {
        return getServerUrl() + "b5/";
    }

    public static String getSeptenaryBaseUrl() {
        return getServerUrl() + "b7/";
    }

    public static String getOctonaryBaseUrl() {
        return getServerUrl() + "b8/";
    }

    public static String getNonaryBaseUrl() {
        return getServerUrl() + "b9/";
    }

    public static String getUndenaryBaseUrl() {
        return getServerUrl() + "b11/";
    }

    public static String getDuodenaryBaseUrl() {
        return getServerUrl() + "b12/";
    }

    public static String getTredenaryBaseUrl() {
        return getServerUrl() + "b13/";
    }

    public static String getQuattuordenaryBaseUrl() {
        return getServerUrl() + "b14/";
    }

    public static String getQuindenaryBaseUrl() {
        return getServerUrl() + "b15/";
    }

    public static String getSexdenaryBaseUrl() {
        return getServerUrl() + "b16/";
    }

    public static String getSeptendenaryBaseUrl() {
        return getServerUrl() + "b17/";
    }

    public static String getOctodenaryBaseUrl() {
        return getServerUrl() + "b18/";
    }

    public static String getNovendenaryBaseUrl() {
        return getServerUrl() + "b19/";
    }
}
