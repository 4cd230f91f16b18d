/*
 * Plays a list of YouTube videos under a player owned by the hosting activity and shows a like,
 * comment, share and view-count row for the selected video. onCreate reads the arguments, and
 * bindView attaches the player listener and starts VideoListLoader, which picks the live list or
 * the stored list and either builds the adapter or, when the requested video is absent, fetches
 * that one video through loadYoutubeVideos. selectVideo loads the chosen item into the player and
 * calls bindVideo, which fills the action row and starts loadTopicData; the cache, remote and
 * backup topic loads each report a list index that is bound again without a further download.
 * videoList and position are shared by all these paths, and onStop clears pending topic loads and
 * removes the event subscription.
 */
package app.youtube.list;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.ContentJsonUrls;
import app.api.RootUrls;
import app.api.UnvoteUrls;
import app.api.VoteUrls;

import app.base.BaseFragment;

import app.analytics.AnalyticsTracker;
import app.binding.CommentListBinding;
import app.exam.ExamDataHelper;
import app.feed.ShareBottomSheet;
import app.logging.AnalyticsLogger;
import app.logging.CrashLogger;
import app.navigation.DeepLinkHandler;
import app.timeline.expand.TimelineUtils;
import app.youtube.YoutubeLiveVideoSyncHelper;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.bookmark.sync.BookMarkSyncHelper;
import com.torvador.modules.timeline.model.LCSResponse;
import com.torvador.modules.timeline.model.PostData;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.modules.youtubevideos.model.YoutubeItems;
import com.torvador.modules.youtubevideos.model.YoutubeLiveVideoData;
import com.torvador.modules.youtubevideos.model.YoutubeSnippet;
import com.torvador.modules.youtubevideos.model.YoutubeVideoData;
import com.torvador.modules.youtubevideos.model.YoutubeVideoResponse;
import com.torvador.modules.youtubevideos.player.IYoutubeVideo;
import com.torvador.modules.youtubevideos.player.YouTubeVideoListPlayerActivity;
import com.torvador.modules.youtubevideos.player.YouTubeVideoListPlayerHeader;
import com.torvador.utils.AsyncTask;
import com.torvador.utils.EventBus;
import com.torvador.utils.ListUtils;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import player.YoutubePlayerFragment;

import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class YouTubeVideoListPlayerFragment extends BaseFragment implements
        YouTubeVideoListAdapter.YouTubeVideoListener {

    /**
     * Set only in onReady, so it stays null until the hosting player reports ready and selectVideo
     * skips loading until then.
     */
    public com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer player;
    /**
     * Index into videoList of the selected item, read from the "in_pos" argument (0 when absent);
     * -1 asks the loader to look up videoId, and addHeader shifts it by one when the header is
     * inserted at index 0.
     */
    public int position;
    /**
     * videoId is the video requested through the arguments; onItemClicked clears it to an empty
     * string so later loads use the list item's own id. topicId, postId and parentPostId drive the
     * one-time comment opening in selectVideo.
     */
    public String videoId, videoTitle, videoType, exId, topicId, postId, parentPostId, playlistId;
    public boolean showOnlyBookmarked;
    /**
     * True from the player's onReady until its onError; selectVideo only calls loadVideo while it
     * is true, and canProceed returns true straight away while it is false.
     */
    public boolean playerReady = false;
    public CommentListBinding binding;
    /**
     * Replaced wholesale by VideoListLoader and loadYoutubeVideos, grown by addHeader, and read by
     * the topic loaders and the event listener; indexes emitted by topic loads refer to this list
     * as it stood when they ran.
     */
    public List<IYoutubeVideo> videoList;
    public YoutubePlayerFragment playerControl;
    public YouTubeVideoListPlayerHeader header;
    public YouTubeVideoListAdapter adapter;
    /**
     * Holds the topic-load chains and the like-persistence chain; onStop calls clear, which
     * disposes them but leaves the container usable, so loads started after a restart are still
     * tracked.
     */
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    public String userId;
    /**
     * The value 2 makes the loader try the live-video list first and selects the "l_video" link
     * id; the loader sets it to 1 whenever it returns the stored list. It starts at -1, but
     * onCreate overwrites it with the argument, or 0 when a bundle lacks that key.
     */
    public int listType = -1;

    public io.reactivex.rxjava3.disposables.Disposable topicLoadTask;

    /**
     * The same array is passed to subscribe in onStart and to unsubscribe in onStop, so both must
     * name the same events.
     */
    public final String[] topicEvents = {"lcs_updated"};

    /**
     * Tracks readiness and errors of the player that initPlayer attaches it to, and starts
     * playback once ready.
     */
    public final com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener playerListener = new com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener() {

        @Override
        public void onError(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error) {
            super.onError(youTubePlayer, error);
            playerReady = false;
        }

        @Override
        public void onReady(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer) {
            super.onReady(youTubePlayer);
            playerReady = true;
            player = youTubePlayer;

            // A non-empty videoId wins over the list, so the requested video plays even before the
            // list has loaded; after an item click videoId is empty and the item at position is
            // played, provided the list is long enough.
            if (!TextUtils.isEmpty(videoId)) {
                youTubePlayer.loadVideo(videoId, 0);
            } else if (videoList != null && videoList.size() > position) {
                youTubePlayer.loadVideo(videoList.get(position).getVideoId(), 0);
            }
            youTubePlayer.play();
        }
    };

    /**
     * Handles "lcs_updated" events while the fragment is started. eventData is cast to TopicData,
     * and the first video or live item whose source id equals its topic id receives it; only
     * regular video items also persist it to the database. The rebind redraws the currently
     * selected position, since the action row only ever shows that item.
     */
    public final EventBus.Listener topicEventListener = (eventName, eventData) -> {
        switch (eventName) {
            case "lcs_updated":
                // Events can arrive before the loader has filled the list, in which case nothing
                // is updated.
                if (videoList != null) {
                    for (int i = 0; i < videoList.size(); i++) {
                        if (videoList.get(i) instanceof YoutubeVideoData) {
                            TopicData topicData = (TopicData) eventData;
                            if (TimelineUtils.equalsNullSafe(videoList.get(i).getSourceId(),
                                    topicData.getTopicId())) {
                                videoList.get(i).setTopicData(topicData);
                                final long currentTime = System.currentTimeMillis();
                                ContentDatabase.getInstance()
                                        .saveSocialWithFavourite(topicData.getTopicId(),
                                                topicData);
                                AnalyticsTracker.trackResponseTime("YoutubeVideosListPlayerFragmentDBTime > setTopicData5", System.currentTimeMillis() - currentTime);
                                // Posting defers the redraw to a later message on the app handler
                                // instead of running it inside the listener call.
                                MainApp.getInstance().getHandler().post(() -> bindVideo(position, false));
                                break;
                            }

                        } else if (videoList.get(i) instanceof YoutubeLiveVideoData) {
                            TopicData topicData = (TopicData) eventData;
                            if (TimelineUtils.equalsNullSafe(videoList.get(i).getSourceId(),
                                    topicData.getTopicId())) {
                                videoList.get(i).setTopicData(topicData);
                                MainApp.getInstance().getHandler().post(() -> bindVideo(position, false));
                                break;
                            }
                        }
                    }
                }
        }
    };

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_youtube_video_list;
    }

    /**
     * The binding must be set first, because every later step and bindVideo write through it; the
     * comment row inside the action bar stays hidden on this screen.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        binding = CommentListBinding.bind(view);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        binding.likeCommentShare.commentRow.setVisibility(View.GONE);

        // The player listener is attached each time the view is bound, so a recreated fragment
        // is attached to the player as well.
        initPlayer();

        // false means the loader's result is applied in onPostExecute; setBookmark starts it with
        // true instead.
        new VideoListLoader<>(false).start();

        // The row buttons map to postComment for detail or comments, toggleLike, and shareVideo,
        // all acting on the current position.
        binding.likeCommentShare.getRoot().setOnClickListener(v -> openDetail());
        binding.likeCommentShare.commentButton.setOnClickListener(v -> openComments());
        binding.likeCommentShare.likeButton.setOnClickListener(v -> toggleLike());
        binding.likeCommentShare.shareButton.setOnClickListener(v -> shareCurrentVideo());
    }

    /**
     * When hosted by YouTubeVideoListPlayerActivity, copies its player fragment into playerControl
     * and attaches playerListener if that fragment is non-null; any exception is logged, not
     * thrown. selectVideo calls it again after a failed loadVideo to reattach the listener.
     */
    public final void initPlayer() {
        try {
            if (getActivity() instanceof YouTubeVideoListPlayerActivity) {
                playerControl = ((YouTubeVideoListPlayerActivity) getActivity()).playerFragment;
                if (playerControl != null)
                    playerControl.setPlayerListener(playerListener);
            }
        } catch (Exception e) {
            CrashLogger.getInstance().logException(e);
        }
    }

    /**
     * Loads the list in the background and applies it in onPostExecute. With isForceRefresh true
     * the query still runs, but the result is dropped before any fragment state changes.
     */
    public class VideoListLoader<T extends IYoutubeVideo> extends AsyncTask<Void, Void, List<T>> {
        public boolean isForceRefresh;

        public VideoListLoader(boolean isForceRefresh) {
            this.isForceRefresh = isForceRefresh;
        }

        @Override
        public List<T> doInBackground(Void... voids) {
            try {
                // The live list is used only if it contains the requested videoId, compared
                // ignoring case; otherwise execution falls through, listType becomes 1, and later
                // links use the regular ids. Example: listType 2 with videoId "abc" absent from
                // the live list returns the stored list and leaves listType at 1.
                if (listType == 2) {
                    List youtubeLiveVideoData = YoutubeLiveVideoSyncHelper.getTopicData(exId);
                    if (youtubeLiveVideoData != null) {
                        for (int i = 0; i < youtubeLiveVideoData.size(); i++) {
                            if (((IYoutubeVideo) youtubeLiveVideoData.get(i)).getVideoId().equalsIgnoreCase(videoId)) {
                                return youtubeLiveVideoData;
                            }
                        }
                    }
                }
                listType = 1;
                if (showOnlyBookmarked)
                    return (List<T>) (List) ContentDatabase.getInstance().getYoutubeVideos();
                else
                    return (List<T>) (List) ContentDatabase.getInstance().getYoutubeVideos();

            } catch (Exception e) {
                e.printStackTrace();
                CrashLogger.getInstance().logException(e);
                return null;
            }
        }

        @Override
        public void onPostExecute(List<T> videoList) {
            // Skips everything once the fragment is detached, since the binding and activity are
            // needed below.
            if (isInvalid() || !isAdded()) return;

            if (isForceRefresh) return;

            YouTubeVideoListPlayerFragment.this.videoList = (List<IYoutubeVideo>) videoList;
            // Only a -1 position is resolved by id. Example: "in_pos" of -1 with videoId at index
            // 3 sets position to 3 and builds the adapter; if the id is not found, position stays
            // -1 and the single video is fetched instead.
            if (position == -1) {
                position = indexOfVideo(YouTubeVideoListPlayerFragment.this.videoList);
            }

            if (position == -1) {
                loadYoutubeVideos();
            } else {
                setupAdapter();
            }
        }

        public void start() {
            super.execute();
        }

    }

    /**
     * Inserts a header built from the selected item at index 0 and increments position so it still
     * points at that item; example: position 2 becomes 3 after the insert. The header == null test
     * allows one insert per fragment instance, and an empty list or out-of-range position adds
     * nothing.
     */
    public final void addHeader() {
        if (ListUtils.isNotEmpty(videoList) && header == null && position < videoList.size()) {
            header = new YouTubeVideoListPlayerHeader(videoList.get(position));
            videoList.add(0, header);
            position++;
        }
    }

    /**
     * Returns the first index whose video id equals videoId with case-sensitive equals, or -1 for
     * a null list or no match.
     */
    public final int indexOfVideo(List<IYoutubeVideo> videoList) {
        if (videoList == null) return -1;
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).getVideoId().equals(videoId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads the launch arguments; without a bundle the fields keep their defaults. exId falls back
     * to the selected exam, and userId is always taken from getSelectedLanguageId; both feed the
     * stored-video query in loadYoutubeVideos.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("in_pos", 0);
            videoId = bundle.getString("in_video_id", "");
            videoTitle = bundle.getString("in_video_title", "");
            videoType = bundle.getString("in_video_type", "");
            exId = bundle.getString("in_ex_id");
            topicId = bundle.getString("in_topic_id");
            postId = bundle.getString("in_post_id");
            parentPostId = bundle.getString("in_parent_post_id");
            showOnlyBookmarked = bundle.getBoolean("show_only_bookmarked");
            playlistId = bundle.getString("in_playlist_id");
            listType = bundle.getInt("INTENT_YOUTUBE_VIDEO_LIST_TYPE");
        }

        if (TextUtils.isEmpty(exId)) {
            exId = ExamDataHelper.getInstance().getSelectedExamId();
        }
        userId = ExamDataHelper.getInstance().getSelectedLanguageId();
    }

    /**
     * The header is added before the adapter is built, so the adapter receives the list and
     * position already including the header offset; selectVideo then binds and plays that
     * position.
     */
    public final void setupAdapter() {
        addHeader();

        adapter = new YouTubeVideoListAdapter(getBaseActivity(), videoList, position, this, videoType, videoTitle);
        binding.recyclerView.setAdapter(adapter);

        selectVideo(position);
    }

    /**
     * Clearing videoId makes selectVideo, and any later onReady, play the clicked item's id
     * instead of the originally requested one.
     */
    @Override
    public void onItemClicked(View view, int position, String videoId, YouTubeVideoViewHolder holder) {
        this.videoId = "";
        selectVideo(position);
        AnalyticsLogger.logSimpleEvent(getBaseActivity(), R.string.AE_video_played, getTitleResId());
    }

    /**
     * Records position, binds the action row with a topic download, and loads the video if the
     * player is ready; when it is not, onReady loads it later. A loadVideo failure reattaches the
     * listener through initPlayer and is logged.
     */
    public final void selectVideo(int position) {

        this.position = position;
        bindVideo(position, true);

        if (!TextUtils.isEmpty(videoId)) {
            if (player != null && playerReady) {
                try {
                    player.loadVideo(videoId, 0);

                } catch (Exception e) {
                    initPlayer();
                    CrashLogger.getInstance().logMessage("exception catch block " + e);
                }

            }
        } else {
            if (player != null && playerReady) {
                try {
                    player.loadVideo(videoList.get(position).getVideoId(), 0);

                } catch (Exception e) {
                    initPlayer();
                    CrashLogger.getInstance().logMessage("exception catch block " + e);
                }
            }
        }

        // Runs once: topicId from the arguments is nulled before postComment, so later selections
        // do not reopen the comment screen. postId is passed as postComment's postType argument.
        if (!TextUtils.isEmpty(topicId) && this.position != -1) {
            topicId = null;
            postComment(false, postId, parentPostId);
        }

        updateHeader(position);
    }

    /**
     * An out-of-range position returns before the adapter's selection is refreshed; otherwise the
     * header mirrors the selected item and the adapter highlights position.
     */
    public final void updateHeader(int position) {
        if (videoList.size() <= position) return;
        IYoutubeVideo data = videoList.get(position);
        if (header != null) {
            header.updateFrom(data);
        }
        refreshAdapter();
    }

    public void refreshAdapter() {
        if (adapter != null)
            adapter.setSelectedPosition(position);
    }

    /**
     * Out-of-range positions hide the action row and stop. The row is shown only when
     * isLcsFeatureOff is false, the item has a source id and topic data with a topic id, and its
     * reply count is not 2; loadTopicById, TopicDataEmitter and TopicDataCallback set the reply
     * count to 0 before storing, so their data never fails that last test.
     */
    public final void bindVideo(int position, boolean downloadTopicData) {
        if (position < 0 || position >= videoList.size()) {
            setActionsVisible(false);
            return;
        }

        if (AppConfig.getInstance().isLcsFeatureOff() ||
                TextUtils.isEmpty(videoList.get(position).getSourceId())
                || videoList.get(position).getTopicData() == null
                || TextUtils.isEmpty(videoList.get(position).getTopicData().getTopicId())
                || videoList.get(position).getTopicData().getReplyCount() == 2)
            setActionsVisible(false);
        else
            setActionsVisible(true);

        // Only selectVideo passes true; the rebinds triggered by finished topic loads pass false,
        // which keeps a completed load from starting another one. The source id is passed as the
        // topic id and the item id as the video id.
        if (downloadTopicData && !TextUtils.isEmpty(videoList.get(position).getSourceId())) {
            loadTopicData(videoList.get(position).getSourceId(), videoList.get(position).getId());
        }

        TopicData topicData = videoList.get(position).getTopicData();
        if (topicData != null && topicData.isLiked()) {
            binding.likeCommentShare.likeIcon.setImageResource(R.drawable.ic_feed_liked);
        } else {
            binding.likeCommentShare.likeIcon.setImageResource(R.drawable.ic_feed_like);
        }
        // The count text is built by TimelineUtils from topicData, which is still null here when
        // no topic data has arrived.
        binding.likeCommentShare.likeCountText.setText(TimelineUtils.getTopicCountText(getBaseActivity(), topicData, 1));

        // The view count is hidden when there is no topic data or its count is zero.
        if (topicData != null && topicData.getViews() != 0) {
            binding.likeCommentShare.viewCountText.setVisibility(View.VISIBLE);
            binding.likeCommentShare.viewCountText.setText(TimelineUtils.getViewCountText("YT", getBaseActivity(), topicData));
        } else {
            binding.likeCommentShare.viewCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Showing also requires a non-empty social id, so a true argument still hides the row for
     * users without one; divider, spacer and row always change together.
     */
    public final void setActionsVisible(boolean visible) {
        if (visible && !TextUtils.isEmpty(MainApp.getInstance().getSocialId())) {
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
     * Fallback when the requested video is in no local list. The outer Observable starts the API
     * lookup on an io thread; the lookup's observer runs on the main thread, rebuilds videoList
     * and signals the outer observer, which resets position and builds the adapter.
     */
    public final void loadYoutubeVideos() {
        io.reactivex.rxjava3.core.Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(io.reactivex.rxjava3.core.ObservableEmitter<Object> emitter) {
                String videoId = YouTubeVideoListPlayerFragment.this.videoId;
                String apiKey = AppConfig.getInstance().getYoutubeKey();

                MainApp.getInstance().getAppComponent().getApiService().syncYoutubeData(videoId, apiKey)
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<YoutubeVideoResponse>() {

                            @Override
                            public void onNext(YoutubeVideoResponse response) {
                                // With items present, the first one becomes a YoutubeVideoData
                                // carrying the requested videoId, and the list becomes the stored
                                // videos from getYoutubeVideosByExam(exId, userId, 10) with that
                                // item in front. An empty response leaves videoList unchanged but
                                // still signals.
                                if (response != null && response.getItems() != null && response.getItems().size() > 0) {
                                    YoutubeItems item = response.getItems().get(0);
                                    YoutubeSnippet snippet = item.getSnippet();
                                    YoutubeVideoData youtubeVideoData = new YoutubeVideoData();
                                    youtubeVideoData.setTitle(snippet.getTitle());
                                    youtubeVideoData.setDescription(snippet.getDescription());
                                    youtubeVideoData.setThumbnails(snippet.getThumbnails());
                                    youtubeVideoData.setYoutubeVideoId(YouTubeVideoListPlayerFragment.this.videoId);
                                    youtubeVideoData.setYoutubePublishedAt(TimelineUtils.parseUtcTimestamp(snippet.getPublishedAt()));
                                    youtubeVideoData.setDuration(item.getContentDetails().getDuration());

                                    videoList = new ArrayList<>();

                                    long currentTime = System.currentTimeMillis();
                                    List<YoutubeVideoData> dbList = ContentDatabase.getInstance().getYoutubeVideosByExam(exId, userId, 10);
                                    AnalyticsTracker.trackResponseTime("YoutubeVideosListPlayerFragmentDBTime > getYoutubeVideosDataLatest", System.currentTimeMillis() - currentTime);
                                    if (dbList != null && dbList.size() > 0)
                                        videoList.addAll(dbList);
                                    // Index 0 makes the fetched video the one selected once
                                    // position is reset to 0.
                                    videoList.add(0, youtubeVideoData);
                                }
                                emitter.onNext(new Object());
                                if (!emitter.isDisposed()) {
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed lookup still builds the list from stored videos alone
                                // and signals, so the screen is set up without the requested
                                // video.
                                videoList = new ArrayList<>();
                                long currentTime = System.currentTimeMillis();
                                List<YoutubeVideoData> dbList = ContentDatabase.getInstance().getYoutubeVideosByExam(exId, userId, 10);
                                AnalyticsTracker.trackResponseTime("YoutubeVideosListPlayerFragmentDBTime > getYoutubeVideosDataLatest", System.currentTimeMillis() - currentTime);
                                if (dbList != null && dbList.size() > 0)
                                    videoList.addAll(dbList);
                                emitter.onNext(new Object());
                                if (!emitter.isDisposed()) {
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (isInvalid() || !isAdded()) return;
                        // addHeader inside setupAdapter shifts position 0 to 1, which after a
                        // successful lookup is the fetched video, with the header at 0.
                        position = 0;
                        setupAdapter();
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Errors from the outer chain are ignored.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Fetches topic data for one item, where topicId is the item's source id and videoId its id.
     * Nothing happens with the LCS feature off; with isDisableLcsS3 set it goes straight to the
     * backup path in loadTopicById; otherwise TopicDataEmitter tries the cache and then the remote
     * JSON. Each emitted index rebinds that item without another download, and the chain sits in
     * disposables so onStop cancels it.
     */
    public final void loadTopicData(String topicId, String videoId) {
        if (AppConfig.getInstance().isLcsFeatureOff()) return;
        if (AppConfig.getInstance().isDisableLcsS3()) {
            loadTopicById(topicId);
            return;
        }

        disposables.add(io.reactivex.rxjava3.core.Observable.create(new TopicDataEmitter(this, topicId, videoId))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.rxjava3.observers.DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer index) {
                        // Indexes arriving after the fragment detached are dropped, since
                        // bindVideo writes to the views.
                        if (isInvalid() || !isAdded()) return;
                        bindVideo(index, false);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    /**
     * Backup topic load: repeats TopicDataEmitter's freshness check on the cached data, then
     * requests the backup URL with a topic_ids query. A non-empty response stores its first entry
     * on the first matching item, stamped with the current time and saved to the database, and
     * also saves that entry's user-blocked flag. An empty response or an error keeps the item's
     * current topic data, or creates one for topicId. Each path zeroes the reply count, emits the
     * matching index and completes.
     */
    public final void loadTopicById(String topicId) {
        disposables.add(
                io.reactivex.rxjava3.core.Observable.create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(io.reactivex.rxjava3.core.ObservableEmitter<Integer> emitter) {
                                long currentTime = System.currentTimeMillis();
                                TopicData topicData = ContentDatabase.getInstance().getSocialData(topicId).toTopicData(false);
                                AnalyticsTracker.trackResponseTime("YoutubeVideosListPlayerFragmentDBTime > getTopicData2", System.currentTimeMillis() - currentTime);


                                // Cached data younger than getDoubtSyncMs is used without a
                                // request; example: data 20000 ms old under a 30000 ms window is
                                // applied and emitted, while data 40000 ms old falls through to
                                // the request.
                                if (topicData != null && System.currentTimeMillis() - topicData.getLastUpdated() < AppConfig.getInstance().getDoubtSyncMs()) {
                                    for (int i = 0; i < videoList.size(); i++) {
                                        if (videoList.get(i) instanceof YoutubeVideoData) {
                                            if (TimelineUtils.equalsNullSafe(
                                                    videoList.get(i).getSourceId(),
                                                    topicId)) {
                                                videoList.get(i).setTopicData(topicData);
                                                videoList.get(i).getTopicData().setReplyCount(0);
                                                emitter.onNext(i);
                                                if (!emitter.isDisposed()) {
                                                    emitter.onComplete();
                                                }
                                                return;
                                            }
                                        } else if (videoList.get(i) instanceof YoutubeLiveVideoData) {
                                            if (TimelineUtils.equalsNullSafe(
                                                    videoList.get(i).getSourceId(),
                                                    topicId)) {
                                                videoList.get(i).setTopicData(topicData);
                                                videoList.get(i).getTopicData().setReplyCount(0);
                                                emitter.onNext(i);
                                                if (!emitter.isDisposed()) {
                                                    emitter.onComplete();
                                                }
                                                return;
                                            }

                                        }
                                    }
                                }

                                String url = ContentJsonUrls.backupUrl + "topic_ids=" + topicId;

                                MainApp.getInstance().getAppComponent().getApiService().syncTopicDataInFailCase(RootUrls.url, "application/json", MainApp.getInstance().getUserId(), url)
                                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<LCSResponse>() {

                                            @Override
                                            public void onNext(LCSResponse lcsResponse) {

                                                if (lcsResponse != null && lcsResponse.getList() != null
                                                        && lcsResponse.getList().size() > 0) {

                                                    // The blocked flag is taken from the first entry
                                                    // alone, before any item is matched.
                                                    MainApp.getInstance().saveBoolean("is_user_blocked", lcsResponse.getList().get(0).isUserBlocked());
                                                    long time = System.currentTimeMillis();
                                                    for (int i = 0; i < videoList.size(); i++) {
                                                        if (videoList.get(i) instanceof YoutubeVideoData) {
                                                            if (TimelineUtils.equalsNullSafe(
                                                                    videoList.get(i).getSourceId(),
                                                                    topicId)) {
                                                                videoList.get(i).setTopicData(lcsResponse.getList().get(0));
                                                                videoList.get(i).getTopicData().setReplyCount(0);
                                                                // Stamping the current time makes the next freshness
                                                                // check within getDoubtSyncMs accept this data, so
                                                                // selecting the same video again soon skips the
                                                                // network.
                                                                videoList.get(i).getTopicData().setLastUpdated(System.currentTimeMillis());
                                                                ContentDatabase.getInstance().saveSocialWithFavourite(videoList.get(i).getTopicData().getTopicId(), videoList.get(i).getTopicData());
                                                                emitter.onNext(i);
                                                                break;
                                                            }

                                                        } else if (videoList.get(i) instanceof YoutubeLiveVideoData) {
                                                            if (TimelineUtils.equalsNullSafe(
                                                                    videoList.get(i).getSourceId(),
                                                                    topicId)) {
                                                                videoList.get(i).setTopicData(lcsResponse.getList().get(0));
                                                                videoList.get(i).getTopicData().setReplyCount(0);
                                                                videoList.get(i).getTopicData().setLastUpdated(System.currentTimeMillis());
                                                                ContentDatabase.getInstance().saveSocialWithFavourite(videoList.get(i).getTopicData().getTopicId(), videoList.get(i).getTopicData());
                                                                emitter.onNext(i);
                                                                break;
                                                            }
                                                        }

                                                    }
                                                    AnalyticsTracker.trackResponseTime("YoutubeVideosListPlayerFragmentDBTime > setTopicData1", System.currentTimeMillis() - time);

                                                } else {
                                                    for (int i = 0; i < videoList.size(); i++) {
                                                        if (videoList.get(i) instanceof YoutubeVideoData) {
                                                            if (TimelineUtils.equalsNullSafe(
                                                                    videoList.get(i).getSourceId(),
                                                                    topicId)) {
                                                                TopicData topicData = videoList.get(i).getTopicData();
                                                                if (topicData == null) {
                                                                    // Creating a TopicData for topicId gives the item a
                                                                    // topic id, which bindVideo requires before it shows
                                                                    // the action row.
                                                                    topicData = new TopicData(topicId);
                                                                }
                                                                topicData.setReplyCount(0);
                                                                videoList.get(i).setTopicData(topicData);

                                                                emitter.onNext(i);
                                                                break;
                                                            }
                                                        } else if (videoList.get(i) instanceof YoutubeLiveVideoData) {
                                                            if (TimelineUtils.equalsNullSafe(
                                                                    videoList.get(i).getSourceId(),
                                                                    topicId)) {
                                                                TopicData topicData = videoList.get(i).getTopicData();
                                                                if (topicData == null) {
                                                                    topicData = new TopicData(topicId);
                                                                }
                                                                topicData.setReplyCount(0);
                                                                videoList.get(i).setTopicData(topicData);
                                                                emitter.onNext(i);
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                                // Completion follows both the filled and the empty
                                                // branch, whether or not an item matched.
                                                if (!emitter.isDisposed()) {
                                                    emitter.onComplete();
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // A failed backup request treats the item the same
                                                // way an empty response does.
                                                for (int i = 0; i < videoList.size(); i++) {
                                                    if (videoList.get(i) instanceof YoutubeVideoData) {
                                                        if (TimelineUtils.equalsNullSafe(
                                                                videoList.get(i).getSourceId(),
                                                                topicId)) {
                                                            TopicData topicData = videoList.get(i).getTopicData();
                                                            if (topicData == null) {
                                                                topicData = new TopicData(topicId);
                                                            }
                                                            topicData.setReplyCount(0);
                                                            videoList.get(i).setTopicData(topicData);
                                                            emitter.onNext(i);
                                                            break;
                                                        }
                                                    } else if (videoList.get(i) instanceof YoutubeLiveVideoData) {
                                                        if (TimelineUtils.equalsNullSafe(
                                                                videoList.get(i).getSourceId(),
                                                                topicId)) {
                                                            TopicData topicData = videoList.get(i).getTopicData();
                                                            if (topicData == null) {
                                                                topicData = new TopicData(topicId);
                                                            }
                                                            topicData.setReplyCount(0);
                                                            videoList.get(i).setTopicData(topicData);
                                                            emitter.onNext(i);
                                                            break;
                                                        }

                                                    }
                                                }
                                                if (!emitter.isDisposed()) {
                                                    emitter.onComplete();
                                                }
                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                            }
                        })
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(new io.reactivex.rxjava3.observers.DisposableObserver<Integer>() {
                            @Override
                            public void onNext(Integer index) {
                                if (isInvalid() || !isAdded()) return;
                                bindVideo(index, false);
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        }));
    }

    /**
     * Opens the comment flow for the selected item; out-of-range positions and items without a
     * source id do nothing. The deep link uses "l_video" for listType 2, else the playlist id,
     * else "yt_video". A non-empty parentPostId opens the compose screen for that post; otherwise
     * the comment screen opens, with isComment true from openComments and false from openDetail,
     * and postType flagged when non-empty.
     */
    public final void postComment(boolean isComment, String postType, String parentPostId) {

        if (position < 0 || position >= videoList.size()
                || TextUtils.isEmpty(videoList.get(position).getSourceId()))
            return;

        TopicData topicData = videoList.get(position).getTopicData();
        String link;
        if (listType == 2)
            link = DeepLinkHandler.buildYoutubeUrl("LV", "l_video", videoList.get(position).getVideoId());
        else
            link = DeepLinkHandler.buildYoutubeUrl("LV", TextUtils.isEmpty(playlistId) ? "yt_video" : playlistId, videoList.get(position).getVideoId());

        if (!TextUtils.isEmpty(parentPostId)) {
            TimelineUtils.openDoubtCompose(getBaseActivity(), 4,
                    new PostData(parentPostId), topicData.getTopicId(), false, postType);
        } else {
            TimelineUtils.openCommentScreen(videoList.get(position).getVideoId(),
                    videoList.get(position).getTitle(),
                    "YT", getBaseActivity(),
                    topicData, postType, !TextUtils.isEmpty(postType),
                    isComment, 4, link);
        }
    }

    /**
     * Opens the share sheet, then generates a share link for the item. Live lists (listType 2) use
     * an "l_video/" path segment and extra link arguments; all others use "yt_video/", whatever
     * playlistId holds.
     */
    public final void shareVideo(int position) {
        if (position < 0 || position > videoList.size()) {
            return;
        }
        ShareBottomSheet shareBottomSheet = new ShareBottomSheet();
        shareBottomSheet.show(getBaseActivity().getSupportFragmentManager(), "");
        IYoutubeVideo data = videoList.get(position);

        StringBuilder link;
        String imageUrl;
        String shareText;
        if (listType == 2) {
            String linkUrl = "http://app.example/install?link=" + "youtube_video";
            link = new StringBuilder(linkUrl).append("/").append("l_video/" + data.getVideoId());
            imageUrl = null;
            shareText = "l_video/" + data.getVideoId();
            DeepLinkHandler.generateShareLink(getBaseActivity(), link.toString(), data.getTitle(),
                    null, imageUrl, "YT", shareText, "detail_page", null, "paid", "");
        } else {
            String linkUrl = "http://app.example/install?link=" + "youtube_video";
            link = new StringBuilder(linkUrl).append("/").append("yt_video/" + data.getVideoId());
            imageUrl = null;
            shareText = "yt_video/" + data.getVideoId();
            DeepLinkHandler.generateShareLink(getBaseActivity(), link.toString(), data.getTitle(),
                    null, imageUrl, null, shareText, "detail_page", null, null, "");
        }

    }

    /**
     * Applies the like locally before any request: the flag flips, the count moves by one, and the
     * row is redrawn. Example: liked false with 10 likes becomes liked true with 11. Nothing
     * changes when the position is out of range, the item has no source id, or there is no active
     * network, the last case showing an error toast.
     */
    public void toggleLike() {
        if (position < 0 || position >= videoList.size()
                || TextUtils.isEmpty(videoList.get(position).getSourceId()))
            return;

        if (!Utils.hasActiveNetwork()) {
            ToastHelper.showToast(getBaseActivity(), R.string.no_internate_connection, ToastType.ERROR);
            return;
        }

        TopicData topicData = videoList.get(position).getTopicData();
        topicData.setLiked(!topicData.isLiked());
        topicData.setLikeCount(topicData.isLiked() ? topicData.getLikeCount() + 1 : topicData.getLikeCount() - 1);
        bindVideo(position, false);

        String linkId;
        if (listType == 2)
            linkId = "l_video";
        else if (TextUtils.isEmpty(playlistId)) {
            linkId = "yt_video";
        } else
            linkId = playlistId;

        String link = DeepLinkHandler.buildYoutubeUrl("LV", linkId, videoList.get(position).getVideoId());

        AnalyticsTracker.trackLikeEvent(videoList.get(position).getId(), "YT",
                "detail", videoList.get(position).getTitle(), topicData.isLiked() ? "like" : "unlike",
                TimelineUtils.buildSlugPath(link, videoList.get(position).getTitle(), videoList.get(position).getSourceId(), null));

        // On an io thread the new state is saved to the database, then a vote or unvote request is
        // sent with the topic id; the responses are not read, so a failed request leaves the local
        // state as set above.
        disposables.add(io.reactivex.rxjava3.core.Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(io.reactivex.rxjava3.core.ObservableEmitter<Object> emitter) {
                        long currentTime = System.currentTimeMillis();
                        ContentDatabase.getInstance().saveSocialWithFavourite(topicData.getTopicId(), topicData);
                        AnalyticsTracker.trackResponseTime("YoutubeVideosListPlayerFragmentDBTime > setTopicData4", System.currentTimeMillis() - currentTime);
                        String url = topicData.isLiked() ? VoteUrls.backupUrl : UnvoteUrls.backupUrl;
                        com.google.gson.JsonObject params = new com.google.gson.JsonObject();
                        params.addProperty("topic_id", topicData.getTopicId());
                        if (topicData.isLiked()) {
                            MainApp.getInstance().getAppComponent().getApiService().userVoteAction(RootUrls.url, "application/json", MainApp.getInstance().getUserId(), params)
                                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<ResponseMetadata>() {
                                        @Override
                                        public void onComplete() {

                                        }

                                        @Override
                                        public void onNext(ResponseMetadata responseMetadata) {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    });
                        } else {
                            MainApp.getInstance().getAppComponent().getApiService().userUnVoteAction(RootUrls.url, "application/json", MainApp.getInstance().getUserId(), params)
                                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<ResponseMetadata>() {
                                        @Override
                                        public void onComplete() {

                                        }

                                        @Override
                                        public void onNext(ResponseMetadata responseMetadata) {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    });
                        }

                    }
                })
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .subscribe());
    }

    /**
     * The binding is released with the view; bindView creates a new one when the view is
     * recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Subscribes to topic events; the subscription is removed in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainApp.getInstance().getAppHelper().subscribe(topicEventListener, topicEvents);
    }

    /**
     * Cancels pending topic loads and removes the event subscription made in onStart.
     */
    @Override
    public void onStop() {
        // clear, not dispose, keeps disposables usable after the next onStart; the unsubscribe
        // passes the same topicEvents array as onStart.
        if (topicLoadTask != null) topicLoadTask.dispose();
        if (disposables != null && !disposables.isDisposed()) disposables.clear();
        MainApp.getInstance().getAppHelper().unsubscribe(topicEventListener, topicEvents);
        super.onStop();
    }

    /**
     * Returns true while the player is not ready. In landscape it leaves full screen when player
     * and control exist, requests sensor portrait and returns true. In portrait with a ready
     * player, or after a logged exception, it returns false.
     */
    @Override
    public boolean canProceed() {
        if (!playerReady) {
            return true;
        }
        try {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Video is in full-screen mode then exit from full-screen
                if (player != null && playerReady && playerControl != null) {
                    playerControl.exitFullScreen();
                }
                getBaseActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                return true;
            }
        } catch (Exception e) {
            CrashLogger.getInstance().logError("Youtube", e);
        }
        return false;
    }

    @Override
    public void onShareClicked(View view, int pos, String videoId, YouTubeVideoViewHolder holder) {
        shareVideo(pos);
    }

    /**
     * Writes the bookmark flag for holder.videoId to the stored-video table, logs an analytics
     * event with the position, and shows an added or removed toast. The closing loader runs with
     * isForceRefresh true, so its result does not replace videoList.
     */
    public final void setBookmark(View view, int pos, String videoId, YouTubeVideoViewHolder holder, boolean isBookrmarked) {
        long currentTime = System.currentTimeMillis();
        ContentDatabase.getInstance().setBookmarked("t_youtube_videos_v2", holder.videoId, BookMarkSyncHelper.youtubeType, isBookrmarked);
        AnalyticsTracker.trackResponseTime("YoutubeVideosListPlayerFragmentDBTime > setBookmark", System.currentTimeMillis() - currentTime);
        Bundle bundle = new Bundle();
        bundle.putBoolean(Utils.getStringRes(R.string.AK_Bookmark), !isBookrmarked);
        bundle.putString(Utils.getStringRes(R.string.AK_ID), holder.videoId);
        bundle.putInt(Utils.getStringRes(R.string.AK_Position), pos);
        AnalyticsLogger.logGenericEvent(getBaseActivity(), R.string.AE_YoutubeVideo_List_Page_Bookmark_OnItemClick, getTitleResId(), bundle);
        if (isBookrmarked) {
            ToastHelper.showToastMessage(getBaseActivity(),
                    getBaseActivity().getString(R.string.added_to_bookmark), ToastType.SUCCESS);
        } else {
            ToastHelper.showToastMessage(getBaseActivity(),
                    getBaseActivity().getString(R.string.removed_from_bookmark), ToastType.SUCCESS);
        }

        new VideoListLoader<>(true).start();
    }

    @Override
    public void onBookmarkToggled(View view, int pos, String videoId, YouTubeVideoViewHolder holder, boolean isBookrmarked) {
        setBookmark(view, pos, videoId, holder, isBookrmarked);
    }

    /**
     * Shows a popup below the holder's menu image offering bookmark and share. Choosing bookmark
     * flips the anchor view's selected state and calls setBookmark with the negated flag, so each
     * choice toggles the current state; both actions dismiss the popup.
     */
    @Override
    public void onDottedMenuToggled(View view, int position, String videoId, YouTubeVideoViewHolder holder, boolean isBookrmarked) {
        LayoutInflater inflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.video_menu_tuple, null);

        TextView bookmarkStatus = popupView.findViewById(R.id.tv_bookmark_title);
        bookmarkStatus.setText(getBaseActivity().getString(isBookrmarked ? R.string.remove_bookmark : R.string.add_to_bookmark));
        ImageView bookmarkImg = popupView.findViewById(R.id.img_video_bookmark);
        bookmarkImg.setSelected(isBookrmarked);
        // create the popup window
        PopupWindow popupWindow = new PopupWindow(view.getContext());
        popupView.findViewById(R.id.lay_bookmark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setSelected(!isBookrmarked);
                setBookmark(view, position, videoId, holder, !isBookrmarked);
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.lay_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareVideo(position);
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(holder.dottedMenuImage);
    }

    /**
     * Detail and comments both go through postComment for the current position and differ only in
     * isComment.
     */
    public void openDetail() {
        postComment(false, null, null);
    }

    public void openComments() {
        postComment(true, null, null);

    }

    public void shareCurrentVideo() {
        shareVideo(position);
    }

    /**
     * Resource id passed as the screen title to the analytics events logged here.
     */
    public int getTitleResId() {
        return R.string.AC_YoutubeVideo;
    }
}
