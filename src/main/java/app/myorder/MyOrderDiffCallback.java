package app.myorder;

import androidx.recyclerview.widget.DiffUtil;

import com.torvador.modules.nativestore.model.order.MyOrderData;

/**
 * Items are matched by id; contents are compared with equals, so an order whose status or amount
 * changed under the same id counts as changed.
 */
public final class MyOrderDiffCallback extends DiffUtil.ItemCallback<MyOrderData> {
    @Override
    public boolean areContentsTheSame(MyOrderData oldItem, MyOrderData newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame(MyOrderData oldItem, MyOrderData newItem) {
        return oldItem.getId() == newItem.getId();
    }
}
