/*
 * Describes one content fetch and is itself the task the download pool runs, since run hands it to
 * the singleton manager's startDownload. The destination file is fixed at construction from the
 * content type and fileId. compareTo orders the pool's priority queue. The manager sets priority
 * and downloadId after construction.
 */
package download;

import com.torvador.app.ContentType;
import com.torvador.utils.ContentFileUtils;

import java.io.File;

public class DownloadRequest implements Comparable<DownloadRequest>, Runnable {
    // download priority
    public int priority;
    // unique id of request so it is not diff from other.
    public int downloadId;
    public final ContentType contentType;
    public final String s3Path, fileId, titleForToast;
    public final File destinationFile;
    /**
     * Used as the payload of published events when it is zero or more. A negative value makes the
     * manager publish fileId instead.
     */
    public final int pubSubId;
    /**
     * Stays false unless the six-argument constructor sets it. startDownload reads it to trigger a
     * sync for test-series types.
     */
    public boolean overwrite;

    public DownloadRequest(ContentType contentType, String s3Path, String fileId, String titleForToast, int pubSubId) {
        this.contentType = contentType;
        this.s3Path = s3Path;
        this.fileId = fileId;
        this.titleForToast = titleForToast;
        this.pubSubId = pubSubId;
        this.destinationFile = ContentFileUtils.getContentFile(contentType, fileId);
    }

    public DownloadRequest(ContentType contentType, String s3Path, String fileId, String titleForToast, int pubSubId, boolean overwrite) {
        this.contentType = contentType;
        this.s3Path = s3Path;
        this.fileId = fileId;
        this.titleForToast = titleForToast;
        this.pubSubId = pubSubId;
        this.destinationFile = ContentFileUtils.getContentFile(contentType, fileId);
        this.overwrite = overwrite;
    }

    /**
     * A smaller priority value is served first, then a smaller downloadId. Priorities 3 and 4 give
     * -1, so the priority 3 request comes first. At equal priority, ids 5 and 7 give -2, so the
     * earlier request comes first.
     */
    @Override
    public int compareTo(DownloadRequest other) {
        final int diffPriority = priority - other.priority;
        return diffPriority == 0 ? downloadId - other.downloadId : diffPriority;
    }

    /**
     * Two requests are equal when both fileId and s3Path match. hashCode uses s3Path alone, which
     * still gives equal requests the same hash.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DownloadRequest)) {
            return false;
        }
        final DownloadRequest other = (DownloadRequest) o;
        return this.fileId.equals(other.fileId) && this.s3Path.equals(other.s3Path);
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public int hashCode() {
        if (this.s3Path != null) {
            return s3Path.hashCode();
        }
        return 42;
    }

    @Override
    public final void run() {
        ContentDownloadManager.getInstance().startDownload(this);
    }

    @Override
    public String toString() {
        return "DownloadRequest{" +
                "downloadID=" + downloadId +
                ", priority=" + priority +
                ", contentType=" + contentType +
                ", s3Path='" + s3Path + '\'' +
                ", fileId='" + fileId + '\'' +
                ", titleForToast='" + titleForToast + '\'' +
                ", destinationFile=" + destinationFile +
                '}';
    }
}
