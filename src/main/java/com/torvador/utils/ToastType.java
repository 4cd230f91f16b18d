/*
 * Kinds of toast the app can show.
 */
package com.torvador.utils;

public enum ToastType {
    ERROR,
    DEFAULT,
    SUCCESS,
    INFO,
    INFO_BOTTOM
}
