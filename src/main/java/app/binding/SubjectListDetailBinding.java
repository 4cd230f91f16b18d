/*
 * Holds the views of a subject list detail panel: a LinearLayout root with a close image, a
 * RecyclerView and a title. inflate builds the fragment_subject_list_detail layout and calls bind.
 * bind finds the three children by id, treats the root itself as containerLayout, and throws with
 * the name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class SubjectListDetailBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView imgCross;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CPTextView toolbarTitle;

  /**
   * The parameter order is imgCross, recyclerView, containerLayout, toolbarTitle, not the field
   * order, and bind's call follows it. containerLayout and rootView receive the same object.
   */
  public SubjectListDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCross,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout containerLayout,
      @NonNull CPTextView toolbarTitle) {
    this.rootView = rootView;
    this.imgCross = imgCross;
    this.recyclerView = recyclerView;
    this.containerLayout = containerLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it.
    // Otherwise the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_subject_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectListDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_cross;
      ImageView imgCross = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgCross == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast sits between the lookups without changing id. A root that is not a
      // LinearLayout fails here with ClassCastException, not with the missing-id message.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.toolbar_title;
      CPTextView toolbarTitle = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new SubjectListDetailBinding((LinearLayout) rootView, imgCross, recyclerView,
          containerLayout, toolbarTitle);
    }
    // Only the three child lookups can lead here. A failing root cast throws rather than breaking
    // out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
