/*
 * Runs a search screen in one of two modes read from the launch intent: store suggestions (type 1,
 * the default) or video search (type 2). Typed or submitted text is trimmed, stored in searchQuery
 * and, once it reaches two characters, sent to SearchViewModel; four LiveData observers then swap
 * result, no-result or no-internet views into the layout. When no query is active,
 * showDefaultContent rebuilds the banner, popular-search and recent-search sections and asks the
 * view model to refill them. App events registered in onCreate and unregistered in onDestroy hide
 * the loader or refresh the banners, and a single click handler routes taps from every result and
 * term row.
 */
package com.torvador.modules.nativestore.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsTracker;
import app.binding.ActivitySearchBinding;
import app.cart.holders.BrowseByProductView;
import app.exam.ExamDataHelper;
import app.resource.ResultHolder;
import app.search.view.MySearchView;
import app.search.view.NativeStoreBannerView;
import app.search.view.PopularSearchView;
import app.storeutils.ProductNavigator;
import app.storeutils.StoreUtils;
import app.youtube.YoutubeUtils;

import ads.cache.AdsCache;
import api.ApiConfig;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.nativestore.ads.NativeAdSyncHelper;
import com.torvador.modules.nativestore.model.StoreProductData;
import com.torvador.modules.nativestore.model.TrendingData;
import com.torvador.modules.nativestore.model.home.StoreCategoryData;
import com.torvador.modules.nativestore.pojo.StoreCategoryListData;
import com.torvador.modules.youtubeRevamp.model.YoutubeVideoData;
import com.torvador.modules.youtubeRevamp.player.YouTubeSearchResultActivity;
import com.torvador.modules.youtubeRevamp.player.YouTubeVideoListPlayerActivityRevamp;
import com.torvador.utils.Utils;
import com.torvador.widget.CPTextView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class SearchActivity
        extends BaseActivity
        implements View.OnClickListener {

    /* ---------------- Constants ---------------- */

    private static final long LOADER_DELAY_MS = 5000L;

    /**
     * Event names passed both to register in onCreate and to unregister in onDestroy, and matched
     * by the cases in onEvent.
     */
    private static final String[] OBSERVED_EVENTS = {
            "REMOVE_LOADER",
            "RECO_AD_LOADED"
    };

    /* ---------------- Fields ---------------- */
    private ActivitySearchBinding binding;
    /**
     * Used as the source label in analytics calls and when opening a product detail.
     */
    private String logTag = "SearchActivity";

    /**
     * One results view shared by both modes: it shows store suggestion groups in type 1 and video
     * hits in type 2, and is re-added to linearLayout each time results arrive.
     */
    private SearchResultsView suggestionAdapter;
    private NativeStoreBannerView recoAdapter;
    private PopularSearchView trendingAdapter;
    private MySearchView recentSearchAdapter;
    /**
     * 1 selects store suggestions and 2 selects video search; any other value makes submit fetch
     * nothing, while the default content still loads with the video host parameters.
     */
    private int searchType;
    private SearchViewModel viewModel;
    /**
     * Last accepted trimmed query, starting at "" so the length checks in the observers and the
     * submit handler never see null.
     */
    private String searchQuery = "";
    /**
     * Cached lists that outlive each rebuild of the default sections, so showDefaultContent can
     * refill the new views at once before fresh data arrives.
     */
    private List<String> recentSearches;
    private List<TrendingData> trendingList;
    /* ---------------- Loader Runnable ---------------- */

    private final Runnable showLoaderRunnable = new Runnable() {
        @Override
        public void run() {
            // Reveals the loader only if its content view is still visible, so a loader already
            // hidden by a result or by REMOVE_LOADER stays hidden.
            if (binding.loadingView.contentView.getVisibility() == View.VISIBLE) {
                binding.loadingView.root.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Fills the default sections: on code 0 it hides the loader, caches and shows popular
     * searches, shows any cached recommendation banners and binds the recent searches cached by
     * the recent-search observer. Codes 3 and 4 both show the no-internet state, and other codes
     * are ignored.
     */
    private Observer<ResultHolder<SearchViewModel.TrendingDataResponse>> createTrendingObserver() {
        return new Observer<ResultHolder<SearchViewModel.TrendingDataResponse>>() {
            @Override
            public void onChanged(ResultHolder<SearchViewModel.TrendingDataResponse> resultHolder) {
                if (resultHolder == null) return;

                switch (resultHolder.getCode()) {

                    case 0:
                        binding.loadingView.getRoot(). setVisibility(View.GONE);
                        if (resultHolder.getValue() != null) {
                            SearchViewModel.TrendingContainer trendingSearchData =   resultHolder.getValue().getTrendingData();
                            if (trendingSearchData != null) {

                                trendingList = trendingSearchData.getTrendingSearch();
                                trendingAdapter.showPopularSearches(trendingList);
                            }
                        }

                        List<NativeCustomTemplateAd> recoBanners = AdsCache.getInstance().getListAds();
                        if (recoBanners != null && recoBanners.size() > 0) {
                            recoAdapter.showBanners(recoBanners);
                        }

                        if (recentSearches != null && !recentSearches.isEmpty()) {
                            recentSearchAdapter.bindSearches(recentSearches);
                        }

                        break;

                    case 3:
                    case 4:
                        showNoInternet();
                        break;
                }
            }
        };
    }
    /**
     * Only caches the recent searches; they are drawn when trending data next arrives or when
     * showDefaultContent runs, so a recent list that arrives after trending stays unseen until
     * then.
     */
    private Observer<ResultHolder<List<String>>> createRecentSearchesObserver() {
        return new Observer<ResultHolder<List<String>>>() {
            @Override
            public void onChanged(ResultHolder<List<String>> resultHolder) {
                if (resultHolder == null) return;

                List<String> recents = resultHolder.getValue();
                recentSearches = recents;
            }
        };
    }

    /**
     * Code 0 draws suggestion groups, code 3 counts as "not found" and code 4 shows the
     * no-internet state; other codes are ignored.
     */
    private Observer<ResultHolder<List<SearchViewModel.SearchSuggestionGroup>>> createSuggestionObserver() {
        return new Observer<ResultHolder<List<SearchViewModel.SearchSuggestionGroup>>>() {
            @Override
            public void onChanged(
                    ResultHolder<List<SearchViewModel.SearchSuggestionGroup>> resultHolder) {

                if (resultHolder == null) return;
                switch (resultHolder.getCode()) {

                    case 0: {
                        List<SearchViewModel.SearchSuggestionGroup> suggestionGroups = resultHolder.getValue();

                        // Drops a result that arrives after the query was cleared or shortened
                        // below two characters, so stale suggestions don't replace the default
                        // content.
                        if (TextUtils.isEmpty(searchQuery) ||   searchQuery.length() < 2) {
                            break;
                        }

                        if (suggestionGroups == null || suggestionGroups.isEmpty()) {
                            AnalyticsTracker.trackSearch(
                                    "results_not_found_suggestion_query",
                                    searchQuery,
                                    logTag,
                                    0,
                                    true);
                            showNoResults();
                            break;
                        }

                        // The logged count is the number of groups, not of items; for example
                        // three groups log 3.
                        AnalyticsTracker.trackSearch(
                                "results_found_suggestion_query",
                                searchQuery,
                                logTag,
                                suggestionGroups.size(),
                                true);

                        binding.linearLayout.removeAllViews();
                        binding.linearLayout.addView(suggestionAdapter);

                        suggestionAdapter.showSuggestionResults(suggestionGroups, null);
                        break;
                    }

                    case 3:
                        AnalyticsTracker.trackSearch(
                                "results_not_found_suggestion_query",
                                searchQuery,
                                logTag,
                                0,
                                true);
                        showNoResults();
                        break;

                    case 4:
                        showNoInternet();
                        break;
                }
            }
        };
    }

    /**
     * Mirrors the suggestion observer for video search, but a null body or null hits is dropped
     * silently, while an empty hit list logs "not found" and shows the video no-result view.
     */
    private Observer<ResultHolder<YoutubeVideoData>> createYoutubeObserver() {
        return new Observer<ResultHolder<YoutubeVideoData>>() {
            @Override
            public void onChanged(ResultHolder<YoutubeVideoData> resultHolder) {

                if (resultHolder == null) return;
                switch (resultHolder.getCode()) {

                    case 0:

                        if (TextUtils.isEmpty(searchQuery) ||   searchQuery.length() < 2) {
                          return;
                        }

                        if (resultHolder.getValue() == null || resultHolder.getValue().getHits() == null) {
                            return;
                        }

                        YoutubeVideoData.Hits hits = resultHolder.getValue().getHits();
                        if (hits == null || hits.getHitList() == null || hits.getHitList().isEmpty()) {
                            AnalyticsTracker.trackSearch(
                                    "results_not_found_suggestion_query",
                                    searchQuery,
                                    logTag,
                                    0,
                                    true);
                            showYoutubeNoResults();
                            break;
                        }


                        List<YoutubeVideoData.Hit> videoData =  hits.getHitList();

                        // Hides the overlay that holds no-result or no-internet messages so the
                        // video list in linearLayout is seen.
                        binding.scrollView.setVisibility(View.GONE);
                        binding.linearLayout.removeAllViews();
                        binding.linearLayout.addView(suggestionAdapter);
                        suggestionAdapter.showVideoResults(searchQuery, videoData,   hits.getTotal());


                        break;

                    case 3:
                        AnalyticsTracker.trackSearch(
                                "results_not_found_suggestion_query",
                                searchQuery,
                                logTag,
                                0,
                                true);
                        showYoutubeNoResults();
                        break;

                    case 4:
                        showNoInternet();
                        break;
                }
            }
        };
    }

    /* ---------------- Lifecycle ---------------- */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Observers are attached before the views they use exist, which works because LiveData
        // delivers to a lifecycle owner only once it has started, after onCreate has made
        // suggestionAdapter and, through showDefaultContent, the three section views.
        super.onCreate(savedInstanceState);

        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backIcon.setOnClickListener(this::onBackClicked);

        // Register app events
        MainApp.getInstance()
                .getAppHelper()
                .register(this, OBSERVED_EVENTS);

        // Read once here; onNewIntent doesn't re-read it, so the mode holds for the life of the
        // activity.
        searchType = getIntent().getIntExtra("type",  1);



        // Setting the mode before any load lets the view model pick the matching requests.
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);

        viewModel.setSearchType(searchType);

        // Show loader after delay
        MainApp.getInstance().getHandler()
                .postDelayed(showLoaderRunnable, 4000);

        // This first loader timer is 4000 ms, while later searches use LOADER_DELAY_MS through
        // startLoader.
        viewModel.getSuggestionResults().observe(this, createSuggestionObserver());
        viewModel.getTrendingResults().observe(this, createTrendingObserver());
        viewModel.getMySearches().observe(this, createRecentSearchesObserver());
        viewModel.getYoutubeResults().observe(this, createYoutubeObserver());

        setupToolbar(binding.toolbar);

        // Search input setup
        suggestionAdapter =
                new SearchResultsView(this);

        // Both lookups return the same inner text field of the SearchView, styled once for size
        // and once for colours and background.
        TextView searchInput = binding.searchView.findViewById(R.id.search_src_text);
        searchInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        EditText searchEditText = binding.searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.adda_black));
        searchEditText.setHintTextColor(getResources().getColor(R.color.lg1));
        searchEditText.setBackgroundColor(Color.TRANSPARENT);

        View searchPlate = binding.searchView.findViewById(R.id.search_plate);
        searchPlate.setBackgroundColor(Color.TRANSPARENT);
        // The keyboard is asked for only after focus is requested, so it attaches to the focused
        // child of the search view.
        binding.searchView.requestFocus();
        showKeyboard(binding.searchView.findFocus());

        // In store mode every text change also passes through onQueryTextSubmit, so this handler
        // serves typing, programmatic setQuery calls and the keyboard's search key alike.
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Blank or whitespace-only text is ignored without touching searchQuery, which is
                // why the close button resets searchQuery itself.
                if(TextUtils.isEmpty(query) ||   TextUtils.isEmpty(query.trim())) {
                    return false;
                }

                final String queryOriginal = query.trim();

                // A repeat of the current query, ignoring case, fetches nothing; for example
                // "Maths" after "maths" is dropped, which also stops the same term being requested
                // twice when a submit follows typing.
                if (queryOriginal.equalsIgnoreCase(searchQuery)) {
                    return false;
                }



                // Analytics
                if (queryOriginal.length() == 1) {
                    // Logs the start of a search when the first character is typed, before the
                    // two-character threshold is reached.
                    AnalyticsTracker.trackSearch(
                            "search_started",
                            queryOriginal,
                            logTag,
                            0,
                            false);
                }

                // Query shrank below the search threshold: restore default content
                if (searchQuery.length() == 2 && queryOriginal.length() <= 1) {
                    // Fires only on the step from exactly two characters down to one or none; for
                    // example "ab" to "a" restores the default content, while "abc" to "a" in one
                    // edit keeps the previous results.
                    binding.loadingView.getRoot(). setVisibility(View.GONE);
                    showDefaultContent();
                }

                // Stored even when too short to search, so later checks compare against what is
                // actually in the box.
                searchQuery = queryOriginal;

                if (searchQuery.length() < 2) {
                    return false;
                }

                // Reset UI + loader
                binding.linearLayout.removeAllViews();
                binding.scrollView.setVisibility(View.GONE);
                startLoader();

                // API call
                if (searchType == 1) {

                    viewModel.loadSuggestions(buildSearchParams(searchQuery));
                } else if (searchType == 2) {
                    AnalyticsTracker.trackYoutubeVideoOpened("youtube_activity",
                            "yt_search_button_clicked",
                            null);
                    viewModel.loadYoutubeSearch(ApiConfig.getSearchParams(searchQuery));
                }
                // Returning false lets the SearchView also run its own default submit handling.
                return false;


            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // In video mode a text change does nothing; the video search runs on submit.
                if (searchType == 2) {
                    // Video mode searches only on submit, so typing leaves results unchanged.
                    return false;
                } else {
                    // The store search suggests as the user types (the submit's 2-character and
                    // shrinking-query handling is for that); it only ran on the keyboard's search key.
                    onQueryTextSubmit(newText);
                }
                return true;
            }
        });

        // The close button clears the text without submitting; the resulting empty text change is
        // ignored by the submit handler, so searchQuery is reset here by hand before the default
        // content comes back.
        binding.searchView.findViewById(R.id.search_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.searchView.setQuery("",   false);
                binding.searchView.setIconified(true);

                searchQuery = "";
                showDefaultContent();
            }
        });

        // Builds the initial sections and clears any query text; clearing triggers an empty text
        // change, which the submit handler ignores.
        showDefaultContent();
        updateQueryHint(null);

    }

    @Override
    public int getDefaultPageId() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so no further events are delivered to this
        // destroyed activity.
        MainApp.getInstance()
                .getAppHelper()
                .unregister(this, OBSERVED_EVENTS);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see the new extras.
        setIntent(intent);

        // With "clear_search" set, the default sections are rebuilt and the query text cleared;
        // searchQuery and the search mode are left as they were.
        boolean clearSearch =
                intent.getBooleanExtra("clear_search", false);

        if (clearSearch) {
            showDefaultContent();
            updateQueryHint(null);
        }
    }

    /* ---------------- UI States ---------------- */

    private void showDefaultContent() {
        // Rebuilds the idle screen: it hides the message overlay, shows the main scroll view and
        // creates new banner, popular and recent views, so the observers and onEvent draw into
        // whichever instances were made last.
        NativeAdSyncHelper.loadRecoAdsIfMissing();
        binding.scrollView.setVisibility(View.GONE);
        binding.mainScrollView.setVisibility(View.VISIBLE);
        binding.linearLayout.removeAllViews();

        recoAdapter = new NativeStoreBannerView(this);
        binding.linearLayout.addView(recoAdapter);

        trendingAdapter = new PopularSearchView(this);
        binding.linearLayout.addView(trendingAdapter);

        // Refills the new views from the caches at once, so a rebuild doesn't leave them blank
        // while the new requests run.
        if (trendingList != null && trendingList.size() > 0) {
            trendingAdapter.showPopularSearches(trendingList);
        }

        recentSearchAdapter = new MySearchView(this);
        binding.linearLayout.addView(recentSearchAdapter);

        if (recentSearches != null && recentSearches.size() > 0) {
            recentSearchAdapter.bindSearches(recentSearches);
        }

        // Store mode sends store query parameters; any other mode sends ApiConfig.getSearchHost().
        LinkedHashMap<String, String> query = searchType == 1
                ? StoreUtils.buildStoreQueryParams()
                : ApiConfig.getSearchHost();

        // Both results come back through the trending and recent-search observers, which cache
        // them and fill the section views.
        viewModel.loadTrending(query);
        viewModel.loadMySearches();

    }

    public void finishSearch() {
        // The keyboard is hidden before finishing so it doesn't stay open over the previous
        // screen.
        Utils.hideKeyboardSafe(this);
        finish();
    }

    /**
     * Builds the store suggestion request; insertion order is kept by the LinkedHashMap.
     */
    private LinkedHashMap<String, String> buildSearchParams(String query) {

        LinkedHashMap<String, String> params =
                new LinkedHashMap<>();

        // An empty or null query gives an empty map with no searchTerm key.
        if (!TextUtils.isEmpty(query)) {
            params.put("searchTerm", query);
        }



        return params;
    }


    /**
     * Opens the full video results screen for a term with a page size of "20"; in store mode it
     * does nothing, so callers that reach it there only log their click.
     */
    private void openYoutubeSearch(String query) {
        if (searchType == 2) {
            Intent intent = new Intent(this, YouTubeSearchResultActivity.class);

            HashMap<String, String> map = new HashMap<>();
            // The size is sent as the string "20", since the map holds only strings.
            map.put("SIZE", String.valueOf(20));

            intent.putExtra("video_url_hashmap", map);
            intent.putExtra("recent_videos", true);


            intent.putExtra("search_query", query);
            intent.putExtra("titleId", query);



            Utils.startActivitySafely(getSelf(), intent,
                    R.string.A_NONE);

        }
    }

    /**
     * Maps a content-type name to one of six hint strings through an index from 0 to 5; an unknown
     * name leaves the index at -1 and the hint unchanged.
     */
    private void updateQueryHint(String examVersion) {
        int type = -1;

        if (!TextUtils.isEmpty(examVersion)) {
            switch (examVersion) {
                case "VIDEOS":
                    type = 0;
                    break;
                case "BOOKS":
                    type = 1;
                    break;
                case "TEST_SERIES":
                    type = 2;
                    break;
                case "ONLINE_LIVE_CLASSES":
                    type = 3;
                    break;
                case "MAGAZINES":
                    type = 4;
                    break;
                case "EBOOKS":
                    type = 5;
                    break;
            }

            switch (type) {
                case 0:
                    binding.searchView.setQueryHint(getString(R.string.video_search_hint));
                    break;
                case 1:
                    binding.searchView.setQueryHint(getString(R.string.book_search_hint));
                    break;
                case 2:
                    binding.searchView.setQueryHint(getString(R.string.mock_search_hint));
                    break;
                case 3:
                    binding.searchView.setQueryHint(getString(R.string.live_class_search_hint));
                    break;
                case 4:
                    binding.searchView.setQueryHint(getString(R.string.magazine_search_hint));
                    break;
                case 5:
                    binding.searchView.setQueryHint(getString(R.string.ebook_search_hint));
                    break;
                default:
                    break;
            }
        } else {
            // A null or empty name keeps the hint and clears the query text without submitting.
            binding.searchView.setQuery("", false);
        }
    }

    private void showKeyboard(View view) {
        final InputMethodManager inputMethodM =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The system service may be missing, so the keyboard request is skipped rather than
        // failing.
        if (inputMethodM != null) {
            inputMethodM.showSoftInput(view, 0);
        }
    }


    /**
     * Store no-result state: a message naming the query replaces the results, followed, when
     * cached categories can be read, by a browse-by-product section.
     */
    private void showNoResults() {
        binding.loadingView.getRoot().setVisibility(View.GONE);
        binding.linearLayout.removeAllViews();

        View noResultView =
                Utils.getLayoutInflater(this)
                .inflate(R.layout.no_result_found_for_search_result,
                                binding.linearLayout,
                        false);

        CPTextView tvNoResult =
                noResultView.findViewById(R.id.no_products);

        tvNoResult.setText(
                getResources().getString(
                        R.string.no_result_for,
                        searchQuery));

        binding.linearLayout.addView(noResultView);

        // Browse by product from the cached store categories
        long dbStart = System.currentTimeMillis();
        // Reads the cached category JSON for the currently selected exam; the read is timed and
        // the milliseconds are reported just below.
        String storeCategoryData =
                ContentDatabase.getInstance()
                        .getStoreCategory(
                                ExamDataHelper.getInstance()
                                        .getSelectedExamId());

        AnalyticsTracker.trackResponseTime(
                "SearchActivityDBTime > getStoreCategoryData",
                System.currentTimeMillis() - dbStart);

        // With no cached JSON or a failed parse, only the no-result message is shown.
        if (!TextUtils.isEmpty(storeCategoryData)) {
            StoreCategoryListData listData =
                    Utils.fromJson(storeCategoryData,
                            StoreCategoryListData.class);

            if (listData != null) {
                List<StoreCategoryData> storeCategoryDataList =
                        listData.getStoreCategoryDataArrayList();

                BrowseByProductView browseByProduct =
                        new BrowseByProductView(
                                getSelf(),
                                "SearchActivity",
                                getString(R.string.browse_by_product),
                                true,
                                false);

                binding.linearLayout.addView(browseByProduct);

                browseByProduct.showCategories(storeCategoryDataList);
            }
        }
    }

    /**
     * Unlike the store version, this writes into frameLayout inside the overlay and leaves
     * linearLayout as it is.
     */
    private void showYoutubeNoResults() {
        binding.loadingView.getRoot().setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.frameLayout.removeAllViews();

        // The layout is attached to frameLayout directly, which is why the text view can be found
        // by searching frameLayout.
        Utils.getLayoutInflater(this)
                .inflate(R.layout.no_result_for_search_result_yt,
                        binding.frameLayout,
                        true);

        CPTextView tvNoResult =
                binding.frameLayout.findViewById(R.id.no_products);

        tvNoResult.setText(
                getResources().getString(
                        R.string.no_result_for, searchQuery));



    }

    /**
     * Shows the overlay and clears it, but adds the no-internet view only if the device really is
     * offline; if the network is up, the overlay stays empty.
     */
    private void showNoInternet() {

        binding.loadingView.getRoot().setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.frameLayout.removeAllViews();

        if (!Utils.isNetworkConnected(this)) {

            Utils.getLayoutInflater(this)
                    .inflate(R.layout.internet_not_connected_store,
                            binding.frameLayout,
                            true);

            // Retry does nothing while still offline; once online it hides the overlay, restarts
            // the loader and reruns the request that matches the current state.
            binding.frameLayout
                    .findViewById(R.id.retry)
                    .setOnClickListener(v -> {

                        if (Utils.isNetworkConnected(this)) {
                            binding.scrollView.setVisibility(View.GONE);
                            startLoader();
                            // A non-empty query reruns the video search in mode 2 and the
                            // suggestions in any other mode; an empty query rebuilds the default
                            // content instead.
                            if (!TextUtils.isEmpty(searchQuery) && searchType == 2) {
                                viewModel.loadYoutubeSearch(ApiConfig.getSearchParams(searchQuery));
                            } else if (!TextUtils.isEmpty(searchQuery)) {
                                viewModel.loadSuggestions(
                                        buildSearchParams(searchQuery));
                            } else {
                                showDefaultContent();
                            }
                        }
                    });
        }
    }

    /* ---------------- Events ---------------- */

    private void startLoader() {
        // Cancelling any pending reveal before posting restarts the delay on each call; for
        // example calls at 0 s and 3 s reveal the loader no earlier than 8 s.
        MainApp.getInstance().getHandler()
                .removeCallbacks(showLoaderRunnable);

        MainApp.getInstance().getHandler()
                .postDelayed(showLoaderRunnable, LOADER_DELAY_MS);

        // The loading container is made visible while its root element is set invisible, so
        // nothing shows until showLoaderRunnable runs and finds contentView still visible.
        binding.loadingView.getRoot().setVisibility(View.VISIBLE);
        binding.loadingView.root.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onEvent(String type, Object data) {
        // The UI work is posted with runOnUiThread so events can arrive from any thread.
        switch (type) {
            case "REMOVE_LOADER":
                runOnUiThread(() -> binding.loadingView.getRoot().setVisibility(View.GONE));
                break;

            case "RECO_AD_LOADED":
                runOnUiThread(() -> {
                            // Banners are skipped while the loader is showing; they appear later
                            // through the trending observer, which also reads the ad cache.
                            if (binding.loadingView.getRoot().getVisibility() == View.VISIBLE) {
                                return;
                            }
                            recoAdapter.showBanners(AdsCache.getInstance().getListAds());
                        }
                );
                break;
        }
    }

    /* ---------------- Click Handling ---------------- */

    @Override
    public void onClick(View v) {
        // main_view tags hold a video Hit or a store product; the other ids hold a String term.
        // Popular and recent rows also store a zero-based position under the R.color.black tag key, which is logged
        // plus one; for example, position 0 is logged as 1.
        int i = v.getId();
        // In video mode a result tap needs a Hit tag and is ignored otherwise; in store mode it
        // needs a StoreProductData tag.
        if (i == R.id.main_view) {
            if (searchType == 2) {
                if (!(v.getTag()
                        instanceof YoutubeVideoData.Hit)) {
                    return;
                }

                YoutubeVideoData.Hit hit = (YoutubeVideoData.Hit) v.getTag();
                YoutubeVideoData.Source source = hit.getSource();

                AnalyticsTracker.trackYoutubeVideoEngaged("search_activity",
                        "YT_search_result_click",
                        null);

                // A setting of 0 plays the video in the in-app list player with the current search
                // parameters; any other value hands the video id to the external opener.
                if (com.torvador.app.AppConfig.getInstance().getOpenYoutubeExt() == 0) {
                    YouTubeVideoListPlayerActivityRevamp.launch(getSelf(), source, 0, false, R.string.AE_YoutubeVideo_List_Page_OnItemClick, ApiConfig.getSearchParams(searchQuery), 0, false);
                } else {

                    YoutubeUtils.openYoutubeVideo(getSelf(), source.getYoutubeVideoId(),
                            R.string.AE_YoutubeVideo_List_Page_OnItemClick);
                }

                // Reports the tapped hit together with the query that found it, after the player
                // has been started.
                viewModel.postTrendingSearch(hit, searchQuery);
            } else if (v.getTag() instanceof StoreProductData) {
                // A store result opens its product (nothing handled its tap).
                ProductNavigator.openProductDetailWithSource(getSelf(), (StoreProductData) v.getTag(), logTag);
            }
        } else if (i == R.id.txt_count) {
            // "See all" carries the section title as its String tag and opens full results only in
            // video mode.
            if (searchType == 2) {
                String title = (String) v.getTag();

                openYoutubeSearch(title);

                AnalyticsTracker.trackYoutubeVideoEngaged("search_activity",
                        "yt_see_all",
                        null);
            }
        } else if (i == R.id.main_layout) {
            String searchTerm = (String) v.getTag();
            AnalyticsTracker.trackTermClicked("popular_search_clicked",  ( 1 +(Integer) v.getTag(R.color.black) ), searchTerm);
            // In the store search a popular term is searched as if typed (it opened nothing).
            if (searchType == 1) {
                // In store mode this text change passes through onQueryTextChange into the submit
                // handler, which runs the suggestion search for the term.
                binding.searchView.setQuery(searchTerm, false);
            }

            // Opens full video results in video mode only, so the store path relies on the
            // setQuery call above.
            openYoutubeSearch(searchTerm);


        } else if (i == R.id.main_layout_my_search) {
            String searchTerm = (String) v.getTag();
            AnalyticsTracker.trackTermClicked("my_search_clicked",  ( 1 +(Integer) v.getTag(R.color.black) ), searchTerm);
            // A recent term opens video results in video mode; in store mode the tap is only
            // logged.
            openYoutubeSearch(searchTerm);
        }
    }

    private void onBackClicked(View view) {
        finishSearch();
    }

}
