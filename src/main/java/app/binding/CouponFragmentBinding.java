/*
 * Holds typed references to every view in the coupon screen layout, so callers use fields instead
 * of repeated id lookups. bind() takes a root that is already inflated and looks up each required
 * child by resource id in a fixed order. It builds nested bindings for the three included layouts
 * and passes everything to the constructor. If any required child is absent, bind() stops at the
 * first one and throws NullPointerException naming that id, so it never returns a partly filled
 * binding. getRoot() returns the same RelativeLayout that the instance also exposes as
 * rootRelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class CouponFragmentBinding implements androidx.viewbinding.ViewBinding {
    /**
     * This is the same object as rootRelativeLayout, because bind() passes the cast root in both
     * positions, so either field reaches the layout's top view.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rootRelativeLayout;

    @NonNull
    public final LinearLayout closeLayout;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final CPTextView headerText;

    /**
     * This is a binding for an included layout rather than a single view, so the views inside that
     * include are reached through its own fields and not through fields of this class.
     */
    @NonNull
    public final UseCoinsCartBinding coinsLayoutCart;

    @NonNull
    public final CouponSelfBinding couponView;

    @NonNull
    public final LinearLayout mainLinearLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final PriceDetailsBinding priceDetails;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final RelativeLayout relativeContainer;

    @NonNull
    public final FrameLayout useCoinsLayout;

    /**
     * The constructor only stores the references it is given and does no lookup or type check. A
     * caller that uses it directly, instead of through bind(), must supply views taken from the
     * matching layout.
     */
    public CouponFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rootRelativeLayout, @NonNull LinearLayout closeLayout,
            @NonNull View divider1, @NonNull View divider2, @NonNull CPTextView headerText,
            @NonNull UseCoinsCartBinding coinsLayoutCart, @NonNull CouponSelfBinding couponView,
            @NonNull LinearLayout mainLinearLayout, @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout mainLayout, @NonNull PriceDetailsBinding priceDetails,
            @NonNull ContentLoadingProgressBar progressBar,
            @NonNull RelativeLayout relativeContainer,
            @NonNull FrameLayout useCoinsLayout) {
        this.rootView = rootView;
        this.rootRelativeLayout = rootRelativeLayout;
        this.closeLayout = closeLayout;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.headerText = headerText;
        this.coinsLayoutCart = coinsLayoutCart;
        this.couponView = couponView;
        this.mainLinearLayout = mainLinearLayout;
        this.contentLayout = contentLayout;
        this.mainLayout = mainLayout;
        this.priceDetails = priceDetails;
        this.progressBar = progressBar;
        this.relativeContainer = relativeContainer;
        this.useCoinsLayout = useCoinsLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CouponFragmentBinding bind(@NonNull View rootView) {
        // The root is cast before any child lookup, so a root that is not a RelativeLayout fails
        // with ClassCastException before a missing child could be reported.
        RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;
        // The id of the lookup in progress is assigned before each lookup, so after a break it
        // still holds the id of the view that was not found.
        int id;
        // Any break out of this labeled block skips the return at its end and falls through to the
        // exception below it.
        missingId: {
            id = R.id.close;
            // ViewBindings.findChildViewById searches the root's children and their descendants. A
            // view that has this id but is of another class makes the cast throw
            // ClassCastException, not the missing-view error.
            LinearLayout closeLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (closeLayout == null) {
                break missingId;
            }

            id = R.id.div1;
            View divider1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            // For example, if close and div1 are found but div2 is absent, control breaks here
            // with id still set to R.id.div2, and the message names div2.
            id = R.id.div2;
            View divider2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.header;
            CPTextView headerText = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.include_coins_layout_cart;
            View includeCoinsLayoutCart = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (includeCoinsLayoutCart == null) {
                break missingId;
            }
            // Only the root of the include is checked here. Views missing inside the include make
            // UseCoinsCartBinding.bind() throw on its own.
            UseCoinsCartBinding coinsLayoutCart = UseCoinsCartBinding.bind(includeCoinsLayoutCart);

            id = R.id.include_coupon_view;
            View includeCouponView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (includeCouponView == null) {
                break missingId;
            }
            CouponSelfBinding couponView = CouponSelfBinding.bind(includeCouponView);

            id = R.id.lay_main;
            LinearLayout mainLinearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (mainLinearLayout == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.main_layout;
            LinearLayout mainLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.price_details_view;
            View pricedetailsView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pricedetailsView == null) {
                break missingId;
            }
            PriceDetailsBinding priceDetails = PriceDetailsBinding.bind(pricedetailsView);

            id = R.id.progressBar;
            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            RelativeLayout relativeContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (relativeContainer == null) {
                break missingId;
            }

            id = R.id.use_coins_layout;
            FrameLayout useCoinsLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (useCoinsLayout == null) {
                break missingId;
            }

            // rootRelativeLayout fills both the rootView and rootRelativeLayout parameters.
            return new CouponFragmentBinding(rootRelativeLayout, rootRelativeLayout,
                    closeLayout, divider1, divider2, headerText, coinsLayoutCart, couponView,
                    mainLinearLayout, contentLayout, mainLayout, priceDetails, progressBar,
                    relativeContainer, useCoinsLayout);
        }
        // getResourceName returns the full package:type/entry form of the id, which gives a
        // readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
