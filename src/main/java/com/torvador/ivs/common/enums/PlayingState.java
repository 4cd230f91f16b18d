/*
 * Two playback states, playing and paused, with no data attached.
 */
package com.torvador.ivs.common.enums;

public enum  PlayingState{
    PLAYING,PAUSED;
}
