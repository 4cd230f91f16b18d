/*
 * Binds a RelativeLayout tree holding two required children: a CPTextView under loading_message
 * and a ContentLoadingProgressBar under spinner. If either is absent, bind() throws a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class LoadingBinding implements ViewBinding {

    public final RelativeLayout root;
    public final CPTextView loadingMessage;
    public final ContentLoadingProgressBar spinner;

    public LoadingBinding(RelativeLayout root, CPTextView loadingMessage, ContentLoadingProgressBar spinner) {
        this.root = root;
        this.loadingMessage = loadingMessage;
        this.spinner = spinner;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    public static LoadingBinding bind(View view) {
        // id starts at loading_message and moves to spinner only after the message view is found.
        // The exception therefore names whichever lookup failed first; with only the spinner
        // missing, it names R.id.spinner.
        int id = R.id.loading_message;
        CPTextView loadingMessage = (CPTextView) ViewBindings.findChildViewById(view, R.id.loading_message);

        if (loadingMessage != null) {
            id = R.id.spinner;
            ContentLoadingProgressBar spinner = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, R.id.spinner);

            if (spinner != null) {
                return new LoadingBinding((RelativeLayout) view, loadingMessage, spinner);
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
