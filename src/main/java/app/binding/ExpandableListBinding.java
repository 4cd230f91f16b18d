/*
 * Gives typed access to the five child views of a layout whose root is a FrameLayout, among them
 * an ExpandableListView and a TextView. bind() looks each child up by id in a fixed order and
 * builds the binding only when all five are present. The first missing child aborts the lookup
 * with a NullPointerException that names its id.
 */
package app.binding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvador.app.R;

public final class ExpandableListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout bottomView;

    @NonNull
    public final LinearLayout closeLayout;

    @NonNull
    public final ExpandableListView expandableList;

    @NonNull
    public final View topViewDivider;

    @NonNull
    public final TextView titleText;

    public ExpandableListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomView,
            @NonNull LinearLayout closeLayout, @NonNull ExpandableListView expandableList,
            @NonNull View topViewDivider, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.closeLayout = closeLayout;
        this.expandableList = expandableList;
        this.topViewDivider = topViewDivider;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpandableListBinding bind(@NonNull View rootView) {
        // The id is set before every lookup, so when a break leaves the block it names the lookup
        // that failed.
        int id;
        missingId: {
            id = R.id.bottom_view;
            LinearLayout bottomView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.close;
            LinearLayout closeLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (closeLayout == null) {
                break missingId;
            }

            // If a view with this id exists but is not an ExpandableListView, the cast throws
            // ClassCastException rather than reporting a missing view.
            id = R.id.expandableListView;
            ExpandableListView expandableList = (ExpandableListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (expandableList == null) {
                break missingId;
            }

            id = R.id.top_view;
            View topViewDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (topViewDivider == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup has succeeded. As a result, a missing
            // child is reported before a root that is not a FrameLayout fails with
            // ClassCastException.
            return new ExpandableListBinding((FrameLayout) rootView, bottomView, closeLayout,
                    expandableList, topViewDivider, titleText);
        }
        // For example, if bottom_view and close are found but expandableListView is not, id still
        // holds R.id.expandableListView, and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
