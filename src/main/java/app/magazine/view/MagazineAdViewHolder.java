/*
 * Shows a custom-template native ad inside a magazine list row. Each bindAd call takes one of
 * three paths: it shows nothing when offline, renders an ad already held in AdsCache, or starts an
 * AdLoader request whose result is cached under the ad id and then rendered. renderAd inflates the
 * banner view, wires its click to deep-link navigation and click analytics, and swaps the view
 * into the container. The click handler uses the activity stored by the most recent bindAd call.
 */
package app.magazine.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.googleads.GoogleAdData;
import com.torvador.modules.magazine.MagazineListActivity;
import com.torvador.utils.Utils;

import app.analytics.AnalyticsTracker;
import app.base.ItemViewHolder;
import app.logging.CrashLogger;
import app.navigation.DeepLinkHandler;

import ads.cache.AdsCache;

import com.google.android.gms.ads.AdLoader;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

public class MagazineAdViewHolder extends ItemViewHolder {

    /**
     * Row view that receives the rendered ad; it is emptied, with its background removed, when
     * there is no network.
     */
    public LinearLayout adContainer;
    /**
     * Assigned at the start of every bindAd call and read only when a rendered thumbnail is
     * tapped.
     */
    public BaseActivity activity;

    public MagazineAdViewHolder(View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.ad_view_container);
    }

    /**
     * Builds a fresh banner view for the ad and only then replaces the container's contents. If
     * inflation or an asset lookup throws, the container keeps what it already showed, and the
     * error is logged with the ad's template id, or null when no ad was passed.
     */
    public final void renderAd(ViewGroup container, final NativeCustomTemplateAd ad) {
        try {
            LayoutInflater inflater = (LayoutInflater) container.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View adView = inflater.inflate(R.layout.list_banner_itemview, null);
            SimpleDraweeView thumb = adView.findViewById(R.id.thumb);

            // With a null ad the inflated view is still added, but it has no image and no
            // impression is recorded.
            if (ad != null) {
                thumb.setImageURI(ad.getImage("Image").getUri());
                ad.recordImpression();
            }

            thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation and click analytics run only when the ad carries a Url text; the
                    // ad's own click reporting on the Image asset runs in both cases.
                    if (ad.getText("Url") != null) {


                        Uri deepLink = Uri.parse(ad.getText("Url").toString());

                        // Navigates with the activity from the latest bindAd call.
                        DeepLinkHandler.getInstance().handleDeepLink(deepLink, activity);
                        AnalyticsTracker.trackAdClicked(MagazineListActivity.class.getSimpleName(), ad.getText("Url").toString());
                    }
                    ad.performClick("Image");

                }
            });

            container.removeAllViews();
            container.addView(adView);
        } catch (Exception ex) {
            String dfpId = (ad != null) ? ad.getCustomTemplateId() : null;
            CrashLogger.getInstance().logErrorDetails("DFP_ADS_EVENTS",
                    "Source_Screen : MagazineAdViewHolder , " +
                            "DFP_Id : " + dfpId, ex);
        }
    }

    public void bindAd(final GoogleAdData ad, BaseActivity activity) {
        this.activity = activity;
        if (!Utils.hasActiveNetwork()) {
            adContainer.setBackground(null);
            adContainer.removeAllViews();
            return;
        }
        // A load starts only if both ids are present and no ad is cached for this ad id. If one is
        // cached, the cached ad is rendered instead.
        if (ad != null && !TextUtils.isEmpty(ad.getAdId()) && !TextUtils.isEmpty(ad.getAdTemplateId())
                && AdsCache.getInstance().getTagAd(ad.getAdId()) == null) {

            // Loads with the application context. The loaded ad is cached under the ad id before
            // it is rendered, so a later bind with the same ad id takes the cached branch instead
            // of loading again.
            new AdLoader.Builder(MainApp.getInstance().getApplicationContext(), ad.getAdId())
                    .forCustomTemplateAd(ad.getAdTemplateId(), new NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener() {
                        @Override
                        public void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad1) {
                            AdsCache.getInstance().putTagAd(ad.getAdId(), ad1);
                            renderAd(adContainer, ad1);
                        }
                    }, (adContent, name) -> {
                        // Intentionally empty
                    }).build().loadAd(new AdRequest.Builder().build());
        } else if (ad != null && !TextUtils.isEmpty(ad.getAdId())) {
            // Reached when an id is missing or an ad is already cached. For example, an ad id with
            // an empty template id and nothing cached gives null here, and the row is left
            // unchanged. A null ad or an empty ad id skips both branches.
            Object cached = AdsCache.getInstance().getTagAd(ad.getAdId());
            // Only a cached NativeCustomTemplateAd is rendered; any other cached object is
            // ignored.
            if (cached instanceof NativeCustomTemplateAd) {
                renderAd(adContainer, (NativeCustomTemplateAd) cached);
            }
        }

    }
}
