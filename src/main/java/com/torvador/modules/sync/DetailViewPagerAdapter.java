/*
 * Pager adapter that shows each synced item as a page with a WebView for the item's downloaded
 * HTML, an ad slot and like/comment/share controls. instantiateItem inflates a page, configures
 * the WebView and its link routing, stores the page's holder in viewHolders under its position,
 * and then calls updateDownloadStatus. That call either loads the local file or starts a download
 * and shows progress or a retry button. refreshItemById and updateItemById find a live page's
 * holder by item id so callers can redraw it, and destroyItem drops the holder. Ads come from
 * cached ad data and are requested per page with targeting built from the item.
 */
package com.torvador.modules.sync;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.AppConfig;
import com.torvador.app.ContentDownloaderService;
import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.article.ArticleListActivity;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.googleads.AdsSyncHelper;
import com.torvador.modules.googleads.GoogleDataModel;
import com.torvador.modules.sync.contentdownloader.DownloadStatus;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.utils.ContentFileUtils;
import com.torvador.utils.ListUtils;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;
import com.torvador.widget.BaseWebViewClient;

import app.analytics.AnalyticsTracker;
import app.navigation.DeepLinkHandler;
import download.ContentDownloadManager;
import download.DownloadProgressStatus;
import webview.WebViewBridge;
import app.logging.CrashLogger;
import app.timeline.expand.TimelineUtils;

import java.io.File;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;

public class DetailViewPagerAdapter extends PagerAdapter {

    public List<BaseSyncData> items;
    public final LayoutInflater inflater;
    public ContentType contentType;
    /**
     * Fixed user-agent string that instantiateItem sets on every page's WebView.
     */
    public String userAgent = "Mozilla/5.0 (Linux; Android 4.4.4; One Build/KTU84L.H4) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/36.0.1985.135 Mobile Safari/537.36";
    public BaseActivity activity;
    public View.OnClickListener clickListener;

    /**
     * Holders of the pages currently instantiated, keyed by pager position. Entries are added in
     * instantiateItem and removed in destroyItem, so only live pages can be found here.
     */
    public final HashMap<Integer, SyncDetailViews> viewHolders = new HashMap<>();

    public DetailViewPagerAdapter(BaseActivity activity, ContentType contentType, List<BaseSyncData> items,View.OnClickListener clickListener) {
        this.activity = activity;
        this.contentType = contentType;
        this.items = items;
        this.clickListener = clickListener;

        inflater = Utils.getLayoutInflater(activity);
    }


    /**
     * Returns null for any position whose page is not currently instantiated.
     */
    public WebView getWebView(int position) {
        if (viewHolders.containsKey(position)) {
            SyncDetailViews views = viewHolders.get(position);
            return views.webView;
        } else {
            return null;
        }
    }

    public void setItems(List<BaseSyncData> items) {
        this.items = items;
    }

    /**
     * Returning POSITION_NONE makes ViewPager destroy and re-create every page on
     * notifyDataSetChanged, so new items or changed fields always get a fresh page.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * All six controls share the single listener given to the constructor; the listener must tell
     * them apart by view. The item argument is not used.
     */
    public final void setClickListeners(SyncDetailViews holder, BaseSyncData item){
        holder.likeContainer.setOnClickListener(clickListener);
        holder.likeButton.setOnClickListener(clickListener);
        holder.commentButton.setOnClickListener(clickListener);
        holder.likeCommentCountView.setOnClickListener(clickListener);
        holder.dummyView.setOnClickListener(clickListener);
        holder.shareLinkButton.setOnClickListener(clickListener);
    }

    /**
     * The like/comment/share row, divider and dummy view are hidden when the feature is switched
     * off, when no social id is present, when topicData or its topic id is missing, or when the
     * reply count is exactly 2. In every other case they are shown.
     */
    public final void updateFeedbackViews(SyncDetailViews holder, ImageView mLike, TextView likeCommentCountView, TextView readCountView, TopicData topicData){

        if (AppConfig.getInstance().isLcsFeatureOff() || TextUtils.isEmpty(MainApp.getInstance().getSocialId()) || topicData == null || TextUtils.isEmpty(topicData.getTopicId()) || topicData.getReplyCount() == 2 ){
            holder.dummyView.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.GONE);
            holder.likeCommentShareView.setVisibility(View.GONE);
        } else {
            holder.dummyView.setVisibility(View.VISIBLE);
            holder.dividerView.setVisibility(View.VISIBLE);
            holder.likeCommentShareView.setVisibility(View.VISIBLE);
        }

        // Count texts are computed and set even when the row is hidden, and also when topicData is
        // null.
        String likeCommentText = TimelineUtils.getTopicCountText(activity, topicData, 1);
        String readText = TimelineUtils.getViewCountText("CA", activity, topicData);

        likeCommentCountView.setText(likeCommentText);

        // Read count is shown only for a non-zero view count. For example, 0 views hides it, while
        // 12 views shows the text from getViewCountText.
        if (topicData != null && topicData.getViews() != 0){
            readCountView.setVisibility(View.VISIBLE);
        } else {
            readCountView.setVisibility(View.GONE);
        }

        readCountView.setText(readText);

        if (topicData != null && topicData.isLiked()) {
            mLike.setImageResource(R.drawable.ic_feed_liked);
        } else {
            mLike.setImageResource(R.drawable.ic_feed_like);
        }
    }

    /**
     * Redraws the page of the first item whose id matches: download state, without an automatic
     * retry, then feedback views. It does nothing for an empty id, an empty list or an item whose
     * page is not live.
     */
    public void refreshItemById(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        List<BaseSyncData> list = items;
        if (ListUtils.isEmpty(list)) {
            return;
        }

        for (int i = 0, count = list.size(); i < count; i++) {
            BaseSyncData item = list.get(i);

            if (id.equals(item.getId())) {
                if (viewHolders != null) {
                    SyncDetailViews holder = viewHolders.get(i);
                    // updateDownloadStatus ignores a null holder itself, so only the feedback
                    // update needs the guard below.
                    updateDownloadStatus(holder, item, false);
                    if (holder != null) {
                        updateFeedbackViews(holder, holder.likeButton, holder.likeCommentCountView,holder.readCountView, item.getTopicData());
                    }
                }

                break;
            }
        }
    }

    /**
     * Like refreshItemById, but refreshes only the like/comment/read views and leaves the download
     * state and WebView alone.
     */
    public void updateItemById(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        List<BaseSyncData> list = items;
        if (ListUtils.isEmpty(list)) {
            return;
        }

        for (int i = 0, count = list.size(); i < count; i++) {
            BaseSyncData item = list.get(i);

            if (id.equals(item.getId())) {
                if (viewHolders == null) {
                    break;
                }

                if(viewHolders.get(i) != null){
                    SyncDetailViews holder = viewHolders.get(i);
                    updateFeedbackViews(holder, holder.likeButton, holder.likeCommentCountView, holder.readCountView,item.getTopicData());
                }

                break;
            }
        }
    }

    /**
     * Re-applies the font size to the WebView of each live page. Nothing else about the WebViews
     * changes here.
     */
    public void pauseWebViews() {
        if (viewHolders == null) {
            return;
        }

        for (SyncDetailViews holder : viewHolders.values()) {
            if (holder != null) {
                WebView webView = holder.webView;
                if (webView != null) {
                    Utils.applyFontSize(webView);
                }
            }
        }
    }

    /**
     * Uses only the first content entry of the cached ad data. The ad slot is left untouched when
     * the data, its list or the first entry is missing.
     */
    public final void bindAd(ViewGroup adContainer, BaseSyncData item){
        GoogleDataModel dataModel = AdsSyncHelper.loadCachedAdsData();
        if(dataModel==null||dataModel.getContentDetail()==null){
            return;
        }

        List<GoogleDataModel.ContentItem> contentItemList = dataModel.getContentDetail();
        if((contentItemList==null)||(contentItemList.isEmpty())||(contentItemList.get(0)==null)){
            return;
        }

        GoogleDataModel.ContentItem contentItem = contentItemList.get(0);
        loadGoogleAd(contentItem, adContainer, item);
    }

    /**
     * The ad is built from the entry's item id and template id. When loading succeeds,
     * attachAdView fills the container. The second lambda receives custom click callbacks.
     */
    public final void loadGoogleAd(GoogleDataModel.ContentItem contentItem, ViewGroup adContainer, BaseSyncData item){
        AdLoader adLoader = new AdLoader.Builder(MainApp.getInstance().getApplicationContext(), contentItem.getItemId())
                .forCustomTemplateAd(contentItem.getTmpId(),
                        ad -> attachAdView(adContainer, ad),
                        (ad, s) -> onAdEvent(ad, s)).build();
        String sourceScreen = "";
        // Content types not listed here send an empty source screen in the targeting parameters.
        switch (contentType){
            case ARTICLES:
                sourceScreen = "notes-articles";
                break;
            case CAPSULES:
                sourceScreen = "capsule";
                break;
            case MAGAZINES:
                sourceScreen = "magazine";
                break;
            case CURRENT_AFFAIRS:
                sourceScreen = "current-affair";
                break;
            case JOB_ALERTS:
                sourceScreen = "job-alert";
                break;
        }
        AdRequest.Builder request = new AdRequest.Builder();
        // Every key and value from buildAnalyticsParams (item id, source screen, title) becomes a
        // custom targeting pair on the request.
        for (java.util.Map.Entry<String, String> param : Utils.buildAnalyticsParams(item.id,sourceScreen,item.title).entrySet()) {
            request.addCustomTargeting(param.getKey(), param.getValue());
        }
        adLoader.loadAd(request.build());
    }

    /**
     * Makes the ad slot visible, shows the ad's Image asset, records an impression and wires the
     * thumbnail tap. Any exception is logged together with the template id instead of being
     * thrown.
     */
    public final void bindThumbnail(ViewGroup adContainer, NativeCustomTemplateAd ad){
        try {
            adContainer.setVisibility(View.VISIBLE);
            SimpleDraweeView thumbnailView = adContainer.findViewById(R.id.thumb);

            if (ad != null) {
                thumbnailView.setImageURI(ad.getImage("Image").getUri());
                ad.recordImpression();
            }

            thumbnailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The Heading text is treated as a deep link and opened inside the app and
                    // tracked when present. The click is always reported to the ad afterward.
                    if(ad.getText("Heading") != null) {
                        Log.d("heading", ad.getText("Heading").toString());
                        Uri deepLinkUrl = Uri.parse(ad.getText("Heading").toString());
                        DeepLinkHandler.getInstance().handleDeepLink(deepLinkUrl, activity);
                        AnalyticsTracker.trackAdClicked(ArticleListActivity.class.getSimpleName(), ad.getText("Heading").toString());
                    }

                    ad.performClick("Image");
                }
            });

        } catch (Exception e) {
            String addId = null;
            if (ad != null){
                addId = ad.getCustomTemplateId();
            }
            CrashLogger.getInstance().logErrorDetails("DFP_ADS_EVENTS", "Source_Screen : ArticleDetailsAdViewHolder" + " , " + "DFP_Id : " + addId, e);
        }
    }
    /**
     * Load callback of the AdLoader; passes the delivered ad to bindThumbnail.
     */
    private void attachAdView(ViewGroup adContainer, @NonNull NativeCustomTemplateAd ad) {
        bindThumbnail(adContainer, ad);
    }

    private void onAdEvent(@NonNull NativeCustomTemplateAd ad, @NonNull String s) {
        // Unimplemented
    }

    /**
     * Maps the download manager's state for this item onto the progress bar, retry container and
     * WebView. Defaults are progress hidden and retry shown, and each case overrides what it
     * needs. retryDownload is true from instantiateItem and false from refreshItemById, so a
     * failed download restarts on its own only when a page is first created.
     */
    public final void updateDownloadStatus(final SyncDetailViews holder, final BaseSyncData item, boolean retryDownload) {
        if (holder != null) {
            View progressBar = holder.progressBar;
            ViewGroup retryContainer = holder.retryContainer;
            int progressVisibility = View.GONE;
            int retryVisibility = View.VISIBLE;

            DownloadStatus downloaditem = ContentDownloadManager.getInstance().getDownloadStatus(contentType, item.id);
            switch (downloaditem) {
                case DOWNLOAD_NOT_STARTED:
                    // Offline, the retry container stays visible and its button starts the
                    // download when tapped.
                    if (Utils.isNetworkConnected(activity)) {
                        holder.webView.clearHistory();
                        startDownload(item.getContentLink(), item.getId());
                        retryVisibility = View.GONE;
                    } else {
                        holder.retryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                holder.retryContainer.setVisibility(View.GONE);
                                startDownload(item.getContentLink(), item.getId());
                            }
                        });
                    }
                    break;
                case DOWNLOAD_DOWNLOADING:
                    // Progress never shows below 15 percent. A reported 8 shows 15, a reported 40
                    // shows 40, and a missing progress status shows 15.
                    int percent = 15;
                    DownloadProgressStatus progressStatus = ContentDownloadManager.getInstance().getDownloadProgress(contentType, item.id);
                    if (progressStatus != null) {
                        int p = progressStatus.getProgressPercent();
                        if (p >= percent) {
                            percent = p;
                        }
                    }

                    holder.progressBar.setIndeterminate(false);
                    holder.progressBar.setProgress(percent);
                    progressVisibility = View.VISIBLE;
                    retryVisibility = View.GONE;
                    break;
                case DOWNLOAD_SUCCESS:
                    File file = ContentFileUtils.getContentFile(contentType, item.id);
                    // A success state with no file on disk is handled like a failure: the stale
                    // entry is deleted, the retry button is wired and the case is logged.
                    if (file.exists()) {
                        String htmlLink = "file:///" + String.valueOf(file);
                        // The bridge is re-added before loading because shouldOverrideUrlLoading
                        // removes it whenever the page navigates to a non-file URL.
                        holder.webView.addJavascriptInterface(new WebViewBridge(activity, holder.webView), "cpandroidjsbridge");
                        holder.webView.loadUrl(htmlLink);
                        retryVisibility = View.GONE;
                    } else {
                        ContentFileUtils.deleteContentFile(contentType, item.id);
                        holder.retryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The tap hides only the retry container; the page shows progress
                                // again only when a later status update runs.
                                holder.retryContainer.setVisibility(View.GONE);
                                startDownload(item.getContentLink(), item.getId());
                            }
                        });
                        CrashLogger.getInstance().logError("File Not Exist Even After Download ", new Exception("Download File Not Found"));
                    }
                    break;
                case DOWNLOAD_FAILED:
                    if (retryDownload && Utils.isNetworkConnected(activity)) {
                        holder.webView.clearHistory();
                        startDownload(item.getContentLink(), item.getId());
                        retryVisibility = View.GONE;
                    } else {
                        holder.retryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                holder.retryContainer.setVisibility(View.GONE);
                                startDownload(item.getContentLink(), item.getId());
                            }
                        });
                    }
                    break;
                // Any other state shows neither progress nor retry.
                default:
                    retryVisibility = View.GONE;
                    break;
            }

            progressBar.setVisibility(progressVisibility);
            retryContainer.setVisibility(retryVisibility);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // suffices.
        return view == object;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public Object instantiateItem(ViewGroup container, int position) {

        final BaseSyncData item = items.get(position);

        int layoutId;

        layoutId = R.layout.synclist_item_detail_webview;

        // The view is added to the container by hand, which is why inflation passes false for
        // attaching.
        View view = inflater.inflate(layoutId, container, false);
        final SyncDetailViews holder = new SyncDetailViews(view);
        container.addView(view);

        final WebView webview = holder.webView;

        // Exposes the app bridge under the name cpandroidjsbridge to scripts in the loaded page.
        webview.addJavascriptInterface(new WebViewBridge(activity, webview), "cpandroidjsbridge");

        webview.setWebViewClient(new BaseWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                try {
                    // Hides the progress bar after any page load, whether a local file or a
                    // followed link.
                    holder.progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    // Ignore Error
                }

                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {

                    // Navigating to any URL that is not a file: URL removes the bridge. It comes
                    // back only when updateDownloadStatus loads a downloaded file again.
                    if (url == null || !url.startsWith("file:")) {
                        webview.removeJavascriptInterface("cpandroidjsbridge");
                    }
                    if (TextUtils.isEmpty(url)) {
                        return super.shouldOverrideUrlLoading(view, url);
                    } else if (url.contains("activity") || ((AppConfig.getInstance().getAddstore()==0)&&(url.contains(DeepLinkHandler.storeHost)||
                            url.contains("my-cart")||
                            url.contains("checkout")||
                            url.contains("product-ebooks")||
                            url.contains("product-books")||
                            url.contains("comprehensive-videos") ||
                            url.contains("product-testseries") ||
                            url.contains("product-comprehensive-video") ||
                            url.contains("product-onlineliveclasses") ||
                            url.contains("mock-tests") ||
                            url.contains("books") ||
                            url.contains("ebooks") ||
                            url.contains("video-classes") ||
                            url.contains("online-coaching") ||
                            url.contains("live-classes") ||
                            url.contains("videos") ||
                            url.contains("video-package") ||
                            url.contains("my-videos") ||
                            url.contains("my-live-class") ||
                            url.contains("my-mock-test") ||
                            url.contains("my-ebooks") ||
                            url.contains("test-series-portal") ||
                            url.contains(DeepLinkHandler.youtubeHost)))) {
                        Uri deepLinkUrl = Uri.parse(url);
                        return DeepLinkHandler.getInstance().handleDeepLink(deepLinkUrl, activity);
                    } else if (!Utils.isNetworkConnected(MainApp.getInstance().getApplicationContext())) {
                        ToastUtils.showToast(activity, activity.getResources().getString(R.string.no_internate_connection), ToastType.ERROR);
                        return true;
                    } else if (url.contains(".pdf") || url.contains(".PDF")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setDataAndType(uri, "application/pdf");
                        activity.startActivity(intent);
                        return true;
                    }
                    holder.progressBar.setVisibility(View.VISIBLE);
                    if (url.startsWith("intent://") ) {
                        Intent intentGen = null;
                        try {
                            intentGen = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            if (intentGen != null) {
                                intentGen.addCategory(Intent.CATEGORY_BROWSABLE);
                                intentGen.setComponent(null);
                                intentGen.setSelector(null);
                                webview.stopLoading();
                                PackageManager packageManager = activity.getPackageManager();
                                ResolveInfo info = packageManager.resolveActivity(intentGen, PackageManager.MATCH_DEFAULT_ONLY);
                                if (info != null) {

                                    // Steps back before starting the other app, so returning shows
                                    // the article rather than the intent page.
                                    webview.goBack();
                                    activity.startActivity(intentGen);
                                    return true;
                                } else {
                                    String fallbackUrl = intentGen.getStringExtra("browser_fallback_url");
                                    if (TextUtils.isEmpty(fallbackUrl)) {
                                        view.loadUrl(fallbackUrl);
                                        return true;
                                    } else {
                                        intentGen = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl));
                                        if (intentGen.resolveActivity(packageManager) != null) {
                                            activity.startActivity(intentGen);
                                            webview.goBack();
                                        }
                                        return true;
                                    }
                                }

                            }
                        } catch (URISyntaxException e) {
                            // Ignore Error
                        }
                    }
                } catch (Exception e) {
                    // Ignore Exception
                }

                // Any exception inside the routing above also ends here, leaving the decision to
                // BaseWebViewClient.
                return super.shouldOverrideUrlLoading(view, url);
            }

        });

        // The ad is requested before the download state is applied; both fill different parts of
        // the page independently.
        bindAd(holder.adContainer, item);

        WebSettings webSettings = webview.getSettings();
        if (webSettings != null) {
            webSettings.setAllowFileAccess(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setUserAgentString(userAgent);

            Utils.applyFontSize(webview);

            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webview, true);
        }

        // Remote debugging of WebView contents is enabled only when the app config is in strict
        // mode. The setting is process-wide, not per page.
        if (AppConfig.getInstance().isStrictMode()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // The holder is registered before the status and feedback updates so refreshItemById and
        // updateItemById can reach this page from then on.
        viewHolders.put(position, holder);

        updateDownloadStatus(holder, item, true);
        setClickListeners(holder,item);
        updateFeedbackViews(holder,holder.likeButton, holder.likeCommentCountView, holder.readCountView, item.getTopicData());

        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        // Removing the holder keeps later refresh calls from touching a destroyed page's views.
        viewHolders.remove(position);
        container.removeView((View) view);
    }

    /**
     * Only enqueues the download with the adapter's content type. The page reflects the new state
     * only when updateDownloadStatus runs again.
     */
    public final void startDownload(String contentUrl, String contentId) {
        ContentDownloaderService.enqueueDownload(contentType, contentUrl, contentId, null);
    }
}
