/*
 * Adapts a list of bookmark items for the recycler view by handing row creation and binding to
 * callbacks, which the bookmark list fragment supplies as itself.
 */
package app.bookmark.article;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.base.BaseToolbarAdapter;
import app.base.ItemViewHolder;

import com.torvador.modules.basecomponent.BaseActivity;

import java.util.List;

public class BookmarkListAdapter<T> extends BaseToolbarAdapter<T, ItemViewHolder> {

    /**
     * Raw-typed, so items of type T reach the callbacks' bindItem without a compile-time type
     * check.
     */
    public final BookmarkItemCallbacks callbacks;

    public BookmarkListAdapter(BaseActivity activity, List<T> items, final BookmarkItemCallbacks callbacks) {
        super(activity, items, -2, -4);
        this.callbacks = callbacks;
    }

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return callbacks.createItemViewHolder(parent, viewType);
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position, T item, int viewType) {
        // Only ArticleViewHolder rows are passed to the callbacks; a holder of any other type is
        // left unbound.
        if (holder instanceof ArticleViewHolder) {
            callbacks.bindItem((ArticleViewHolder) holder, position, item);
        }
    }

    public interface BookmarkItemCallbacks<T> {

        ArticleViewHolder createItemViewHolder(final ViewGroup parent, int viewType);

        void bindItem(ArticleViewHolder holder, int position, T data);
    }
}
