package com.torvador.modules.videos.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.callbacks.NamedCountCallback;
import com.google.android.exoplayer2.j_2;
import com.google.android.material.appbar.AppBarLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.downloadEbooks.repo.db.ContentDownloadTags;
import com.torvador.modules.storefront.ui.PolicyDialogFragment;
import com.torvador.modules.videos.pojos.MyPackages;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;
import app.content.ChapterInfo;
import app.content.FacultyInfo;
import app.content.VideoItem;
import downloads.DownloadCallback;
import app.exam.ExamDataHelper;
import app.listener.Refreshable;
import app.logging.AnalyticsLogger;
import media.ReadinessChecker;
import app.media.sync.VideoCacheUtil;
import offline.DownloadStatus2;
import app.purchase.PurchaseController;
import app.base.RateAppBottomSheet;
import app.analytics.AnalyticsTracker;
import weblinks.WebUrlBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class VideoActivity extends BaseActivity implements PolicyDialogFragment.PolicyAcceptedListener, DownloadCallback,
        com.google.android.exoplayer2.offline.c_2.d_2, Refreshable, DialogInterface.OnCancelListener {
    /**
     * This maps a video name to its watched time and is reloaded from "key_video_hash_map" before
     * every update.
     */
    public static HashMap<String, Long> lastPositions;

    public boolean isActivityResumed;
    public String categoryName;
    public String contentType;
    public boolean isLiveClass;
    public boolean fromNative;
    public AlertDialog activeDialog;
    public AlertDialog actionBar;
    public boolean isCompleted;
    public int packageId2, parentPackageId;
    public boolean childAlreadyPurchased;
    public SwipeRefreshLayout swipeRefresh;
    public View playerContainer;
    public AppBarLayout appBarLayout;

    public j_2 player;
    /**
     * A currentIndex of -1 means no video is selected. Every method that indexes videoList checks
     * for -1 and for the list size first.
     */
    public int currentIndex = -1, lastPlayedIndex = 0;
    public String currentTitle;
    public long currentVideoId = -1, elapsedMs = 0;
    public ImageButton playButton2;
    public long sessionStartTime;
    public String[] eventNames = {"app_bar_elevation", "video_download_add", "live_class_end", "video_download_remove",
            "video_download_change", "pckd_data_changed", "check_coins", "video_download_state", "drm_license_updated"};
    public AppCompatImageView fullscreenIcon;
    public boolean isAudioOnly;
    public OrientationEventListener orientationListener;
    public ChapterInfo chapter;
    public int[] playbackTracks;
    public int playbackSpeedIndex = 1, qualityIndex = 0;
    public ImageButton backButton3;
    public long lastSeekPosition;
    public NamedCountCallback toolbarController;
    public List<VideoItem> videoList = new ArrayList<>();
    public long lastPosition;

    public RelativeLayout controlsLayout2;
    public a10.b_2 loadSubscription;
    public MyPackages myPackages;
    /**
     * This holds bit flags. Bit 0 is what onSaveInstanceState writes as "playing_state".
     */
    public int playbackState = 0;
    public int retryCount = 0;
    public Menu optionsMenu;
    public boolean isBackPressed = false;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While IS_DIALOG_OPEN is set, home skips the watch recording and prompt and just
        // finishes. Otherwise the activity is finished whenever handleBackPressed reports no
        // prompt was shown.
        if (item.getItemId() == android.R.id.home && !MainApp.getInstance().getBooleanPref("IS_DIALOG_OPEN", false)) {
            if (!handleBackPressed(false))
                finish();
            return true;

        } else {
            finish();
            return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is captured only when both a chapter and a player exist. That captured
        // value is what onSaveInstanceState later writes as "currentMillis".
        if (chapter != null && player != null) {
            chapter.setPosition(currentIndex);
            playbackState = Utils.setBit(playbackState, 1, 1);
            overridePendingTransition(0, 0);
            lastSeekPosition = player.W();
            syncWatchHistory();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Before the menu exists, nothing is added. The resumed and non-resumed branches differ
        // only in the click handlers attached.
        if (optionsMenu == null) {
            return true;
        }
        if (isActivityResumed) {
            if (!fromNative && childAlreadyPurchased) {
                if (isLiveClass)
                    optionsMenu.add(getString(R.string.description)).setIcon(R.drawable.ic_info_recorded_videos).setOnMenuItemClickListener(this::onDescriptionSelected).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                optionsMenu.add(getString(R.string.share)).setIcon(R.drawable.ic_share).setOnMenuItemClickListener(this::onShareSelected).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        } else {
            if (!fromNative && childAlreadyPurchased) {
                if (isLiveClass)
                    optionsMenu.add(getString(R.string.description)).setIcon(R.drawable.ic_info_recorded_videos).setOnMenuItemClickListener(this::onDescriptionMenuSelected).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                optionsMenu.add(getString(R.string.share)).setIcon(R.drawable.ic_share).setOnMenuItemClickListener(this::onShareMenuSelected).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            }
        }
        return super.onPrepareOptionsMenu(optionsMenu);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These key strings, including the "palyback" spelling, must match the ones used when the
        // state is read back. Renaming one on only one side drops that value.
        outState.putInt("currentPlayPos", currentIndex);
        outState.putLong("currentMillis", lastSeekPosition);
        outState.putLong("session_start_time", sessionStartTime);
        outState.putInt("palybackSpeedIndex", playbackSpeedIndex);
        outState.putInt("palybackQualityIndex", qualityIndex);
        outState.putIntArray("palybackTracks", playbackTracks);
        outState.putInt("playerVisibility", playerContainer.getVisibility());
        // Only bit 0 is saved, reduced to 1 or 0.
        int ps = playbackState & 1;
        Log.d("VideoActivity", "playerState -> " + playbackState + " ps " + ps);
        outState.putInt("playing_state", ps > 0 ? 1 : 0);
        // The chapter is stashed in AppConfig with the current position, alongside the Bundle.
        if (chapter != null) {
            chapter.setPosition(currentIndex);
            AppConfig.getInstance().setSavingTemporaryData(chapter);

        }

        super.onSaveInstanceState(outState);

    }

    @Override
    public void onStart() {
        super.onStart();
        isCompleted = true;
        restorePlayerState();

    }

    @Override
    public void onStop() {
        isCompleted = false;
        // The time spent is now minus elapsedMs, so elapsedMs must hold a start timestamp by this
        // point. At its initial 0, the logged figure is the whole epoch time.
        AnalyticsLogger.logItemEvent(this, R.string.AE_User_spent_time,
                R.string.AC_VIDEO, String.valueOf(System.currentTimeMillis() - elapsedMs));
        // orientationListener must have been created before the first onStop.
        orientationListener.disable();
        releasePlayerIfActive();
        if (Utils.hasActiveNetwork()) {
            enqueueLiveClassSync();
        }

        super.onStop();
    }

    @Override
    public void onBaseHook() {
        PurchaseController purchaseController = PurchaseController.getInstance();
        // A full discount skips the payment screen and goes straight to order confirmation.
        if (purchaseController.hasFullDiscount()) {
            openOrderConfirm(2, purchaseController.getProduct(), purchaseController.getCouponCode(), -1);
        } else {
            purchaseController.showPaymentFragment(controlsLayout2);
        }
    }

    /**
     * The action string picks what runs once the permission is granted, and an unknown action does
     * nothing. On denial, only whether the action was a download start is passed on.
     */
    public final void requestPermissionAndRun(String action, Object data) {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // This flag is set on every grant, before the chosen action runs.
                        VideoCacheUtil.initialized = true;
                        if ("showDeleteDialog".equals(action)) {
                            // For "showDeleteDialog", data must be a HashMap with an Integer
                            // "chapterId" and String "titleText", "descriptionTxt" and
                            // "buttonTxt". Anything else throws ClassCastException.
                            HashMap<String, Object> map = (HashMap<String, Object>) data;
                            Integer id = (Integer) map.get("chapterId");
                            String titleText = (String) map.get("titleText");
                            String descriptionTxt = (String) map.get("descriptionTxt");
                            String buttonTxt = (String) map.get("buttonTxt");
                            updateVideoState(VideoActivity.this, id, titleText, descriptionTxt, buttonTxt);
                        } else if ("retry".equals(action)) {
                            stopProgressUpdates(VideoActivity.this);
                        } else if ("playVideoAndSetUrl".equals(action)) {
                            onVideoSelected(VideoActivity.this, (VideoItem) data);
                        } else if ("startDownloadByVideoResource".equals(action)) {
                            openPackage(VideoActivity.this, (VideoItem) data);
                        } else if ("deleteVideo".equals(action))
                            startSubscription(VideoActivity.this, (VideoItem) data, false);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        boolean startDownload = "startDownloadByVideoResource".equals(action);
                        setPaused(VideoActivity.this, startDownload);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Only one dialog is shown at a time through activeDialog. It is not cancelable, so one of the
     * two buttons must be chosen. Any exception while building or showing leaves no dialog.
     */
    public void showExpiredDialog(VideoItem videoItem) {
        try {
            if (activeDialog != null && activeDialog.isShowing())
                return;
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
            builder.setTitle(this.getString(R.string.video_expired));
            builder.setMessage(this.getString(R.string.downloaded_video_expired));
            builder.setCancelable(false);
            builder.setPositiveButton(getString(R.string.download_again), (dialog, which) ->
                    onPurchaseConfirmed(videoItem, dialog, which)
                  )
                    .setNegativeButton(this.getString(R.string.play_online), (dialog, which) ->
                            onRemoveConfirmed(videoItem, dialog, which)
                    );

            activeDialog = builder.create();
            activeDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * A video counts as watched when getWatchedTime() * 100 / lastPlayedIndex is at least 80, with
     * integer division. For example, 40 of 50 gives 80 and counts, while 39 of 50 gives 78 and
     * does not. The lastPlayedIndex > 0 test guards against division by zero.
     */
    public void recordWatchAndPrompt(int itemListPosition) {
        if (itemListPosition != -1 && itemListPosition < videoList.size()) {
            VideoItem recordedVideoActivity = videoList.get(itemListPosition);
            lastPositions = MainApp.getInstance().loadLongMap("key_video_hash_map");
            if (lastPlayedIndex > 0 && recordedVideoActivity.getWatchedTime() * 100 / lastPlayedIndex >= 80) {
                // RECORDED_VIDEO_TOTAL_WATCH_COUNT only grows the first time a name crosses the
                // threshold. Later passes only overwrite the stored time. Videos sharing a name
                // share one entry and count once.
                if (!lastPositions.containsKey(recordedVideoActivity.getName())) {
                    lastPositions.put(recordedVideoActivity.getName(), (((long) recordedVideoActivity.getWatchedTime())));
                    MainApp.getInstance().saveLongMap("key_video_hash_map", lastPositions);
                    MainApp.getInstance().saveInt("RECORDED_VIDEO_TOTAL_WATCH_COUNT", (MainApp.getInstance().getIntPref("RECORDED_VIDEO_TOTAL_WATCH_COUNT", 0)) + 1);
                } else {
                    lastPositions.put(recordedVideoActivity.getName(), (((long) recordedVideoActivity.getWatchedTime())));
                    MainApp.getInstance().saveLongMap("key_video_hash_map", lastPositions);

                }

            }

            // IS_DIALOG_OPEN is cleared only when it is set and PREVIOUS_DATE falls on a different
            // day. A missing PREVIOUS_DATE defaults to now, which is the same day, so the flag
            // then stays set.
            if (Utils.isWithinDaysRange(new Date(MainApp.getInstance().getLongPref("PREVIOUS_DATE", System.currentTimeMillis())), new Date(System.currentTimeMillis())))

                if (MainApp.getInstance().getBooleanPref("IS_DIALOG_OPEN", false)) {
                    if (!Utils.isSameDate(new Date(MainApp.getInstance().getLongPref("PREVIOUS_DATE", System.currentTimeMillis())), new Date(System.currentTimeMillis()))) {
                        MainApp.getInstance().saveBoolean("IS_DIALOG_OPEN", false);
                    }
                }
            if (Utils.isWithinDaysRange(new Date(MainApp.getInstance().getLongPref("PREVIOUS_DATE", System.currentTimeMillis())), new Date(System.currentTimeMillis())))
                if (!MainApp.getInstance().getBooleanPref("IS_DIALOG_OPEN", false)) {
                    // The watch target defaults to 10. The first time it is reached,
                    // google_app_rating is flipped and the in-app update flow runs. After that,
                    // the rate sheet is offered instead. Nothing here sets IS_DIALOG_OPEN, so the
                    // prompt repeats on every call while the count stays at or above the target.
                    if (((MainApp.getInstance().getIntPref("RECORDED_VIDEO_TOTAL_WATCH_COUNT", 0)) >= MainApp.getInstance().getIntPref("WATCHED_VIDEO_TARGET_KEY", 10))) {
                        if (MainApp.getInstance().getBooleanPref("google_app_rating", true)) {
                            MainApp.getInstance().saveBoolean("google_app_rating", false);
                            Utils.showInAppUpdate(getSelf());
                        } else {
                            RateAppBottomSheet rateAppBottomSheet = new RateAppBottomSheet();
                            String material = "VIDEOS";
                            Bundle args = new Bundle();
                            args.putString("material", material);
                            rateAppBottomSheet.setArguments(args);
                            // Showing a fragment on a finishing or destroyed activity would throw,
                            // so the sheet is skipped then.
                            if (!isFinishing() && !isDestroyed())
                                rateAppBottomSheet.show(getSupportFragmentManager(), rateAppBottomSheet.getTag());
                        }
                    }
                }
        }
    }

    public final void deleteDownloadedVideo(VideoItem videoItem) {
        // A non-zero result from this check routes the delete through requestPermissionAndRun.
        if (a3.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
            requestPermissionAndRun("deleteVideo", videoItem);
        } else {
            removeDownload(videoItem, false);
            // The spinner is shown and package details are refetched so the list reflects the
            // removal.
            swipeRefresh.setRefreshing(true);
            fetchPackageDetails(packageId2);
        }
    }

    /**
     * This repeats the watch recording and prompt logic of recordWatchAndPrompt. It returns true
     * only when a prompt was shown, and the activity stays open then. Every other path returns
     * false.
     */
    public boolean handleBackPressed(boolean keepBackgroundState) {
        if (currentIndex != -1 && currentIndex < videoList.size()) {
            VideoItem recordedVideoActivity = videoList.get(currentIndex);
            lastPositions = MainApp.getInstance().loadLongMap("key_video_hash_map");
            if (lastPlayedIndex > 0 && recordedVideoActivity.getWatchedTime() * 100 / lastPlayedIndex >= 80) {
                if (!lastPositions.containsKey(recordedVideoActivity.getName())) {
                    lastPositions.put(recordedVideoActivity.getName(), (((long) recordedVideoActivity.getWatchedTime())));
                    MainApp.getInstance().saveLongMap("key_video_hash_map", lastPositions);
                    MainApp.getInstance().saveInt("RECORDED_VIDEO_TOTAL_WATCH_COUNT", (MainApp.getInstance().getIntPref("RECORDED_VIDEO_TOTAL_WATCH_COUNT", 0)) + 1);
                } else {
                    lastPositions.put(recordedVideoActivity.getName(), (((long) recordedVideoActivity.getWatchedTime())));
                    MainApp.getInstance().saveLongMap("key_video_hash_map", lastPositions);

                }

            }

            if (Utils.isWithinDaysRange(new Date(MainApp.getInstance().getLongPref("PREVIOUS_DATE", System.currentTimeMillis())), new Date(System.currentTimeMillis())))

                if (MainApp.getInstance().getBooleanPref("IS_DIALOG_OPEN", false)) {
                    if (!Utils.isSameDate(new Date(MainApp.getInstance().getLongPref("PREVIOUS_DATE", System.currentTimeMillis())), new Date(System.currentTimeMillis()))) {
                        MainApp.getInstance().saveBoolean("IS_DIALOG_OPEN", false);
                    }
                }
            if (Utils.isWithinDaysRange(new Date(MainApp.getInstance().getLongPref("PREVIOUS_DATE", System.currentTimeMillis())), new Date(System.currentTimeMillis())))
                if (!MainApp.getInstance().getBooleanPref("IS_DIALOG_OPEN", false)) {
                    if (((MainApp.getInstance().getIntPref("RECORDED_VIDEO_TOTAL_WATCH_COUNT", 0)) >= MainApp.getInstance().getIntPref("WATCHED_VIDEO_TARGET_KEY", 10))) {
                        if (MainApp.getInstance().getBooleanPref("google_app_rating", true)) {
                            MainApp.getInstance().saveBoolean("google_app_rating", false);
                            Utils.showInAppUpdate(getSelf());
                        } else {
                            RateAppBottomSheet rateAppBottomSheet = new RateAppBottomSheet();
                            String material = "VIDEOS";
                            Bundle args = new Bundle();
                            args.putString("material", material);
                            rateAppBottomSheet.setArguments(args);
                            // Failures while showing the sheet are logged, and true is still
                            // returned.
                            try {
                                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                ft.k();
                                if (!isFinishing() && !isDestroyed())
                                    rateAppBottomSheet.show(ft, rateAppBottomSheet.getTag());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return true;
                    }
                }
            // With keepBackgroundState true, back is not forwarded and the caller decides. When
            // currentIndex is -1 or out of range, nothing is recorded and false is returned.
            if (!keepBackgroundState)
                super.onBackPressed();
            else
                return false;
        }
        return false;
    }

    public void showRenewLicenseDialog(VideoItem videoItem) {
        try {
            if (activeDialog != null && activeDialog.isShowing())
                return;
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
            builder.setTitle(this.getString(R.string.renew_playing_license));
            builder.setMessage(this.getString(R.string.renew_license_description));
            builder.setCancelable(false);
            builder.setPositiveButton(getString(R.string.renew_license),
                    (dialog, which) -> onRetryConfirmed(videoItem, dialog, which
                            )
                    ).setNegativeButton(this.getString(R.string.cancel), (dialog, which) -> onRenewCancelled(dialog,
                            which
                    )
            );
            activeDialog = builder.create();
            activeDialog.show();
        } catch (Exception e) {
        }
    }


    @SuppressLint("InflateParams")
    public final void populateQualityOptions(final ArrayList<String> options, final int p, final RadioGroup list, Boolean isAudioOnly) {
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < options.size(); i++) {
            View layout = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.video_quality_liveitem, null, false);
            RadioButton radioButton = layout.findViewById(R.id.type);
            TextView superScript = layout.findViewById(R.id.super_script);
            TextView subScript = layout.findViewById(R.id.sub_script);
            radioButton.setText(options.get(i));
            radioButton.setTag(i);
            if (!isAudioOnly) {
                // Video labels work like this. The last entry is marked data saver, and position 1
                // is marked HD only when there are more than 3 entries. With 4 entries, index 1 is
                // HD and index 3 is data saver. With a single entry, index 0 is data saver.
                if (i == options.size() - 1) {
                    subScript.setVisibility(View.VISIBLE);
                    subScript.setText(getString(R.string.data_saver).toUpperCase(Locale.ROOT));
                    superScript.setVisibility(View.GONE);
                } else {
                    if (i == 1 && options.size() > 3) {
                        superScript.setVisibility(View.VISIBLE);
                        superScript.setText(R.string.hd);
                        subScript.setVisibility(View.GONE);
                    } else {
                        superScript.setVisibility(View.GONE);
                        subScript.setVisibility(View.GONE);
                    }

                }

            } else {
                // In audio-only mode, position 1 always gets the x1_0 text and a NORM label,
                // replacing whatever options held at that position.
                if (i == 1) {
                    subScript.setVisibility(View.VISIBLE);
                    radioButton.setText(R.string.x1_0);
                    subScript.setText(getString(R.string.norm).toUpperCase(Locale.ROOT));
                } else {
                    subScript.setVisibility(View.GONE);
                }

            }
            if (i == p)
                radioButton.setChecked(true);

            radioButton.setOnCheckedChangeListener((btn, isChecked) -> onTrackOptionSelected(list, options, isAudioOnly, btn, isChecked));
            list.addView(layout);
        }
    }


    public final void startPlayback2() {
        if (currentIndex != -1 && currentIndex < videoList.size()) {
            // The connection check comes before the download lookup, so this path stops with a
            // toast while offline even when a local copy exists.
            if (!Utils.hasActiveNetwork()) {
                ToastHelper.show(VideoActivity.this, getString(R.string.internet_is_not_connected), ToastType.ERROR);
                return;
            }
            VideoItem videoItem = videoList.get(currentIndex);
            String videoKey = buildVideoKey(videoItem);
            if (videoKey == null)
                return;
            Uri uri = Uri.parse(videoKey);
            if (Uri.parse(videoKey) == null)
                return;
            // a finished download is played from storage, which needs the storage permission
            DownloadStatus2 downloadStatus2 = VideoCacheUtil.getDownloadTracker(this).getDownloads().get(uri);

            // A download counts as finished when its state is 3 or its progress is exactly 100.
            // The storage permission is then required, and the method returns after asking for it.
            if (downloadStatus2 != null && (downloadStatus2.state == 3 || downloadStatus2.getProgress() == 100.0F)) {
                if (a3.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                    requestPermissionAndRun("retry", null);
                    return;
                }
            }

            // These are reset before each load so retries and resume positions start fresh for the
            // new video.
            currentVideoId = -1;
            lastPosition = 0;
            retryCount = 0;
            fetchSingleView();

            loadSubscription = ReadinessChecker.getInstance().checkReady()
                    .h(y00.b_2.c())
                    .k(
                            success -> retryPlayback(videoKey, success),
                            error -> logRetryError(error)
                    );

        }
    }

    public final void removeDownload(VideoItem video, boolean callDelete) {
        // The tag must be built the same way the download was recorded. DRM items use the DASH
        // URL, live classes use the last path segment of the URL, and everything else uses the
        // plain URL.
        String tag = video.isDrmEnabled() ? video.getDashUrl() : (video.isLiveClass() ? Utils.getLastPathSegment2(video.getUrl()) : video.getUrl());
        final ContentDatabase database = ContentDatabase.getInstance();
        boolean isOwnedByOtherUser = database.isDownloadedByOtherUser(tag, ContentDownloadTags.Companion.nameForId(ContentDownloadTags.VIDEO_DOWNLOAD.getId()));

        // The tracker entry is removed only when the database does not report this tag as
        // downloaded by another user. This user's mapping and old-download record are cleared in
        // both cases.
        if (!isOwnedByOtherUser) {
            if (buildVideoKey(video) != null) {
                VideoCacheUtil.getDownloadTracker(this).remove(Uri.parse(buildVideoKey(video)));
            }
        }
        if (buildVideoKey(video) != null) {
            updateDownloadState(VideoCacheUtil.getDownloadTracker(this).getDownloads().get(Uri.parse(buildVideoKey(video))), 5, isOwnedByOtherUser, callDelete);
        }

        ContentDatabase.getInstance().deleteDownloadMapping(tag, ContentDownloadTags.Companion.nameForId(ContentDownloadTags.VIDEO_DOWNLOAD.getId()));
        ContentDatabase.getInstance().resetOldVideoDownload(tag, String.valueOf(packageId2));
    }


    public final void openLiveClassPdf(int chapterId, String screenName) {
        // chapterId is used as a position in videoList, so it must be in range or this throws.
        final VideoItem videoItem = videoList.get(chapterId);
        final String packageID = packageId2 + "";
        final String webEBooksURL = EnvironmentManager.INSTANCE.getStoreUrl() + "live-class-pdf?file=" + videoItem.getPdfFileName() + "&param=" + Utils.shuffleText(MainApp.getInstance().getToken());
        String url = WebUrlBuilder.buildWebUrl("LV-E-BOOKS", videoItem.getPdfFileName());
        // A parentPackageId of 0 or less is sent as null.
        AnalyticsTracker.trackEbookEvent(parentPackageId > 0 ? String.valueOf(parentPackageId) : null,
                categoryName, "ONLINE_LIVE_CLASSES", "paid", packageID, "", currentTitle, videoItem.getPdfFileName(), webEBooksURL, screenName, "VideoActivity", "", "", "browser", "", "", true, url, null);

    }

    /**
     * Shows the current title in a description popup.
     */
    public final void refreshTitle() {
        // A null or empty title shows no popup.
        if (!TextUtils.isEmpty(currentTitle)) {
            showDescriptionPopup(currentTitle);
        }
    }

    public final void trackVideoView(String url, String location, long duration) {

        // With an empty list, sessionStartTime is not reset. Only the first item whose join URL
        // matches location, ignoring case, is tracked.
        if (videoList != null && !(videoList.size() == 0)) {
            sessionStartTime = System.currentTimeMillis();
            for (VideoItem videoItem : videoList) {

                if (location.equalsIgnoreCase(videoItem.getJoinUrl())) {

                    String speaker = null;

                    // The speaker is the first faculty member's name, or null when there is none.
                    if (videoItem.getFaculty() != null && videoItem.getFaculty().size() > 0) {
                        FacultyInfo facultyInfo = videoItem.getFaculty().get(0);
                        speaker = facultyInfo.getName();
                    }
                    // With no parent, the path ends in CPkg_<child>. Otherwise it is
                    // PPkg_<parent>/CPkg_<child>, for example PPkg_5/CPkg_12.
                    String packageURI = (parentPackageId == 0) ?
                            "https://www.liveclasses.example/my-live-class/CPkg_" + packageId2 :
                            "https://www.liveclasses.example/my-live-class/PPkg_" + parentPackageId +
                                    "/CPkg_" + packageId2;
                    AnalyticsTracker.trackLiveClassScheduled(url, parentPackageId, packageId2, currentTitle, speaker, packageURI, location, videoItem.getStartTime(), duration);
                    break;

                }

            }

        }
    }


    public final void resetToolbarLayout() {
        invalidateOptionsMenu();
        try {
            // Every app bar child gets scroll and exit-until-collapsed flags. A failure here is
            // ignored so the title is still set.
            for (int i = 0; i < appBarLayout.getChildCount(); i++) {
                ((AppBarLayout.LayoutParams) appBarLayout.getChildAt(i).getLayoutParams()).setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            }
        } catch (Exception e) {
        }
        if (getToolbarController() != null)
            getToolbarController().setTitle(currentTitle);
    }

    public void trackVideoWatched(String source, long fromPosition, long toPosition) {

        if (currentIndex != -1 && currentIndex < videoList.size()) {
            // Only forward ranges are reported. For example, 30000 to 10000 or 5000 to 5000 are
            // skipped.
            if (fromPosition == toPosition || fromPosition > toPosition)
                return;
            VideoItem videoItem = videoList.get(currentIndex);
            String currentTime = buildVideoPath(videoItem);
            String videoType = videoItem.isFree() ? "free_Demo" : "paid";
            String isPartialPurchase = "purchased";
            // Audio-only playback is never reported.
            if (!isAudioOnly) {
                AnalyticsTracker.trackVideoEvent("inapp", videoType, packageId2 + "", parentPackageId + "", categoryName, currentTitle, ExamDataHelper.getInstance().getSelectedExamId(), isLiveClass ? "liveClass_recordedvideo_watched" : "video_watched", contentType,
                        videoItem.getName(), ExamDataHelper.getInstance().getSelectedLanguageDisplayName(), buildVideoKey(videoItem), getIntent().getStringExtra("selectedSubject"),
                        source, isLiveClass ? "live_videos" : "my_videos",
                        false, isPartialPurchase, fromPosition, toPosition, currentTime, "videoActivity", videoItem.getUrl(), null);

            }

        }


    }

    public void updateOrientation() {
        //Check whether orientation is locked from device settings
        if (android.provider.Settings.System.getInt(this.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            // The icon tag must be an Integer drawable id, and a null tag throws on unboxing. The
            // expand icon selects landscape, and any other tag selects portrait.
            if ((int) fullscreenIcon.getTag() == R.drawable.ic_fullscreen_expand)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            else
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            if ((int) fullscreenIcon.getTag() == R.drawable.ic_fullscreen_expand)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            else
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


    }

}
