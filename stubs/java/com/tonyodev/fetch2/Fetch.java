// Stand-in for the Fetch2 download library (com.tonyodev.fetch2), which no registry here serves:
// only the members the app calls, written from its callers.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.Pair;

/** Queues downloads, runs them on worker threads and tells listeners on the main thread. */
public interface Fetch {
    Fetch enqueue(List<? extends Request> requests, Func<List<Pair<Request, Error>>> func);

    Fetch addListener(FetchListener listener);

    Fetch removeListener(FetchListener listener);

    Fetch cancel(int id);

    Fetch getDownloads(Func<List<Download>> func);

    Fetch getDownloadsInGroup(int groupId, Func<List<Download>> func);

    final class Impl implements Fetch {
        private static final Map<String, Impl> instances = new LinkedHashMap<>();
        private static FetchConfiguration defaultConfiguration;

        private final FetchConfiguration configuration;
        private final ExecutorService executor;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final Map<Integer, DownloadInfo> downloads = Collections.synchronizedMap(new LinkedHashMap<>());
        private final Map<Integer, Future<?>> running = Collections.synchronizedMap(new LinkedHashMap<>());
        private final List<FetchListener> listeners = Collections.synchronizedList(new ArrayList<>());

        private Impl(FetchConfiguration configuration) {
            this.configuration = configuration;
            executor = Executors.newFixedThreadPool(configuration.concurrentLimit);
        }

        /**
         * Unlike the library, where getDefaultInstance only works after
         * setDefaultInstanceConfiguration has been called, this stub makes the first configuration
         * passed here the default, so getDefaultInstance throws only if getInstance has never run.
         */
        public static synchronized Fetch getInstance(FetchConfiguration configuration) {
            if (defaultConfiguration == null) defaultConfiguration = configuration;
            Impl fetch = instances.get(configuration.namespace);
            if (fetch == null) {
                fetch = new Impl(configuration);
                instances.put(configuration.namespace, fetch);
            }
            return fetch;
        }

        public static synchronized Fetch getDefaultInstance() {
            if (defaultConfiguration == null) throw new IllegalStateException("Fetch has no default configuration");
            return getInstance(defaultConfiguration);
        }

        @Override
        public Fetch enqueue(List<? extends Request> requests, Func<List<Pair<Request, Error>>> func) {
            List<Pair<Request, Error>> result = new ArrayList<>();
            for (Request request : requests) {
                DownloadInfo info = new DownloadInfo();
                info.setId(request.getId());
                info.setNamespace(configuration.namespace);
                info.setUrl(request.getUrl());
                info.setFile(request.getFile());
                info.setGroup(request.getGroupId());
                info.setPriority(request.getPriority());
                info.setHeaders(new LinkedHashMap<>(request.getHeaders()));
                info.setNetworkType(request.getNetworkType());
                info.setTag(request.getTag());
                info.setExtras(request.getExtras());
                Future<?> previous = running.remove(info.getId());
                if (previous != null) previous.cancel(true);
                downloads.put(info.getId(), info);
                update(info, Status.ADDED);
                update(info, Status.QUEUED);
                running.put(info.getId(), executor.submit(() -> run(info)));
                result.add(new Pair<>(request, Error.NONE));
            }
            if (func != null) mainHandler.post(() -> func.call(result));
            return this;
        }

        /**
         * Progress events carry -1 for ETA and speed, which the library measures, and every
         * failure is reported as REQUEST_NOT_SUCCESSFUL whatever its cause.
         */
        private void run(DownloadInfo info) {
            update(info, Status.DOWNLOADING);
            long[] total = {-1L};
            try {
                configuration.downloader.download(info.getUrl(), info.getHeaders(), new File(info.getFile()), total, written -> {
                    info.setTotal(total[0]);
                    info.setDownloaded(written);
                    post(info, listener -> listener.onProgress(info, -1L, -1L));
                });
                info.setTotal(info.getDownloaded());
                update(info, Status.COMPLETED);
            } catch (Exception e) {
                if (info.getStatus() == Status.CANCELLED) return;
                info.setError(Error.REQUEST_NOT_SUCCESSFUL);
                update(info, Status.FAILED);
            } finally {
                running.remove(info.getId());
            }
        }

        private interface Event {
            void send(FetchListener listener);
        }

        private void post(DownloadInfo info, Event event) {
            mainHandler.post(() -> {
                if (configuration.notificationManager != null) configuration.notificationManager.postDownloadUpdate(info);
                for (FetchListener listener : new ArrayList<>(listeners)) event.send(listener);
            });
        }

        private void update(DownloadInfo info, Status status) {
            info.setStatus(status);
            switch (status) {
                case ADDED: post(info, l -> l.onAdded(info)); break;
                case QUEUED: post(info, l -> l.onQueued(info, false)); break;
                // The library passes the download's blocks here; this stub sends an empty list and
                // a block count of one.
                case DOWNLOADING: post(info, l -> l.onStarted(info, Collections.emptyList(), 1)); break;
                case COMPLETED: post(info, l -> l.onCompleted(info)); break;
                case FAILED: post(info, l -> l.onError(info, info.getError(), null)); break;
                case CANCELLED: post(info, l -> l.onCancelled(info)); break;
                default: break;
            }
        }

        @Override
        public Fetch addListener(FetchListener listener) {
            if (!listeners.contains(listener)) listeners.add(listener);
            return this;
        }

        @Override
        public Fetch removeListener(FetchListener listener) {
            listeners.remove(listener);
            return this;
        }

        @Override
        public Fetch cancel(int id) {
            DownloadInfo info = downloads.get(id);
            if (info != null && info.getStatus() != Status.COMPLETED) {
                update(info, Status.CANCELLED);
                Future<?> future = running.remove(id);
                if (future != null) future.cancel(true);
            }
            return this;
        }

        @Override
        public Fetch getDownloads(Func<List<Download>> func) {
            List<Download> list;
            synchronized (downloads) {
                list = new ArrayList<>(downloads.values());
            }
            mainHandler.post(() -> func.call(list));
            return this;
        }

        @Override
        public Fetch getDownloadsInGroup(int groupId, Func<List<Download>> func) {
            List<Download> list = new ArrayList<>();
            synchronized (downloads) {
                for (DownloadInfo info : downloads.values()) {
                    if (info.getGroup() == groupId) list.add(info);
                }
            }
            mainHandler.post(() -> func.call(list));
            return this;
        }
    }
}
