package com.torvador.utils;

/** AnimationListenerAdapter under the name some screens use. */
public abstract class SimpleAnimationListener extends AnimationListenerAdapter {
}
