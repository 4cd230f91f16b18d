/*
 * Holds typed references to the views of an empty-search screen whose root is a RelativeLayout.
 * The static bind method finds each required child by id under the root. It binds the included
 * no-result layout through that layout's own binding class and passes everything to the
 * constructor. Construction goes through bind, which either returns a complete instance or throws
 * an exception naming the first id it could not find. getRoot returns the root view for the caller
 * to attach or display.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;

public final class ActivityEmptySearchBinding implements ViewBinding {
    @NonNull
    public final FrameLayout emptyViewContainer;
    /**
     * Holds the binding object for the included no-result layout rather than the raw view, so that
     * layout's children are reached through its own fields.
     */
    @NonNull
    public final NoResultBinding noResultView;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final RelativeLayout rootView;

    public ActivityEmptySearchBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout emptyViewContainer,
                                       @NonNull NoResultBinding noResultView, @NonNull ContentLoadingProgressBar progressBar,
                                       @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.emptyViewContainer = emptyViewContainer;
        this.noResultView = noResultView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public static ActivityEmptySearchBinding bind(@NonNull View rootView) {
        // Set just before each break, so the code after the labelled block knows which lookup
        // failed.
        int id;
        // Each failed lookup breaks out of this block and skips the return, so control reaches the
        // throw below only when a view is missing. Lookups run in a fixed order and only the first
        // missing id is reported.
        missingId:
        {
            FrameLayout emptyViewContainer = ViewBindings.findChildViewById(rootView, R.id.emptyViewContainer);
            if (emptyViewContainer == null) {
                id = R.id.emptyViewContainer;
                break missingId;
            }

            View noResult = ViewBindings.findChildViewById(rootView, R.id.no_result);
            if (noResult == null) {
                id = R.id.no_result;
                break missingId;
            }
            // The included view is bound right after it is found and before the progress bar is
            // checked. Its nested lookups therefore run even if a later id of this layout turns
            // out to be missing.
            NoResultBinding noResultBinding = NoResultBinding.bind(noResult);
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
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh_layout);
            if (swipeRefreshLayout == null) {
                id = R.id.swipe_refresh_layout;
                break missingId;
            }
            // The root is cast without a check, so bind requires a RelativeLayout root. Any other
            // type fails here with a ClassCastException, after all the children were already
            // found.
            return new ActivityEmptySearchBinding((RelativeLayout) rootView, emptyViewContainer,
                                                  noResultBinding, progressBar, recyclerView, swipeRefreshLayout);
        }
        // getResourceName turns the numeric id into its package:type/name form so the message
        // names the view. For example, the id for progressBar yields a name ending in
        // id/progressBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
