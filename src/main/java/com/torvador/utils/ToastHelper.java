package com.torvador.utils;

/**
 * The same toasts as ToastUtils, under the name half of the callers use.
 */
public final class ToastHelper extends ToastUtils {

    private ToastHelper() {
    }
}
