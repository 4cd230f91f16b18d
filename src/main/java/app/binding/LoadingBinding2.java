/*
 * Gives typed access to a LinearLayout root and its loadingPanel child; bind throws a
 * NullPointerException naming the id when the panel is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.api.ViewIds;

public final class LoadingBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout loadingPanel;

  public LoadingBinding2(@NonNull final LinearLayout rootView,
      @NonNull final RelativeLayout loadingPanel) {
    this.rootView = rootView;
    this.loadingPanel = loadingPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding2 bind(@NonNull final View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = ViewIds.loadingPanel;
      final RelativeLayout loadingPanel = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      // The root is cast only after the panel is found, so a missing panel is reported even if the
      // root is not a LinearLayout.
      return new LoadingBinding2((LinearLayout) rootView, loadingPanel);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
