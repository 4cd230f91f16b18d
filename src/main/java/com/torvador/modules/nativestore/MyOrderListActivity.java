/*
 * Lists the user's orders. onCreate sets up the toolbar and a vertical RecyclerView, gets a view
 * model scoped to this activity, and observes the orders LiveData with the observer from
 * createOrdersObserver. That observer hides progress and, by result code, fills a new
 * MyOrderAdapter or shows an empty-bag view with a buy button, a no-connection view or an error
 * view. Retry buttons call reloadOrders. The menu offers a help web page only when a help chat URL
 * is configured.
 */
package com.torvador.modules.nativestore;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ActivityMyOrderListBinding;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.nativestore.model.order.MyOrderData;
import com.torvador.modules.nativestore.view_models.MyOrderViewModel;
import com.torvador.modules.webview.WebViewActivity;
import com.torvador.utils.Utils;

import java.util.List;

import app.analytics.AnalyticsTracker;
import app.cart.ui.MyOrderAdapter;
import app.resource.ResultHolder;
import app.storeutils.IntentFactory;

public class MyOrderListActivity extends BaseActivity {

  public MyOrderViewModel viewModel;

  public ActivityMyOrderListBinding binding;
  @Override

  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);

      binding = ActivityMyOrderListBinding.inflate(getLayoutInflater());
      setContentView( binding.getRoot() );
      setSupportActionBar( binding.toolbar );
      if (getSupportActionBar() != null) {
          getSupportActionBar().setDisplayHomeAsUpEnabled(true);
          getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
      }
    setTitle(getString(R.string.nav_home_my_order));
    binding.orderRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    // Using this activity as the owner means the same view model instance is returned across
    // configuration changes.
    viewModel = new ViewModelProvider(this,
        ViewModelProvider.AndroidViewModelFactory.getInstance(MainApp.getInstance()))
        .get(MyOrderViewModel.class);

    Observer<ResultHolder<List<MyOrderData>>> observer = createOrdersObserver();
    // getOrders returns the LiveData the observer is attached to, and results reach the screen
    // only through createOrdersObserver.
    viewModel.getOrders().observe(this, observer);
    viewModel.getOrders();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The menu is inflated only when the help chat URL is non-empty, so without a URL the help
    // item never appears.
    if (!TextUtils.isEmpty(AppConfig.getInstance().getHelpChatUrl())) {
      getMenuInflater().inflate(R.menu.menu_my_order_activity, menu);
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // A help tap logs the action, then opens WebViewActivity with the help title, the configured
    // chat URL and the loader flag. The call still falls through to the superclass.
    if (item.getItemId() == R.id.help_view) {
      String help = Utils.getStringRes(R.string.nav_home_help);
      AnalyticsTracker.trackUserActionDeepLink(help,help,"");
        Intent helpIntent = new Intent(this, WebViewActivity.class);
        helpIntent.putExtra("intent_webpage_title", getString(R.string.nav_home_help));
        helpIntent.putExtra("intent_webpage_url", AppConfig.getInstance().getHelpChatUrl());
        helpIntent.putExtra("SHOW_LOADER",true);
        Utils.startActivitySafely(this, helpIntent, -1);
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Shows an empty-bag message in place of the list. bringToFront makes the container draw above
   * its siblings.
   */
  public final void showEmptyView() {
    binding.orderRecyclerView.setVisibility(View.GONE);
    binding.messageContainer.setVisibility(View.VISIBLE);
    binding.messageContainer.removeAllViews();
    binding.messageContainer.bringToFront();
    Utils.getLayoutInflater(this).inflate(R.layout.empty_ebook_package_list, binding.messageContainer, true);
    TextView emptyViewMessageTitle = binding.messageContainer.findViewById(R.id.emptyViewMessageTitle);
    emptyViewMessageTitle.setText(getResources().getString(R.string.your_bag_is_empty));
    TextView emptyViewMessage = binding.messageContainer.findViewById(R.id.emptyViewMessage);
    emptyViewMessage.setText(getResources().getString(R.string.not_purchased_any_courses));
    TextView emptyViewBuy = binding.messageContainer.findViewById(R.id.emptyViewBuy);
    emptyViewBuy.setText(getResources().getString(R.string.buy_now));
    // Buy now opens the store home when online; otherwise it switches to the no-internet view.
    binding.messageContainer.findViewById(R.id.emptyViewBuy).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (Utils.isNetworkConnected(MyOrderListActivity.this)) {
          Intent intent = IntentFactory.createHomeIntent(MyOrderListActivity.this);
          Utils.startActivitySafely(MyOrderListActivity.this,
              intent, R.string.AE_Nav_Store_Home);
        } else
          showNoInternetView();
      }
    });
  }

  /**
   * Clears the container and inflates the offline layout with its retry button only when the
   * device is really offline; otherwise the container is left visible but empty.
   */
  public final void showNoInternetView() {
    binding.orderRecyclerView.setVisibility(View.GONE);
    binding.messageContainer.setVisibility(View.VISIBLE);
    binding.messageContainer.removeAllViews();
    if (!Utils.isNetworkConnected(this)) {
      Utils.getLayoutInflater(this).inflate(R.layout.internet_not_connected_store,
          binding.messageContainer, true);
      View reload = binding.messageContainer.findViewById(R.id.retry);
      reload.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          reloadOrders();
        }
      });
    }
  }

  /**
   * Shows the generic error layout with its title and message, and its reload view calls
   * reloadOrders.
   */
  public final void showErrorView() {
    binding.orderRecyclerView.setVisibility(View.GONE);
    binding.messageContainer.setVisibility(View.VISIBLE);
    binding.messageContainer.removeAllViews();
    Utils.getLayoutInflater(this).inflate(R.layout.error_view, binding.messageContainer, true);
    TextView emptyViewMessageTitle = binding.messageContainer.findViewById(R.id.emptyViewMessageTitle);
    emptyViewMessageTitle.setText(getResources().getString(R.string.something_went_wrong));
    TextView emptyViewMessage = binding.messageContainer.findViewById(R.id.emptyViewMessage);
    emptyViewMessage.setText(getResources().getString(R.string.error_loading_content));
    View reload = binding.messageContainer.findViewById(R.id.reload_view);
    reload.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        reloadOrders();
      }
    });
  }

  @Override
  public int getDefaultPageId() {
    return R.string.AC_NS_MyOrderActivity;
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * When online, it shows progress, hides the message container and observes getOrders again with
   * a fresh observer. When offline, it shows the no-internet view.
   */
  public final void reloadOrders() {
    if (Utils.isNetworkConnected(this)) {
      binding.progressView.setVisibility(View.VISIBLE);
      binding.messageContainer.setVisibility(View.GONE);
      viewModel.getOrders().observe(this, createOrdersObserver());
    } else
      showNoInternetView();
  }

  public final Observer<ResultHolder<List<MyOrderData>>> createOrdersObserver() {
    return new Observer<ResultHolder<List<MyOrderData>>>() {
      @Override
      public void onChanged(ResultHolder<List<MyOrderData>> result) {
        binding.progressView.setVisibility(View.GONE);
        if (result == null)
          return;
        // 0: success, 4: no connection, 5: error
        switch (result.getCode()) {
          case 0:
            List<MyOrderData> orders = result.getValue();
            // A null list and a list of size zero both count as no orders and lead to the empty
            // view.
            if (orders == null || orders.size() == 0) {
              showEmptyView();
              break;
            }
            binding.orderRecyclerView.setVisibility(View.VISIBLE);
            List<MyOrderData> myBooks = result.getValue();
              // Each successful result creates a new adapter that replaces the previous one, so
              // nothing from earlier results is kept.
              MyOrderAdapter adapter = new MyOrderAdapter(getSelf(), myBooks);
              binding.orderRecyclerView.setAdapter(adapter);
            break;
          case 4:
            showNoInternetView();
            break;
          // Codes other than 0, 4 and 5 only hide the progress view and leave the rest of the
          // screen unchanged.
          case 5:
            showErrorView();
            break;
        }
      }
    };
  }
}
