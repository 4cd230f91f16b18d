/*
 * Binds a small loader view made of an icon, a text label and a progress bar inside a
 * RelativeLayout root. inflate builds the layout and passes it to bind. bind checks each child id
 * in turn and either constructs the binding or throws with the resource name of the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class CommentLoaderViewBinding implements ViewBinding {
    @NonNull
    public final ImageView loaderIcon;
    @NonNull
    public final CPTextView loaderText;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final RelativeLayout rootView;
    /**
     * The same object as rootView: bind passes the cast root for both parameters, giving callers a
     * layout-typed handle next to the ViewBinding root.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    public CommentLoaderViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootLayout,
                                     @NonNull ImageView loaderIcon, @NonNull CPTextView loaderText,
                                     @NonNull ContentLoadingProgressBar progressBar) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.loaderIcon = loaderIcon;
        this.loaderText = loaderText;
        this.progressBar = progressBar;
    }

    @NonNull
    public static CommentLoaderViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast runs first, so a root of another type fails with a ClassCastException
            // before any child id is checked. The root itself is not looked up by id.
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            ImageView loaderIcon = ViewBindings.findChildViewById(rootView, R.id.loader_icon);
            if (loaderIcon == null) {
                id = R.id.loader_icon;
                break missingId;
            }

            CPTextView loaderText = ViewBindings.findChildViewById(rootView, R.id.loader_txt);
            if (loaderText == null) {
                id = R.id.loader_txt;
                break missingId;
            }

            // The id looked up here is progress_bar, unlike the progressBar id used by the other
            // screens in this package, so the layout must use this exact name.
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
            if (progressBar == null) {
                id = R.id.progress_bar;
                break missingId;
            }

            return new CommentLoaderViewBinding(rootLayout, rootLayout, loaderIcon, loaderText, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CommentLoaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing parent only supplies its layout params. With attachToParent true, parent must be
        // non-null, since the view is then added to it before bind runs.
        View root = inflater.inflate(R.layout.comment_loader_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
