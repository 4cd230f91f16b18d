/*
 * Shows one doubt, which is a text, image, video or audio post, and lets the user like, bookmark,
 * share, answer, report, edit or delete it. handleIntent reads the ids and possibly the whole
 * doubt from the intent. When no doubt was passed, it reads the local database on an io thread
 * first. loadTopic then decides whether that copy is fresh enough, and fetchTopic and
 * fetchLcsTopic fetch the doubt from its JSON file or the LCS endpoint before showTopicContent
 * picks a layout by media type on the main thread. The topic field holds the doubt that the
 * handlers read and change, and it is broadcast on the app event bus on pause, bookmark and
 * delete. Audio progress runs as a one-second handler loop over the PlayerManager media player,
 * and video runs through PlayerManager's ExoPlayer.
 */
package com.torvador.modules.doubt.ui;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.core.ObservableEmitter;

import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.api.ContentJsonUrls;
import app.api.OpenGraphUrls;
import app.api.TopicItemUrls;
import app.api.TopicUrls;
import app.api.UnvoteUrls;
import app.api.VoteUrls;

import app.analytics.AnalyticsTracker;
import app.base.Gated;
import app.binding.DoubtDetailsBinding;
import app.callback2.DoubtTimelineListener;
import app.comment.FullImageFragment;
import app.comment.ReportFragment;
import app.di.factory.SocialActionHelper;
import app.solvarex.FullscreenVideoFragment;
import app.solvarex.PortraitVideoFragment;
import app.solvarex.PlayerManager;
import app.feed.ShareBottomSheet;
import app.media.sync.LegacyVideoCacheManager;
import app.model.ResultCallback;
import app.navigation.DeepLinkHandler;
import app.timeline.expand.TimelineUtils;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.doubt.model.DoubtReportResponse;
import com.torvador.modules.doubt.model.OGData;
import com.torvador.modules.timeline.model.LCSResponse;
import com.torvador.modules.timeline.model.PostData;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.modules.timeline.model.TopicS3Response;
import com.torvador.retrofit.APIInterface;
import com.torvador.utils.EventBus;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import doubt.util.DoubtUtils;

import java.io.IOException;
import java.util.List;


import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The activity passes itself as the callback to navigator and to the report fragment.
 * onOgDataLoaded and onResult are where those results come back.
 */
public class DoubtDetailsActivity extends BaseActivity implements ResultCallback, DoubtTimelineListener {

    /**
     * Performs the server-side actions this screen starts: deleting the doubt, fetching Open Graph
     * data for its link, and adding or removing a bookmark.
     */
    public SocialActionHelper navigator;
    public Retrofit subscription;
    /**
     * Used for the doubt JSON file, the LCS lookup and the report call. The first two run
     * synchronously with execute() on io threads.
     */
    public APIInterface apiService;
    public DoubtDetailsBinding binding;
    /**
     * Set from the intent extras. A non-empty parentPostId or postId marks the screen as opened
     * from a post, which makes openTarget jump to that post once the doubt is shown.
     */
    public String topicId, parentPostId, postId;
    /**
     * The doubt being shown. It is written from the intent, the database or a network fetch on io
     * threads, and read on the main thread. Its unread count holds the audio or video playback
     * position in milliseconds, and toggleLike writes the like count through setUnused.
     * getDuration also feeds the rotation and card-height helpers.
     */
    public TopicData topic;
    /**
     * This class only ever sets it to true.
     */
    public boolean openedFromPost;
    /**
     * Report progress dialog, built on first use by showProgress and reused for later reports.
     */
    public Dialog progressDialog2;
    /**
     * True while the user drags the audio seek bar, so onProgressChanged refreshes the time labels
     * only during a drag.
     */
    public boolean seeking;
    /**
     * Drives the audio progress loop. It is created when the activity is constructed, so its
     * callbacks run on that thread's looper.
     */
    public Handler handler = new Handler();
    // True until the saved playback position has been applied to the audio player.
    public static volatile boolean audioSeekPending = true;
    /**
     * Registered in onCreate and unregistered in onDestroy with this same array. Each name must
     * match a case in eventListener.
     */
    public final String[] eventNames = new String[]{
            "doubt_video_update_details",
            "doubt_updated",
            "pause_player"
    };
    /**
     * Sort order of the doubt passed in the intent. editPost writes it back onto the topic before
     * opening the editor, so the source_screen extra keeps the value from the opening intent even
     * after a reload.
     */
    public int sourceScreen = 0;


    /**
     * The update and pause cases post their work through MainApp's handler before they touch the
     * topic or the views.
     */
    public final EventBus.Listener eventListener = new EventBus.Listener() {
        @Override
        public void onEvent(String name, Object data) {
            switch (name) {
                case "doubt_video_update_details":
                    // The pair's second value is taken as a playback position in milliseconds.
                    // onVideoProgress stores it and restarts the inline player from there.
                    onVideoProgress((Pair) data);
                    break;

                case "doubt_updated":
                    MainApp.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            TopicData updated = (TopicData) data;
                            // Only an update for the same topic id is merged. Only the liked
                            // state, like count and answer count are copied, so local fields such
                            // as the playback position stay as they are.
                            if (topic != null && updated != null &&
                                    TimelineUtils.equalsNullSafe(topic.getTopicId(), updated.getTopicId())) {

                                topic.setLiked(updated.isLiked());
                                topic.setUnused(updated.getLikeCount());
                                topic.setPostsCount(updated.getPostsCount());
                                updateCounts();
                            }
                        }
                    });
                    break;

                case "pause_player":
                    MainApp.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Stops both players. Both methods check binding for null, so this
                            // also works before any content has been bound.
                            pauseAudio();
                            stopPlayback();
                        }
                    });
                    break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before handleIntent, because the fetches it can start use apiService and navigator.
        MainApp.getInstance().getAppComponent().inject(this);
        MainApp.getInstance().getAppHelper().register(eventListener, eventNames);

        // The layout is set before handleIntent because a doubt passed in the intent is rendered
        // into binding synchronously.
        binding = DoubtDetailsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        handleIntent(getIntent());

        binding.likeCommentShare.bottomContainer.setVisibility(View.VISIBLE);
        binding.emptyView.reloadButton.setOnClickListener(v -> reloadTopic());
        binding.backButton.setOnClickListener(v -> closeScreen());
        binding.bookMark.setOnClickListener(v -> toggleBookmark());
        binding.overflow.setOnClickListener(v -> openPostMenu());
        binding.likeCommentShare.likeIcon.setOnClickListener(v -> toggleLike());
        binding.likeCommentShare.answerCount.setOnClickListener(v -> openAnswersCompose());
        binding.likeCommentShare.addAnswer.setOnClickListener(v -> openAnswers());
        binding.likeCommentShare.share.setOnClickListener(v -> shareDoubt());
        binding.fileThumbnail.setOnClickListener(v -> openMedia());
        binding.toolbarBack.setOnClickListener(v -> stopPlayback());
        binding.audioPlayIcon.setOnClickListener(v -> toggleAudio());
        binding.ogContainer.setOnClickListener(v -> openUrl());
        findViewById(R.id.exo_fullscreen_icon).setOnClickListener(v -> openFullscreenPlayer());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }


    private void handleIntent(Intent intent) {

        // Start of the timer reported as doubt_detail_loaded when content or an error appears.
        startTime = System.currentTimeMillis();

        if (intent.getExtras() != null) {
            topicId = intent.getExtras().getString("in_topic_id");
            postId = intent.getExtras().getString("in_post_id");
            parentPostId = intent.getExtras().getString("in_parent_post_id");
            // A doubt passed whole lets loadTopic render it without reading the database.
            topic = intent.getExtras().getParcelable("in_topic");

            if (topic != null) {
                sourceScreen = topic.getSortOrder();
            }
            String notiId = intent.getExtras().getString("in_notif_id");
            // Marks the notification that opened this screen as read.
            if (!TextUtils.isEmpty(notiId)) {
                TimelineUtils.markNotificationsRead(new String[]{notiId, null}, notiId, true);
            }
        }

        if (!TextUtils.isEmpty(parentPostId) || !TextUtils.isEmpty(postId)) {
            openedFromPost = true;
        }


        // Without a passed doubt, the cached copy is read on an io thread. The observable emits no
        // items and completes, so loadTopic runs from onComplete on the main thread. If topic is
        // still null at that point, loadTopic fetches from the network.
        if (topic == null) {
            // Try the locally cached doubt before hitting the network.
            Observable.create((io.reactivex.rxjava3.core.ObservableOnSubscribe<Boolean>) emitter -> {
                long current = System.currentTimeMillis();
                topic = ContentDatabase.getInstance().getSocialData(topicId).getTopic(true);
                AnalyticsTracker.trackResponseTime("DoubtDetailsActivityDBTime > getTopicData", System.currentTimeMillis() - current);
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<Boolean>() {

                        @Override
                        public void onNext(Boolean t) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            loadTopic();
                        }
                    });
        } else {
            loadTopic();
        }
    }

    /**
     * Chooses between showing cached data and fetching. With no topic it fetches and shows only
     * the spinner. With a stale topic it shows that copy at once and refetches; showTopicContent
     * and openTarget run again when the fetch succeeds, so openTarget is not called for the stale
     * copy. With a fresh copy it shows it and opens the target post immediately.
     */
    private void loadTopic() {

        if (!TextUtils.isEmpty(parentPostId) || !TextUtils.isEmpty(postId)) {
            openedFromPost = true;
        }

        if (topic == null) {
            fetchTopic(topicId);
            hideAllViews();
        } else {

            // Refresh the cached doubt once it is older than the configured sync interval.
            if (System.currentTimeMillis() - topic.getLastUpdated() > AppConfig.getInstance().getDoubtSyncMs()) {
                // For example, with a sync interval of 600000 ms, a copy stamped 700000 ms ago is
                // refetched, while one stamped 500000 ms ago is used as it is.
                fetchTopic(topicId);
            } else {
                AnalyticsTracker.trackTimeTaken("doubt_detail_loaded", (System.currentTimeMillis() - startTime));
                openTarget();
            }
            showTopicContent();
        }
    }

    /**
     * Set in handleIntent. The analytics calls report the time from then until the doubt or an
     * error is shown.
     */
    public long startTime;

    // Loads the doubt from its JSON file and falls back to the LCS endpoint on failure.
    private void fetchTopic(String topicId) {
        // When the config disables the JSON file path, the LCS endpoint is the only source.
        if (AppConfig.getInstance().isDisableLcsS3()) {
            fetchLcsTopic(topicId);
            return;
        }
        // The request runs synchronously on an io thread. On success, the fetched doubt replaces
        // topic, is stamped with the current time so loadTopic treats it as fresh, and is saved
        // with its favourite state. A failed, empty or throwing request hands over to
        // fetchLcsTopic, whose own observer renders the result. This emitter then never emits, so
        // the onNext below does not run in that case.
        Observable.create((io.reactivex.rxjava3.core.ObservableOnSubscribe<Boolean>) emitter -> {
            // For topic id 42 the path is doubts/42.json.
            String url = "doubts/" + topicId + ".json";
            try {
                Response<TopicS3Response> response = apiService.getDoubtPostsFromS3(url).execute();
                if (response.isSuccessful() && response.body() != null && response.body().getTopicData() != null) {

                    topic = response.body().getTopicData();
                    topic.setLastUpdated(System.currentTimeMillis());
                    long current = System.currentTimeMillis();
                    ContentDatabase.getInstance().saveSocialWithFavourite(topic.getTopicId(), topic);
                    AnalyticsTracker.trackResponseTime("DoubtDetailsActivityDBTime > setTopicData 2", System.currentTimeMillis() - current);
                    emitter.onNext(true);
                } else {
                    fetchLcsTopic(topicId);
                }
            } catch (IOException e) {
                fetchLcsTopic(topicId);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Boolean success) {
                        // The response can arrive after the screen was closed. Drawing into a
                        // destroyed activity is skipped.
                        if (isDestroyed()) return;

                        showTopicContent();
                        openTarget();
                        AnalyticsTracker.trackTimeTaken("doubt_detail_loaded", (System.currentTimeMillis() - startTime));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Looks the doubt up by id through the LCS endpoint on an io thread and reports a Boolean.
     * True with a topic: the first list item becomes topic, keeps any OG data from the previous
     * copy so showTextPost does not fetch the preview again, and is stamped and saved. True with
     * topic set to null means the request succeeded but the list was empty, so showTopicContent
     * falls through to showError. False means an HTTP failure or IOException, also shown through
     * showError.
     */
    private void fetchLcsTopic(final String topicId) {
        Observable.create((io.reactivex.rxjava3.core.ObservableOnSubscribe<Boolean>) emitter -> {
            // For topic id 42 this appends topic_ids=42 to ContentJsonUrls.url.
            String url = ContentJsonUrls.url + "topic_ids=" + topicId;
            try {
                Response response = apiService.getLCSData(url).execute();
                if (response.isSuccessful() && response.body() != null && ((LCSResponse) response.body()).getList() != null
                        && ((LCSResponse) response.body()).getList().size() > 0) {

                    if (topic != null) {
                        ((TopicData) ((LCSResponse) response.body()).getList().get(0)).setOgData(topic.getOgData());
                        topic.setLastUpdated(System.currentTimeMillis());
                    }
                    topic = (TopicData) ((LCSResponse) response.body()).getList().get(0);
                    topic.setLastUpdated(System.currentTimeMillis());
                    ContentDatabase.getInstance().saveSocialWithFavourite(topic.getTopicId(), topic);

                    emitter.onNext(true);
                } else if (response.isSuccessful()) {
                    topic = null;
                    emitter.onNext(true);
                } else {
                    emitter.onNext(false);
                }

            } catch (IOException e) {
                emitter.onNext(false);
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Boolean success) {
                        if (isDestroyed()) return;
                        if (success) {
                            showTopicContent();
                            openTarget();
                        } else {
                            showError();
                        }
                        // Timing is recorded for both outcomes, success and error.
                        AnalyticsTracker.trackTimeTaken("doubt_detail_loaded", (System.currentTimeMillis() - startTime));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Jumps to the post the screen was opened for, but only when the doubt is loaded and not
     * locked. A parent post id wins over a post id and opens the compose screen for that parent,
     * passing postId along. A post id alone opens the answer list focused on that post. The
     * toolbar elevation set to 0 here is set back to 5 in onBackPressed.
     */
    private void openTarget() {
        if (topic != null && !topic.isLocked() && openedFromPost) {
            if (!TextUtils.isEmpty(parentPostId)) {
                TimelineUtils.openDoubtCompose(this, 6, new PostData(parentPostId), topicId, false, postId);
                binding.toolbar.setElevation(0);
            } else if (!TextUtils.isEmpty(postId)) {
                TimelineUtils.openCommentScreen(topicId + "", topic.getTitle(), "doubt details", this, topic, postId, true, false, 6, null);
                binding.toolbar.setElevation(0);
            }
        }
    }


    /**
     * Resets to the loading state: the spinner is visible and the listed sections are hidden.
     * showError and showTopicContent both start from here, so nothing from an earlier render stays
     * on screen. reportContent is not touched here.
     */
    private void hideAllViews() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.textView.setVisibility(View.GONE);
        binding.emptyView.getRoot().setVisibility(View.GONE);
        binding.ogContainer.setVisibility(View.GONE);
        binding.imageVideoContainer.setVisibility(View.GONE);
        binding.likeCommentShare.getRoot().setVisibility(View.GONE);
        binding.userName.setVisibility(View.GONE);
        binding.timeStatus.setVisibility(View.GONE);
        binding.bookMark.setVisibility(View.GONE);
        binding.overflow.setVisibility(View.GONE);
        binding.audioContainer.setVisibility(View.GONE);
    }

    /**
     * When online, a failure is shown as a missing page with no reload button. When offline, it
     * shows the no-connection state with a reload button that calls reloadTopic.
     */
    private void showError() {
        hideAllViews();
        binding.emptyView.getRoot().setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);

        if (Utils.hasActiveNetwork()) {
            binding.emptyView.title.setText(getString(R.string.the_page_doesnt_exist));
            binding.emptyView.description.setText(getString(R.string.the_page_doesnt_exist_des));
            binding.emptyView.reloadButton.setVisibility(View.GONE);
            binding.emptyView.icon.setImageResource(R.drawable.ic_update_failed_doubt);
            binding.emptyView.description.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.title.setText(getString(R.string.no_internate_connection));
            binding.emptyView.reloadButton.setText(getString(R.string.reload));
            binding.emptyView.reloadButton.setVisibility(View.VISIBLE);
            binding.emptyView.icon.setImageResource(R.drawable.ic_empty_nointernet);
            binding.emptyView.description.setVisibility(View.GONE);
        }
    }

    /**
     * The reported banner is decided before the null check, so it is also cleared when an error
     * follows. A missing or locked doubt shows the error state. The layout comes from
     * topic.getType(), or from DoubtUtils.getMediaType when the type is empty. Any type other than
     * text, image, video or audio shows the error state.
     */
    private void showTopicContent() {
        hideAllViews();
        binding.progressBar.setVisibility(View.GONE);

        if (topic != null && topic.getFlaggedByUsers() != null && topic.getFlaggedByUsers().contains(MainApp.getInstance().getUserId())) {
            binding.reportContent.setVisibility(View.VISIBLE);
        } else {
            binding.reportContent.setVisibility(View.GONE);
        }


        if (topic == null || topic.isLocked()) {
            showError();
            return;

        }
        String type = topic.getType();
        if (TextUtils.isEmpty(type))
            type = DoubtUtils.getMediaType(topic);

        switch (type) {
            case "text":
                showTextPost();
                break;

            case "image":
                showImagePost();
                break;

            case "video":
                showVideoPost();
                break;

            case "audio":
                showAudioPost();
                break;

            default:
                showError();

        }
    }


    /**
     * Fills the header and the like, bookmark, view and answer counters used by all four post
     * layouts. Callers have already checked that topic is not null.
     */
    private void bindCommonViews() {
        binding.userName.setVisibility(View.VISIBLE);
        binding.timeStatus.setVisibility(View.VISIBLE);
        binding.bookMark.setVisibility(View.VISIBLE);
        binding.overflow.setVisibility(View.VISIBLE);

        updateBookmarkIcon();
        updateLikeIcon();
        updateViewCount();
        updateCounts();

        // The own profile picture may be newer than the one stored with the doubt.
        String profileUrl = null;
        // For the current user's own doubt, the app's stored profile picture is used. The avatar
        // template saved with the doubt is used when that URL is empty or the doubt belongs to
        // someone else.
        if (!TextUtils.isEmpty(topic.getUsername()) && topic.getUsername().equalsIgnoreCase(MainApp.getInstance().getUserId())) {
            profileUrl = MainApp.getInstance().getProfilePicUrl();
        }
        ImageUrlUtils.loadImage(TimelineUtils.resolveImageUrl(TextUtils.isEmpty(profileUrl) ? topic.getAvatarTemplate() : profileUrl), binding.userThumb, 2);

        String name = topic.getName();
        binding.userName.setText(name);

        // createdAt is in seconds. Multiplying by 1000L gives milliseconds and keeps the product
        // in long arithmetic.
        String time = Utils.timeAgo(this, (topic.getCreatedAt() * 1000L));


        if (topic.getTags() == null || topic.getTags().size() == 0) {
            binding.timeStatus.setText(time);
        } else {
            String category = DoubtUtils.resolveCategoryName((String) topic.getTags().get(0));
            // Category names longer than 20 characters are cut to 18 characters plus an ellipsis,
            // so a 25-character name becomes 21 characters.
            if (category.length() > 20) {
                category = category.substring(0, 18) + "...";
            }
            String text = category + " • " + time;
            // The text is parsed as HTML, so markup in a category name is rendered rather than
            // shown literally.
            binding.timeStatus.setText(Html.fromHtml(text));
        }
    }

    /**
     * Shows the title and, when the doubt has a link, its preview. OG data is fetched only when
     * the link is flagged for a preview and none is stored yet. Stored OG data is shown directly.
     */
    private void showTextPost() {
        bindCommonViews();


        binding.likeCommentShare.getRoot().setVisibility(View.VISIBLE);
        binding.textView.setVisibility(View.VISIBLE);
        binding.textView.setText(topic.getTitle());


        if (!TextUtils.isEmpty(topic.getUrl()) && topic.isOgFlagged() && topic.getOgData() == null) {
            loadOgData(topic.getUrl());
        }
        else if (topic.getOgData() != null) {
            showOgPreview(topic.getOgData());
        }
    }

    /**
     * The card height and the load mode both come from topic.getDuration() through TimelineUtils
     * helpers. The image is centred without cropping.
     */
    private void showImagePost() {
        bindCommonViews();

        binding.likeCommentShare.getRoot().setVisibility(View.VISIBLE);
        binding.imageVideoContainer.setVisibility(View.VISIBLE);
        binding.fileThumbnail.setVisibility(View.VISIBLE);
        binding.textView.setVisibility(View.VISIBLE);
        binding.videoPlayIcon.setVisibility(View.GONE);
        binding.videoFrame.setVisibility(View.GONE);
        binding.fileThumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        binding.textView.setText(topic.getTitle());
        binding.fileThumbnail.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, TimelineUtils.getCardHeight(topic.getDuration())));

        ImageUrlUtils.loadImage(topic.getUrl(), binding.fileThumbnail, TimelineUtils.isPortraitRotation(topic.getDuration()) ? 11 : 12);
    }

    /**
     * Shows a cropped thumbnail with a play icon. The player itself starts only when the thumbnail
     * is tapped, through openMedia.
     */
    private void showVideoPost() {
        bindCommonViews();

        binding.likeCommentShare.getRoot().setVisibility(View.VISIBLE);
        binding.imageVideoContainer.setVisibility(View.VISIBLE);
        binding.fileThumbnail.setVisibility(View.VISIBLE);
        binding.videoPlayIcon.setVisibility(View.VISIBLE);
        binding.videoFrame.setVisibility(View.GONE);
        binding.textView.setVisibility(View.VISIBLE);
        binding.textView.setText(topic.getTitle());
        binding.fileThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The thumbnail URL is derived from the video URL, so a/b.mp4 becomes
        // a/b/thumb.0000000.jpg. String.replace changes every occurrence of .mp4.
        String mediaUrl = topic.getUrl().replace(".mp4", "/thumb.0000000.jpg");
        binding.fileThumbnail.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, TimelineUtils.getCardHeight(topic.getDuration())));
        DoubtUtils.loadRotatedDraweeImage(binding.fileThumbnail, mediaUrl, topic.getDuration());

    }

    /**
     * Shows the audio controls in the paused state. The icon's tag is set together with the icon
     * because toggleAudio reads the tag, not the drawable, to know whether audio is playing.
     */
    private void showAudioPost() {
        bindCommonViews();

        binding.likeCommentShare.getRoot().setVisibility(View.VISIBLE);
        binding.imageVideoContainer.setVisibility(View.GONE);
        binding.fileThumbnail.setVisibility(View.VISIBLE);
        binding.audioContainer.setVisibility(View.VISIBLE);
        binding.videoPlayIcon.setVisibility(View.GONE);
        binding.textView.setVisibility(View.VISIBLE);
        binding.textView.setText(topic.getTitle());
        binding.videoFrame.setVisibility(View.GONE);
        binding.audioPlayIcon.setImageResource(R.drawable.ic_audioplay);
        binding.audioPlayIcon.setTag(R.drawable.ic_audioplay);

        // With a duration of 0, the seek bar and time labels keep their layout defaults. Otherwise
        // they show the saved position against the duration.
        if (topic.getDuration() != 0) {
            binding.seekBar.setMax(topic.getDuration());
            binding.seekBar.setProgress(topic.getUnreadCount());
            binding.endTime.setText(DoubtUtils.formatDuration(topic.getDuration()));
            binding.startTime.setText(DoubtUtils.formatDuration(topic.getUnreadCount()));
        }

        setupSeekBar();
    }

    /**
     * Removes the doubt locally first: it posts a doubt_delete event on the app bus, then deletes
     * the database row on an io thread without waiting. After that it reports analytics and calls
     * the server delete through navigator, and finally finishes the activity. The first tag, if
     * there is one, is reported as the category.
     */
    private void deleteTopic() {
        MainApp.getInstance().getAppHelper().post("doubt_delete", topic);
        long current = System.currentTimeMillis();
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                ContentDatabase.getInstance().deleteSocialById(topicId);
            }
        }).subscribeOn(Schedulers.io())
                .subscribe();
        AnalyticsTracker.trackResponseTime("DoubtDetailsActivityDBTime > removeTopicData", System.currentTimeMillis() - current);

        String deeplink = DeepLinkHandler.buildWebUrl("DOUBT", topicId + "");
        String category = null;
        if (topic.getTags() != null && topic.getTags().size() > 0) {
            category = (String) topic.getTags().get(0);
        }
        AnalyticsTracker.trackDeletePost(topicId + "", topic.getType(), "doubt details", deeplink, topic.getCategoryId() + "", category);

        String url = TopicItemUrls.url + topicId;
        navigator.deleteDoubt(url, topicId, this);
        finish();
    }

    private void updateLikeIcon() {
        if (topic != null && topic.isLiked()) {
            binding.likeCommentShare.likeIcon.setImageResource(R.drawable.ic_feed_liked);
        } else {
            binding.likeCommentShare.likeIcon.setImageResource(R.drawable.ic_feed_like);
        }
    }

    private void updateBookmarkIcon() {
        if (topic.isBookmarked()) {
            binding.bookMark.setImageResource(R.drawable.ic_bookmarked);
        } else {
            binding.bookMark.setImageResource(R.drawable.ic_bookmark);
        }
    }

    /**
     * The counter is hidden when there are no views, and its text is set in both cases.
     */
    private void updateViewCount() {
        if (topic == null || topic.getViews() == 0) {
            binding.likeCommentShare.viewCount.setVisibility(View.GONE);
        } else {
            binding.likeCommentShare.viewCount.setVisibility(View.VISIBLE);
        }
        String viewText = TimelineUtils.getViewCountText("LV", this, topic);
        binding.likeCommentShare.viewCount.setText(viewText);
    }

    /**
     * Refreshes the label on answerCount from the whole topic. It runs after local like changes
     * and after merged updates.
     */
    private void updateCounts() {
        String text = TimelineUtils.getTopicCountText(this, topic, 5);
        binding.likeCommentShare.answerCount.setText(text);
        binding.likeCommentShare.addAnswer.setText(getString(R.string.add_your_answer));
    }

    /**
     * Called after toggleLike has already flipped the state, so the analytics action is "like"
     * when the doubt is now liked. The changed doubt is then saved to the database on an io thread
     * without waiting.
     */
    private void recordLikeAction(final TopicData topic) {

        String deeplink = DeepLinkHandler.buildWebUrl("DOUBT", topicId + "");
        AnalyticsTracker.trackLikeEvent(topic.getTopicId() + "", topic.getType(), "doubt details", topic.getTitle(), topic.isLiked() ? "like" : "unlike", deeplink);


        Observable.create(new ObservableOnSubscribe<Object>() {

            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                ContentDatabase.getInstance().saveSocialWithFavourite(topic.getTopicId(), topic);


                if (topic.isLiked()) {
                    String url = VoteUrls.url;
                } else {
                    String url = UnvoteUrls.url;
                }
                com.google.gson.JsonObject requestParams = new com.google.gson.JsonObject();
                requestParams.addProperty("topic_id", topic.getTopicId()
                );

            }
        }).subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Shows the preview box with only the spinner while OG data loads.
     */
    private void showOgLoading() {
        binding.ogTitle.setVisibility(View.GONE);
        binding.ogDescription.setVisibility(View.GONE);
        binding.ogUrl.setVisibility(View.GONE);
        binding.ogThumb.setVisibility(View.GONE);
        binding.ogContainer.setVisibility(View.VISIBLE);
        binding.ogSpinner.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the OG flag to 1 and fills the title, description, domain and image. ogData must not be
     * null.
     */
    private void showOgPreview(OGData ogData) {
        topic.setOgFlag(1);
        binding.ogTitle.setVisibility(View.VISIBLE);
        binding.ogDescription.setVisibility(View.VISIBLE);
        binding.ogUrl.setVisibility(View.VISIBLE);
        binding.ogThumb.setVisibility(View.VISIBLE);
        binding.ogContainer.setVisibility(View.VISIBLE);
        binding.ogSpinner.setVisibility(View.GONE);

        binding.ogTitle.setText(ogData.getTitle());
        binding.ogDescription.setText(ogData.getDescription());
        binding.ogUrl.setText(DoubtUtils.extractDomain(ogData.getUrl()));
        ImageUrlUtils.loadImage(ogData.getImage(), binding.ogThumb, 2);
    }

    private void hideOgPreview() {
        topic.setOgFlag(0);
        binding.ogContainer.setVisibility(View.GONE);
    }

    /**
     * The page URL is appended to the OpenGraph service URL. navigator receives this activity as
     * the callback, together with the topic and the original URL to hand back.
     */
    private void loadOgData(String url) {
        showOgLoading();
        String finalUrl = OpenGraphUrls.url + url;
        navigator.fetchOgData(finalUrl, this, topic, url);
    }

    @Override
    public void onOgDataLoaded(OGData ogData, TopicData originalTopic, String originalUrl) {
        if (ogData != null) {
            ogData.setDomain(DoubtUtils.extractDomain(originalUrl));
            originalTopic.setOgData(ogData);
            if (isDestroyed()) return;
            if (TextUtils.isEmpty(ogData.getTitle())) {
                hideOgPreview();
            }
            else {
                showOgPreview(ogData);
            }
        }
    }

    /**
     * Flips the bookmark locally first, so the icon, the toast and the database change all reflect
     * the new state. It then tells the server and broadcasts doubt_bookmark. Removing a bookmark
     * deletes the cached row, and adding one stores the doubt as a favourite; both writes run on
     * an io thread without waiting. For topic 42, bookmarking calls TopicUrls.url followed by
     * 42/bookmark, and removing calls 42/remove_bookmarks.
     */
    public void toggleBookmark() {
        topic.setBookmarked(!topic.isBookmarked());
        Observable.create((io.reactivex.rxjava3.core.ObservableOnSubscribe<Object>) emitter -> {

            if (!topic.isBookmarked()) {
                ContentDatabase.getInstance().deleteSocialById(topic.getTopicId());
            } else {
                ContentDatabase.getInstance().setFavourite(topic, topic.isBookmarked());
            }

        }).subscribeOn(Schedulers.io()).subscribe();
        long currentTime = System.currentTimeMillis();
        if (!topic.isBookmarked()) {
            Toast.makeText(getSelf(), getSelf().getResources().getString(R.string.removed_from_bookmark), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getSelf(), getSelf().getResources().getString(R.string.added_to_bookmark), Toast.LENGTH_SHORT).show();

            String deeplink = DeepLinkHandler.buildWebUrl("DOUBT", topicId + "");
            AnalyticsTracker.trackBookmarkEvent(topicId + "", topic.getType(), "doubt details", deeplink);
        }
        AnalyticsTracker.trackResponseTime("DoubtDetailsActivityDBTime > setBookmark " + 0, System.currentTimeMillis() - currentTime);

        updateBookmarkIcon();
        String url;
        if (topic.isBookmarked()) {
            url = TopicUrls.url + topic.getTopicId() + "/bookmark";
        } else {
            url = TopicUrls.url + topic.getTopicId() + "/remove_bookmarks";
        }

        navigator.addRemoveBookmark(url);

        MainApp.getInstance().getAppHelper().post("doubt_bookmark", topic);
    }

    /**
     * Opens the comment screen without a focused post. It differs from openAnswersCompose only in
     * passing true as the eighth argument.
     */
    public void openAnswers() {
        TimelineUtils.openCommentScreen(topicId + "", topic.getTitle(), "doubt details", this, topic, null, false, true, 6, null);
        binding.toolbar.setElevation(0);
    }


    public void openAnswersCompose() {
        TimelineUtils.openCommentScreen(topicId + "", topic.getTitle(), "doubt details", this, topic, null, false, false, 6, null);
        binding.toolbar.setElevation(0);
    }

    /**
     * Liking needs a network connection and is refused for the author's own doubt. Otherwise the
     * state is flipped before any server reply and the count adjusted: unliked with 4 likes
     * becomes liked with 5, and unliking from 5 goes back to 4. The icon and counters are then
     * redrawn from the changed topic.
     */
    public void toggleLike() {
        if (!Utils.hasActiveNetwork()) {
            ToastHelper.showMessage(this, getResources().getString(R.string.no_internate_connection), ToastType.ERROR);
            return;
        }

        if (MainApp.getInstance().getUserId().equalsIgnoreCase(topic.getUsername())) {
            ToastHelper.showMessage(this, getSelf().getResources().getString(R.string.you_can_not_like_your_doubt), ToastType.ERROR);
            return;
        }
        topic.setLiked(!topic.isLiked());
        topic.setUnused(topic.isLiked() ? topic.getLikeCount() + 1 : topic.getLikeCount() - 1);
        recordLikeAction(topic);
        updateLikeIcon();
        updateCounts();
    }

    public void openUrl() {
        if (!TextUtils.isEmpty(topic.getUrl())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(topic.getUrl()).normalizeScheme());
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * A tag equal to the pause drawable means audio is playing, so a tap pauses it; any other tag
     * starts playback.
     */
    public void toggleAudio() {
        if (((Integer) binding.audioPlayIcon.getTag()) == R.drawable.ic_audiopause) {
            pauseAudio();
            audioSeekPending = true;
        } else {
            playAudio();
        }

    }

    /**
     * Also runs from onPause and the pause_player event, so it checks topic, binding and handler
     * for null. It releases the shared media player instead of pausing it, so the next play starts
     * from a new player and uses audioSeekPending to jump back to the saved position. Removing
     * progressUpdater ends the one-second loop.
     */
    private void pauseAudio() {
        if (topic != null) {
            topic.setEdited(false);
        }
        audioSeekPending = true;

        if (binding != null) {
            binding.audioPlayIcon.setImageResource(R.drawable.ic_audioplay);
            binding.audioPlayIcon.setTag(R.drawable.ic_audioplay);
        }
        PlayerManager.getInstance().releaseMediaPlayer();
        if (handler != null) {
            handler.removeCallbacks(progressUpdater);
        }
    }

    /**
     * Plays the doubt's audio URL. Without a URL it shows an error toast instead.
     */
    private void playAudio() {

        if (topic != null && !TextUtils.isEmpty(topic.getUrl())) {
            topic.setEdited(true);
            // Restart from the beginning when the last position is practically at the end.
            if (Math.abs(topic.getDuration() - topic.getUnreadCount()) < 1302) {
                // For example, a duration of 90000 ms and a saved position of 89500 ms differ by
                // 500, which is under 1302, so playback restarts at 0.
                topic.setUnreadCount(0);
                binding.seekBar.setProgress(0);
            }

            String deeplink = DeepLinkHandler.buildWebUrl("DOUBT", topicId + "");
            AnalyticsTracker.trackPlayClicked(topicId + "", "audio", "doubt details", deeplink);
            binding.audioPlayIcon.setImageResource(R.drawable.ic_audiopause);
            binding.audioPlayIcon.setTag(R.drawable.ic_audiopause);

            PlayerManager.getInstance().play(Uri.parse(topic.getUrl()));
            // Starts the progress loop. setupSeekBar then binds the seek bar to the new player.
            updateAudioProgress();
            setupSeekBar();
        } else {
            ToastHelper.showMessageRes(this, R.string.something_went_wrong, ToastType.ERROR);
        }
    }

    /**
     * One tick of the progress loop. While the player is playing, the first tick after a pause or
     * release seeks to the saved position and shows the saved values; later ticks read the
     * position and duration from the player. Every path except the finished branch posts the next
     * tick 1000 ms later, so the loop keeps polling while the player is absent or not yet playing.
     */
    private void updateAudioProgress() {
        if (PlayerManager.getInstance().getMediaPlayer() != null && PlayerManager.getInstance().getMediaPlayer().isPlaying()) {

            final int position;
            final int duration;

            if (audioSeekPending && topic.getDuration() != 0) {
                position = topic.getUnreadCount();
                duration = topic.getDuration();
                PlayerManager.getInstance().getMediaPlayer().seekTo(position);
            } else {
                position = PlayerManager.getInstance().getMediaPlayer().getCurrentPosition();
                duration = PlayerManager.getInstance().getMediaPlayer().getDuration();
            }

            audioSeekPending = false;

            binding.seekBar.setMax(duration);
            binding.seekBar.setProgress(position);
            // updateTimes also writes the position and duration into topic, so onPause broadcasts
            // them and the next play resumes from them.
            updateTimes(position, duration);

            // Treat playback within about 1.3 seconds of the end as finished.
            if (Math.abs(duration - position) < 1302) {
                // For example, a duration of 60000 and a position of 58900 differ by 1100. The bar
                // jumps to 60000, the labels show the full length, and pauseAudio stops the loop;
                // the early return keeps the tick from posting again.
                binding.seekBar.setProgress(duration);
                PlayerManager.getInstance().getMediaPlayer().seekTo(duration);
                updateTimes(duration, duration);
                pauseAudio();
                return;
            }
        }
        handler.postDelayed(progressUpdater, 1000);
    }

    /**
     * Shows the inline player at the given height, with topic.getDuration() passed as the texture
     * rotation. The playlist URL is derived from the .mp4 URL, so a/b.mp4 becomes
     * a/b/masterpl.m3u8, and its source is built through the shared cache's HLS factory. Playback
     * starts from the saved position in topic's unread count.
     */
    private void playVideo(int height) {
        binding.videoFrame.setVisibility(View.VISIBLE);
        binding.videoView.setTextureViewRotation(topic.getDuration());

        ExoPlayer re = PlayerManager.getInstance().createExoPlayer(this, topic.getTitle());
        binding.videoView.setPlayer(re);
        re.setPlayWhenReady(true);

        binding.videoView.setControllerVisibilityListener(controllerVisibilityListener);

        binding.videoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        String url = topic.getUrl().replace(".mp4", "/masterpl.m3u8");
        re.setMediaSource(
                LegacyVideoCacheManager.getInstance()
                        .getHlsMediaSourceFactory()
                        .createMediaSource(MediaItem.fromUri(url))
        );
        re.seekTo(topic.getUnreadCount());
    }


    /**
     * Shows the video toolbar exactly when the player's controls are visible.
     */
    public PlayerControlView.VisibilityListener controllerVisibilityListener = new PlayerControlView.VisibilityListener() {
        @Override
        public void onVisibilityChange(int visibility) {
            binding.videoToolbar.setVisibility(visibility);
        }
    };

    /**
     * Reads the ExoPlayer held by PlayerManager, so openMedia must have started the inline video
     * first. A portrait rotation value selects FullscreenVideoFragment and any other value selects
     * PortraitVideoFragment; either one is added over R.id.doubt_activity.
     */
    public void openFullscreenPlayer() {
        if (TimelineUtils.isPortraitRotation(topic.getDuration())) {
            // Hands the playlist url and the current player's getCurrentPosition() and
            // getPlayWhenReady() values to the overlay, then hides the inline frame.
            FullscreenVideoFragment details = FullscreenVideoFragment.newInstance(topic.getUrl().replace(".mp4", "/masterpl.m3u8"), PlayerManager.getInstance().getExoPlayer().getCurrentPosition(), PlayerManager.getInstance().getExoPlayer().getPlayWhenReady(), topicId, topic.getDuration());
            getSupportFragmentManager().beginTransaction().add(R.id.doubt_activity, details).commit();
        } else {
            PortraitVideoFragment details = PortraitVideoFragment.newInstance(topic.getUrl().replace(".mp4", "/masterpl.m3u8"), PlayerManager.getInstance().getExoPlayer().getCurrentPosition(), PlayerManager.getInstance().getExoPlayer().getPlayWhenReady(), topicId, topic.getDuration());
            getSupportFragmentManager().beginTransaction().add(R.id.doubt_activity, details).commit();
        }
        binding.videoFrame.setVisibility(View.GONE);
        binding.toolbar.setElevation(0);
    }

    /**
     * Goes straight to the network, skipping the database read and the freshness check in
     * loadTopic.
     */
    public void reloadTopic() {
        hideAllViews();
        fetchTopic(topicId);
    }

    /**
     * Chooses by DoubtUtils.getMediaType rather than topic.getType(). Images open in a full
     * viewer, and videos start inline at a height from TimelineUtils and are tracked as a play
     * click. Other types do nothing.
     */
    public void openMedia() {
        if (topic != null) {
            String type = DoubtUtils.getMediaType(topic);
            switch (type) {
                case "image":
                    showImageFragment();
                    break;

                case "video":
                    playVideo(TimelineUtils.getVideoHeight(topic.getDuration()));
                    String deeplink = DeepLinkHandler.buildWebUrl("DOUBT", topicId + "");
                    AnalyticsTracker.trackPlayClicked(topicId + "", "video", "doubt details", deeplink);
                    break;
            }
        }
    }

    /**
     * Without a URL no viewer opens. The viewer is added over the activity root, and the toolbar
     * elevation drops to 0.
     */
    private void showImageFragment() {
        String url = topic.getUrl();
        if (TextUtils.isEmpty(url))
            return;
        FullImageFragment f = FullImageFragment.newInstance(url, 0);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.doubt_activity, f)
                .commit();
        binding.toolbar.setElevation(0);
    }


    /**
     * Opens ReportFragment for this doubt with this activity as its listener, so its result comes
     * back through onResult.
     */
    private void showAnswerFragment() {

        ReportFragment fragment = ReportFragment.newInstance(topicId, true);
        fragment.setListener(DoubtDetailsActivity.this);
        getSelf().getSupportFragmentManager().beginTransaction()
                .add(R.id.doubt_activity, fragment)
                .commit();
        binding.toolbar.setElevation(0);
    }

    /**
     * Releases the shared ExoPlayer instead of pausing it, so the next playVideo builds a new
     * player and seeks to the saved position. binding can still be null when the pause event
     * arrives early.
     */
    public void stopPlayback() {
        if (binding != null) binding.videoFrame.setVisibility(View.GONE);
        PlayerManager.getInstance().releaseExoPlayer();
    }


    public void openPostMenu() {
        showPostMenu();
    }

    /**
     * Builds the overflow popup. Its action item reads delete for the author, already reported
     * when the user is in the flagged list, and report otherwise. Edit is shown only to the
     * author.
     */
    private void showPostMenu() {
        LayoutInflater inflater = (LayoutInflater) getSelf().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.comment_menu_tuple, null);
        PopupWindow window = new PopupWindow(getSelf());
        TextView textView = view.findViewById(R.id.menu_item_delete);
        TextView editView = view.findViewById(R.id.menu_item_edit);

        String actionText;
        if (!TextUtils.isEmpty(topic.getUsername()) && topic.getUsername().equalsIgnoreCase(MainApp.getInstance().getUserId())) {
            actionText = getString(R.string.delete_post);
        } else if (topic.getFlaggedByUsers() != null && topic.getFlaggedByUsers().contains(MainApp.getInstance().getUserId())) {
            actionText = getString(R.string.already_reported);
            textView.setTextColor(getResources().getColor(R.color.report_text));
        } else {
            actionText = getString(R.string.report_post);
        }
        editView.setText(getString(R.string.edit_post));
        if (MainApp.getInstance().getUserId().equalsIgnoreCase(topic.getUsername())) {
            editView.setVisibility(View.VISIBLE);
        } else {
            editView.setVisibility(View.GONE);
        }
        view.findViewById(R.id.menu_item_edit).setOnClickListener(v -> editPost(window, v));
        textView.setText(actionText);
        // Repeats the menu's checks. The author deletes when online. Others can report only when
        // online and not yet in the flagged list, and isFlagged shows the already-reported toast
        // instead of the form.
        view.findViewById(R.id.menu_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(topic.getUsername()) && topic.getUsername().equalsIgnoreCase(MainApp.getInstance().getUserId())) {
                    if (!Utils.hasActiveNetwork()) {
                        ToastHelper.showMessage(getSelf(), getSelf().getResources().getString(R.string.no_internate_connection), ToastType.ERROR);
                    } else {
                        deleteTopic();
                    }
                } else {
                    if (!Utils.hasActiveNetwork()) {
                        ToastHelper.showMessage(getSelf(), getSelf().getResources().getString(R.string.no_internate_connection), ToastType.ERROR);
                    } else if (topic.getFlaggedByUsers() == null || !topic.getFlaggedByUsers().contains(MainApp.getInstance().getUserId())) {
                        if (topic.isFlagged()) {
                            ToastHelper.showMessage(getSelf(), getSelf().getResources().getString(R.string.you_already_reported), ToastType.SUCCESS);
                            window.dismiss();
                            return;
                        }
                        showAnswerFragment();
                    }
                }
                window.dismiss();
            }
        });


        window.setContentView(view);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        // The popup is anchored below the bookmark icon.
        window.showAsDropDown(binding.bookMark);
    }

    /**
     * Only the author can edit, and only while the answer count is 0. The doubt is passed whole
     * with the edit flags, and its sort order is set back from sourceScreen when that is non-zero.
     * The popup is dismissed in every case.
     */
    private void editPost(PopupWindow window, View v) {
        if (!TextUtils.isEmpty(topic.getUsername()) && topic.getUsername().equalsIgnoreCase(MainApp.getInstance().getUserId())) {
            // A doubt can only be edited while it has no answers.
            if (topic.getPostsCount() == 0) {
                if (sourceScreen != 0) {
                    topic.setSortOrder(sourceScreen);
                }
                Intent intent = new Intent(getSelf(), DoubtCreateActivity.class);
                intent.putExtra("source_origin", 2);
                intent.putExtra("topic_data", topic);
                intent.putExtra("source_screen", topic.getSortOrder());
                intent.putExtra("is_doubt_edit", true);
                intent.putExtra("keyboard", true);
                Utils.startActivitySafely(getSelf(), intent, -1);
            } else {
                ToastHelper.showMessage(getSelf(), getSelf().getResources().getString(R.string.post_cant_be_edited_as_someone_has_already_answered), ToastType.ERROR);

            }
        }
        window.dismiss();
    }

    /**
     * Posted with a 1000 ms delay by updateAudioProgress and removed by pauseAudio. Each run may
     * post the next one.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateAudioProgress();
        }
    };

    /**
     * Called directly from onEvent, so the topic write happens on the thread that delivers the
     * event. Starting the player is posted to the main handler. The pair's first value is not
     * used.
     */
    private void onVideoProgress(final Pair<Integer, Integer> data) {

        final int progress = data.second;
        topic.setUnreadCount(progress);
        MainApp.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                playVideo(TimelineUtils.getVideoHeight(topic.getDuration()));
            }
        });
    }


    /**
     * Binds the seek bar to the shared media player. onProgressChanged also fires for setProgress
     * calls made in code, so whenever a media URI is loaded but not playing, any change seeks the
     * player. Dragging pauses the player only when it holds this doubt's URL. Releasing the bar
     * starts the player and then seeks to the released position.
     */
    private void setupSeekBar() {
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seeking) {
                    updateTimes(binding.seekBar.getProgress(), topic.getDuration());
                }
                if (PlayerManager.getInstance().getMediaPlayer() != null && !PlayerManager.getInstance().getMediaPlayer().isPlaying() && PlayerManager.getInstance().getMediaUri() != null) {
                    PlayerManager.getInstance().getMediaPlayer().seekTo(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
                updateTimes(binding.seekBar.getProgress(), topic.getDuration());

                if (PlayerManager.getInstance().getMediaPlayer() != null && PlayerManager.getInstance().getMediaUri() != null && !TextUtils.isEmpty(topic.getUrl()) && topic.getUrl().equalsIgnoreCase(PlayerManager.getInstance().getMediaUri().toString())) {
                    PlayerManager.getInstance().getMediaPlayer().pause();
                }

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                updateTimes(binding.seekBar.getProgress(), topic.getDuration());

                if (PlayerManager.getInstance().getMediaPlayer() != null) {
                    // start is called before the URL check, so releasing the bar starts whatever
                    // media the shared player holds.
                    PlayerManager.getInstance().getMediaPlayer().start();
                }

                if (PlayerManager.getInstance().getMediaPlayer() != null && PlayerManager.getInstance().getMediaUri() != null && !TextUtils.isEmpty(topic.getUrl()) && topic.getUrl().equalsIgnoreCase(PlayerManager.getInstance().getMediaUri().toString())) {
                    PlayerManager.getInstance().getMediaPlayer().seekTo(seekBar.getProgress());
                }
            }
        });
    }

    /**
     * The first argument is the position and the second the duration. Both are written into topic,
     * as the unread count and the duration, and shown as the start and end labels.
     */
    private void updateTimes(int endMS, int startMS) {
        topic.setUnreadCount(endMS);
        topic.setDuration(startMS);
        binding.startTime.setText(DoubtUtils.formatDuration(endMS));
        binding.endTime.setText(DoubtUtils.formatDuration(startMS));
    }

    /**
     * Built once with a transparent window and no cancel on back, then reused. dismissProgress
     * also works if the dialog was never built.
     */
    private void showProgress() {
        if (progressDialog2 == null) {
            progressDialog2 = new Dialog(getSelf());
            progressDialog2.setContentView(R.layout.progress_laoder);
            progressDialog2.setCancelable(false);
            progressDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
        }
        progressDialog2.show();
    }

    private void dismissProgress() {
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }
    }

    /**
     * Sends the report parameters with reportAction and observes the reply on the main thread. The
     * topicId parameter shadows the field: analytics use this.topicId, while the success check
     * compares the shown doubt with the reported id, so a reply for another doubt only dismisses
     * the dialog. After a successful report the doubt is marked flagged. If its flagged list then
     * has three or more entries, the doubt is broadcast as deleted and the screen closes;
     * otherwise the reported banner appears.
     */
    @Override
    public void onResult(final String topicId, com.google.gson.JsonObject params) {

        String deeplink = DeepLinkHandler.buildWebUrl("DOUBT", this.topicId + "");
        AnalyticsTracker.trackReportPost(this.topicId + "", topic.getType(), "doubt details", deeplink);

        showProgress();

        apiService.reportAction(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<DoubtReportResponse>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(DoubtReportResponse response) {
                dismissProgress();
                if (response != null && response.getData() != null && response.getData().getSuccess() != null && response.getData().getSuccess()) {
                    if (topic != null && TimelineUtils.equalsNullSafe(topic.getTopicId(), topicId)) {

                        topic.flag();
                        // Enough reports hide the doubt for everyone.
                        if (topic.getFlaggedByUsers().size() >= 3) {

                            MainApp.getInstance().getAppHelper().post("doubt_delete", topic);
                            ToastHelper.showMessage(getSelf(), getSelf().getResources().getString(R.string.hiding_content_due_to_multiple_reports), ToastType.SUCCESS);

                            // Goes through this class's onBackPressed, so a visible gated fragment
                            // can still keep the screen open.
                            onBackPressed();

                        } else {
                            binding.reportContent.setVisibility(View.VISIBLE);
                            ToastHelper.showMessage(getSelf(), getSelf().getResources().getString(R.string.successfully_reported), ToastType.SUCCESS);

                        }
                    }
                } else {
                    ToastHelper.showMessage(getSelf(), getSelf().getResources().getString(R.string.something_went_wrong), ToastType.ERROR);
                }

            }

            @Override
            public void onError(Throwable e) {

                dismissProgress();
                ToastHelper.showMessage(getSelf(), getSelf().getResources().getString(R.string.something_went_wrong), ToastType.ERROR);

            }
        });
    }

    /**
     * Opens the share sheet, then builds the share link. The title falls back to a fixed prompt
     * and is capped: a 60-character title becomes its first 49 characters plus "...", which is 52
     * characters in all.
     */
    public void shareDoubt() {

        new ShareBottomSheet().show(getSupportFragmentManager(), "");

        String title = topic.getTitle();

        if (TextUtils.isEmpty(title))
            title = "Can you solve this doubt?";

        if (title.length() > 50) {
            title = title.substring(0, 49) + "...";
        }

        DeepLinkHandler.generateShareLink(this,
                "http://app.example/install?link=DOUBT/" + topicId,
                title,
                null, "",
                Utils.getStringRes( R.string.doubts),
                topicId,
                "feed",
                null,
                "paid",
                "");

    }

    /**
     * Fragments are checked from the top down. The first visible Gated fragment whose canProceed()
     * returns true consumes the press, and nothing else happens. Otherwise the toolbar elevation,
     * which the overlays lowered to 0, is set back to 5 and the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        List<Fragment> frags = getSupportFragmentManager().getFragments();
        if (frags != null && !frags.isEmpty()) {
            for (int i = frags.size() - 1; i >= 0; i--) {
                Fragment fragment = frags.get(i);
                if (fragment != null && fragment.isVisible()) {
                    if (fragment instanceof Gated) {
                        if (((Gated) fragment).canProceed()) {
                            return;
                        }
                    }
                }
            }
        }
        binding.toolbar.setElevation(5);

        super.onBackPressed();
    }

    /**
     * Runs only with a loaded doubt. Its current like state, counts and playback position are
     * broadcast as doubt_updated, then audio and video are released. super.onPause runs last.
     */
    @Override
    public void onPause() {
        if (topic != null) {
            MainApp.getInstance().getAppHelper().post("doubt_updated", topic);
            pauseAudio();
            stopPlayback();
        }
        super.onPause();
    }


    public void closeScreen() {
        finish();
    }


    @Override
    public void onDestroy() {
        // Uses the same listener and names as the registration in onCreate.
        MainApp.getInstance().getAppHelper().unregister(eventListener, eventNames);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public String getSourceActivityName() {
        return super.getSourceActivityName();
    }

    @Override
    public int getDefaultPageId() {
        return 0;
    }

    /**
     * Returns the toolbar, not the layout root.
     */
    public View getRootView() {
        return binding.toolbar;
    }

    @Override
    public void onResponseMetadata(String topicId, ResponseMetadata metaData) {

    }


}
