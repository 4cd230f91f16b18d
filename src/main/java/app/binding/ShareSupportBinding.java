/*
 * Binds a share-and-support panel: help and share image buttons, four CPTextViews and two
 * ConstraintLayout sections under a ConstraintLayout root. bind() resolves eight children by ID in
 * order and leaves the labelled block at the first one missing. It then throws a
 * NullPointerException carrying that ID's resource name. The constraint field is not looked up; it
 * is the root cast to ConstraintLayout, so it and rootView are one object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class ShareSupportBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The view handed to bind(), typed as ConstraintLayout for getRoot().
     */
    public final ConstraintLayout rootView;
    public final ImageButton btnHelp;
    public final ImageButton btnShare;
    /**
     * The same object as rootView; bind() fills it by casting the root.
     */
    public final ConstraintLayout constraint;
    public final CPTextView tvIssue;
    public final CPTextView tvShare;
    public final CPTextView tvSupport;
    public final CPTextView tvSupports;
    public final ConstraintLayout viewFaceIssue;
    public final ConstraintLayout viewShare;

    public ShareSupportBinding(ConstraintLayout rootView, ImageButton btnHelp, ImageButton btnShare,
            ConstraintLayout constraint, CPTextView tvIssue, CPTextView tvShare,
            CPTextView tvSupport, CPTextView tvSupports, ConstraintLayout viewFaceIssue,
            ConstraintLayout viewShare) {
        this.rootView = rootView;
        this.btnHelp = btnHelp;
        this.btnShare = btnShare;
        this.constraint = constraint;
        this.tvIssue = tvIssue;
        this.tvShare = tvShare;
        this.tvSupport = tvSupport;
        this.tvSupports = tvSupports;
        this.viewFaceIssue = viewFaceIssue;
        this.viewShare = viewShare;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Example: if btn_share is missing, btn_help is found, id is left as R.id.btn_share, and the
     * exception names it. The root cast has not yet run, so even a root of the wrong type yields
     * that NullPointerException.
     */
    public static ShareSupportBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_help;
            ImageButton btnHelp = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnHelp == null) {
                break missingId;
            }

            id = R.id.btn_share;
            ImageButton btnShare = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            // Runs after the two buttons are found. A root of another type throws
            // ClassCastException here, before any text view or section is checked.
            ConstraintLayout constraint = (ConstraintLayout) rootView;

            id = R.id.tv_issue;
            CPTextView tvIssue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvIssue == null) {
                break missingId;
            }

            id = R.id.tv_share;
            CPTextView tvShare = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tv_support;
            CPTextView tvSupport = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvSupport == null) {
                break missingId;
            }

            // tv_support and tv_supports are separate IDs, and each must be present for bind() to
            // succeed.
            id = R.id.tv_supports;
            CPTextView tvSupports = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvSupports == null) {
                break missingId;
            }

            id = R.id.view_face_issue;
            ConstraintLayout viewFaceIssue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewFaceIssue == null) {
                break missingId;
            }

            id = R.id.view_share;
            ConstraintLayout viewShare = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewShare == null) {
                break missingId;
            }

            // The root is cast a second time here; by now it is known to be a ConstraintLayout.
            return new ShareSupportBinding((ConstraintLayout) rootView, btnHelp, btnShare,
                    constraint, tvIssue, tvShare, tvSupport, tvSupports, viewFaceIssue, viewShare);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
