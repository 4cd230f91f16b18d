/*
 * Status, data and message are final, so each state change needs a new instance. success carries
 * no message, error carries the message and optional data, and loading may carry data already at
 * hand.
 */
package com.torvador.modules.basecomponent;

import androidx.annotation.Nullable;

/**
 * A generic class that holds a value with its loading status.
 */

public class Resource<T> {

    public final Status status;

    @Nullable
    public final T data;

    @Nullable
    public final String message;

    public Resource(Status status, @Nullable T data, @Nullable String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    /**
     * The message comes first and the data second.
     */
    public static <T> Resource<T> error(@Nullable String msg, @Nullable T data) {
        return new Resource<>(Status.ERROR, data, msg);
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    @Override
    public String toString() {
        return "Resource{" +
                "status=" + status +
                ", data=" + data +
                ", message='" + message + '\'' +
                '}';
    }

    public enum Status {SUCCESS, ERROR, LOADING}
}
