/*
 * Binds a feed item with a medium image under a LinearLayout root: a header, a thumbnail, an image
 * description, a like-comment-share bar and an optional ConstraintLayout. Three parts are included
 * layouts, which bind wraps in their own binding classes, while the thumbnail is a plain view.
 * inflate creates the layout and calls bind. bind either builds the full object or throws with the
 * first missing required id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;
import com.torvador.widget.CPImageView;

public final class ViewTypeMediumImageBinding implements ViewBinding {
    /**
     * Nullable unlike every other field, because bind does not require cl_main; callers must
     * null-check it before use.
     */
    @Nullable
    public final ConstraintLayout clMain;
    @NonNull
    public final ViewTypeInfoBinding typeHeader;
    @NonNull
    public final LikeCommentShareRevampBinding likeCommentShare;
    @NonNull
    public final CPImageView thumbnail;
    @NonNull
    public final ViewTypeImageDescriptionBinding imageDescription;
    @NonNull
    public final LinearLayout rootView;

    public ViewTypeMediumImageBinding(@NonNull LinearLayout rootView, @Nullable ConstraintLayout clMain,
                                       @NonNull ViewTypeInfoBinding typeHeader,
                                       @NonNull LikeCommentShareRevampBinding likeCommentShare,
                                       @NonNull CPImageView thumbnail, @NonNull ViewTypeImageDescriptionBinding imageDescription) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.typeHeader = typeHeader;
        this.likeCommentShare = likeCommentShare;
        this.thumbnail = thumbnail;
        this.imageDescription = imageDescription;
    }

    @NonNull
    public static ViewTypeMediumImageBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // cl_main is optional in this layout, so it may be null
            ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, R.id.cl_main);

            // Required lookups start here; each failure records its id and breaks to the throw
            // after the block.
            View includeTypeHeader = ViewBindings.findChildViewById(rootView, R.id.include_type_header);
            if (includeTypeHeader == null) {
                id = R.id.include_type_header;
                break missingId;
            }
            // The header is bound as soon as it is found, before the remaining ids are checked, so
            // its own lookups run even when a later view is missing.
            ViewTypeInfoBinding typeHeader = ViewTypeInfoBinding.bind(includeTypeHeader);
            View likeCommentShareRevamp = ViewBindings.findChildViewById(rootView, R.id.like_comment_share_revamp);
            if (likeCommentShareRevamp == null) {
                id = R.id.like_comment_share_revamp;
                break missingId;
            }

            LikeCommentShareRevampBinding likeCommentShare = LikeCommentShareRevampBinding.bind(likeCommentShareRevamp);
            CPImageView thumbnail = ViewBindings.findChildViewById(rootView, R.id.thumbnail);
            if (thumbnail == null) {
                id = R.id.thumbnail;
                break missingId;
            }

            View viewTypeImageDescription = ViewBindings.findChildViewById(rootView, R.id.view_type_image_description);
            if (viewTypeImageDescription == null) {
                id = R.id.view_type_image_description;
                break missingId;
            }

            // The description follows the same pattern: the raw included view is wrapped by its
            // binding class, and only the wrapper is kept in the field.
            ViewTypeImageDescriptionBinding imageDescription = ViewTypeImageDescriptionBinding.bind(viewTypeImageDescription);
            // This cast requires a LinearLayout root, and clMain is passed as found, possibly
            // null.
            return new ViewTypeMediumImageBinding((LinearLayout) rootView, clMain, typeHeader,
                                                  likeCommentShare, thumbnail, imageDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewTypeMediumImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflating against parent with attach set to false gives layout params suited to parent
        // while still returning the new root for bind.
        View root = inflater.inflate(R.layout.view_type_medium_image, parent, false);
        // attachToParent true needs a non-null parent, because the view is added to it here before
        // binding.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
