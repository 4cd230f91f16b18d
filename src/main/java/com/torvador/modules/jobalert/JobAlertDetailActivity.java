/*
 * Sets up the shared sync-list detail screen for job alerts. It supplies the page id, title,
 * content type, table name and the event names the base class asks for, and each method returns a
 * constant.
 */
package com.torvador.modules.jobalert;

import com.torvador.app.ContentType;
import com.torvador.app.R;
import com.torvador.modules.sync.SyncListWebPagesDetailActivity;

public class JobAlertDetailActivity extends SyncListWebPagesDetailActivity {

    public JobAlertDetailActivity() {
    }

    @Override
    public int getDefaultPageId() {
        return R.string.AC_Job_Alert;
    }

    @Override
    public int getTitleRes() {
        return R.string.job_alert_detail;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.JOB_ALERTS;
    }

    @Override
    public String getReadEventName() {
        return "alert_item_read";
    }

    @Override
    public String getUpdateEventName() {
        return "job_alert_download_complete";
    }

    @Override
    public String getBookmarkEventName() {
        return "job_alert_download_failed";
    }

    @Override
    public String getLikeEventName() {
        return "job_alert_download_progress_changed";
    }

    /**
     * The list screen passes this same table name to its loader, so both screens read the same
     * rows.
     */
    @Override
    public String getTableName() {
        return "t_ja";
    }
}
