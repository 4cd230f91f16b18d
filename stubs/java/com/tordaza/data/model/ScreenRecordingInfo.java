package com.tordaza.data.model;

/** Stand-in for the session-recording SDK's recording record: what was recorded, for how long, where. */
public class ScreenRecordingInfo {
    public String screenDescription;
    public String screenLengthSeconds;
    public String deviceId;
}
