/*
 * Top-level kinds of incoming items, each mapped to its identical uppercase string value.
 */
package com.torvador.ivs.chat.repository.models;

public enum EventTypes {
    MESSAGE("MESSAGE"),
    EVENT("EVENT"),
    ERROR("ERROR")
    ;
    private final String value;

    EventTypes(String s) {
        value = s;
    }

    public final String getValue() {
        return value;
    }
}
