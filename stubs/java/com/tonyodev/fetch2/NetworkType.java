// Stand-in for the Fetch2 download library (com.tonyodev.fetch2), which no registry here serves:
// only the members the app calls, written from its callers.
package com.tonyodev.fetch2;

public enum NetworkType {
    GLOBAL_OFF(-1), ALL(0), WIFI_ONLY(1), UNMETERED(2);

    private final int value;

    NetworkType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static NetworkType valueOf(int value) {
        for (NetworkType type : values()) {
            if (type.value == value) return type;
        }
        return ALL;
    }
}
