/*
 * Binds a promotion card layout whose root is a LinearLayout with one required child,
 * promotion_card. inflate inflates without attaching, adds the root to the parent when asked, and
 * passes the root to bind. bind checks for that single child and builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;

public final class PromotionCardBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final LinearLayout promotionCard;

    /**
     * This is the root view under a second name, not a separate child.
     */
    @NonNull public final LinearLayout cardContainer;

    public PromotionCardBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout promotionCard,
            @NonNull LinearLayout cardContainer) {
        this.rootView = rootView;
        this.promotionCard = promotionCard;
        this.cardContainer = cardContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromotionCardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_type_promotion_card, parent, false);
        // A non-null parent is needed on this path.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromotionCardBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.promotion_card;
            LinearLayout promotionCard = ViewBindings.findChildViewById(rootView, id);
            if (promotionCard == null) {
                break missingId;
            }

            // The root is reused rather than looked up, so this step cannot break out; a root that
            // is not a LinearLayout throws ClassCastException here.
            LinearLayout cardContainer = ((LinearLayout) rootView);

            return new PromotionCardBinding((LinearLayout) rootView, promotionCard, cardContainer);
        }
        // This is reached only when promotion_card is absent, because it is the one lookup in the
        // block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
