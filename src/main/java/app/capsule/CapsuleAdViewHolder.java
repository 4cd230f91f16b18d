/*
 * Shows a native custom-template banner ad inside a capsule list row. bindAd stores the hosting
 * activity and clears the row when there is no network. Otherwise it takes the ad for the given ad
 * unit from the shared AdsCache, or on a miss loads it through AdLoader, caches it and then draws
 * it. renderBanner inflates the banner layout, sets its image, records an impression and wires a
 * tap that opens the ad's Url as a deep link, tracks it and reports the click back to the ad. The
 * activity field is read only when the banner is tapped, so it reflects the latest bindAd call.
 */
package app.capsule;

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
import com.torvador.modules.capsule.CapsuleListActivity;
import com.torvador.modules.googleads.GoogleAdData;
import com.torvador.utils.Utils;

import ads.cache.AdsCache;

import app.analytics.AnalyticsTracker;
import app.base.ItemViewHolder;
import app.logging.CrashLogger;
import app.navigation.DeepLinkHandler;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

public class CapsuleAdViewHolder extends ItemViewHolder {
    /**
     * Row container the banner is inflated into; renderBanner replaces all of its children.
     */
    public LinearLayout adContainer;
    /**
     * Set on each bindAd call before any rendering, and read later by the banner's click handler
     * to open deep links.
     */
    public BaseActivity activity;

    public CapsuleAdViewHolder(View convertView) {
        super(convertView);
        adContainer = (LinearLayout) convertView.findViewById(R.id.ad_view_container);
    }

    /**
     * Builds a new banner view and swaps it into the container. With null content the banner is
     * still added, but with no image, no impression and a tap that does nothing. Any exception is
     * logged under DFP_ADS_EVENTS with the template id, or null. If the exception is thrown before
     * the swap, the container keeps its old children.
     */
    public final void renderBanner(ViewGroup adContainer, NativeCustomTemplateAd content) {
        try {
            final Context context = adContainer.getContext();
            View listItem = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.list_banner_itemview, null);
            SimpleDraweeView thumbView = (SimpleDraweeView) listItem
                    .findViewById(R.id.thumb);
            if (content != null) {
                thumbView.setImageURI(content.getImage("Image").getUri());
                // Each render with content records an impression, whether the ad came from the
                // cache or a fresh load.
                content.recordImpression();
            }
            thumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing unless the ad carries a Url text asset. Otherwise the link
                    // is routed in-app, logged against the capsule list screen, and the click is
                    // reported on the Image asset.
                    if (content != null && content.getText("Url") != null) {
                        Uri uri = Uri.parse(content.getText("Url").toString());
                        DeepLinkHandler.getInstance().handleDeepLink(uri, activity);
                        AnalyticsTracker.trackAdClicked(CapsuleListActivity.class.getSimpleName(), content.getText("Url").toString());
                        content.performClick("Image");
                    }
                }
            });
            // The container is cleared right before adding, so a recycled row holds exactly one
            // banner.
            adContainer.removeAllViews();
            adContainer.addView(listItem);
        } catch (Exception exp) {
            String adId = content != null ? content.getCustomTemplateId() : null;
           CrashLogger.getInstance().logErrorDetails("DFP_ADS_EVENTS", "Source_Screen : CapsuleAdViewHolder , DFP_Id : " + adId, exp);
        }


    }
    public void bindAd(final GoogleAdData data, BaseActivity activity) {
        this.activity=activity;
        // With no active network the row is emptied and its background dropped, so an offline list
        // shows no ad area. The cache is not consulted.
        if(!Utils.hasActiveNetwork())
        {

            adContainer.setBackground(null);
            adContainer.removeAllViews();
            return ;
        }
        // Without both an ad unit id and a template id nothing is changed, so the row keeps
        // whatever it showed before.
        if (data != null && !TextUtils.isEmpty(data.getAdId()) && !TextUtils.isEmpty(data.getAdTemplateId()) ) {
            // The cache is keyed by ad unit id, so rows with the same id share one loaded ad.
            if (AdsCache.getInstance().getTagAd(data.getAdId()) == null) {

                AdLoader.Builder builder = new AdLoader.Builder(MainApp.getInstance().getApplicationContext(), data.getAdId());
                // The second listener, for custom clicks, is empty; taps on the banner go through
                // renderBanner's own listener instead.
                builder.forCustomTemplateAd(data.getAdTemplateId(), new NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener() {
                    @Override
                    public void onCustomTemplateAdLoaded(NativeCustomTemplateAd adContent) {
                        // Cached before drawing, so later binds of the same id take the
                        // synchronous branch below.
                        AdsCache.getInstance().putTagAd(data.getAdId(), adContent);
                        renderBanner(adContainer, adContent);

                    }

                }, (adContent, assetName) -> {
                }).build().loadAd(new AdRequest.Builder().build());// use cached version if na hai toh fetch from network and put in cache

            } else {

                renderBanner(adContainer, AdsCache.getInstance().getTagAd(data.getAdId()));
            }

        }
    }


}
