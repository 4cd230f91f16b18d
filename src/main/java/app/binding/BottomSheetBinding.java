/*
 * Holds typed references to the views of a bottom sheet layout whose root is a FrameLayout, so
 * each view is looked up by id only once. The static bind method is the only factory here. It
 * looks up six children in a fixed order and calls the constructor, which only stores them, once
 * all six are found. There is no inflate method, so the caller must inflate the layout itself and
 * pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class BottomSheetBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    @NonNull public final RelativeLayout bottomView;

    @NonNull public final LinearLayout closeButton;

    @NonNull public final TextView divider;

    @NonNull public final CPTextView headerText;

    @NonNull public final CPTextView messageText;

    @NonNull public final LinearLayout topView;

    public BottomSheetBinding(
            @NonNull FrameLayout rootView,
            @NonNull RelativeLayout bottomView,
            @NonNull LinearLayout closeButton,
            @NonNull TextView divider,
            @NonNull CPTextView headerText,
            @NonNull CPTextView messageText,
            @NonNull LinearLayout topView) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.closeButton = closeButton;
        this.divider = divider;
        this.headerText = headerText;
        this.messageText = messageText;
        this.topView = topView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The labeled block lets any failed lookup jump to the error code below with id still
        // holding the failing id; reaching the return inside it means every lookup succeeded.
        missingId:
        {
            id = R.id.bottom_view;
            RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.close;
            LinearLayout closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.divider;
            TextView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.header_txt;
            CPTextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            // This id is written with the fully qualified R class, which is the same class
            // imported above, so it resolves just like the other ids.
            id = com.torvador.app.R.id.message;
            CPTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.top_view;
            LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            // The cast requires the root to be a FrameLayout; any other root type fails here with
            // ClassCastException instead of the missing-view error.
            return new BottomSheetBinding(
                    (FrameLayout) rootView,
                    bottomView,
                    closeButton,
                    divider,
                    headerText,
                    messageText,
                    topView);
        }
        // getResourceName turns the numeric id into its "package:type/name" string, so the message
        // names the first id, in lookup order, that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
