package com.torvador.utils;

/**
 * A mapper between two forms of the same data: map turns a T1 into a T2; unmap, the way back, is
 * there only in the mappers that override it.
 */
public abstract class Mapper<T1, T2> {

    public abstract T2 map(T1 value);

    public T1 unmap(T2 value) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " maps one way only");
    }
}
