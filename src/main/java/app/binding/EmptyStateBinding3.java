/*
 * Typed view references for an empty-state screen: back, info and share icons, an empty-state
 * image, and two text views under a ConstraintLayout root. The class only binds a view that is
 * already inflated. bind() looks up the six children by ID in order and leaves the labelled block
 * at the first one not found. It then throws a NullPointerException carrying that ID's resource
 * name, and only when every child is found does it cast the root and build the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvador.app.R;

public final class EmptyStateBinding3 implements androidx.viewbinding.ViewBinding {
    /**
     * The view passed to bind(), kept with its ConstraintLayout type for getRoot().
     */
    public final ConstraintLayout rootView;
    public final AppCompatImageView emptyBack;
    public final AppCompatImageView infoIcon;
    public final ImageView ivEmpty;
    public final AppCompatImageView shareIcon;
    public final TextView tvEmpty;
    public final TextView tvNotifyMe;

    public EmptyStateBinding3(ConstraintLayout rootView, AppCompatImageView emptyBack,
            AppCompatImageView infoIcon, ImageView ivEmpty, AppCompatImageView shareIcon,
            TextView tvEmpty, TextView tvNotifyMe) {
        this.rootView = rootView;
        this.emptyBack = emptyBack;
        this.infoIcon = infoIcon;
        this.ivEmpty = ivEmpty;
        this.shareIcon = shareIcon;
        this.tvEmpty = tvEmpty;
        this.tvNotifyMe = tvNotifyMe;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Example: if only tv_notify_me is missing, the first five lookups succeed, id ends as
     * R.id.tv_notify_me, and the message names that resource.
     */
    public static EmptyStateBinding3 bind(View rootView) {
        int id;
        // A break from any check lands after this block, skipping construction, with id holding
        // the failed ID.
        missingId: {
            id = R.id.empty_back;
            AppCompatImageView emptyBack = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyBack == null) {
                break missingId;
            }

            id = R.id.info_icon;
            AppCompatImageView infoIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.id.iv_empty;
            ImageView ivEmpty = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.share_icon;
            AppCompatImageView shareIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tv_notify_me;
            TextView tvNotifyMe = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvNotifyMe == null) {
                break missingId;
            }

            // The root is cast here, so a non-ConstraintLayout root throws ClassCastException only
            // after all six children are found.
            return new EmptyStateBinding3((ConstraintLayout) rootView, emptyBack, infoIcon, ivEmpty,
                    shareIcon, tvEmpty, tvNotifyMe);
        }
        // Converts the ID into its resource name so the message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
