/*
 * Binds the activity_coin_history layout, a CoordinatorLayout root holding an app bar, toolbar,
 * frame, loading bar and list. The one-argument inflate delegates to the three-argument form,
 * which inflates detached and then calls bind. bind resolves five children in a fixed order and
 * either returns a binding holding all of them or throws naming the first id it did not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.R;

public final class CoinHistoryBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot; every other field is a descendant of it.
     */
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    public CoinHistoryBinding(CoordinatorLayout rootView, AppBarLayout appBar,
                              FrameLayout frameLayout, ContentLoadingProgressBar progressBar,
                              RecyclerView recyclerView, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoinHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no parent layout params are applied to the root, and attachToParent
        // false keeps parent.addView from being reached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoinHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_coin_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoinHistoryBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break the message names exactly the
        // missing view; with several missing, only the first in the order app_bar, frame_layout,
        // progressBar, recycler_view, toolbar is reported.
        int id;
        missingId:
        {
            id = R.id.app_bar;
            // findChildViewById searches below rootView, never rootView itself, and returns null
            // when the id is absent or rootView is not a ViewGroup.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top element is not a
            // CoordinatorLayout.
            return new CoinHistoryBinding((CoordinatorLayout) rootView, appBar, frameLayout,
                    progressBar, recyclerView, toolbar);
        }
        // getResourceName gives the package:type/entry form of the saved id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
