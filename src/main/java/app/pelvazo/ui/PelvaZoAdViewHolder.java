/*
 * Shows a custom-template native ad inside a list row. loadAd clears the row when offline and
 * ignores a pair that lacks either value. If an ad is already cached under the pair's first value
 * it reuses that; otherwise it asks AdLoader for one, using the first value as ad unit and the
 * second as template id, then caches and renders it. renderAd inflates an article-style layout,
 * fills it from the ad's named assets and routes clicks on the frame to the deep link handler,
 * using the activity that loadAd saved.
 */
package app.pelvazo.ui;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics.AnalyticsTracker;
import app.binding.AdsViewBinding;
import app.logging.CrashLogger;
import app.model2.NamePair;
import app.navigation.DeepLinkHandler;
import ads.cache.AdsCache;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.pelvazo.PelvaZoListActivity;
import com.torvador.utils.Utils;

public class PelvaZoAdViewHolder extends BaseViewHolder {

    public AdsViewBinding host;
    /**
     * Set by loadAd and read by the click listener to open deep links; it stays null until loadAd
     * runs.
     */
    public BaseActivity activity;

    public PelvaZoAdViewHolder(AdsViewBinding binding){
        super(binding.getRoot());
        this.host = binding;
    }

    public final void renderAd(ViewGroup adFrame, NativeCustomTemplateAd ad) {
        // Declared outside the try so the catch block can report the template id.
        String dfpId = null;
        try {
            LayoutInflater inflater = (LayoutInflater)
                    adFrame.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent; it is added to adFrame further down.
            View adView = inflater.inflate(R.layout.article_tuple, null);
            SimpleDraweeView imageView = (SimpleDraweeView) adView.findViewById(R.id.thumb);
            TextView titleTextView = (TextView) adView.findViewById(com.razorpay.R.id.title);
            TextView descTextView = (TextView) adView.findViewById(R.id.description);
            ImageView play = (ImageView) adView.findViewById(R.id.is_read);

            // The asset names must match the fields of the ad template; fields are filled and the
            // impression recorded only for a non-null ad.
            if (ad != null) {
                 imageView.setImageURI(ad.getImage("Image").getUri());
                 titleTextView.setText(ad.getText("Heading"));
                 descTextView.setText(ad.getText("Description"));
                 play.setVisibility(View.GONE);
                 ad.recordImpression();
            }
            adFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the Url asset is present it is opened in the app and tracked; the three
                    // performClick calls are made whether or not a Url exists.
                    if(ad.getText("Url") != null) {
                        Uri clickUri = Uri.parse(ad.getText("Url").toString());
                        DeepLinkHandler.getInstance().handleDeepLink(clickUri, activity);
                        AnalyticsTracker.trackAdClicked(PelvaZoListActivity.class.getSimpleName(), ad.getText("Url").toString());
                    }
                    ad.performClick("Image");
                    ad.performClick("Heading");
                    ad.performClick("Description");
                }
            });
            // Removing the old content first means a recycled row shows only this ad.
            adFrame.removeAllViews();
            adFrame.addView(adView);

        }catch (Exception exception){
            // Any failure while building the view is logged together with the template id, not
            // rethrown; if it happens before the frame is swapped, the frame keeps its old
            // content.
            if(ad != null)
                dfpId = ad.getCustomTemplateId();
            CrashLogger.getInstance().logErrorDetails("DFP_ADS_EVENTS", "Source_Screen : PelvaZoAdViewHolder , DFP_Id : " + dfpId, exception);
        }


    }


    public void loadAd(NamePair pair, BaseActivity activity){
        this.activity = activity;

        // Offline, the container loses its background and children, so the row shows nothing.
        if(!Utils.hasActiveNetwork()){
            host.containerLayout.setBackground(null);
            host.containerLayout.removeAllViews();
            return;
        }

        // The first value is both the ad unit id and the cache key, and the second is the template
        // id; if either is empty, nothing is requested.
        if(pair == null || TextUtils.isEmpty(pair.getFirst()) || TextUtils.isEmpty(pair.getSecond()))
            return;

        // An ad already cached for this unit is not requested again
        if (AdsCache.getInstance().getTagAd(pair.getFirst()) != null) {
            renderAd(host.containerLayout, (NativeCustomTemplateAd) AdsCache.getInstance().getTagAd(pair.getFirst()));
            return;
        }

        // The loaded ad is cached before it is rendered, so later binds for the same unit take the
        // cached branch above instead of requesting again.
        new AdLoader.Builder(MainApp.getInstance().getApplicationContext(), pair.getFirst())
                .forCustomTemplateAd(pair.getSecond(), (ad2)-> {
                    AdsCache.getInstance().putTagAd(pair.getFirst(), ad2);
                    this.renderAd(this.host.containerLayout, ad2);
                },
                (ad3, s)-> {
                    // A custom click just occurred.
                    Log.i("MyApp", "A custom click just happened for " + s + "!");
                }).build().loadAd(new AdRequest.Builder().build());
    }
}
