package app.myorder;

import androidx.recyclerview.widget.DiffUtil;

import com.torvador.modules.nativestore.model.order.MyOrderData;

/**
 * Both checks compare only the id, so an order whose status or amount changed under the same id
 * counts as unchanged.
 */
public final class MyOrderDiffCallback extends DiffUtil.ItemCallback<MyOrderData> {
    @Override
    public boolean areContentsTheSame(MyOrderData oldItem, MyOrderData newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areItemsTheSame(MyOrderData oldItem, MyOrderData newItem) {
        return oldItem.getId() == newItem.getId();
    }
}
