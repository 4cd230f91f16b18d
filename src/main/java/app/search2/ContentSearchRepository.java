/*
 * Runs a content search by turning the text and filter map into SQL with the query builder and
 * passing it as a raw query to the content DAO. The DAO's result is wrapped by
 * LivePagedListBuilder with a page size of 30, and each call returns a new LiveData for that
 * query.
 */
package app.search2;

import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.torvador.modules.gold.shared.io.db.GoldAddaDatabase;

import app.storefront.content.ContentRecord;
import app.storefront.content.ContentStore;

import java.util.Map;
import java.util.Set;

public final class ContentSearchRepository {

    public final ContentSearchQueryBuilder queryBuilder;
    public final GoldAddaDatabase database;

    public ContentSearchRepository(ContentSearchQueryBuilder contentSearchQueryBuilder,
                                   GoldAddaDatabase goldAddaDatabase) {
        queryBuilder = contentSearchQueryBuilder;
        database = goldAddaDatabase;
    }

    public final ContentStore getContentDao() {
        return database.getDealDao();
    }

    public final LiveData<PagedList<ContentRecord>> search(String searchQueryString, Map<Integer, Set<Long>> filterMap) {
        String query = queryBuilder.buildQuery(searchQueryString, filterMap);
        LiveData<PagedList<ContentRecord>> searchLiveData = new LivePagedListBuilder<>(
                getContentDao().loadContents(new SimpleSQLiteQuery(query)),
                30).build();
        return searchLiveData;
    }

}
