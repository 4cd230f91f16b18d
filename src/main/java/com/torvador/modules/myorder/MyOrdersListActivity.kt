/*
 * Shows a paged list of orders with a shimmer while loading, plus error and empty layouts.
 * onCreate injects dependencies, inflates the binding, then sets up the list and toolbar. When the
 * network is up, it calls the view model, then pushes each PagingData from the view model's
 * LiveData into the adapter. It also watches the adapter's load states to switch the shimmer, the
 * error layout and the empty layout. When offline, it shows only the error layout and never
 * attaches the observers.
 */
package com.torvador.modules.myorder

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import app.myorder.MyOrdersAdapter
import app.myorder.MyOrdersViewModelFactory
import app.storeutils.ProductNavigator
import com.torvador.app.AppConfig
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.modules.basecomponent.BaseActivity
import com.torvador.modules.webview.WebViewActivity
import com.torvador.utils.Utils
import app.binding.ActivityMyOrderListBinding
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MyOrdersListActivity : BaseActivity() {

    /**
     * This is nullable so that onDestroy can drop the view references. Every use goes through !!,
     * so it may only be read between onCreate and onDestroy.
     */
    private var binding: ActivityMyOrderListBinding? = null
    /**
     * The viewModels factory lambda reads this on first access of viewModel, so inject(this) must
     * run before anything touches viewModel, or the lateinit read throws.
     */
    @Inject  lateinit var myOrdersUseCase: MyOrdersUseCase
    private val adapter = MyOrdersAdapter(this)

    private val viewModel : MyOrdersViewModel by viewModels {  MyOrdersViewModelFactory(this, myOrdersUseCase) }

    private fun setupToolbar() {
        setSupportActionBar(binding!!.toolbar)
        // Enable the "back" button
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Custom back icon
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        title = getString(R.string.nav_home_my_order)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // This must come before viewModel.getFixedMockList() below, which is the first access that
        // builds the factory.
        MainApp.getInstance().appComponent.inject(this)
        binding = ActivityMyOrderListBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setupRecyclerView()
        setupToolbar()
        if (Utils.isNetworkConnected(this)) {
            binding!!.errorLayout.root.visibility = View.GONE
            viewModel.getFixedMockList()
            observeData()
            observeLoadState()
            // The retry button on the empty layout opens the store instead of reloading the list.
            binding!!.emptyLayout.retryButton.setOnClickListener {
                ProductNavigator.openStore(getSelf())
            }
        } else {
            // Nothing in the offline branch subscribes to data, so the list stays unloaded while
            // this screen is up.
            binding!!.progressBar.hideShimmer()
            binding!!.errorLayout.root.visibility = View.VISIBLE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The help item is inflated only when a help chat URL is set, so onOptionsItemSelected can
        // see help_view only in that case.
        if (!TextUtils.isEmpty(AppConfig.getInstance().helpChatUrl))
            menuInflater.inflate(R.menu.menu_my_order_activity, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.help_view) {
            AnalyticsTracker.trackUserActionDeepLink(
                Utils.getStringRes(R.string.nav_home_help),
                Utils.getStringRes(R.string.nav_home_help),
                ""
            )
            // The web view gets the help title, the help chat URL and a flag asking it to show a
            // loader.
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra(
                "intent_webpage_title", getString(R.string.nav_home_help))
            intent.putExtra(
                "intent_webpage_url",
                AppConfig.getInstance().helpChatUrl
            )
            intent.putExtra("SHOW_LOADER", true)
            Utils.startActivitySafely(this, intent, -1)
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupRecyclerView() {
        binding!!.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding!!.recyclerView.adapter = adapter
    }

    private fun observeLoadState() {
        lifecycleScope.launch {
            // collectLatest cancels the delays of an earlier state when a newer one arrives. For
            // example, a Loading state that comes within 300 ms of NotLoading cancels the pending
            // hideShimmer, and the shimmer stays on.
            adapter.loadStateFlow.collectLatest { loadState ->
                if (loadState.refresh is LoadState.Loading) {
                    binding!!.progressBar.showShimmer(true)
                } else {
                    //added a delay to show shimmer
                    delay(300)
                    // The error layout shows only when the refresh itself failed. Failures while
                    // appending more pages leave it hidden.
                    binding!!.progressBar.hideShimmer()
                    // show error screen
                    binding!!.errorLayout.root.visibility =
                        if (loadState.refresh is LoadState.Error) View.VISIBLE else View.GONE
                    //added a delay to show blank screen while loading
                    delay(500)
                    // show empty screen if no records found
                    binding!!.emptyLayout.emptyContainer.visibility =
                        if (adapter.itemCount <= 0) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private fun observeData() {
        viewModel.getOrdersLiveData().observe(this, Observer {
            // submitData suspends while this PagingData generation is collected, so each emission
            // is submitted from its own coroutine tied to the activity's lifecycle.
            lifecycleScope.launch {
                adapter.submitData(it)
            }
        })
    }
}
