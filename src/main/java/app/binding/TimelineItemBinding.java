/*
 * Typed references for a timeline row whose root is a LinearLayout: a bookmark icon, a
 * RelativeLayout header, time-status and update texts, and a view-type text with its icon. bind()
 * resolves six children by ID in order and throws a NullPointerException naming the first one not
 * found. It then casts the root to LinearLayout. bookmarkIcon is assigned from bookMarks in the
 * constructor, and both are final, so the two fields always refer to the same ImageView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvador.app.R;

/**
 * Unlike the ConstraintLayout bindings, this root is a LinearLayout, and getRoot() returns it with
 * that type.
 */
public final class TimelineItemBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The view passed to bind(); it must be a LinearLayout, not a ConstraintLayout.
     */
    public final LinearLayout rootView;
    public final ImageView bookMarks;

    /** The live video header's name for bookMarks. */
    public final ImageView bookmarkIcon;
    public final RelativeLayout headerView;
    public final TextView timeStatus;
    public final TextView updateText;
    public final ImageView viewIcon;
    public final TextView viewType;

    public TimelineItemBinding(LinearLayout rootView, ImageView bookMarks, RelativeLayout headerView,
            TextView timeStatus, TextView updateText, ImageView viewIcon, TextView viewType) {
        this.rootView = rootView;
        this.bookMarks = bookMarks;
        // Copies the field after it is set, so the alias holds the bound view rather than null.
        this.bookmarkIcon = this.bookMarks;
        this.headerView = headerView;
        this.timeStatus = timeStatus;
        this.updateText = updateText;
        this.viewIcon = viewIcon;
        this.viewType = viewType;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Example: a row lacking view_type passes the first five lookups. The exception then names
     * view_type, and no binding is built.
     */
    public static TimelineItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.book_marks;
            ImageView bookMarks = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bookMarks == null) {
                break missingId;
            }

            id = R.id.header_view;
            RelativeLayout headerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.time_status;
            TextView timeStatus = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (timeStatus == null) {
                break missingId;
            }

            id = R.id.update_text;
            TextView updateText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (updateText == null) {
                break missingId;
            }

            id = R.id.view_icon;
            ImageView viewIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewIcon == null) {
                break missingId;
            }

            id = R.id.view_type;
            TextView viewType = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewType == null) {
                break missingId;
            }

            // A root of any other type, such as ConstraintLayout, throws ClassCastException here
            // after all six children are found.
            return new TimelineItemBinding((LinearLayout) rootView, bookMarks, headerView,
                    timeStatus, updateText, viewIcon, viewType);
        }
        // Converts the failed ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
