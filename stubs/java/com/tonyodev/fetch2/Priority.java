// Stand-in for the Fetch2 download library (com.tonyodev.fetch2), which no registry here serves:
// only the members the app calls, written from its callers.
package com.tonyodev.fetch2;

public enum Priority {
    LOW(-1), NORMAL(0), HIGH(1);

    private final int value;

    Priority(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static Priority valueOf(int value) {
        return value < 0 ? LOW : value > 0 ? HIGH : NORMAL;
    }
}
