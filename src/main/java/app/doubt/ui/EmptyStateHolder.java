/*
 * Placeholder row shown when the doubt feed has nothing to list. bind picks the title, button
 * label and image from the sentinel topic id of the bound item. The single button's reload action
 * branches on the same id: it retries loading, reopens the filters or switches tabs. Events carry
 * position2 from the constructor rather than the bound position.
 */
package app.doubt.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.doubt.model.DoubtDataModel;
import com.torvador.modules.home.HomeActivity;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;

import app.model3.TopicListener;

import coins.CoinsStore;

import app.analytics.AnalyticsTracker;

import app.timeline.expand.TimelineUtils;

import doubt.util.DoubtUtils;

public class EmptyStateHolder extends BaseDoubtHolder {

     public TextView emptyTitle, reloadButton;
    public ImageView thumbnail;
    /**
     * Fixed at construction and sent with the events and the filter call in reload instead of the
     * adapter position that bind keeps.
     */
    public final int position2;

    public EmptyStateHolder(BaseActivity activity, View itemView, TopicListener listener, int position2) {
        super(activity, itemView, listener);

        thumbnail = itemView.findViewById(R.id.thumbnail);
        emptyTitle = itemView.findViewById(R.id.emptyViewMessageTitle);
        // The reload button is the row's only click target; each bind rewrites its label.
        reloadButton = (TextView) itemView.findViewById(R.id.reload_data);
        reloadButton.setOnClickListener(this::onReloadButtonClick);

        this.position2 = position2;
    }

    @Override
    public void bind(DoubtDataModel doubt, int position) {
        super.bind(doubt, position);
        // Id "-34" is the load-error state and "-25" the no-connection state. "-1001" is the
        // no-results-for-filter state with a reset-filter button, and any other id gets the
        // generic empty state.
        if(TimelineUtils.equalsNullSafe(doubt.getTopicData().getTopicId(),"-34")) {
            emptyTitle.setText(activity.getResources().getString(R.string.something_went_wrong));
            reloadButton.setText(activity.getResources().getString(R.string.reload));
            thumbnail.setImageResource(R.drawable.ic_update_failed_doubt);
        } else if(TimelineUtils.equalsNullSafe(doubt.getTopicData().getTopicId(),"-25") ) {
            emptyTitle.setText(activity.getResources().getString(R.string.no_internate_connection));
            reloadButton.setText(activity.getResources().getString(R.string.reload));
            thumbnail.setImageResource(R.drawable.ic_empty_nointernet);
        } else if(TimelineUtils.equalsNullSafe(doubt.getTopicData().getTopicId(),"-1001") ) {
            emptyTitle.setText(activity.getResources().getString(R.string.no_matching_post_found));
            reloadButton.setText(activity.getResources().getString(R.string.reset_filter));
            thumbnail.setImageResource(R.drawable.ic_update_failed_doubt);
        } else {
            emptyTitle.setText(activity.getResources().getString(R.string.empty_title_doubt));
            reloadButton.setText(activity.getResources().getString(R.string.empty_bookmark_buy_doubt));
            thumbnail.setImageResource(R.drawable.ic_update_failed_doubt);
        }
    }

    public void reload() {

        // Checked first for every id, so while offline the button only shows the error toast.
        if(!Utils.hasActiveNetwork()) {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.no_internate_connection), ToastType.ERROR);
            return;
        }
        // For "-34" a loader_view event goes out first. Then, if either stored social id is empty,
        // CoinsStore.fetchData(true) runs instead of the refresh_dout_data event.
        if(TimelineUtils.equalsNullSafe(doubt.getTopicData().getTopicId(),"-34")) {
            MainApp.getInstance().getAppHelper().sendEvent("loader_view", position2);
            if(TextUtils.isEmpty(MainApp.getInstance().getSocialId()) || TextUtils.isEmpty(MainApp.getInstance().getSocialUserId())) {
                CoinsStore.fetchData(true);
            } else {
                MainApp.getInstance().getAppHelper().sendEvent("refresh_dout_data", position2);
            }

        } else if(TimelineUtils.equalsNullSafe(doubt.getTopicData().getTopicId(),"-25")) {
            MainApp.getInstance().getAppHelper().sendEvent("refresh_dout_data", position2);
        } else if(TimelineUtils.equalsNullSafe(doubt.getTopicData().getTopicId(), "-1001")) {
            AnalyticsTracker.trackUserActionEvent("doubt_filter", "filter_btn_clicked", position2);

            // Opens the facets screen prefilled with the item's filter type and value, passing
            // position2 along.
            DoubtUtils.showFacetsFragment(activity, doubt.getTopicData().getFilterType(), doubt.getTopicData().getFilterValue(), position2);
        } else {
            ((HomeActivity) activity).selectTab(0);
        }
    }

    private void onReloadButtonClick(View view) {
        reload();
    }
}
