// Stand-in for the Fetch2 download library (com.tonyodev.fetch2), which no registry here serves:
// only the members the app calls, written from its callers.
package com.tonyodev.fetch2core;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Read-only string pairs carried by a request and its download. */
public class Extras implements Serializable {
    public static final Extras EMPTY = new Extras(Collections.emptyMap());
    private final Map<String, String> data;

    public Extras(Map<String, String> data) {
        this.data = new LinkedHashMap<>(data);
    }

    public String getString(String key, String defaultValue) {
        String value = data.get(key);
        return value != null ? value : defaultValue;
    }

    public Map<String, String> getMap() {
        return Collections.unmodifiableMap(data);
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }
}
