/*
 * Gives typed access to the course-detail screen's list, toolbar and toolbar title, all under a
 * LinearLayout root. inflate creates the layout and passes it to bind. bind checks the three
 * required children in order and builds the binding, or throws a NullPointerException naming the
 * first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the fragment_course_detail layout.
 */
public final class CourseDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar subjectToolbar;
    @NonNull
    public final CPTextView toolbarTitle;

    public CourseDetailBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView,
                               @NonNull Toolbar subjectToolbar, @NonNull CPTextView toolbarTitle) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.subjectToolbar = subjectToolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }


    /**
     * The layout is inflated with attachToRoot false so that parent only supplies layout
     * parameters; the view is then added by hand when attachToParent is true, which needs a
     * non-null parent in that case.
     */
    @NonNull
    public static CourseDetailBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_course_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing child is reported only after the view has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Looks up recycler_view, subject_toolbar and toolbar_title in that order; the first one that
     * is null stops the walk and its id is reported.
     */
    @NonNull
    public static CourseDetailBinding bind(@NonNull View rootView) {

        int id;
        id = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView != null) {
            id = R.id.subject_toolbar;
            Toolbar subjectToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.subject_toolbar);
            if (subjectToolbar != null) {
                id = R.id.toolbar_title;
                CPTextView toolbarTitle = (CPTextView) ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
                if (toolbarTitle != null) {
                    // The root is cast rather than looked up, so the inflated or given view must
                    // be a LinearLayout.
                    return new CourseDetailBinding((LinearLayout) rootView, recyclerView, subjectToolbar,
                            toolbarTitle);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
