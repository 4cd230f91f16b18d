// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves. An
// ad service is not rebuilt: no ad is ever served, every load reports "no fill" to its listener.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeAd {
    /** An image asset of an ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public abstract double getScale();
    }
}
