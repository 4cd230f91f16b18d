/*
 * Mutable holder for one class session. The 15-argument constructor sets every property. The
 * 17-argument one first swaps each masked argument for its default, null for strings and ratings
 * and 0 for the times, then delegates. A second block adds getters under the names the analytics
 * reads; four of them return the same fields as the first block's getters.
 */
package model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * What is known of one class session: its schedule, package, course, teacher and topic, its
 * times, and the ratings the feedback dialog collects. The 17-argument form is the defaults
 * constructor: each set bit of the mask leaves that property at its default.
 */
public class ClassMetaData {
    private String scheduleId;
    private String packageId;
    private String courseName;
    private String teacherName;
    private String topicName;
    private long startTime;
    private long endTime;
    private long joinTime;
    private long leaveTime;
    private long watchDuration;
    /**
     * Boxed Float, so a rating can hold null; the defaults constructor leaves it null when its
     * mask bit is set.
     */
    private Float interfaceRating;
    private Float teacherRating;
    private Float contentRating;
    private String comment;
    private String source;

    /**
     * Stores each argument as given, with no null or range checks, so any string or rating may
     * arrive as null.
     */
    public ClassMetaData(String scheduleId, String packageId, String courseName, String teacherName,
                          String topicName, long startTime, long endTime, long joinTime, long leaveTime,
                          long watchDuration, Float interfaceRating, Float teacherRating, Float contentRating,
                          String comment, String source) {
        this.scheduleId = scheduleId;
        this.packageId = packageId;
        this.courseName = courseName;
        this.teacherName = teacherName;
        this.topicName = topicName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.joinTime = joinTime;
        this.leaveTime = leaveTime;
        this.watchDuration = watchDuration;
        this.interfaceRating = interfaceRating;
        this.teacherRating = teacherRating;
        this.contentRating = contentRating;
        this.comment = comment;
        this.source = source;
    }

    /**
     * Callers mark the positions to default as mask bits; the values passed in those positions are
     * ignored, so any placeholder works there.
     */
    public ClassMetaData(String scheduleId, String packageId, String courseName, String teacherName,
                          String topicName, long startTime, long endTime, long joinTime, long leaveTime,
                          long watchDuration, Float interfaceRating, Float teacherRating, Float contentRating,
                          String comment, String source, int mask, DefaultConstructorMarker marker) {
        // Bit n of mask stands for argument n+1, counting from scheduleId: 1 resets scheduleId, 32
        // resets startTime and 16384 resets source. For example, mask 5 = 1 + 4 nulls scheduleId
        // and courseName and keeps the rest. The marker argument is never read; it only makes this
        // signature distinct.
        this((mask & 1) != 0 ? null : scheduleId, (mask & 2) != 0 ? null : packageId,
                (mask & 4) != 0 ? null : courseName, (mask & 8) != 0 ? null : teacherName,
                (mask & 16) != 0 ? null : topicName, (mask & 32) != 0 ? 0L : startTime,
                (mask & 64) != 0 ? 0L : endTime, (mask & 128) != 0 ? 0L : joinTime,
                (mask & 256) != 0 ? 0L : leaveTime, (mask & 512) != 0 ? 0L : watchDuration,
                (mask & 1024) != 0 ? null : interfaceRating, (mask & 2048) != 0 ? null : teacherRating,
                (mask & 4096) != 0 ? null : contentRating, (mask & 8192) != 0 ? null : comment,
                (mask & 16384) != 0 ? null : source);
    }

    /**
     * The getters and setters read and write the fields directly, so a value set here is also what
     * the analytics getters below return.
     */
    public String getScheduleId() { return scheduleId; }
    public void setScheduleId(String scheduleId) { this.scheduleId = scheduleId; }
    public String getPackageId() { return packageId; }
    public void setPackageId(String packageId) { this.packageId = packageId; }
    public String getCourseName() { return courseName; }
    public void setCourseName(String courseName) { this.courseName = courseName; }
    public String getTeacherName() { return teacherName; }
    public void setTeacherName(String teacherName) { this.teacherName = teacherName; }
    public String getTopicName() { return topicName; }
    public void setTopicName(String topicName) { this.topicName = topicName; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public long getJoinTime() { return joinTime; }
    public void setJoinTime(long joinTime) { this.joinTime = joinTime; }
    public long getLeaveTime() { return leaveTime; }
    public void setLeaveTime(long leaveTime) { this.leaveTime = leaveTime; }
    public long getWatchDuration() { return watchDuration; }
    public void setWatchDuration(long watchDuration) { this.watchDuration = watchDuration; }
    public Float getInterfaceRating() { return interfaceRating; }
    public void setInterfaceRating(Float interfaceRating) { this.interfaceRating = interfaceRating; }
    public Float getTeacherRating() { return teacherRating; }
    public void setTeacherRating(Float teacherRating) { this.teacherRating = teacherRating; }
    public Float getContentRating() { return contentRating; }
    public void setContentRating(Float contentRating) { this.contentRating = contentRating; }
    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }

    // The names the live-session analytics reads (AnalyticsTracker.trackLiveSession). Quality,
    // report reason and data/minutes figures are kept only once a player records them.
    private String playerQuality;
    private String reportReason;
    private long mobileDataConsumption;
    private long wifiDataConsumption;
    private long minutesConsumed;

    /**
     * getClassId returns scheduleId, getTopic returns topicName and getClassStartTime returns
     * startTime. getPackageName returns courseName, not packageId, so it agrees with
     * getCourseName.
     */
    public String getClassId() { return scheduleId; }
    public String getPackageName() { return courseName; }
    public String getTopic() { return topicName; }
    public long getClassStartTime() { return startTime; }
    public String getPlayerQuality() { return playerQuality; }
    public String getReportReason() { return reportReason; }
    public long getMobileDataConsumption() { return mobileDataConsumption; }
    public long getWifiDataConsumption() { return wifiDataConsumption; }
    public long getMinutesConsumed() { return minutesConsumed; }
}
