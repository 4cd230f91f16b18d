package app.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torvador.manager.EnvironmentManager;

import java.util.List;

/**
 * The app's links: builds the web and share links of its content, opens the links it is given
 * (banners, ads, comments, web pages) inside the app, and hands share data to the share sheet.
 *
 * A content link has the form {site}activity/{TYPE}/{id...}, e.g. .../activity/EVENTS/123, and a
 * share link {site}install?link={TYPE}/{id}. Links of the app's own site open the home screen with
 * the link, which picks the screen from deeplink_type ("fixed_mock" for EVENTS, with mappingId);
 * other web links open in the in-app browser.
 */
public final class DeepLinkHandler implements ShareListener {

    public static final DeepLinkHandler INSTANCE = new DeepLinkHandler();

    /** The share sheet that is showing; it registers itself here when its view is created. */
    public static ShareListener analyticsTracker;

    /** Hosts of the app's own store and video links, which open inside the app. */
    public static final String storeHost = Uri.parse(EnvironmentManager.INSTANCE.getStoreUrl()).getHost();
    public static final String youtubeHost = "youtube.com";

    static final String HOME_ACTIVITY = "com.torvador.modules.home.HomeActivity";
    static final String WEB_VIEW_ACTIVITY = "com.torvador.modules.webview.WebViewActivity";

    /** How long a share waits for its sheet to register before it gives up. */
    private static final long SHARE_WAIT_MS = 3000;
    private static final long SHARE_POLL_MS = 50;

    private DeepLinkHandler() {
    }

    public static DeepLinkHandler getInstance() {
        return INSTANCE;
    }

    // ---- links -------------------------------------------------------------------------------

    /** The web link of one item: {site}activity/{type}/{id}, or {site}{id} without a type. */
    public static String buildWebUrl(String type, String id) {
        String site = EnvironmentManager.INSTANCE.getSiteUrl();
        if (TextUtils.isEmpty(type)) {
            return site + (id == null ? "" : id);
        }
        return site + "activity/" + type + "/" + (id == null ? "" : id);
    }

    public static String buildShareUrl(String type, String id) {
        return buildWebUrl(type, id);
    }

    public static String buildDeepLink(String type, String id) {
        return buildWebUrl(type, id);
    }

    public static String buildLink(String type, String path) {
        return buildWebUrl(type, path);
    }

    public static String buildContentPath(String type, String path) {
        return buildWebUrl(type, path);
    }

    public static String createDeepLinkData(String screen, String id) {
        return buildWebUrl(screen, id);
    }

    /** A video's link: the video id under its list (a playlist, "yt_video" or "l_video"). */
    public static String buildYoutubeUrl(String type, String listId, String videoId) {
        return buildWebUrl(type, listId + "/" + videoId);
    }

    /** The path that names an item within its type, as analytics records it: {type}/{id}. */
    public static String buildContentId(String type, String id) {
        return type + "/" + id;
    }

    public static String getContentTag(String type, String id) {
        return buildContentId(type, id);
    }

    /** The link that installs or opens the app at the item: {site}install?link={type}/{id}. */
    public static String buildInstallLink(String type, String id) {
        return EnvironmentManager.INSTANCE.getSiteUrl() + "install?link=" + buildContentId(type, id);
    }

    // ---- opening links -----------------------------------------------------------------------

    /**
     * Opens a link inside the app. Returns false when the link is empty or nothing can show it,
     * so that the caller can fall back to its own handling.
     */
    public boolean handleDeepLink(Uri uri, Activity activity) {
        if (uri == null || activity == null || TextUtils.isEmpty(uri.toString())) {
            return false;
        }
        Intent intent;
        if (isOwnLink(uri)) {
            intent = new Intent(Intent.ACTION_VIEW, uri).setClassName(activity, HOME_ACTIVITY);
            List<String> route = route(uri);
            if (route.size() >= 2) {
                String type = route.get(0);
                String id = route.get(route.size() - 1);
                intent.putExtra("deeplink_type", "EVENTS".equalsIgnoreCase(type) ? "fixed_mock" : type);
                intent.putExtra("mappingId", id);
            }
        } else if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
            intent = new Intent(Intent.ACTION_VIEW, uri).setClassName(activity, WEB_VIEW_ACTIVITY);
            intent.putExtra("intent_webpage_url", uri.toString());
        } else {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Opens the purchased-content tab of the home screen at the given package and content type. */
    public void openPurchasedContent(Activity activity, int packageId, String contentType) {
        Intent intent = new Intent().setClassName(activity, HOME_ACTIVITY);
        intent.putExtra("source_screen", 3);
        intent.putExtra("PACKAGE_ID", packageId);
        intent.putExtra("deeplink_type", contentType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /** Whether the link is one of the app's own content or share links. */
    public static boolean isOwnLink(Uri uri) {
        Uri site = Uri.parse(EnvironmentManager.INSTANCE.getSiteUrl());
        return uri.getHost() != null && uri.getHost().equalsIgnoreCase(site.getHost())
                && uri.getPort() == site.getPort()
                && (uri.getQueryParameter("link") != null
                || (uri.getPath() != null && uri.getPath().contains("/activity/")));
    }

    /** The {type}/{id...} part of an own link, from its link parameter or its activity path. */
    static List<String> route(Uri uri) {
        String link = uri.getQueryParameter("link");
        if (link == null) {
            String path = uri.getPath();
            link = path.substring(path.indexOf("/activity/") + "/activity/".length());
        }
        return Uri.parse("x:/" + link).getPathSegments();
    }

    // ---- sharing -----------------------------------------------------------------------------

    /**
     * Shares an item whose link is built here from its type and id; the caller then shows the
     * share sheet, which gets the link once it is up.
     */
    public static void openSharedContent(Activity activity, String type, String id, String title,
                                         String referral, String source, Bitmap image,
                                         boolean isAd, String pagePosition) {
        String link = buildInstallLink(type, id);
        share(type, title, link, source, referral, "free", isAd ? "ad" : pagePosition, image, null);
    }

    public static void shareLink(Activity activity, String type, String id, String title,
                                 String referral, String source, Bitmap image,
                                 boolean isAd, String pagePosition) {
        openSharedContent(activity, type, id, title, referral, source, image, isAd, pagePosition);
    }

    /** Shares a ready link with its title; the caller shows the share sheet. */
    public static void generateShareLink(Activity activity, String link, String title, Bitmap image,
                                         String imageUrl, String type, String id, String source,
                                         Uri imageUri, String paidStatus, String referrer) {
        share(type, title, link, source, referrer, paidStatus, id, image, imageUri);
    }

    public static void shareContent(Activity activity, String link, String title, Bitmap image,
                                    String imageUrl, String type, String id, String source,
                                    Uri imageUri, String paidStatus, String referrer) {
        generateShareLink(activity, link, title, image, imageUrl, type, id, source, imageUri, paidStatus, referrer);
    }

    /**
     * Hands the share to the share sheet that is about to show: the previous sheet is forgotten,
     * and the data goes to the next one to register, or nowhere after SHARE_WAIT_MS.
     */
    static void share(String type, String title, String link, String source, String referrer,
                      String paidStatus, String destination, Bitmap image, Uri imageUri) {
        analyticsTracker = null;
        Handler handler = new Handler(Looper.getMainLooper());
        long until = System.currentTimeMillis() + SHARE_WAIT_MS;
        handler.post(new Runnable() {
            @Override
            public void run() {
                ShareListener sheet = analyticsTracker;
                if (sheet == null) {
                    if (System.currentTimeMillis() < until) {
                        handler.postDelayed(this, SHARE_POLL_MS);
                    }
                    return;
                }
                sheet.onShareText(type, title, link, source, destination, null, null, paidStatus, referrer);
                sheet.onShareImage(link, title, image, imageUri);
            }
        });
    }

    /** Forwards an image share to the share sheet that is showing. */
    @Override
    public void onShareImage(String link, String text, Bitmap bitmap, Uri bitmapUri) {
        if (analyticsTracker != null) {
            analyticsTracker.onShareImage(link, text, bitmap, bitmapUri);
        }
    }

    @Override
    public void onShareText(String contentType, String title, String contentLink, String source,
                            String destination, String packageStatus, String sharedOn,
                            String paidStatus, String referrer) {
        if (analyticsTracker != null) {
            analyticsTracker.onShareText(contentType, title, contentLink, source, destination,
                    packageStatus, sharedOn, paidStatus, referrer);
        }
    }
}
