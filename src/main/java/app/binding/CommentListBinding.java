/*
 * Binds a list layout made of two TextViews, an included like/comment/share row and a
 * RecyclerView, all under a LinearLayout root. bind finds the children in a fixed order and
 * delegates the included row to CommentItemBinding.bind, so that row gets its own typed fields.
 * Only after that does it look up the RecyclerView. A missing view anywhere, including inside the
 * included row, ends binding with a NullPointerException naming that view's id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding holding a like/comment/share row and a RecyclerView.
 */
public final class CommentListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView divider;
    @NonNull
    public final TextView dummyView;
    /**
     * A nested binding rather than a view; its getRoot is the view found under like_comment_share,
     * and its own fields reach into that row.
     */
    @NonNull
    public final CommentItemBinding likeCommentShare;
    @NonNull
    public final RecyclerView recyclerView;

    public CommentListBinding(@NonNull LinearLayout root, @NonNull TextView divider,
                              @NonNull TextView dummyView, @NonNull CommentItemBinding likeCommentShare,
                              @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.divider = divider;
        this.dummyView = dummyView;
        this.likeCommentShare = likeCommentShare;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }


    @NonNull
    public static CommentListBinding bind(@NonNull View rootView) {

        int id;
        id = R.id.divider;
        TextView divider = (TextView) ViewBindings.findChildViewById(rootView, R.id.divider);
        if (divider != null) {
            id = R.id.dummy_view;
            TextView dummyView = (TextView) ViewBindings.findChildViewById(rootView, R.id.dummy_view);
            if (dummyView != null) {
                id = R.id.like_comment_share;
                // Kept untyped because only its existence is checked here; its contents are
                // validated by the nested bind call.
                View likeCommentShare = ViewBindings.findChildViewById(rootView, R.id.like_comment_share);
                if (likeCommentShare != null) {
                    // If the included row lacks one of its fifteen views, CommentItemBinding.bind
                    // throws here with that inner id, before recyclerView is looked up.
                    CommentItemBinding binding_likeCommentShare = CommentItemBinding.bind(likeCommentShare);
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                    if (recyclerView != null) {
                        return new CommentListBinding((LinearLayout) rootView, divider, dummyView,
                                binding_likeCommentShare, recyclerView);
                    }
                }
            }
        }
        // id holds whichever of divider, dummy_view, like_comment_share or recyclerView was being
        // looked up when the null appeared.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
