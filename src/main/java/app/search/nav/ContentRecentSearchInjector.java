/*
 * Sets the fragment's recent-search use case field from outside, so the fragment receives the
 * dependency without creating it.
 */
package app.search.nav;

import com.torvador.modules.search.content.repo.ContentRecentSearchUseCase;
import com.torvador.modules.search.content.ui.recentSearch.ContentRecentSearchFragment;

public final class ContentRecentSearchInjector {
  public static void injectUseCase(ContentRecentSearchFragment fragment,
      ContentRecentSearchUseCase useCase) {
    fragment.contentRecentSearchUseCase = useCase;
  }
}
