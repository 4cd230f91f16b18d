// Stand-in for the Fetch2 download library (com.tonyodev.fetch2), which no registry here serves:
// only the members the app calls, written from its callers.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Extras;

import java.util.Map;

/** A download known to Fetch and its state. */
public interface Download {
    int getId();

    String getNamespace();

    String getUrl();

    String getFile();

    int getGroup();

    Priority getPriority();

    Map<String, String> getHeaders();

    long getDownloaded();

    long getTotal();

    Status getStatus();

    Error getError();

    NetworkType getNetworkType();

    /** Percent done, or -1 while the size is unknown. */
    int getProgress();

    long getCreated();

    String getTag();

    EnqueueAction getEnqueueAction();

    long getIdentifier();

    boolean getDownloadOnEnqueue();

    Extras getExtras();

    int getAutoRetryMaxAttempts();

    int getAutoRetryAttempts();
}
