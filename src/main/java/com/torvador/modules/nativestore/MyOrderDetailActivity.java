/*
 * Shows one order's details: it reads the MyOrderData parcel passed under "data", asks the view
 * model for that order's details by order id, and shows the result in a list. The list has a
 * header with date, id, total and status. Paid orders with an address also get a footer with the
 * shipping address and a track-order link. One observer built by createDetailObserver switches on
 * the result code to show the list, an info toast, a no-connection view or an error view. Retry
 * buttons in those views call loadOrderDetail, which repeats the request. Product rows call back
 * through ProductActionListener to open owned content or the product page.
 */
package com.torvador.modules.nativestore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.binding.MyOrderDetailBinding;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.nativestore.model.StoreProductData;
import com.torvador.modules.nativestore.model.order.MyOrderData;
import com.torvador.modules.nativestore.model.order.MyOrderDetailData;
import com.torvador.modules.nativestore.pojo.AddressRequest;
import com.torvador.modules.nativestore.view_models.MyOrderDetailViewModel;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.Utils;

import app.cart.ui.OrderDetailAdapter;
import app.resource.ResultHolder;
import app.storeutils.IntentFactory;
import app.storeutils.ProductNavigator;
import app.storeutils.StoreUtils;

public class MyOrderDetailActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Order summary taken from the intent; its id, update time, amount, payment code and status feed
   * the request and the header, so everything after onCreate's null check relies on it.
   */
  public MyOrderData orderData;
  public OrderDetailAdapter adapter;
  public MyOrderDetailViewModel viewModel;
  public MyOrderDetailBinding binding;

  /**
   * Handed to the adapter so product rows can report taps back to this activity.
   */
  public ProductActionListener listener = new ProductActionListener() {
      @Override
      public void onProductClicked(StoreProductData product) {
          // Only non-shippable products react to a tap, by opening their content; a tap on a
          // shippable product does nothing.
          if (!product.isShippable()) {
              ProductNavigator.openMyContent(getSelf(), product.getId());
          }
      }

      @Override
      public void onAddToCartClicked(StoreProductData product) {
          // Shows progress, starts the purchase check and then waits on its result: true opens the
          // owned content, false opens the product detail page with an empty source string.
          binding.progressView.setVisibility(View.VISIBLE);
          viewModel.checkPackagePurchased(product.getId());
          viewModel.getPurchasedResult().observe(MyOrderDetailActivity.this, new Observer<Boolean>() {
              @Override
              public void onChanged(Boolean isPurchased) {
                  binding.progressView.setVisibility(View.GONE);
                  if (isPurchased) {
                      ProductNavigator.openMyContent(getSelf(), product.getId());
                  } else {
                      ProductNavigator.openProductDetailWithSource(getSelf(), product,"");
                  }
              }
          });
      }
  };
  @Override
  public void onCreate(Bundle bundle) {

    super.onCreate(bundle);
    binding = MyOrderDetailBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    setSupportActionBar(binding.toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
    }
    setTitle(R.string.order_details);

    // When the extra is missing, the method returns with only the toolbar set up, so the view
    // model, adapter and request are never created and the screen stays blank.
    orderData = getIntent().getParcelableExtra("data");
    if (orderData == null)
      return;

    viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(MainApp.getInstance())
        .create(MyOrderDetailViewModel.class);

    // The observer is attached before the request at the end of this method so it receives the
    // first result, and the adapter exists by then because the success branch installs it.
    Observer<ResultHolder<MyOrderDetailData>> observer = createDetailObserver();
    viewModel.getOrderDetailResult().observe(this, observer);

    adapter = new OrderDetailAdapter(this, listener, orderData);
    viewModel.getOrderDetail(orderData.getOrderId());
  }


  public final Observer<ResultHolder<MyOrderDetailData>> createDetailObserver() {
    return new Observer<ResultHolder<MyOrderDetailData>>() {
      @Override
      public void onChanged(ResultHolder<MyOrderDetailData> result) {
        binding.progressView.setVisibility(View.GONE);
        if (result == null)
          return;
        // 0: success, 4: no connection, 3 and 5: error
        switch (result.getCode()) {
          case 0:
            MyOrderDetailData data = result.getValue();
            // A null value on success hides the list, while a missing or empty package list leaves
            // the views as they are and only shows an info toast.
            if (data == null) {
              binding.orderListView.setVisibility(View.GONE);
              break;
            }

            if (data.getPackages() == null || data.getPackages().isEmpty()) {
              ToastHelper.showToast(getSelf(), R.string.details_not_available, ToastType.INFO_BOTTOM);
              break;
            }

            binding.orderListView.setVisibility(View.VISIBLE);
            binding.orderListView.setAdapter(adapter);
            adapter.updateDetails(data);

            // The header is added only when none exists, so a later successful result, for example
            // after a retry, refreshes the adapter without stacking a second header.
            if (binding.orderListView.getHeaderViewsCount() == 0) {
              binding.orderListView.addHeaderView(buildHeaderView(data));
            }

            // The footer needs an address and a status exactly equal to "PAID" (case-sensitive
            // here, unlike the header's checks), and like the header it is added at most once.
            if (binding.orderListView.getFooterViewsCount() == 0 && data.getAddress() != null && data.getStatus().equals("PAID")) {
              binding.orderListView.addFooterView(buildFooterView(data));
            }
            break;
          case 4:
            showNoInternetView();
            break;
          case 3:
          case 5:
            showErrorView();
            break;
        }
      }
    };
  }

  public final View buildHeaderView(MyOrderDetailData body) {

    View view = Utils.getLayoutInflater(this)
        .inflate(R.layout.myorder_detail_header_view, null);

    TextView tv_date = view.findViewById(R.id.tv_date);
    tv_date.setText(Utils.formatDateDouble(orderData.getUpdatedAt()));

    TextView tv_order_status = view.findViewById(R.id.tv_order_status);
    tv_order_status.setText(StoreUtils.withHashPrefix(orderData.getOrderId()));

    TextView tv_orderId = view.findViewById(R.id.tv_orderId);
    tv_orderId.setText(StoreUtils.withHashPrefix(orderData.getOrderId()));

    // Whole amounts drop the decimal part: 250.0 gives "250" while 249.5 stays "249.5". The text
    // is then combined with the payment code in the total string.
    String greater= "";
    if(orderData.getAmount()%1 == 0)
       greater += (int)orderData.getAmount();
    else
       greater += orderData.getAmount();

    TextView tv_orderTotal = view.findViewById(R.id.tv_orderTotal);
    tv_orderTotal.setText(getString(R.string.total_with_item_count,greater,orderData.getPaymentCode()));


    // The status text and dot come from the summary's status: PAID shows success and REFUNDED
    // shows refunded, both with a green dot. Any other value, including null, shows failed with a
    // red dot.
    TextView tv_status = view.findViewById(R.id.tv_order_status);
    ImageView img_dot = view.findViewById(R.id.img_dot);
    if("PAID".equalsIgnoreCase( orderData.getStatus() )){
      tv_status.setText( getResources().getString(R.string.order_success) );
      img_dot.setImageResource(R.drawable.circle_green);
    }
    else if("REFUNDED".equalsIgnoreCase( orderData.getStatus() )){
      tv_status.setText( getResources().getString(R.string.order_refunded) );
      img_dot.setImageResource(R.drawable.circle_green);
    }
    else{
      img_dot.setImageResource(R.drawable.circle_red);
      tv_status.setText( getResources().getString(R.string.order_failed) );
    }

    return view;
  }

  public final View buildFooterView(MyOrderDetailData body) {
    View view = Utils.getLayoutInflater(this)
        .inflate(R.layout.retry_address_view, null);

    View addressLayout = view.findViewById(R.id.address_layout);
    View layRetry = view.findViewById(R.id.lay_retry);
    View tv_track_order = view.findViewById(R.id.tv_track_order);
      // The detail data is stored as the tag of both the track view and the footer root, so
      // onClick can read it back from the tapped view.
      tv_track_order.setTag(body);
      view.setTag(body);
      layRetry.setOnClickListener(this);
    if ("PAID".equalsIgnoreCase(orderData.getStatus())) {
      layRetry.setVisibility(View.GONE);
    } else {
      layRetry.setVisibility(View.GONE);
    }

    // The address block is shown only when an address exists. Binding it is also what wires the
    // track-order click.
    if (body.getAddress() != null) {
      bindAddress(addressLayout, body.getAddress());
      addressLayout.setVisibility(View.VISIBLE);
    } else
      addressLayout.setVisibility(View.GONE);

    return view;
  }

  /**
   * Fills in the name and the formatted address, and makes this activity the click listener of the
   * tv_track_order found inside the given view, so that link responds only once an address has
   * been bound.
   */
  public final void bindAddress(View view, AddressRequest addressRequest) {

      TextView tv_name = view.findViewById(R.id.tv_name);
      tv_name.setText(addressRequest.getName());

      TextView tv_address = view.findViewById(R.id.tv_address);
      tv_address.setText(addressRequest.formatAddress());

      view.findViewById(R.id.tv_track_order).setOnClickListener(this);

  }

  /**
   * Hides the list and clears the message container. The offline layout with its retry button is
   * inflated only when the device really has no network; otherwise the container is left visible
   * but empty.
   */
  public final void showNoInternetView() {
    binding.orderListView.setVisibility(View.GONE);
    binding.messageContainer.setVisibility(View.VISIBLE);
    binding.messageContainer.removeAllViews();
    if (!Utils.isNetworkConnected(this)) {
      Utils.getLayoutInflater(this).inflate(R.layout.internet_not_connected_store,
          binding.messageContainer, true);
      View reload = binding.messageContainer.findViewById(R.id.retry);
      reload.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          loadOrderDetail();
        }
      });
    }
  }

  /**
   * Replaces the list with the generic error layout and sets its title and message. Its reload
   * view calls loadOrderDetail.
   */
  public final void showErrorView() {
    binding.orderListView.setVisibility(View.GONE);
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
      public void onClick(View view) {
        loadOrderDetail();
      }
    });
  }

  @Override
  public int getDefaultPageId() {
    return R.string.AC_NS_MyOrderDetailActivity;
  }

    @Override
    public void onClick(View view) {

        // Only the track-order view is handled. Its tag is cast back to the detail data and
        // turned, together with the summary's order id, into the tracking intent.
        if(view.getId() == R.id.tv_track_order ){
            MyOrderDetailData myOrderDetailData =(MyOrderDetailData) view.getTag();
            Intent intentTrack = IntentFactory.createTrackOrderIntent(getApplicationContext(),myOrderDetailData,orderData.getOrderId());
            Utils.startActivitySafely(getSelf(), intentTrack, R.string.A_NONE);
        }
    }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onResume() {
    super.onResume();
  }
  /**
   * When online, it shows progress, hides the message container, requests the details again and
   * observes the returned LiveData with a fresh observer. When offline, it shows the no-internet
   * view again.
   */
  public final void loadOrderDetail() {
    if (Utils.isNetworkConnected(this)) {
      binding.progressView.setVisibility(View.VISIBLE);
      binding.messageContainer.setVisibility(View.GONE);
      viewModel.getOrderDetail(orderData.getOrderId()).observe(this, createDetailObserver());
    } else
      showNoInternetView();
  }

  /**
   * Implemented by the listener field and passed to the adapter; one method handles a tap on a
   * product and the other the add-to-cart action.
   */
  public interface ProductActionListener {
      void onProductClicked(StoreProductData product);
      void onAddToCartClicked(StoreProductData product);
  }

}
