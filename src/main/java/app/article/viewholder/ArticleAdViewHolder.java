/*
 * Shows a sponsored item styled like an article row inside a list: bind checks the network, then
 * either reuses an ad already held in AdsCache under the ad id or loads a fresh custom-template ad
 * and caches it. Both paths end in renderArticle, which inflates the article row, fills it from
 * the ad's assets and swaps it into the container. bind must run before any click, since the click
 * handler reads the activity field that bind stores.
 */
package app.article.viewholder;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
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

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

public class ArticleAdViewHolder extends ItemViewHolder {
    public BaseActivity activity;
    public AdsViewBinding binding;

    public ArticleAdViewHolder(AdsViewBinding adsViewBinding) {
        super(adsViewBinding.getRoot());
        this.binding = adsViewBinding;
    }

    /**
     * Inflates a fresh article_tuple row on every call and fills thumb, title and description from
     * the ad assets named "Image", "Heading" and "Description". The read indicator is hidden, and
     * the impression is recorded only when an ad is present. Any exception from the inflate,
     * lookups or asset reads is caught and logged with the template id, or null when there is no
     * ad, and the container is then left as it was.
     */
    public final void renderArticle(final ViewGroup articleView, final NativeCustomTemplateAd adapterAd) {
        try {
            LayoutInflater inflater = (LayoutInflater) articleView.getContext().getSystemService("layout_inflater");
            View articleTuple = inflater.inflate(R.layout.article_tuple, null);
            SimpleDraweeView thumbView = (SimpleDraweeView) articleTuple.findViewById(R.id.thumb);
            TextView titleView = (TextView) articleTuple.findViewById(com.razorpay.R.id.title);
            TextView descriptionView = (TextView) articleTuple.findViewById(R.id.description);
            ImageView isReadView = (ImageView) articleTuple.findViewById(R.id.is_read);
            if (adapterAd != null) {
                thumbView.setImageURI(adapterAd.getImage("Image").getUri());
                titleView.setText(adapterAd.getText("Heading"));
                descriptionView.setText(adapterAd.getText("Description"));
                isReadView.setVisibility(View.GONE);
                adapterAd.recordImpression();
            }

            // On a click, an ad that carries a "Url" text is opened through DeepLinkHandler with
            // the activity stored by bind, and the same URL is sent to analytics. Clicks are then
            // reported on all three assets.
            articleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterAd.getText("Url") != null) {
                        Uri deepLink = Uri.parse(adapterAd.getText("Url").toString());
                        DeepLinkHandler.getInstance().handleDeepLink(deepLink, ArticleAdViewHolder.this.activity);
                        AnalyticsTracker.trackAdClicked(PelvaZoListActivity.class.getSimpleName(), adapterAd.getText("Url").toString());
                    }
                    adapterAd.performClick("Image");
                    adapterAd.performClick("Heading");
                    adapterAd.performClick("Description");
                }
            });
            // Clearing the container first means that a recycled holder, or a second render after
            // a cached hit, shows exactly one row.
            articleView.removeAllViews();
            articleView.addView(articleTuple);
        } catch (Exception ex) {
            String tagAdId = null;
            if (adapterAd != null) {
                tagAdId = adapterAd.getCustomTemplateId();
            }
            CrashLogger.getInstance().logErrorDetails("DFP_ADS_EVENTS", "Source_Screen : ArticleAdViewHolder , DFP_Id : " + tagAdId, ex);
        }
    }

    public void bind(final GoogleAdData data, BaseActivity activity) {

        this.activity = activity;
        // Offline, the container is emptied and its background removed, so a recycled holder shows
        // no stale ad and takes up no visible ad space.
        if (!Utils.hasActiveNetwork()) {
            this.binding.containerLayout.setBackground(null);
            this.binding.containerLayout.removeAllViews();
            return;
        }
        // Nothing happens unless both the ad id and the template id are non-empty; the container
        // then keeps whatever it last showed.
        if (data != null && !TextUtils.isEmpty(data.getAdId()) && !TextUtils.isEmpty(data.getAdTemplateId())) {
            // The cache is keyed by ad id only. A hit skips the network request and renders the ad
            // object that was stored earlier.
            if (AdsCache.getInstance().getTagAd(data.getAdId()) == null) {
                new AdLoader.Builder(MainApp.getInstance().getApplicationContext(), data.getAdId())
                        .forCustomTemplateAd(data.getAdTemplateId(), new NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener() {
                            @Override
                            public void onCustomTemplateAdLoaded(NativeCustomTemplateAd adapterAd) {
                                // The ad is stored before rendering, so later binds for the same
                                // id take the cached branch.
                                AdsCache.getInstance().putTagAd(data.getAdId(), adapterAd);
                                ArticleAdViewHolder.this.renderArticle(ArticleAdViewHolder.this.binding.containerLayout, adapterAd);
                            }
                        }, (adapterAd, ref) -> Log.i("MyApp", "A custom click just happened for !"))
                        .build()
                        .loadAd(new AdRequest.Builder().build());
            } else {
                renderArticle(this.binding.containerLayout, AdsCache.getInstance().getTagAd(data.getAdId()));
            }
        }
    }
}
