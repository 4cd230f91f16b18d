/*
 * Holds typed references to the views of a chat compose bar: an add-image icon, a CustomEDT input,
 * a progress bar, a send container with its icon, an upload-cancel icon and a SimpleDraweeView
 * preview. bind() builds one from a view that is already inflated. It looks up each child by
 * resource ID in a fixed order, and the first lookup that returns null ends the search with a
 * NullPointerException naming that ID. The root is cast to ConstraintLayout only after every child
 * has been found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.modules.doubt.ui.CustomEDT;

public final class ChatComposeBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The same view passed to bind(), typed as ConstraintLayout so getRoot() can return the
     * narrower type.
     */
    public final ConstraintLayout rootView;
    public final ImageView addImage;
    public final CustomEDT composeView;
    public final ContentLoadingProgressBar progressBar;
    public final LinearLayout send;
    public final ImageView sendImg;
    public final ImageView uploadCancel;
    public final SimpleDraweeView uploadImageView;

    public ChatComposeBinding(ConstraintLayout rootView, ImageView addImage, CustomEDT composeView,
            ContentLoadingProgressBar progressBar, LinearLayout send, ImageView sendImg,
            ImageView uploadCancel, SimpleDraweeView uploadImageView) {
        this.rootView = rootView;
        this.addImage = addImage;
        this.composeView = composeView;
        this.progressBar = progressBar;
        this.send = send;
        this.sendImg = sendImg;
        this.uploadCancel = uploadCancel;
        this.uploadImageView = uploadImageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each ViewBindings.findChildViewById call searches rootView's descendants for the ID. The
     * labelled block lets any failed lookup skip the constructor call while id still holds the ID
     * that failed. Example: if R.id.progress_bar is absent, add_image and compose_view are found,
     * id is left as R.id.progress_bar, and the exception names that resource.
     */
    public static ChatComposeBinding bind(View rootView) {
        // Declared outside the labelled block so the code after the block can read the last ID
        // tried.
        int id;
        missingId: {
            id = R.id.add_image;
            ImageView addImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (addImage == null) {
                break missingId;
            }

            id = R.id.compose_view;
            CustomEDT composeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ContentLoadingProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.send;
            LinearLayout send = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (send == null) {
                break missingId;
            }

            id = R.id.send_img;
            ImageView sendImg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sendImg == null) {
                break missingId;
            }

            id = R.id.upload_cancel;
            ImageView uploadCancel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (uploadCancel == null) {
                break missingId;
            }

            id = R.id.upload_image_view;
            SimpleDraweeView uploadImageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (uploadImageView == null) {
                break missingId;
            }

            // A root of any type other than ConstraintLayout throws ClassCastException here, even
            // when all seven children were found.
            return new ChatComposeBinding((ConstraintLayout) rootView, addImage, composeView,
                    progressBar, send, sendImg, uploadCancel, uploadImageView);
        }
        // Turns the numeric ID into its full resource name so the message says which view was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
