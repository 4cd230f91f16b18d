/*
 * Typed view references for the no-result activity layout: an AppBarLayout, a Toolbar and a
 * LinearLayout under a ConstraintLayout root. inflate() inflates R.layout.activity_no_result,
 * attaches it when asked, and calls bind(). bind() resolves three children by ID and throws a
 * NullPointerException naming the first one not found. Two pairs of fields share one view each:
 * container is the root cast to ConstraintLayout, and contentContainer is the same LinearLayout as
 * linearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.R;

/**
 * A view binding for the corresponding layout file R.layout.activity_no_result
 */
public final class NoResultBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final AppBarLayout appBarLayout;
    /**
     * The root itself, not a separate child; bind() stores the cast root here.
     */
    public final ConstraintLayout container;
    public final LinearLayout linearLayout;
    public final Toolbar toolbar;

    // The no-result screen adds its content to this layout.
    public final LinearLayout contentContainer;

    public NoResultBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
            ConstraintLayout container, LinearLayout linearLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.container = container;
        this.linearLayout = linearLayout;
        this.toolbar = toolbar;
        // Assigned after linearLayout so that it copies the bound view rather than null.
        this.contentContainer = this.linearLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NoResultBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // The cast runs after appBarLayout is found and before the other lookups, so a root of
            // another type throws ClassCastException before linearLayout or toolbar are checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.linearLayout;
            LinearLayout linearLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new NoResultBinding((ConstraintLayout) rootView, appBarLayout, container,
                    linearLayout, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With no parent, the inflater builds no layout params for the root; they are set when the
     * caller later adds the view somewhere.
     */
    public static NoResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NoResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_no_result, parent, false);
        // A true attachToParent with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
