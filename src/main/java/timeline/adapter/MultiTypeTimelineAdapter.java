/*
 * Shows a timeline of mixed DataModel items in a RecyclerView. It hands view-type lookup, holder
 * creation and binding to a DelegateManager, which the constructor fills with thirteen delegates.
 * Each bind also gives quiz holders the shared quiz list and fires a data-load event near the end
 * of the list. On top of that, it logs scroll analytics at every tenth position. Quiz data arrives
 * separately through setQuizData, which rebinds every row.
 */
package timeline.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.logging.AnalyticsLogger;
import app.model.TimelineListener;
import app.quiz.timeline.StorefrontQuizHolder;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.timeline.model.DataModel;

import java.util.HashSet;
import java.util.List;

import delegate.ActivityDelegate;
import delegate.AdDelegate;
import delegate.DelegateManager;
import delegate.HeaderDelegate;
import delegate.ImagePostDelegate;
import delegate.LinkPreviewDelegate;
import delegate.PollDelegate;
import delegate.ProfileDelegate;
import delegate.QuizDelegate;
import delegate.SharedPostDelegate;
import delegate.StorefrontDelegate;
import delegate.TextPostDelegate;
import delegate.VideoPostDelegate;

public class MultiTypeTimelineAdapter extends RecyclerView.Adapter {

    public List<DataModel> items;
    public List<StorefrontQuizData> quizData;
    public BaseActivity activity;
    public DelegateManager delegateManager;
    public TimelineListener listener;


    /**
     * Positions already reported as scrolled, so each multiple of ten reaches trackItemsScrolled
     * at most once for the life of this adapter.
     */
    public HashSet<Integer> trackedScrollPositions = new HashSet<>();

    public MultiTypeTimelineAdapter(BaseActivity activity, List<DataModel> items, TimelineListener listener) {
        this.items = items;
        this.activity = activity;
        this.listener = listener;
        delegateManager = new DelegateManager<>();

        // Delegates must be registered before the RecyclerView asks for view types or holders,
        // which is why this runs in the constructor.
        registerDelegates(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegateManager.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Runs before the delegate bind, so the holder gets the current quiz list; that list stays
        // null until setQuizData is called.
        if (holder instanceof StorefrontQuizHolder) {
            ((StorefrontQuizHolder) holder).bindQuizzes(quizData, listener);
        }
        delegateManager.bindViewHolder(getItem(position), position, holder, listener);

        // Signals load_tl_data when the list nears its end.
        if (position > items.size() - 17) {
            // Example: with 40 items the check is position > 23, so each bind of positions 24 to
            // 39 fires the event, including repeat binds while scrolling back and forth.
            MainApp.getInstance().getAppHelper().trackEvent("load_tl_data", null);
        }
        // Positions 0, 10, 20 and so on reach the position log on every bind, while the scrolled
        // event below skips 0 and fires only once per position.
        if(position%10==0) {
            // Example: binding position 20 twice sends one scrolled event but two position logs.
            if (position != 0 && !trackedScrollPositions.contains(position)) {
                trackedScrollPositions.add(position);
                AnalyticsTracker.trackItemsScrolled("LCS_feed_scrolled", position);
            }

            AnalyticsLogger.logPositionEvent(activity, R.string.AE_Timeline, position, R.string.AE_Timeline_Scroll_View, R.string.AC_None, R.string.A_EventType_ListEvent, null);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemViewType(int position) {
        // The manager maps getDataType to one of the keys from registerDelegates, which are 0 to 12.
        return delegateManager.getViewType(getItem(position).getDataType());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A position past the end falls back to the first item instead of throwing; with an empty
     * list, items.get(0) throws IndexOutOfBoundsException.
     */
    public final DataModel getItem(int position) {
        if (position >= items.size())
            return items.get(0);
        else
            return items.get(position);
    }

    // Keys are the view types that the manager maps data types to.
    public final void registerDelegates(BaseActivity baseActivity) {
        delegateManager.addDelegate(8, new ImagePostDelegate(baseActivity));
        delegateManager.addDelegate(4, new AdDelegate(baseActivity));
        delegateManager.addDelegate(0, new TextPostDelegate(baseActivity));
        delegateManager.addDelegate(2, new VideoPostDelegate(baseActivity));
        delegateManager.addDelegate(3, new ActivityDelegate(baseActivity));
        delegateManager.addDelegate(1, new HeaderDelegate(baseActivity));
        delegateManager.addDelegate(6, new LinkPreviewDelegate(baseActivity));
        delegateManager.addDelegate(7, new StorefrontDelegate(baseActivity));
        delegateManager.addDelegate(5, new SharedPostDelegate(baseActivity));
        delegateManager.addDelegate(9, new QuizDelegate(baseActivity));
        delegateManager.addDelegate(10, new PollDelegate(baseActivity));
        delegateManager.addDelegate(11, new ProfileDelegate(baseActivity));
        // DataModelDelegate creates the StorefrontQuizHolder rows that onBindViewHolder passes
        // quiz data to.
        delegateManager.addDelegate(12, new DataModelDelegate(baseActivity));
    }

    public List<DataModel> getItems() {
        return items;
    }

    public void setQuizData(List<StorefrontQuizData> quizData) {
        this.quizData = quizData;
        // Every visible row is rebound because any of them may be a quiz holder, and each of those
        // binds runs the analytics checks again.
        notifyDataSetChanged();
    }
}
