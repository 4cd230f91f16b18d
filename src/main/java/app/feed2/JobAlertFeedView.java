/*
 * Builds a vertical home-feed widget for job alerts: a header with title, icon, subtitle and a
 * view-all control, followed by a container holding one fixed-width card per alert. The
 * constructor stores the activity and then calls initView, which inflates the header and card
 * layouts and hands the initial list to showJobAlerts; showJobAlerts can be called again later to
 * rebuild the cards. Every clickable child reports to onClick, which dispatches on view id,
 * sending view-all taps to the list screen and card taps to the detail screen with the card's
 * position. onDestroy clears the stored activity.
 */
package app.feed2;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.jobalert.JobAlertDetailActivity;
import com.torvador.modules.jobalert.JobAlertListActivity;
import com.torvador.modules.jobalert.model.JobAlertData;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.Utils;

import app.analytics.AnalyticsTracker;
import app.exam.ExamDataHelper;
import app.logging.AnalyticsLogger;
import app.navigation.DeepLinkHandler;

import java.util.ArrayList;
import java.util.List;

public class JobAlertFeedView extends LinearLayout implements View.OnClickListener, Destroyable {
    /**
     * Used to launch screens, log analytics and obtain the inflater; it is null after onDestroy.
     */
    public BaseActivity activity;

    public JobAlertFeedView(BaseActivity activity) {
        this(activity, null);
    }

    /**
     * The view itself is built on the application context, while the activity is kept separately
     * for intents and inflation. A null list leaves only the header and an empty container,
     * because showJobAlerts returns early.
     */
    public JobAlertFeedView(BaseActivity activity, ArrayList<JobAlertData> jobAlertInfoListData) {
        super(activity.getApplicationContext());

        this.activity = activity;

        initView(jobAlertInfoListData);
    }

    /**
     * Inflating with this view as root appends the header first and the card layout second, so the
     * header sits on top. showJobAlerts relies on R.id.container from the second inflate already
     * being attached.
     */
    public final void initView(ArrayList<JobAlertData> jobAlertInfoListData) {
        setOrientation(VERTICAL);
        LayoutInflater layoutInflater = Utils.getLayoutInflater(getActivity());

        View header = layoutInflater.inflate(R.layout.feed_list_item_header, this);
        ((TextView) header.findViewById(R.id.title)).setText(R.string.job_alerts);
        ((ImageView) header.findViewById(R.id.ic_header)).setImageResource(R.drawable.ic_nav_jobalerts);
        // Header taps arrive in onClick under the header_view_all case.
        header.findViewById(R.id.header_view_all).setOnClickListener(this);
        TextView subTitleView = (TextView) header.findViewById(R.id.sub_title);
        subTitleView.setText(R.string.job_alert_subtitle);
        subTitleView.setVisibility(View.VISIBLE);

        layoutInflater.inflate(R.layout.feed_item_job_alerts, this);
        showJobAlerts(jobAlertInfoListData);
    }


    /**
     * The tag is the Integer position set in showJobAlerts, so the view must be one of those
     * cards. For example, the third card carries 2, which is sent as "in_pos" and logged as the
     * item position.
     */
    public final void onJobAlertItemClick(View v) {
        int pos = (Integer) v.getTag();

        Intent intent = new Intent(activity, JobAlertDetailActivity.class);
        intent.putExtra("in_pos", pos);
        intent.putExtra("",
                ExamDataHelper.getInstance().getExamData());
        intent.putExtra("intent_source_screen", "old_feed_hp");
        Utils.startActivitySafely(activity, intent, R.string.AE_Home_Feed_JobAlert_Widget_OnItemClick);

        AnalyticsLogger.logItemClick(activity, R.string.AE_Home_Feed_JobAlert_Widget_OnItemClick, getAnalyticCategory(), null, pos);
    }

    /**
     * Marks the launch with the same source-screen value as card clicks, then logs a view-all
     * event under the given action, which lets the header button and the in-list button be told
     * apart.
     */
    public final void openJobAlertList(View v, int eventAction) {
        Intent intent = new Intent(activity, JobAlertListActivity.class);
        intent.putExtra("intent_source_screen", "old_feed_hp");
        Utils.startActivitySafely(activity, intent, eventAction);
        AnalyticsLogger.logViewAllClick(activity, eventAction, getAnalyticCategory());
    }

    /**
     * A null list keeps the current cards. Any non-null list, even an empty one, clears the
     * container first, so repeated calls replace the cards instead of appending to them.
     */
    public void showJobAlerts(List<JobAlertData> jobAlertInfoListData) {
        if (jobAlertInfoListData == null) return;

        ViewGroup container = (ViewGroup) findViewById(R.id.container);
        container.removeAllViews();

        LayoutInflater inflater = Utils.getLayoutInflater(getActivity());
        // Counts cards in list order and becomes each card's tag, so tags are list indices 0 to
        // n-1.
        int pos = 0;
        // Read once outside the loop, so every card gets the same fixed width.
        int feed_item_single_width = (int) getResources().getDimension(R.dimen.feed_job_alert_item_single_width);
        for (JobAlertData jobAlertData : jobAlertInfoListData) {
            // Inflated without a parent, so the layout params are set explicitly below.
            View itemView = inflater.inflate(R.layout.feed_job_alert_item_single, null);

            itemView.setOnClickListener(this);
            itemView.setTag(pos);


            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(feed_item_single_width, ViewGroup.LayoutParams.MATCH_PARENT);
            // Only a right margin is set, which spaces the cards horizontally.
            layoutParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.feed_jobalert_item_left_margin), 0);
            itemView.setLayoutParams(layoutParams);

            container.addView(itemView);

            ((TextView) itemView.findViewById(R.id.title)).setText(jobAlertData.getTitle());
            ImageUrlUtils.loadImage(jobAlertData.getThumbnail(), (SimpleDraweeView) itemView.findViewById(R.id.thumb), 3);

            ++pos;
        }
    }

    @Override
    public void onClick(View v) {
        // Ids that match no case are ignored.
        switch (v.getId()) {
            // Header views click events
            case R.id.header_view_all:
                // Both view-all cases record the same navigation data and differ only in the event
                // action passed to openJobAlertList.
                AnalyticsTracker.trackNavigation(Utils.getStringRes(R.string.job_alerts), "old_feed_hp", DeepLinkHandler.createDeepLinkData("adda_activity", "JOB-ALERTS"));
                openJobAlertList(v, R.string.AE_Home_Feed_JobAlert_Widget_ViewAll);
                break;

            case R.id.view_all:
                AnalyticsTracker.trackNavigation(Utils.getStringRes(R.string.job_alerts), "old_feed_hp", DeepLinkHandler.createDeepLinkData("adda_activity", "JOB-ALERTS"));
                openJobAlertList(v, R.string.AE_Home_Feed_JobAlert_Widget_List_ViewAll);
                break;

            // List item click event
            case R.id.widget_list_item:
                onJobAlertItemClick(v);
                break;
        }
    }

    public void onPause() {

    }

    public void onResume() {

    }

    @Override
    public void onDestroy() {
        // Dropping the reference lets the activity be collected even while this view object is
        // still reachable.
        this.activity = null;
    }

    private Activity getActivity() {
        return activity;
    }


    /**
     * Every analytics call from this widget uses this category.
     */
    private int getAnalyticCategory() {
        return R.string.AC_Job_Alert;
    }
}
