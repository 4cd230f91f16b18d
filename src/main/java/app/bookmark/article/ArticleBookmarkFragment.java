/*
 * Lists bookmarked articles on top of the generic bookmark list fragment, which queries the local
 * database, shows the rows and opens the detail screen on a tap. While its view exists it listens
 * for the article bookmark sync event and reloads the list when that event arrives. It supplies
 * the row layout and binding, the title, the detail activity and the "t_article" content type.
 */
package app.bookmark.article;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.article.ArticleDetailActivity;
import com.torvador.modules.article.model.ArticleData;
import com.torvador.utils.EventBus;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.Utils;

public class ArticleBookmarkFragment extends BookmarkSyncListBaseFragment implements EventBus.EventListener {

    /**
     * The same array is passed to subscribe and unsubscribe, so both calls cover exactly the same
     * events.
     */
    public final String[] syncTypes = {"ar_bookmarks_sync"};

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Super runs first so the recycler view and empty view are set up before this fragment
        // starts taking sync events that reload the list.
        super.bindView(view, savedInstanceState);
        MainApp.getInstance().getAppHelper().subscribe(this, syncTypes);
    }

    @Override
    public void onEvent(String eventName, Object data) {
        // check for the activity is null or not
        if (getActivity() == null || !isAdded()) {
            return;
        }

        if ("ar_bookmarks_sync".equals(eventName)) {
            reloadBookmarks();
        }
    }

    @Override
    public void onDestroy() {
        MainApp.getInstance().getAppHelper().unsubscribe(this, syncTypes);
        super.onDestroy();
    }

    @Override
    public ArticleViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = Utils.getLayoutInflater(getActivity());
        View view = inflater.inflate(R.layout.article_tuple, parent, false);
        // The play view is not looked up (false), so the play-click branch in the base onClick
        // never fires for these rows.
        return new ArticleViewHolder(view, this, false);
    }

    @Override
    public void bindItem(ArticleViewHolder holder, int position, Object data) {
        ArticleData articleData = (ArticleData) data;
        String id = articleData.getId();
        String name = articleData.getTitle();
        String imageUrl = articleData.getThumbnail();
        holder.titleView.setText(name);
        // The base onClick reads this id and sends it as the intent's "id" extra.
        holder.articleId = id;
        holder.descriptionView.setText(articleData.getDescription());
        ImageUrlUtils.loadImage(imageUrl, holder.thumbView, 8);
    }

    @Override
    public int getTitleResId() {
        return R.string.AC_Article;
    }

    @Override
    public Class getActivityClass() {
        return ArticleDetailActivity.class;
    }

    @Override
    public String getContentType() {
        return "t_article";
    }
}
