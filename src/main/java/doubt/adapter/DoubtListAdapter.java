/*
 * Drives a RecyclerView of DoubtDataModel items by handing view-type lookup, holder creation and
 * binding to a DoubtDelegateAdapter that holds one delegate per type id. The type of each item
 * goes through viewTypeFor to pick its delegate. onCreateViewHolder passes the TopicListener on to
 * that delegate, and onBindViewHolder lets it fill the holder. Binding also raises a load-more
 * signal near the end of the list and logs a scroll analytics event every ten positions.
 */
package doubt.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.doubt.model.DoubtDataModel;
import com.torvador.utils.Utils;

import java.util.List;

import app.logging.AnalyticsLogger;
import app.model3.TopicListener;
import doubt.adapter2.DoubtAudioDelegate;
import doubt.adapter2.DoubtBlockedDelegate;
import doubt.adapter2.DoubtCreateDelegate;
import doubt.adapter2.DoubtDelegateAdapter;
import doubt.adapter2.DoubtEmptyStateDelegate;
import doubt.adapter2.DoubtEmptyDataDelegate;
import doubt.adapter2.DoubtFilterDelegate;
import doubt.adapter2.DoubtImageDelegate;
import doubt.adapter2.DoubtLargeLoaderDelegate;
import doubt.adapter2.DoubtLoaderDelegate;
import doubt.adapter2.DoubtModerationDelegate;
import doubt.adapter2.SolvaRexDelegate;
import doubt.adapter2.DoubtUploadingDelegate;
import doubt.adapter2.DoubtVideoDelegate;

public class DoubtListAdapter extends RecyclerView.Adapter {

    public List<DoubtDataModel> items;
    public BaseActivity activity;
    public DoubtDelegateAdapter delegates;
    public TopicListener listener;
    public boolean loading = false;
    /**
     * List kind. It is passed to several delegates and checked before the load-more signal is
     * raised.
     */
    public int type;

    public DoubtListAdapter(BaseActivity activity, List<DoubtDataModel> items, TopicListener listener, int type) {
        this.items = items;
        this.activity = activity;
        this.listener = listener;
        this.type = type;
        // Must exist before initDelegates runs, since registration writes into it. type is
        // assigned above so the delegates receive it.
        delegates = new DoubtDelegateAdapter();
        initDelegates(activity);
    }

    // registers one delegate per view type id
    public final void initDelegates(BaseActivity activity) {
        delegates.registerDelegate(105, new DoubtLoaderDelegate(activity));
        delegates.registerDelegate(113, new DoubtLargeLoaderDelegate(activity, type));
        delegates.registerDelegate(101, new SolvaRexDelegate(activity, type));
        delegates.registerDelegate(103, new DoubtImageDelegate(activity, type));
        delegates.registerDelegate(102, new DoubtAudioDelegate(activity, type));
        delegates.registerDelegate(104, new DoubtVideoDelegate(activity, type));
        delegates.registerDelegate(106, new DoubtCreateDelegate(activity));
        delegates.registerDelegate(107, new DoubtUploadingDelegate(activity));
        delegates.registerDelegate(108, new DoubtFilterDelegate(activity, type));
        delegates.registerDelegate(109, new DoubtEmptyStateDelegate(activity));
        delegates.registerDelegate(110, new DoubtEmptyDataDelegate(activity, type));
        delegates.registerDelegate(111, new DoubtBlockedDelegate(activity));
        delegates.registerDelegate(112, new DoubtModerationDelegate(activity));
    }

    @Override
    public int getItemViewType(int position) {
        // The model's own type is translated by the delegate registry, so the id RecyclerView sees
        // is whatever viewTypeFor returns for it.
        return delegates.viewTypeFor(getItem(position).getType());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegates.createItem(parent, viewType, listener);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        delegates.bindItem(getItem(position), position, holder);
        // The trigger window is the last 14 positions: with 40 items, positions 26 to 39 qualify.
        // With 10 items every position qualifies, since 10 - 15 is negative. Lists of 3 or fewer
        // items never trigger it.
        if (position > items.size() - 15 && Utils.hasActiveNetwork() && items.size() > 3) {
            // only these list types request more data when nearing the end
            if (type == 5 || type == 14 || type == 15 || type == 16) {
                // Only records the list type under the load_dout_data key; nothing here fetches
                // data.
                MainApp.getInstance().getAppHelper().putInt("load_dout_data", type);
            }
        }

        // Fires at positions 0, 10, 20 and so on. Each rebind of those positions, such as after
        // scrolling back, logs the event again.
        if (position % 10 == 0){
            AnalyticsLogger.logPositionEvent(activity,
                    R.string.AE_Doubt,
                    position,
                    R.string.AE_Doubt_Scroll_View,
                    R.string.AC_None,
                    R.string.A_EventType_ListEvent,
                    null);
        }

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public final DoubtDataModel getItem(int position) {
        // A position at or past the end maps to the first element instead of the requested index.
        return position >= items.size() ? items.get(0) : items.get(position);
    }

    public void setItems(List<DoubtDataModel> items) {
        this.items = items;
    }
}
