/*
 * Injects an API interface into the search view model by assigning its field directly.
 */
package app.search.view;

import app.di.factory.MultiApiInterface;
import com.torvador.modules.nativestore.search.SearchViewModel;

public final class SearchListenerBinder {

    public static void bindListener(SearchViewModel activity, MultiApiInterface listener) {
        activity.api = listener;
    }
}
