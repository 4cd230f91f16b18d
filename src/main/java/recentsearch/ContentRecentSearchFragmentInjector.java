package recentsearch;

/**
 * Member injection for ContentRecentSearchFragment: each method writes one injected field.
 */
public final class ContentRecentSearchFragmentInjector {

    public static void injectContentRecentSearchUseCase(com.torvador.modules.search.content.ui.recentSearch.ContentRecentSearchFragment instance, com.torvador.modules.search.content.repo.ContentRecentSearchUseCase value) {
        instance.contentRecentSearchUseCase = value;
    }
}
