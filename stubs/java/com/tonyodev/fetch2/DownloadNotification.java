// Stand-in for the Fetch2 download library (com.tonyodev.fetch2), which no registry here serves:
// only the members the app calls, written from its callers.
package com.tonyodev.fetch2;

/** What a download notification shows. */
public class DownloadNotification {
    private Status status = Status.NONE;
    /**
     * No ETA, speed or byte counts are kept here; Fetch2's DownloadNotification holds those as
     * well.
     */
    private int progress = -1;
    private int notificationId;
    private int groupId;
    private String title = "";

    public Status getStatus() { return status; }
    public void setStatus(Status status) { this.status = status; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public int getNotificationId() { return notificationId; }
    public void setNotificationId(int notificationId) { this.notificationId = notificationId; }
    public int getGroupId() { return groupId; }
    public void setGroupId(int groupId) { this.groupId = groupId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public boolean isPaused() { return status == Status.PAUSED; }
    public boolean isQueued() { return status == Status.QUEUED; }
    public boolean isFailed() { return status == Status.FAILED; }
    public boolean isCancelled() { return status == Status.CANCELLED; }
    public boolean isCompleted() { return status == Status.COMPLETED; }
    public boolean isDownloading() { return status == Status.DOWNLOADING; }
    public boolean isActive() { return isQueued() || isDownloading(); }
    public boolean isOnGoingNotification() { return isActive() || isPaused(); }
    public boolean isProgressIndeterminate() { return progress < 0; }
}
