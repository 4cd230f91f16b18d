package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvador.app.R;

/**
 * Empty-state binding. The root must be a ConstraintLayout and all six children must be present,
 * or bind throws.
 */
public final class EmptyStateBinding3 implements b5.a_2 {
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
    public ConstraintLayout b() {
        return rootView;
    }

    /**
     * Lookups go from empty_back to tv_notify_me. Only the first missing id is reported, because
     * the break leaves the block at once.
     */
    public static EmptyStateBinding3 bind(View rootView) {
        // Holds the id of the lookup in progress, which is the one named in the exception after a
        // break.
        int id;
        missingId: {
            id = R.ViewIds.empty_back;
            AppCompatImageView emptyBack = b5.b_2.a(rootView, id);
            if (emptyBack == null) {
                break missingId;
            }

            id = R.ViewIds.info_icon;
            AppCompatImageView infoIcon = b5.b_2.a(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.ViewIds.iv_empty;
            ImageView ivEmpty = b5.b_2.a(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.ViewIds.share_icon;
            AppCompatImageView shareIcon = b5.b_2.a(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.ViewIds.tv_empty;
            TextView tvEmpty = b5.b_2.a(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.ViewIds.tv_notify_me;
            TextView tvNotifyMe = b5.b_2.a(rootView, id);
            if (tvNotifyMe == null) {
                break missingId;
            }

            return new EmptyStateBinding3((ConstraintLayout) rootView, emptyBack, infoIcon, ivEmpty,
                    shareIcon, tvEmpty, tvNotifyMe);
        }
        // The message carries the full resource name of the missing view rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
