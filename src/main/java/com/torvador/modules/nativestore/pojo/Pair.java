package com.torvador.modules.nativestore.pojo;

import java.io.Serializable;

/** A pair of two values that can travel in a Bundle (put there with putSerializable). */
public class Pair<F, S> implements Serializable {

    public F first;
    public S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
