/*
 * Shows storefront quizzes as a ViewPager2 carousel with a tab indicator and timed auto-advance.
 * Each bind builds a new adapter and replaces the earlier page-change callbacks and tab mediator,
 * so a recycled holder keeps only one of each. Every page selection reschedules a single forward
 * step 5 seconds later on the shared handler. A second callback sends the pager back to the first
 * page 5 seconds after it scrolls while on the last one.
 */
package app.quiz.timeline;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.FixedMockCarouselBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.timeline.adapter.TimelineFixedMockListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.model.TimelineListener;

public class StorefrontQuizHolder extends TimelineViewHolder {
    public FixedMockCarouselBinding binding;
    public BaseActivity activity;

    public TimelineFixedMockListAdapter adapter;
    public SnapHelper snapHelper;

    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    private ViewPager2.OnPageChangeCallback loopResetCallback;
    private TabLayoutMediator tabMediator;

    /**
     * The no-argument Handler uses the looper of the thread that creates the holder.
     */
    public Handler handler = new Handler();
    public Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // ViewPager2 clamps the target to the last index, so on the last page this step does
            // not move; the loop-reset callback handles wrapping.
            binding.pager.setCurrentItem(binding.pager.getCurrentItem() + 1);
        }
    };

    public StorefrontQuizHolder(BaseActivity activity, FixedMockCarouselBinding binding) {
        super(activity, binding.getRoot());
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Does nothing for a null or empty list, so the carousel keeps its previous visibility and
     * contents.
     */
    public void bindQuizzes(List<StorefrontQuizData> quizzes, TimelineListener actionListener) {
        if (quizzes != null && quizzes.size() > 0) {
            binding.relativeLayout.setVisibility(View.VISIBLE);
            // The adapter starts empty and receives the quizzes only after the pager, callbacks
            // and mediator are set up.
            this.adapter = new TimelineFixedMockListAdapter(new ArrayList<>(), activity, actionListener);
            snapHelper = new PagerSnapHelper();
            binding.pager.setAdapter(adapter);
            binding.pager.setClipToPadding(false);
            binding.pager.setClipChildren(false);
            // Keeps three pages alive on each side and, with clipping off, lets neighbouring pages
            // draw into the pager's padding.
            binding.pager.setOffscreenPageLimit(3);
            // The only child of ViewPager2 is its internal RecyclerView; this turns off its
            // overscroll effect.
            binding.pager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
            if (pageChangeCallback != null) {
                binding.pager.unregisterOnPageChangeCallback(pageChangeCallback);
            }
            pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Removing before posting keeps at most one pending advance, so a manual swipe
                    // restarts the full 5000 ms wait.
                    handler.removeCallbacks(autoScrollRunnable);
                    handler.postDelayed(autoScrollRunnable, 5000);
                }
            };
            binding.pager.registerOnPageChangeCallback(pageChangeCallback);
            // The previous mediator is detached before a new one links the tab indicator to the
            // pager.
            if (tabMediator != null) {
                tabMediator.detach();
            }
            tabMediator = new TabLayoutMediator(binding.tabLayout, binding.pager,
                    (tab, position) -> configureTab(tab, position)
            );
            tabMediator.attach();
            // Add auto-scroll looping
            binding.pager.setCurrentItem(0);
            // Passes the list size so that the last index is known; for example, 4 quizzes give
            // index 3.
            scheduleLoopReset(quizzes.size());

            adapter.updateList(quizzes);

            // The indicator appears only for two or more quizzes.
            if (quizzes.size() > 1) {
                binding.indicatorContainer.setVisibility(View.VISIBLE);
            } else {
                binding.indicatorContainer.setVisibility(View.GONE);
            }
        }
    }

    private static void configureTab(TabLayout.Tab tab, int position) {
        // customize each tab here (Optional)
    }

    /**
     * Replaces any earlier loop-reset callback with one bound to this size; only onPageScrolled
     * adds behaviour.
     */
    public final void scheduleLoopReset(int size) {
        // Reset to the first item after the last one to simulate looping
        if (loopResetCallback != null) {
            binding.pager.unregisterOnPageChangeCallback(loopResetCallback);
        }
        loopResetCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Example: with size 3, scrolling while on item 2 posts a smooth jump to item 0
                // after 5000 ms.
                if (binding.pager.getCurrentItem() == size - 1) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.pager.setCurrentItem(0, true);
                        }
                    }, 5000);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        };
        binding.pager.registerOnPageChangeCallback(loopResetCallback);
    }
}
