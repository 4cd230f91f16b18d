// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves. An
// ad service is not rebuilt: no ad is ever served, every load reports "no fill" to its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

/** Loads native custom-template ads; here every load ends in onAdFailedToLoad with no fill. */
public class AdLoader {
    private final String adUnitId;
    private final AdListener adListener;
    private boolean loading;

    AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad served for " + adUnitId, "com.google.android.gms.ads"));
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public static class Builder {
        final Context context;
        final String adUnitId;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forCustomTemplateAd(String templateId, NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener loadedListener, NativeCustomTemplateAd.OnCustomClickListener clickListener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
