/*
 * Holds the views of a teacher row: a RelativeLayout image container, name, subject and experience
 * CPTextViews, a SimpleDraweeView thumbnail and an AvatarView. bind() checks the six IDs in order
 * and throws a NullPointerException naming the first one absent. The root is cast to
 * ConstraintLayout only after every child is found.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.modules.nativestore.util.avatar.AvatarView;
import com.torvador.widget.CPTextView;

public final class TeacherItemBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The view passed to bind(), typed as ConstraintLayout for getRoot().
     */
    public final ConstraintLayout rootView;
    public final RelativeLayout layImge;
    public final CPTextView teacherExp;
    public final CPTextView teacherName;
    public final CPTextView teacherSubject;
    public final SimpleDraweeView teacherThumb;
    public final AvatarView teacherThumbTitle;

    public TeacherItemBinding(ConstraintLayout rootView, RelativeLayout layImge, CPTextView teacherExp,
            CPTextView teacherName, CPTextView teacherSubject, SimpleDraweeView teacherThumb,
            AvatarView teacherThumbTitle) {
        this.rootView = rootView;
        this.layImge = layImge;
        this.teacherExp = teacherExp;
        this.teacherName = teacherName;
        this.teacherSubject = teacherSubject;
        this.teacherThumb = teacherThumb;
        this.teacherThumbTitle = teacherThumbTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Example: a row missing teacher_subject passes the first three lookups, and then the
     * exception names teacher_subject. None of the later views is looked up.
     */
    public static TeacherItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.lay_imge;
            RelativeLayout layImge = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layImge == null) {
                break missingId;
            }

            id = R.id.teacher_exp;
            CPTextView teacherExp = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (teacherExp == null) {
                break missingId;
            }

            id = R.id.teacher_name;
            CPTextView teacherName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (teacherName == null) {
                break missingId;
            }

            id = R.id.teacher_subject;
            CPTextView teacherSubject = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (teacherSubject == null) {
                break missingId;
            }

            id = R.id.teacher_thumb;
            // The lookup's result is cast to the declared type at assignment. A view with this ID
            // but of another class therefore throws ClassCastException, not the missing-view
            // exception.
            SimpleDraweeView teacherThumb = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (teacherThumb == null) {
                break missingId;
            }

            id = R.id.teacher_thumb_title;
            // teacher_thumb_title is a separate ID from teacher_thumb, and both must be present.
            AvatarView teacherThumbTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (teacherThumbTitle == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after all six
            // children are found.
            return new TeacherItemBinding((ConstraintLayout) rootView, layImge, teacherExp,
                    teacherName, teacherSubject, teacherThumb, teacherThumbTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
