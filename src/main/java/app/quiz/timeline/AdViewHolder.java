/*
 * Shows one custom-template native ad inside a timeline list row. loadAd records which DataModel
 * the row is bound to. It then either reuses the ad that AdsCache holds under the model's ad id,
 * or builds an AdLoader for that id and template and caches the ad when it arrives. showAd sets a
 * 10dp top margin and hands off to inflateAd. inflateAd fills the image, heading and CTA from the
 * ad's named assets, records an impression and installs a click handler that opens the ad's Url
 * deep link. Any exception while inflating is logged to CrashLogger rather than thrown.
 */
package app.quiz.timeline;

import com.google.android.gms.ads.AdLoader;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AdsViewTypeBinding;
import app.logging.CrashLogger;
import app.model.TimelineListener;
import app.navigation.DeepLinkHandler;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.timeline.model.DataModel;
import com.torvador.utils.Utils;

import ads.cache.AdsCache;


import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

public class AdViewHolder extends RecyclerView.ViewHolder {

    public AdsViewTypeBinding binding;

    public BaseActivity activity;

    /**
     * The model most recently passed to loadAd. The load callback compares it by reference, so a
     * row recycled to another item does not show an ad that finished loading for its previous
     * item.
     */
    private DataModel boundModel;

    public AdViewHolder(BaseActivity activity, AdsViewTypeBinding itemView) {
        super(itemView.getRoot());
        this.binding = itemView;
        this.activity = activity;
    }

    /**
     * The margin is changed only when the container's params are RecyclerView.LayoutParams; with
     * any other params type that step is skipped.
     */
    public final void showAd(NativeCustomTemplateAd ad) {
        if (binding.container.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) binding.container.getLayoutParams();
            params.setMargins(0, (int) Utils.dpToPx(10), 0, 0);
            binding.container.setLayoutParams(params);
        }
        // Drops the child at index 1 when more than one exists; after a successful inflate,
        // inflateAd clears the container anyway before adding the new ad view.
        if (binding.container.getChildCount() > 1) binding.container.removeViewAt(1);

        inflateAd(binding.container, ad);
    }

    public void loadAd(final DataModel dataModel, int datumIndex, final TimelineListener listener) {
        boundModel = dataModel;
        // Reuse an ad already cached for this ad unit, otherwise load and cache it
        if (AdsCache.getInstance().getNamedAd(dataModel.getAdsData().getAdId()) != null) {
            showAd(AdsCache.getInstance().getNamedAd(dataModel.getAdsData().getAdId()));
        } else {
            AdLoader loader = new AdLoader.Builder(MainApp.getInstance().getApplicationContext(), dataModel.getAdsData().getAdId())
                    .forCustomTemplateAd(dataModel.getAdsData().getTemplateId(), new NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener() {
                               @Override
                               public void onCustomTemplateAdLoaded(NativeCustomTemplateAd content) {
                                   AdsCache.getInstance().putNamedAd(dataModel.getAdsData().getAdId(), content);
                                   // The ad is cached even if the row has since moved on, so a
                                   // later bind with the same ad id shows it straight from the
                                   // cache. It is displayed here only if this holder is still
                                   // bound to the same model instance.
                                   if (boundModel == dataModel) showAd(content);
                               }
                           },
                            (ad, name) -> {
                            })
                    .build();
            // Loading is asynchronous, so showAd runs later from the loaded callback rather than
            // here.
            loader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }
    }

    public final void inflateAd(ViewGroup adContainer, final NativeCustomTemplateAd ad) {

        try {

            View adView;

            LayoutInflater inflater = (LayoutInflater) adContainer
                    .getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with a null parent; the view is attached to the container only at the end,
            // after every field and the click handler are set.
            adView = inflater.inflate(R.layout.timeline_ad_itemview, null);

            SimpleDraweeView thumbnail = adView.findViewById(R.id.thumb);
            TextView tvHeading = adView.findViewById(com.razorpay.R.id.title);
            TextView tvCTA = adView.findViewById(R.id.tv_cta);

            RelativeLayout rlMainCard = adView.findViewById(R.id.rl_ad_data);

            ImageView ivarrow = adView.findViewById(R.id.tv_arrow);
            // With a null ad the layout is still added, with its default content and a click
            // handler that does nothing.
            if (ad != null) {
                thumbnail.setImageURI(ad.getImage("Image").getUri());
                // When the Heading text is empty or null, the whole heading card is hidden, not
                // just the title.
                if (!TextUtils.isEmpty(ad.getText("Heading"))) {
                    rlMainCard.setVisibility(View.VISIBLE);
                    tvHeading.setText(ad.getText("Heading"));
                } else {
                    rlMainCard.setVisibility(View.GONE);
                }
                // The CTA text and its arrow are always shown or hidden together.
                if (!TextUtils.isEmpty(ad.getText("CTA"))) {
                    tvCTA.setText(ad.getText("CTA"));
                    tvCTA.setVisibility(View.VISIBLE);
                    ivarrow.setVisibility(View.VISIBLE);
                } else {
                    tvCTA.setVisibility(View.GONE);
                    ivarrow.setVisibility(View.GONE);
                }
                ad.recordImpression();
            }
            // The listener sits on the container, so a tap anywhere in the row counts as the ad
            // click.
            adContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (ad != null && ad.getText("Url") != null) {


                        // The Url text is opened through DeepLinkHandler with this holder's
                        // activity. Clicks are then reported for the Image, CTA and Heading
                        // assets, in that order.
                        Uri deepLink = Uri.parse(ad.getText("Url").toString());

                        DeepLinkHandler.getInstance().handleDeepLink(deepLink,activity);

                        ad.performClick("Image");
                        ad.performClick("CTA");
                        ad.performClick("Heading");
                    }
                }
            });

            // Clearing before adding leaves exactly one ad view in the container after each
            // successful inflate.
            adContainer.removeAllViews();
            adContainer.addView(adView);
        } catch (Exception e) {
            // When the ad exists, its template id is the only ad detail added to the logged error.
            String dfpId = null;
            if (ad != null) {
                dfpId = ad.getCustomTemplateId();
            }

            CrashLogger.getInstance().logErrorDetails("DFP_ADS_EVENTS", "Source_Screen : MagazineAdViewHolder" + " , " + "DFP_Id" + " : " + dfpId, e);
        }
    }



}
