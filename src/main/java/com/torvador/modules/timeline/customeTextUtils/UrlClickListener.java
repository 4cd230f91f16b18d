/*
 * Callback that receives the clicked view and the span's URL string.
 */
package com.torvador.modules.timeline.customeTextUtils;

import android.view.View;

public interface UrlClickListener {
    void onUrlClick(View widget, String url);
}
