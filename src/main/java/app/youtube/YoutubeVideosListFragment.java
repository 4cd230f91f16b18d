/*
 * Lists the videos returned by ContentDatabase.getYoutubeVideos in a RecyclerView, with a
 * bookmark-themed empty state that links to YoutubeActivity. YoutubeVideosLoadTask reads the
 * database in the background and binds on the main thread. It runs on bindView, on resume, on
 * retry, on the "yt_bookmarks_sync" event and after each bookmark toggle made through
 * BookmarkClickListener. Each row's menu popup offers the bookmark toggle and sharing, and a tap
 * opens the video. Becoming visible triggers a bookmark sync at most once per 24 hours per
 * fragment instance.
 */
package app.youtube;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.base.BaseFragment;
import app.exam.ExamDataHelper;
import app.feed.ShareBottomSheet;
import app.logging.AnalyticsLogger;
import app.navigation.DeepLinkHandler;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.bookmark.sync.BookMarkSyncHelper;
import com.torvador.modules.youtubeRevamp.YoutubeActivity;
import com.torvador.modules.youtubeRevamp.player.YouTubeVideoListPlayerActivityRevamp;
import com.torvador.modules.youtubevideos.model.YoutubeVideoData;
import com.torvador.utils.AsyncTask;
import com.torvador.utils.EventBus;
import com.torvador.utils.ListUtils;
import com.torvador.utils.Utils;

import java.util.List;

public class YoutubeVideosListFragment extends BaseFragment implements EventBus.Listener, YoutubeVideosAdapter.OnVideoActionListener, View.OnClickListener {
    /**
     * Comes from the "in_ex_id" argument, falling back to the selected exam id. It is used in
     * video analytics and passed on by the empty-state button.
     */
    public String topicId;
    public String userId;
    /**
     * Starts at 0, so the first time the fragment becomes visible always triggers a sync.
     */
    public long lastBookmarkSyncTime;
    /**
     * The same array is used to subscribe in onCreate and unsubscribe in onDestroy, keeping the
     * two symmetric.
     */
    public final String[] syncEventNames = {"yt_bookmarks_sync"};

    public RecyclerView recyclerView;

    @Override
    public int getLayoutRes() {
        return R.layout.youtube_item_list;
    }


    public int getScreenName() {
        return R.string.AC_YoutubeVideo;
    }

    /**
     * Builds a popup under the row's favourite button. Its bookmark row gets a
     * BookmarkClickListener carrying the current state and this popup, and its share row shares
     * the video at this position.
     */
    @Override
    public void onFavouriteClicked(View view, final int position, final String videoId, final YoutubeVideoViewHolder holder, final boolean isBookmarked) {
        LayoutInflater inflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.video_menu_tuple, null);
        ImageView iv = popupView.findViewById(R.id.img_video_bookmark);
        // The icon and label reflect the current state: a bookmarked video shows "remove",
        // otherwise "add".
        iv.setSelected(isBookmarked);
        TextView toggleTv = popupView.findViewById(R.id.tv_bookmark_title);
        toggleTv.setText(getBookmarkActivity(this).getString(isBookmarked ? R.string.remove_bookmark : R.string.add_to_bookmark));
        final PopupWindow popupWindow = new PopupWindow(view.getContext());
        popupView.findViewById(R.id.lay_bookmark).setOnClickListener(new BookmarkClickListener(this, holder, isBookmarked, position, videoId, popupWindow));

        popupView.findViewById(R.id.lay_share).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position indexes a freshly read database list, so sharing relies on that list
                // being in the adapter's order. An empty or null list shares nothing.
                List<YoutubeVideoData> list = ContentDatabase.getInstance().getYoutubeVideos();
                if (list != null && !list.isEmpty()) {
                    YoutubeVideoData dbData = list.get(position);
                    if (dbData != null) {
                        // Shows the share sheet and opens the shared content for path
                        // "yt_video/<videoId>" with the video's title.
                        new ShareBottomSheet().show(getParentFragmentManager(), "");
                        DeepLinkHandler.openSharedContent(getShareContextActivity(YoutubeVideosListFragment.this), "YT", "yt_video/" + dbData.getVideoId(), dbData.getTitle(), "ws", "detail_page", null, false, "");
                    }
                }
                // The popup closes whether or not anything was shared.
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        // A focusable popup with a background drawable is dismissed by outside touches and Back.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(holder.favouriteButton);
    }

    @Override
    public void onItemClicked(View view, int position, String contentType, YoutubeVideoViewHolder holder) {
        YoutubeVideosAdapter adapter = (YoutubeVideosAdapter) recyclerView.getAdapter();
        // The tapped item is read from the adapter's own items, not from the database as in
        // sharing.
        YoutubeVideoData data = (YoutubeVideoData) adapter.getItems().get(position);
        AnalyticsTracker.trackVideoEvent("youtube", "free", "", "", "", "", topicId, "video_opened", "", data.getTitle(), ExamDataHelper.getInstance().getSelectedLanguageId(), data.getVideoId(), null, "", "videos", true, "", 0L, 0L, DeepLinkHandler.buildWebUrl("YT", "/" + data.getVideoId()), "YoutubeList", data.getVideoId(), null);
        adapter.notifyDataSetChanged();
        // A setting of 0 plays in the app's own player; any other value goes through YoutubeUtils.
        if (AppConfig.getInstance().getOpenYoutubeExt() == 0) {
            YouTubeVideoListPlayerActivityRevamp.launchFromDeeplink(getBaseActivity(), 0, data.getVideoId(), R.string.AE_YoutubeVideo_List_Page_OnItemClick, true);
        } else {
            YoutubeUtils.openYoutubeVideo(getBaseActivity(), data.getVideoId(), R.string.AE_YoutubeVideo_List_Page_OnItemClick);
        }
        // Uses the same keys as the bookmark event, without the bookmark flag.
        Bundle data1 = new Bundle();
        data1.putBoolean(Utils.getStringRes(R.string.AK_BookmarkedPage), true);
        data1.putString(Utils.getStringRes(R.string.AK_ID), holder.videoId);
        data1.putInt(Utils.getStringRes(R.string.AK_Position), position);
        AnalyticsLogger.logGenericEvent(getBaseActivity(), R.string.AE_YoutubeVideo_List_Page_OnItemClick, getScreenName(), data1);
    }

    @Override
    public void bindView(View root, Bundle savedInstanceState) {
        recyclerView = root.findViewById(R.id.recyclerView);
        // The layout manager must be set before the first load, since onPostExecute only attaches
        // the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        loadVideos();
    }

    public void loadVideos() {
        new YoutubeVideosLoadTask().execute();
    }


    @Override
    public void onEvent(final String event, final Object data) {

        // Events can arrive while the fragment is detached; view work would fail then, so they are
        // ignored.
        if (getActivity() == null || !isAdded()) {
            return;
        }

        if ("yt_bookmarks_sync".equals(event)) {
            new YoutubeVideosLoadTask().execute();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.retry) {
            // showLoading clears the empty view and shows the progress bar before reloading.
            showLoading();
            loadVideos();
        }
    }

    public final void showLoading() {
        FrameLayout emptyViewContainer = (FrameLayout) findViewById(R.id.emptyViewContainer);
        emptyViewContainer.removeAllViews();
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle parms = getArguments();
        if (parms != null) {
            // "in_ex_id" is also the key the empty-state button sets when opening YoutubeActivity.
            topicId = parms.getString("in_ex_id");
        }
        if (TextUtils.isEmpty(topicId)) {
            topicId = ExamDataHelper.getInstance().getSelectedExamId();
        }
        userId = ExamDataHelper.getInstance().getSelectedLanguageId();
        // Registers for "yt_bookmarks_sync" for the fragment's whole life; onDestroy removes it.
        MainApp.getInstance().getAppHelper().subscribe(this, syncEventNames);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainApp.getInstance().getAppHelper().unsubscribe(this, syncEventNames);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds existing rows at once, then reloads from the database to pick up changes made
        // elsewhere.
        YoutubeVideosAdapter adapter = (YoutubeVideosAdapter) recyclerView.getAdapter();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        loadVideos();
    }

    // Static accessors used by the listeners of this fragment.
    public static BaseActivity getBookmarkActivity(YoutubeVideosListFragment fragment) {
        return fragment.getBaseActivity();
    }

    public static BaseActivity getShareActivity(YoutubeVideosListFragment fragment) {
        return fragment.getBaseActivity();
    }

    public static RecyclerView getRecyclerView(YoutubeVideosListFragment fragment) {
        return fragment.recyclerView;
    }

    public static BaseActivity getAdapterActivity(YoutubeVideosListFragment fragment) {
        return fragment.getBaseActivity();
    }

    public static BaseActivity getAddBookmarkToastActivity(YoutubeVideosListFragment fragment) {
        return fragment.getBaseActivity();
    }

    public static BaseActivity getAddedBookmarkActivity(YoutubeVideosListFragment fragment) {
        return fragment.getBaseActivity();
    }

    public static BaseActivity getRemoveBookmarkToastActivity(YoutubeVideosListFragment fragment) {
        return fragment.getBaseActivity();
    }

    public static BaseActivity getRemovedBookmarkActivity(YoutubeVideosListFragment fragment) {
        return fragment.getBaseActivity();
    }

    public static BaseActivity getShareContextActivity(YoutubeVideosListFragment fragment) {
        return fragment.getBaseActivity();
    }

    public static BaseActivity getInflaterActivity(YoutubeVideosListFragment fragment) {
        return fragment.getBaseActivity();
    }

    public static BaseActivity getIntentActivity(YoutubeVideosListFragment fragment) {
        return fragment.getBaseActivity();
    }

    public static String getTopicIdOf(YoutubeVideosListFragment fragment) {
        return fragment.topicId;
    }


    /**
     * An inner class, so each load is tied to this fragment and can reach its views. Database
     * reads happen in doInBackground and UI updates in onPostExecute.
     */
    public class YoutubeVideosLoadTask extends AsyncTask<Void, Void, List<YoutubeVideoData>> {

        @Override
        public List<YoutubeVideoData> doInBackground(Void... params) {

            try {
                long s = System.currentTimeMillis();
                List<YoutubeVideoData> list = ContentDatabase.getInstance().getYoutubeVideos();
                AnalyticsTracker.trackResponseTime("YoutubeVideosListFragmentDBTime > getYoutubeVideosData", (System.currentTimeMillis() - s));
                return list;
            } catch (Exception e) {
                // A failed read returns null, which onPostExecute shows as the empty state.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(List<YoutubeVideoData> result) {
            // Skips all view work once the fragment is gone.
            if (!isInvalid() && isAdded()) {
                findViewById(R.id.progressBar).setVisibility(View.GONE);
                FrameLayout emptyView = (FrameLayout) findViewById(R.id.emptyViewContainer);
                emptyView.removeAllViews();
                // A null or empty result detaches the adapter, shows the empty state and returns.
                if (ListUtils.isEmpty(result)) {
                    // Removing the adapter means the next non-empty load takes the adapter == null
                    // branch and builds a fresh one.
                    getRecyclerView(YoutubeVideosListFragment.this).setAdapter(null);
                    LayoutInflater inflater = Utils.getLayoutInflater(getInflaterActivity(YoutubeVideosListFragment.this));
                    inflater.inflate(R.layout.empty_view_bookmark, emptyView, true);
                    ((TextView) findViewById(R.id.emptyViewMessageTitle)).setText(R.string.empty_bookmark_title_video);
                    ((TextView) findViewById(R.id.emptyViewMessage)).setText(R.string.empty_bookmark_description_video);
                    ((TextView) findViewById(R.id.emptyViewBuy)).setText(R.string.empty_bookmark_buy_video);
                    findViewById(R.id.emptyViewBuy).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens YoutubeActivity for the same topic id under "in_ex_id".
                            Intent intent = new Intent(getIntentActivity(YoutubeVideosListFragment.this), YoutubeActivity.class);
                            intent.putExtra("in_ex_id", getTopicIdOf(YoutubeVideosListFragment.this));
                            Utils.startActivitySafely(getShareActivity(YoutubeVideosListFragment.this), intent, R.string.A_NONE);
                        }
                    });
                    return;
                }

                YoutubeVideosAdapter adapter = (YoutubeVideosAdapter) getRecyclerView(YoutubeVideosListFragment.this).getAdapter();
                // The first non-empty load creates the adapter and registers this fragment for row
                // actions. Later loads only replace its items.
                if (adapter == null) {
                    adapter = new YoutubeVideosAdapter(getAdapterActivity(YoutubeVideosListFragment.this), result);
                    adapter.setListener(YoutubeVideosListFragment.this);
                    getRecyclerView(YoutubeVideosListFragment.this).setAdapter(adapter);
                } else {
                    adapter.setItems(result);
                }
            }
        }
    }

    public void scrollToTop() {
        if (recyclerView == null) {
            return;
        }
        // From far down, the list first jumps to row 10 so the smooth scroll covers few rows. With
        // the first visible row at 200, it jumps to 10 and then glides to 0. The cast relies on
        // the LinearLayoutManager set in bindView.
        if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 10) {
            recyclerView.scrollToPosition(10);
        }
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            long current = System.currentTimeMillis();
            // 86,400,000 ms is 24 hours. The time is updated before the sync call, so rapid
            // visibility changes start at most one sync.
            if (current - lastBookmarkSyncTime > 86400000L) {
                lastBookmarkSyncTime = current;
                BookMarkSyncHelper.getInstance().syncYoutubeVideos();
            }
        }
    }
}
