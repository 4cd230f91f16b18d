/*
 * Shows and edits the app's settings screen: content storage location, exam language, font size,
 * feed layout, streaming and download preferences, app version and subscription count. onCreate
 * wires the views and reads the current values from MainApp, PrefsHelper and ExamDataHelper, and
 * each row writes its change back to those stores and then refreshes its label. Moving content
 * between storage locations runs in MoveContentTask off the main thread, with a blocking progress
 * dialog. A language change clears the timeline table and restarts HomeActivity in a fresh task.
 * Sign-out completion arrives through onEvent, after the activity registers for it in onCreate and
 * before it unregisters in onDestroy.
 */
package com.torvador.modules.settings;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsTracker;
import app.base.Gated;
import app.binding.SettingsBinding;
import app.exam.ExamDataHelper;
import app.feed3.ChooseFeedFragment;
import app.logging.AnalyticsLogger;
import app.logging.CrashLogger;
import app.navigation.DeepLinkHandler;
import app.prefs.PrefsHelper;

import com.torvador.app.AppConfig;
import com.torvador.app.Constants;
import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.exam.model.Language;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.referral.InviteNEarnAcitivity;
import com.torvador.modules.webview.WebViewActivity;
import com.torvador.utils.AsyncTask;
import com.torvador.utils.CollectionUtils;
import com.torvador.utils.ContentFileUtils;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class SettingsActivity extends BaseActivity implements View.OnClickListener, FontSizeDialog.FontSizeChangeListener {

    /**
     * Language id picked in the single-choice dialog and read later by changeLanguage; it stays
     * null until an item is tapped and keeps its value across dialog openings.
     */
    public String selectedLanguage;
    /**
     * Held so the highlight animation started from onCreate has a reference; it is assigned only
     * in startHighLightAnimation.
     */
    public ValueAnimator highlightAnimator;
    /**
     * Label showing the current language; it must be found before refreshStorageSwitch runs,
     * because updateLanguageState writes to it.
     */
    public TextView selectedLangView;
    public SettingsBinding binding;

    /**
     * Rows that applyFeatureVisibility hides when AppConfig reports the gold feature as disabled.
     */
    public int[] containerIds = {
            R.id.goldSettingContainer,
            R.id.streamDownloadContainer
          };
    /**
     * The same array is passed to register in onCreate and to unregister in onDestroy, so both
     * calls cover the same event keys.
     */
    public final String[] signOutEvents = new String[]
            {"APPLICATION_SIGNOUT_COMPLETED"};

    /**
     * Request code checked in onActivityResult; a matching result re-reads the subscription count.
     */
    public int subscriptionRequestCode = 1245;

    @Override
    public void onEvent(String eventKey, Object data) {
        // BaseActivity's events (the refused session's sign-out dialog) still reach it.
        super.onEvent(eventKey, data);

        // The isDestroyed check stops a late sign-out event from finishing or restarting an
        // activity that is already gone.
        if ("APPLICATION_SIGNOUT_COMPLETED".equals(eventKey) && !isDestroyed()) {
            // The work is posted to the app handler, so the dialog dismissal and activity start
            // run on that handler's thread rather than the thread that delivered the event.
            MainApp.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    SettingsActivity.this.dismissProgressDialog();
                    SettingsActivity.this.finish();
                    Intent intent = new Intent(SettingsActivity.this, HomeActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes every activity in the current
                    // task, so Home starts as the only screen after sign-out.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("in_from_app_sign_out", true);
                    Utils.startActivitySafely(SettingsActivity.this, intent, R.string.AE_SignOut);
                }
            });

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The count is refreshed whatever the result code is, so a cancelled flow still re-reads
        // the stored value.
        if (requestCode == subscriptionRequestCode) {
            showSubscriptionCount();
        }
    }

    @Override public void onBackPressed() {
        //Let a visible gated fragment consume the back press first
        List<Fragment> childFragments = getSupportFragmentManager().getFragments();
        if(childFragments != null && !childFragments.isEmpty()) {
            // Fragments are checked in manager order, and the method returns at the first visible
            // Gated fragment whose canProceed() is true; if none says true, the activity's normal
            // back handling runs.
            for (Fragment fragment : childFragments) {
                if (fragment != null && fragment.isVisible()) {
                    if (fragment instanceof Gated) {
                        if (((Gated) fragment).canProceed()) {
                            return;
                        }
                    }
                }
            }
        }
        super.onBackPressed();
    }

    @Override public void onClick(View v) {

        // One listener serves the storage switch, the language row, the font-size row and the feed
        // icon, and it branches on the clicked view's id.
        switch (v.getId()) {
            case R.id.changeContentLocation_SwitchCompat:
                confirmStorageMove();
                break;
            case R.id.changeContentLanguageButtonContainer:
                showLanguageDialog();
                break;
            case R.id.changeFontSizeContainer:
                showDialogFragment(FontSizeDialog.newInstance(), "changeFontSize");
                break;
            case R.id.feed_change_icon: {
                // An existing ChooseFeedFragment found by tag is reused, so repeated taps do not
                // build a new instance each time.
                ChooseFeedFragment fragment = (ChooseFeedFragment) getSupportFragmentManager().findFragmentByTag("ChooseFeedFragment");
                if (fragment == null) {
                    fragment = new ChooseFeedFragment();
                }
                // commitAllowingStateLoss lets the replace go through even after the activity's
                // state has been saved, at the cost of that transaction not being kept in the
                // saved state.
                getSupportFragmentManager().beginTransaction().replace(R.id.rootCoordinatorLayout, fragment).commitAllowingStateLoss();
            }
            default:
                break;
        }

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before setContentView and before any binding field is used
        // below, such as the feedback and share buttons or the download switches.
        binding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.writeFeedback.setOnClickListener(this::onFeedbackClick);
        binding.shareApp.setOnClickListener(this::onShareClick);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.settings));
        setSupportActionBar(toolbar);
        // In forced night mode the toolbar popup menu gets its night theme; other modes keep the
        // theme from the layout.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            toolbar.setPopupTheme(R.style.AppTheme_PopupOverlay_Night);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        }
        toolbar.setTitleTextColor(getResources().getColor(R.color.adda_black));
        // Registration happens here and is paired with unregister in onDestroy; without it onEvent
        // never sees the sign-out event.
        MainApp.getInstance().getAppHelper().register(this, signOutEvents);
        applyFeatureVisibility();
        ((SwitchCompat) findViewById(R.id.changeContentLocation_SwitchCompat)).setOnClickListener(this);
        selectedLangView = (TextView) findViewById(R.id.selected_lang_view);
        findViewById(R.id.changeContentLanguageButtonContainer).setOnClickListener(this);
        View feed_change_icon = findViewById(R.id.feed_change_icon);;
        feed_change_icon.setOnClickListener(this);
        // refreshStorageSwitch also calls updateLanguageState, which needs selectedLangView, so
        // this call must stay after the findViewById above.
        refreshStorageSwitch();
        showFontSize();
        showAppVersion();
        showFeedViewType();
        // With the boolean extra hlv set to true, the feed row's icon flashes so the user can spot
        // it; without the extra there is no animation.
        if(getIntent() != null && getIntent().getBooleanExtra("hlv",false)) {
            startHighLightAnimation(feed_change_icon);
        }
        initDownloadSwitches();
        showSubscriptionCount();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        // mutate gives each icon its own drawable state, so the black colour filter does not
        // change the same icon when it is used elsewhere in the app.
        for (int count = 0; count < menu.size(); ++count) {
            Drawable drawable = menu.getItem(count).getIcon();
            if (drawable != null) {
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
            }
        }
        return true;
    }


    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy means sign-out events stop reaching this instance
        // once it is being torn down.
        MainApp.getInstance().getAppHelper().unregister(this, signOutEvents);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The privacy-policy item is handled here; every other item, such as the home arrow, goes
        // to the base class.
        if (id == R.id.action_privacy_policy) {
            openPrivacyPolicy();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tapping the switch flips it on screen at once, so this method resets it to the stored flag
     * whenever a move is cancelled, refused or finished.
     */
    public void refreshStorageSwitch() {
        final boolean isExStorageOn = MainApp.getInstance().isExternalStorageOn();
        ((SwitchCompat) findViewById(R.id.changeContentLocation_SwitchCompat)).setChecked(isExStorageOn);
        updateLanguageState();
    }

    public final void updateLanguageState() {
        // When content settings are off, the language row is left as it is, and
        // applyFeatureVisibility has already covered the related rows.
        if (!MainApp.getInstance().isContentSettingsEnabled()) {
            return;
        }
        final String examId = ExamDataHelper.getInstance().getSelectedExamId();
        List<Language> examlanguages;
        // A stored wrapper exam type of 1 means the selected exam is nested, so its languages come
        // from the nested lookup; any other value, including the default 0, uses the plain lookup.
        if (MainApp.getInstance().getIntPref("pref_selected_wrapper_exam_type", 0) == 1) {
            examlanguages = ExamDataHelper.getInstance().getLanguagesForNestedExam(examId);
        } else {
            examlanguages = ExamDataHelper.getInstance().getLanguagesForExam(examId);
        }
        // For a null or empty list nothing changes. With one language the overlay and the error
        // message show, while with two or more both are hidden and the picker opens on tap.
        if (CollectionUtils.isNotEmpty(examlanguages)) {
            //With a single language there is nothing to choose, so the picker is blocked
            boolean singleLanguage = examlanguages.size() == 1;
            findViewById(R.id.lang_error_msg_container).setVisibility(singleLanguage ? View.VISIBLE : View.GONE);
            findViewById(R.id.changeContentLanguageButtonContainer_overlay).setVisibility(singleLanguage ? View.VISIBLE : View.GONE);
            selectedLangView.setText(ExamDataHelper.getInstance().getSelectedLanguageDisplayName());
        }
    }

    public final void applyFeatureVisibility() {
        boolean contentSettingsEnabled = MainApp.getInstance().isContentSettingsEnabled();
        // When content settings are disabled, overlays are shown over the font-size and storage
        // rows and their click listeners are cleared. The language overlay only loses its listener
        // here, because updateLanguageState decides whether it is visible.
        if (!contentSettingsEnabled) {
            findViewById(R.id.changeFontSizeContainer_overlay).setVisibility(View.VISIBLE);
            findViewById(R.id.changeFontSizeContainer_overlay).setOnClickListener(null);
            findViewById(R.id.changeContentLocationContainer_overlay).setVisibility(View.VISIBLE);
            findViewById(R.id.changeContentLocationContainer_overlay).setOnClickListener(null);
            findViewById(R.id.changeContentLanguageButtonContainer_overlay).setOnClickListener(null);
        }
        if (!AppConfig.getInstance().isGoldEnabled()) {
            for (int containerId : containerIds) {
                findViewById(containerId).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called by FontSizeDialog after a new size is applied; it refreshes the size label and
     * confirms with an info toast.
     */
    @Override public void onFontSizeApplied() {
        showFontSize();
        ToastUtils.show(this, getString(R.string.font_size_changed_messsage), ToastType.INFO);
    }

    /**
     * Page id passed to the analytics calls in this screen, such as the dialog events in
     * confirmStorageMove and showLanguageDialog.
     */
    @Override public int getDefaultPageId() {
        return R.string.AC_Settings;
    }

    private void onFeedbackClick(View view){
        sendFeedback();
    }

    private void onShareClick(View view){
        shareApp();
    }


    /**
     * Builds a feedback email whose subject includes the installed version name; if the package
     * lookup throws, the subject is formatted with an empty version.
     */
    public void sendFeedback() {
        String version = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (Exception e) {
            //pass
        }

        final String subject = getString(R.string.feedback_subject, version);
        Utils.sendEmailWithAttachment(this, getString(R.string.feedback), "support@mail.example", subject, null, null);
    }

    public void shareApp() {

        // The share action is recorded twice, as a deep-link user action and as a simple event,
        // before the invite screen opens.
        AnalyticsTracker.trackUserActionDeepLink("ShareApp", Utils.getStringRes(R.string.nav_home_share_app) + "Clicked",
                DeepLinkHandler.buildWebUrl("adda_activity", "SHARE_APP"));

        AnalyticsLogger.logSimpleEvent(this, R.string.AE_Nav_ShareApp, R.string.AC_Feedback);
        Utils.startActivitySafely(this, new Intent(this, InviteNEarnAcitivity.class), R.string.AE_Nav_ShareApp);

    }



    public final void confirmStorageMove() {

        // Both flags are read once and used for the analytics bundle and for the branch below, so
        // the logged values match the path taken.
        final boolean sdCrdAvailable = Utils.isExternalStorageAvailable();
        final boolean isExStorageOn = MainApp.getInstance().isExternalStorageOn();

        Bundle bundle = new Bundle();
        bundle.putBoolean(Utils.getStringRes(R.string.AK_IsSDCardAvailable), sdCrdAvailable);
        bundle.putBoolean(Utils.getStringRes(R.string.AK_IsExternalStorageOn), isExStorageOn);
        AnalyticsLogger.logDialogEvent(getSelf(), R.string.AE_Settings_DataStorage, getDefaultPageId(), R.string.A_OnClick, bundle);

        // With no external card, the switch is put back to its stored state and an error toast
        // explains why; nothing is moved.
        if (!sdCrdAvailable) {
            refreshStorageSwitch();
            ToastUtils.show(this, getString(R.string.sd_card_is_not_avaialable), ToastType.ERROR);
            return;
        }
        // Moving off external storage starts at once, while moving onto it first asks for
        // confirmation in the dialog below.
        if (isExStorageOn)
            {
            new MoveContentTask().execute();
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
            builder.setCancelable(false);
            builder.setTitle(getString(R.string.permission));
            builder.setMessage(R.string.content_moving_task_permission_msg);
            // Cancelling logs the choice and resets the switch, which the tap had already flipped.
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override public void onClick(final DialogInterface dialog, final int which) {
                    AnalyticsLogger.logDialogEventDefault(SettingsActivity.this, R.string.AE_Settings_DataStorage, SettingsActivity.this.getDefaultPageId(), R.string.A_NegativeClick);
                    refreshStorageSwitch();
                }
            }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override public void onClick(final DialogInterface dialog, final int which) {
                    AnalyticsLogger.logDialogEventDefault(SettingsActivity.this, R.string.AE_Settings_DataStorage, SettingsActivity.this.getDefaultPageId(), R.string.A_PositiveClick);
                    new MoveContentTask().execute();
                }
            });
            builder.show();
        }
    }

    /**
     * Copies every content type's folder from the storage location in use to the other one, then
     * flips the stored storage flag so content is read from the new place.
     */
    public class MoveContentTask extends AsyncTask<Void, Void, Void>
    {
        public ProgressDialog progressDialog;

        /**
         * The progress dialog cannot be cancelled, so the user cannot leave the screen by
         * dismissing it while files are copied.
         */
        @Override public void onPreExecute() {
            progressDialog = new ProgressDialog(SettingsActivity.this);
            progressDialog.setMessage("Content Data is Moving Please Wait ...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override public Void doInBackground(final Void... params) {
            MainApp mainApp = MainApp.getInstance();
            // The flag is read once before the loop, so every content type is copied in the same
            // direction; for example, with external on, each folder goes from its external path to
            // its internal path.
            boolean isExStorageOn = mainApp.isExternalStorageOn();
            for (ContentType contentType : Constants.CONTENT_TYPES) {
                try {
                    String contentLoc = ContentFileUtils.resolveContentFolderPath(contentType, isExStorageOn);

                    String moveToContentLoc = ContentFileUtils.resolveContentFolderPath(contentType, !isExStorageOn);
                    File source = new File(contentLoc);
                    File destination = new File(moveToContentLoc);
                    app.file.FileUtils.copyDirectory(source, destination);
                } catch (IOException e) {
                    CrashLogger.getInstance().logError("Problem In Contenting Moving in contentType : " + contentType, e);
                }
            }
            //After all types have been moved, just change the flag so that content source is changed
            mainApp.setExternalStorageOn(!mainApp.isExternalStorageOn());
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // If the activity was destroyed during the copy, the switch and dialog are no longer
            // touched.
            if(isDestroyed()) return;
            // Re-reading the flipped flag moves the switch to the new location before the progress
            // dialog is closed.
            refreshStorageSwitch();
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }



    /**
     * Logs the tap, then opens the configured privacy-policy URL in the in-app web view under the
     * terms title.
     */
    public final void openPrivacyPolicy() {
        AnalyticsLogger.logSimpleEvent(getSelf(), R.string.AE_PrivacyPolicy, getDefaultPageId());
        String termsUrl = AppConfig.getInstance().getPrivacyPolicyUrl();

        WebViewActivity.open(getSelf(), getString(R.string.terms_and_privacy_policy), termsUrl, R.string.AE_PrivacyPolicy);
    }

    public final void showAppVersion() {
        //Prefix the version with the build environment.
        String version = "1.0.9";

        // The environment adds a prefix to the version, so DEV shows dev.1.0.9; any environment
        // without a case below shows the plain version.
        switch (MainApp.getInstance().getEnvironment()) {
            case DEV:
                version = "dev." + version;
                break;
            case QA:
                version = "qa." + version;
                break;
            case STAGING:
                version = "stg." + version;
                break;
            case BETA:
                version = "beta." + version;
                break;
        }
        ((TextView) findViewById(R.id.appVersion_value)).setText(String.format("%s %s", getString(R.string.app_version), version));
    }


    public final void showSubscriptionCount(){
        // A missing count reads as 0; for example, a stored 3 gives the digit 3, a space, then the
        // subscriptions label.
        String text = PrefsHelper.getInt("SUBSCRIPTION_COUNT",0)+" "+getString(R.string.subscriptions);
        binding.subscriptionInfo.setText(text);
    }

    public final void showFeedViewType() {
        // Layout value 1, which is also the default when unset, shows the list label; any other
        // stored value shows the grid label.
        int viewType = MainApp.getInstance().getIntPref("nfv1", 1);
        if (viewType == 1)
            ((TextView) findViewById(R.id.selected_feed)).setText(getString(R.string.list_view));
        else
            ((TextView) findViewById(R.id.selected_feed)).setText(getString(R.string.grid_view));

    }

    public final void showFontSize() {
        // A missing container ends the method early; the row's click listener is attached here, so
        // without the container the row is never wired to onClick.
        View fontSizeContainer = findViewById(R.id.changeFontSizeContainer);
        if (fontSizeContainer == null)
            return;
        fontSizeContainer.setOnClickListener(this);
        int fontSize = MainApp.getInstance().getFontSize();
        int fontSizeStrId;
        // Sizes 12, 16, 20 and 24 map to the four named sizes; any other value, for example 14, is
        // labelled medium.
        switch (fontSize) {
            case 12:
                fontSizeStrId = R.string.small;
                break;
            case 16:
                fontSizeStrId = R.string.medium;
                break;
            case 20:
                fontSizeStrId = R.string.large;
                break;
            case 24:
                fontSizeStrId = R.string.extra_large;
                break;
            default:
                fontSizeStrId = R.string.medium;
                break;
        }
        ((TextView) fontSizeContainer.findViewById(R.id.sub_title)).setText(fontSizeStrId);
    }

    public final void initDownloadSwitches() {

        // The stored states are set before the listener is attached, so these initial setChecked
        // calls record no analytics and write nothing back to the prefs.
        binding.switchStreamOnWifiOnly.setChecked(PrefsHelper.getBoolean("STREAM_ON_WIFI_ONLY", false));
        binding.switchDownloadOnWifiOnly.setChecked(PrefsHelper.getBoolean("DOWNLOAD_ON_WIFI_ONLY", false));
        binding.switchNotifyOnMobileData.setChecked(PrefsHelper.getBoolean("NOTIFY_WHEN_WATCHING_ON_MOBILE_DATA", false));

        // One listener serves all three switches and branches on the view id; each change reports
        // the old and new states as 0 and 1 before storing the new state under its own key.
        CompoundButton.OnCheckedChangeListener switchChangeListener = (buttonView, isChecked) -> {
            switch (buttonView.getId()) {
                case R.id.switchStreamOnWifiOnly:
                    if (isChecked) {
                        AnalyticsTracker.trackSettingsChange("Stream on wi-fi only", "0", "1");
                    } else {
                        AnalyticsTracker.trackSettingsChange("Stream on wi-fi only", "1", "0");
                    }
                    PrefsHelper.putBoolean("STREAM_ON_WIFI_ONLY", isChecked);
                    break;
                case R.id.switchDownloadOnWifiOnly:
                    if (isChecked) {
                        AnalyticsTracker.trackSettingsChange("Download on wi-fi only", "0", "1");
                    } else {
                        AnalyticsTracker.trackSettingsChange("Download on wi-fi only", "1", "0");
                    }
                    PrefsHelper.putBoolean("DOWNLOAD_ON_WIFI_ONLY", isChecked);
                    break;
                case R.id.switchNotifyOnMobileData:
                    if (isChecked) {
                        AnalyticsTracker.trackSettingsChange("notify when watching on mobile data", "0", "1");
                    } else {
                        AnalyticsTracker.trackSettingsChange("notify when watching on mobile data", "1", "0");
                    }
                    PrefsHelper.putBoolean("NOTIFY_WHEN_WATCHING_ON_MOBILE_DATA", isChecked);
                    break;
            }
        };

        binding.switchStreamOnWifiOnly.setOnCheckedChangeListener(switchChangeListener);
        binding.switchDownloadOnWifiOnly.setOnCheckedChangeListener(switchChangeListener);
        binding.switchNotifyOnMobileData.setOnCheckedChangeListener(switchChangeListener);

        updateQualityLabels();
    }

    /**
     * Unset prefs show download quality 3, the best label, and streaming quality 0, the auto
     * label, with the wifi suffix off.
     */
    public void updateQualityLabels() {
        binding.tvSelectedDownloadQuality.setText(downloadQualityLabel(PrefsHelper.getInt("DOWNLOAD_QUALITY", 3)));
        binding.tvSelectedStreamingQuality.setText(streamingQualityLabel(PrefsHelper.getInt("STREAMING_QUALITY", 0), PrefsHelper.getBoolean("USE_HIGHEST_QUALITY_ON_WIFI", false)));
    }

    public final String downloadQualityLabel(int quality) {
        // Codes 1 to 5 each have a label; any other value, for example 0, returns an empty string.
        switch (quality) {
            case 4:
                return getString(R.string.data_saver);
            case 1:
                return getString(R.string.good);
            case 2:
                return getString(R.string.better);
            case 3:
                return getString(R.string.best);
            case 5:
                return getString(R.string.always_ask);
        }
        return "";
    }

    /**
     * An unmapped quality leaves the label empty; with usingWiFi true the result is the quality
     * label, a comma and a space, then the highest-quality-on-wifi label, so quality 2 becomes the
     * better label followed by that suffix.
     */
    public final String streamingQualityLabel(int quality, boolean usingWiFi) {
        String qualityString = "";
        switch (quality) {
            case 0:
                qualityString = getString(R.string.auto);
                break;
            case 1:
                qualityString = getString(R.string.good);
                break;
            case 2:
                qualityString = getString(R.string.better);
                break;
            case 3:
                qualityString = getString(R.string.best);
                break;
        }
        if (usingWiFi) {
            return String.format("%s, %s", qualityString, getString(R.string.use_highest_quality_on_wi_fi));
        } else {
            return qualityString;
        }
    }

    public final void showLanguageDialog() {
        final String examId = ExamDataHelper.getInstance().getSelectedExamId();
        List<Language> examlanguages;
        //Check for advaned flow or not -- start--
        if(MainApp.getInstance().getIntPref("pref_selected_wrapper_exam_type", 0) == 1){
            examlanguages = ExamDataHelper.getInstance().getLanguagesForNestedExam(examId);
        }
        else{
            examlanguages = ExamDataHelper.getInstance().getLanguagesForExam(examId);
        }
        //Check for advaned flow or not -- end--
        if(CollectionUtils.isEmpty(examlanguages) || examlanguages.size() == 1){
            return;
        }
        AnalyticsLogger.logDialogEventDefault(this, R.string.AE_Settings_LanguageChange, getDefaultPageId(), R.string.A_Open);
        final List<Language> languages = examlanguages;
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.language_prompt));

        // Item positions in examArray match positions in languages, so the index the dialog
        // reports maps straight back to a language id.
        final String[] examArray = new String[languages.size()];
        String currentLanguage = ExamDataHelper.getInstance().getSelectedLanguageId();
        int selectedIndex = -1;
        for (int j = 0; j < languages.size(); j++) {
            examArray[j] = languages.get(j).getDisplayName();
            // The first language whose id equals the current id, ignoring case, is pre-checked; if
            // none matches, selectedIndex stays -1 and the dialog opens with nothing checked.
            if (selectedIndex == -1 && currentLanguage != null && currentLanguage.equalsIgnoreCase(languages.get(j).getId())) {
                selectedIndex = j;
            }
        }

        builder.setSingleChoiceItems(examArray, selectedIndex, new DialogInterface.OnClickListener() {
            @Override public void onClick(final DialogInterface dialog, final int which) {
                // Tapping an item only stores its id; nothing is applied until the save button
                // calls changeLanguage.
                selectedLanguage = languages.get(which).getId();
                AnalyticsLogger.logDialogEventDefault(SettingsActivity.this, R.string.AE_Settings_LanguageChange, getDefaultPageId(), R.string.A_OnItemClick);
            }
        });

        builder.setNegativeButton(getString(R.string.cancel_dialog_button), new DialogInterface.OnClickListener() {
            @Override public void onClick(final DialogInterface dialog, final int which) {
                AnalyticsLogger.logDialogEventDefault(SettingsActivity.this, R.string.AE_Settings_LanguageChange, getDefaultPageId(), R.string.A_NegativeClick);
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(getString(R.string.save_dialog_button), new DialogInterface.OnClickListener() {
            @Override public void onClick(final DialogInterface dialog, final int which) {
                AnalyticsLogger.logDialogEventDefault(SettingsActivity.this, R.string.AE_Settings_LanguageChange, getDefaultPageId(), R.string.A_PositiveClick);
                changeLanguage(R.string.AE_Settings_LanguageChange);
            }
        });
        // This later call replaces the earlier setCancelable(false), so the dialog can be
        // dismissed with back or an outside tap.
        builder.setCancelable(true);
        builder.show();
    }

    public final void changeLanguage(final int source) {
        // A null selection means no item was tapped, so save does nothing.
        if (selectedLanguage == null) {
            return;
        }
        final String previousLanguage = ExamDataHelper.getInstance().getSelectedLanguageId();
        // The change is tracked before the equality check, so saving the language already in use
        // is still recorded, with the same old and new values.
        AnalyticsTracker.trackSettingsChange("App Language", previousLanguage, selectedLanguage);
        if (ExamDataHelper.getInstance().getSelectedLanguageId().equals(selectedLanguage)) {
            return;
        }
        MainApp.getInstance().saveString("language_selected", selectedLanguage);
        AnalyticsTracker.trackLanguageChosen(selectedLanguage);
        // The timeline table is cleared on a background scheduler, and the steps below do not wait
        // for it to finish.
        clearTimelineTable();
        ExamDataHelper.getInstance().selectLanguage(selectedLanguage);
        selectedLangView.setText(selectedLanguage);
        // The restart is posted to the app handler, so finish and the new Home start run after
        // this dialog click handler returns.
        MainApp.getInstance().getHandler().post(new Runnable() {
            @Override public void run() {
                SettingsActivity.this.finish();
                Intent intent = new Intent(SettingsActivity.this, HomeActivity.class);
                intent.putExtra("languageChanged", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // A source_screen extra of 0, or none at all, is not forwarded; any other value is
                // copied into the Home intent.
                if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getInt("source_screen") != 0){
                    intent.putExtra("source_screen", getIntent().getExtras().getInt("source_screen"));
                }
                Utils.startActivitySafely(SettingsActivity.this, intent, source);
                AnalyticsTracker.trackLanguageChangedAfterLogin(previousLanguage,selectedLanguage,"settings","");
            }
        });
    }

    public void startHighLightAnimation(View view) {
        Integer colorFrom = Color.parseColor("#50f57f18");
        Integer colorTo = Color.parseColor("#00FFFFFF");
        // ArgbEvaluator blends each colour channel separately, and every update paints the current
        // blend as the view's background, going from the first parsed colour to the second.
        highlightAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        highlightAnimator.setDuration(4000); // milliseconds
        highlightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                view.setBackgroundColor((Integer) animator.getAnimatedValue());
            }

        });

        highlightAnimator.start();
    }

    public final void clearTimelineTable(){

        // The table delete runs on the RxJava io scheduler, and its duration in milliseconds is
        // reported as a response time; completion is signalled only if the subscriber has not been
        // disposed.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                long startTime = System.currentTimeMillis();
                ContentDatabase.getInstance().clearTable("t_timeline");
                AnalyticsTracker.trackResponseTime("SettingsActivityDBTime > deleteTable", System.currentTimeMillis() - startTime);
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe();
    }

}
