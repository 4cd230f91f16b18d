/*
 * Fixed set of chat action names, each carrying the exact string used as that action's value.
 */
package com.torvador.ivs.chat.models;

public enum Actions {

    DELETE_MESSAGE("DELETE_MESSAGE"),

    DISCONNECT_USER("DISCONNECT_USER"),
    SEND_MESSAGE("SEND_MESSAGE"),
    ;
    private final String value;

    Actions(String s) {
        value = s;
    }

    public final String getValue() {
        return value;
    }
}
