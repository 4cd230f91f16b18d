/*
 * Lists orders in a RecyclerView through OrderHolder and opens the detail screen for a tapped
 * order. The adapter itself is the click listener given to every holder, and onClick reads the
 * MyOrderData from the clicked view's tag.
 */
package app.cart.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemViewHolder;
import app.cart.holders.OrderHolder;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.nativestore.MyOrderDetailActivity;
import com.torvador.modules.nativestore.model.order.MyOrderData;
import com.torvador.utils.Utils;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<ItemViewHolder> implements View.OnClickListener {

    public BaseActivity activity;
    public LayoutInflater inflater;
    public List<MyOrderData> orders;

    public MyOrderAdapter(BaseActivity activity, List<MyOrderData> orders) {
        this.activity = activity;
        this.orders = orders;
        inflater = Utils.getLayoutInflater(activity);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        ((OrderHolder) holder).bindOrder(this.orders.get(position));
    }

    @Override
    public void onClick(View v) {
        MyOrderData data = (MyOrderData) v.getTag();
        if (data != null) {
            try {
                // A phone value that parses to zero or less, such as "0", ends the click here; a
                // null tag skips this check and still starts the detail screen with a null extra.
                if (Integer.parseInt(data.getPhone()) <= 0) {
                    return;
                }
            } catch (Exception e) {
                // a value that is not a number still opens the order
            }
        }
        Intent intent = new Intent(this.activity, MyOrderDetailActivity.class);
        intent.putExtra("data", data);

        Utils.startActivitySafely(this.activity, intent, R.string.A_NONE);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderHolder(this.inflater.inflate(R.layout.myorder_single_item_view, parent, false), this);
    }

    @Override
    public int getItemCount() {
        return this.orders.size();
    }
}
