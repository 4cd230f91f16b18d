/*
 * Binds a RelativeLayout tree with one required ContentLoadingProgressBar under R.id.progress, and
 * throws a NullPointerException naming that id if it is absent.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;

public final class ProgressBinding implements ViewBinding {

    public final RelativeLayout root;
    public final RelativeLayout container;
    public final ContentLoadingProgressBar progress;

    /**
     * The parameter order is root, progress, container, which differs from the field order. bind()
     * passes the root as container too, so both fields refer to one view.
     */
    public ProgressBinding(RelativeLayout root, ContentLoadingProgressBar progress, RelativeLayout container) {
        this.root = root;
        this.progress = progress;
        this.container = container;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    public static ProgressBinding bind(View view) {
        ContentLoadingProgressBar progress = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, R.id.progress);

        if (progress != null) {
            RelativeLayout relativeLayout = (RelativeLayout) view;
            return new ProgressBinding(relativeLayout, progress, relativeLayout);
        }

        String missingId = view.getResources().getResourceName(R.id.progress);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
