/*
 * Holds the latest byte counts of one download, overwritten on each progress report and read as a
 * whole percentage.
 */
package download;

public class DownloadProgressStatus {
    public long bytesCurrent, bytesTotal;

    /**
     * The result is truncated: 6144 of 10000 bytes gives 61.
     */
    public int getProgressPercent() {
        return (int) ((((double) bytesCurrent / (double) bytesTotal) * 100));
    }

    public void setProgress(long bytesCurrent, long bytesTotal) {
        this.bytesCurrent = bytesCurrent;
        this.bytesTotal = bytesTotal;
    }

    @Override
    public String toString() {
        return "DownloadProgressStatus{" +
                "bytesCurrent=" + bytesCurrent +
                ", bytesTotal=" + bytesTotal +
                '}';
    }
}
