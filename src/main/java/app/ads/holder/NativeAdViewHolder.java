/*
 * Renders a custom-template ad into a list row. loadAd either reuses an ad cached under its id or
 * requests one, and renderArticleAd builds an article-style view from the ad's named assets and
 * places it in the row's container. The activity passed to loadAd is kept in a field and used by
 * the click handler for deep links.
 */
package app.ads.holder;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.pelvazo.PelvaZoListActivity;
import com.torvador.modules.googleads.GoogleAdData;
import com.torvador.utils.Utils;

import app.analytics.AnalyticsTracker;
import app.base.ItemViewHolder;
import app.binding.AdsViewBinding;
import app.logging.CrashLogger;
import app.navigation.DeepLinkHandler;

import ads.cache.AdsCache;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

public class NativeAdViewHolder extends ItemViewHolder {
    public AdsViewBinding adBinding;
    public BaseActivity activity;
    public NativeAdViewHolder(AdsViewBinding binding) {
        super(binding.getRoot());
        this.adBinding = binding;
    }

    public void loadAd(GoogleAdData ad, BaseActivity activity) {
        this.activity = activity;
        // Without a network the container is emptied and its background removed, so no stale ad or
        // placeholder remains.
        if(!Utils.hasActiveNetwork()) {
            adBinding.containerLayout.setBackground(null);
            adBinding.containerLayout.removeAllViews();
            return;
        }

        // The ad is requested only when it is not cached yet
        if (ad != null && !TextUtils.isEmpty(ad.getAdId()) && !TextUtils.isEmpty(ad.getAdTemplateId())) {
            // When an ad for this id is already cached, it is rendered without a new request.
            if(AdsCache.getInstance().getTagAd(ad.getAdId()) == null) {
                // The request uses the application context and passes the ad id as the ad unit id.
                // The template id selects the custom template that is accepted. The third argument
                // is the custom-click listener, which forwards to the empty onAdError.
                new AdLoader.Builder(MainApp.getInstance().getApplicationContext(), ad.getAdId())
                        .forCustomTemplateAd(ad.getAdTemplateId(), new NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener() {
                            @Override
                            public void onCustomTemplateAdLoaded(NativeCustomTemplateAd content) {
                                // The ad is cached before it is rendered, so a row bound to this
                                // id later takes the cached branch even if rendering fails.
                                AdsCache.getInstance().putTagAd(ad.getAdId(), content);
                                renderArticleAd(adBinding.containerLayout, content);
                            }
                        }, (adContent, assetName) -> NativeAdViewHolder.onAdError(adContent, assetName))
                        .build()
                        .loadAd(new AdRequest.Builder().build());
            } else {
                // The cached object is cast back to the template ad type that putTagAd stored.
                renderArticleAd(adBinding.containerLayout, (NativeCustomTemplateAd) AdsCache.getInstance().getTagAd(ad.getAdId()));
            }
        }
    }

    /**
     * The lint suppression covers inflating the row layout with no parent, so addView later gives
     * it default layout parameters.
     */
    @SuppressLint("InflateParams")
    public final void renderArticleAd(ViewGroup markerView, final NativeCustomTemplateAd content) {
        String id = null;
        try {
            LayoutInflater layoutInflater = (LayoutInflater) markerView.
                    getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View armView = layoutInflater.inflate(R.layout.article_tuple, null);
            SimpleDraweeView thumbView = (SimpleDraweeView) armView.findViewById(R.id.thumb);
            TextView titleView = (TextView) armView.findViewById(com.razorpay.R.id.title);
            TextView descriptionView = (TextView) armView.findViewById(R.id.description);
            ImageView is_read = (ImageView) armView.findViewById(R.id.is_read);
            if (content != null) {
                // Assets are read by the template field names Image, Heading and Description. The
                // read marker is hidden and the impression is recorded once the view is filled.
                thumbView.setImageURI(content.getImage("Image").getUri());
                titleView.setText(content.getText("Heading"));
                descriptionView.setText(content.getText("Description"));
                is_read.setVisibility(View.GONE);
                content.recordImpression();
            }

            // The listener is set on the whole container. When the Url asset is present, it is
            // opened as a deep link through the activity kept by loadAd and tracked as an ad
            // click. Clicks are then reported for the three displayed assets.
            markerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (content.getText("Url") != null) {
                        Uri parse = Uri.parse(content.getText("Url").toString());
                        DeepLinkHandler.getInstance().handleDeepLink(parse, activity);
                        AnalyticsTracker.trackAdClicked(PelvaZoListActivity.class.getSimpleName(), content.getText("Url").toString());
                    }
                    content.performClick("Image");
                    content.performClick("Heading");
                    content.performClick("Description");
                }
            });

            // Old children are removed only after the new view is fully built, so a failure above
            // leaves the previous content in place.
            markerView.removeAllViews();
            markerView.addView(armView);
        } catch (Exception e) {
            // A failure is logged with the template id when the ad is known, and it is not
            // rethrown.
            if (content != null) {
                id = content.getCustomTemplateId();
            }
            String logHeader = "Source_Screen : JobAlertAdViewHolder , DFP_Id : " + id;
            CrashLogger.getInstance().logErrorDetails("DFP_ADS_EVENTS", logHeader, e);
        }
    }


    /**
     * Receives custom-click callbacks with the clicked asset name and does nothing with them.
     */
    public static void onAdError(NativeCustomTemplateAd adContent, String assetName) {
    }
}
