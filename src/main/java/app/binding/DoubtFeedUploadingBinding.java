/*
 * Binds the doubt_feed_uploading_post layout, whose children are a cancel_retry icon, a
 * description, a progress bar, a user avatar and a user name, to typed fields. inflate creates the
 * tree, and bind resolves the five children in a fixed order inside a labeled block. The first
 * null lookup breaks out to a NullPointerException carrying that view's resource name. Only when
 * all five are found is the root cast and stored twice, as rootView and rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class DoubtFeedUploadingBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView cancelRetry;

    @NonNull
    public final CPTextView description;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final SimpleDraweeView userAvatar;

    @NonNull
    public final CPTextView userName;

    /**
     * Same RelativeLayout instance as rootView; both are set from the one cast in bind.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    public DoubtFeedUploadingBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView cancelRetry, @NonNull CPTextView description,
            @NonNull ProgressBar progressBar, @NonNull SimpleDraweeView userAvatar,
            @NonNull CPTextView userName, @NonNull RelativeLayout rootLayout) {
        this.rootView = rootView;
        this.cancelRetry = cancelRetry;
        this.description = description;
        this.progressBar = progressBar;
        this.userAvatar = userAvatar;
        this.userName = userName;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DoubtFeedUploadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflated root gets matching layout params. Attaching
        // happens on the next line when requested, and that step needs a non-null parent.
        View root = inflater.inflate(R.layout.doubt_feed_uploading_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DoubtFeedUploadingBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so the error path always reports the missing view: if
        // the first three are found and user_avatar is not, the message names user_avatar.
        int id;
        missingId: {
            id = R.id.cancel_retry;
            ImageView cancelRetry = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cancelRetry == null) {
                break missingId;
            }

            id = R.id.description;
            CPTextView description = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.user_avatar;
            SimpleDraweeView userAvatar = (SimpleDraweeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }

            id = R.id.user_name;
            CPTextView userName = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // The cast comes after all lookups, so a missing child is reported before a root of
            // the wrong type can raise ClassCastException.
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            return new DoubtFeedUploadingBinding(rootLayout, cancelRetry, description,
                    progressBar, userAvatar, userName, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
