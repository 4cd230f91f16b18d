/*
 * Shows a vertical header row for the YouTube videos section of a home feed and opens the video
 * list screen from its view-all button. The constructor calls initView, which inflates the header
 * into this layout, fills in its title and icon, wires view-all to onClick and hides the view. A
 * click goes from onClick to openVideosList, which records analytics, starts YoutubeActivity with
 * the selected exam id and logs an event. These steps share the activity reference, which
 * onDestroy clears.
 */
package com.torvador.modules.home.widget;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analytics.AnalyticsTracker;
import app.exam.ExamDataHelper;
import app.feed2.Destroyable;
import app.logging.AnalyticsLogger;
import app.navigation.DeepLinkHandler;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.youtubeRevamp.YoutubeActivity;
import com.torvador.utils.Utils;

public class CommonVideosFeedView extends LinearLayout implements View.OnClickListener, Destroyable {

    public BaseActivity activity;

    public CommonVideosFeedView(BaseActivity activity) {
        // The superclass gets the application context, while the activity is kept in a field for
        // inflating the header and starting screens.
        super(activity.getApplicationContext());
        this.activity = activity;
        initView();
    }

    public final void initView() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater layoutInflater = Utils.getLayoutInflater(this.getActivity());
        View root = layoutInflater.inflate(R.layout.feed_list_video_item_header, this);
        TextView title = root.findViewById(R.id.title);
        title.setText(R.string.youtube_videos);
        ImageView icon = root.findViewById(R.id.ic_header);
        icon.setImageResource(R.drawable.ic_nav_videos);
        View viewAll = root.findViewById(R.id.header_view_all);
        viewAll.setOnClickListener(this);
        // The view starts as GONE, and nothing in this class makes it visible again.
        this.setVisibility(GONE);
    }

    public void releaseResources() {

    }

    public void refreshContent() {

    }

    public BaseActivity getActivity() {
        return activity;
    }

    @Override
    public void onDestroy() {
        // Clears the held activity reference; setActivity can supply a new one.
        activity = null;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the view-all button is handled, and clicks from any other view are ignored.
        if (v.getId() == R.id.header_view_all) {
            AnalyticsTracker.trackListOpened(Utils.getStringRes(R.string.video_course), "old_feed_hp", DeepLinkHandler.buildWebUrl("adda_activity", "VIDEOS"));
            openVideosList(v);
        }
    }

    public final void openVideosList(View v) {
        Intent intent = new Intent(activity, YoutubeActivity.class);

        AnalyticsTracker.trackYoutubeVideoOpened("old_feed_hp", "yt_entry_button_clicked", null);

        // Passes the currently selected exam id to the videos screen under the "in_ex_id" key.
        intent.putExtra("in_ex_id", ExamDataHelper.getInstance().getSelectedExamId());
        Utils.startActivitySafely(activity, intent, R.string.AE_YoutubeVideo_Playlist_Page_Widget_List_ViewAll);
        AnalyticsLogger.logSimpleEvent(activity, R.string.AE_YoutubeVideo_Playlist_Page_Widget_List_ViewAll, getAnalyticCategory());
    }

    private int getAnalyticCategory() {
        return R.string.AC_YoutubeVideoLive;
    }
}
