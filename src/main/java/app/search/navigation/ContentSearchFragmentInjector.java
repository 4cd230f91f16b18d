/*
 * Wires the fragment by hand: assigns the given ContentSearchRepository to its
 * contentSearchUseCase field, overwriting any value already set.
 */
package app.search.navigation;

import app.search2.ContentSearchRepository;

import com.torvador.modules.search.content.ui.search.ContentSearchFragment;

public final class ContentSearchFragmentInjector {

    public static void inject(ContentSearchFragment contentSearchFragment, ContentSearchRepository contentSearchUseCase) {
        contentSearchFragment.contentSearchUseCase = contentSearchUseCase;
    }
}
