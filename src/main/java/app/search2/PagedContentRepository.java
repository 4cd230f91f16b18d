/*
 * Exposes the filters of one type from the content DAO as a paged LiveData list that loads 30
 * items per page; each call builds a new LiveData.
 */
package app.search2;

import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.torvador.modules.gold.shared.io.db.GoldAddaDatabase;

import app.contentfilter.ContentFilter;
import app.storefront.content.ContentStore;

public final class PagedContentRepository {
    public final GoldAddaDatabase database;

    public PagedContentRepository(GoldAddaDatabase goldAddaDatabase) {
        database = goldAddaDatabase;
    }

    public final ContentStore getContentDao() {
        return database.getDealDao();
    }

    public final LiveData<PagedList<ContentFilter>> getPagedContent(int filterType) {
        return new LivePagedListBuilder<>(getContentDao().loadFiltersByType(filterType),
                30).build();
    }
}
