/*
 * Holds typed references to the views of a share bottom-sheet layout whose root is a LinearLayout:
 * a close image and six LinearLayouts with ids lay_fb, lay_post, lay_tg, lay_twt, lay_wa and
 * title. inflate builds the layout unattached, adds it to the parent only on request, and passes
 * the root to bind. bind resolves all seven children by id and throws with the name of the first
 * one it cannot find. The object only stores references and attaches no listeners.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvador.app.R;

public final class ShareBottomSheetBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView close;

    @NonNull
    public final LinearLayout layFb;

    @NonNull
    public final LinearLayout layPost;

    @NonNull
    public final LinearLayout layTg;

    @NonNull
    public final LinearLayout layTwt;

    @NonNull
    public final LinearLayout layWa;

    /**
     * Despite its name, this is a LinearLayout, as the cast in bind requires.
     */
    @NonNull
    public final LinearLayout title;

    public ShareBottomSheetBinding(@NonNull LinearLayout root, @NonNull ImageView close,
            @NonNull LinearLayout layFb, @NonNull LinearLayout layPost, @NonNull LinearLayout layTg,
            @NonNull LinearLayout layTwt, @NonNull LinearLayout layWa, @NonNull LinearLayout title) {
        this.root = root;
        this.close = close;
        this.layFb = layFb;
        this.layPost = layPost;
        this.layTg = layTg;
        this.layTwt = layTwt;
        this.layWa = layWa;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attachment is done by hand so bind gets the
        // inflated root itself.
        View root = inflater.inflate(R.layout.bottom_sheet_share, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareBottomSheetBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // Each break leaves the block with id set to the failing lookup, which the code after the
        // block turns into a name.
        missingId: {
            id = R.id.close;
            // The cast requires an ImageView at this id; any other type throws ClassCastException
            // instead of the missing-view error.
            ImageView close = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.lay_fb;
            LinearLayout layFb = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layFb == null) {
                break missingId;
            }

            id = R.id.lay_post;
            LinearLayout layPost = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layPost == null) {
                break missingId;
            }

            id = R.id.lay_tg;
            LinearLayout layTg = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layTg == null) {
                break missingId;
            }

            id = R.id.lay_twt;
            LinearLayout layTwt = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layTwt == null) {
                break missingId;
            }

            id = R.id.lay_wa;
            LinearLayout layWa = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layWa == null) {
                break missingId;
            }

            // Resolved through the fully qualified app R class.
            id = com.torvador.app.R.id.title;
            LinearLayout title = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws.
            return new ShareBottomSheetBinding((LinearLayout) rootView, close, layFb, layPost,
                    layTg, layTwt, layWa, title);
        }
        // For example, if lay_wa is absent, the message ends with a name of the form
        // package:id/lay_wa.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
