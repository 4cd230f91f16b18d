// Stand-in for the Fetch2 download library (com.tonyodev.fetch2), which no registry here serves:
// only the members the app calls, written from its callers.
package com.tonyodev.fetch2;

public enum Error {
    UNKNOWN(-1), NONE(0), FILE_NOT_CREATED(1), CONNECTION_TIMED_OUT(2), NO_NETWORK_CONNECTION(5),
    REQUEST_NOT_SUCCESSFUL(12), HTTP_NOT_FOUND(18);

    private final int value;

    Error(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static Error valueOf(int value) {
        for (Error error : values()) {
            if (error.value == value) return error;
        }
        return UNKNOWN;
    }
}
