/*
 * Lists the user's packages from the local ContentDatabase and keeps that table in sync with the
 * server. bindView registers for events and starts a PackageListLoadTask that reads the table and
 * fills the adapter or an empty state. loadPackages fetches from the API, replaces the table
 * (carrying parent package fields over from cached rows) and posts "package_list_inserted", whose
 * handler reads the table again. isLoading keeps fetches from overlapping, and lastRefreshTime
 * makes onResume and setMenuVisibility fetch again only after 30 minutes. Tapping a package opens
 * StorefrontQuizListActivity.
 */
package com.torvador.modules.storefront.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter2.PackageAdapter;
import app.analytics.AnalyticsTracker;
import app.base.BaseFragment;
import app.binding.SwipeRefreshListBinding;
import app.logging.AnalyticsLogger;
import app.navigation.DeepLinkHandler;
import observers.ResponseObserver;
import schedulers.IoScheduler;
import app.storeutils.StoreUtils;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.storefront.model.Package;
import com.torvador.modules.storefront.model.ResponsePackageList;
import com.torvador.utils.AsyncTask;
import com.torvador.utils.EventBus;
import com.torvador.utils.ListUtils;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PackageListFragment extends BaseFragment implements PackageAdapter.OnPackageClickListener, EventBus.EventListener {

    /**
     * Keys registered with the event bus in bindView and unregistered in onDestroy; onEvent hands
     * each one to handleEvent.
     */
    public final String[] observedEvents = {
            "package_list_inserted",
            "item_purchased"
    };

    /**
     * Stays 0 until the first successful fetch, so the 30-minute check in onResume passes on the
     * first resume.
     */
    public long lastRefreshTime;
    public SwipeRefreshListBinding binding;
    // Visible until a pager says otherwise (setMenuVisibility): alone in StorefrontPackageListActivity nothing calls it.
    public boolean isLoading, isVisible = true;


    @LayoutRes
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_package_list;
    }

    public int getTitleResId() {
        return R.string.AC_Quiz;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        binding = SwipeRefreshListBinding.bind(view);
        MainApp.getInstance().getEventBus().register(this, observedEvents);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // Shows what the table already holds before any fetch; with (false, false) an empty table
        // shows the progress bar rather than an empty message while online.
        new PackageListLoadTask(false, false).execute();
        setupSwipeRefresh();
    }

    public final void setupSwipeRefresh() {
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimary,
                R.color.colorPrimary);
        binding.swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainApp.getInstance().getEventBus().unregister(this, observedEvents);
    }

    @Override
    public void onEvent(String key, Object value) {
        // loadPackages posts its events from an io thread, so handleEvent is moved to the UI
        // thread before it touches views or starts tasks.
        Utils.runOnUiThread(() -> handleEvent(key, value));
    }


    @Override
    public void onResume() {
        super.onResume();
        // 30 * 60 * 1000 = 1,800,000 ms; a fetch starts only while visible and when the last
        // successful fetch is older than that.
        if (isVisible && System.currentTimeMillis() - lastRefreshTime > (30 * 60 * 1000)) {
            loadPackages();
            return;
        }
    }


    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        // Records visibility for later onResume checks and fetches at once when the page becomes
        // visible with stale data.
        isVisible = menuVisible;
        if (menuVisible && System.currentTimeMillis() - lastRefreshTime > (30 * 60 * 1000)) {
            loadPackages();
            return;
        }
    }

    @Override
    public void onPackageClick(int position, Package aPackage) {
        // The deep link and the analytics call use TEST_SERIES and mark the package as paid and
        // purchased.
        String deeplink = DeepLinkHandler.buildDeepLink("TEST_SERIES", aPackage.getId());
        AnalyticsTracker.trackTestPurchase(aPackage.getParentPackageId(), aPackage.getParentPackageCategory(), "paid", aPackage.getTitle(), aPackage.getId(), "hamburger",
                aPackage.getLanguageId(), aPackage.getCreatedAt(), aPackage.getUpdatedAt(), "test_package_clicked", "purchased", deeplink, null);
        // The extras mark the package as already purchased and pass its expiry data and parent id
        // on to the quiz list.
        final Intent intent = new Intent(getBaseActivity(), StorefrontQuizListActivity.class);
        intent.putExtra("INTENT_PACKAGE_THUMB", aPackage.getThumbnail());
        intent.putExtra("INTENT_PACKAGE_ID", aPackage.getId());
        intent.putExtra("already_purchased", true);
        intent.putExtra("child_already_purchased", true);
        intent.putExtra("intent_native_full_view", true);
        intent.putExtra("from_native", false);
        intent.putExtra("INTENT_PACKAGE_NAME", aPackage.getTitle());
        intent.putExtra("INTENT_PACKAGE_EXPIRE", aPackage.isExpiredFlag());
        intent.putExtra("INTENT_PACKAGE_EXPIRE_TIME", aPackage.getExpiryDate());
        intent.putExtra("INTENT_PARENT_PACKAGE_ID", aPackage.getParentPackageId());
        AnalyticsLogger.logItemClick(getBaseActivity(), R.string.AE_Quiz_Package_OnItemClick,
                getTitleResId(), aPackage.getId(), position);
        Utils.startActivity(getBaseActivity(), intent, R.string.AE_Quiz_Package_OnItemClick);
    }

    private void onRefresh() {
        loadPackages();
    }

    public final void loadPackages() {
        // A fetch already in flight makes this a no-op; the flag is cleared in onSuccess, or in
        // onError's UI step.
        if (isLoading) {
            return;
        }
        isLoading = true;
        final ResponseObserver<ResponsePackageList> responseObserver = new ResponseObserver<ResponsePackageList>() {
            @Override
            public void onSuccess(ResponsePackageList response) {
                // Runs on an io thread, so only the spinner update is posted to the UI thread.
                lastRefreshTime = System.currentTimeMillis();
                isLoading = false;
                Utils.runOnUiThread(this::stopRefreshing);

                final ArrayList<Package> packages = response.getList();
                // An empty list clears the table and posts the event, so the load task shows the
                // empty state.
                if (ListUtils.isEmpty(packages)) {
                    ContentDatabase.getInstance().deleteAllPackages();
                    MainApp.getInstance().getEventBus().post("package_list_inserted", null);
                    dispose();
                    return;
                }
                final ArrayList<ContentValues> values = new ArrayList<>(packages.size());
                List<Package> cachedPackages = ContentDatabase.getInstance().getPackages();

                // keep the parent package fields of the cached copies
                if (cachedPackages != null && !cachedPackages.isEmpty()) {
                    // Matched by id: a fetched package 7 with no parent, cached as package 7 with
                    // parent 3, is stored with parent 3 and its category. Each fetched package
                    // adds exactly one row, matched or not.
                    for (Package packageDetail : packages) {
                        boolean isCheckedBefore = false;
                        for (Package cachedPackage : cachedPackages) {
                            if (cachedPackage.getId().equals(packageDetail.getId())) {
                                if (cachedPackage.getParentPackageId() != null) {
                                    packageDetail.setParentPackageId(cachedPackage.getParentPackageId());
                                    packageDetail.setParentPackageCategory(cachedPackage.getParentPackageCategory());
                                }
                                isCheckedBefore = true;
                                values.add(packageDetail.getContentValues());
                                break;
                            }
                        }
                        if (!isCheckedBefore) {
                            values.add(packageDetail.getContentValues());
                        }
                    }
                } else {
                    for (Package packageDetail : packages) {
                        values.add(packageDetail.getContentValues());
                    }
                }
                // Rows are inserted and the event posted only when deleteAllPackages reports
                // success; otherwise nothing is inserted and no event is posted.
                if (ContentDatabase.getInstance().deleteAllPackages()) {
                    ContentDatabase.getInstance().bulkInsert("t_package", values);
                    MainApp.getInstance().getEventBus().post("package_list_inserted", null);
                }

                dispose();
            }

            private void stopRefreshing() {
                if (binding != null) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Clearing isLoading and posting the event happen only while binding is non-null;
                // the event makes the load task show the cached rows or an empty state.
                Utils.runOnUiThread(this::resetLoadingState);
                dispose();
            }

            @Override
            public void onComplete() {
            }

            private void resetLoadingState() {
                if (binding != null) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                    isLoading = false;
                    MainApp.getInstance().getEventBus().post("package_list_inserted", null);
                }
            }

        };
        // Both subscription and delivery use the io scheduler, so every observer callback runs off
        // the main thread.
        MainApp.getInstance().getApiManager().getUseCase().getStoreFetchPackages()
                .subscribeOn(IoScheduler.io())
                .observeOn(IoScheduler.io())
                .subscribe(responseObserver);
    }

    private void handleEvent(String key, Object value) {
        switch (key) {
            case "package_list_inserted":
                // With (true, false), an empty table after a fetch shows the purchase prompt
                // instead of the progress bar.
                new PackageListLoadTask(true, false).execute();
                break;
            case "package_list_inserted_timeout":
                new PackageListLoadTask(true, true).execute();
                break;
            case "item_purchased":
                // Only a TEST_SERIES purchase, compared ignoring case, starts a new fetch.
                if ("TEST_SERIES".equalsIgnoreCase((String) value)) {
                    loadPackages();
                }
                break;
        }
    }

    /**
     * forceRefresh picks the purchase prompt over the progress bar for an empty table;
     * reloadOnSuccess, when online, first shows the error view.
     */
    public class PackageListLoadTask extends AsyncTask<Void, Void, List<Package>> {
        public boolean forceRefresh;
        public boolean reloadOnSuccess;

        public PackageListLoadTask(boolean forceRefresh, boolean reloadOnSuccess) {
            this.forceRefresh = forceRefresh;
            this.reloadOnSuccess = reloadOnSuccess;
        }

        @Override
        public List<Package> doInBackground(Void... voids) {
            return ContentDatabase.getInstance().getPackages();
        }

        @Override
        public void onPostExecute(List<Package> packages) {
            // Stops when the fragment is no longer added or isInvalid reports true, since the
            // steps below use views and the activity.
            if (isInvalid() || !isAdded()) {
                return;
            }

            final FrameLayout emptyViewContainer = (FrameLayout) findViewById(R.id.emptyViewContainer);
            emptyViewContainer.removeAllViews();
            if (!ListUtils.isEmpty(packages)) {
                PackageAdapter packageAdapter = (PackageAdapter) binding.recyclerView.getAdapter();
                if (packageAdapter == null) {
                    packageAdapter = new PackageAdapter(getBaseActivity(), packages);
                    binding.recyclerView.setAdapter(packageAdapter);
                    packageAdapter.setClickListener(PackageListFragment.this);
                } else {
                    packageAdapter.setItems(packages);
                }
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
                emptyViewContainer.setVisibility(View.GONE);
                findViewById(R.id.progressBar).setVisibility(View.GONE);
            } else {
                binding.recyclerView.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setVisibility(View.GONE);
                emptyViewContainer.removeAllViews();
                emptyViewContainer.bringToFront();

                // Trace for an empty table: offline shows internet_not_connected with a retry
                // button; online with reloadOnSuccess shows the error view. Then forceRefresh
                // replaces either with the empty purchase view, while without it the progress bar
                // shows and the container is hidden.
                if (!Utils.isNetworkAvailable(getBaseActivity())) {
                    findViewById(R.id.progressBar).setVisibility(View.GONE);
                    emptyViewContainer.setVisibility(View.VISIBLE);
                    Utils.getLayoutInflater(getBaseActivity()).inflate(R.layout.internet_not_connected, emptyViewContainer, true);
                    emptyViewContainer.findViewById(R.id.retry).setOnClickListener(view -> onRetryClick(view));
                } else if (reloadOnSuccess) {
                    showError();
                }
                if (forceRefresh) {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.swipeRefreshLayout.setVisibility(View.GONE);
                    emptyViewContainer.removeAllViews();
                    emptyViewContainer.setVisibility(View.VISIBLE);
                    findViewById(R.id.progressBar).setVisibility(View.GONE);
                    Utils.getLayoutInflater(getBaseActivity()).inflate(R.layout.empty_view_purchased, emptyViewContainer, true);
                    ((TextView) emptyViewContainer.findViewById(R.id.emptyViewMessageTitle)).setText(R.string.empty_store_package_message_title);
                    ((TextView) emptyViewContainer.findViewById(R.id.emptyViewMessage)).setText(R.string.empty_store_package_description);
                    ((TextView) emptyViewContainer.findViewById(R.id.emptyViewBuy)).setText(R.string.empty_store_package_buy);
                    emptyViewContainer.findViewById(R.id.emptyViewBuy).setOnClickListener(view -> onBuyClick(view));
                } else {
                    findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                    emptyViewContainer.setVisibility(View.GONE);
                }

            }

        }

        private void onRetryClick(View view) {
            // Fetches only when a network is available; otherwise it shows an error toast and does
            // not fetch.
            if (Utils.isNetworkAvailable(getBaseActivity())) {
                findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                loadPackages();
            } else {
                ToastHelper.show(getBaseActivity(), Utils.getString(R.string.internet_is_not_connected), ToastType.ERROR);
            }
        }

        private void onBuyClick(View view) {
            // Opens the TEST_SERIES store category, the same category the deep links use.
            StoreUtils.openCategory(getBaseActivity(), "TEST_SERIES", false);
        }
    }

    /**
     * Fills the empty-view container with error_view; in the load task, forceRefresh may replace
     * it right after.
     */
    public final void showError() {
        binding.progressBar.setVisibility(View.GONE);
        binding.emptyViewContainer.removeAllViews();
        binding.emptyViewContainer.bringToFront();
        LayoutInflater layoutInflater = Utils.getLayoutInflater(getActivity());
        layoutInflater.inflate(R.layout.error_view, binding.emptyViewContainer, true);
        ((TextView) binding.emptyViewContainer.findViewById(R.id.emptyViewMessageTitle)).setText(getResources().getString(R.string.something_went_wrong));
        ((TextView) binding.emptyViewContainer.findViewById(R.id.emptyViewMessage)).setText(getResources().getString(R.string.error_loading_content));
        binding.emptyViewContainer.findViewById(R.id.reload_view).setOnClickListener(view -> onReloadClicked(view));
    }

    private void onReloadClicked(View view) {
        // Clears the error view and shows the progress bar before fetching; the outcome comes back
        // through package_list_inserted.
        if (Utils.isNetworkAvailable(getActivity())) {
            binding.emptyViewContainer.removeAllViews();
            binding.progressBar.setVisibility(View.VISIBLE);
            loadPackages();
        } else {
            ToastHelper.show(getActivity(), Utils.getString(R.string.internet_is_not_connected), ToastType.ERROR);
        }
    }
}
