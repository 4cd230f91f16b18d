/*
 * Assigns the API interface straight into a bookmark sync helper's field, outside any constructor.
 */
package app.bookmark.sync;

import com.torvador.modules.bookmark.sync.BookMarkSyncHelper;
import com.torvador.retrofit.APIInterface;

public final class BookMarkSyncHelperInjector {

    public static void injectApiInterface(BookMarkSyncHelper bookMarkSyncHelper, APIInterface apiInterface) {
        bookMarkSyncHelper.apiInterface = apiInterface;
    }
}
