/*
 * Binds an ad slot in a list row. With no network it clears the container and stops. Otherwise it
 * starts a Google Mobile Ads custom-template request for the given ad unit and template id, but
 * only if the shared AdsCache has no ad under that unit id. The loaded ad is stored in AdsCache
 * under the ad unit id, so a later bind with the same id skips the request.
 */
package com.torvador.modules.quiz;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.googleads.GoogleAdData;
import com.torvador.utils.Utils;

import ads.cache.AdsCache;
import app.base.ItemViewHolder;


public class AdViewHolder extends ItemViewHolder {
    private BaseActivity activity;
    private LinearLayout adContainer;

    public AdViewHolder(View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.ad_view_container);
    }

    public void bindAd(GoogleAdData syntheticAdData, BaseActivity activity) {
        this.activity = activity;

        // When offline, the background and any earlier children are dropped so a recycled row
        // shows no stale ad, and no request is made.
        if (!Utils.hasActiveNetwork()) {
            adContainer.setBackground(null);
            adContainer.removeAllViews();
            return;
        }

        // A request needs both ids to be present and no cached ad for the unit id; a cached ad
        // means an earlier bind already fetched it.
        if (syntheticAdData != null && !TextUtils.isEmpty(syntheticAdData.getAdId())
                && !TextUtils.isEmpty(syntheticAdData.getAdTemplateId())
                && AdsCache.getInstance().getTagAd(syntheticAdData.getAdId()) == null) {

            // The loader is built with the application context, so the request keeps no reference
            // to the bound activity.
            new AdLoader.Builder(MainApp.getInstance().getApplicationContext(), syntheticAdData.getAdId())
                    .forCustomTemplateAd(syntheticAdData.getAdTemplateId(),
                            new NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener() {
                                @Override
                                public void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad) {
                                    // This is the cache entry that the check above looks up by ad
                                    // unit id.
                                    AdsCache.getInstance().putTagAd(syntheticAdData.getAdId(), ad);
                                }
                            },
                            (nativeAd, templateId) -> {
                                // The lambda is the library's custom-click listener, called with
                                // the ad and the name of the clicked asset.
                                onAdLoaded(nativeAd,templateId);
                            }
                    )
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        }
    }

    private static void onAdLoaded(NativeCustomTemplateAd nativeAd, String templateId){

    }
}
