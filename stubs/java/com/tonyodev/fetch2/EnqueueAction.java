// Stand-in for the Fetch2 download library (com.tonyodev.fetch2), which no registry here serves:
// only the members the app calls, written from its callers.
package com.tonyodev.fetch2;

public enum EnqueueAction {
    REPLACE_EXISTING(0), INCREMENT_FILE_NAME(1), DO_NOT_ENQUEUE_IF_EXISTING(2), UPDATE_ACCORDINGLY(3);

    private final int value;

    EnqueueAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static EnqueueAction valueOf(int value) {
        for (EnqueueAction action : values()) {
            if (action.value == value) return action;
        }
        return REPLACE_EXISTING;
    }
}
