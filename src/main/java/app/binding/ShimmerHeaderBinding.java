/*
 * Wraps a header layout whose top element is a ShimmerFrameLayout, giving typed access to its
 * title and top image. Only bind exists here, so the caller must already hold the inflated view;
 * bind fails with ClassCastException if the root is another type, or with a NullPointerException
 * naming the missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.torvador.app.R;

public final class ShimmerHeaderBinding implements ViewBinding {
    /**
     * rootView and rootLayout hold the same object, both assigned from the cast root in bind.
     */
    public final ShimmerFrameLayout rootView;
    @NonNull
    public final ShimmerFrameLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final SimpleDraweeView topImageView;

    public ShimmerHeaderBinding(ShimmerFrameLayout rootView, ShimmerFrameLayout container, AppCompatTextView title, SimpleDraweeView topView) {
        this.rootView = rootView;
        this.rootLayout = container;
        this.titleView = title;
        this.topImageView = topView;
    }

    @NonNull
    public static ShimmerHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root is taken by cast, not looked up, because findChildViewById never matches
            // the view it is called on.
            ShimmerFrameLayout container = (ShimmerFrameLayout) rootView;

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = com.torvador.app.R.id.topView;
            SimpleDraweeView topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            return new ShimmerHeaderBinding((ShimmerFrameLayout) rootView, container, title,
                    topView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }
}
