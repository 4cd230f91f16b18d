package com.torvador.modules.basecomponent;

import hk.c_2;

/**
 * Adds a typed payload to the inherited response metadata; toString prints only the payload.
 */
public class Response<T> extends ResponseMetadata {

    @c_2("data")
    public T data;

    @Override public String toString() {
        return "Response{" + "data=" + data + '}';
    }
}
