package com.torvador.app.model;

public enum DrmProviderMappingType {
    /**
     * getValue returns these fixed numbers, so reordering the constants leaves them unchanged.
     */
    PACKAGE_LEVEL(0),

    VIDEO_LEVEL(1);

    private final int value;

    DrmProviderMappingType(int value) {
        this.value = value;
    }

    /**
     * Gets the value of package or video level mapping
     *
     * @return value of package or video level mapping
     */
    public final int getValue() {
        return this.value;
    }
}
