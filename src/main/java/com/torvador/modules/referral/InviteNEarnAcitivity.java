/*
 * Screen that asks the user to share the app. onCreate builds the toolbar with an up arrow and
 * fills the texts and image from AppConfig and string resources. Both click targets lead to the
 * same onClick, which records an analytics event with a share deep link and hands off to
 * Utils.shareAppViaIntent.
 */
package com.torvador.modules.referral;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.AppConfig;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.Utils;

import app.analytics.AnalyticsTracker;
import app.navigation.DeepLinkHandler;

public class InviteNEarnAcitivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getDefaultPageId() {
        return R.string.AC_Promotion;
    }

    @Override
    public void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);

        setContentView(R.layout.activity_invite_n_earn);

        Toolbar toolbar = findViewById( R.id.toolbar );
        toolbar.setTitle(getString(R.string.share_app));
        setSupportActionBar( toolbar );
        ActionBar actionBar = getSupportActionBar();
        // The up arrow is enabled here, and its icon is replaced further down with ic_back.
        actionBar.setDisplayHomeAsUpEnabled( true );

        // HTML parsing is wrapped so that a failure is only logged and the view keeps its layout
        // text.
        try{
            TextView display = findViewById( R.id.display );
            display.setText(Html.fromHtml( getString( R.string.share_html ), Html.FROM_HTML_MODE_LEGACY));
        }catch (Exception e){
            e.printStackTrace();
        }

        TextView sharingCaring = findViewById(R.id.sharing_caring);
        sharingCaring.setText(AppConfig.getInstance().getSharingCaring());

        TextView shareFriends = findViewById(R.id.share_friends);
        shareFriends.setText(AppConfig.getInstance().getShareFriends());

        final ImageView shareImageView = findViewById(R.id.imageView);
        // TextUtils.isEmpty covers both null and "", and either case falls back to the bundled
        // drawable. Otherwise the URL is loaded into the same view, which must be a
        // SimpleDraweeView for the cast to succeed.
        if(TextUtils.isEmpty(AppConfig.getInstance().getAppShareImage())){
            shareImageView.setImageResource(R.drawable.ic_share_app);
        }else{
            ImageUrlUtils.loadImage(AppConfig.getInstance().getAppShareImage(), (SimpleDraweeView) findViewById(R.id.imageView), 4);
        }

        // The night popup theme applies only when the default mode is forced to MODE_NIGHT_YES;
        // other modes keep the default popup theme.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            toolbar.setPopupTheme(R.style.AppTheme_PopupOverlay_Night);
        }

        actionBar.setHomeAsUpIndicator( R.drawable.ic_back );

        findViewById( R.id.invite_friend_n_earn ).setOnClickListener( this );
        findViewById( R.id.display ).setOnClickListener(this);
    }

    @Override
    public void onClick(View pView) {
        final String link = DeepLinkHandler.buildWebUrl( "adda_activity", "SHARE_APP" );
        AnalyticsTracker.trackUserActionDeepLink( "ShareApp", "shareAppWithFriends  Clicked", link );
        Utils.shareAppViaIntent( getSelf() );
    }
}
