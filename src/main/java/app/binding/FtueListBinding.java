/*
 * Wraps an already inflated view tree whose LinearLayout root holds an included ftue_view layout,
 * a list_container LinearLayout and a NestedScrollView. No inflate is offered, so callers pass the
 * root to bind. bind resolves the three children in order and throws naming the first id it cannot
 * find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;

public final class FtueListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested LaunchViewBinding built from the root of the included ftue_view layout.
   */
  @NonNull
  public final LaunchViewBinding ftueView;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final NestedScrollView scrollContainer;

  public FtueListBinding(@NonNull LinearLayout rootView, @NonNull LaunchViewBinding ftueView,
      @NonNull LinearLayout listContainer, @NonNull NestedScrollView scrollContainer) {
    this.rootView = rootView;
    this.ftueView = ftueView;
    this.listContainer = listContainer;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtueListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.ftue_view;
      View ftueView = ViewBindings.findChildViewById(rootView, R.id.ftue_view);
      if (ftueView == null) {
        break missingId;
      }
      // The included view is wrapped before the next lookup. If LaunchViewBinding.bind throws,
      // list_container is never checked.
      LaunchViewBinding binding_ftueView = LaunchViewBinding.bind(ftueView);

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, R.id.list_container);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.scrollView_list_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, R.id.scrollView_list_container);
      if (scrollContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new FtueListBinding((LinearLayout) rootView, binding_ftueView, listContainer,
          scrollContainer);
    }
    // Example: if ftue_view and list_container resolve but scrollView_list_container does not, id
    // holds that last id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
