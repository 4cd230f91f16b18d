/*
 * Builds ExoPlayer data source factories for video playback and downloads over three SimpleCache
 * instances kept in static fields. The transient cache uses least-recently-used eviction capped at
 * 209715200 bytes (200 × 1024 × 1024), the persistent cache never evicts, and a third persistent
 * cache lives on external storage. Streamed HLS reads the network over OkHttp and writes fetched
 * data into the transient cache through AES encryption; downloads are written into the persistent
 * cache the same way. Offline playback reads a persistent cache through AES decryption, with
 * playlists cut down to the tracked stream keys. cleanupCacheUsage rebuilds the transient cache
 * and the factories built on it.
 */
package app.media.sync;

import io.reactivex.rxjava3.core.Observable;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.crypto.AesCipherDataSink;
import com.google.android.exoplayer2.upstream.crypto.AesCipherDataSource;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;

import app.resource.VideoDownloadTracker;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;
import com.torvador.utils.ApiClientFactory;


import com.google.android.exoplayer2.offline.DefaultDownloaderFactory;



import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Helper class to provide different types of data source for video playback
 */
@Deprecated
public final class LegacyVideoCacheManager {

    /**
     * OkHttp network source with the shared bandwidth meter as its transfer listener. The cached
     * HLS sources and the offline playback factories use it as their upstream.
     */
    public DataSource.Factory upStreamAndroidFactory;
    /**
     * Streaming factory over the transient cache. clearTransientCache replaces it because the old
     * one still points at the released cache.
     */
    public HlsMediaSource.Factory hlsFactory;
    public VideoDownloadTracker progressTracker;
    /**
     * The caches are static so that the process has one SimpleCache per folder; SimpleCache
     * refuses a second instance on a folder that is already in use.
     */
    public static SimpleCache transientCache;//Transient cache
    public static SimpleCache persistentVideoCache;//Videos Cache
    public static SimpleCache externalPersistentCache;//External Persistent cache
    public DownloadManager downloadManager;
    /**
     * Read-only factory over the transient cache, rebuilt together with hlsFactory when that cache
     * is cleared.
     */
    public DataSource.Factory downloadUpStreamAndroidFactory;
    /**
     * One HTTP factory shared by every caller of createHttpDataSourceFactory, which rewrites its
     * default headers in place.
     */
    public HttpDataSource.Factory httpDataSourceFactory;


    public boolean initialized = false;

    /**
     * Created when the class loads, so MainApp must already exist at that point. It measures
     * transfers of the OkHttp upstream.
     */
    public static final DefaultBandwidthMeter imageLoader =
            new DefaultBandwidthMeter.Builder(MainApp.getInstance().getApplicationContext()).build();

    /**
     * Order matters here. httpDataSourceFactory is assigned before the createCacheFactory call at
     * the end, because that call reaches createHttpDataSourceFactory, which dereferences the
     * field. getCache(false) also creates the transient cache and its folder.
     */
    public LegacyVideoCacheManager() {
        upStreamAndroidFactory = new OkHttpDataSource.Factory(new ApiClientFactory().createClient())
                .setUserAgent(Util.getUserAgent(MainApp.getInstance(), MainApp.getInstance().getPackageName())).setTransferListener(imageLoader);
        progressTracker = new VideoDownloadTracker(MainApp.getInstance().getApplicationContext(), ContentDatabase.getInstance());
        // 209715200 bytes (200 MiB) is passed on as the CacheDataSink fragment size, so a cached
        // stream is split into files of at most that size.
        hlsFactory = createHlsFactory(getCache(false), 209715200L);

        Map<String, String> headersMap = new HashMap<>();
        // The token is read once here. createHttpDataSourceFactory reads it again and replaces
        // these headers each time it runs.
        headersMap.put("X-JWT-Token", MainApp.getInstance().getToken());
        headersMap.put("X-Auth-Token", "YOUR_AUTH_TOKEN");
        httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setDefaultRequestProperties(headersMap)
                .setUserAgent(Util.getUserAgent(MainApp.getInstance(), MainApp.getInstance().getPackageName()));
        downloadUpStreamAndroidFactory = createCacheFactory();
    }

    /**
     * volatile so that the double-checked lock in getInstance cannot publish the reference before
     * the constructor's writes are visible.
     */
    public static volatile LegacyVideoCacheManager instance;

    /**
     * The first check skips locking once the instance exists. The second check, inside the lock,
     * stops two threads that both saw null from building two instances over the same static
     * caches.
     */
    public static LegacyVideoCacheManager getInstance() {
        if (instance == null) {
            synchronized (LegacyVideoCacheManager.class) {
                if (instance == null) {
                    instance = new LegacyVideoCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Clears the transient cache
     */
    public Observable<Boolean> cleanupCacheUsage() {
        // Nothing runs until subscribed, but the database is fetched at call time. The clearing
        // runs on the IO scheduler, and a failure resubscribes up to three more times before the
        // error reaches the subscriber. On success it emits true once.
        return Observable.just(MainApp.getInstance().getDatabase()).map(this::clearTransientCache).retry(3L).subscribeOn(Schedulers.io());
    }

    /**
     * The cache must be released before SimpleCache.delete removes its folder and index entries,
     * and the field is nulled so getCache builds a new one. Both factories are then recreated over
     * that new cache.
     */
    @NonNull
    private Boolean clearTransientCache(DatabaseProvider provider) throws Throwable {
        if (transientCache != null) {
            transientCache.release();
            transientCache = null;
        }
        SimpleCache.delete(getCacheDir(false), provider);
        hlsFactory = createHlsFactory(getCache(false), 209715200L);
        downloadUpStreamAndroidFactory = createCacheFactory();
        return true;
    }

    /**
     * Reads through the transient cache and falls back to the shared HTTP factory. A null sink
     * factory makes the cache read-only, and FLAG_IGNORE_CACHE_ON_ERROR sends reads straight
     * upstream after a cache read error.
     */
    public DataSource.Factory createCacheFactory() {
        return new CacheDataSource.Factory()
                .setCache(getCache(false))
                .setUpstreamDataSourceFactory(createHttpDataSourceFactory())
                .setCacheWriteDataSinkFactory(null)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }

    /**
     * Builds the manager on the first call and returns that same manager on later calls.
     */
    public DownloadManager getDownloadManager() {
        initDownloadManager();
        return downloadManager;
    }

    /**
     * Returns the single shared factory after replacing its default headers with the current
     * token, so every earlier holder of the factory sends the new token too.
     */
    public HttpDataSource.Factory createHttpDataSourceFactory() {
        Map<String, String> headersMap = new HashMap<>();
        headersMap.put("X-JWT-Token", MainApp.getInstance().getToken());
        headersMap.put("X-Auth-Token", "YOUR_AUTH_TOKEN");
        httpDataSourceFactory.setDefaultRequestProperties(headersMap);
        return httpDataSourceFactory;
    }

    /**
     * true returns the persistent cache in
     * <base>/edustore/Media/ExoPlayer2Cache/Persistent/videos, which has no eviction. false
     * returns the transient cache, placed directly in the Transient folder, which evicts least
     * recently used content beyond 200 MiB. Each cache is created once and reused until it is
     * cleared. A failed mkdirs is only logged, and the cache is created anyway.
     */
    public final SimpleCache getCache(boolean acquireLongLifeCache) {
        SimpleCache cache;
        if (acquireLongLifeCache) {
            if (persistentVideoCache == null) {
                File persistetCacheDirectory = new File(getCacheDir(acquireLongLifeCache), "/videos");
                if (!persistetCacheDirectory.exists()) {
                    if(!persistetCacheDirectory.mkdirs()) {
                        Log.w("VideoCacheUtil", "getExoplayerDiskCache: fail to create mkdirs");
                    }
                }
                persistentVideoCache = new SimpleCache(persistetCacheDirectory, new NoOpCacheEvictor(), MainApp.getInstance().getDatabase());
            }
            cache = persistentVideoCache;
        } else {
            if (transientCache == null) {
                transientCache = new SimpleCache(getCacheDir(acquireLongLifeCache), new LeastRecentlyUsedCacheEvictor(
                        209715200L), MainApp.getInstance().getDatabase());
            }
            cache = transientCache;
        }
        return cache;
    }

    /**
     * Captures the cache and the size in a lambda that builds a new encrypting CacheDataSource
     * each time the HLS factory asks for a data source.
     */
    public final HlsMediaSource.Factory createHlsFactory(Cache cache, long maxFileSize) {
        DataSource.Factory dataSourceFactory = () -> createDataSource(cache, maxFileSize);
        return new HlsMediaSource.Factory(dataSourceFactory);
    }

    /**
     * Cache hits are read from files through AES decryption. Misses come from the OkHttp upstream
     * and are written to the cache through AES encryption, in fragments of maxFileSize bytes. The
     * scratch buffer lets the sink encrypt into it without overwriting the caller's data.
     */
    private DataSource createDataSource(Cache cache, long maxFileSize) {
        final byte[] scratch = new byte[3897];
        return new CacheDataSource(
                cache,
                upStreamAndroidFactory.createDataSource(),
                new AesCipherDataSource(Util.getUtf8Bytes("YOUR_AES_KEY_16B"), new FileDataSource()),
                new AesCipherDataSink(
                        Util.getUtf8Bytes("YOUR_AES_KEY_16B"),
                        new CacheDataSink(cache, maxFileSize),
                        scratch),
                CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);
    }

    public HlsMediaSource.Factory getHlsMediaSourceFactory() {
        return hlsFactory;
    }

    /**
     * Plays a downloaded stream from the persistent cache without writing to it, keeping only the
     * stream keys the tracker recorded for this URI.
     */
    public HlsMediaSource.Factory createLocalHlsFactory(Uri uri) {
        return new HlsMediaSource.Factory(createCacheFactoryWith(upStreamAndroidFactory, getCache(true)))
                .setPlaylistParserFactory(new StreamKeyPlaylistParserFactory(getProgressTracker().getStreamKeys(uri)));
    }

    /**
     * Works like createLocalHlsFactory, but over a cache in <external
     * storage>/edustore/Media/ExoPlayerCache/Persistent/videos that is created once, filtered to
     * the tracker's pending stream keys for the URI. Its root is external storage at every API
     * level, unlike getCacheDir.
     */
    public HlsMediaSource.Factory createExternalHlsFactory(Uri uri) {
        SimpleCache externalCache;
        if (externalPersistentCache == null) {
            File persistantExternalDirectory = new File(Environment.getExternalStorageDirectory() + "/edustore/Media/ExoPlayerCache", "Persistent");
            if (!persistantExternalDirectory.exists()) {
                boolean isCreated = persistantExternalDirectory.mkdirs();
                Log.i("VideoCache", "file " + persistantExternalDirectory.getAbsolutePath() + " isCreated " + isCreated);
            }
            File persistetCacheDirectory = new File(persistantExternalDirectory, "/videos");
            if (!persistetCacheDirectory.exists()) {
                if(!persistetCacheDirectory.mkdirs()) {
                    Log.w("VideoCacheUtil", "getExoplayerDiskCache: fail to create mkdirs");
                }
            }
            externalPersistentCache = new SimpleCache(persistetCacheDirectory, new NoOpCacheEvictor(), MainApp.getInstance().getDatabase());
        }
        externalCache = externalPersistentCache;
        return new HlsMediaSource.Factory(createCacheFactoryWith(upStreamAndroidFactory, externalCache))
                .setPlaylistParserFactory(new StreamKeyPlaylistParserFactory(getProgressTracker().getPendingStreamKeys(uri)));
    }

    /**
     * Example: on API 30 or later, with long life requested, the result is <files
     * dir>/edustore/Media/ExoPlayer2Cache/Persistent. The folder is created if it is missing, and
     * the result of mkdirs is only logged.
     */
    public final File getCacheDir(boolean acquireLongLifeCache) {
        File persistantExternalDirectory = new File(getBaseDir() + "/edustore/Media/ExoPlayer2Cache",
                acquireLongLifeCache ? "Persistent" : "Transient");
        if (!persistantExternalDirectory.exists()) {
            boolean isCreated = persistantExternalDirectory.mkdirs();
            Log.i("VideoCache", "file " + persistantExternalDirectory.getAbsolutePath() + " isCreated " + isCreated);
        }
        return persistantExternalDirectory;
    }

    /**
     * Only the first call builds the manager. Downloads are fetched with the shared HTTP factory,
     * written into the persistent cache encrypted in 200 MiB fragments, and read back through
     * decryption. A single worker thread runs one download at a time, with at least five retries
     * each. The tracker loads the existing downloads before it is registered as a listener.
     */
    public final void initDownloadManager() {
        DataSink.Factory dataSinkFactory = new DataSink.Factory() {
            @NonNull
            @Override
            public DataSink createDataSink() {
                final byte[] scratch = new byte[3897];
                return new AesCipherDataSink(
                        Util.getUtf8Bytes("YOUR_AES_KEY_16B"),
                        new CacheDataSink(getCache(true), 209715200L),
                        scratch);
            }
        };
        if (downloadManager == null) {
            downloadManager = new DownloadManager(
                    MainApp.getInstance().getApplicationContext(), progressTracker.getDownloadIndex(),
                    new DefaultDownloaderFactory((new CacheDataSource.Factory())
                            .setCache(getCache(true))
                            .setCacheReadDataSourceFactory(() -> new AesCipherDataSource(Util.getUtf8Bytes("YOUR_AES_KEY_16B"), new FileDataSource()))
                            .setCacheWriteDataSinkFactory(dataSinkFactory)
                            .setUpstreamDataSourceFactory(createHttpDataSourceFactory())
                            , Executors.newFixedThreadPool(1)));
            downloadManager.setMaxParallelDownloads(1);
            downloadManager.setMinRetryCount(5);
            progressTracker.loadDownloads();
            downloadManager.addListener(progressTracker);
        }
    }

    public final HlsMediaSource.Factory createHlsFactoryFor(Cache cache, long maxFileSize) {
        return createHlsFactory(cache, maxFileSize);
    }

    public VideoDownloadTracker getProgressTracker() {
        return progressTracker;
    }

    /**
     * Build.VERSION_CODES.R is API 30. From that level the app's internal files folder is the
     * base; below it, external storage is used.
     */
    public final File getBaseDir() {
        File baseDir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            baseDir = MainApp.getInstance().getApplicationContext().getFilesDir();
        } else {
            baseDir = Environment.getExternalStorageDirectory();
        }
        return baseDir;
    }

    /**
     * The parameter upStreamAndroidFactory hides the field of the same name, so the factory passed
     * in is the one used. Each created source reads cache files through AES decryption and has no
     * write sink, so the cache is never written. It goes upstream on a miss or after a cache
     * error.
     */
    public final DataSource.Factory createCacheFactoryWith(final DataSource.Factory upStreamAndroidFactory, final Cache _cache) {
        return new DataSource.Factory() {
            @NonNull
            @Override
            public DataSource createDataSource() {
                return new CacheDataSource(_cache, upStreamAndroidFactory.createDataSource(),
                        new AesCipherDataSource(Util.getUtf8Bytes("YOUR_AES_KEY_16B"),
                                new FileDataSource()), null,
                        CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);
            }
        };
    }
}
