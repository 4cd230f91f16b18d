/*
 * Plays YouTube videos in a player fragment above a video list fragment, with a like/comment/share
 * bar, a bookmark icon and optional PDF and quiz buttons for the current video. The current video
 * is held in source; videoId, player and playerReady are shared with playerListener, whose onReady
 * plays videoId. A video arrives through launch extras, a list click or, for deep links, a view
 * model lookup. onVideoSelected loads it and calls refreshVideoUiState, which starts the topic
 * load ending in updateLikeUi and the quiz chain loadQuizForVideo, updateQuizButton and
 * fetchQuizStatus. Bus events registered in onCreate arrive in onEvent.
 */
package com.torvador.modules.youtubeRevamp.player;

import io.reactivex.rxjava3.disposables.Disposable;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;

import app.analytics.AnalyticsTracker;

import app.api.ContentJsonUrls;
import app.api.RootUrls;
import app.api.TestSeriesRequestStatesUrls;
import app.api.UnvoteUrls;
import app.api.VoteUrls;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.torvador.app.AppConfig;
import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.quiz.UserChoiceData;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.storefront.testanalysis.DetailTestAnalysisActivity;
import com.torvador.modules.storefront.ui.StorefrontQuizActivity;
import com.torvador.modules.storefront.utils.StorefrontHelper;
import com.torvador.modules.sync.ResponseSyncData;
import com.torvador.modules.sync.contentdownloader.DownloadStatus;
import com.torvador.modules.timeline.model.LCSResponse;
import com.torvador.modules.timeline.model.PostData;
import com.torvador.modules.timeline.model.TimeLineQuizSyncResponse;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.modules.videos.VideoClassUtil;
import com.torvador.modules.youtubeRevamp.YoutubeActivity;
import com.torvador.modules.youtubeRevamp.model.YoutubeVideoData;
import com.torvador.modules.youtubeRevamp.utils.YoutubeVideoSyncTask;
import com.torvador.modules.youtubevideos.player.IYoutubeVideo;
import com.torvador.utils.BackgroundHandler;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import api.ApiConfig;

import app.binding.ActivityOnlyWithSingleFrameLayoutRevampBinding;

import app.navigation.DeepLinkHandler;

import download.ContentDownloadManager;

import app.exam.ExamDataHelper;

import youtube.list.YoutubeFeedAdapter;

import app.base.Gated;

import app.logging.CrashLogger;

import player.YoutubePlayerFragment;

import app.resource.ResultHolder;

import app.feed.ShareBottomSheet;

import app.timeline.expand.TimelineUtils;

import youtube.videolist.YoutubeVideoListFragment;

import app.youtube.viewholder.VideoViewHolder;
import app.youtube.viewholder.YoutubeVideoViewHolder;

import youtube.YoutubeViewModel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YouTubeVideoListPlayerActivityRevamp extends BaseActivity
        implements YoutubeFeedAdapter.FeedClickListener {

    /**
     * Intent extra keys read back in onCreate. VIDEO_ID, and for deep links VIDEO_KEY, are also
     * written into the extras bundle that becomes the list fragment's arguments, and IN_EX_ID
     * carries the exam id on to YoutubeActivity after a failed fetch.
     */
    private static final String IN_POS = "in_pos";
    private static final String VIDEO_KEY = "video_url_hashmap";
    private static final String VIDEO_ID = "in_video_id";
    private static final String SHOW_BOOKMARK_LIST = "show_only_bookmarked";
    private static final String LOADED_FROM = "from";
    private static final String RECENT_VIDEOS = "recent_videos";
    private static final String VIDEO_MODEL = "video_youtube_data";
    private static final String IN_EX_ID = "in_ex_id";
    private static final String FROM_DEEPLINK = "from_deeplink";

    public ActivityOnlyWithSingleFrameLayoutRevampBinding binding;

    public YoutubeViewModel viewModel;

    /**
     * Assigned only in playerListener.onReady. Callers check it together with playerReady, because
     * onError clears the flag but leaves this reference set.
     */
    public com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer player;
    public YoutubePlayerFragment playerFragment;
    /**
     * Holds the subscription of whichever topic load ran last, from loadTopicData or
     * loadTopicById; each new load overwrites it, and onStop disposes it.
     */
    public Disposable topicDisposable;
    public Disposable voteDisposable;
    /**
     * True from the player's onReady until onError. onVideoSelected loads into the existing player
     * only while it is true, and otherwise attaches a fresh fragment.
     */
    public boolean playerReady = false;
    public boolean fromDeeplink;
    /**
     * Latest position from onCurrentSecond, in seconds. Only that callback writes it, and
     * getCurrentPositionMillis turns it into the watched time used by saveWatchProgress and
     * enqueueSyncWork.
     */
    public float currentSeconds;
    /**
     * Wall-clock time at which the current video began loading; enqueueSyncWork sends now minus
     * this as the twt input.
     */
    public long startTimeMillis;
    /**
     * The video being shown. It is null until the intent extras or the deep link lookup supply
     * one, so most actions return early while it is null; onEvent can replace it with a published
     * copy on VIDEO_BOOKMARK.
     */
    public YoutubeVideoData.Source source;
    public String videoId;
    public StorefrontQuizData quizData;
    public boolean showOnlyBookmarked;
    /**
     * Events registered in onCreate. onEvent acts on six of them (quiz download progress and
     * completion, user choice, quiz status change, VIDEO_BOOKMARK and lcs_updated) and lets the
     * rest fall to its default branch.
     */
    public final String[] playerEventNames = {
            "package_quiz_list_inserted",
            "coins_updated",
            "storefront_quiz_download_complete",
            "storefront_quiz_download_failed",
            "storefront_quiz_download_progress",
            "quiz_user_choice_updated",
            "package_quiz_status_changed",
            "no_new_quiz_added",
            "booklet_updated_free",
            "test_request_state",
            "lcs_updated",
            "VIDEO_BOOKMARK"
    };

    /**
     * Starts the screen for a video already in hand. The Source goes under VIDEO_MODEL, so
     * onCreate takes videoId from it and fills the UI at once without a lookup; code is the
     * request code passed to startActivitySafely.
     */
    public static <T extends IYoutubeVideo> void launch(BaseActivity activity, YoutubeVideoData.Source video, int position, boolean showBookmarked, int code, HashMap<String, String> hashMap, int from, boolean recentVideo) {
        Intent intent = new Intent(activity, YouTubeVideoListPlayerActivityRevamp.class);
        intent.putExtra(SHOW_BOOKMARK_LIST, showBookmarked);
        intent.putExtra(RECENT_VIDEOS, recentVideo);
        intent.putExtra(IN_POS, position);
        intent.putExtra(VIDEO_MODEL, video);
        intent.putExtra(VIDEO_KEY, hashMap);
        intent.putExtra(LOADED_FROM, from);
        Utils.startActivitySafely(activity, intent, code);
    }

    /**
     * Deep link launch with the bookmarked-only flag off.
     */
    public static <T extends IYoutubeVideo> void launchDeeplinkDefault(BaseActivity activity, int position, String videoId, int code) {
        launchFromDeeplink(activity, position, videoId, code, false);
    }

    /** The feed widgets' name for launchDeeplinkDefault. */
    public static void launchForVideoId(BaseActivity activity, int position, String videoId, int code) {
        launchDeeplinkDefault(activity, position, videoId, code);
    }

    /**
     * Starts the screen from a bare video id. FROM_DEEPLINK makes onCreate hide the main layout
     * and resolve the video through observeVideoData before anything plays; the selected exam id
     * and ApiConfig's video url map are sent along.
     */
    public static <T extends IYoutubeVideo> void launchFromDeeplink(BaseActivity activity, int position, String videoId, int code, boolean showBookmarked) {
        Intent intent = new Intent(activity, YouTubeVideoListPlayerActivityRevamp.class);
        intent.putExtra(IN_POS, position);
        intent.putExtra(VIDEO_ID, videoId);
        intent.putExtra(SHOW_BOOKMARK_LIST, showBookmarked);
        intent.putExtra(FROM_DEEPLINK, true);
        intent.putExtra(IN_EX_ID, ExamDataHelper.getInstance().getSelectedExamId());
        YoutubeVideoData.Source source = new YoutubeVideoData.Source();
        source.setYoutubeVideoId(videoId);
        intent.putExtra(VIDEO_KEY, ApiConfig.getVideoUrlMap());
        Utils.startActivitySafely(activity, intent, code);
    }

    @Override
    public int getDefaultPageId() {
        return R.string.AC_YoutubeVideo;
    }


    /**
     * Builds the screen in a fixed order: read the extras, attach the player, add the list
     * fragment, register for events, wire the clicks, then either start the deep link lookup or
     * fill the UI from source.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOnlyWithSingleFrameLayoutRevampBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Bundle arguments = null;

        // A parcelled source wins over the VIDEO_ID extra. The extras bundle is then edited in
        // place and reused as the list fragment's arguments, gaining related_data and the resolved
        // video id; with no extras, newInstance receives null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            arguments = getIntent().getExtras();
            showOnlyBookmarked = arguments.getBoolean(SHOW_BOOKMARK_LIST);
            source = arguments.getParcelable(VIDEO_MODEL);
            videoId = arguments.getString(VIDEO_ID);
            if (source != null) {
                videoId = source.getYoutubeVideoId();
            }
            fromDeeplink = arguments.getBoolean(FROM_DEEPLINK);
            arguments.putBoolean("related_data", true);
            arguments.putString(VIDEO_ID, videoId);
            if (fromDeeplink) {
                arguments.putSerializable(VIDEO_KEY, ApiConfig.getVideoUrlMap());
            }
        }

        // The player fragment is attached before any video is resolved, and its onReady plays
        // videoId only if videoId is non-empty by then.
        attachPlayerFragment();
        // The ViewModel is scoped to this activity; observeVideoData uses it for the deep link
        // lookup.
        viewModel = new ViewModelProvider(YouTubeVideoListPlayerActivityRevamp.this).get(YoutubeViewModel.class);
        YoutubeVideoListFragment fragment = YoutubeVideoListFragment.newInstance(arguments);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout, fragment);
        fragmentTransaction.commit();
        MainApp.getInstance().getAppHelper().register(this, playerEventNames);

        binding.favourite.setOnClickListener(this::onBookmarkClick);
        binding.likeCommentShare.commentCountText.setOnClickListener(this::onReplyClick);
        binding.likeCommentShare.commentView.setOnClickListener(this::onCommentClick);
        binding.likeCommentShare.likeIcon.setOnClickListener(this::onLikeClick);
        binding.likeCommentShare.shareView.setOnClickListener(this::onShareClick);
        binding.likeCommentShare.optionsView.setVisibility(View.GONE);

        // A deep link with an id keeps the spinner up until observeVideoData resolves the video.
        // Otherwise the panel is drawn from the parcelled source; refreshVideoUiState does nothing
        // when source is null.
        if (fromDeeplink && !TextUtils.isEmpty(videoId)) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.mainLayout.setVisibility(View.GONE);
            observeVideoData();
        } else {
            binding.progressBar.setVisibility(View.GONE);
            binding.mainLayout.setVisibility(View.VISIBLE);
            refreshVideoUiState();
        }
    }


    /**
     * Progress of the outgoing video is saved before onVideoSelected replaces source, because
     * saveWatchProgress reads both source and the current player position.
     */
    @Override
    public void onVideoClick(View view, int position, String tag, VideoViewHolder viewHolder) {
        saveWatchProgress();
        onVideoSelected(viewHolder.getSource());
    }

    /**
     * The recent-video and action callbacks of the feed listener are no-ops on this screen.
     */
    @Override
    public void onRecentVideoClick(View view, int position, String tag, YoutubeVideoViewHolder viewHolder) {
    }

    @Override
    public void onVideoAction(View view, int position, String tag, VideoViewHolder holder) {
    }

    @Override
    public void onRecentHeaderClick(View view) {
    }

    /**
     * Saves the video through toVideoData into the t_youtube_videos_v2 table, then reads the saved
     * data's bookmarked flag to choose the toast and the icon state, so the icon follows whatever
     * toVideoData produced. It publishes VIDEO_BOOKMARK, which onEvent here also handles, and
     * co_bookmark_update with the video id as text and the flag. Does nothing without a source.
     */
    public void shareVideoBookmark() {
        if (source != null) {
            com.torvador.modules.youtubevideos.model.YoutubeVideoData youtubeVideoData = source.toVideoData(source);

            ContentDatabase.getInstance().saveYoutubeVideo("t_youtube_videos_v2", youtubeVideoData);

            // check bookmark/unbookmark
            if (youtubeVideoData.isBookMarked()) {
                ToastHelper.showToast(getSelf(), R.string.added_to_bookmark, ToastType.INFO);
                binding.favourite.setSelected(true);

            } else {
                ToastHelper.showToast(getSelf(), R.string.removed_from_bookmark, ToastType.INFO);
                binding.favourite.setSelected(false);
            }

            String sourceValue = "deep_link";
            AnalyticsTracker.trackYoutubeBookmark(YoutubeActivity.class.getSimpleName(), youtubeVideoData.isBookMarked() ?
                    "bookmark" : "unbookmark", source, sourceValue);
            MainApp.getInstance().getAppHelper().publish("VIDEO_BOOKMARK", source);
            MainApp.getInstance().getAppHelper().publish("co_bookmark_update", Pair.create(String.valueOf(source.getId()), youtubeVideoData.isBookMarked));
        }
    }

    /**
     * Optimistic like toggle: the state and count change locally and the bar is redrawn before the
     * server call. Example: liked=false with count 5 becomes liked=true with count 6, and a second
     * tap gives false and 5. With no network only a toast is shown and nothing changes.
     */
    public void toggleLike() {
        if (source == null) {
            return;
        }
        if (!Utils.hasActiveNetwork()) {
            ToastHelper.showToast(getSelf(), R.string.no_internate_connection, ToastType.ERROR);
            return;
        }

        // A video without topic data gets a new TopicData keyed by its prefixed id. It is attached
        // to source so that later redraws see the toggled state.
        TopicData topicData = source.getTopicData();
        if (topicData == null) {
            topicData = new TopicData(source.getPrefixedVideoId());
            source.setTopicData(topicData);
        }
        topicData.setLiked(!topicData.isLiked());
        topicData.setLikeCount(topicData.isLiked() ? topicData.getLikeCount() + 1 : topicData.getLikeCount() - 1);
        updateLikeUi();

        // This link only feeds the analytics slug path; it is not shared.
        String shareLink = DeepLinkHandler.buildYoutubeUrl("LV", "l_video", source.getYoutubeVideoId());
        AnalyticsTracker.trackLikeEvent(source.getYoutubeVideoId(), "YT", "detail", source.getTitle(),
                topicData.isLiked() ? "like" : "unlike",
                TimelineUtils.buildSlugPath(shareLink, source.getTitle(), source.getYoutubeVideoId(), null));

        // Copied into a final local so the anonymous subscriber below can read it.
        final TopicData finalTopicData = topicData;

        // On an io thread the toggled topic is cached first, and then the vote or unvote request
        // is chosen from the new liked state. Responses and errors are ignored, so the local state
        // stays as toggled whatever the server returns. The subscription is kept in voteDisposable
        // for onStop.
        voteDisposable = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                ContentDatabase.getInstance().saveSocialWithFavourite(finalTopicData.getTopicId(), finalTopicData);
                String url = finalTopicData.isLiked() ? VoteUrls.backupUrl : UnvoteUrls.backupUrl;
                com.google.gson.JsonObject json = new com.google.gson.JsonObject();
                json.addProperty("topic_id", finalTopicData.getTopicId());
                if (finalTopicData.isLiked()) {
                    MainApp.getInstance().getAppComponent().getApiService().userVoteAction(RootUrls.url,
                            "application/json", MainApp.getInstance().getUserId(), json
                    ).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<ResponseMetadata>() {
                                @Override
                                public void onComplete() {
                                }

                                @Override
                                public void onNext(ResponseMetadata responseMetadata) {
                                }

                                @Override
                                public void onError(Throwable t) {
                                }
                            });
                } else {
                    MainApp.getInstance().getAppComponent().getApiService().userUnVoteAction(RootUrls.url,
                            "application/json", MainApp.getInstance().getUserId(), json
                    ).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<ResponseMetadata>() {
                                @Override
                                public void onComplete() {
                                }

                                @Override
                                public void onNext(ResponseMetadata responseMetadata) {
                                }

                                @Override
                                public void onError(Throwable t) {
                                }
                            });
                }
            }
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe();
    }

    public void shareVideo() {
        shareVideoLink();
    }

    /**
     * Opens the share sheet and asks DeepLinkHandler to generate a link for the yt_video path of
     * the current video, tagged as a free detail page item. Does nothing without a source.
     */
    public final void shareVideoLink() {
        if (source == null) {
            return;
        }
        new ShareBottomSheet().show(getSelf().getSupportFragmentManager(), "");
        String relativeUrl = "yt_video/" + source.getYoutubeVideoId();
        String fullUrl = "http://app.example/install?link=youtube_video/" + relativeUrl;
        DeepLinkHandler.generateShareLink(getSelf(), fullUrl, source.getTitle(),
                null, null, "YT", "yt_video/" + source.getYoutubeVideoId(), "detail_page", null, "free", "");
    }

    public void postComment() {
        submitVideoFeedback(true, null, null);
    }

    public void postReply() {
        submitVideoFeedback(false, null, null);
    }

    /**
     * Opens the comment screen for the video's topic, first creating and attaching an empty
     * TopicData if none exists. A non-empty previousComment goes to the compose screen prefilled
     * with it instead, and a non-empty parentCommentId marks the comment screen as a reply thread.
     * postComment and postReply both pass null for these two and differ only in
     * showMostRecentComment.
     */
    public final void submitVideoFeedback(boolean showMostRecentComment,
                                          String parentCommentId,
                                          String previousComment) {
        YoutubeVideoData.Source video = source;
        if (video == null) {
            return;
        }

        TopicData topicData = video.getTopicData();
        if (topicData == null) {
            topicData = new TopicData(source.getPrefixedVideoId());
            source.setTopicData(topicData);
        }

        String videoLink = DeepLinkHandler.buildYoutubeUrl("LV", "yt_video", source.getYoutubeVideoId());
        if (!TextUtils.isEmpty(previousComment)) {
            TimelineUtils.openDoubtCompose(getSelf(), 4, new PostData(previousComment), topicData.getTopicId(), false, parentCommentId);
        } else {
            TimelineUtils.openCommentScreen(source.getPrefixedVideoId(), source.getTitle(), "YT", getSelf(), topicData,
                    parentCommentId, !TextUtils.isEmpty(parentCommentId), showMostRecentComment,
                    4, videoLink);

        }
    }

    /**
     * Logs the tap before validating, then opens the PDF in an external viewer. A missing path, a
     * path without http, or no app able to handle the view intent each ends in the generic error
     * toast.
     */
    public final void openPdf() {
        AnalyticsTracker.trackYoutubeVideoOpened("youtube_activity", "yt_downloadPDF_clicked", null);
        if (source == null
                || TextUtils.isEmpty(source.getPdfPath())
                || !source.getPdfPath().contains("http")) {
            ToastHelper.showToast(getSelf(), R.string.something_went_wrong, ToastType.ERROR);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(source.getPdfPath()));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ToastHelper.showToast(getSelf(), R.string.something_went_wrong, ToastType.ERROR);
        }
    }

    /**
     * Makes video the current one: records analytics, plays it, clears the old quiz and redraws
     * the panel.
     */
    public final void onVideoSelected(YoutubeVideoData.Source video) {
        AnalyticsTracker.trackYoutubeVideoOpened("youtube_player_activity", "yt_video_played", video);
        videoId = video.getYoutubeVideoId();

        // With no ready player, a new player fragment is attached. Its ready callback plays
        // videoId, which this method sets to the selected video.
        if (player != null && playerReady) {
            try {
                startTimeMillis = System.currentTimeMillis();
                // Resumes at the saved watched time: 90500 ms gives 90.5 s, and zero or less
                // starts at 0.
                float startSeconds = video.getWatchedTime() > 0L ? video.getWatchedTime() / 1000.0F : 0.0F;
                player.loadVideo(video.getYoutubeVideoId(), startSeconds);
            } catch (Exception e) {
                // A failing loadVideo falls back to a new fragment, whose onReady then plays
                // videoId.
                attachPlayerFragment();
                CrashLogger.getInstance().logMessage("exception catch block " + e);
            }
        } else {
            attachPlayerFragment();
        }

        // quizData belonged to the previous video; clearing it makes loadQuizForVideo read the new
        // video's quiz from the database.
        quizData = null;
        source = video;
        refreshVideoUiState();
    }

    /**
     * Redraws the panel for source and starts its topic load. The icon row shows only when there
     * is a PDF path or a test series id, and each button shows only for its own field. Does
     * nothing when source is null.
     */
    public final void refreshVideoUiState() {

        if (source != null) {
            loadTopicData(source.getPrefixedVideoId());
            if (TextUtils.isEmpty(source.getPdfPath()) && TextUtils.isEmpty(source.getTseriesId())) {
                binding.iconsView.setVisibility(View.GONE);
            } else {
                binding.iconsView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(source.getPdfPath())) {
                    binding.layPdf.setVisibility(View.VISIBLE);
                    binding.layPdf.setOnClickListener(this::onPdfClick);
                } else {
                    binding.layPdf.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(source.getTseriesId())) {
                    binding.layAttempt.setVisibility(View.VISIBLE);
                    binding.quizProgressBar.setVisibility(View.GONE);
                    binding.quizDownloadingTv.setVisibility(View.GONE);
                    // Passing false only labels the quiz button; the download or launch waits for
                    // a tap in onQuizClick.
                    loadQuizForVideo(source.getTseriesId(), false);
                    binding.layAttempt.setOnClickListener(this::onQuizClick);
                } else {
                    binding.layAttempt.setVisibility(View.GONE);
                    binding.quizProgressBar.setVisibility(View.GONE);
                    binding.quizDownloadingTv.setVisibility(View.GONE);
                }
            }
            binding.tvTitle.setText(source.getTitle());
            // A syncedAt of 0 shows the icon as not bookmarked. observeVideoData stamps it for
            // bookmarked-list launches, and VIDEO_BOOKMARK events refresh it.
            if (source.getSyncedAt() == 0L) {
                binding.favourite.setSelected(false);
            } else {
                binding.favourite.setSelected(true);
            }
        }
    }

    /**
     * Back first leaves full screen: in landscape with a ready player it exits full screen and
     * returns to portrait without closing. An exception here is logged, and normal back handling
     * continues.
     */
    @Override
    public void onBackPressed() {
        try {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (playerReady) {
                    playerFragment.exitFullScreen();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    return;
                }
            }
        } catch (Exception e) {
            CrashLogger.getInstance().logError("Youtube", e);
        }
        // Watch progress is saved on every back press that reaches this point, even one a fragment
        // then consumes.
        saveWatchProgress();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        boolean shouldPrevent = false;

        if (!fragments.isEmpty()) {
            // Fragments are scanned from the last added down. The first visible Gated one whose
            // canProceed returns true consumes the press, and the screen stays open.
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                if (fragment != null && fragment.isVisible() && fragment instanceof Gated) {
                    if (((Gated) fragment).canProceed()) {
                        shouldPrevent = true;
                        break;
                    }
                }
            }
        }

        if (shouldPrevent) {
            return;
        }

        AnalyticsTracker.trackYoutubeVideoOpened("youtube_player_activity", "YT_back", null);
        super.onBackPressed();
    }

    /**
     * Disposes the topic and vote subscriptions on each stop so their observers stop acting on
     * this screen's views; a later refreshVideoUiState starts a new topic load.
     */
    @Override
    public void onStop() {
        if (topicDisposable != null && !topicDisposable.isDisposed()) {
            topicDisposable.dispose();
        }
        if (voteDisposable != null && !voteDisposable.isDisposed()) {
            voteDisposable.dispose();
        }
        super.onStop();
    }

    private void onShareClick(View view) {
        shareVideo();
    }

    private void onPdfClick(View view) {
        openPdf();
    }

    /**
     * true makes loadQuizForVideo continue to handleQuizDownloadState, which downloads or opens
     * the quiz rather than only relabelling the button.
     */
    private void onQuizClick(View view) {
        AnalyticsTracker.trackYoutubeVideoOpened("youtube_activity", "yt_quiz_button_clicked", null);
        loadQuizForVideo(source.getTseriesId(), true);
    }

    /**
     * Acts on a quiz button tap. Without quizData the mapping is fetched first. With it, the
     * download status decides: not started or failed queues a high-priority download and shows the
     * downloading state; success opens the quiz by its test status; downloading and any other
     * status do nothing. An empty quizId does nothing.
     */
    public final void handleQuizDownloadState(String quizId) {
        if (TextUtils.isEmpty(quizId)) return;

        if (quizData != null) {
            ContentDownloadManager downloadManager = ContentDownloadManager.getInstance();
            DownloadStatus status = downloadManager.getDownloadStatus(
                    ContentType.STOREFRONT_PACKAGE_TEST_SERIES,
                    quizData.getMappingId()
            );

            switch (status) {
                case DOWNLOAD_NOT_STARTED:
                case DOWNLOAD_FAILED:
                    // A true result ends here, leaving the button as it was and queueing nothing.
                    boolean noInternet = Utils.checkInternetAndToast(getSelf(), getSelf().findViewById(R.id.rootCoordinatorLayout));
                    if (noInternet) return;

                    binding.quizProgressLayout.setVisibility(View.VISIBLE);
                    binding.quizDownloadingTv.setVisibility(View.VISIBLE);
                    binding.layAttempt.setVisibility(View.GONE);

                    ContentDownloadManager.getInstance().queueHighPriorityDownload(
                            ContentType.STOREFRONT_PACKAGE_TEST_SERIES,
                            quizData.getContentLink(),
                            quizData.getMappingId(),
                            quizData.getTitle(),
                            quizData.isCalculator()
                    );
                    break;

                case DOWNLOAD_SUCCESS:
                    Utils.TestStatus testStatus = StorefrontHelper.getTestStatus(quizData);
                    openQuizByStatus(testStatus, quizData);
                    break;

                default:
                    break;
            }

        } else {
            fetchQuizData(quizId);
        }
    }

    /**
     * Shows the progress state and runs syncQuizMapping on an io thread. This wrapper never emits,
     * so the result comes only through syncQuizMapping's own observer, which calls
     * updateQuizButton. With no network a toast is shown and nothing starts.
     */
    public final void fetchQuizData(String quizId) {
        if (!Utils.isNetworkConnected(YouTubeVideoListPlayerActivityRevamp.this)) {
            ToastHelper.showAppMessage(MainApp.getInstance(), Utils.getStringRes(R.string.no_internate_connection), ToastType.SUCCESS);
            return;
        }

        binding.quizProgressLayout.setVisibility(View.VISIBLE);
        binding.quizProgressBar.setVisibility(View.VISIBLE);
        binding.quizDownloadingTv.setVisibility(View.VISIBLE);
        binding.layAttempt.setVisibility(View.GONE);

        Observable.create(new ObservableOnSubscribe<ResponseSyncData>() {
            @Override
            public void subscribe(ObservableEmitter<ResponseSyncData> emitter) {
                syncQuizMapping(quizId);
            }
        })
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Requests the content item for quizId with type ts. syncQuizPackage emits true only when the
     * quiz is already downloaded and quizData was loaded, and that emission redraws the button
     * through updateQuizButton; errors reaching this observer are ignored.
     */
    public final void syncQuizMapping(String quizId) {
        if (TextUtils.isEmpty(quizId)) return;

        HashMap<String, String> fetchMap = new HashMap<>();
        fetchMap.put("contentId", quizId);
        fetchMap.put("type", "ts");

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                syncQuizPackage(fetchMap, quizId, emitter);
            }
        })
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<Boolean>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Boolean response) {
                        updateQuizButton(quizId);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
    }

    /**
     * Stores the returned quiz as a row in the child table, matched by its mapping ids. It then
     * either queues a download, if the content is not downloaded yet, or loads quizData from the
     * database and signals the emitter. When a download is queued nothing is emitted here; the
     * storefront_quiz_download_complete event later loads quizData in onEvent and redraws the
     * button.
     */
    private void syncQuizPackage(HashMap<String, String> fetchMap, String quizId, ObservableEmitter<Boolean> emitter) {
        MainApp.getInstance().getAppComponent().getApiService().getTimeLineById(fetchMap).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<ResponseSyncData>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(ResponseSyncData response) {
                        // A null response or missing quiz data ends here, leaving the progress
                        // state shown by fetchQuizData in place.
                        if (response == null || response.getQuizData() == null) return;
                        StorefrontQuizData quizData = response.getQuizData();
                        ArrayList<StorefrontQuizData> tempPackage = new ArrayList<>();
                        tempPackage.add(quizData);
                        ArrayList<ContentValues> contentValues = StorefrontHelper.toContentValuesList(tempPackage);
                        String[] where = StorefrontHelper.getMappingIds(tempPackage);
                        // The two placeholders in the where clause are filled from getMappingIds
                        // for this one-item list.
                        ContentDatabase.getInstance().populateChildTable(contentValues, "c_id =? AND p_id =? ", where, EnvironmentManager.INSTANCE.getAppVersionCode());

                        ContentType contentType = ContentType.STOREFRONT_PACKAGE_TEST_SERIES;

                        if (!ContentDownloadManager.isContentDownloaded(contentType, quizId)) {
                            String urlKey = response.getMeta().getUrlKey();
                            ContentDownloadManager.getInstance().queueDownloadWithTitle(contentType, urlKey, quizId, "", 1, false);
                        } else {
                            // The quiz id is passed as both ids, as in loadQuizForVideo and
                            // onEvent.
                            YouTubeVideoListPlayerActivityRevamp.this.quizData = ContentDatabase.getInstance().getQuizData(quizId, quizId, EnvironmentManager.INSTANCE.getAppVersionCode());

                            if (YouTubeVideoListPlayerActivityRevamp.this.quizData != null) {
                                emitter.onNext(true);
                            }
                        }
                    }

                    // On failure the spinner and downloading text are hidden and the attempt
                    // button returns, so the user can tap again.
                    @Override
                    public void onError(Throwable t) {
                        if (getSelf() != null) {
                            ToastHelper.showMessage(getSelf(), getString(R.string.something_went_wrong), ToastType.ERROR);
                            binding.quizProgressLayout.setVisibility(View.GONE);
                            binding.quizProgressBar.setVisibility(View.GONE);
                            binding.quizDownloadingTv.setVisibility(View.GONE);
                            binding.layAttempt.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Builds a new player fragment on each call and puts it in youtube_container in place of any
     * earlier one. Failures are only logged.
     */
    public final void attachPlayerFragment() {
        try {
            // playerListener is set before the commit so that the new fragment's callbacks update
            // player, playerReady and currentSeconds on this activity.
            playerFragment = new YoutubePlayerFragment();
            playerFragment.setPlayerListener(playerListener);
            getSupportFragmentManager().beginTransaction().replace(R.id.youtube_container, playerFragment).commit();
        } catch (Exception e) {
            CrashLogger.getInstance().logException(e);
        }
    }

    /**
     * Carries player callbacks into activity state: position into currentSeconds, readiness into
     * player and playerReady, and state changes into analytics. onReady also starts videoId, which
     * is how a newly attached fragment begins playing.
     */
    public com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener playerListener = new com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener() {
        @Override
        public void onCurrentSecond(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer, float second) {
            super.onCurrentSecond(youTubePlayer, second);
            currentSeconds = second;
        }

        @Override
        public void onError(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error) {
            super.onError(youTubePlayer, error);
            // After an error, and until the next onReady, onVideoSelected attaches a new fragment
            // rather than reusing this player, and saveWatchProgress stops reading the position.
            playerReady = false;
        }

        @Override
        public void onReady(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer) {
            super.onReady(youTubePlayer);
            YouTubeVideoListPlayerActivityRevamp.this.player = youTubePlayer;
            playerReady = true;
            // With an empty videoId the player stays ready but idle, and the next onVideoSelected
            // loads straight into it. The start point comes from source's watched time, or 0 when
            // source is null; for example, 30000 ms gives 30.0 s.
            if(!TextUtils.isEmpty(videoId)) {
                startTimeMillis = System.currentTimeMillis();
                float startSeconds = source == null ? 0.0f : source.getWatchedTime() / 1000.0F;
                player.loadVideo(videoId, startSeconds);
                player.play();
                logVideoPlayEvent(source, "Play");
            }
        }

        @Override
        public void onStateChange(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
            super.onStateChange(youTubePlayer, state);
            // Each playing, paused, buffering and ended transition logs one analytics event for
            // source; other states are not logged.
            switch (state) {
                case PLAYING:
                    logVideoPlayEvent(source, "onPlaying");
                    break;
                case PAUSED:
                    logVideoPlayEvent(source, "onPaused");
                    break;
                case BUFFERING:
                    logVideoPlayEvent(source, "onBuffering");
                    break;
                case ENDED:
                    logVideoPlayEvent(source, "VideoEnd");
                    break;
                default:
                    break;
            }
        }
    };

    private void onLikeClick(View view) {
        toggleLike();
    }

    private void onCommentClick(View view) {
        postComment();
    }

    private void onReplyClick(View view) {
        postReply();
    }

    private void onBookmarkClick(View view) {
        shareVideoBookmark();
    }

    /**
     * Records how far the current video got. Sync work is queued first, with its own position
     * read. Then, while a ready player exists, the position is stored on source, and VIDEO_WATCHED
     * is published with source either way. Does nothing without a source.
     */
    public final void saveWatchProgress() {
        if (source == null) return;
        enqueueSyncWork();

        if (player != null && playerReady) {
            try {
                long watchTime = getCurrentPositionMillis();
                source.setWatchedTime(watchTime);
            } catch (Exception e) {
                CrashLogger.getInstance().logMessage("exception catch block " + e);
            }
        }
        MainApp.getInstance().getAppHelper().publish("VIDEO_WATCHED", source);
    }

    /**
     * Skips the network while the topic data is fresh. Example: with getDoubtSyncMs at 300000,
     * data stamped 120000 ms ago only redraws the bar, while data 400000 ms old starts
     * TopicLoader; a last-updated value of 0 gives the full current time and also reloads. Callers
     * pass the prefixed video id as topicId.
     */
    public final void loadTopicData(String topicId) {
        if (source != null && source.getTopicData() != null) {
            long daysFromLastUpdated = System.currentTimeMillis() - source.getTopicData().getLastUpdated();
            long maxDays = AppConfig.getInstance().getDoubtSyncMs();
            if (daysFromLastUpdated < maxDays) {
                updateLikeUi();
                return;
            }
        }

        // TopicLoader can emit twice, once from the cache and once after the network reply, and
        // each emission redraws the bar; errors are ignored.
        topicDisposable = Observable.create(new TopicLoader(YouTubeVideoListPlayerActivityRevamp.this, topicId)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.rxjava3.observers.DisposableObserver<Integer>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Integer responseMetadata) {
                        updateLikeUi();
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }

    /**
     * Loads the topic through the topic_ids request. With firstTime the cached topic is applied
     * and drawn first. An empty reply falls back to the cache; otherwise the first item is used
     * after the user-blocked flag is recorded and the item has its reply count zeroed, is stamped
     * and is cached. Each outcome with a non-null source emits 0 for the outer observer to redraw,
     * and the stream then completes.
     */
    public final void loadTopicById(String topicId, boolean firstTime) {
        topicDisposable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                if (firstTime) {
                    // update from cache
                    TopicData result = ContentDatabase.getInstance().getSocialData(topicId).toTopicData(false);
                    source.setTopicData(result);
                    emitter.onNext(0);
                }
                String url = ContentJsonUrls.backupUrl + "topic_ids=" + topicId;
                MainApp.getInstance().getAppComponent().getApiService().fetchTopicApiFailCase(RootUrls.url,
                        "application/json", MainApp.getInstance().getUserId(),
                        url).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<LCSResponse>() {
                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onNext(LCSResponse response) {
                                // An empty or missing list is handled like a failure: the cached
                                // topic is shown instead.
                                if (response == null || response.getList() == null || response.getList().size() <= 0) {
                                    if (source != null) {
                                        TopicData result = ContentDatabase.getInstance().getSocialData(topicId).toTopicData(false);
                                        source.setTopicData(result);
                                        emitter.onNext(0);
                                    }
                                } else {
                                    if (source != null) {
                                        TopicData topicData = (TopicData) response.getList().get(0);
                                        MainApp.getInstance().saveBoolean("is_user_blocked", topicData.isUserBlocked());
                                        // A reply count of 0 keeps the bar visible, since
                                        // updateLikeUi hides it when the count is 2.
                                        topicData.setReplyCount(0);
                                        topicData.setLastUpdated(System.currentTimeMillis());
                                        ContentDatabase.getInstance().saveSocialWithFavourite(topicData.getTopicId(), topicData);
                                        source.setTopicData(topicData);
                                        emitter.onNext(0);
                                    }
                                }
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(Throwable t) {
                                // On a failed request the cached topic is applied and drawn, and
                                // the stream ends.
                                TopicData result = ContentDatabase.getInstance().getSocialData(topicId).toTopicData(false);
                                source.setTopicData(result);
                                emitter.onNext(0);
                                emitter.onComplete();
                            }
                        });
            }
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.rxjava3.observers.DisposableObserver<Integer>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(Integer responseMetadata) {
                updateLikeUi();
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    /**
     * Shows or hides the divider, the spacer and the like/comment/share bar together.
     */
    public final void setTopicButtonsVisible(boolean isVisible) {
        if (isVisible) {
            binding.divider.setVisibility(View.VISIBLE);
            binding.dummyView.setVisibility(View.VISIBLE);
            binding.likeCommentShare.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.divider.setVisibility(View.GONE);
            binding.dummyView.setVisibility(View.GONE);
            binding.likeCommentShare.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Queues one YoutubeVideoSyncTask named and tagged yt_video. If such work is already active
     * the call returns, and KEEP leaves any pending one in place, so later progress is dropped
     * rather than replacing it. Inputs are the video id, the numeric id, wt as the position in ms
     * (0 without a player) and twt as ms since startTimeMillis; for example, a video started 45000
     * ms ago gives twt 45000. source must be non-null, which saveWatchProgress checks, and any
     * exception is logged.
     */
    public final void enqueueSyncWork() {
        try {
            String id = "yt_video";
            if (VideoClassUtil.hasActiveWork(id)) {
                return;
            }
            Data.Builder builder = new Data.Builder();
            builder.putString("in_video_id", source.getYoutubeVideoId());
            builder.putInt("id", source.getId());
            long currentWatchTime = player == null ? 0L : getCurrentPositionMillis();
            builder.putLong("wt", currentWatchTime);
            builder.putLong("twt", System.currentTimeMillis() - startTimeMillis);

            OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(YoutubeVideoSyncTask.class)
                    .setInputData(builder.build())
                    .addTag(id)
                    .build();
            androidx.work.WorkManager.getInstance(MainApp.getInstance()).beginUniqueWork(id, ExistingWorkPolicy.KEEP, work).enqueue();
        } catch (Exception e) {
            CrashLogger.getInstance().logError("WorkManager Video issue ", e);
        }
    }

    /**
     * Truncates to whole milliseconds: 12.5 s gives 12500, and 0.0004 s gives 0.
     */
    public final long getCurrentPositionMillis() {
        return (long) (currentSeconds * 1000.0F);
    }

    /**
     * Reacts to the bus events registered in onCreate. View work moves to the UI thread through
     * runOnUiThread or the app handler, while the quiz lookup on download completion runs on the
     * calling thread before that hop. Nothing happens once getSelf returns null.
     */
    @Override
    public void onEvent(String eventType, final Object eventValue) {
        if (getSelf() == null) {
            return;
        }

        switch (eventType) {
            case "storefront_quiz_download_progress":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.quizProgressLayout.setVisibility(View.VISIBLE);
                    }
                });

                break;
            case "storefront_quiz_download_complete":
                // eventValue is the quiz id, used for both id arguments of getQuizData.
                quizData = ContentDatabase.getInstance().getQuizData((String) eventValue, (String) eventValue, EnvironmentManager.INSTANCE.getAppVersionCode());
                if (getSelf() == null) return;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateQuizButton((String) eventValue);
                    }
                });
                break;
            case "quiz_user_choice_updated":
                if (getSelf() == null) return;

                getSelf().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (getSelf() == null) return;

                        // Expects Pair(choice, Pair(closeTest, allow)). openQuizByStatus publishes
                        // Pair(UserChoiceData, Pair(TRUE, FALSE)), which lands in the closeTest
                        // branch and opens StorefrontQuizActivity for quizData. allow=false
                        // without closeTest shows the no-internet message, and allow=true does
                        // nothing.
                        if (eventValue instanceof Pair) {
                            Pair pair = (Pair) eventValue;

                            boolean closeTest = (boolean) ((Pair) pair.second).first;
                            boolean allow = (boolean) ((Pair) pair.second).second;
                            if (!allow) {
                                if (closeTest) {
                                    if (quizData != null) {
                                        Intent intent = new Intent(getSelf(), StorefrontQuizActivity.class);
                                        intent.putExtra("INTENT_QUIZ_CHILD_ID", quizData.getId());
                                        intent.putExtra("INTENT_QUIZ_MAPPING_ID", quizData.getMappingId());
                                        intent.putExtra("INTENT_PACKAGE_ID", EnvironmentManager.INSTANCE.getAppVersionCode());
                                        Utils.startActivitySafely(getSelf(), intent, -1);
                                    }
                                } else {
                                    ToastHelper.showMessage(getSelf(), Utils.getStringRes(R.string.internet_is_not_connected), ToastType.ERROR);
                                }
                            }
                        }
                    }
                });
                break;
            case "package_quiz_status_changed":
                if (quizData != null) {
                    // pair.second holds Pair(quiz id, new status). The status is set on quizData,
                    // and the button is redrawn for that id on the main handler.
                    Pair pair = (Pair) eventValue;
                    quizData.setStatus((String) ((Pair) pair.second).second);
                    MainApp.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            updateQuizButton((String) (((Pair) pair.second).first));
                        }
                    });
                }
                break;

            case "VIDEO_BOOKMARK":
                // Only a published video with the same id, compared ignoring case, is applied. It
                // replaces source, and its syncedAt sets the icon; shareVideoBookmark publishes
                // this event too.
                if (source != null && eventValue instanceof YoutubeVideoData.Source) {
                    if (source.getYoutubeVideoId().equalsIgnoreCase(((YoutubeVideoData.Source) eventValue).getYoutubeVideoId())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                source = ((YoutubeVideoData.Source) eventValue);
                                if (source.getSyncedAt() == 0L) {
                                    binding.favourite.setSelected(false);
                                } else {
                                    binding.favourite.setSelected(true);
                                }
                            }
                        });
                    }
                }
                break;
            // The published TopicData replaces source's topic data and the bar is redrawn; the
            // event is ignored when there is no source.
            case "lcs_updated":
                if (getSelf() == null) return;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (source != null) {
                            source.setTopicData((TopicData) eventValue);
                            updateLikeUi();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Sends one analytics event for a player action, with a web deep link for the video. The
     * subject name is empty without topic data, and a null video is skipped.
     */
    public final void logVideoPlayEvent(YoutubeVideoData.Source video, String action) {
        if (video == null) return;

        String icon = "";

        String deepLink = DeepLinkHandler.buildWebUrl("YT", "yt_video/" + video.getYoutubeVideoId());
        String subjectName = video.getTopicData() != null ? video.getTopicData().getSubjectName() : "";

        AnalyticsTracker.trackYoutubeVideoEvent(deepLink, video.getLanguageId(),
                action, video.getTitle(), icon,
                video.getYoutubeVideoId(), action, video.getLanguageId(), video.getExamType(),
                "detail_page", video.getExamType(), "subject",
                subjectName);
    }

    /**
     * Draws the like/comment/share bar from source's topic data. The bar is hidden when LCS is off
     * or there is no source or prefixed id, and then nothing else is drawn. It is also hidden when
     * the topic has no id or a reply count of 2, but the icons and counts are still set. The view
     * count shows only when non-zero, and youtube_lcs_update is published whenever topic data
     * exists.
     */
    public final void updateLikeUi() {
        if (source == null || TextUtils.isEmpty(source.getPrefixedVideoId()) || AppConfig.getInstance().isLcsFeatureOff()) {
            setTopicButtonsVisible(false);
            return;
        }

        if (source.getTopicData() == null || TextUtils.isEmpty(source.getTopicData().getTopicId()) || source.getTopicData().getReplyCount() == 2) {
            setTopicButtonsVisible(false);
        } else {
            setTopicButtonsVisible(true);
        }
        TopicData topicData = source.getTopicData();
        if (topicData != null && topicData.isLiked()) {
            binding.likeCommentShare.likeIcon.setImageResource(R.drawable.ic_feed_liked);
        } else {
            binding.likeCommentShare.likeIcon.setImageResource(R.drawable.ic_feed_like);
        }
        binding.likeCommentShare.commentCountText.setText(TimelineUtils.getTopicCountText(getSelf(), topicData, 1));
        if (topicData != null && topicData.getViews() != 0) {
            binding.likeCommentShare.viewCountText.setVisibility(View.VISIBLE);
            binding.likeCommentShare.viewCountText.setText(TimelineUtils.getViewCountText("YT", getSelf(), topicData));
        } else {
            binding.likeCommentShare.viewCountText.setVisibility(View.GONE);
        }

        if (topicData != null) {
            MainApp.getInstance().getAppHelper().publish("youtube_lcs_update", topicData);
        }
    }


    /**
     * Makes sure quizData is loaded before acting. When it is null it is read from the database on
     * an io thread; that observable only completes, so the follow-up runs in onComplete. true
     * leads to handleQuizDownloadState(quizId), and false relabels the button for source's test
     * series id.
     */
    public final void loadQuizForVideo(String quizId, boolean shouldDownloadItem) {
        if (this.quizData == null) {
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    // A null result leads updateQuizButton to ask the server for the status
                    // instead.
                    quizData = ContentDatabase.getInstance().getQuizData(quizId, quizId, EnvironmentManager.INSTANCE.getAppVersionCode());
                    emitter.onComplete();
                }
            })
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<Boolean>() {
                        @Override
                        public void onComplete() {
                            if (shouldDownloadItem) {
                                handleQuizDownloadState(quizId);
                            } else {
                                updateQuizButton(source.getTseriesId());
                            }
                        }

                        @Override
                        public void onNext(Boolean response) {

                        }

                        @Override
                        public void onError(Throwable t) {

                        }
                    });
        } else {
            if (shouldDownloadItem) {
                handleQuizDownloadState(quizId);
            } else {
                updateQuizButton(source.getTseriesId());
            }
        }
    }

    /**
     * Routes a quiz tap by test status. A finished test opens the result analysis screen. A
     * resumable test checks on a background thread for a saved choice: with none the quiz starts,
     * otherwise quiz_user_choice_updated is published and onEvent opens StorefrontQuizActivity. A
     * not-attempted test with an empty status fetches the status with startQuiz=true, which
     * returns here after storing it. Any other case opens StorefrontQuizActivity directly.
     */
    public final void openQuizByStatus(Utils.TestStatus status, StorefrontQuizData data) {
        String action;
        switch (status) {
            case TEST_FINISHED: {
                Intent intent = new Intent(this, DetailTestAnalysisActivity.class);
                intent.putExtra("INTENT_PACKAGE_NAME", data.getTitle());
                intent.putExtra("INTENT_PACKAGE_ID", data.getPackageId());
                intent.putExtra("INTENT_QUIZ_MAPPING_ID", data.getMappingId());
                intent.putExtra("INTENT_QUIZ_TITLE", data.getTitle());
                intent.putExtra("INTENT_QUIZ_CHILD_ID", data.getRecordId());
                Utils.startActivitySafely(getSelf(), intent, R.string.AE_Quiz_List_Page_OnItemClick);
                return;
            }
            case TEST_RESUME:
                AnalyticsTracker.trackQuizEvent(data, "free", "", "",
                        !status.equals(Utils.TestStatus.TEST_NOT_ATTEMPTED) ? "resume_test" : "attempt_quiz_clicked", 0,
                        "deep_link");
                BackgroundHandler.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (!ContentDatabase.getInstance().hasQuizChoice(data.getMappingId(), data.getPackageId())) {
                            StorefrontHelper.startQuiz(getSelf(), data);
                        } else {
                            UserChoiceData userChoiceData = new UserChoiceData();
                            Pair pair = new Pair<>(userChoiceData, new Pair<>(Boolean.TRUE, Boolean.FALSE));
                            MainApp.getInstance().getAppHelper().publish("quiz_user_choice_updated", pair);
                        }
                    }
                });
                return;
            case TEST_NOT_ATTEMPTED:
                action = "attempt_quiz_clicked";
                // status not known yet, fetch it before opening the quiz
                if (TextUtils.isEmpty(data.getStatus())) {
                    fetchQuizStatus(data.getMappingId(), data, true, true);
                    return;
                }
                break;
            default:
                action = "attempt_quiz_clicked";
                break;
        }
        if (data == null || getSelf() == null) {
            return;
        }
        AnalyticsTracker.trackQuizEvent(data, "free", "", "",
                !status.equals(Utils.TestStatus.TEST_RESUME) ? "resume_test" : action, 0, "deep_link");
        Intent intent = new Intent(getSelf(), StorefrontQuizActivity.class);
        intent.putExtra("INTENT_QUIZ_CHILD_ID", data.getId());
        intent.putExtra("INTENT_QUIZ_MAPPING_ID", data.getMappingId());
        intent.putExtra("INTENT_PACKAGE_ID", EnvironmentManager.INSTANCE.getAppVersionCode());
        Utils.startActivitySafely(getSelf(), intent, -1);
    }

    /**
     * Labels the quiz button. Without quizData the status is fetched with nothing to store; with
     * quizData but an empty status it is fetched and stored first. Otherwise the download status
     * decides: not started uses updateQuizButtonForStatus, failed shows retry, success shows a
     * green see result, resume or attempt test label, and downloading shows the progress view. An
     * empty quizId does nothing.
     */
    public final void updateQuizButton(String quizId) {
        if (TextUtils.isEmpty(quizId)) return;

        if (this.quizData == null) {
            fetchQuizStatus(quizId, null, false, false);
            return;
        }

        DownloadStatus downloadStatus = ContentDownloadManager.getInstance().getDownloadStatus(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, quizData.getMappingId());
        if (TextUtils.isEmpty(quizData.getStatus())) {
            fetchQuizStatus(quizId, quizData, false, true);
            return;
        }

        binding.quizProgressLayout.setVisibility(View.GONE);
        binding.layAttempt.setVisibility(View.VISIBLE);

        Utils.TestStatus testStatus = StorefrontHelper.getTestStatus(quizData);

        switch (downloadStatus) {
            case DOWNLOAD_NOT_STARTED:
                updateQuizButtonForStatus(testStatus);
                break;

            case DOWNLOAD_FAILED:
                binding.testStateTv.setText(R.string.retry);
                break;

            case DOWNLOAD_SUCCESS:
                binding.testStateTv.setAllCaps(true);
                binding.testStateTv.setTextColor(getResources().getColor(R.color.coupon_green));
                binding.imgTest.setColorFilter(androidx.core.content.ContextCompat.getColor(YouTubeVideoListPlayerActivityRevamp.this, R.color.coupon_green));
                switch (testStatus) {
                    case TEST_FINISHED:
                        binding.testStateTv.setText(R.string.see_result);
                        break;
                    case TEST_RESUME:
                        binding.testStateTv.setText(R.string.resume);
                        break;
                    case TEST_NOT_ATTEMPTED:
                        binding.testStateTv.setText(R.string.attempt_test);
                        break;
                    default:
                        break;
                }
                break;

            case DOWNLOAD_DOWNLOADING:
                binding.quizProgressLayout.setVisibility(View.VISIBLE);
                binding.layAttempt.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * Finished and resumable tests get a green see result or resume label; any other status
     * switches to blue with the get quiz label.
     */
    public final void updateQuizButtonForStatus(Utils.TestStatus status) {
        String test_status = "";
        binding.testStateTv.setAllCaps(true);
        binding.testStateTv.setTextColor(getResources().getColor(R.color.coupon_green));
        binding.imgTest.setColorFilter(androidx.core.content.ContextCompat.getColor(YouTubeVideoListPlayerActivityRevamp.this, R.color.coupon_green));
        switch (status) {
            case TEST_FINISHED:
                test_status = getSelf().getString(R.string.see_result);
                binding.testStateTv.setText(test_status);
                break;
            case TEST_RESUME:
                test_status = getSelf().getString(R.string.resume);
                binding.testStateTv.setText(test_status);
                break;
            default:
                binding.testStateTv.setTextColor(getResources().getColor(R.color.blue_color));
                binding.imgTest.setColorFilter(androidx.core.content.ContextCompat.getColor(YouTubeVideoListPlayerActivityRevamp.this, R.color.blue_color));
                test_status = getSelf().getString(R.string.get_quiz);
                binding.testStateTv.setText(test_status);
                break;
        }
    }

    /**
     * Asks the server for one quiz's state. Example: quizId 123 yields the query ?packageId=<app
     * version code>&mappingIds=123. With data, the state is also saved to the child rows and set
     * on data, and startQuiz then hands off to openQuizByStatus instead of drawing the button.
     * Errors are ignored, leaving the button as it was.
     */
    public final void fetchQuizStatus(String quizId, StorefrontQuizData data, boolean startQuiz, boolean isAttemptQuiz) {

        String url = TestSeriesRequestStatesUrls.url;
        url += ("?packageId=" + EnvironmentManager.INSTANCE.getAppVersionCode());
        url += ("&mappingIds=" + quizId);

        final String finalUrl = url;
        MainApp.getInstance().getAppComponent().getApiService().fetchQuizStatus(finalUrl)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<TimeLineQuizSyncResponse>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(TimeLineQuizSyncResponse response) {
                        if (getSelf() == null) return;

                        if (response != null && response.getList() != null && !response.getList().isEmpty()) {
                            List<TimeLineQuizSyncResponse.QuizState> updatedStateList = response.getList();

                            TimeLineQuizSyncResponse.QuizState quizState = updatedStateList.get(0);
                            // The state applies only when its mapping id equals quizId.
                            if (String.valueOf(quizState.getMappingId()).equals(quizId)) {
                                if (data != null) {
                                    ContentValues values = new ContentValues();
                                    values.put("status", quizState.getTestState());
                                    values.put("m_id", data.getMappingId());
                                    values.put("p_id", EnvironmentManager.INSTANCE.getAppVersionCode());
                                    List<ContentValues> list = new ArrayList<>();
                                    list.add(values);
                                    ContentDatabase.getInstance().upsertChildFreeRows(list);
                                    data.setStatus(quizState.getTestState());
                                    if (startQuiz) {
                                        Utils.TestStatus testStatus = StorefrontHelper.getTestStatus(data);
                                        openQuizByStatus(testStatus, data);
                                        return;
                                    }

                                }
                                String test_status = "";
                                binding.quizProgressLayout.setVisibility(View.GONE);
                                binding.layAttempt.setVisibility(View.VISIBLE);
                                binding.testStateTv.setAllCaps(true);
                                binding.testStateTv.setTextColor(getResources().getColor(R.color.coupon_green));
                                binding.imgTest.setColorFilter(androidx.core.content.ContextCompat.getColor(YouTubeVideoListPlayerActivityRevamp.this, R.color.coupon_green));
                                // INCOMPLETE shows resume, COMPLETED see result and COMING_SOON
                                // coming soon, all in green. Any other state shows attempt test in
                                // green when isAttemptQuiz, and get quiz in blue otherwise.
                                switch (quizState.getTestState()) {
                                    // With green color
                                    case "INCOMPLETE":
                                        test_status = getSelf().getString(R.string.resume);
                                        binding.testStateTv.setText(test_status);
                                        break;

                                    case "COMPLETED":
                                        test_status = getSelf().getString(R.string.see_result);
                                        binding.testStateTv.setText(test_status);
                                        break;

                                    case "COMING_SOON":
                                        test_status = getSelf().getString(R.string.coming_soon);
                                        binding.testStateTv.setText(test_status);
                                        break;

                                    default:
                                        if (isAttemptQuiz) {
                                            test_status = getSelf().getString(R.string.attempt_test);
                                            binding.testStateTv.setText(test_status);
                                            break;
                                        }
                                        // With blue color
                                        binding.testStateTv.setTextColor(getResources().getColor(R.color.blue_color));
                                        binding.imgTest.setColorFilter(androidx.core.content.ContextCompat.getColor(YouTubeVideoListPlayerActivityRevamp.this, R.color.blue_color));
                                        test_status = getSelf().getString(R.string.get_quiz);
                                        binding.testStateTv.setText(test_status);
                                        break;
                                }

                            }

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    /**
     * Deep link path: looks up videoId through the view model and, from the first hit, makes that
     * video the source and plays it. An empty hit list leaves for the video list screen.
     */
    public final void observeVideoData() {
        viewModel.loadVideoById(videoId).observe(YouTubeVideoListPlayerActivityRevamp.this,
                new Observer<ResultHolder<YoutubeVideoData>>() {
                    @Override
                    public void onChanged(ResultHolder<YoutubeVideoData> result) {
                        // A result with status 0 is shown; any other status (a failed fetch)
                        // sends the user back to the video list screen.
                        if (result != null && result.getStatus() == 0) {
                            if (result.getData() != null && result.getData().getHits() != null) {
                                binding.progressBar.setVisibility(View.GONE);
                                YoutubeVideoData.Hits hits = result.getData().getHits();
                                if (hits != null && hits.getHitList() != null) {
                                    List<YoutubeVideoData.Hit> videoList = hits.getHitList();
                                    if (!videoList.isEmpty()) {
                                        YoutubeVideoData.Hit videoHit = videoList.get(0);
                                        if (videoHit != null) {
                                            binding.progressBar.setVisibility(View.GONE);
                                            binding.mainLayout.setVisibility(View.VISIBLE);
                                            source = videoHit.getSource();

                                            // Stamping syncedAt makes refreshVideoUiState show the
                                            // bookmark icon as selected.
                                            if (showOnlyBookmarked) {
                                                source.setSyncedAt(System.currentTimeMillis());
                                            }

                                            refreshVideoUiState();
                                            onVideoSelected(source);
                                        }
                                    } else {
                                        exitWithFetchError();
                                    }
                                }
                            }
                        } else {
                            exitWithFetchError();
                        }
                    }
                });

    }

    /**
     * Posts the error toast to the main handler, opens the video list screen for the selected exam
     * and finishes this one.
     */
    public final void exitWithFetchError() {
        MainApp.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getSelf(),
                        getResources().getString(R.string.could_not_fetch_videos), Toast.LENGTH_SHORT).show();

            }
        });
        Intent intent = new Intent(getSelf(), YoutubeActivity.class);
        intent.putExtra(IN_EX_ID, ExamDataHelper.getInstance().getSelectedExamId());
        Utils.startActivitySafely(getSelf(), intent, R.string.AE_Material_Card_OnItemClick);
        getSelf().finish();
    }
}
