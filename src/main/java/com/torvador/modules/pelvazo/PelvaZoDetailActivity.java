/*
 * Configures the shared synced web-page detail screen for current-affairs content. Each override
 * supplies one constant the base class reads: the analytics page id, the title resource, the
 * content type, four event names and the table name. The base class uses these in place of its own
 * values.
 */
package com.torvador.modules.pelvazo;

import com.torvador.app.ContentType;
import com.torvador.app.R;
import com.torvador.modules.sync.SyncListWebPagesDetailActivity;

public class PelvaZoDetailActivity extends SyncListWebPagesDetailActivity {

    @Override
    public int getDefaultPageId() {
        return R.string.AC_Current_Affair;
    }

    @Override
    public int getTitleRes() {
        return R.string.current_affairs;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.CURRENT_AFFAIRS;
    }

    @Override
    public String getUpdateEventName() {
        return "current_affair_download_complete";
    }

    @Override
    public String getBookmarkEventName() {
        return "current_affair_download_failed";
    }

    @Override
    public String getLikeEventName() {
        return "current_affair_download_progress_changed";
    }

    @Override
    public String getReadEventName() {
        return "gk_item_read";
    }

    @Override
    public String getTableName() {
        return "t_ca";
    }
}
