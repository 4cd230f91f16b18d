/*
 * Binds a rating screen: heading and body text, a star RatingBar, a feedback EditText, a comment
 * image, not-now and submit text views, a LinearLayout and a plain View. inflate() inflates
 * R.layout.fragment_rating_us_with_stars without attaching it, adds it to parent when asked, and
 * hands the root to bind(). bind() resolves nine children by ID in order and throws a
 * NullPointerException naming the first one not found. The constraintLayout field is not looked
 * up: bind() casts the root and stores it, so it and rootView are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvador.app.R;
import com.torvador.widget.RatingBar;

/**
 * A view binding for the corresponding layout file R.layout.fragment_rating_us_with_stars
 */
public final class FragmentRatingUsWithStarsBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView body;
    /**
     * The root itself, not a child view; it always equals rootView.
     */
    public final ConstraintLayout constraintLayout;
    public final EditText feedback;
    public final TextView heading;
    public final ImageView imgComment;
    public final LinearLayout linearLayout;
    public final TextView notNow;
    public final RatingBar ratingBar;
    public final TextView submit;
    public final View view;

    public FragmentRatingUsWithStarsBinding(ConstraintLayout rootView, TextView body,
            ConstraintLayout constraintLayout, EditText feedback, TextView heading,
            ImageView imgComment, LinearLayout linearLayout, TextView notNow, RatingBar ratingBar,
            TextView submit, View view) {
        this.rootView = rootView;
        this.body = body;
        this.constraintLayout = constraintLayout;
        this.feedback = feedback;
        this.heading = heading;
        this.imgComment = imgComment;
        this.linearLayout = linearLayout;
        this.notNow = notNow;
        this.ratingBar = ratingBar;
        this.submit = submit;
        this.view = view;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in field order from body to view. Each failed lookup breaks out with id set to
     * that view's ID, so the exception names the first missing view.
     */
    public static FragmentRatingUsWithStarsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.body;
            TextView body = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            // The cast happens after body is found but before the other lookups. A root of the
            // wrong type therefore throws ClassCastException here, even if later views are
            // missing.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.feedback;
            EditText feedback = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (feedback == null) {
                break missingId;
            }

            id = R.id.heading;
            TextView heading = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (heading == null) {
                break missingId;
            }

            id = R.id.imgComment;
            ImageView imgComment = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imgComment == null) {
                break missingId;
            }

            id = R.id.linear_layout;
            LinearLayout linearLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.not_now;
            TextView notNow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (notNow == null) {
                break missingId;
            }

            id = R.id.rating_bar;
            RatingBar ratingBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.submit;
            TextView submit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            // Typed as plain View, so a view of any class with this ID passes the lookup.
            id = R.id.view;
            View view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            return new FragmentRatingUsWithStarsBinding((ConstraintLayout) rootView, body, constraintLayout,
                    feedback, heading, imgComment, linearLayout, notNow, ratingBar, submit, view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView is called on null
     * and throws a NullPointerException.
     */
    public static FragmentRatingUsWithStarsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout params from parent
        // without adding the view. The add happens below, only when requested.
        View root = inflater.inflate(R.layout.fragment_rating_us_with_stars, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
