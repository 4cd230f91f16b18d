// Stand-in for the Fetch2 download library (com.tonyodev.fetch2), which no registry here serves:
// only the members the app calls, written from its callers.
package com.tonyodev.fetch2.database;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.EnqueueAction;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.Extras;

import java.util.LinkedHashMap;
import java.util.Map;

/** The stored row of a download (table requests). */
public class DownloadInfo implements Download {
    /**
     * Holds a download only in memory here, whereas the library stores these rows in its database.
     */
    private int id;
    private String namespace = "";
    private String url = "";
    private String file = "";
    private int group;
    private Priority priority = Priority.NORMAL;
    private Map<String, String> headers = new LinkedHashMap<>();
    private long downloaded;
    private long total = -1L;
    private Status status = Status.NONE;
    private Error error = Error.NONE;
    private NetworkType networkType = NetworkType.ALL;
    private long created = System.currentTimeMillis();
    private String tag;
    private EnqueueAction enqueueAction = EnqueueAction.REPLACE_EXISTING;
    private long identifier;
    private boolean downloadOnEnqueue = true;
    private Extras extras = Extras.EMPTY;
    private int autoRetryMaxAttempts;
    private int autoRetryAttempts;

    @Override public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    @Override public String getNamespace() { return namespace; }
    public void setNamespace(String namespace) { this.namespace = namespace; }
    @Override public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    @Override public String getFile() { return file; }
    public void setFile(String file) { this.file = file; }
    @Override public int getGroup() { return group; }
    public void setGroup(int group) { this.group = group; }
    @Override public Priority getPriority() { return priority; }
    public void setPriority(Priority priority) { this.priority = priority; }
    @Override public Map<String, String> getHeaders() { return headers; }
    public void setHeaders(Map<String, String> headers) { this.headers = headers; }
    @Override public long getDownloaded() { return downloaded; }
    public void setDownloaded(long downloaded) { this.downloaded = downloaded; }
    @Override public long getTotal() { return total; }
    public void setTotal(long total) { this.total = total; }
    @Override public Status getStatus() { return status; }
    public void setStatus(Status status) { this.status = status; }
    @Override public Error getError() { return error; }
    public void setError(Error error) { this.error = error; }
    @Override public NetworkType getNetworkType() { return networkType; }
    public void setNetworkType(NetworkType networkType) { this.networkType = networkType; }
    @Override public long getCreated() { return created; }
    public void setCreated(long created) { this.created = created; }
    @Override public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    @Override public EnqueueAction getEnqueueAction() { return enqueueAction; }
    public void setEnqueueAction(EnqueueAction enqueueAction) { this.enqueueAction = enqueueAction; }
    @Override public long getIdentifier() { return identifier; }
    public void setIdentifier(long identifier) { this.identifier = identifier; }
    @Override public boolean getDownloadOnEnqueue() { return downloadOnEnqueue; }
    public void setDownloadOnEnqueue(boolean downloadOnEnqueue) { this.downloadOnEnqueue = downloadOnEnqueue; }
    @Override public Extras getExtras() { return extras; }
    public void setExtras(Extras extras) { this.extras = extras; }
    @Override public int getAutoRetryMaxAttempts() { return autoRetryMaxAttempts; }
    public void setAutoRetryMaxAttempts(int attempts) { this.autoRetryMaxAttempts = attempts; }
    @Override public int getAutoRetryAttempts() { return autoRetryAttempts; }
    public void setAutoRetryAttempts(int attempts) { this.autoRetryAttempts = attempts; }

    @Override
    public int getProgress() {
        if (total <= 0L) return status == Status.COMPLETED ? 100 : -1;
        return (int) (downloaded * 100L / total);
    }
}
