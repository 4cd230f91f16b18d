package app.content.search;

import com.torvador.modules.search.content.ContentSearchActivity;
import com.torvador.modules.search.content.repo.ContentRecentSearchUseCase;

/** Hands ContentSearchActivity the recent-search use case it builds its view model with. */
public final class ContentSearchActivityInjector {
    private ContentSearchActivityInjector() {
    }

    public static void injectContentRecentSearchUseCase(ContentSearchActivity activity, ContentRecentSearchUseCase useCase) {
        activity.contentRecentSearchUseCase = useCase;
    }
}
