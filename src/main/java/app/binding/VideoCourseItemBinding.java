/*
 * Binds the video_course_item layout to typed fields: a CardView holding a gradient_view, a live
 * label, a video count, an image, and title and subtitle texts. inflate builds the tree and passes
 * it to bind. bind first casts the root to CardView, then resolves the six children in order,
 * throwing NullPointerException with the resource name of the first one missing. The root is
 * stored as both rootView and cardView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class VideoCourseItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final CardView cardView;

    /**
     * Typed as plain View, so any view class that carries the gradient_view id is accepted.
     */
    @NonNull
    public final View gradientView;

    @NonNull
    public final CPTextView txtLive;

    @NonNull
    public final CPTextView videoCount;

    @NonNull
    public final SimpleDraweeView videoCourseIv;

    @NonNull
    public final CPTextView videoCourseSubText;

    @NonNull
    public final CPTextView videoCourseTitleHead;

    public VideoCourseItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
            @NonNull View gradientView,
            @NonNull CPTextView txtLive, @NonNull CPTextView videoCount,
            @NonNull SimpleDraweeView videoCourseIv, @NonNull CPTextView videoCourseSubText,
            @NonNull CPTextView videoCourseTitleHead) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.gradientView = gradientView;
        this.txtLive = txtLive;
        this.videoCount = videoCount;
        this.videoCourseIv = videoCourseIv;
        this.videoCourseSubText = videoCourseSubText;
        this.videoCourseTitleHead = videoCourseTitleHead;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoCourseItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root its layout params while attach stays false. When
        // attachToParent is true the view is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.video_course_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoCourseItemBinding bind(@NonNull View rootView) {
        // The cast comes before the lookups, so a root that is not a CardView fails with
        // ClassCastException before any child is looked up.
        CardView cardView = (CardView) rootView;
        int id;
        // Each step stores the id before its lookup: if txt_live is absent, the break reaches the
        // throw with id equal to R.id.txt_live.
        missingId: {
            id = R.id.gradient_view;
            View gradientView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (gradientView == null) {
                break missingId;
            }

            id = R.id.txt_live;
            CPTextView txtLive = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtLive == null) {
                break missingId;
            }

            id = R.id.video_count;
            CPTextView videoCount = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (videoCount == null) {
                break missingId;
            }

            id = R.id.video_course_iv;
            SimpleDraweeView videoCourseIv = (SimpleDraweeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (videoCourseIv == null) {
                break missingId;
            }

            id = R.id.video_course_sub_text;
            CPTextView videoCourseSubText = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (videoCourseSubText == null) {
                break missingId;
            }

            id = R.id.video_course_title_head;
            CPTextView videoCourseTitleHead = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (videoCourseTitleHead == null) {
                break missingId;
            }

            // cardView is passed twice, once as the root and once as the card field.
            return new VideoCourseItemBinding(cardView, cardView, gradientView, txtLive,
                    videoCount, videoCourseIv, videoCourseSubText, videoCourseTitleHead);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
