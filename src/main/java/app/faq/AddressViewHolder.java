/*
 * Binds one checkout details card in two modes: delivery mode shows the name and formatted address
 * of the pair's first address, and contact mode shows the name and phone of its second. bind
 * records the mode, and the edit icon's click handler reads it later to tell the cart listener
 * which step to open, so the step reported depends on the most recent bind call. The holder stores
 * itself as the root view's tag so code holding only the view can get it back.
 */
package app.faq;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.address.AddressPair;
import app.base.ItemViewHolder;
import app.model4.AddressRequestBase;

import com.torvador.app.R;
import com.torvador.modules.nativestore.CartActivity;
import com.torvador.modules.nativestore.pojo.AddressRequest;

public class AddressViewHolder extends ItemViewHolder {
    public TextView headerTitle;
    public TextView addAddressView;
    public TextView mobileView;
    public TextView userNameView;
    /**
     * Set only by bind; it is false until the first bind, so an edit click before any bind reports
     * step 2.
     */
    public boolean deliveryMode;
    public ImageView editIcon;
    public final CartActivity.CartListener listener;

    public AddressViewHolder(View v, CartActivity.CartListener listener) {
        super(v);
        this.listener = listener;
        v.setClickable(true);
        // Stores the holder on its root view so it can be recovered from the view alone.
        v.setTag(this);
        bindViews(v);
    }

    public final void bindViews(View v) {
        headerTitle = v.findViewById(R.id.header_title);
        userNameView = v.findViewById(R.id.user_name_text_view);
        addAddressView = v.findViewById(R.id.add_delivery_address);
        mobileView = v.findViewById(R.id.add_mobile_number);
        editIcon = v.findViewById(R.id.edit_address);
        editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delivery mode maps to step 1 and contact mode to step 2; the mode is read at
                // click time, not when the listener is set.
                int step = isDeliveryMode() ? 1 : 2;
                listener.onStepSelected(step);
            }
        });
    }

    public void bind(boolean isDelivery, AddressRequestBase address) {
        deliveryMode = isDelivery;
        if (isDelivery) {
            headerTitle.setText(R.string.delivery_details);
            // An address that is not an AddressPair, or a pair whose first address is null, leaves
            // the card's name, address and visibility as they were.
            if (address instanceof AddressPair) {
                AddressRequest selectedAddress = ((AddressPair) address).getFirstAddress();
                if (selectedAddress != null) {
                    mobileView.setVisibility(View.GONE);
                    addAddressView.setVisibility(View.VISIBLE);
                    userNameView.setText(selectedAddress.getName());
                    addAddressView.setText(selectedAddress.formatAddress());
                }
            }
        } else {
            headerTitle.setText(R.string.contact_details);
            addAddressView.setVisibility(View.GONE);
            mobileView.setVisibility(View.VISIBLE);
            if (address instanceof AddressPair) {
                AddressRequest addressRequest = ((AddressPair) address).getSecondAddress();
                if (addressRequest != null) {
                    // An empty or null phone leaves the mobile view's current text unchanged,
                    // while the name is still overwritten.
                    if (!TextUtils.isEmpty(addressRequest.getPhone())) {
                        mobileView.setText(addressRequest.getPhone());
                    }
                    userNameView.setText(addressRequest.getName());
                }
            }
        }
    }

    private boolean isDeliveryMode() {
        return deliveryMode;
    }
}
