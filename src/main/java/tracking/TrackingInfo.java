/*
 * Gson-mapped tracking response that bundles a list of TrackingDetail events with the latest
 * status, its time, the tracking id and the link. Fields carry Expose so they are still read when
 * Gson is set to skip fields without that annotation.
 */
package tracking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TrackingInfo {

    /**
     * Stays null when the JSON has no detailInfos key, so callers must check before iterating.
     */
    @SerializedName("detailInfos")
    @Expose
    private ArrayList<TrackingDetail> detailInfos;

    @SerializedName("lastStatus")
    @Expose
    private String lastStatus;

    /**
     * The JSON key is all lowercase, unlike the field name, and a missing value leaves it at 0.
     */
    @SerializedName("laststatustime")
    @Expose
    private long lastStatusTime;

    @SerializedName("trackingId")
    @Expose
    private String trackingId;

    @SerializedName("trackingLink")
    @Expose
    private String trackingLink;

    @SerializedName("headerData")
    @Expose
    private String headerData;

    @SerializedName("trackStatus")
    @Expose
    private String trackStatus;

    public ArrayList<TrackingDetail> getDetailInfos() {
        return detailInfos;
    }

    public String getLastStatus() {
        return lastStatus;
    }

    public long getLastStatusTime() {
        return lastStatusTime;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public String getTrackingLink() {
        return trackingLink;
    }
}
