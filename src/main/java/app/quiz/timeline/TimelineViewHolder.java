/*
 * Base holder for timeline cards that share a header: it finds the bookmark, time, type label,
 * icon and update views in the item layout and makes a tap on header_view open the full list for
 * the card's data type. bind records the DataModel and adapter position and fills the time label.
 * openViewAll reads both, so a card must be bound before its header is tapped. Each list-opening
 * branch builds an intent, adds a display name taken from the exam materials, starts the activity
 * and logs the same three kinds of analytics event. showHeaderFtue shows a one-time tooltip on the
 * icon.
 */
package app.quiz.timeline;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.exam.ExamDataHelper;
import app.logging.AnalyticsLogger;
import app.navigation.DeepLinkHandler;
import app.timeline.expand.TimelineUtils;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.article.ArticleListActivity;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.capsule.CapsuleListActivity;
import com.torvador.modules.pelvazo.PelvaZoListActivity;
import com.torvador.modules.exam.model.Material;
import com.torvador.modules.jobalert.JobAlertListActivity;
import com.torvador.modules.magazine.MagazineListActivity;
import com.torvador.modules.quiz.list.QuizListActivity;
import com.torvador.modules.timeline.model.DataModel;
import com.torvador.modules.youtubeRevamp.YoutubeActivity;
import com.torvador.modules.youtubevideos.model.YoutubeVideoData;
import com.torvador.utils.IntentFactory;
import com.torvador.utils.Utils;

import java.util.List;

import tooltip.ToolTipPopup;

public abstract class TimelineViewHolder extends RecyclerView.ViewHolder {
    public BaseActivity activity;
    public ImageView bookMarks;
    public TextView timeStatus;
    public TextView viewTypeText, updateText;
    public ImageView viewIcon;
    public DataModel dataModel;
    /**
     * Exam materials read once at construction; openViewAll looks display names up in this list.
     */
    public List<Material> materials;
    /**
     * Adapter position from the last bind. It is sent with the position analytics event and used
     * by subclasses such as the referral banner.
     */
    public int position;

    public TimelineViewHolder(BaseActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        this.materials = ExamDataHelper.getInstance().getAllMaterials();
        // findViewById returns null when the layout lacks the id, so any code that uses one of
        // these fields needs a layout that contains it.
        bookMarks = itemView.findViewById(R.id.book_marks);
        timeStatus = itemView.findViewById(R.id.time_status);
        viewTypeText = itemView.findViewById(R.id.view_type);
        viewIcon = itemView.findViewById(R.id.view_icon);
        updateText = itemView.findViewById(R.id.update_text);
        // header_view must exist in every layout or this line throws. The method reference binds
        // to this class's private handler, which subclasses cannot replace.
        itemView.findViewById(R.id.header_view).setOnClickListener(this::onHeaderClick);
    }

    public void bind(DataModel dataModel, int pos) {
        this.dataModel = dataModel;
        this.position = pos;
        // Without sync data the time label is not touched and keeps whatever text it last had.
        if (dataModel.getSyncData() != null) {
            // Video types are matched ignoring case, so lv with YoutubeVideoData uses the start
            // time. A video type whose sync data is some other class falls back to getUpdatedAt.
            if (("YT".equalsIgnoreCase(dataModel.getDataType()) || "LV".equalsIgnoreCase(dataModel.getDataType())) && (dataModel.getSyncData() instanceof YoutubeVideoData)) {
                timeStatus.setText(Utils.timeAgo(activity, ((YoutubeVideoData) dataModel.getSyncData()).getStartTime()));
            } else {
                timeStatus.setText(Utils.timeAgo(activity, dataModel.getSyncData().getUpdatedAt()));
            }
        }
    }

    private void onHeaderClick(View view) {
        openViewAll();
    }

    public void openViewAll() {
        Intent intent;
        // Unlike bind, matching here is case-sensitive: lv or an unlisted type opens nothing, and
        // a null data type throws NullPointerException.
        switch (dataModel.getDataType()) {
            case "AR":
                intent = IntentFactory.createArticleListIntent(activity);
                // The display name is the material name for the type, with the string resource as
                // the fallback.
                intent.putExtra("display_name", TimelineUtils.findMaterialName("AR", activity.getResources().getString(R.string.view_type_notes_articles), materials));
                intent.putExtra("intent_source_screen", "feed");
                Utils.startActivitySafely(activity, intent, R.string.AE_Timeline_Notes_Articles_View_All_Click);
                AnalyticsLogger.logPositionEvent(activity, R.string.AE_Timeline, position, R.string.AE_Timeline_Notes_Articles_View_All_Click, R.string.AC_Article, R.string.A_EventType_ListEvent, null);
                // Each branch reports the list label, the feed source and a web url built from the
                // target activity's simple class name.
                AnalyticsTracker.
                        trackListOpened(Utils.getStringRes(R.string.nav_home_articles),
                                "feed",
                                DeepLinkHandler.buildWebUrl("adda_activity", ArticleListActivity.class.getSimpleName()));
                break;
            case "JA":
                intent = IntentFactory.createJobAlertListIntent(activity);
                intent.putExtra("display_name", TimelineUtils.findMaterialName("JA", activity.getResources().getString(R.string.view_type_job_alert), materials));
                intent.putExtra("intent_source_screen", "feed");
                Utils.startActivitySafely(activity, intent, R.string.AE_Timeline_Job_Alert_View_All_Click);
                AnalyticsLogger.logPositionEvent(activity, R.string.AE_Timeline, position, R.string.AE_Timeline_Job_Alert_View_All_Click, R.string.AC_Job_Alert, R.string.A_EventType_ListEvent, null);
                AnalyticsTracker.
                        trackListOpened(Utils.getStringRes(R.string.nav_home_job_alerts),
                                "feed",
                                DeepLinkHandler.buildWebUrl("adda_activity", JobAlertListActivity.class.getSimpleName()));
                break;
            case "TS":
                // The quiz list gets its feed source through the factory rather than an
                // intent_source_screen extra.
                intent = IntentFactory.createQuizListIntent(activity, "feed");
                intent.putExtra("display_name", TimelineUtils.findMaterialName("TS", activity.getResources().getString(R.string.view_type_daily_quiz), materials));
                Utils.startActivitySafely(activity, intent, R.string.AE_Timeline_Daily_Quiz_View_All_Click);
                AnalyticsLogger.logPositionEvent(activity, R.string.AE_Timeline, position, R.string.AE_Timeline_Daily_Quiz_View_All_Click, R.string.AC_Quiz, R.string.A_EventType_ListEvent, null);
                AnalyticsTracker.
                        trackListOpened(Utils.getStringRes(R.string.nav_home_daily_quiz),
                                "feed",
                                DeepLinkHandler.buildWebUrl("adda_activity", QuizListActivity.class.getSimpleName()));
                break;

            case "CA":
                intent = IntentFactory.createPelvaZoListIntent(activity);
                intent.putExtra("display_name", TimelineUtils.findMaterialName("CA", activity.getResources().getString(R.string.view_type_daily_news), materials));
                intent.putExtra("intent_source_screen", "feed");
                Utils.startActivitySafely(activity, intent, R.string.AE_Timeline_Current_Affair_View_All_Click);
                AnalyticsLogger.logPositionEvent(activity, R.string.AE_Timeline, position, R.string.AE_Timeline_Current_Affair_View_All_Click, R.string.AC_Current_Affair, R.string.A_EventType_ListEvent, null);
                AnalyticsTracker.
                        trackListOpened(Utils.getStringRes(R.string.nav_home_current_affairs),
                                "feed",
                                DeepLinkHandler.buildWebUrl("adda_activity", PelvaZoListActivity.class.getSimpleName()));
                break;
            case "MZ":
                intent = IntentFactory.createMagazineListIntent(activity);
                intent.putExtra("display_name", TimelineUtils.findMaterialName("MZ", activity.getResources().getString(R.string.view_type_magazines), materials));
                // Magazines, capsules and videos also get the exam id selected at click time, not
                // at construction or bind time.
                intent.putExtra("in_ex_id", ExamDataHelper.getInstance().getSelectedExamId());
                Utils.startActivitySafely(activity, intent, R.string.AE_Timeline_Magazines_View_All_Click);
                AnalyticsLogger.logPositionEvent(activity, R.string.AE_Timeline, position, R.string.AE_Timeline_Magazines_View_All_Click, R.string.AC_Magazine, R.string.A_EventType_ListEvent, null);
                AnalyticsTracker.
                        trackListOpened(Utils.getStringRes(R.string.nav_home_magazines),
                                "feed",
                                DeepLinkHandler.buildWebUrl("adda_activity", MagazineListActivity.class.getSimpleName()));
                break;
            case "YT":
                // YT logs the title click, then opens the same video list as LV
                AnalyticsTracker.trackYoutubeVideoOpenedFromList("feed", "YT_feed_title_clicked", dataModel.getYoutubeVideoData());
            case "LV":
                intent = IntentFactory.createYoutubeIntent(activity);
                intent.putExtra("in_ex_id", ExamDataHelper.getInstance().getSelectedExamId());
                // Uses the card's own type, so YT and LV look up different materials but share one
                // fallback.
                intent.putExtra("display_name", TimelineUtils.findMaterialName(dataModel.getDataType(), activity.getResources().getString(R.string.view_type_video_lecture), materials));
                Utils.startActivitySafely(activity, intent, R.string.AE_Timeline_Video_View_All_Click);
                AnalyticsLogger.logPositionEvent(activity, R.string.AE_Timeline, position, R.string.AE_Timeline_Video_View_All_Click, R.string.AC_VIDEO, R.string.A_EventType_ListEvent, null);
                // Logged for both YT and LV with no video attached; YT has already logged its
                // title click above.
                AnalyticsTracker.trackYoutubeVideoOpened("feed", "yt_entry_button_clicked", null);
                AnalyticsTracker.
                        trackListOpened(Utils.getStringRes(R.string.nav_home_videos),
                                "feed",
                                DeepLinkHandler.buildWebUrl("adda_activity", YoutubeActivity.class.getSimpleName()));
                break;
            case "CS":
                intent = IntentFactory.createCapsuleListIntent(activity);
                intent.putExtra("display_name", TimelineUtils.findMaterialName("CS", activity.getResources().getString(R.string.view_type_power_capsule), materials));
                intent.putExtra("in_ex_id", ExamDataHelper.getInstance().getSelectedExamId());
                Utils.startActivitySafely(activity, intent, R.string.AE_Timeline_Power_Capsules_View_All_Click);
                AnalyticsLogger.logPositionEvent(activity, R.string.AE_Timeline, position, R.string.AE_Timeline_Power_Capsules_View_All_Click, R.string.AC_Capsule, R.string.A_EventType_ListEvent, null);
                AnalyticsTracker.
                        trackListOpened(Utils.getStringRes(R.string.nav_home_power_capsules),
                                "feed",
                                DeepLinkHandler.buildWebUrl("adda_activity", CapsuleListActivity.class.getSimpleName()));
                break;
        }
    }

    public void showHeaderFtue() {
        // Shown only if it was never shown before, the tf flag is set and lcount is above 1. For
        // example, lcount 2 with tf true and no header_ftue flag shows it, while lcount 1 does
        // not.
        if (!MainApp.getInstance().getBooleanPref("header_ftue", false) && MainApp.getInstance().getBooleanPref("tf", false) && MainApp.getInstance().getIntPref("lcount", 0) > 1) {
            // The flag is saved before the popup shows, so the tooltip counts as seen even if it
            // is never dismissed.
            MainApp.getInstance().saveBoolean("header_ftue", true);
            // Anchored to viewIcon, using the tooltip_basic layout inflated without a parent.
            new ToolTipPopup(activity, activity.getLayoutInflater().inflate(R.layout.tooltip_basic, null), viewIcon, R.string.tap_to_view_more_content_in_this_category, 80, new ToolTipPopup.DismissListener() {
                @Override
                public void onDismiss() {
                    MainApp.getInstance().saveBoolean("header_ftue", true);
                }
            }).show();

        }

    }
}
