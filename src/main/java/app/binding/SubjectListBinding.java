/*
 * Binds a subject list layout rooted in a CoordinatorLayout with an AppBarLayout, a Toolbar, and
 * both a GridView and a ListView for subjects. inflate inflates content_subject_list without
 * attaching, adds it to the parent when asked, and passes it to bind. bind finds the four children
 * in a fixed order and throws, naming the first absent id. The grid and the list must both be in
 * the layout, because each is a required lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.R;

public final class SubjectListBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout rootView;

    @NonNull public final AppBarLayout appBarLayout;

    @NonNull public final GridView subjectGrid;

    @NonNull public final ListView subjectList;

    @NonNull public final Toolbar toolbar;

    public SubjectListBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull GridView subjectGrid,
            @NonNull ListView subjectList,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.subjectGrid = subjectGrid;
        this.subjectList = subjectList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubjectListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubjectListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root, which is
        // what bind must search.
        View root = inflater.inflate(R.layout.content_subject_list, parent, false);
        if (attachToParent) {
            // A non-null parent is needed on this path.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubjectListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.subjectgridview;
            GridView subjectGrid = ViewBindings.findChildViewById(rootView, id);
            if (subjectGrid == null) {
                break missingId;
            }

            id = R.id.subjectlistview;
            ListView subjectList = ViewBindings.findChildViewById(rootView, id);
            if (subjectList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the root to be a CoordinatorLayout; another root type fails with
            // ClassCastException.
            return new SubjectListBinding(
                    (CoordinatorLayout) rootView, appBarLayout, subjectGrid, subjectList, toolbar);
        }
        // Converts the failing id to its resource name so the message names the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
