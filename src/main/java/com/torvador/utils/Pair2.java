package com.torvador.utils;

/**
 * Declares only the two type parameters; it has no fields or methods.
 */
public abstract class Pair2<T1, T2> {

}
