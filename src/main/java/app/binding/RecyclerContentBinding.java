/*
 * Holds typed references to the children of an already inflated layout whose root is a
 * RelativeLayout: an empty-state layout, a container for an empty view, an included
 * content-loading layout, a recycler view and a coordinator layout named videoContainer. bind
 * resolves each of the five children by id and builds the object only when all are found,
 * otherwise throwing with the name of the first missing id. No inflate method is present, so the
 * caller supplies the root view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;

public final class RecyclerContentBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final LinearLayout emptyState;

    @NonNull
    public final FrameLayout emptyViewContainer;

    /**
     * A nested binding made by ContentLoadingViewBinding.bind from the view with id
     * include_content_loading.
     */
    @NonNull
    public final ContentLoadingViewBinding includeContentLoading;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CoordinatorLayout videoContainer;

    public RecyclerContentBinding(@NonNull RelativeLayout root, @NonNull LinearLayout emptyState,
            @NonNull FrameLayout emptyViewContainer,
            @NonNull ContentLoadingViewBinding includeContentLoading,
            @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout videoContainer) {
        this.root = root;
        this.emptyState = emptyState;
        this.emptyViewContainer = emptyViewContainer;
        this.includeContentLoading = includeContentLoading;
        this.recyclerView = recyclerView;
        this.videoContainer = videoContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * The caller inflates the layout first; this only looks up children of rootView.
     */
    @NonNull
    public static RecyclerContentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            id = R.id.empty_state;
            // The cast requires this id to sit on a LinearLayout; another type throws
            // ClassCastException rather than the missing-view error.
            LinearLayout emptyState = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }

            id = R.id.emptyViewContainer;
            FrameLayout emptyViewContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyViewContainer == null) {
                break missingId;
            }

            id = R.id.include_content_loading;
            // Looked up as a plain view and wrapped afterwards, so its own children are checked by
            // ContentLoadingViewBinding.bind.
            View includeContentLoading = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (includeContentLoading == null) {
                break missingId;
            }
            ContentLoadingViewBinding binding_includeContentLoading = ContentLoadingViewBinding.bind(includeContentLoading);

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.video_container;
            CoordinatorLayout videoContainer = (CoordinatorLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws.
            return new RecyclerContentBinding((RelativeLayout) rootView, emptyState, emptyViewContainer,
                    binding_includeContentLoading, recyclerView, videoContainer);
        }
        // id still holds the failed lookup, for example video_container if only that child is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
