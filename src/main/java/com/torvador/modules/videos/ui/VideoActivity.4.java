package com.torvador.modules.videos.ui;

import ab.i1_2;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaDrm;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;

import app.analytics.AnalyticsTracker;
import app.drm.DrmProvider;
import app.content.ChapterInfo;
import app.content.VideoItem;
import app.data.entity.DrmVideoLicenceEntity;
import app.feed.ShareBottomSheet;
import app.listener.Refreshable;
import app.media.sync.VideoCacheUtil;
import app.navigation.DeepLinkHandler;
import usecase.MyContentUseCase;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.k_2;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.q_2;
import com.google.android.exoplayer2.r_2;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.app.model.DrmProviderMappingType;
import com.torvador.db.ContentDatabase;
import com.torvador.feature.myContent.data.mappings.SectionCategories;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.storefront.ui.ExpiredPopupFragment;
import com.torvador.modules.storefront.ui.PolicyDialogFragment;
import com.torvador.modules.videos.VideoClassUtil;
import com.torvador.modules.videos.pojos.MyPackages;
import com.torvador.modules.videos.recordedvideos.PlayerDialog;
import com.torvador.utils.Logger2;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import gc.g_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class VideoActivity extends BaseActivity implements PolicyDialogFragment.PolicyAcceptedListener, i1_2, com.google.android.exoplayer2.offline.c_2.d_2, Refreshable, DialogInterface.OnCancelListener {
    public static final String TAG = VideoActivity.class.getSimpleName();
    /**
     * This is safe to post with a delay: the status text appears only if the loading bar is still
     * visible when it runs, so a post made before loading ends does nothing.
     */
    public final Runnable showBufferingRunnable = new Runnable() {
        @Override
        public void run() {
            if (loadingBar.getVisibility() == View.VISIBLE) {
                statusText.setVisibility(View.VISIBLE);
            }
        }
    };
    public j_2 player;
    public boolean isCompleted;
    public FrameLayout playerFrame, contentContainer;
    public boolean isErrorHandled = false;
    public List<VideoItem> videoList = new ArrayList<>();
    public PlayerView playerView;
    public int packageId2, downloadState = 0, parentPackageId;
    public TextView statusText, emptyText, actionButton;
    public ImageView emptyImage;
    public RelativeLayout bottomControls;
    public ImageButton playButton, backButton3, playButton2;
    public ProgressBar progressBar;
    public ContentLoadingProgressBar loadingBar;
    public DefaultTimeBar timeBar;
    public View controlsContainer, playerContainer, emptyView, bottomBar, bottomBar2, emptyStateView;
    public String[] eventNames = {"app_bar_elevation", "video_download_add", "live_class_end",
            "video_download_remove", "video_download_change", "pckd_data_changed",
            "check_coins", "video_download_state", "drm_license_updated"};
    public SimpleDraweeView thumbnailView;
    public ImageView thumbnailView2;
    public ChapterInfo chapter;
    public AppBarLayout appBarLayout;
    public AppCompatImageView favoriteButton, playIconView, fullscreenButton2, backButton2,
            fullscreenEnterButton, fullscreenExitButton;
    public boolean isLiveClass;
    public long currentPosition;
    public long expiryTime;
    public PlayerDialog playerDialog;
    public boolean alreadyPurchased, fromNative, isExpired;
    public androidx.appcompat.app.b_2 alertDialog3,
    actionBar,
    loggedOutDialog;
    public MyPackages myPackages;
    public int playbackSpeedIndex = 1;
    public MyContentUseCase analyticsHelper;
    public String currentTitle;
    public View containerView;

    public boolean fromOtherSource = false;
    public boolean isBackPressedFlag = false;

    /**
     * The URL is compared case-insensitively and the package id exactly. The first match wins, and
     * null means no stored licence.
     */
    public final String findStoredLicenseKey(List<DrmVideoLicenceEntity> licenses, String videoDownloadUrl, int packageId) {
        for (DrmVideoLicenceEntity license : licenses) {
            if (license.getVideoUrl().equalsIgnoreCase(videoDownloadUrl) && license.getPackageId() == packageId) {
                return license.getLicenseKey();
            }
        }
        return null;
    }

    public final void showDialogAndLog() {

        String contentId = buildContentPath();

        ShareBottomSheet shareBottomSheet = new ShareBottomSheet();
        shareBottomSheet.show(getSupportFragmentManager(), "");

        String id = "ws";
        // The share target is "LIVE-CLASSES" for live classes and "STORE_VIDEOS" otherwise.
        String title = isLiveClass ? "LIVE-CLASSES" : "STORE_VIDEOS";
        String name = "VideoActivity";
        DeepLinkHandler.openSharedContent(getSelf(), title, contentId, currentTitle, id, name, null, false, "");
    }

    /**
     * Items with a null or empty URL are skipped. Returns -1 for a null list, an empty list, or a
     * list with no playable item.
     */
    public final int findFirstPlayableIndex() {
        if (videoList == null)
            return -1;
        for (int j = 0; j < videoList.size(); j++) {
            if (!TextUtils.isEmpty(videoList.get(j).getUrl()))
                return j;
        }
        return -1;
    }

    /**
     * Nothing happens while the previous dialog is still showing or when the id is the -1
     * sentinel. ownerId becomes the title, canDelete the message and canDownload the confirm
     * label.
     */
    public final void showDownloadDeleteDialog(final int linkedMaterialId, final String ownerId, String canDelete, String canDownload) {
        if (alertDialog3 != null) {
            if (alertDialog3.isShowing())
                return;
        }
        if (linkedMaterialId == -1) {
            return;
        }
        // Any result other than 0 defers the dialog. The four arguments are packed under fixed
        // keys and handed to requestPermissionAndRun as "showDeleteDialog".
        if (a3.a_2.a(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("chapterId", linkedMaterialId);
            params.put("titleText", ownerId);
            params.put("descriptionTxt", canDelete);
            params.put("buttonTxt", canDownload);
            requestPermissionAndRun("showDeleteDialog", params);
        } else {
            androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(this, R.style.AlertDialog);
            builder.setTitle(ownerId);
            builder.g(canDelete).k(canDownload.toUpperCase(),
                    (dialog, which) -> onDeleteConfirmed(linkedMaterialId, canDownload, dialog, which)).i(getString(R.string.cancel).toUpperCase(),
                    (dialog, which) -> dismissDialog(dialog, which));
            builder.b(true);
            alertDialog3 = builder.o();
        }
    }

    public final void showDescriptionPopup(String desc) {
        DescriptionPopupFragment descriptionPopup = new DescriptionPopupFragment();
        // The app bar elevation is cleared before the popup is placed in the video container.
        appBarLayout.setElevation(0F);
        Bundle bundle = new Bundle();
        bundle.putString("desc", desc);
        bundle.putString("title", getString(R.string.about_course));
        descriptionPopup.setArguments(bundle);
        getSelf().getSupportFragmentManager().m().t(R.id.video_container, descriptionPopup).k();
    }

    /**
     * The licence URL uses the class id for live classes and the item URL otherwise.
     * shouldRefreshLicense is passed straight through to it.
     */
    public final q_2 buildMediaItem(VideoItem item, boolean shouldRefreshLicense) {
        DownloadRequest downloadRequest = VideoCacheUtil.getDownloadTracker(VideoActivity.this).getDownloadRequest(Uri.parse(item.getUri()));

        q_2.c_2 builder = new q_2.c_2()
                .n(item.getUri()).h(new r_2.b_2().k0("Test Media").G());

        if (item.isDrmEnabled()) {
            String packageOrClassId = item.isLiveClass() ? item.getClassId() : item.getUrl();
            String licenseUrl = VideoCacheUtil.buildDrmLicenseUrl(item.getPackageId(),
                    item.isLiveClass(), shouldRefreshLicense,
                    packageOrClassId, item.getDrmProviderId());
            // Widevine DRM scheme
            builder.e(UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")).d(licenseUrl).c(VideoClassUtil.decodeBase64(item.getDownloadUrl()));

        } else {
            // Items without DRM are always given the HLS MIME type.
            builder.i("application/x-mpegURL");
        }

        // When the download tracker already holds a request for this URI, its fields are applied
        // last, after the DRM settings.
        if (downloadRequest != null) {
            builder.g(downloadRequest.a).m(downloadRequest.b).b(downloadRequest.f).j(downloadRequest.d).c(downloadRequest.e);
        }
        return builder.a();
    }

    public final void showLoggedOutDialog() {
        // Shown only after completion. It is skipped when the player container is gone or this
        // dialog is already showing.
        if (isCompleted) {
            if (playerContainer.getVisibility() == View.GONE)
                return;
            if (loggedOutDialog != null && loggedOutDialog.isShowing())
                return;

            androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(this, R.style.AlertDialog);
            builder.setTitle(getString(R.string.video_paused));
            builder.g(getString(R.string.video_logged_out)).k(getString(R.string.retry).toUpperCase(),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Retry both dismisses the dialog and rebuilds the player.
                            refreshPlayer();
                        }
                    });
            builder.b(true);
            loggedOutDialog = builder.o();

        }
    }

    public final void loadDrmLicense(VideoItem item) {

        playerContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        controlsContainer.setVisibility(View.GONE);
        bottomControls.setVisibility(View.GONE);
        backButton2.setVisibility(View.GONE);
        fullscreenButton2.setVisibility(View.GONE);
        thumbnailView2.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        z00.k_2.c(new z00.m_2<VideoItem>() {
            @Override
            public void a(z00.l_2<VideoItem> emitter) {

                k_2 drmSession = VideoCacheUtil.buildDrmSessionManager(item, Boolean.FALSE);

                try {
                    hc.c_2 factory = g_2.h(VideoCacheUtil.getHttpDataSource(), Uri.parse(item.getDashUrl()));
                    com.google.android.exoplayer2.m_2 format = g_2.e(VideoCacheUtil.getHttpDataSource(), factory.d(0));
                    String licenseKey;
                    if (item.isLiveClass()) {
                        licenseKey = item.getClassId();
                    } else {
                        licenseKey = String.valueOf(item.getId());
                    }
                    Logger2.debugLog(TAG, "media Url->>" + item.getDashUrl());
                    Logger2.debugLog(TAG, "license Url->>" + VideoCacheUtil.buildDrmLicenseUrl(item.getPackageId(),
                            item.isLiveClass(), false,
                            licenseKey, item.getDrmProviderId()));
                    // Only a non-null key set is saved and emitted; with a null key set nothing
                    // reaches d, so the views stay as set at the top of this method.
                    byte[] keySets = drmSession.c(format);
                    if (keySets != null) {
                        boolean isPackageBasedProvider = false;
                        List<DrmProvider> list = AppConfig.getInstance().getDrmProvidersList();
                        // A provider id past the end of the list counts as package based. With 3
                        // providers, id 5 takes the else branch. A negative id passes this check,
                        // throws in list.get and lands in the catch below.
                        if (list.size() > item.getDrmProviderId()) {

                            if (list.size() > item.getDrmProviderId()) {
                                DrmProvider drmProvider = list.get(item.getDrmProviderId());
                                if (drmProvider.getProviderMappingType() == DrmProviderMappingType.PACKAGE_LEVEL.getValue()) {
                                    isPackageBasedProvider = true;
                                }
                            }
                        } else {
                            isPackageBasedProvider = true;
                        }
                        String videoId;
                        // Package-level providers store the licence with an empty video id. All
                        // others store licenseKey, which is the class id for live classes and the
                        // numeric video id otherwise.
                        if (isPackageBasedProvider) {
                            videoId = "";
                        } else {
                            videoId = licenseKey;
                        }
                        // The same base64 key set is written to the stored entity, to the current
                        // list item and to the emitted item. buildMediaItem decodes getDownloadUrl
                        // back into bytes, so for DRM items that field must hold this base64 key
                        // set and not a URL.
                        analyticsHelper.saveLicense(new DrmVideoLicenceEntity(String.valueOf(getSelectedPackageId(VideoActivity.this)),
                                item.getDrmProviderId(), VideoClassUtil.encodeBase64(keySets), videoId));
                        ((VideoItem) getVideoList(VideoActivity.this).get(getCurrentIndex(VideoActivity.this)))
                                .setDownloadUrl(VideoClassUtil.encodeBase64(keySets));
                        item.setDownloadUrl(VideoClassUtil.encodeBase64(keySets));
                        emitter.d(item);
                    }
                } catch (Exception ex) {

                    handleError(VideoActivity.this, ex, item);
                    emitter.onError(ex.getCause());
                }

                if (!emitter.isDisposed())
                    emitter.a();
            }

        }).v(q10.a_2.c()).n(y00.b_2.c()).w(new o10.a_2<VideoItem>() {
            @Override
            public void a() {

            }

            @Override
            public void d(final VideoItem item) {
                // The activity may be gone by the time the licence arrives; touching its views
                // then is skipped.
                if (isDestroyed())
                    return;
                playerContainer.setVisibility(View.VISIBLE);
                setRequestedIndex(VideoActivity.this, item.getWatchedTime());
                showPlayer(VideoActivity.this);
                setPlayerState(VideoActivity.this, getCurrentIndex(VideoActivity.this));
                getVideoAdapter(VideoActivity.this).k0(true);
                setSessionStart(item.getWatchedTime());
                // shifts the timestamp back by 5.5 hours
                item.setTimestamp((long) (System.currentTimeMillis() - 1.98e7));
                item.setSyncState(0);
                onVideoSelected(VideoActivity.this, item);
            }

            @Override
            public void onError(Throwable e) {
                zq.c_2.a().e(e);
                progressBar.setVisibility(View.GONE);
                thumbnailView2.setVisibility(View.VISIBLE);
                // The flag is reset so later playback errors are handled again.
                isErrorHandled = false;
                AnalyticsTracker.trackVideoError("VideoActivity", e.getMessage(), "Failed to get drm license data");

            }
        });

    }

    public final void updateLiveClassState(boolean isLive) {
        if (isLive) {
            appBarLayout.setVisibility(View.GONE);
            emptyStateView.setVisibility(View.VISIBLE);
            //notification status
            int notifIntStatus = ContentDatabase.getInstance().getSubscribeNotification(String.valueOf(packageId2));
            // Status 0 shows the pending message. A positive currentPosition is formatted as the
            // start date, replacing the generic text.
            if (notifIntStatus == 0) {
                emptyText.setText(R.string.your_live_class_available_soon);
                if (currentPosition > 0) {
                    String date = Utils.formatDateWithComma(currentPosition);
                    String s = getString(R.string.your_live_class_starts_on, date);
                    emptyText.setText(s);
                }
                actionButton.setVisibility(View.VISIBLE);
                emptyImage.setImageResource(R.drawable.ic_no_purchase);
                actionButton.setOnClickListener(this::onEnableNotifications);
            } else {
                emptyText.setText(R.string.empty_notif_msg);
                emptyImage.setImageResource(R.drawable.ic_notification_disable);
                actionButton.setVisibility(View.GONE);
            }
        } else {
            appBarLayout.setVisibility(View.VISIBLE);
            emptyStateView.setVisibility(View.GONE);
        }
    }

    /**
     * Any failure returns 0, so a 0 result cannot tell an expired licence from an error. A null
     * second value in the pair also ends here through the unboxing.
     */
    public final long getLicenseTimeRemaining(VideoItem item, String downloadUrl) {
        try {
            k_2 drmSessionManager = VideoCacheUtil.buildDrmSessionManager(item, Boolean.FALSE);
            long timeRemaining = (Long) drmSessionManager.d(VideoClassUtil.decodeBase64(downloadUrl)).second;

            Logger2.debugLog(TAG, "license time remaining ->> " + timeRemaining);
            return timeRemaining;
        } catch (MediaDrm.MediaDrmStateException e) {
            e.printStackTrace();
        } catch (DrmSession.DrmSessionException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public final void showEmptyContentState() {
        appBarLayout.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
        statusText.setVisibility(View.INVISIBLE);
        playerFrame.setVisibility(View.VISIBLE);
        // Old children are cleared first so repeated calls do not stack layouts in the frame.
        playerFrame.removeAllViews();
        // When offline, only the no-internet view is shown and the empty-content layout is never
        // inflated.
        if (!Utils.isNetworkConnected(getSelf())) {
            //show internet connection error UI
            showNoInternetView(playerFrame);
            return;
        }

        Utils.getInflater(getSelf()).inflate(R.layout.empty_ebook_package_list, playerFrame, true);
        ImageView imageView = playerFrame.findViewById(R.id.emptyImageView);
        imageView.setImageResource(R.drawable.ic_update_failed);
        TextView textView = playerFrame.findViewById(R.id.emptyViewMessageTitle);
        textView.setText(getString(R.string.content_will_be_added_soon));
        textView.setTextColor(getResources().getColor(R.color.adda_black));

        TextView messageTxt = playerFrame.findViewById(R.id.emptyViewMessage);
        messageTxt.setText(getString(R.string.content_is_not_available_right_now));

        TextView buttonTxt = playerFrame.findViewById(R.id.emptyViewBuy);
        buttonTxt.setText(getString(R.string.retry));

        playerFrame.findViewById(R.id.emptyViewBuy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAppBarLayout(VideoActivity.this).setVisibility(View.GONE);
                contentContainer.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.VISIBLE);
                playerFrame.removeAllViews();
                MainApp.getInstance().getHandler().removeCallbacks(getHideControlsRunnable(VideoActivity.this));
                MainApp.getInstance().getHandler().postDelayed(getHideControlsRunnable(VideoActivity.this), 5 * 1000);
                loadPackage(VideoActivity.this, getSelectedPackageId(VideoActivity.this));
            }
        });
    }

    public final String getSectionViewType() {

        String sectionViewType = "package_view";

        // A downloadState that matches none of the categories falls back to "package_view", the
        // same value as YOUR_COURSES.
        if (downloadState == SectionCategories.LIVE_CLASSES_MATERIAL.getId()) {
            sectionViewType = "tupple";
        } else if (downloadState == SectionCategories.YOUR_COURSES.getId()) {
            sectionViewType = "package_view";
        } else if (downloadState == SectionCategories.YOUR_COURSES_WITH_MANAGE_EXAM.getId()) {
            sectionViewType = "package_m_view";
        } else if (downloadState == SectionCategories.YOUR_EXAMS.getId()) {
            sectionViewType = "exam_view";
        }
        return sectionViewType;
    }

    public final void showExpiryPopup() {
        // Nothing is shown unless the package was already purchased. For fromNative only a toast
        // is shown.
        if (alreadyPurchased) {
            if (fromNative) {
                ToastHelper.show(getSelf(), getSelf().getResources().getString(R.string.purchase_the_product), ToastType.ERROR);
                return;
            }
            ExpiredPopupFragment expiredPopupFragment = (ExpiredPopupFragment) getSelf().getSupportFragmentManager().i0("ExpirePopupFragment");
            if (expiredPopupFragment == null) {
                expiredPopupFragment = new ExpiredPopupFragment();
            }
            Bundle bundle = new Bundle();
            // When not expired, the popup gets an empty bundle. When expired but the package is
            // missing from both memory and the database, no popup is shown.
            if (isExpired) {
                long time = System.currentTimeMillis();
                // The package is read from the database once and then cached in myPackages; the
                // read time is reported.
                if (myPackages == null) {
                    myPackages = ContentDatabase.getInstance().getMyPackage(packageId2, isLiveClass);
                }
                AnalyticsTracker.trackResponseTime("VideoActivity DBTime > showExpirePopup", System.currentTimeMillis() - time);
                if (myPackages == null) {
                    return;
                }
                bundle.putString("package_id", String.valueOf(packageId2));
                bundle.putString("parent_package_id", String.valueOf(parentPackageId));
                bundle.putString("expire_title", getString(R.string.expired_on) + Utils.formatDateWithYear(expiryTime));
                // The popup type is 4 for live classes and 2 otherwise.
                if (isLiveClass) {
                    bundle.putInt("type", 4);
                } else {
                    bundle.putInt("type", 2);
                }
            }
            expiredPopupFragment.setArguments(bundle);
            // The app bar elevation is cleared here too, before the popup is placed in the video
            // container.
            appBarLayout.setElevation(0F);
            getSelf().getSupportFragmentManager().m().t(R.id.video_container, expiredPopupFragment).k();
        }
    }

    public final String buildVideoKey(VideoItem item) {
        // 0 means the package id is not set yet. If the intent carries no "packageId" extra
        // either, it stays 0.
        if (packageId2 == 0) {
            packageId2 = getIntent().getIntExtra("packageId", 0);
        }
        return VideoClassUtil.buildPackageUrl(packageId2, item, isLiveClass);
    }

    public final void showNoInternetView(FrameLayout frameLayout) {
        // A pending buffering post is dropped so the status text hidden below cannot reappear over
        // the offline view.
        MainApp.getInstance().getHandler().removeCallbacks(showBufferingRunnable);
        progressBar.setVisibility(View.GONE);
        playIconView.setVisibility(View.GONE);
        favoriteButton.setVisibility(View.GONE);
        Log.d(TAG, "showInternetConnError -> play option gone");
        statusText.setVisibility(View.INVISIBLE);
        Utils.getInflater(getSelf()).inflate(R.layout.internet_not_connected, frameLayout, true);
        frameLayout.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked again on retry; while still offline only a toast is
                // shown and the offline view stays.
                if (Utils.isNetworkConnected(getActivityContextTwo(VideoActivity.this))) {
                    frameLayout.removeAllViews();
                    contentContainer.setVisibility(View.VISIBLE);
                    loadingBar.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.INVISIBLE);
                    // Any pending hide is removed before reposting, so only one hide is ever
                    // queued, 5 * 1000 = 5000 ms ahead.
                    MainApp.getInstance().getHandler().removeCallbacks(getHideControlsRunnable(VideoActivity.this));
                    MainApp.getInstance().getHandler().postDelayed(getHideControlsRunnable(VideoActivity.this), 5 * 1000);
                    loadPackage(VideoActivity.this, getSelectedPackageId(VideoActivity.this));
                } else {
                    ToastHelper.show(getActivityContextFour(VideoActivity.this), getString(R.string.internet_is_not_connected), ToastType.ERROR);
                }
            }
        });
    }

    /**
     * Only the causes are examined, never ex itself. The walk stops at the first
     * InvalidResponseCodeException or at a cause that is not an Exception. If no HTTP code is
     * found, nothing is shown.
     */
    public final void handleDrmException(Exception ex, VideoItem item) {
        int responseCode;
        while (ex.getCause() != null && ex.getCause() instanceof Exception) {
            if (ex.getCause() instanceof HttpDataSource.InvalidResponseCodeException) {
                responseCode = ((HttpDataSource.InvalidResponseCodeException) ex.getCause()).responseCode;
                switch (responseCode) {
                    // A 406 retries the licence on the main thread. A 404 is only logged. A 410
                    // goes to handleUnauthorized. Any other code shows a generic error toast.
                    case 406: //HTTP_NOT_ACCEPTABLE
                        Logger2.debugLog(TAG, "DRMException code ->> 406");
                        Utils.runOnMainThread(() -> retryLicense(item));
                        break;
                    case 404:
                        Logger2.debugLog(TAG, "DRMException code ->> 404");
                        break;
                    case 410:
                        Utils.runOnMainThread(this::handleUnauthorized);
                        Logger2.debugLog(TAG, "DRMException code ->> 410");
                        break;
                    default:
                        ToastHelper.show(this, getString(R.string.something_went_wrong), ToastType.ERROR);
                        break;
                }
                // Only the first response code found in the chain is handled.
                break;
            } else {
                ex = (Exception) ex.getCause();
            }
        }
    }

    public final void showNotificationPopup() {
        // The popup is marked as shown before it appears, so it counts as shown whatever the user
        // picks.
        ContentDatabase.getInstance().setNotifPopupShown(String.valueOf(packageId2));
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(this, R.style.AlertDialog);
        View alertView = LayoutInflater.from(this).inflate(R.layout.notif_popup, null);
        TextView notifyTxt = alertView.findViewById(R.id.tv_title);
        TextView messageTxt = alertView.findViewById(R.id.tv_message);
        TextView yesNotify = alertView.findViewById(R.id.tv_notify_yes);
        TextView noNotify = alertView.findViewById(R.id.tv_notify_no);
        notifyTxt.setText(R.string.turn_on_notif);
        messageTxt.setText(R.string.notif_popup_msg);
        yesNotify.setText(R.string.yes_notify_me);
        builder.setView(alertView);
        androidx.appcompat.app.b_2 notificationDialog = builder.create();
        notificationDialog.show();

        noNotify.setOnClickListener(view -> dismissNotificationDialog(notificationDialog, view));

        yesNotify.setOnClickListener(view -> {
            onEnableNotificationsConfirmed(notificationDialog, view);
        });
    }

    public final void setFullscreenLayout() {

        controlsContainer.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        fullscreenEnterButton.setVisibility(View.GONE);
        fullscreenExitButton.setVisibility(View.GONE);
        timeBar.setVisibility(View.GONE);

        if (player.L()) {
            backButton3.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.exo_position).setVisibility(View.GONE);
        findViewById(R.id.exo_duration).setVisibility(View.GONE);

        // The sizes come from containerView as laid out now; before its first layout both are 0.
        playerView.getLayoutParams().height = containerView.getHeight();
        playerView.getLayoutParams().width = containerView.getWidth();
    }

    public final void showPermissionDialog(boolean showVideoPermission) {
        if (actionBar != null) {
            if (actionBar.isShowing()) {
                return;
            }
        }
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(this, R.style.AlertDialog);
        builder.setTitle(getString(R.string.permission));
        builder.g(getString(showVideoPermission ? R.string.permission_dialog : R.string.permission_storage_dialog)).k(getString(R.string.settings).toUpperCase(),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // The "package:" URI opens this app's own details page in system settings.
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }).i(getString(R.string.cancel).toUpperCase(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // No dialog is created for a finishing activity, since attaching a window to it can fail.
        // Only one such dialog is shown at a time.
        if (!isFinishing()) {
            actionBar = builder.o();
            actionBar.setCanceledOnTouchOutside(false);
        }
    }


}
