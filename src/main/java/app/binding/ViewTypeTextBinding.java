/*
 * Wraps a layout whose root is a LinearLayout, holding a description TextView and a nested section
 * reached through LikeCommentShareBinding. inflate inflates the layout and passes its root to
 * bind, which finds both children by id and throws naming the first one missing. Only the
 * three-argument inflate is offered, so callers must pass a parent and an attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvador.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewTypeTextBinding implements ViewBinding {
    public final TextView description;
    public final LikeCommentShareBinding likeCommentShare;
    public final LinearLayout rootView;

    public ViewTypeTextBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
                               @NonNull LikeCommentShareBinding likeCommentShare) {
        this.rootView = rootView;
        this.description = description;
        this.likeCommentShare = likeCommentShare;
    }

    @NonNull
    public static ViewTypeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflated unattached and added by hand so the parent can supply layout params; parent
        // must be non-null when attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.view_type_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTypeTextBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break out of this labeled block leaves the id of the
        // first missing view for the message below.
        missingId:
        {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
            if (description == null) {
                break missingId;
            }

            id = R.id.like_comment_share;
            View like_comment_share = ViewBindings.findChildViewById(rootView, R.id.like_comment_share);
            if (like_comment_share == null) {
                break missingId;
            }
            // Found as a plain View and then wrapped, so the nested section's own children are
            // reached through its binding.
            LikeCommentShareBinding likeCommentShare = LikeCommentShareBinding.bind(like_comment_share);

            // A root that is not a LinearLayout throws ClassCastException here rather than the
            // missing-view error.
            return new ViewTypeTextBinding((LinearLayout) rootView, description, likeCommentShare);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
