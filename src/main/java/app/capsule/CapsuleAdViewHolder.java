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

import fd.d_2;

import sd.c_2;

/**
 * Row holder for an ad slot. It keeps the hosting activity so the banner's click handler can route
 * deep links through it.
 */
public class CapsuleAdViewHolder extends ItemViewHolder {
    public LinearLayout adContainer;
    public BaseActivity activity;

    public CapsuleAdViewHolder(View convertView) {
        super(convertView);
        adContainer = (LinearLayout) convertView.findViewById(R.id.ad_view_container);
    }

    /**
     * Builds a fresh banner view for each render. Any exception is logged with the ad id instead
     * of being thrown, so a broken ad never stops list binding.
     */
    public final void renderBanner(ViewGroup adContainer, c_2 content) {
        try {
            final Context context = adContainer.getContext();
            View listItem = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.list_banner_itemview, null);
            SimpleDraweeView thumbView = (SimpleDraweeView) listItem
                    .findViewById(R.id.thumb);
            if (content != null) {
                thumbView.setImageURI(content.c("Image").a());
                content.a();
            }
            thumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is read at click time. With null content or no URL, the tap does
                    // nothing.
                    if (content != null && content.b("Url") != null) {
                        Uri uri = Uri.parse(content.b("Url").toString());
                        DeepLinkHandler.getInstance().handleDeepLink(uri, activity);
                        AnalyticsTracker.trackAdClicked(CapsuleListActivity.class.getSimpleName(), content.b("Url").toString());
                        content.d("Image");
                    }
                }
            });
            // Clearing first keeps a recycled holder from stacking a second banner.
            adContainer.removeAllViews();
            adContainer.addView(listItem);
        } catch (Exception exp) {
            String adId = content != null ? content.e() : null;
           CrashLogger.getInstance().logErrorDetails("DFP_ADS_EVENTS", "Source_Screen : CapsuleAdViewHolder , DFP_Id : " + adId, exp);
        }


    }
    public void bindAd(final GoogleAdData data, BaseActivity activity) {
        this.activity=activity;
        // When offline, the background and old banner are cleared so a recycled row shows nothing
        // stale. No load is attempted.
        if(!Utils.hasActiveNetwork())
        {

            adContainer.setBackground(null);
            adContainer.removeAllViews();
            return ;
        }
        // The ad id and template id must both be non-empty. Otherwise the container is left
        // exactly as it was.
        if (data != null && !TextUtils.isEmpty(data.getAdId()) && !TextUtils.isEmpty(data.getAdTemplateId()) ) {
            // The cache is keyed by ad id. On a miss, the loaded content is stored before
            // rendering, so later binds of the same id skip the request.
            if (AdsCache.getInstance().getTagAd(data.getAdId()) == null) {

                d_2.a_2 builder = new d_2.a_2(MainApp.getInstance().getApplicationContext(), data.getAdId());
                builder.b(data.getAdTemplateId(), new c_2.b_2() {
                    @Override
                    public void a(c_2 adContent) {
                        AdsCache.getInstance().putTagAd(data.getAdId(), adContent);
                        renderBanner(adContainer, adContent);

                    }

                }, (adContent, assetName) -> {
                }).a();// use cached version if na hai toh fetch from network and put in cache

            } else {

                renderBanner(adContainer, AdsCache.getInstance().getTagAd(data.getAdId()));
            }

        }
    }


}
