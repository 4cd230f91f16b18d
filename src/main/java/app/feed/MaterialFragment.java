/*
 * Shows study material as a single card in a scrollable container and rebuilds that card whenever
 * the event bus reports the matching download event. Registration happens in bindView and removal
 * in onDestroy, both with the same event-name array. Before cards are dropped, on refresh or on
 * destroy, any that implement Destroyable get their onDestroy called.
 */
package app.feed;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import app.base.BaseFragment;

import app.feed2.Destroyable;
import app.feed2.StudyMaterialCard;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.utils.EventBus;

public class MaterialFragment extends BaseFragment implements EventBus.EventListener {

    /**
     * Passed to both register and unregister, so the two calls always name the same events.
     */
    public final String[] eventNames = new String[]{"exam_data_download_competed_m"};
    public NestedScrollView scrollView;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_material;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        scrollView = (NestedScrollView) findViewById(R.id.scrollView_list_container);
        MainApp.getInstance().getEventBus().register(this, eventNames);
        bindUI();
    }

    public void scrollToTop() {
        if (scrollView != null) {
            // Scrolls to the top; a no-op until bindView has found the scroll view.
            scrollView.fullScroll(View.FOCUS_UP);
        }
    }

    private void bindUI() {

        // Clearing first keeps exactly one card in the list container.
        LinearLayout listContainer = (LinearLayout) findViewById(R.id.list_container);
        listContainer.removeAllViews();
        listContainer.addView(new StudyMaterialCard(getBaseActivity()));
    }

    @Override
    public void onEvent(String eventName, Object data) {
        if ("exam_data_download_competed_m".equals(eventName)) {
            // The rebuild touches views, so it is posted to the UI thread; by the time it runs the
            // view may be gone, hence the null return.
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout listContainer = (LinearLayout) findViewById(R.id.list_container);
                    if (listContainer == null) {
                        return;
                    }
                    // The count is read once, and the loop only notifies children without removing
                    // any, so every index stays valid.
                    for (int i = 0, count = listContainer.getChildCount(); i < count; i++) {
                        View view = listContainer.getChildAt(i);
                        if (view instanceof Destroyable) {
                            ((Destroyable) view).onDestroy();
                        }
                    }
                    //remove all existing cards from view
                    listContainer.removeAllViews();
                    listContainer.addView(new StudyMaterialCard(getBaseActivity()));
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        MainApp.getInstance().getEventBus().unregister(this, eventNames);
        // The container is null if the view was never created or has already been torn down.
        LinearLayout container = (LinearLayout) findViewById(R.id.list_container);
        if (container != null) {
            for (int i = 0, step = container.getChildCount(); i < step; i++) {
                View view = container.getChildAt(i);
                if (view instanceof Destroyable) {
                    ((Destroyable) view).onDestroy();
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putBoolean("is_recreated", true);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Any exception from restoring view state is printed and ignored, so the fragment carries
        // on without that restored state.
        try {
            super.onViewStateRestored(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
