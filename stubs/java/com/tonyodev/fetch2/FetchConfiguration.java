// Stand-in for the Fetch2 download library (com.tonyodev.fetch2), which no registry here serves:
// only the members the app calls, written from its callers.
package com.tonyodev.fetch2;

import android.content.Context;

/**
 * Keeps only the options this app sets; the library's other settings, such as logging, auto retry
 * and progress interval, have no counterpart here.
 */
public class FetchConfiguration {
    final Context appContext;
    final int concurrentLimit;
    final HttpUrlConnectionDownloader downloader;
    final String namespace;
    final FetchNotificationManager notificationManager;

    FetchConfiguration(Builder builder) {
        appContext = builder.context.getApplicationContext() != null ? builder.context.getApplicationContext() : builder.context;
        concurrentLimit = Math.max(1, builder.concurrentLimit);
        downloader = builder.downloader != null ? builder.downloader : new HttpUrlConnectionDownloader();
        namespace = builder.namespace;
        notificationManager = builder.notificationManager;
    }

    public String getNamespace() {
        return namespace;
    }

    public static class Builder {
        final Context context;
        int concurrentLimit = 1;
        HttpUrlConnectionDownloader downloader;
        String namespace = "LibGlobalFetchLib";
        FetchNotificationManager notificationManager;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            concurrentLimit = limit;
            return this;
        }

        public Builder setHttpDownloader(HttpUrlConnectionDownloader downloader) {
            this.downloader = downloader;
            return this;
        }

        public Builder setNamespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        public Builder setNotificationManager(FetchNotificationManager manager) {
            notificationManager = manager;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
