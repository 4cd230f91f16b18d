/*
 * Holds typed references to the views of the doubt_feed_audio layout, with a LinearLayout as root.
 * bind() looks up six required children in order and wraps the included like_comment_share layout
 * with CommentItemBinding. If a child is missing, it throws a NullPointerException naming the
 * first missing id. inflate() creates the view tree, optionally attaches it, and then calls
 * bind().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;

public final class DoubtFeedAudioBinding implements ViewBinding {

    public final LinearLayout root;
    public final TextView description;
    public final TextView endTime;
    public final CommentItemBinding likeCommentShare;
    public final ImageView playIcon;
    public final SeekBar seekbar;
    public final TextView startTime;
    /**
     * Refers to the same LinearLayout as root, because bind() passes the root view for both
     * parameters.
     */
    public final LinearLayout layout;

    public DoubtFeedAudioBinding(LinearLayout root, TextView description, TextView endTime, CommentItemBinding likeCommentShare, ImageView playIcon, SeekBar seekbar, TextView startTime, LinearLayout layout) {
        this.root = root;
        this.description = description;
        this.endTime = endTime;
        this.likeCommentShare = likeCommentShare;
        this.playIcon = playIcon;
        this.seekbar = seekbar;
        this.startTime = startTime;
        this.layout = layout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static DoubtFeedAudioBinding bind(View view) {
        // The lookup order is description, end_time, like_comment_share, play_icon, seekbar,
        // start_time. id is set before each lookup, so if only seekbar is missing, the message
        // names R.id.seekbar.
        int id = R.id.description;
        TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);

        if (description != null) {
            id = R.id.end_time;
            TextView endTime = (TextView) ViewBindings.findChildViewById(view, R.id.end_time);

            if (endTime != null) {
                id = R.id.like_comment_share;
                View likeCommentShareView = ViewBindings.findChildViewById(view, R.id.like_comment_share);

                if (likeCommentShareView != null) {
                    CommentItemBinding likeCommentShare = CommentItemBinding.bind(likeCommentShareView);
                    id = R.id.play_icon;
                    ImageView playIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.play_icon);

                    if (playIcon != null) {
                        id = R.id.seekbar;
                        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, R.id.seekbar);

                        if (seekBar != null) {
                            id = R.id.start_time;
                            TextView startTime = (TextView) ViewBindings.findChildViewById(view, R.id.start_time);

                            if (startTime != null) {
                                // The cast runs only after every child was found, and it requires
                                // the layout's top element to be a LinearLayout.
                                LinearLayout linearLayout = (LinearLayout) view;
                                return new DoubtFeedAudioBinding(linearLayout, description, endTime, likeCommentShare, playIcon, seekBar, startTime, linearLayout);
                            }
                        }
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DoubtFeedAudioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated view is the layout root. Attachment, when
        // requested, happens afterwards with addView, which needs a non-null parent.
        View view = inflater.inflate(R.layout.doubt_feed_audio, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
