/*
 * Converts string lists to and from JSON arrays with Gson, building a new Gson on each call.
 */
package com.torvador.modules.gold.shared.io.db.converter;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public final class ListConverter {

    public final List<String> restoreList(String value) {
        // Guava's TypeToken captures the generic list type so Gson can build the list.
        Type listType = (new TypeToken<List<? extends String>>() {
        }).getType();
        return (List<String>) (new Gson()).fromJson(value, listType);
    }

    public final String listToJson(List<String> list) {
        return (new Gson()).toJson(list);
    }
}
