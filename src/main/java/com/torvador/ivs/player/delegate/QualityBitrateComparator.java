package com.torvador.ivs.player.delegate;

import com.amazonaws.ivs.player.Quality;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders IVS qualities by ascending bitrate. Elements are cast to Quality, so any other type
 * throws ClassCastException.
 */
public final class QualityBitrateComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((Quality)first).getBitrate(), ((Quality)second).getBitrate());
    }
}
