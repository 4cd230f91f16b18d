/*
 * Keeps a process-wide set of lazily created ExoPlayer objects in static fields. These are one
 * database provider, one never-evicting SimpleCache under <files
 * dir>/skillapp/Media/ExoPlayer2Cache, one HTTP factory with auth headers, a read-only cache
 * factory over them, and a DownloadManager with its VideoDownloadTracker. Most getters are
 * synchronized on the class, so each object is built by the first caller and then reused.
 * initDownloadManager migrates the old action files into the download index before it builds the
 * manager and registers the tracker. The class also builds Widevine license URLs and offline
 * license helpers for a video.
 */
package app.media.sync;

import app.resource.VideoDownloadTracker;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.ActionFileUpgradeUtil;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;
import android.content.Context;

import androidx.annotation.NonNull;

import app.api.LicenseUrls;
import app.content.VideoItem;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class VideoCacheUtil {

    public static File cacheDirectory;
    public static Cache cache;
    public static HttpDataSource.Factory httpDataSourceFactory;
    public static DataSource.Factory upstreamFactory;
    public static DatabaseProvider databaseProvider;
    public static DownloadManager downloadManager;
    public static VideoDownloadTracker downloadTracker;
    public static boolean initialized;

    /**
     * A null sink factory makes the cache read-only. FLAG_IGNORE_CACHE_ON_ERROR sends reads
     * upstream after a cache read error.
     */
    public static CacheDataSource.Factory createCacheDataSourceFactory(@NonNull final DataSource.Factory upStreamAndroidFactory, @NonNull final Cache cache) {
        return new CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(upStreamAndroidFactory)
                .setCacheWriteDataSinkFactory(null)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }

    /**
     * Returns null until initDownloadManager has run.
     */
    public synchronized static List<Download> getDownloads() {
        return downloadManager != null ? downloadManager.getCurrentDownloads() : null;
    }

    /**
     * The application context is used so that the static factory does not keep an Activity alive.
     * Network reads go through DefaultDataSourceFactory, which also handles local URIs, behind the
     * shared read-only cache.
     */
    public static synchronized DataSource.Factory getDataSourceFactory(Context context) {
        if (upstreamFactory == null) {
            context = context.getApplicationContext();
            DefaultDataSourceFactory upstreamDataSourceFactory =
                    new DefaultDataSourceFactory(context, getHttpDataSourceFactory(context));
            upstreamFactory = createCacheDataSourceFactory(upstreamDataSourceFactory, getCache(context));
        }
        return upstreamFactory;
    }

    public synchronized static DatabaseProvider getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            databaseProvider = new ExoDatabaseProvider(context);
        }
        return databaseProvider;
    }

    /**
     * One SimpleCache per folder for the whole process, since SimpleCache throws if a second
     * instance opens a folder that is in use. The evictor never removes content.
     */
    public synchronized static Cache getCache(Context context) {
        if (cache == null) {
            File cacheDirectory = new File(getDownloadDirectory(context), "/skillapp/Media/ExoPlayer2Cache");
            cache = new SimpleCache(cacheDirectory, new NoOpCacheEvictor(), getDatabaseProvider(context));
        }
        return cache;
    }

    /**
     * getFilesDir is tried first, and getCacheDir only if that returned null. The folder found on
     * the first call is kept for all later calls.
     */
    public synchronized static File getDownloadDirectory(Context context) {
        if (cacheDirectory == null) {
            cacheDirectory = context.getFilesDir();
            if (cacheDirectory == null) {
                cacheDirectory = context.getCacheDir();
            }
        }
        return cacheDirectory;
    }

    public synchronized static DownloadManager getDownloadManager(Context context) {
        initDownloadManager(context);
        return downloadManager;
    }

    /** The download tracker, as the database's download sync asks for it. */
    public static VideoDownloadTracker getInstance(Context context) {
        return getDownloadTracker(context);
    }

    /**
     * Initializing the manager also creates the tracker, so the tracker is set once this returns.
     */
    public synchronized static VideoDownloadTracker getDownloadTracker(Context context) {
        initDownloadManager(context);
        return downloadTracker;
    }

    /**
     * The headers, including the token, are set once when the factory is first created and reused
     * unchanged afterwards.
     */
    public synchronized static HttpDataSource.Factory getHttpDataSourceFactory(Context context) {
        if (httpDataSourceFactory == null) {
            context = context.getApplicationContext();
            httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                    .setUserAgent(Util.getUserAgent(context, context.getPackageName()));
            Map<String, String> headersMap = new HashMap<>();
            headersMap.put("X-JWT-Token", MainApp.getInstance().getToken());
            headersMap.put("X-Auth-Token", "YOUR_AUTH_TOKEN");
            httpDataSourceFactory.setDefaultRequestProperties(headersMap);
        }
        return httpDataSourceFactory;
    }


    /**
     * Example: packageId "p1", isOlc true, isPersistent false, id "v9" and provider 2 give
     * LicenseUrls.url followed by
     * "drm-type=widevine&pkgId=p1&isOlc=true&isPersistent=false&id=v9&drmProviderId=2&scr=and".
     */
    public static String buildDrmLicenseUrl(String packageId, boolean isOlc, boolean isPersistent, String id, int drmSecurityProvider) {
        String licenseUrl = LicenseUrls.url +
                "drm-type=widevine" +
                "&pkgId=" + packageId +
                "&isOlc=" + isOlc +
                "&isPersistent=" + isPersistent +
                "&id=" + id +
                "&drmProviderId=" + drmSecurityProvider +
                "&scr=and";
        return licenseUrl;
    }

    /**
     * id is the class id for live classes and the video URL otherwise, and isOlc is the live-class
     * flag. isPersistent is unboxed to boolean, so a null value throws NullPointerException. The
     * helper fetches licenses through the shared HTTP factory and its headers.
     */
    public static synchronized OfflineLicenseHelper buildOfflineLicenseHelper(VideoItem video, Boolean isPersistent) {
        OfflineLicenseHelper offlineLicenseHelper;
        String id = video.isLiveClass() ? video.getClassId() : video.getUrl();
        String licenseUrl = buildDrmLicenseUrl(video.getPackageId(), video.isLiveClass(), isPersistent, id, video.getDrmProviderId());
        offlineLicenseHelper = OfflineLicenseHelper.newWidevineInstance(
                licenseUrl, getHttpDataSourceFactory(MainApp.getInstance()), new DrmSessionEventListener.EventDispatcher());
        return offlineLicenseHelper;
    }

    /**
     * The two action files are merged into the index before DownloadManager opens the same
     * database through the provider. Entries from tracked_actions are added as completed, and
     * those from actions are not. The manager fetches over the shared HTTP factory into the shared
     * cache, one download at a time on one thread, with at least five retries. The tracker loads
     * its saved downloads and then listens for changes.
     */
    public static synchronized void initDownloadManager(Context context) {
        if (downloadManager == null) {
            DefaultDownloadIndex downloadIndex = new DefaultDownloadIndex(getDatabaseProvider(context));
            upgradeActionFile(context, "actions", downloadIndex, false);
            upgradeActionFile(context, "tracked_actions", downloadIndex, true);
            downloadManager = new DownloadManager(
                    context,
                    getDatabaseProvider(context),
                    getCache(context),
                    getHttpDataSourceFactory(context),
                    Executors.newFixedThreadPool(1));
            downloadManager.setMaxParallelDownloads(1);
            downloadManager.setMinRetryCount(5);
            downloadTracker =
                    new VideoDownloadTracker(context, ContentDatabase.getInstance());
            downloadTracker.loadDownloads();
            downloadManager.addListener(downloadTracker);
        }
    }

    /**
     * upgradeAndDelete skips a missing file, and true asks it to delete the file even if the
     * upgrade fails. An IOException is only logged, so initialization goes on.
     */
    public synchronized static void upgradeActionFile(
            Context context, String fileName, DefaultDownloadIndex downloadIndex, boolean addNewDownloadsAsCompleted) {
        try {
            ActionFileUpgradeUtil.upgradeAndDelete(
                    new File(getDownloadDirectory(context), fileName),
                    null,
                    downloadIndex,
                    true,
                    addNewDownloadsAsCompleted);
        } catch (IOException e) {
            Log.e("VideoCacheUtil", "Failed to upgrade action file: " + fileName, e);
        }
    }

    /**
     * getHttpDataSourceFactory must have run first; while the field is still null this throws
     * NullPointerException.
     */
    public static HttpDataSource getHttpDataSource() {
        return httpDataSourceFactory.createDataSource();
    }

}
