/*
 * Hosts a list fragment of video items and drives it from a filter sheet, a search entry, and
 * empty and no-network layouts. onCreate sets up the binding, the toolbar title and the view
 * model, then attaches the fragment with the first request parameters from buildSearchParams. The
 * filter sheet reports back through filterListener, which stores subject, topics, sort, region,
 * filters and date bounds, then reloads the fragment with rebuilt parameters. Load results arrive
 * as named app events in onEvent (registered in onResume, unregistered in onStop) and switch the
 * screen between the list, empty states and a titled count.
 */
package com.torvador.modules.youtubeRevamp;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsTracker;
import app.binding.YoutubeActivityBinding;
import app.callbacks.RequestCallback;
import tooltip.ToolTipPopup;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.FilterFragment;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.nativestore.pojo.Pair;
import com.torvador.modules.nativestore.search.SearchActivity;
import com.torvador.modules.youtubeRevamp.model.YoutubeVideoData;
import com.torvador.utils.DateUtils;
import com.torvador.utils.Utils;

import youtube.YoutubeViewModel;
import youtube.videolist.YoutubeVideoListFragment;

import java.text.DateFormat;
import java.util.HashMap;
import java.util.Objects;

public class YoutubeActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = YoutubeActivity.class.getSimpleName();

    public enum Selected{
        SUBJECT,
        TOPIC,
        OTHER_FILTERS,
        DATE_RANGE
    }

    public YoutubeActivityBinding binding;
    public YoutubeViewModel viewModel;

    public YoutubeVideoListFragment videosFragment;
    /**
     * Becomes true after the first filter result. It picks the reload path in reloadVideos and the
     * empty-state wording. Nothing here sets it back to false.
     */
    public boolean filtersApplied;
    /**
     * Assigned in onPrepareOptionsMenu. onRequestBuilt dereferences it, so the menu must be
     * prepared before any filter result arrives.
     */
    public MenuItem filterMenuItem;
    public String displayName;
    /**
     * Names registered in onResume; each one has a case in onEvent.
     */
    public final String[] resumeEvents = new String[] {
            "VIDEOS_LOADED",
            "ERROR_VIDEOS_LOADED",
            "VIDEO_BOOKMARK",
            "VIDEO_WATCHED"
    };
    /**
     * Names unregistered in onStop; only the two load-result events are listed.
     */
    public final String[] stopEvents = new String[] {
            "VIDEOS_LOADED",
            "ERROR_VIDEOS_LOADED"
    };
    public Pair<String, String> dateRange = new Pair<>(null, null);
    /**
     * Last filter map returned by the sheet, handed back to FilterFragment so it reopens with the
     * earlier choices.
     */
    public HashMap<String, String> filters = new HashMap<>();

    /**
     * These stay null until the filter sheet returns; a null value leaves its key out of
     * buildSearchParams.
     */
    public String subject;
    public String topics;
    public String sort;
    public String region;

    public View filterActionView;

    @Override
    public int getDefaultPageId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = YoutubeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A null or empty extra falls back to the videos string. displayName is kept as the base
        // title that updateResultState appends a count to.
        displayName = getIntent().getStringExtra("display_name");
        if(!Utils.isNullOrEmpty(displayName)) {
            binding.toolbar.setTitle(displayName);
        } else {
            displayName = getString(R.string.videos);
            binding.toolbar.setTitle(displayName);
        }

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        }


        // Holds the date bounds that buildSearchParams reads, so it must exist before the
        // parameters are built below.
        viewModel = new ViewModelProvider(this).get(YoutubeViewModel.class);
        binding.noInternetLayout.retryButton.setOnClickListener(this::reloadVideos);

        // Only reveals the retry layout; the fragment is still attached, and retry goes through
        // reloadVideos.
        if (!Utils.hasActiveNetwork()) {
            binding.noInternetLayout.getRoot().setVisibility(View.VISIBLE);
        }

        Bundle args = new Bundle();
        // On a fresh start, subject, topics and sort are null, so this is {SIZE=20} plus start and
        // end dates only if the view model already holds both bounds.
        args.putSerializable("video_url_hashmap", buildSearchParams());
        args.putBoolean("recent_videos", true);
        videosFragment = YoutubeVideoListFragment.newInstance(args);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, videosFragment);
        transaction.commit();

        binding.searchView.getRoot().setOnClickListener(this::onSearchClicked);

    }

    public boolean videosLoaded;

    /**
     * Callback given to every FilterFragment opened here; openFilter registers it again on each
     * new sheet.
     */
    public RequestCallback filterListener = new RequestCallback() {

        // Same steps as onClick, used by the action view that onRequestBuilt inflates in place of
        // the original one.
        private void openFilter(View view) {
            FilterFragment filterFragment = FilterFragment.Companion.newInstance(null, region, filters, subject, topics, sort, "VIDEOS");
            filterFragment.setClickCallback(filterListener);
            filterFragment.show(getSupportFragmentManager(), "Filter");
        }

        @Override
        public void onRequestBuilt(String selection, String region, HashMap<String, String> filters, String subject, String topics, String sort) {
            binding.noVideosLayout.getRoot().setVisibility(View.GONE);

            // A non-empty map must carry startDate and endDate as numeric strings. A missing key
            // throws NullPointerException and a non-numeric value throws NumberFormatException.
            // These become the view model times that buildSearchParams turns into the date range.
            if(filters != null && filters.size() > 0) {
                viewModel.getLastFetchTime().setValue(Long.valueOf(Objects.requireNonNull(filters.get("startDate"))));
                viewModel.getLastSyncTime().setValue(Long.valueOf(Objects.requireNonNull(filters.get("endDate"))));
            } else {
                // Clearing both times makes buildSearchParams omit the dates.
                viewModel.getLastFetchTime().setValue(null);
                viewModel.getLastSyncTime().setValue(null);
            }
            filtersApplied = true;
            YoutubeActivity.this.subject = subject;
            YoutubeActivity.this.topics = topics;
            YoutubeActivity.this.sort = sort;
            YoutubeActivity.this.region = region;
            YoutubeActivity.this.filters = filters;

            // Offline, the list and search bar are hidden and the no-internet layout is shown; its
            // retry button calls reloadVideos.
            if(Utils.isNetworkConnected(YoutubeActivity.this)) {
                videosFragment.reloadWithParams(buildSearchParams());
                binding.frameLayout.setVisibility(View.VISIBLE);
                binding.searchView.getRoot().setVisibility(View.VISIBLE);
            } else {

                binding.noInternetLayout.getRoot().setVisibility(View.VISIBLE);
                binding.frameLayout.setVisibility(View.GONE);
                binding.searchView.getRoot().setVisibility(View.GONE);
            }

            // The selected-state icon is used when any argument is set or the map has entries.
            // selection is only checked here.
            if (selection != null || region != null || subject != null || topics != null || sort != null || (filters != null && !filters.isEmpty())) {
                filterMenuItem.setActionView(R.layout.menu_filter_item_selected);
            } else {
                filterMenuItem.setActionView(R.layout.menu_filter_item);
            }

            // The action view was replaced, so its click handler and tooltip are set up again
            filterActionView = filterMenuItem.getActionView();
            if (filterActionView != null) {
                filterActionView.setOnClickListener(view -> openFilter(view));
                showFilterTooltip(filterActionView);
            }
        }
    };

    /**
     * Retry handler. When offline it does nothing, so the no-internet layout stays. Otherwise it
     * reloads with filter parameters if a filter was applied, or runs the fragment's initial load.
     */
    private void reloadVideos(View view) {
        if(Utils.isNetworkConnected(this)) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.noVideosLayout.getRoot().setVisibility(View.GONE);
            binding.noInternetLayout.getRoot().setVisibility(View.GONE);
            binding.frameLayout.setVisibility(View.VISIBLE);
            binding.searchView.getRoot().setVisibility(View.VISIBLE);
            if (videosFragment != null) {
                if (filtersApplied) videosFragment.reloadWithParams(buildSearchParams());
                else videosFragment.loadInitialVideos();
            }
        }
    }

    /**
     * Page size is fixed at 20. Example: subject "Math", sort "Live" and no date bounds give
     * {SIZE=20, subject=Math, sort=LIVE}.
     */
    public HashMap<String, String> buildSearchParams() {
        final HashMap<String, String> videoUrlParams = new HashMap<>();
        videoUrlParams.put("SIZE", String.valueOf(20));

        if (subject != null) videoUrlParams.put("subject", subject);
        if (topics != null) videoUrlParams.put("topics", topics);

        if (sort != null) {
            // Maps the sort label chosen in the filter to the request's sort key
            String sortStr;
            switch (sort) {
                case "Recent":
                    sortStr = "RECENT";
                    break;
                case "Live":
                    sortStr = "LIVE";
                    break;
                case "Coming Soon":
                    sortStr = "UPCOMING";
                    break;
                case "Most Popular":
                    sortStr = "SCORE";
                    break;
                // An unknown label still sends a sort key, with an empty value.
                default:
                    sortStr = "";
            }
            videoUrlParams.put("sort", sortStr);
        }

        // Both bounds are needed; if either is null, both dates are left out. The keys are
        // lowercase, unlike the startDate and endDate keys of the filter map.
        if (viewModel.getLastFetchTime().getValue() != null && viewModel.getLastSyncTime().getValue() != null) {
            long startTime = viewModel.getLastFetchTime().getValue();
            long endTime = viewModel.getLastSyncTime().getValue();
            // The stored times are epoch milliseconds, formatted here as day-month-year text.
            DateFormat dateFormat = DateUtils.getDateFormat("dd-MM-yyyy");
            videoUrlParams.put("startdate", dateFormat.format(startTime));
            videoUrlParams.put("enddate", dateFormat.format(endTime));
        }
        return videoUrlParams;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_filter, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared and reattaches the click handler, which routes to
        // this activity's onClick. showFilterTooltip is called every time but shows at most once.
        filterMenuItem = menu.findItem(R.id.action_filter);
        filterActionView = filterMenuItem.getActionView();
        if (filterActionView != null) {
            filterActionView.setOnClickListener(this);
            showFilterTooltip(filterActionView);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    public void openSearch() {
        AnalyticsTracker.trackYoutubeVideoOpened("youtube_activity", "yt_search_bar_clicked", null);
        AnalyticsTracker.trackYoutubeVideoEngaged("youtube_activity", "yt_search_bar_clicked", null);

        Intent intent = new Intent(getSelf(), SearchActivity.class);
        intent.putExtra("type", 2);

        Utils.startActivitySafely(getSelf(), intent, R.string.A_NONE);
    }

    /**
     * Ignored until videosLoaded is true; onEvent sets it just before calling. A size of 0 shows
     * the empty layout and the plain title. A size of 12 titles the toolbar "Videos (12)" when the
     * default name is used.
     */
    public final void updateResultState(int size) {
        if(videosLoaded == true) {
            setProgressVisible(false);
            binding.progressBar.setVisibility(View.GONE);

            if (size == 0) {
                binding.noVideosLayout.getRoot().setVisibility(View.VISIBLE);
                // Filtered results get a modify-filter message with no button. Unfiltered results
                // get a no-result message and a visible button that closes the screen.
                if (filtersApplied) {
                    binding.noVideosLayout.titleText.setText(getString(R.string.no_content_found));
                    binding.noVideosLayout.messageText.setText(getString(R.string.please_modify_your_filter));
                    binding.noVideosLayout.imageView.setImageResource(R.drawable.ic_no_filter_data);
                    binding.noVideosLayout.actionButton.setVisibility(View.GONE);
                } else {
                    binding.noVideosLayout.titleText.setText(getString(R.string.no_result_found));
                    binding.noVideosLayout.messageText.setText(getString(R.string.no_result_for_free));
                    binding.noVideosLayout.imageView.setImageResource(R.drawable.no_result_found);
                    binding.noVideosLayout.actionButton.setVisibility(View.VISIBLE);
                }
                binding.noVideosLayout.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                binding.toolbar.setTitle(displayName);
                binding.frameLayout.setVisibility(View.GONE);
            } else {
                binding.toolbar.setTitle(displayName + " (" + String.valueOf(size) + ")");
                binding.noVideosLayout.getRoot().setVisibility(View.GONE);
                binding.frameLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Used for load errors. Unlike updateResultState it does not check videosLoaded, and it also
     * hides the refresh view.
     */
    public final void showEmptyState() {
        binding.toolbar.setTitle(displayName);
        binding.frameLayout.setVisibility(View.GONE);
        if (filtersApplied) {
            binding.noVideosLayout.titleText.setText(getString(R.string.no_content_found));
            binding.noVideosLayout.messageText.setText(getString(R.string.please_modify_your_filter));
            binding.noVideosLayout.imageView.setImageResource(R.drawable.ic_no_filter_data);
            binding.noVideosLayout.actionButton.setVisibility(View.GONE);
        } else {
            binding.noVideosLayout.titleText.setText(getString(R.string.no_result_found));
            binding.noVideosLayout.messageText.setText(getString(R.string.no_result_for_free));
            binding.noVideosLayout.imageView.setImageResource(R.drawable.no_result_found);
            binding.noVideosLayout.actionButton.setVisibility(View.VISIBLE);
        }

        binding.noVideosLayout.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.refreshVideosView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.noVideosLayout.getRoot().setVisibility(View.VISIBLE);
    }

    // Tooltips
    public final void showFilterTooltip(View view) {
        // The preference is written right after the popup is shown, so the tooltip appears at most
        // once while that preference persists.
        boolean hasAlreadyBeenShown = MainApp.getInstance().getBooleanPref("tooltip_filter", false);

        if (hasAlreadyBeenShown) return;

        ToolTipPopup toolTipPopup = new ToolTipPopup(this, getLayoutInflater().inflate(R.layout.tooltip_filter, null),
                view, R.string.tool_tip_filter, Gravity.BOTTOM, YoutubeActivity::onTooltipDismissed);
        toolTipPopup.show();

        MainApp.getInstance().saveBoolean("tooltip_filter", true);
    }

    public static void onTooltipDismissed() {
    }

    public final void setProgressVisible(boolean visible) {
        binding.refreshVideosView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // bringToFront draws the refresh view above its siblings in the same parent.
        if (visible) binding.refreshVideosView.bringToFront();
    }

    @Override
    public void onEvent(String event, Object data) {
        // UI work is posted with runOnUiThread, so it runs on the main thread whichever thread
        // delivers the event.
        switch (event) {
            case "VIDEOS_LOADED":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videosLoaded = true;
                        // data must be an Integer; any other type throws ClassCastException, and
                        // null throws NullPointerException on unboxing.
                        int videosSize = (int) data;
                        updateResultState(videosSize);
                    }
                });
                break;
            case "ERROR_VIDEOS_LOADED":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showEmptyState();
                    }
                });
                break;

            case "VIDEO_WATCHED":
            case "VIDEO_BOOKMARK":
                // The cast happens before the UI post, so a payload of the wrong type fails here.
                // The fragment then applies the updated source to its list.
                final YoutubeVideoData.Source source = (YoutubeVideoData.Source) data;
                if (getSelf() != null) {
                    getSelf().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (videosFragment != null) videosFragment.updateVideoSource(source);
                        }
                    });
                }
                break;

            default:
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the sheet pre-filled with the current region, filters, subject, topics and sort.
        // This handler is attached only through the action view set in onPrepareOptionsMenu.
        FilterFragment filterFragment = FilterFragment.Companion.newInstance(null, region, filters, subject, topics, sort, "VIDEOS");
        filterFragment.setClickCallback(filterListener);
        filterFragment.show(getSupportFragmentManager(), "Filter");
    }

    @Override
    public void onResume() {
        super.onResume();
        // All four resumeEvents are subscribed while the screen is in the foreground.
        MainApp.getInstance().getAppHelper().registerListener(this, resumeEvents);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the two stopEvents names are passed to unregisterListener here.
        MainApp.getInstance().getAppHelper().unregisterListener(this, stopEvents);
    }

    private void onSearchClicked(View view) {
        openSearch();
    }

    @Override
    public void onBackPressed() {
        // The back press is logged before the default back handling runs.
        AnalyticsTracker.trackYoutubeVideoOpened("youtube_activity", "YT_back", null);
        super.onBackPressed();
    }
}
