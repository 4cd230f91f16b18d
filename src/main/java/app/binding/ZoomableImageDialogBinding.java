/*
 * Holds the close button, the zoomable image and the root of a dialog layout. bind finds the two
 * children by id and builds the binding, or throws a NullPointerException naming the first id not
 * found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torvador.app.R;
import com.torvador.modules.doubt.ui.ZoomableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ZoomableImageDialogBinding implements ViewBinding {
    public final LinearLayout closeButton;
    public final FrameLayout containerLayout;
    public final ZoomableImageView imageView;
    public final FrameLayout rootView;

    /**
     * bind passes the root as containerLayout, so it and rootView are one FrameLayout.
     */
    public ZoomableImageDialogBinding(FrameLayout rootView, LinearLayout closeButton, ZoomableImageView imageView, FrameLayout containerLayout) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.imageView = imageView;
        this.containerLayout = containerLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ZoomableImageDialogBinding bind(View view) {
        String str = "Missing required view with ID: ";
        // i holds the id under lookup, so the message names the one that was missing; view is cast
        // to FrameLayout only after both children are found.
        int i = R.id.close;
        LinearLayout closeButton = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (closeButton != null) {
            i = R.id.image_view;
            ZoomableImageView imageView = (ZoomableImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                FrameLayout rootView = (FrameLayout) view;
                ZoomableImageDialogBinding zoomableImageDialogBinding = new ZoomableImageDialogBinding(rootView, closeButton, imageView, rootView);
                return zoomableImageDialogBinding;
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(str);
        stringBuilder.append(view.getResources().getResourceName(i));
        throw new NullPointerException(stringBuilder.toString());
    }
}
