/*
 * Binds an order-confirmation item: a check image, a nested order layout and several text views
 * for a congratulation message, the order id label and value, and a view-details link. bind
 * resolves each child id in a fixed order. It stops at the first id it cannot find and throws with
 * that id's resource name; otherwise it passes the views to the constructor, which only stores
 * them. Callers supply an already inflated view to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class ItemCongratsOrderBinding implements ViewBinding {
    @NonNull
    public final ImageView checkImage;
    /**
     * Not found by id: bind sets this to the cast root, so it is the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final ConstraintLayout orderLayout;
    @NonNull
    public final CPTextView congratsText;
    @NonNull
    public final CPTextView containText;
    /**
     * bind fills orderIdView from tv_order_id and orderIdTextView from tv_order_id_text. Keep that
     * pairing if the layout ids change.
     */
    @NonNull
    public final CPTextView orderIdView;
    @NonNull
    public final CPTextView orderIdTextView;
    @NonNull
    public final CPTextView viewOrderDetails;
    @NonNull
    public final ConstraintLayout rootView;

    public ItemCongratsOrderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkImage,
                                     @NonNull ConstraintLayout containerLayout, @NonNull ConstraintLayout orderLayout,
                                     @NonNull CPTextView congratsText, @NonNull CPTextView containText,
                                     @NonNull CPTextView orderIdView, @NonNull CPTextView orderIdTextView,
                                     @NonNull CPTextView viewOrderDetails) {
        this.rootView = rootView;
        this.checkImage = checkImage;
        this.containerLayout = containerLayout;
        this.orderLayout = orderLayout;
        this.congratsText = congratsText;
        this.containText = containText;
        this.orderIdView = orderIdView;
        this.orderIdTextView = orderIdTextView;
        this.viewOrderDetails = viewOrderDetails;
    }

    @NonNull
    public static ItemCongratsOrderBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out of this labelled block with id set to its resource id. The
        // return is skipped and execution reaches the throw below.
        missingId:
        {
            ImageView checkImage = ViewBindings.findChildViewById(rootView, R.id.chk_img);
            if (checkImage == null) {
                id = R.id.chk_img;
                break missingId;
            }
            // The root cast runs only after chk_img was found. A missing check image is therefore
            // reported before a root of the wrong type would raise a ClassCastException.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;
            ConstraintLayout orderLayout = ViewBindings.findChildViewById(rootView, R.id.odr_lays);
            if (orderLayout == null) {
                id = R.id.odr_lays;
                break missingId;
            }
            CPTextView congratsText = ViewBindings.findChildViewById(rootView, R.id.tv_congts_text);
            if (congratsText == null) {
                id = R.id.tv_congts_text;
                break missingId;
            }
            CPTextView containText = ViewBindings.findChildViewById(rootView, R.id.tv_contain);
            if (containText == null) {
                id = R.id.tv_contain;
                break missingId;
            }
            CPTextView orderIdView = ViewBindings.findChildViewById(rootView, R.id.tv_order_id);
            if (orderIdView == null) {
                id = R.id.tv_order_id;
                break missingId;
            }
            CPTextView orderIdTextView = ViewBindings.findChildViewById(rootView, R.id.tv_order_id_text);
            if (orderIdTextView == null) {
                id = R.id.tv_order_id_text;
                break missingId;
            }
            CPTextView viewOrderDetails = ViewBindings.findChildViewById(rootView, R.id.tv_view_order_details);
            if (viewOrderDetails == null) {
                id = R.id.tv_view_order_details;
                break missingId;
            }

            // containerLayout is passed twice, once as the root and once for the containerLayout
            // field.
            return new ItemCongratsOrderBinding(containerLayout, checkImage, containerLayout,
                    orderLayout, congratsText, containText, orderIdView, orderIdTextView,
                    viewOrderDetails);
        }
        // getResourceName converts the int id into a readable name for the message. For example,
        // the id of tv_contain yields a name ending in id/tv_contain.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
