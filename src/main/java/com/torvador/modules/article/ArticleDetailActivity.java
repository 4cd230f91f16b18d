/*
 * Configures the shared synced web-page detail screen for articles. It returns fixed values: the
 * analytics page id, the title resource, the ARTICLES content type, the event name strings and the
 * "t_article" table. The inherited screen uses these to show one article.
 */
package com.torvador.modules.article;

import com.torvador.app.ContentType;
import com.torvador.app.R;
import com.torvador.modules.sync.SyncListWebPagesDetailActivity;

public class ArticleDetailActivity extends SyncListWebPagesDetailActivity {
    @Override
    public int getDefaultPageId() {
        return R.string.AC_Article;
    }

    @Override
    public int getTitleRes() {
        return R.string.article_detail;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.ARTICLES;
    }

    @Override
    public String getUpdateEventName() {
        return "article_download_complete";
    }

    @Override
    public String getBookmarkEventName() {
        return "article_download_failed";
    }

    @Override
    public String getLikeEventName() {
        return "article_download_progress_changed";
    }

    @Override
    public String getReadEventName() {
        return "article_item_read";
    }

    @Override
    public String getTableName() {
        // Must match the table the list screen loads from, so that ids passed from the list
        // resolve here.
        return "t_article";
    }
}
