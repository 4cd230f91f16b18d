/*
 * Holds typed references to the views of an exam packages listing layout: a pager with tabs, back
 * and search buttons, a title, a view flipper, an empty-content screen and seven shimmer
 * placeholder bindings. inflate builds the layout unattached, adds it to the parent only on
 * request, and hands the root to bind. bind resolves each child by id and builds the object only
 * when all fourteen children are found. Included sub-layouts are exposed as their own bindings
 * rather than raw views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class ExamPackagesListingBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * A nested binding built by DescriptionEmptyBinding.bind from the view with id
     * emptyContentScreen.
     */
    @NonNull
    public final DescriptionEmptyBinding emptyContentScreen;

    /**
     * shimmer through shimmer3 wrap the views with ids itemPackageShimmer to itemPackageShimmer3.
     */
    @NonNull
    public final ShimmerItemBinding shimmer;

    @NonNull
    public final ShimmerItemBinding shimmer1;

    @NonNull
    public final ShimmerItemBinding shimmer2;

    @NonNull
    public final ShimmerItemBinding shimmer3;

    /**
     * The three collapsed placeholders come from ids itemPackageShimmerCollapsed,
     * itemPackageShimmerCollapsed2 and itemPackageShimmerCollapsed3.
     */
    @NonNull
    public final ShimmerCollapsedItemBinding shimmerCollapsed;

    @NonNull
    public final ShimmerCollapsedItemBinding shimmerCollapsed2;

    @NonNull
    public final ShimmerCollapsedItemBinding shimmerCollapsed3;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final ImageView searchBtn;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final CPTextView title;

    @NonNull
    public final ViewFlipper viewFlipper;

    public ExamPackagesListingBinding(@NonNull ConstraintLayout root,
            @NonNull DescriptionEmptyBinding emptyContentScreen, @NonNull ShimmerItemBinding shimmer,
            @NonNull ShimmerItemBinding shimmer1, @NonNull ShimmerItemBinding shimmer2,
            @NonNull ShimmerItemBinding shimmer3,
            @NonNull ShimmerCollapsedItemBinding shimmerCollapsed,
            @NonNull ShimmerCollapsedItemBinding shimmerCollapsed2,
            @NonNull ShimmerCollapsedItemBinding shimmerCollapsed3,
            @NonNull AppCompatImageView ivBack, @NonNull ViewPager2 pager,
            @NonNull ImageView searchBtn, @NonNull TabLayout tabs, @NonNull CPTextView title,
            @NonNull ViewFlipper viewFlipper) {
        this.root = root;
        this.emptyContentScreen = emptyContentScreen;
        this.shimmer = shimmer;
        this.shimmer1 = shimmer1;
        this.shimmer2 = shimmer2;
        this.shimmer3 = shimmer3;
        this.shimmerCollapsed = shimmerCollapsed;
        this.shimmerCollapsed2 = shimmerCollapsed2;
        this.shimmerCollapsed3 = shimmerCollapsed3;
        this.ivBack = ivBack;
        this.pager = pager;
        this.searchBtn = searchBtn;
        this.tabs = tabs;
        this.title = title;
        this.viewFlipper = viewFlipper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ExamPackagesListingBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root with no parent, so no layout params come from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExamPackagesListingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent still supplies layout params, but attaching is done by hand so the inflated
        // root, not the parent, is what bind receives.
        View root = inflater.inflate(R.layout.activity_exam_detail_packages_listing, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null or this call throws.
            parent.addView(root);
        }
        // Throws if any required child is missing from the inflated layout.
        return bind(root);
    }

    @NonNull
    public static ExamPackagesListingBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // Each break leaves the block with id still holding the id that just failed, so the code
        // after the block reports that exact view.
        missingId: {
            id = R.id.emptyContentScreen;
            View emptyContentScreen = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyContentScreen == null) {
                break missingId;
            }
            // An included layout is found as a plain view and then wrapped by its own bind, which
            // can itself throw for that layout's missing children.
            DescriptionEmptyBinding binding_emptyContentScreen = DescriptionEmptyBinding.bind(emptyContentScreen);

            id = R.id.itemPackageShimmer;
            View shimmer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }
            ShimmerItemBinding binding_shimmer = ShimmerItemBinding.bind(shimmer);

            id = R.id.itemPackageShimmer1;
            View shimmer1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (shimmer1 == null) {
                break missingId;
            }
            ShimmerItemBinding binding_shimmer1 = ShimmerItemBinding.bind(shimmer1);

            id = R.id.itemPackageShimmer2;
            View shimmer2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (shimmer2 == null) {
                break missingId;
            }
            ShimmerItemBinding binding_shimmer2 = ShimmerItemBinding.bind(shimmer2);

            id = R.id.itemPackageShimmer3;
            View shimmer3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (shimmer3 == null) {
                break missingId;
            }
            ShimmerItemBinding binding_shimmer3 = ShimmerItemBinding.bind(shimmer3);

            id = R.id.itemPackageShimmerCollapsed;
            View shimmerCollapsed = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (shimmerCollapsed == null) {
                break missingId;
            }
            ShimmerCollapsedItemBinding binding_shimmerCollapsed = ShimmerCollapsedItemBinding.bind(shimmerCollapsed);

            id = R.id.itemPackageShimmerCollapsed2;
            View shimmerCollapsed2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (shimmerCollapsed2 == null) {
                break missingId;
            }
            ShimmerCollapsedItemBinding binding_shimmerCollapsed2 = ShimmerCollapsedItemBinding.bind(shimmerCollapsed2);

            id = R.id.itemPackageShimmerCollapsed3;
            View shimmerCollapsed3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (shimmerCollapsed3 == null) {
                break missingId;
            }
            ShimmerCollapsedItemBinding binding_shimmerCollapsed3 = ShimmerCollapsedItemBinding.bind(shimmerCollapsed3);

            id = R.id.ivBack;
            // The cast assumes this id sits on an AppCompatImageView; any other type raises
            // ClassCastException instead of the missing-view error.
            AppCompatImageView ivBack = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.searchBtn;
            ImageView searchBtn = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchBtn == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            // Resolved through the fully qualified app R class rather than the imported one.
            id = com.torvador.app.R.id.title;
            CPTextView title = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.viewFlipper;
            ViewFlipper viewFlipper = (ViewFlipper) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewFlipper == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so the layout must have one at its top.
            return new ExamPackagesListingBinding((ConstraintLayout) rootView,
                    binding_emptyContentScreen, binding_shimmer, binding_shimmer1, binding_shimmer2,
                    binding_shimmer3, binding_shimmerCollapsed, binding_shimmerCollapsed2,
                    binding_shimmerCollapsed3, ivBack, pager, searchBtn, tabs, title, viewFlipper);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry, so a
        // missing pager is reported with its entry name pager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
