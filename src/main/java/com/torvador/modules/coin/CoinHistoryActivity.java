/*
 * Shows a paged list of coin transactions and keeps it in step with network results. onCreate
 * injects the API service, builds the view model from it, subscribes to the rewards event and
 * fetches page 1. Each fetch, whether from scrolling, a retry or a reload, goes through
 * viewModel.fetchCoinList. The single observer from createDataObserver then handles every result
 * by its code. The fields page, loading and endReached are shared between the scroll listener and
 * the observer, so the observer must reset them on every outcome or paging stalls.
 */
package com.torvador.modules.coin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.AnalyticsTracker;
import app.base.EndlessScrollListener;
import app.binding.CoinHistoryBinding;
import app.coin.model.CoinTransaction;
import app.coin.viewmodel.CoinListViewModel;
import app.factory.ViewModelFactory;
import app.resource.ResultHolder;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.retrofit.APIInterface;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import coinhistory.CoinHistoryAdapter;

import java.util.ArrayList;

public class CoinHistoryActivity extends BaseActivity {

    public CoinHistoryAdapter adapter;
    /**
     * 1-based page last requested. The scroll listener increments it before fetching, and a failed
     * fetch with rows already shown decrements it.
     */
    public int page = 1;
    /**
     * True while a scroll-triggered fetch is in flight, so further scroll callbacks do not start
     * overlapping requests.
     */
    public boolean loading;
    /**
     * Set when a page comes back empty, which stops the scroll listener from requesting more
     * pages.
     */
    public boolean endReached;
    /**
     * Filled by the injector in onCreate and needed by ViewModelFactory, so it must be set before
     * the view model is created.
     */
    public APIInterface apiService;
    public CoinListViewModel viewModel;
    public CoinHistoryBinding binding;

	/**
	 * Retries the current page from the error view. It clears the overlay and shows the spinner,
	 * or falls back to the offline view when there is no connection.
	 */
	public final void reloadPage() {
		if (Utils.isNetworkConnected(getApplicationContext())) {
			binding.frameLayout.setVisibility(View.GONE);
			binding.frameLayout.removeAllViews();
			binding.progressBar.setVisibility(View.VISIBLE);
            viewModel.fetchCoinList(page);
		} else {
			showNoInternet();
		}
	}

	/**
	 * Posting defers adding the loading footer until the current scroll callback has returned,
	 * instead of changing the adapter in the middle of it.
	 */
	public final void loadPage(final int page) {
		binding.recyclerView.post(new Runnable() {
			@Override
			public void run() {
				adapter.addLoadingItem();
			}
		});
        viewModel.fetchCoinList(page);
    }

	/**
	 * Called once a scroll fetch settles. showToast is true only on the failure paths, where a
	 * no-connection toast is shown over the existing list.
	 */
	public final void finishLoading(boolean showToast) {
		adapter.removeLoadingItem();
		loading = false;
		if (showToast)
			ToastHelper.showToast(this, getString(R.string.no_internate_connection), ToastType.DEFAULT);
	}

	public final void hideProgressAndList() {
		binding.progressBar.setVisibility(View.GONE);
		binding.recyclerView.setVisibility(View.GONE);
	}

	/**
	 * Clearing the frame first keeps repeated calls from stacking layouts. The offline layout is
	 * inflated only if the device is still offline.
	 */
	public final void showNoInternet() {
		hideProgressAndList();
		binding.frameLayout.setVisibility(View.VISIBLE);
		binding.frameLayout.removeAllViews();
		if (!Utils.isNetworkConnected(this)) {
			Utils.getLayoutInflater(this).inflate(R.layout.internet_not_connected, binding.frameLayout, true);
            binding.frameLayout.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					binding.progressBar.setVisibility(View.VISIBLE);
					binding.frameLayout.setVisibility(View.GONE);
					if (Utils.isNetworkConnected(CoinHistoryActivity.this)) {
						// A retry starts again from page 1 rather than from the page that failed.
						page = 1;
                        viewModel.fetchCoinList(page);
					} else
						showNoInternet();
				}
			});
		}
	}

    /**
     * Shows the generic error layout with its messages. Its reload button calls reloadPage, which
     * refetches the current page.
     */
    public final void showErrorView() {
        binding.progressBar.setVisibility(View.GONE);
        binding.frameLayout.setVisibility(View.VISIBLE);
        binding.frameLayout.bringToFront();
        Utils.getLayoutInflater(CoinHistoryActivity.this).inflate(R.layout.error_view, binding.frameLayout, true);
        ((TextView) binding.frameLayout.findViewById(R.id.emptyViewMessageTitle)).setText(getResources().getString(R.string.something_went_wrong));
        ((TextView) binding.frameLayout.findViewById(R.id.emptyViewMessage)).setText(getResources().getString(R.string.error_loading_content));
        binding.frameLayout.findViewById(R.id.reload_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadPage();
            }
        });
    }

    //======================Event Bus
    public final String[] eventNames = new String[]{
            "rewards_points_updated"
    };

    //======================Event Bus
    @Override
    public void onEvent(String eventName, final Object data) {
        // Posted to the UI thread so the header refresh touches views on the main thread,
        // whichever thread delivered the event. The payload is cast to Float.
        if (eventName.equals("rewards_points_updated")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.refreshHeader((Float) data);
                }
            });
        }
    }

    //======================Life Cycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so that apiService is already set when the view
        // model is created below.
        MainApp.getInstance().getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        binding = CoinHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), this.apiService)).get(CoinListViewModel.class);

        // Paired with the unsubscribe in onDestroy, using the same event names.
        MainApp.getInstance().getAppHelper().subscribe(this, eventNames);

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getResources().getString(R.string.coins_history));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);

        AnalyticsTracker.trackSourceScreen("coin_screen", "coin_history_screen_opened");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void loadNextPage(long totalItemCount) {
                // The pre-increment requests the next page, e.g. page 1 becomes 2 and loadPage(2)
                // runs.
                if (!loading && !endReached) {
                    loading = true;
                    loadPage(++page);
                }
            }
        });

        adapter = new CoinHistoryAdapter(this);
        binding.recyclerView.setAdapter(adapter);

        // The observer is attached before the first fetch so that the first result reaches it.
        viewModel.getCoinList().observe(this, createDataObserver());
        viewModel.fetchCoinList(page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainApp.getInstance().getAppHelper().unsubscribe(this, eventNames);
    }

    public final Observer<ResultHolder<ArrayList<CoinTransaction>>> createDataObserver() {
        return new Observer<ResultHolder<ArrayList<CoinTransaction>>>() {
            @Override
            public void onChanged(ResultHolder<ArrayList<CoinTransaction>> result) {
                if(result == null)
                    return;

                switch(result.getCode()) {
                    case 0:
                        binding.progressBar.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        binding.frameLayout.removeAllViews();
                        ArrayList<CoinTransaction> data = result.getValue();
                        // A null or empty page means there is no more data. The footer is removed
                        // only when rows exist, and no toast is shown.
                        if(data == null || data.isEmpty()) {
                            loading = false;
                            endReached = true;
                            if (adapter.getListSize() > 0)
                                finishLoading(false);
                        } else {
                            adapter.appendItems(data);
                            loading = false;
                            endReached = false;
                        }
                        break;
                    // On this code, if rows are shown, page-- undoes the scroll increment, e.g. a
                    // failed page 3 puts page back to 2, so the next scroll asks for 3 again. With
                    // an empty list only the spinner is hidden.
                    case 3:
                        binding.progressBar.setVisibility(View.GONE);
                        if (adapter != null && adapter.getListSize() > 0) {
                            page--;
                            finishLoading(true);
                        }
                        break;
                    // Same rollback as the case above, but with an empty list the offline view is
                    // shown instead.
                    case 4:
                        binding.progressBar.setVisibility(View.GONE);
                        if (adapter != null && adapter.getListSize() > 0) {
                            page--;
                            finishLoading(true);
                        } else
                            showNoInternet();
                        break;
                    // Shown regardless of how many rows are already listed.
                    case 5:
                        showErrorView();
                        break;
                }
            }
        };
    }

    @Override
    public int getDefaultPageId() {
        return R.string.AC_COIN;
    }
}
