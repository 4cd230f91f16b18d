/*
 * Thin façade whose four checks all delegate to ListUtils, so null and empty are treated the same
 * for collections and maps, and any change to ListUtils applies here too.
 */
package com.torvador.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe emptiness checks, for collections and maps alike.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        // A null collection counts as empty here, as in ListUtils.
        return ListUtils.isEmpty(collection);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return ListUtils.isMapEmpty(map);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }
}
