// Stand-in for the Fetch2 download library (com.tonyodev.fetch2), which no registry here serves:
// only the members the app calls, written from its callers.
package com.tonyodev.fetch2;

/** Told of every download change so it can show a notification. */
public interface FetchNotificationManager {
    boolean postDownloadUpdate(Download download);
}
