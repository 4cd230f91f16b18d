/*
 * Looks up three required child views of an inflated loading layout by id and keeps them with the
 * root. bind is the only way to build one, since the constructor is private, and it fails fast
 * with the resource name of the first view not found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;

/**
 * Binding for the included content-loading view: a content frame holding the progress view and
 * the text shown when loading takes long. root and rootView are the same view.
 */
public final class ContentLoadingViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View root;

  @NonNull
  public final View contentView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final View slowLoadingView;

  private ContentLoadingViewBinding(@NonNull View rootView, @NonNull View contentView,
      @NonNull View loadingView, @NonNull View slowLoadingView) {
    this.rootView = rootView;
    this.root = rootView;
    this.contentView = contentView;
    this.loadingView = loadingView;
    this.slowLoadingView = slowLoadingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLoadingViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // id is reassigned before each lookup, so a null result leaves it naming the failed view: if
    // content_view is found but loadingView is not, the message names loadingView.
    int id = R.id.content_view;
    View contentView = ViewBindings.findChildViewById(rootView, id);
    if (contentView != null) {
      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView != null) {
        id = R.id.slow_loading_view;
        View slowLoadingView = ViewBindings.findChildViewById(rootView, id);
        if (slowLoadingView != null) {
          return new ContentLoadingViewBinding(rootView, contentView, loadingView, slowLoadingView);
        }
      }
    }
    // Reached only when a lookup returns null; a null rootView has already thrown with the message
    // "rootView".
    throw new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(id));
  }
}
