package com.tordaza.data.model;

/** Stand-in for the session-recording SDK's crash record: the device that the crash log came from. */
public class CrashInfo {
    public String deviceId;
}
