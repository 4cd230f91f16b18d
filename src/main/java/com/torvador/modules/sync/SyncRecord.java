/*
 * Mutable holder pairing a key and a string value with a long timestamp.
 */
package com.torvador.modules.sync;

public class SyncRecord {

    public String key ;
    public long timestamp ;
    public String value;

    public SyncRecord(String key, long timestamp, String value) {
        this.key = key;
        this.timestamp = timestamp;
        this.value = value;
    }
}
