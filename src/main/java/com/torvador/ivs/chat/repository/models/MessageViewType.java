/*
 * View kinds for message rows, each with a fixed integer index from getIndex.
 */
package com.torvador.ivs.chat.repository.models;

public enum  MessageViewType {
    MESSAGE(0),

    PRIVATE_MESSAGE(1),
    ERROR(2);
    private final int index;

    MessageViewType(int index) {
        this.index=index;
    }

    public final int getIndex() {
        return index;
    }
}
