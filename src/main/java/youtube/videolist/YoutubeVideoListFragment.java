/*
 * Shows a paged feed of YouTube video hits, optionally with a recent-videos request and related
 * content, and routes taps to playback, detail screens, bookmarking and sharing. bindView reads
 * the launch arguments into query state, builds the adapter, attaches a pagination scroll listener
 * and observes four shared YoutubeViewModel streams before starting the first load. loadVideos
 * stores the query, offset, load-more flag and filter as fields, and the observers read them back
 * when results arrive. Pages advance in steps of 20 through fromIndex, while isFetching and
 * isEndReached decide whether scrolling may ask for more. An event-bus subscription taken in
 * bindView updates topic data on matching rows until onDestroy.
 */
package youtube.videolist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.AnalyticsTracker;
import app.base.BaseFragment;
import app.binding.VideosFragmentBinding;
import app.feed.ShareBottomSheet;
import app.logging.AnalyticsLogger;
import app.navigation.DeepLinkHandler;
import app.resource.ResultHolder;
import app.storeutils.PaginationScrollListener;
import app.timeline.expand.TimelineUtils;
import app.youtube.YoutubeUtils;
import app.youtube.viewholder.VideoViewHolder;
import app.youtube.viewholder.YoutubeRelatedViewHolder;
import app.youtube.viewholder.YoutubeVideoViewHolder;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.nativestore.pojo.Pair;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.modules.youtubeRevamp.YoutubeActivity;
import com.torvador.modules.youtubeRevamp.model.YoutubeRelatedData;
import com.torvador.modules.youtubeRevamp.model.YoutubeSyncResponse;
import com.torvador.modules.youtubeRevamp.model.YoutubeVideoData;
import com.torvador.modules.youtubeRevamp.player.YouTubeSearchResultActivity;
import com.torvador.modules.youtubeRevamp.player.YouTubeVideoListPlayerActivityRevamp;
import com.torvador.utils.EventBus;
import com.torvador.utils.IntentFactory;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import quiz.ListItem;

import youtube.YoutubeViewModel;
import youtube.list.YoutubeFeedAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Fragment showing a paginated list of YouTube videos.
 */

public class YoutubeVideoListFragment extends BaseFragment
        implements YoutubeFeedAdapter.FeedClickListener, YoutubeFeedAdapter.RelatedClickListener, EventBus.Listener {

    /**
     * Created in bindView over the items list. Several methods call it without a null check, so
     * they must only run after bindView.
     */
    public YoutubeFeedAdapter adapter;
    public List<ListItem> items = new ArrayList<>();
    public YoutubeViewModel viewModel;
    public VideosFragmentBinding binding;
    /**
     * True while a page request is outstanding. The scroll listener sets it, and resetLoading or a
     * successful page clears it, so a second load cannot start in the meantime.
     */
    public boolean isFetching = false;
    /**
     * Set when a page returns no hits or items holds fewer than 20 entries; while true, scrolling
     * requests nothing more.
     */
    public boolean isEndReached = false;
    /**
     * The query sent to the view model. bindView adds any search query under "q", and loadVideos
     * writes the current "from" offset into it.
     */
    public HashMap<String, String> queryParams = new HashMap<>();
    /**
     * Offset of the current page. It starts from the "from" argument, grows by 20 on each
     * load-more, and drops by 20 again if that load fails, so a retry asks for the same page.
     */
    public int fromIndex;
    public String searchQuery;
    /**
     * Whether the pending request is a load-more. The videos observer passes it to updateVideos
     * and uses it to decide whether to roll back fromIndex on failure.
     */
    public boolean loadingMore;
    /**
     * Passed unchanged with every load, and reported together with the result count in analytics.
     */
    public Pair<String, String> filter;
    /**
     * Position of the last video opened, where -1 means none. onVideoClick ignores a repeat tap on
     * the same position, and onStop resets it so the same video can be opened again after
     * returning.
     */
    public int lastPlayedPosition = -1;
    public boolean recentVideos;
    public String inVideoId;
    public boolean relatedData;
    /**
     * The same array is used to subscribe in bindView and to unsubscribe in onDestroy, so the two
     * stay in step.
     */
    public final String[] eventNames = new String[]{"youtube_lcs_update"};

    /**
     * bindView reads back these arguments: video_url_hashmap, from, search_query, recent_videos,
     * related_data and in_video_id.
     */
    public static YoutubeVideoListFragment newInstance(Bundle bundle) {
        YoutubeVideoListFragment fragment = new YoutubeVideoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bottom_sheet_layout;
    }


    @Override
    public void onVideoClick(View v, int position, String videoid, VideoViewHolder holder) {
        if (lastPlayedPosition == position)
            return;

        lastPlayedPosition = position;
        // Inside the list player activity, the tap selects the row in the adapter and is handed to
        // that activity. Anywhere else it opens a player, chosen by a config value.
        if (getBaseActivity() instanceof YouTubeVideoListPlayerActivityRevamp) {
            if (adapter != null)
                adapter.setSelectedPosition(position, true);
            ((YouTubeVideoListPlayerActivityRevamp) getBaseActivity()).onVideoClick(v, position, videoid, holder);
        } else {
            YoutubeVideoData.Source source = ((VideoViewHolder) holder).getSource();
            AnalyticsTracker.trackYoutubeVideoOpened("youtube_activity", "yt_video_played", source);

            // An open-external setting of 0 launches the in-app list player; any other value hands
            // the video id to YoutubeUtils.
            if (AppConfig.getInstance().getOpenYoutubeExt() == 0) {
                // The second-to-last argument is position+1 for positions 0 to 2 and position
                // itself above that, so position 1 passes 2 and position 3 passes 3.
                YouTubeVideoListPlayerActivityRevamp.launch(getBaseActivity(), source, position, false, R.string.AE_YoutubeVideo_List_Page_OnItemClick,
                        queryParams, position > 2?position:position+1, false);
            } else {
                YoutubeUtils.openYoutubeVideo(getBaseActivity(), videoid, R.string.AE_YoutubeVideo_List_Page_OnItemClick);
            }
        }
    }

    @Override
    public void onRelatedItemClick(View v, int position, YoutubeRelatedViewHolder holder) {
        AnalyticsTracker.trackYoutubeVideoOpened("youtube_activity", "yt_related_article_clicked", null);
        YoutubeRelatedData.Hit hit = holder.getHit();
        // Routes by the hit's type code: AR, JA and CA each open their own detail screen and log a
        // position event. Any other type does nothing, although the open was already tracked
        // above.
        switch (hit.getSource().getType()) {
            case "AR": {
                Intent intent = IntentFactory.createArticleDetailIntent(getBaseActivity(), -1, hit.getSource().getId(), YouTubeVideoListPlayerActivityRevamp.class.getSimpleName());
                Utils.startActivitySafely(getBaseActivity(), intent, R.string.AE_Timeline_Notes_Articles_Item_Click);
                AnalyticsLogger.logPositionEvent(getBaseActivity(),
                        R.string.AE_Timeline, position, R.string.AE_Timeline_Notes_Articles_Item_Click,
                        R.string.AC_Article, R.string.A_EventType_ListEvent, null);
            }
            break;
            case "JA": {
                Intent intent = IntentFactory.createJobAlertDetailIntent(getBaseActivity(), -1, hit.getSource().getId(), YouTubeVideoListPlayerActivityRevamp.class.getSimpleName());
                Utils.startActivitySafely(getBaseActivity(), intent, R.string.AE_Timeline_Job_Alert_Item_Click);
                AnalyticsLogger.logPositionEvent(getBaseActivity(),
                        R.string.AE_Timeline, position, R.string.AE_Timeline_Job_Alert_Item_Click,
                        R.string.AC_Job_Alert, R.string.A_EventType_ListEvent, null);
            }
            break;
            case "CA": {
                Intent intent = IntentFactory.createPelvaZoDetailIntent(getBaseActivity(), -1, hit.getSource().getId(), YouTubeVideoListPlayerActivityRevamp.class.getSimpleName());
                Utils.startActivitySafely(getBaseActivity(), intent, R.string.AE_Timeline_Current_Affair_Item_Click);
                AnalyticsLogger.logPositionEvent(getBaseActivity(),
                        R.string.AE_Timeline, position, R.string.AE_Timeline_Current_Affair_Item_Click,
                        R.string.AC_Current_Affair, R.string.A_EventType_ListEvent, null);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onVideoAction(View view, int position, String data, VideoViewHolder holder) {
        LayoutInflater inflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupLayout = inflater.inflate(R.layout.video_menu_tuple, null);
        ImageView bookmark = popupLayout.findViewById(R.id.img_video_bookmark);
        TextView tookmarkText = popupLayout.findViewById(R.id.tv_bookmark_title);
        // A syncedAt of 0 is shown as not bookmarked and any other value as bookmarked; this sets
        // both the icon's selected state and the label.
        if (holder.getSource().getSyncedAt() == 0) {
            bookmark.setSelected(false);
            tookmarkText.setText(getResources().getString(R.string.add_to_bookmark));
        } else {
            bookmark.setSelected(true);
            tookmarkText.setText(getResources().getString(R.string.delete_bookmark));
        }
        final PopupWindow pw = new PopupWindow(view.getContext());
        popupLayout.findViewById(R.id.lay_bookmark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoutubeVideoData.Source source = holder.getSource();
                // Converts the source into the youtubevideos model type, which is the type the
                // database save takes.
                com.torvador.modules.youtubevideos.model.YoutubeVideoData data = source.toVideoData(source);
                ContentDatabase.getInstance().saveYoutubeVideo("t_youtube_videos_v2", data);
                // The toast and the analytics action both read isBookMarked from the converted
                // object that was just saved.
                if (data.isBookMarked()) {
                    ToastHelper.showToast(getBaseActivity(), R.string.added_to_bookmark, ToastType.SUCCESS);
                } else {
                    ToastHelper.showToast(getBaseActivity(), R.string.removed_from_bookmark, ToastType.SUCCESS);
                }
                String appLiving = DeepLinkHandler.buildWebUrl("YT", "yt_video/" + source.getYoutubeVideoId());
                AnalyticsTracker.trackYoutubeBookmark(YoutubeActivity.class.getSimpleName(),
                        data.isBookMarked() ? "bookmark" : "unbookmark", source, appLiving);
                pw.dismiss();

                // Publishes the source on the app event bus under VIDEO_BOOKMARK, after the popup
                // is dismissed.
                MainApp.getInstance().getAppHelper().publish("VIDEO_BOOKMARK", source);
            }
        });
        popupLayout.findViewById(R.id.lay_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder != null) {
                    YoutubeVideoData.Source source = holder.getSource();
                    if (source != null) {
                        // The share sheet is shown first. The link is then built from a fixed
                        // install prefix, followed by youtube_video/yt_video/ and the video id.
                        new ShareBottomSheet().show(getBaseActivity().getSupportFragmentManager(), "");
                        String uri = "yt_video/" + source.getYoutubeVideoId();
                        DeepLinkHandler.generateShareLink(getBaseActivity(),
                                "http://app.example/install?link=youtube_video/" + uri,
                                source.getTitle(), null, "",
                                "YT", "yt_video/" + source.getYoutubeVideoId(), "detail_page", null, "free", "");
                    }
                }
                pw.dismiss();
            }
        });
        pw.setContentView(popupLayout);
        pw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup receives key events, which lets back dismiss it.
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.showAsDropDown(holder.anchorView);
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        binding = VideosFragmentBinding.bind(view);
        MainApp.getInstance().getAppHelper().subscribe(this, eventNames);
        if (getArguments() != null) {
            // Replaces the default empty map. If the bundle has no video_url_hashmap entry this is
            // null, and loadVideos then returns right after clearing the list.
            queryParams = (HashMap) getArguments().getSerializable("video_url_hashmap");
            fromIndex = getArguments().getInt("from");
            searchQuery = getArguments().getString("search_query");
            recentVideos = getArguments().getBoolean("recent_videos");
            relatedData = getArguments().getBoolean("related_data");
            inVideoId = getArguments().getString("in_video_id");
            if (!TextUtils.isEmpty(searchQuery)) {
                queryParams.put("q", searchQuery);
            }
        }
        // Scoped to the host activity, so the view model and its LiveData are shared with that
        // activity and its other fragments.
        viewModel = new ViewModelProvider(getBaseActivity()).get(YoutubeViewModel.class);
        binding.recyclerView.setLayoutManager(new NoScrollLinearLayoutManager(getAppContext()));
        adapter = new YoutubeFeedAdapter(getBaseActivity(), items, this, this);
        if (relatedData) {
            adapter.setShowRecommendedHeader(true);
        }
        binding.recyclerView.addOnScrollListener(new PaginationScrollListener(getContext()) {
            @Override
            public void onLoadMore(long totalItemsCount) {
                // Nothing happens while a page is loading or after the end was reached. Otherwise
                // isFetching is set first, so repeated scroll callbacks cannot start duplicate
                // loads.
                if (isFetching || isEndReached) {
                    return;
                }
                isFetching = true;
                if (Utils.isNetworkConnected(getContext())) {
                    // With fromIndex 0, the next request asks from 20, then 40; the videos
                    // observer subtracts 20 again if such a load fails.
                    fromIndex += 20;
                    refreshAdapterAsync();
                    loadingMore = true;
                    loadVideos(queryParams, fromIndex, loadingMore, filter);
                } else {
                    // When offline, the flag is cleared at once, so a later scroll can retry.
                    resetLoading();
                }
            }
        });

        binding.recyclerView.setAdapter(adapter);
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // binding is cleared.
        viewModel.getVideoLiveData().observe(getViewLifecycleOwner(), createVideosObserver());
        viewModel.getExtraVideosLiveData().observe(getViewLifecycleOwner(), createVideoHitsObserver());
        viewModel.getRelatedLiveData().observe(getViewLifecycleOwner(), createRelatedObserver());
        viewModel.getSyncStatusLiveData().observe(getViewLifecycleOwner(), createSyncObserver());
        // The first load uses the offset from the arguments and replaces the list instead of
        // appending.
        loadInitialVideos();
    }

    @Override
    public void onEvent(String event, Object data) {
        // Finds the first video hit whose prefixed video id matches the event's topic id, attaches
        // the topic data, and refreshes only that row.
        if ("youtube_lcs_update".equalsIgnoreCase(event)) {
            if (adapter != null) {
                // The payload is cast directly, so this event must carry a TopicData.
                TopicData topicData = (TopicData) data;
                List<ListItem> list = adapter.getItems();
                if (list != null && !list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) instanceof YoutubeVideoData.Hit) {
                            YoutubeVideoData.Hit hit = (YoutubeVideoData.Hit) list.get(i);
                            if (hit.getSource() != null &&
                                    TimelineUtils.equalsNullSafe(hit.getSource().getPrefixedVideoId(), topicData.getTopicId())) {
                                hit.getSource().setTopicData(topicData);
                                // The index is copied because the loop variable is not effectively
                                // final and cannot be captured by the Runnable.
                                int index = i;
                                // The row refresh is posted through the app handler rather than
                                // called directly, so it runs on that handler's thread whichever
                                // thread published the event.
                                MainApp.getInstance().getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyItemChanged(index);
                                    }
                                });
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the subscribe in bindView using the same event names.
        MainApp.getInstance().getAppHelper().unsubscribe(this, eventNames);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Binding-based code such as refreshAdapterAsync and the observers is only valid between
        // bindView and this point.
        binding = null;
    }

    @Override
    public void onRecentHeaderClick(View v) {
        AnalyticsTracker.trackYoutubeVideoOpened("youtube_activity", "yt_recent_header_clicked", null);
        Intent intent = new Intent(getActivity(), YouTubeSearchResultActivity.class);
        // Copies the map, so adding sort=RECENT for the new screen leaves this fragment's own
        // query untouched.
        HashMap queryParams = new HashMap<>(this.queryParams);
        queryParams.put("sort", "RECENT");
        intent.putExtra("video_url_hashmap", queryParams);
        intent.putExtra("recent_videos", false);
        intent.putExtra("titleId", getResources().getString(R.string.recent_videos));
        Utils.startActivitySafely(getBaseActivity(), intent, R.string.A_NONE);
    }

    public void loadInitialVideos() {
        loadVideos(queryParams, fromIndex, false, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing this lets the same position be opened again after the fragment returns to the
        // foreground.
        lastPlayedPosition = -1;
    }

    @Override
    public void onRecentVideoClick(View v, int position, String data, YoutubeVideoViewHolder holder) {
        YoutubeVideoData.Source source = holder.getSource();
        AnalyticsTracker.trackYoutubeVideoOpened("youtube_activity", "yt_video_played_recent", source);
        DeepLinkHandler.buildWebUrl("YT", holder.videoId);
        // Uses the same config switch as onVideoClick. The in-app player gets a copy of the query
        // sorted by RECENT, and position+1 for every position.
        if (AppConfig.getInstance().getOpenYoutubeExt() == 0) {
            HashMap queryParams = new HashMap<>(this.queryParams);
            queryParams.put("sort", "RECENT");
            YouTubeVideoListPlayerActivityRevamp.launch(getBaseActivity(), source, position, false,
                    R.string.AE_YoutubeVideo_List_Page_OnItemClick, queryParams, position + 1, false);
        } else {
            YoutubeUtils.openYoutubeVideo(getBaseActivity(), data, R.string.AE_YoutubeVideo_List_Page_OnItemClick);
        }
    }

    /**
     * A LinearLayoutManager whose vertical scrolling can be turned off through scrollEnabled;
     * while the flag is true it behaves like its parent.
     */
    public class NoScrollLinearLayoutManager extends LinearLayoutManager {
        public boolean scrollEnabled = true;

        public NoScrollLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            return scrollEnabled && super.canScrollVertically();
        }
    }

    public final void refreshAdapterAsync() {
        // Posted instead of run at once because the scroll listener calls this, and RecyclerView
        // rejects adapter changes made inside a scroll callback.
        binding.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter.addLoadingItem();
            }
        });
    }

    public void reloadWithParams(HashMap<String, String> queryParams) {
        // Restarts from offset 0 with the given query and the current filter, replacing the list.
        this.loadVideos(queryParams, 0, false, this.filter);
    }

    public void loadVideos(HashMap<String, String> queryParams, int fromIndex, boolean loadMore, Pair<String, String> filter) {

        // Stored before the request so that the observers and the scroll listener, which read
        // these fields later, see the request now in flight.
        this.queryParams = queryParams;
        this.fromIndex = fromIndex;
        this.loadingMore = loadMore;
        this.filter = filter;

        // A fresh load empties the adapter; a load-more keeps the rows already shown.
        if (!loadMore) {
            adapter.setVideos(null);
        }
        if (queryParams == null) {
            return;
        }
        // The offset travels inside the query map itself, so the caller's map is modified and
        // keeps the latest "from" value.
        queryParams.put("from", String.valueOf(fromIndex));
        viewModel.loadVideos(queryParams.isEmpty() ? null : queryParams, false);
        // For the first page only, a recent-videos list sends a second request with the extra flag
        // set, and a related-content list also requests items related to inVideoId.
        if (recentVideos && !loadMore) {
            viewModel.loadVideos(queryParams.isEmpty() ? null : queryParams, true);
        }
        if (relatedData && !TextUtils.isEmpty(inVideoId) && !loadMore) {
            viewModel.loadRelatedVideos(inVideoId);
        }
    }

    public void updateVideoSource(YoutubeVideoData.Source source) {
        if (adapter != null) {
            List<ListItem> list = adapter.getItems();
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) instanceof YoutubeVideoData.Hit) {
                        YoutubeVideoData.Hit hit = (YoutubeVideoData.Hit) list.get(i);
                        // Only the first hit with the same id has its source replaced and its row
                        // redrawn.
                        if (hit.getSource().getId() == source.getId()) {
                            hit.setSource(source);
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        }
    }

    public final void resetLoading() {
        // Removes the loading row and clears isFetching, so the next scroll may request a page.
        adapter.removeLoadingItem();
        isFetching = false;
    }

    public final void removeTopicHits(List<YoutubeRelatedData.Hit> hitList) {
        // Removes entries of type TS, ignoring case, from the given list in place; the remaining
        // entries become the adapter's related items.
        Iterator<YoutubeRelatedData.Hit> iterator = hitList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getSource().getType().equalsIgnoreCase("TS")) {
                iterator.remove();
            }
        }
        adapter.setRelatedVideos(hitList);
    }

    public final Observer<ResultHolder<YoutubeVideoData>> createVideosObserver() {
        return new Observer<ResultHolder<YoutubeVideoData>>() {
            @Override
            public void onChanged(ResultHolder<YoutubeVideoData> listResultHolder) {
                // Code 0 is treated as success and codes 3 and 4 as failure; any other code leaves
                // the screen unchanged.
                switch (listResultHolder.getCode()) {
                    case 0:
                        if (listResultHolder.getValue() != null && listResultHolder.getValue().getHits() != null) {
                            binding.progressBar.setVisibility(View.GONE);
                            // Publishes the total hit count on the app event bus.
                            MainApp.getInstance().getAppHelper().publish("VIDEOS_LOADED",
                                    listResultHolder.getValue().getHits().getTotal());
                            YoutubeVideoData.Hits hitsList = listResultHolder.getValue().getHits();
                            resetLoading();
                            if (hitsList != null && hitsList.getHitList() != null) {
                                adapter.setVideoCount(listResultHolder.getValue().getHits().getTotal());
                                List<YoutubeVideoData.Hit> hitList = hitsList.getHitList();
                                AnalyticsTracker.trackYoutubeFilterSelected(filter, queryParams, listResultHolder.getValue().getHits().getTotal());
                                resetLoading();
                                // A non-empty page is passed to the adapter with the loadingMore
                                // flag; an empty page marks the end of the feed.
                                if (!hitList.isEmpty()) {
                                    appendVideoHits(hitList, loadingMore);
                                    isFetching = false;
                                    isEndReached = false;
                                    // A page holds 20 entries, so fewer than 20 in items also
                                    // marks the end; for example, with 12 entries here no further
                                    // page is requested.
                                    if (items.size() < 20) {
                                        isEndReached = true;
                                    }
                                } else {
                                    isFetching = false;
                                    isEndReached = true;
                                }
                            }
                        }
                        break;
                    case 3:
                    case 4:
                        MainApp.getInstance().getAppHelper().publish("ERROR_VIDEOS_LOADED", true);
                        // Rolls back the load-more increment, for example from 40 back to 20, so
                        // the next scroll repeats the failed offset.
                        if (loadingMore) fromIndex -= 20;
                        resetLoading();
                        break;
                }
            }
        };
    }

    public final Observer<ResultHolder<YoutubeVideoData>> createVideoHitsObserver() {
        return new Observer<ResultHolder<YoutubeVideoData>>() {
            @Override
            public void onChanged(ResultHolder<YoutubeVideoData> listResultHolder) {
                // Only successful, non-empty results are used, and they replace the adapter's
                // videos through setVideos; other codes are ignored here.
                switch (listResultHolder.getCode()) {
                    case 0:
                        if (listResultHolder.getValue() != null && listResultHolder.getValue().getHits() != null) {
                            YoutubeVideoData.Hits hitsList = listResultHolder.getValue().getHits();
                            if (hitsList != null && hitsList.getHitList() != null) {
                                List<YoutubeVideoData.Hit> hitList = hitsList.getHitList();
                                if (!hitList.isEmpty()) {
                                    adapter.setVideos(hitList);
                                }
                            }
                        }
                        break;
                }
            }
        };
    }

    public final Observer<ResultHolder<YoutubeRelatedData>> createRelatedObserver() {
        return new Observer<ResultHolder<YoutubeRelatedData>>() {
            @Override
            public void onChanged(ResultHolder<YoutubeRelatedData> listResultHolder) {
                // On success, a non-empty hit list goes through removeTopicHits; code 3 shows a
                // toast, and other codes do nothing.
                switch (listResultHolder.getCode()) {
                    case 0:
                        if (listResultHolder.getValue() != null && listResultHolder.getValue().getHits() != null) {
                            YoutubeRelatedData.Hits hits = listResultHolder.getValue().getHits();
                            if (hits.getHitList() != null) {
                                List<YoutubeRelatedData.Hit> hitList = hits.getHitList();
                                if (hitList != null && !hitList.isEmpty()) {
                                    removeTopicHits(hitList);
                                }
                            }
                        }
                        break;
                    case 3:
                        ToastHelper.showToast(getAppContext(), "Could not load youtube videos", ToastType.DEFAULT);
                        break;
                }
            }
        };
    }

    public final Observer<List<YoutubeSyncResponse.VideoState>> createSyncObserver() {
        return new Observer<List<YoutubeSyncResponse.VideoState>>() {
            @Override
            public void onChanged(List<YoutubeSyncResponse.VideoState> videoStates) {

                // For each video hit that has a YouTube id, copies the watched time from the first
                // state whose video id matches ignoring case. The whole list is then redrawn once.
                List<ListItem> list = adapter.getItems();

                for (ListItem item : list) {
                    if (item instanceof YoutubeVideoData.Hit) {
                        YoutubeVideoData.Hit hit = (YoutubeVideoData.Hit) item;
                        if (hit.getSource() != null && !TextUtils.isEmpty(hit.getSource().getYoutubeVideoId())) {
                            String prefixId = hit.getSource().getYoutubeVideoId();
                            for (YoutubeSyncResponse.VideoState state : videoStates) {
                                if (prefixId.equalsIgnoreCase(state.getVideoId())) {
                                    hit.getSource().setLastUpdated(state.getWatchedTime());
                                    break;
                                }
                            }
                        }
                    }
                }
                adapter.refresh();
            }
        };
    }

    public final void appendVideoHits(List<YoutubeVideoData.Hit> hitList, boolean loadingMore) {
        // Passes the hits and the load-more flag straight to the adapter.
        adapter.updateVideos(hitList, loadingMore);
    }
}
