/*
 * Each check comes down to one null-or-isEmpty test; the positive and alias forms negate or
 * forward to isEmpty and isMapEmpty, which CollectionUtils also calls.
 */
package com.torvador.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe emptiness checks for lists, collections and maps.
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        // A null collection counts as empty, so isNotEmpty(null) and hasValues(null) are false.
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean hasValues(Collection<?> collection) {
        return isNotEmpty(collection);
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        // Null and empty maps are treated alike, as with collections.
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmptyMap(Map<?, ?> map) {
        return !isMapEmpty(map);
    }

    public static boolean hasEntries(Map<?, ?> map) {
        return isNotEmptyMap(map);
    }
}
