/*
 * Event name strings; the two moderation entries carry a prefixed form, while the other three use
 * their constant names unchanged.
 */
package com.torvador.ivs.chat.repository.models;

public enum EventNames {
    DELETE_MESSAGE("aws:DELETE_MESSAGE"),
    DISCONNECT_USER("aws:DISCONNECT_USER"),
    PRIVATE_MESSAGE_MODE("PRIVATE_MESSAGE_MODE"),
    CHAT_ON("CHAT_ON"),
    CHAT_OFF("CHAT_OFF"),

    ;
    private final String value;

    EventNames(String s) {
        value = s;
    }

    public final String getValue() {
        return value;
    }
}
