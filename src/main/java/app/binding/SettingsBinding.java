/*
 * Wraps the views of the settings layout in typed, final fields so callers reach each widget
 * without their own lookups. The inflate overloads inflate R.layout.activity_settings, attach the
 * root to a parent on request, and hand the root to bind. bind looks up every child by id in a
 * fixed order and casts each to its widget type. It then builds the binding through the
 * constructor, or throws on the first id it cannot find. The root must be a CoordinatorLayout, and
 * it is stored in two fields, rootLayout and coordinatorLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, directly or through inflate, so every field is non-null once an
 * instance exists.
 */
public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Bound from the id appVersion_value, not from an id that matches the field name.
   */
  @NonNull
  public final TextView appVersionValue;

  @NonNull
  public final ImageView changeContentLanguageButton;

  @NonNull
  public final RelativeLayout changeContentLanguageButtonContainer;

  /**
   * This and the overlay below come from the ids changeContentLanguageButtonContainer_content and
   * changeContentLanguageButtonContainer_overlay.
   */
  @NonNull
  public final RelativeLayout changeContentLanguageButtonContent;

  @NonNull
  public final ImageView changeContentLanguageButtonOverlay;

  @NonNull
  public final TextView changeContentLanguageTitle;

  /**
   * The location row has content, overlay, switch and title fields but no container field of its
   * own.
   */
  @NonNull
  public final RelativeLayout changeContentLocationContent;

  @NonNull
  public final ImageView changeContentLocationOverlay;

  @NonNull
  public final SwitchCompat changeContentLocationSwitch;

  @NonNull
  public final TextView changeContentLocationTitle;

  @NonNull
  public final RelativeLayout changeFontSizeContainer;

  @NonNull
  public final RelativeLayout changeFontSizeContent;

  @NonNull
  public final ImageView changeFontSizeOverlay;

  @NonNull
  public final RelativeLayout downloadOnWifiContainer;

  @NonNull
  public final TextView downloadOnWifiTitle;

  @NonNull
  public final ImageView downloadQualityButton;

  @NonNull
  public final RelativeLayout downloadQualityContainer;

  @NonNull
  public final TextView downloadQualityTitle;

  /**
   * Declared as a RelativeLayout even though it is bound from feed_change_icon, so callers get a
   * layout here and not an ImageView.
   */
  @NonNull
  public final RelativeLayout feedChangeIcon;

  @NonNull
  public final LinearLayout goldSettingContainer;

  @NonNull
  public final LinearLayout langErrorMsgContainer;

  @NonNull
  public final RelativeLayout manageSubscriptionContainer;

  @NonNull
  public final TextView manageSubscriptionTitle;

  @NonNull
  public final RelativeLayout notifyOnMobileContainer;

  /**
   * Bound from the id notifyOnMobileiTitle, spelled as it stands in the layout; renaming either
   * side needs the lookup in bind changed to match.
   */
  @NonNull
  public final TextView notifyOnMobileTitle;

  /**
   * Holds the same object as coordinatorLayout, because bind passes the root view to both
   * constructor slots.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * Not looked up by id; bind fills it by casting the root view itself.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView selectedFeed;

  @NonNull
  public final TextView selectedLangView;

  @NonNull
  public final TextView shareApp;

  @NonNull
  public final LinearLayout streamDownloadContainer;

  @NonNull
  public final RelativeLayout streamOnWifiContainer;

  @NonNull
  public final TextView streamOnWifiTitle;

  @NonNull
  public final RelativeLayout streamingQualityContainer;

  @NonNull
  public final TextView streamingQualityTitle;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView subscriptionInfo;

  @NonNull
  public final SwitchCompat switchDownloadOnWifiOnly;

  @NonNull
  public final SwitchCompat switchNotifyOnMobileData;

  @NonNull
  public final SwitchCompat switchStreamOnWifiOnly;

  /**
   * Bound from the id title, while titleSecondary below comes from title1.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleSecondary;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSelectedDownloadQuality;

  @NonNull
  public final TextView tvSelectedStreamingQuality;

  @NonNull
  public final LinearLayout viewExternalStorage;

  @NonNull
  public final TextView writeFeedback;

  public SettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView appVersionValue, @NonNull ImageView changeContentLanguageButton,
      @NonNull RelativeLayout changeContentLanguageButtonContainer,
      @NonNull RelativeLayout changeContentLanguageButtonContent,
      @NonNull ImageView changeContentLanguageButtonOverlay,
      @NonNull TextView changeContentLanguageTitle,
      @NonNull RelativeLayout changeContentLocationContent,
      @NonNull ImageView changeContentLocationOverlay,
      @NonNull SwitchCompat changeContentLocationSwitch,
      @NonNull TextView changeContentLocationTitle,
      @NonNull RelativeLayout changeFontSizeContainer,
      @NonNull RelativeLayout changeFontSizeContent, @NonNull ImageView changeFontSizeOverlay,
      @NonNull RelativeLayout downloadOnWifiContainer, @NonNull TextView downloadOnWifiTitle,
      @NonNull ImageView downloadQualityButton, @NonNull RelativeLayout downloadQualityContainer,
      @NonNull TextView downloadQualityTitle, @NonNull RelativeLayout feedChangeIcon,
      @NonNull LinearLayout goldSettingContainer, @NonNull LinearLayout langErrorMsgContainer,
      @NonNull RelativeLayout manageSubscriptionContainer, @NonNull TextView manageSubscriptionTitle,
      @NonNull RelativeLayout notifyOnMobileContainer, @NonNull TextView notifyOnMobileTitle,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView selectedFeed,
      @NonNull TextView selectedLangView, @NonNull TextView shareApp,
      @NonNull LinearLayout streamDownloadContainer,
      @NonNull RelativeLayout streamOnWifiContainer, @NonNull TextView streamOnWifiTitle,
      @NonNull RelativeLayout streamingQualityContainer, @NonNull TextView streamingQualityTitle,
      @NonNull TextView subTitle, @NonNull TextView subscriptionInfo,
      @NonNull SwitchCompat switchDownloadOnWifiOnly,
      @NonNull SwitchCompat switchNotifyOnMobileData,
      @NonNull SwitchCompat switchStreamOnWifiOnly, @NonNull TextView titleText,
      @NonNull TextView titleSecondary, @NonNull Toolbar toolbar,
      @NonNull TextView tvSelectedDownloadQuality, @NonNull TextView tvSelectedStreamingQuality,
      @NonNull LinearLayout viewExternalStorage, @NonNull TextView writeFeedback) {
    // The root parameter is named rootView but goes into rootLayout, which getRoot returns.
    this.rootLayout = rootView;
    this.appBarLayout = appBarLayout;
    this.appVersionValue = appVersionValue;
    this.changeContentLanguageButton = changeContentLanguageButton;
    this.changeContentLanguageButtonContainer = changeContentLanguageButtonContainer;
    this.changeContentLanguageButtonContent = changeContentLanguageButtonContent;
    this.changeContentLanguageButtonOverlay = changeContentLanguageButtonOverlay;
    this.changeContentLanguageTitle = changeContentLanguageTitle;
    this.changeContentLocationContent = changeContentLocationContent;
    this.changeContentLocationOverlay = changeContentLocationOverlay;
    this.changeContentLocationSwitch = changeContentLocationSwitch;
    this.changeContentLocationTitle = changeContentLocationTitle;
    this.changeFontSizeContainer = changeFontSizeContainer;
    this.changeFontSizeContent = changeFontSizeContent;
    this.changeFontSizeOverlay = changeFontSizeOverlay;
    this.downloadOnWifiContainer = downloadOnWifiContainer;
    this.downloadOnWifiTitle = downloadOnWifiTitle;
    this.downloadQualityButton = downloadQualityButton;
    this.downloadQualityContainer = downloadQualityContainer;
    this.downloadQualityTitle = downloadQualityTitle;
    this.feedChangeIcon = feedChangeIcon;
    this.goldSettingContainer = goldSettingContainer;
    this.langErrorMsgContainer = langErrorMsgContainer;
    this.manageSubscriptionContainer = manageSubscriptionContainer;
    this.manageSubscriptionTitle = manageSubscriptionTitle;
    this.notifyOnMobileContainer = notifyOnMobileContainer;
    this.notifyOnMobileTitle = notifyOnMobileTitle;
    this.coordinatorLayout = coordinatorLayout;
    this.selectedFeed = selectedFeed;
    this.selectedLangView = selectedLangView;
    this.shareApp = shareApp;
    this.streamDownloadContainer = streamDownloadContainer;
    this.streamOnWifiContainer = streamOnWifiContainer;
    this.streamOnWifiTitle = streamOnWifiTitle;
    this.streamingQualityContainer = streamingQualityContainer;
    this.streamingQualityTitle = streamingQualityTitle;
    this.subTitle = subTitle;
    this.subscriptionInfo = subscriptionInfo;
    this.switchDownloadOnWifiOnly = switchDownloadOnWifiOnly;
    this.switchNotifyOnMobileData = switchNotifyOnMobileData;
    this.switchStreamOnWifiOnly = switchStreamOnWifiOnly;
    this.titleText = titleText;
    this.titleSecondary = titleSecondary;
    this.toolbar = toolbar;
    this.tvSelectedDownloadQuality = tvSelectedDownloadQuality;
    this.tvSelectedStreamingQuality = tvSelectedStreamingQuality;
    this.viewExternalStorage = viewExternalStorage;
    this.writeFeedback = writeFeedback;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same view that bind received, which is the top of the inflated layout and not
    // any parent it was added to.
    return rootLayout;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to build the root's layout params from, so
    // the root's layout_ attributes take effect only once a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root and not the
    // parent; bind must search that root. The parent is still passed so the root gets layout
    // params built for that parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // A true attachToParent needs a non-null parent, since the root is then added by calling
    // addView on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind propagates out of inflate, after the root may already have been
    // added to the parent.
    return bind(root);
  }

  /**
   * Every id in the layout below is required; nothing is optional, and there is no fallback if a
   * lookup fails.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out and is reported by its resource name.
    int id;
    // The labelled block lets each failed lookup leave with a plain break. id always holds the id
    // of the lookup in progress, so after a break it names the view that was missing. Lookups run
    // in a fixed order and stop at the first miss. For example, if appBarLayout is found but
    // appVersion_value is not, id still equals R.id.appVersion_value when the code below builds
    // the error message.
    missingId: {
      id = R.id.appBarLayout;
      // Each cast assumes the view's layout type. A view with the right id but a different class
      // throws ClassCastException here; that is not reported as a missing id.
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.appVersion_value;
      TextView appVersionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appVersionValue == null) {
        break missingId;
      }

      id = R.id.changeContentLanguageButton;
      ImageView changeContentLanguageButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (changeContentLanguageButton == null) {
        break missingId;
      }

      id = R.id.changeContentLanguageButtonContainer;
      RelativeLayout changeContentLanguageButtonContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (changeContentLanguageButtonContainer == null) {
        break missingId;
      }

      id = R.id.changeContentLanguageButtonContainer_content;
      RelativeLayout changeContentLanguageButtonContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (changeContentLanguageButtonContent == null) {
        break missingId;
      }

      id = R.id.changeContentLanguageButtonContainer_overlay;
      ImageView changeContentLanguageButtonOverlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (changeContentLanguageButtonOverlay == null) {
        break missingId;
      }

      // The id keeps its own casing, changeContentLanguage_Title, and the field drops the
      // underscore.
      id = R.id.changeContentLanguage_Title;
      TextView changeContentLanguageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeContentLanguageTitle == null) {
        break missingId;
      }

      id = R.id.changeContentLocationContainer_content;
      RelativeLayout changeContentLocationContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (changeContentLocationContent == null) {
        break missingId;
      }

      id = R.id.changeContentLocationContainer_overlay;
      ImageView changeContentLocationOverlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (changeContentLocationOverlay == null) {
        break missingId;
      }

      // The layout id ends in _SwitchCompat, while the field is named changeContentLocationSwitch.
      id = R.id.changeContentLocation_SwitchCompat;
      SwitchCompat changeContentLocationSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (changeContentLocationSwitch == null) {
        break missingId;
      }

      id = R.id.changeContentLocation_Title;
      TextView changeContentLocationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeContentLocationTitle == null) {
        break missingId;
      }

      id = R.id.changeFontSizeContainer;
      RelativeLayout changeFontSizeContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (changeFontSizeContainer == null) {
        break missingId;
      }

      id = R.id.changeFontSizeContainer_content;
      RelativeLayout changeFontSizeContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (changeFontSizeContent == null) {
        break missingId;
      }

      id = R.id.changeFontSizeContainer_overlay;
      ImageView changeFontSizeOverlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (changeFontSizeOverlay == null) {
        break missingId;
      }

      id = R.id.downloadOnWifiContainer;
      RelativeLayout downloadOnWifiContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadOnWifiContainer == null) {
        break missingId;
      }

      id = R.id.downloadOnWifiTitle;
      TextView downloadOnWifiTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadOnWifiTitle == null) {
        break missingId;
      }

      id = R.id.downloadQualityButton;
      ImageView downloadQualityButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downloadQualityButton == null) {
        break missingId;
      }

      id = R.id.downloadQualityContainer;
      RelativeLayout downloadQualityContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadQualityContainer == null) {
        break missingId;
      }

      id = R.id.downloadQualityTitle;
      TextView downloadQualityTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadQualityTitle == null) {
        break missingId;
      }

      id = R.id.feed_change_icon;
      RelativeLayout feedChangeIcon = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedChangeIcon == null) {
        break missingId;
      }

      id = R.id.goldSettingContainer;
      LinearLayout goldSettingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (goldSettingContainer == null) {
        break missingId;
      }

      id = R.id.lang_error_msg_container;
      LinearLayout langErrorMsgContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (langErrorMsgContainer == null) {
        break missingId;
      }

      id = R.id.manageSubscriptionContainer;
      RelativeLayout manageSubscriptionContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptionContainer == null) {
        break missingId;
      }

      id = R.id.manageSubscriptionTitle;
      TextView manageSubscriptionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptionTitle == null) {
        break missingId;
      }

      id = R.id.notifyOnMobileContainer;
      RelativeLayout notifyOnMobileContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (notifyOnMobileContainer == null) {
        break missingId;
      }

      id = R.id.notifyOnMobileiTitle;
      TextView notifyOnMobileTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notifyOnMobileTitle == null) {
        break missingId;
      }

      // A cast and not a lookup, so id is not changed and no break can happen here. A root that is
      // not a CoordinatorLayout fails with ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.selected_feed;
      TextView selectedFeed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedFeed == null) {
        break missingId;
      }

      id = R.id.selected_lang_view;
      TextView selectedLangView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedLangView == null) {
        break missingId;
      }

      id = R.id.share_app;
      TextView shareApp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareApp == null) {
        break missingId;
      }

      id = R.id.streamDownloadContainer;
      LinearLayout streamDownloadContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (streamDownloadContainer == null) {
        break missingId;
      }

      id = R.id.streamOnWifiContainer;
      RelativeLayout streamOnWifiContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (streamOnWifiContainer == null) {
        break missingId;
      }

      id = R.id.streamOnWifiTitle;
      TextView streamOnWifiTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (streamOnWifiTitle == null) {
        break missingId;
      }

      id = R.id.streamingQualityContainer;
      RelativeLayout streamingQualityContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (streamingQualityContainer == null) {
        break missingId;
      }

      id = R.id.streamingQualityTitle;
      TextView streamingQualityTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (streamingQualityTitle == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.subscriptionInfo;
      TextView subscriptionInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfo == null) {
        break missingId;
      }

      id = R.id.switchDownloadOnWifiOnly;
      SwitchCompat switchDownloadOnWifiOnly = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchDownloadOnWifiOnly == null) {
        break missingId;
      }

      id = R.id.switchNotifyOnMobileData;
      SwitchCompat switchNotifyOnMobileData = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchNotifyOnMobileData == null) {
        break missingId;
      }

      id = R.id.switchStreamOnWifiOnly;
      SwitchCompat switchStreamOnWifiOnly = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchStreamOnWifiOnly == null) {
        break missingId;
      }

      // The fully qualified R is the same class as the imported R, so this is an ordinary lookup
      // like the others.
      id = com.torvador.app.R.id.title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView titleSecondary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleSecondary == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSelectedDownloadQuality;
      TextView tvSelectedDownloadQuality = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDownloadQuality == null) {
        break missingId;
      }

      id = R.id.tvSelectedStreamingQuality;
      TextView tvSelectedStreamingQuality = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedStreamingQuality == null) {
        break missingId;
      }

      id = R.id.view_external_storage;
      LinearLayout viewExternalStorage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewExternalStorage == null) {
        break missingId;
      }

      id = R.id.write_feedback;
      TextView writeFeedback = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (writeFeedback == null) {
        break missingId;
      }

      // Reached only when every lookup above has succeeded. The argument order must match the
      // constructor's parameter order exactly, with coordinatorLayout in its slot after
      // notifyOnMobileTitle.
      return new SettingsBinding((CoordinatorLayout) rootView, appBarLayout, appVersionValue,
          changeContentLanguageButton, changeContentLanguageButtonContainer,
          changeContentLanguageButtonContent, changeContentLanguageButtonOverlay,
          changeContentLanguageTitle, changeContentLocationContent,
          changeContentLocationOverlay, changeContentLocationSwitch, changeContentLocationTitle,
          changeFontSizeContainer, changeFontSizeContent, changeFontSizeOverlay,
          downloadOnWifiContainer, downloadOnWifiTitle, downloadQualityButton,
          downloadQualityContainer, downloadQualityTitle, feedChangeIcon, goldSettingContainer,
          langErrorMsgContainer, manageSubscriptionContainer, manageSubscriptionTitle,
          notifyOnMobileContainer, notifyOnMobileTitle, coordinatorLayout, selectedFeed,
          selectedLangView, shareApp, streamDownloadContainer, streamOnWifiContainer,
          streamOnWifiTitle, streamingQualityContainer, streamingQualityTitle, subTitle,
          subscriptionInfo, switchDownloadOnWifiOnly, switchNotifyOnMobileData,
          switchStreamOnWifiOnly, titleText, titleSecondary, toolbar, tvSelectedDownloadQuality,
          tvSelectedStreamingQuality, viewExternalStorage, writeFeedback);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, such as ending in id/appVersion_value, so the message names the
    // view and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not an inflation error, is what callers of bind and inflate see when
    // the layout lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
