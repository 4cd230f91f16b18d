/*
 * Binds the views of a package list screen laid out under a LinearLayout root: an app bar with a
 * back area and a title, a list, a progress bar, an empty-state container and a further frame.
 * inflate creates the layout from resources and hands the result to bind. bind finds each required
 * child by id and builds the instance, or throws naming the first missing id. The fields are final
 * and set once, so a binding describes one inflated view tree for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;

public final class ActivityPackageListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout emptyViewContainer;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout splContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout appBar;
    @NonNull
    public final LinearLayout backLayout;

    public ActivityPackageListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout appBar,
                                       @NonNull LinearLayout backLayout, @NonNull FrameLayout emptyViewContainer,
                                       @NonNull ContentLoadingProgressBar progressBar,
                                       @NonNull RecyclerView recyclerView, @NonNull FrameLayout splContainer,
                                       @NonNull TextView titleText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.backLayout = backLayout;
        this.emptyViewContainer = emptyViewContainer;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.splContainer = splContainer;
        this.titleText = titleText;
    }

    @NonNull
    public static ActivityPackageListBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id set to that view's id, which skips the return and
        // falls through to the throw. Lookups stop at the first gap, so other missing views are
        // not reported in the same message.
        missingId:
        {
            LinearLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
            if (appBar == null) {
                id = R.id.app_bar;
                break missingId;
            }

            // The view with id back is exposed as backLayout and assigned as a LinearLayout. In
            // the layout file it must be that type, or the assignment fails with a
            // ClassCastException.
            LinearLayout backLayout = ViewBindings.findChildViewById(rootView, R.id.back);
            if (backLayout == null) {
                id = R.id.back;
                break missingId;
            }

            FrameLayout emptyViewContainer = ViewBindings.findChildViewById(rootView, R.id.emptyViewContainer);
            if (emptyViewContainer == null) {
                id = R.id.emptyViewContainer;
                break missingId;
            }

            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
            if (progressBar == null) {
                id = R.id.progressBar;
                break missingId;
            }
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView == null) {
                id = R.id.recyclerView;
                break missingId;
            }
            FrameLayout splContainer = ViewBindings.findChildViewById(rootView, R.id.spl_container);
            if (splContainer == null) {
                id = R.id.spl_container;
                break missingId;
            }
            TextView titleText = ViewBindings.findChildViewById(rootView, com.torvador.app.R.id.title);
            if (titleText == null) {
                id = com.torvador.app.R.id.title;
                break missingId;
            }
            // The unchecked cast requires the root handed to bind to be a LinearLayout.
            return new ActivityPackageListBinding((LinearLayout) rootView, appBar, backLayout, emptyViewContainer,
                                                  progressBar, recyclerView, splContainer, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityPackageListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: no parent-specific layout params are generated, and the view
        // stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPackageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The parent is passed so the inflater can build layout params that suit it. Attachment is
        // left false so the inflated root itself, not the parent, is returned and can go straight
        // into bind.
        View root = inflater.inflate(R.layout.activity_package_list, parent, false);
        // When attachToParent is true, parent must be non-null, because the view is added to it
        // here before binding.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional attach and uses the same lookup path as views inflated
        // elsewhere and passed to bind directly.
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
