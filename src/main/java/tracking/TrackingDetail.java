/*
 * Gson-mapped record of one tracking event, with each field filled from the JSON key named in its
 * SerializedName annotation; only activity type, origin and timestamp have getters.
 */
package tracking;

import com.google.gson.annotations.SerializedName;

public class TrackingDetail {

    @SerializedName("dateWithNoSuffix")
    private String dateWithNoSuffix;

    @SerializedName("activityType")
    private String activityType;

    @SerializedName("origin")
    private String origin;

    /**
     * Primitive long, so an absent or null JSON value leaves it at 0 rather than null.
     */
    @SerializedName("timestamp")
    private long timestamp;

    @SerializedName("latestStatus")
    private String latestStatus;

    @SerializedName("deliveryStatus")
    private String deliveryStatus;

    public String getActivityType() {
        return activityType;
    }

    public String getOrigin() {
        return origin;
    }

    public long getTimestamp() {
        return timestamp;
    }

}
