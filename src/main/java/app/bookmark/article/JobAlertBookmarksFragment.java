/*
 * Shows the user's bookmarked job alerts on top of BookmarkSyncListBaseFragment, which owns the
 * list loading; this class adds the row layout, the binding of each JobAlertData item, the title,
 * the detail activity and the content type. Once the base has bound the view, it subscribes to a
 * sync event through the app helper. Each matching event reloads the bookmarks, and the
 * subscription is removed in onDestroy.
 */
package app.bookmark.article;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.jobalert.JobAlertDetailActivity;
import com.torvador.modules.jobalert.model.JobAlertData;
import com.torvador.utils.EventBus;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.Utils;

public class JobAlertBookmarksFragment extends BookmarkSyncListBaseFragment implements  EventBus.EventListener {

    /**
     * The same array goes to both subscribe and unsubscribe, so registration and removal cover the
     * same events; onEvent matches the same name.
     */
    public final String[] syncEvents = new String[]{"ja_bookmarks_sync"};
    @Override
    public void bindItem(ArticleViewHolder holder, int position, Object dataItem) {
        // The cast is unchecked, so any item in this list that is not a JobAlertData throws
        // ClassCastException here.
        JobAlertData ctaData = (JobAlertData) dataItem;
        String articleId = ctaData.getId();
        String articleTitle = ctaData.getTitle();
        String thumb = ctaData.getThumbnail();
        holder.titleView.setText(articleTitle);
        holder.articleId = articleId;
        holder.descriptionView.setText(ctaData.getDescription());
        ImageUrlUtils.loadImage(thumb, holder.thumbView,8);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        super.bindView(view, savedInstanceState);
        // Subscribing after super.bindView means a sync event can only trigger a reload once the
        // base has set up the view.
        MainApp.getInstance().getAppHelper().subscribe(this ,syncEvents);
    }

    @Override
    public ArticleViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = Utils.getLayoutInflater(getBaseActivity()).inflate(R.layout.article_tuple, parent, false);
        return new ArticleViewHolder(view, this ,false);
    }

    @Override
    public void onEvent(String event, Object data) {
        // Events can arrive after the fragment has left its activity; they are dropped then, so
        // reloadBookmarks never runs while detached.
        if (getActivity() == null || !isAdded()) return;

        if ("ja_bookmarks_sync".equals(event)) {
            reloadBookmarks();
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribing before the base teardown stops further sync events from reaching a
        // destroyed fragment.
        MainApp.getInstance().getAppHelper().unsubscribe(this,syncEvents);
        super.onDestroy();
    }

    @Override
    public int getTitleResId() {
        return R.string.AC_Job_Alert;
    }

    @Override
    public Class getActivityClass() {
        return JobAlertDetailActivity.class;
    }

    @Override
    public String getContentType() {
        // The job alert table, as the detail screen bookmarks it; it picks the empty-state texts too.
        return "t_ja";
    }
}
