/*
 * Binds a purchase card layout whose root is a FrameLayout, with top and bottom areas, close and
 * buy controls, an icon view, and text views for content type, message, package title and expiry.
 * bind is the only factory, so the caller must inflate the layout and pass its root. It looks up
 * nine children by id in a fixed order and throws, naming the first absent one. Two fields are not
 * looked up: container reuses the root, and expiryText reuses the text_expire view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class PurchaseCardBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    @NonNull public final LinearLayout bottomView;

    @NonNull public final CPTextView buyButton;

    @NonNull public final LinearLayout closeButton;

    /**
     * Refers to the same object as rootView; bind takes it by casting the root, not by an id
     * lookup.
     */
    @NonNull public final FrameLayout container;

    @NonNull public final TextView contentType;

    @NonNull public final SimpleDraweeView iconView;

    @NonNull public final TextView messageText;

    @NonNull public final TextView packageTitle;

    @NonNull public final TextView textExpire;
    // The expired popup reads this text under the name of its role.
    @NonNull public final TextView expiryText;

    /**
     * Typed as a plain View, so callers that need a specific subtype must cast it.
     */
    @NonNull public final View topView;

    public PurchaseCardBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout bottomView,
            @NonNull CPTextView buyButton,
            @NonNull LinearLayout closeButton,
            @NonNull FrameLayout container,
            @NonNull TextView contentType,
            @NonNull SimpleDraweeView iconView,
            @NonNull TextView messageText,
            @NonNull TextView packageTitle,
            @NonNull TextView textExpire,
            @NonNull View topView) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.buyButton = buyButton;
        this.closeButton = closeButton;
        this.container = container;
        this.contentType = contentType;
        this.iconView = iconView;
        this.messageText = messageText;
        this.packageTitle = packageTitle;
        this.textExpire = textExpire;
        // expiryText gets the same TextView as textExpire, so setting text through either name
        // changes the one text_expire view.
        this.expiryText = textExpire;
        this.topView = topView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PurchaseCardBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.bottom_view;
            LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.buy;
            CPTextView buyButton = ViewBindings.findChildViewById(rootView, id);
            if (buyButton == null) {
                break missingId;
            }

            id = R.id.close;
            LinearLayout closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // The container is the cast root itself. It sits between the close and content_type
            // lookups but can never break out. A root that is not a FrameLayout fails here with
            // ClassCastException before any later lookup runs.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.content_type;
            TextView contentType = ViewBindings.findChildViewById(rootView, id);
            if (contentType == null) {
                break missingId;
            }

            id = R.id.icon_view;
            SimpleDraweeView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = com.torvador.app.R.id.message;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.package_title;
            TextView packageTitle = ViewBindings.findChildViewById(rootView, id);
            if (packageTitle == null) {
                break missingId;
            }

            id = R.id.text_expire;
            TextView textExpire = ViewBindings.findChildViewById(rootView, id);
            if (textExpire == null) {
                break missingId;
            }

            id = R.id.top_view;
            // Because the target is a plain View, any view type carrying the top_view id passes
            // this check.
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            // The root is cast again here, so container and rootView end up as one object.
            return new PurchaseCardBinding(
                    (FrameLayout) rootView,
                    bottomView,
                    buyButton,
                    closeButton,
                    container,
                    contentType,
                    iconView,
                    messageText,
                    packageTitle,
                    textExpire,
                    topView);
        }
        // Converts the failing id to its resource name so the message names the first absent view
        // in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
