/*
 * Named integer error codes; getCode returns the number each constant is built with.
 */
package com.torvador.ivs.chat.repository.models;

public enum ErrorCode {
    DISCONNECTED_BY_MODERATOR(1001),

    SOCKET_RESTART(3000),
    ;

    private final int code;

    ErrorCode(int code) {
        this.code=code;
    }

    public final int getCode() {
        return code;
    }
}
