package com.torvador.utils;

import android.view.View;

/**
 * Short forms for a view's visibility: show and visible make it VISIBLE, hide makes it
 * INVISIBLE (it keeps its space), gone makes it GONE. A null view is left alone.
 */
public final class ViewVisibility {

    private ViewVisibility() {
    }

    public static void show(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public static void visible(View view) {
        show(view);
    }

    public static void hide(View view) {
        if (view != null) view.setVisibility(View.INVISIBLE);
    }

    public static void gone(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    public static void clearFocus(View view) {
        if (view != null) view.clearFocus();
    }
}
