/*
 * Displays a vertical strip of custom-template ad banners in search. showBanners builds one banner
 * per ad through createBannerView. bindBannerAd sets each banner's Image asset, records an
 * impression and makes a tap open the Heading text as a deep link. The view starts hidden and is
 * shown once banners are added.
 */
package app.search.view;

import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.utils.Utils;

import java.util.List;

import app.analytics.AnalyticsTracker;
import app.logging.CrashLogger;
import app.navigation.DeepLinkHandler;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

public class NativeStoreBannerView extends LinearLayout {

    public final BaseActivity activity;
    public final LayoutInflater inflater;

    public NativeStoreBannerView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        setupView();
    }

    public final void setupView() {
        setOrientation(VERTICAL);
        LayoutInflater layoutInflater = Utils.getLayoutInflater(getActivity());
        layoutInflater.inflate(R.layout.banner_itemview, this);
        this.setVisibility(GONE);
    }

    public void bindBanner(NativeCustomTemplateAd content, View bannerLayout, int position)
    {
        bindBannerAd(bannerLayout,content,position);
    }

    public final void bindBannerAd(final View markerView, final NativeCustomTemplateAd content, int position) {
        String id = null;
        try {
            SimpleDraweeView banner = (SimpleDraweeView) markerView.findViewById(R.id.thumb);

            // With a null ad the banner is left empty and gets no click handler.
            if(content!=null) {
                banner.setImageURI(content.getImage("Image").getUri());
                content.recordImpression();

                banner.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Here the Heading asset holds the link target, and when it is missing a
                        // tap does nothing.
                        if (content.getText("Heading") != null) {
                            final String heading_url = content.getText("Heading").toString();
                            Log.d("heading", heading_url);
                            Uri parse = Uri.parse(heading_url);
                            DeepLinkHandler.getInstance().handleDeepLink(parse, getActivity());
                            AnalyticsTracker.trackAdClicked("search_list",  heading_url);
                        }


                    }
                });
            }
        } catch (Exception e) {
            // Binding failures are logged with the template id and swallowed, so one bad ad does
            // not stop the other banners.
            if (content != null) {
                id = content.getCustomTemplateId();
            }
            String logHeader = "Source_Screen : Native store Search , DFP_Id : " + id;
            CrashLogger.getInstance().logErrorDetails("DFP_ADS_EVENTS", logHeader, e);
        }
    }

    private BaseActivity getActivity() {
        return activity;
    }

    public final View createBannerView(NativeCustomTemplateAd content, int position){
        // Each banner is inflated without a parent, and showBanners attaches it to the strip
        // afterwards.
        View bannerItemView = inflater.inflate(R.layout.search_banner_itemview,null,false);
        if(content!=null)
        {
            bindBanner(content,bannerItemView,position);
        }

        return bannerItemView;
    }

    public void showBanners(List<NativeCustomTemplateAd> content) {
        LinearLayout linearLayout = findViewById(R.id.linear_view);
        linearLayout.removeAllViews();

        // The strip is cleared on every call, and a null or empty list leaves it empty without
        // changing visibility. For example, three ads add three banners in list order.
        if(content!=null&&content.size()>0) {
            setVisibility(VISIBLE);
            for(int i=0; i<content.size();i++){
                linearLayout.addView(createBannerView(content.get(i),i));
            }
        }
    }
}
