/*
 * Binds a package tile whose root is a Shimmer library ShimmerFrameLayout holding a description, a
 * Fresco thumbnail and a title. bind casts the root, finds the three children in order and passes
 * the root twice to the constructor, as root and as shimmerLayout. Either field therefore reaches
 * the same shimmer view. A missing child ends binding with a NullPointerException naming its id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.torvador.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a shimmering package item with title, description and thumbnail.
 */
public final class PackageItemBinding implements ViewBinding {
    @NonNull
    public final ShimmerFrameLayout root;
    @NonNull
    public final AppCompatTextView packageDescription;
    /**
     * Same object as root; it has no id lookup of its own.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final SimpleDraweeView thumbnail;
    @NonNull
    public final AppCompatTextView title;

    public PackageItemBinding(@NonNull ShimmerFrameLayout root,
                              @NonNull AppCompatTextView packageDescription,
                              @NonNull ShimmerFrameLayout shimmerLayout,
                              @NonNull SimpleDraweeView thumbnail,
                              @NonNull AppCompatTextView title) {
        this.root = root;
        this.packageDescription = packageDescription;
        this.shimmerLayout = shimmerLayout;
        this.thumbnail = thumbnail;
        this.title = title;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return root;
    }


    @NonNull
    public static PackageItemBinding bind(@NonNull View rootView) {

        int id;
        id = R.id.packageDescription;
        AppCompatTextView packageDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.packageDescription);
        if (packageDescription != null) {
            // Cast after the description lookup succeeds; a root of another type throws
            // ClassCastException rather than the missing-view error.
            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;
            id = R.id.thumbnailIV;
            // The field is named thumbnail, but the id is thumbnailIV, and that is the name a
            // failure message shows.
            SimpleDraweeView thumbnail = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.thumbnailIV);
            if (thumbnail != null) {
                // title's id comes from a library package's R class, not com.torvador.app.R.
                id = com.torvador.app.R.id.title;
                AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, com.torvador.app.R.id.title);
                if (title != null) {
                    // Reached only when the description, thumbnail and title were all found.
                    return new PackageItemBinding(shimmerLayout, packageDescription,
                            shimmerLayout, thumbnail, title);
                }
            }
        }
        // getResourceName expands the saved id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
