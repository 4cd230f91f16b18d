/*
 * Where a ContentType's downloaded files are stored: external, internal or configurable storage.
 */
package com.torvador.app;

public enum ContentStorageLocationType {
    EXTERNAL,
    INTERNAL,
    CONFIGURABLE;
}
