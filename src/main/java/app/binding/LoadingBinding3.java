/*
 * Binds a small loading layout made of a LinearLayout root holding a message text and a
 * ContentLoadingProgressBar. bind finds both children by ID and throws a NullPointerException
 * naming the first one missing. Otherwise it returns a binding whose getRoot gives back that root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class LoadingBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CPTextView loadingMessage;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  public LoadingBinding3(@NonNull LinearLayout rootView, @NonNull CPTextView loadingMessage,
      @NonNull ContentLoadingProgressBar progressBar) {
    this.rootView = rootView;
    this.loadingMessage = loadingMessage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding3 bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.loading_message;
      CPTextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage == null) {
        break missingId;
      }

      // Found by R.id.progressBar and assigned as a ContentLoadingProgressBar, so a view of
      // another type under that ID fails with a ClassCastException here.
      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both children have been found.
      return new LoadingBinding3((LinearLayout) rootView, loadingMessage, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
