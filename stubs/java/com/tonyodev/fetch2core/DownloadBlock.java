// Stand-in for the Fetch2 download library (com.tonyodev.fetch2), which no registry here serves:
// only the members the app calls, written from its callers.
package com.tonyodev.fetch2core;

/** One part of a download; this stand-in downloads each file as a single block. */
public interface DownloadBlock {
    int getDownloadId();

    int getBlockPosition();

    long getDownloadedBytes();
}
