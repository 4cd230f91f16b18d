/*
 * Inflates or wraps the search screen layout and exposes its required child views as final fields,
 * so callers reach each view without repeated lookups. Callers either use an inflate overload,
 * which inflates the layout and hands its root to bind, or call bind directly on a view tree that
 * already exists. bind looks up each child by id in a fixed order and throws as soon as one is
 * absent, so a returned binding holds every view. The object keeps only these references and has
 * no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySearchBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final ContentLoadingViewBinding loadingView;
    @NonNull
    public final ScrollView mainScrollView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Root of the layout; getRoot returns it.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Same object as rootView: bind casts the root itself for this field instead of searching its
     * children.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Only stores the references; bind is the path that checks each view exists before calling
     * this.
     */
    public ActivitySearchBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
                                  @NonNull ImageView backIcon, @NonNull RelativeLayout rootLayout, @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout,
                                  @NonNull ContentLoadingViewBinding loadingView, @NonNull ScrollView mainScrollView,
                                  @NonNull ScrollView scrollView, @NonNull SearchView searchView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.backIcon = backIcon;
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.loadingView = loadingView;
        this.mainScrollView = mainScrollView;
        this.scrollView = scrollView;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflating with attach false and then calling addView lets the parent supply layout
        // params while this method decides on attachment; parent must be non-null whenever
        // attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block to the error code after it; id
        // always holds the id being looked up, so the message names the first missing view in
        // lookup order.
        missingId:
        {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.back_icon;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, R.id.back_icon);
            if (backIcon == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a RelativeLayout fails
            // here with a ClassCastException instead of the missing-view error.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frame_layout);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.linearLayout);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.loading_view;
            // Found as a plain View and then wrapped, because its children are reached through
            // ContentLoadingViewBinding rather than through fields of this class.
            View loading_view = ViewBindings.findChildViewById(rootView, R.id.loading_view);
            if (loading_view == null) {
                break missingId;
            }
            ContentLoadingViewBinding loadingView = ContentLoadingViewBinding.bind(loading_view);

            id = R.id.main_scroll_view;
            ScrollView mainScrollView = ViewBindings.findChildViewById(rootView, R.id.main_scroll_view);
            if (mainScrollView == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.searchView;
            SearchView searchView = ViewBindings.findChildViewById(rootView, R.id.searchView);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivitySearchBinding((RelativeLayout) rootView, appBarLayout, backIcon, rootLayout,
                    frameLayout, linearLayout, loadingView, mainScrollView, scrollView, searchView, toolbar);
        }
        // Turns the numeric id back into its resource name for a readable message; a missing
        // toolbar, for example, gives a message ending in id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout that rootLayout holds.
        return rootView;
    }
}
