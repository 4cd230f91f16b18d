/*
 * Shows shipment tracking for one order. onCreate reads the order id and an optional order detail
 * from the intent, then observes the view model's tracking result. The observer hides the spinner
 * and, depending on the result code, either renders the data or swaps an error view or a
 * no-network view into frameLayout. renderOrder fills the header fields and builds one timeline
 * row per tracking event inside trackView. The retry buttons on both fallback views call
 * retryLoad, which requests and observes again when the device is online.
 */
package com.torvador.modules.nativestore;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.binding.TrackOrderBinding;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.nativestore.model.order.MyOrderDetailData;
import com.torvador.modules.nativestore.view_models.TrackOrderViewModel;
import com.torvador.modules.webview.WebViewActivity;
import com.torvador.utils.AlphaAnimator;
import com.torvador.utils.Utils;

import app.resource.ResultHolder;

import java.util.ArrayList;
import java.util.Objects;

import tracking.TrackingDetail;
import tracking.TrackingInfo;

public class TrackOrderActivity extends BaseActivity {
    private TrackOrderViewModel viewModel;
    private String orderId;
    private MyOrderDetailData orderDetail;
    private TrackOrderBinding binding;

    @Override
    public int getDefaultPageId() {
        return R.string.AC_NS_TrackOrderActivity;
    }

    /**
     * Opens trackingInfo's link in WebViewActivity with a track-order title and SHOW_LOADER set.
     * This is reachable only from the click listener that renderOrder attaches when the link is
     * non-empty.
     */
    private void openTrackingLink(TrackingInfo trackingInfo, View v) {
        String url = trackingInfo.getTrackingLink();
        Intent intent = new Intent(TrackOrderActivity.this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("intent_webpage_title", Utils.getStringRes(R.string.track_order));
        bundle.putString("intent_webpage_url", url);
        bundle.putBoolean("SHOW_LOADER", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void renderOrder(TrackingInfo data) {
        // The timeline is cleared first, so a second render after a retry replaces the rows
        // instead of appending to them.
        binding.trackView.removeAllViews();

        TextView lastStatusDate = findViewById(R.id.last_status_date);
        TextView tvTrackingIdHeader2 = findViewById(R.id.tracking_link__header_blue);
        TextView tvTrackingLinkHeader = findViewById(R.id.tracking_link__header);
        TextView tvTrackingId = findViewById(R.id.tracking_id);
        TextView tvTrackingIdHeader = findViewById(R.id.tracking_id__header);

        // Both link views are hidden when there is no link, so the click listener is attached only
        // when there is a page to open.
        if (data.getTrackingLink() == null || data.getTrackingLink().isEmpty()) {
            tvTrackingIdHeader2.setVisibility(View.GONE);
            tvTrackingLinkHeader.setVisibility(View.GONE);
        } else {
            tvTrackingIdHeader2.setVisibility(View.VISIBLE);
            tvTrackingLinkHeader.setVisibility(View.VISIBLE);
            tvTrackingIdHeader2.setOnClickListener(v -> {
                openTrackingLink(data, v);
            });
        }
        // Null and empty ids are treated alike: the id and its header are hidden together.
        if ( data.getTrackingId() == null || Objects.equals(data.getTrackingId(), "")) {
            tvTrackingId.setVisibility(View.GONE);
            tvTrackingIdHeader.setVisibility(View.GONE);
        } else {
            tvTrackingId.setVisibility(View.VISIBLE);
            tvTrackingIdHeader.setVisibility(View.VISIBLE);
            tvTrackingId.setText(data.getTrackingId());

        }
        lastStatusDate.setText(Utils.formatDateTimeMillis(data.getLastStatusTime()));

        TextView lastStatus = findViewById(R.id.last_status);

        // A case-insensitive match against the delivered string resource turns the status green.
        // Any other status, including null, stays black.
        if (getResources().getString(R.string.successfully_delived).equalsIgnoreCase(data.getLastStatus()))
            lastStatus.setTextColor(getResources().getColor(R.color.track_order_green));
        else lastStatus.setTextColor(getResources().getColor(R.color.store_black));

        lastStatus.setText(data.getLastStatus());

        // The destination fields come from the order detail passed in the intent, not from the
        // tracking response. They keep their layout defaults when that detail or its address is
        // missing.
        if (orderDetail != null) {
            if (orderDetail.getAddress() != null) {
                TextView destination = findViewById(R.id.destination);
                destination.setText(orderDetail.getAddress().getCity());
                TextView destinationPin = findViewById(R.id.destination_pin);
                if (orderDetail.getAddress() != null)
                    destinationPin.setText(String.valueOf(orderDetail.getAddress().getPincode()));

            }
        }
        // Each event becomes one inflated row. A null or empty list leaves the timeline empty,
        // while the header fields above are still filled.
        ArrayList<TrackingDetail> trackingDetails = data.getDetailInfos();
        String lastDay = "";
        if (trackingDetails != null && !trackingDetails.isEmpty()) {
            LayoutInflater inflater = Utils.getLayoutInflater(this);
            for (int i = 0; i < trackingDetails.size(); i++) {
                TrackingDetail info = trackingDetails.get(i);
                View view = inflater.inflate(R.layout.track_order_item_view, null);
                ImageView imgCircle = view.findViewById(R.id.img_circle);
                TextView tvTime = view.findViewById(R.id.tv_time);
                TextView tvDate = view.findViewById(R.id.tv_date);
                TextView tvStatus = view.findViewById(R.id.tv_status);
                TextView tvLocation = view.findViewById(R.id.tv_location);
                View topView = view.findViewById(R.id.top_line);
                View bottomView = view.findViewById(R.id.bottom_line);
                // The first event gets a pulsing ring and no line above it, and later events get a
                // plain dot. The last event loses its bottom line, so a single-event list shows
                // neither line.
                if (i == 0) {
                    topView.setVisibility(View.GONE);
                    imgCircle.setImageResource(R.drawable.circle_ring_green);
                    AlphaAnimator.pulseAlpha(imgCircle, 800,true, 1.0f, 0.8f);
                } else {
                    imgCircle.setImageResource(R.drawable.circle_green);
                }
                if (i == trackingDetails.size() - 1) {
                    bottomView.setVisibility(View.GONE);
                }

                // A date label is shown only on the first row of each day. With events at 10:00
                // and 08:00 on one day and 18:00 on the day before, rows one and three show dates
                // and row two hides its own. The comparison uses formatDateShort, while the label
                // shows formatDayAndDate.
                if (lastDay.equals(Utils.formatDateShort(info.getTimestamp())))
                    tvDate.setVisibility(View.GONE);
                else {
                    lastDay = Utils.formatDateShort(info.getTimestamp());
                    tvDate.setVisibility(View.VISIBLE);
                }
                tvDate.setText(Utils.formatDayAndDate(info.getTimestamp()));
                tvTime.setText((Utils.formatDate(info.getTimestamp())));
                // The activity type is parsed as HTML, so any markup in it is rendered rather than
                // shown as text.
                tvStatus.setText(Html.fromHtml(info.getActivityType()));
                tvLocation.setText(info.getOrigin()+"");
                binding.trackView.addView(view);
            }

        }
    }

    private Observer<ResultHolder<TrackingInfo>> createOrderObserver() {
        return result -> {
            // The spinner is hidden on every delivery. Null results and codes other than 0, 3, 4
            // and 5 leave the rest of the screen unchanged.
            binding.progressBar.setVisibility(View.GONE);
            if (result == null) {
                return;
            }
            boolean isSuccess = false;
            // status codes: 0 success, 3 and 5 error, 4 no network
            switch (result.getCode()) {
                case 3:
                case 5: {
                    showError();
                }
                break;
                case 4: {
                    showNoInternet();
                }
                break;
                case 0: {
                    isSuccess = true;
                }
                break;
            }
            if (isSuccess) {
                TrackingInfo orderList = result.getValue();
                // A success whose value is null also leaves the content group hidden.
                if (orderList != null) {
                    binding.group.setVisibility(View.VISIBLE);
                    renderOrder(orderList);
                }
            }
        };
    }

    private void showNoInternet() {
        binding.group.setVisibility(View.GONE);
        binding.frameLayout.setVisibility(View.VISIBLE);
        binding.frameLayout.removeAllViews();
        // The no-network layout is inflated only if the device really is offline. Otherwise
        // frameLayout is shown empty, with no retry button.
        if (!Utils.isNetworkConnected(this)) {
            Utils.getLayoutInflater(TrackOrderActivity.this).inflate(R.layout.internet_not_connected_store, binding.frameLayout, true);
            View retry = binding.frameLayout.findViewById(R.id.retry);
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryLoad();
                }
            });
        }
    }

    private void showError() {
        binding.group.setVisibility(View.GONE);
        binding.frameLayout.setVisibility(View.VISIBLE);
        binding.frameLayout.removeAllViews();
        // The layout is inflated into frameLayout with attach set to true, so the title, message
        // and reload views are looked up inside that container.
        Utils.getLayoutInflater(TrackOrderActivity.this).inflate(R.layout.error_view, binding.frameLayout, true);
        TextView errorTitle = binding.frameLayout.findViewById(R.id.emptyViewMessageTitle);
        errorTitle.setText(getResources().getString(R.string.something_went_wrong));
        TextView errorMessage = binding.frameLayout.findViewById(R.id.emptyViewMessage);
        errorMessage.setText(getResources().getString(R.string.error_loading_content));
        View reload = binding.frameLayout.findViewById(R.id.reload_view);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TrackOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Both extras may be absent. A missing order_detail simply skips the destination fields in
        // renderOrder.
        orderId = getIntent().getStringExtra("or_id");
        orderDetail = getIntent().getParcelableExtra("order_detail");
        findViewById(R.id.img_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The content group stays hidden until a successful result arrives.
        binding.group.setVisibility(View.GONE);
        // The view model is created straight from the application factory rather than through a
        // ViewModelProvider store, so each onCreate gets a new instance.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(MainApp.getInstance()).create(TrackOrderViewModel.class);
        viewModel.getTrackOrder(orderId).observe(this, createOrderObserver());
    }

    /**
     * When online, each retry attaches a fresh observer from createOrderObserver to the result of
     * a new getTrackOrder call. When offline, it just redraws the no-network view.
     */
    private void retryLoad() {
        if (Utils.isNetworkConnected(this)) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.frameLayout.setVisibility(View.GONE);
            viewModel.getTrackOrder(orderId).observe(this, createOrderObserver());
        } else {
            showNoInternet();
        }
    }

}
