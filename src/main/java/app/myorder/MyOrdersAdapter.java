/*
 * Shows paged orders in a RecyclerView. The paging library supplies items, and MyOrderDiffCallback
 * decides which rows changed. onCreateViewHolder inflates one row binding per holder.
 * onBindViewHolder fills it through bind with the status label and dot colour, the order id, a
 * formatted total, the update date and a click handler. Tapping a row opens the order detail
 * screen for that order.
 */
package app.myorder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.MyOrderSingleItemBinding;
import app.storeutils.StoreUtils;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.nativestore.MyOrderDetailActivity;
import com.torvador.modules.nativestore.model.order.MyOrderData;
import com.torvador.utils.Utils;

import kotlin.text.StringsKt;

import androidx.paging.PagingDataAdapter;

/**
 * Shows the user's orders; tapping an order opens its details.
 */
public final class MyOrdersAdapter extends PagingDataAdapter<MyOrderData, MyOrdersAdapter.MyOrderViewHolder> {

    public final BaseActivity activity;

    public MyOrdersAdapter(BaseActivity activity) {
        // The diff callback matches rows by id and compares contents with equals, so only changed
        // orders are rebound.
        super(new MyOrderDiffCallback());
        this.activity = activity;
    }

    @Override
    public MyOrderViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        MyOrderSingleItemBinding myOrderSingleItemViewBinding = MyOrderSingleItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new MyOrderViewHolder(myOrderSingleItemViewBinding);

    }

    public final class MyOrderViewHolder extends RecyclerView.ViewHolder {
        public final MyOrderSingleItemBinding binding;

        public MyOrderViewHolder(MyOrderSingleItemBinding myorderSingleItemViewBinding) {
            super(myorderSingleItemViewBinding.getRoot());
            binding = myorderSingleItemViewBinding;
        }

        public final void bind(final MyOrderData myOrderData) {

            // The status check ignores case. Both PAID and REFUNDED get the green dot. Any other
            // status, including null, gets the failed label and the red dot.
            if (StringsKt.equals("PAID", myOrderData.getStatus(), true)) {
                binding.orderStatusText.setText(itemView.getContext().getResources().getString(R.string.order_success));
                binding.dotIcon.setImageResource(R.drawable.circle_green);
            } else if (StringsKt.equals("REFUNDED", myOrderData.getStatus(), true)) {
                binding.orderStatusText.setText(itemView.getContext().getResources().getString(R.string.order_refunded));
                binding.dotIcon.setImageResource(R.drawable.circle_green);
            } else {
                binding.dotIcon.setImageResource(R.drawable.circle_red);
                binding.orderStatusText.setText(itemView.getContext().getResources().getString(R.string.order_failed));
            }

            binding.orderIdText.setText(StoreUtils.withHashPrefix(myOrderData.getOrderId()));

            String total = null;
            // A whole amount is shown without decimals, for example 250.0 becomes "250" while 99.5
            // stays "99.5".
            if (myOrderData.getAmount() % 1 == 0) {
                total = String.valueOf((int) myOrderData.getAmount());
            } else {
                total = "" + myOrderData.getAmount();
            }

            // The total and the order's payment code fill the two placeholders of the format
            // string.
            binding.orderTotalText.setText(itemView.getResources().getString(R.string.total_with_item_count, total, myOrderData.getPaymentCode()));


            itemView.setTag(myOrderData);

            binding.dateText.setText(Utils.formatDateDouble(myOrderData.getUpdatedAt()));

            // A new listener is set on every bind, replacing the old one, so a recycled row opens
            // its current order and not the one it showed before.
            binding.container.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                public final void onClick(View it) {
                    Intent intent = new Intent(activity, MyOrderDetailActivity.class);
                    intent.putExtra("data", myOrderData);
                    // The order is passed as the "data" extra.
                    Utils.startActivitySafely(MyOrdersAdapter.this.activity, intent, R.string.A_NONE);
                }
            }));
        }
    }

    @Override
    public void onBindViewHolder(MyOrderViewHolder holder, int position) {
        // With placeholders, getItem can return null for rows not loaded yet. Those rows are not
        // bound here.
        MyOrderData myOrderData = getItem(position);
        if (myOrderData != null) {
            holder.bind(myOrderData);
        }
    }

}
