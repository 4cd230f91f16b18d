/*
 * Shows an order's packages in an ExpandableListView, each package as a group and its compared
 * products as child rows. Packages arrive through updateDetails, so the list is empty until it is
 * called. Group and child rows follow the same rules: a tap calls the listener's onProductClicked
 * when the order status equals PAID ignoring case and onAddToCartClicked otherwise, and the expiry
 * line is hidden for any order that is not paid.
 */
package app.cart.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.nativestore.MyOrderDetailActivity;
import com.torvador.modules.nativestore.model.StoreProductData;
import com.torvador.modules.nativestore.model.order.MyOrderData;
import com.torvador.modules.nativestore.model.order.MyOrderDetailData;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.Utils;

import app.storeutils.StoreUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends BaseExpandableListAdapter {

    public BaseActivity activity;
    public LayoutInflater inflater;
    public MyOrderDetailActivity.ProductActionListener listener;
    public MyOrderData order;
    /**
     * Starts empty so getGroupCount returns 0 before the first updateDetails.
     */
    public List<StoreProductData> products = new ArrayList<>();

    public OrderDetailAdapter(MyOrderDetailActivity activity, MyOrderDetailActivity.ProductActionListener listener, MyOrderData order) {
        this.activity = activity;
        this.inflater = Utils.getLayoutInflater(activity);
        this.listener = listener;
        this.order = order;
    }

    public void updateDetails(MyOrderDetailData orderDetail) {
        // A null detail or a null package list leaves the current rows as they are. Otherwise the
        // old list is cleared in place and replaced by the detail's own list, so the next update
        // clears that list object too.
        if (orderDetail != null && orderDetail.getPackages() != null) {
            this.products.clear();
            this.products = orderDetail.getPackages();
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when the package has no compared products; getChildrenCount reports 0 in
        // that case, so the list does not ask for such a child.
        ArrayList<StoreProductData> comparedProducts = ((StoreProductData) this.products.get(groupPosition)).getComparedProducts();
        return comparedProducts != null ? comparedProducts.get(childPosition) : null;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The row is reused when convertView is given, so the title, image, tag, listener and
        // expiry text are set again on each call.
        final StoreProductData product = (StoreProductData) getChild(groupPosition, childPosition);
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.myorder_detail_single_child_item_view, null);
        }
        ((TextView) convertView.findViewById(R.id.tvtitle)).setText(product.getTitle());
        SimpleDraweeView thumbImage = (SimpleDraweeView) convertView.findViewById(R.id.thumb);
        ImageUrlUtils.loadImage(product.getImageUrl(), thumbImage, 6);
        convertView.setTag(product);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OrderDetailAdapter.this.listener != null) {
                    // The status is read from the order at click time, not when the row was bound.
                    if ("PAID".equalsIgnoreCase(OrderDetailAdapter.this.order.getStatus())) {
                        OrderDetailAdapter.this.listener.onProductClicked(product);
                    } else {
                        OrderDetailAdapter.this.listener.onAddToCartClicked(product);
                    }
                }
            }
        });
        TextView expireOn = (TextView) convertView.findViewById(R.id.tv_expire_on);
        // Expired products show the expired_on label in the adda_red colour, others the expires_on
        // label in lg4; both are followed by the expiry date formatted with its year.
        if (product.isExpired()) {
            expireOn.setVisibility(View.VISIBLE);
            expireOn.setTextColor(this.activity.getResources().getColor(R.color.adda_red));
            expireOn.setText(StoreUtils.joinStrings(this.activity.getResources().getString(R.string.expired_on), Utils.formatDateWithYearFlag(product.getExpiryDate(), true)));
        } else {
            expireOn.setTextColor(this.activity.getResources().getColor(R.color.lg4));
            expireOn.setText(StoreUtils.joinStrings(this.activity.getResources().getString(R.string.expires_on), Utils.formatDateWithYearFlag(product.getExpiryDate(), true)));
        }
        // Runs after the branch above, so it hides the line for unpaid orders whatever the expiry
        // state.
        if (!"PAID".equalsIgnoreCase(this.order.getStatus())) {
            expireOn.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<StoreProductData> comparedProducts = ((StoreProductData) this.products.get(groupPosition)).getComparedProducts();
        // One less than the compared list size and never below 0: three compared products give two
        // rows, at child positions 0 and 1 passed to getChild.
        return comparedProducts != null ? Math.max(comparedProducts.size() - 1, 0) : 0;
    }


    @Override
    public Object getGroup(int groupPosition) {
        return this.products.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.products.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and hasStableIds returns false, so ids carry no meaning across data
        // changes.
        return (long) groupPosition;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final StoreProductData product = (StoreProductData) getGroup(groupPosition);
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.myorder_detail_single_group_item_view, null);
        }
        ((TextView) convertView.findViewById(R.id.tvtitle)).setText(product.getTitle());
        TextView expireOn = (TextView) convertView.findViewById(R.id.tv_expire_on);
        if (product.isExpired()) {
            expireOn.setVisibility(View.VISIBLE);
            expireOn.setText(StoreUtils.joinStrings(this.activity.getResources().getString(R.string.expired_on), Utils.formatDateWithYearFlag(product.getExpiryDate(), true)));
        } else {
            expireOn.setTextColor(this.activity.getResources().getColor(R.color.lg4));
            expireOn.setText(StoreUtils.joinStrings(this.activity.getResources().getString(R.string.expires_on), Utils.formatDateWithYearFlag(product.getExpiryDate(), true)));
        }
        if (!"PAID".equalsIgnoreCase(this.order.getStatus())) {
            expireOn.setVisibility(View.GONE);
        }
        TextView price = (TextView) convertView.findViewById(R.id.tvprice);
        // A price of zero or less hides the price view; a positive price is shown as
        // StoreUtils.joinStrings of the app name and the price.
        if (product.getPrice() <= 0) {
            price.setVisibility(View.GONE);
        } else {
            price.setVisibility(View.VISIBLE);
            price.setText(StoreUtils.joinStrings(MainApp.getInstance().getAppName(), product.getPrice() + ""));
        }
        TextView viewDetails = (TextView) convertView.findViewById(R.id.tv_view_detail);
        // Expanded groups read hide_details and show the link only when compared products exist;
        // collapsed groups read view_details and always hide it.
        if (isExpanded) {
            viewDetails.setText(expireOn.getContext().getResources().getString(R.string.hide_details));
            if (product.getComparedProducts() != null) {
                viewDetails.setVisibility(View.VISIBLE);
            }
        } else {
            viewDetails.setText(expireOn.getContext().getResources().getString(R.string.view_details));
            viewDetails.setVisibility(View.GONE);
        }
        SimpleDraweeView thumbImage = (SimpleDraweeView) convertView.findViewById(R.id.thumb);
        ImageUrlUtils.loadImage(product.getImageUrl(), thumbImage, 6);
        // Same paid and unpaid routing as child rows, using the group's own product.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OrderDetailAdapter.this.listener != null) {
                    if ("PAID".equalsIgnoreCase(OrderDetailAdapter.this.order.getStatus())) {
                        OrderDetailAdapter.this.listener.onProductClicked(product);
                    } else {
                        OrderDetailAdapter.this.listener.onAddToCartClicked(product);
                    }
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }
}
