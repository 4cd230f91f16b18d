/*
 * A row in the order list that shows the status, order id, date and total of one MyOrderData.
 * Clicks go to the listener given at construction. The tag starts as the holder, and bindOrder
 * replaces it with the order data, so the listener reads the clicked order from the view.
 */
package app.cart.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.ItemViewHolder;
import app.storeutils.StoreUtils;

import com.torvador.app.R;
import com.torvador.modules.nativestore.model.order.MyOrderData;
import com.torvador.utils.Utils;

public class OrderHolder extends ItemViewHolder {

    public TextView status;
    public TextView orderId;
    public TextView date;
    public TextView total;
    public ImageView dot;

    public OrderHolder(View itemView, View.OnClickListener ocl) {
        super(itemView);
        itemView.setTag(this);
        itemView.setClickable(true);
        itemView.setOnClickListener(ocl);
        bindViews(itemView);
    }


    public final void bindViews(View v) {
        status = v.findViewById(R.id.tv_order_status);
        orderId = v.findViewById(R.id.tv_orderId);
        date = v.findViewById(R.id.tv_date);
        total = v.findViewById(R.id.tv_orderTotal);
        dot = v.findViewById(R.id.img_dot);
    }

    public void bindOrder(MyOrderData data) {

        // Status is compared ignoring case. PAID and REFUNDED both get a green dot; any other
        // status, including null, is shown as failed with a red dot.
        if ("PAID".equalsIgnoreCase(data.getStatus())) {
            status.setText(itemView.getContext().getResources().getString(R.string.order_success));
            dot.setImageResource(R.drawable.circle_green);
        } else if ("REFUNDED".equalsIgnoreCase(data.getStatus())) {
            status.setText(itemView.getContext().getResources().getString(R.string.order_refunded));
            dot.setImageResource(R.drawable.circle_green);
        } else {
            dot.setImageResource(R.drawable.circle_red);
            status.setText(itemView.getContext().getResources().getString(R.string.order_failed));
        }

        // Whole amounts drop the decimal part, so 250.0 shows as 250, while 249.5 keeps Java's
        // default float text.
        String value = data.getAmount() % 1 == 0 ? String.valueOf((int) data.getAmount()) : data.getAmount() + "";
        orderId.setText(StoreUtils.withHashPrefix(data.getOrderId()));
        total.setText(itemView.getResources().getString(R.string.total_with_item_count, value, data.getPaymentCode()));
        itemView.setTag(data);
        this.date.setText(Utils.formatDateDouble(data.getUpdatedAt()));

    }
}
