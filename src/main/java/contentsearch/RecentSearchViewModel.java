/*
 * ViewModel for the recent-search screen that forwards both of its operations to
 * ContentRecentSearchUseCase. One returns the stored recent searches; the other runs a paged
 * content search for a query together with the filter selection held by the shared activity
 * ViewModel.
 */
package contentsearch;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import app.search.recent.RecentSearch;
import app.storefront.content.ContentRecord;

import com.torvador.modules.search.content.ContentSearchActivityViewModel;
import com.torvador.modules.search.content.repo.ContentRecentSearchUseCase;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class RecentSearchViewModel extends ViewModel {

    public final ContentRecentSearchUseCase recentSearchUseCase;
    public final ContentSearchActivityViewModel activityViewModel;

    public RecentSearchViewModel(ContentRecentSearchUseCase contentRecentSearchUseCase, ContentSearchActivityViewModel activityViewModel) {
        Intrinsics.checkNotNullParameter(contentRecentSearchUseCase, "contentRecentSearchUseCase");
        Intrinsics.checkNotNullParameter(activityViewModel, "activityViewModel");
        this.recentSearchUseCase = contentRecentSearchUseCase;
        this.activityViewModel = activityViewModel;
    }

    @NotNull
    public final LiveData<List<RecentSearch>> getRecentSearches() {
        return this.recentSearchUseCase.getRecentSearches();
    }

    @NotNull
    public final LiveData<PagedList<ContentRecord>> searchContent(@NotNull String queryString) {
        Intrinsics.checkNotNullParameter(queryString, "queryString");
        // The filter is read from the activity ViewModel on each call, so every search uses the
        // filter selected at that moment. A null query is rejected first by the Kotlin check.
        return this.recentSearchUseCase.searchContent(queryString, this.activityViewModel.getFilterSelection());
    }
}
