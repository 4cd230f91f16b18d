/*
 * Binds a LinearLayout row that holds three teacher includes. bind finds each include's view by id
 * in a fixed order and wraps it with TeacherItemBinding.bind. The three resulting nested bindings
 * are kept as fields, so callers reach each teacher's inner views through them. inflate creates
 * the tree unattached, adds it to the parent only on request, and then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torvador.app.R;
import app.api.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TeachersItemviewBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * A nested binding for the include under lay_teacher1; the second and third fields follow the
   * same pattern for lay_teacher2 and lay_teacher3.
   */
  public final TeacherItemBinding layTeacher1;

  public final TeacherItemBinding layTeacher2;

  public final TeacherItemBinding layTeacher3;

  public TeachersItemviewBinding(LinearLayout rootView,
      TeacherItemBinding layTeacher1, TeacherItemBinding layTeacher2,
      TeacherItemBinding layTeacher3) {
    this.rootView = rootView;
    this.layTeacher1 = layTeacher1;
    this.layTeacher2 = layTeacher2;
    this.layTeacher3 = layTeacher3;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TeachersItemviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater supply matching layout params while the
    // attach is done below; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.teachers_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TeachersItemviewBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A missing include breaks out to the throw below, with id naming whichever of the three ids
    // was not found first.
    missingId: {
      id = ViewIds.lay_teacher1;
      View layTeacher1 = ViewBindings.findChildViewById(rootView, id);
      if (layTeacher1 == null) {
        break missingId;
      }
      // Each include is wrapped as soon as it is found, before the next id is searched, so a
      // missing lay_teacher3 is only detected after the first two includes are bound.
      TeacherItemBinding binding_layTeacher1 = TeacherItemBinding.bind(layTeacher1);

      id = ViewIds.lay_teacher2;
      View layTeacher2 = ViewBindings.findChildViewById(rootView, id);
      if (layTeacher2 == null) {
        break missingId;
      }
      TeacherItemBinding binding_layTeacher2 = TeacherItemBinding.bind(layTeacher2);

      id = ViewIds.lay_teacher3;
      View layTeacher3 = ViewBindings.findChildViewById(rootView, id);
      if (layTeacher3 == null) {
        break missingId;
      }
      TeacherItemBinding binding_layTeacher3 = TeacherItemBinding.bind(layTeacher3);

      return new TeachersItemviewBinding((LinearLayout) rootView, binding_layTeacher1,
          binding_layTeacher2, binding_layTeacher3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing include, for example the name of
    // lay_teacher2 when only that one is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
