/*
 * Holds typed references to the views of the activity_coming_soon_section layout and builds them
 * from an inflated view tree. inflate() creates the tree from the layout resource, optionally adds
 * it to a parent, and hands it to bind(). bind() looks up each required child by id, wraps the
 * included error layout and package-item layouts in their own bindings, and passes everything to
 * the constructor. If any child is absent, binding stops with a NullPointerException that names
 * the first missing id. All fields are final and set once, so a binding always refers to the tree
 * it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class ComingSoonBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final AppCompatImageView backButton;
    /**
     * Binding for the included error layout. It is built by ErrorViewBinding.bind() on the child
     * found under R.id.errorLayout, not kept as a raw view.
     */
    public final ErrorViewBinding errorLayout;
    /**
     * Eight separate PackageItemBinding instances, one for each included layout with ids
     * itemPackageShimmer through itemPackageShimmer7. Each is bound on its own, so adding or
     * removing one means changing the fields, the constructor and the bind() chain together.
     */
    public final PackageItemBinding itemPackageShimmer;
    public final PackageItemBinding itemPackageShimmer1;
    public final PackageItemBinding itemPackageShimmer2;
    public final PackageItemBinding itemPackageShimmer3;
    public final PackageItemBinding itemPackageShimmer4;
    public final PackageItemBinding itemPackageShimmer5;
    public final PackageItemBinding itemPackageShimmer6;
    public final PackageItemBinding itemPackageShimmer7;
    public final RecyclerView recyclerView;
    public final ImageView searchButton;
    public final CPTextView title;
    public final ViewFlipper viewFlipper;

    /**
     * The parameter order differs from the field declaration order: errorLayout and the eight item
     * bindings come before backButton. Callers of this public constructor must follow the
     * parameter list, not the field list.
     */
    public ComingSoonBinding(ConstraintLayout root, ErrorViewBinding errorLayout, PackageItemBinding itemPackageShimmer, PackageItemBinding itemPackageShimmer1, PackageItemBinding itemPackageShimmer2, PackageItemBinding itemPackageShimmer3, PackageItemBinding itemPackageShimmer4, PackageItemBinding itemPackageShimmer5, PackageItemBinding itemPackageShimmer6, PackageItemBinding itemPackageShimmer7, AppCompatImageView backButton, RecyclerView recyclerView, ImageView searchButton, CPTextView title, ViewFlipper viewFlipper) {
        this.root = root;
        this.errorLayout = errorLayout;
        this.itemPackageShimmer = itemPackageShimmer;
        this.itemPackageShimmer1 = itemPackageShimmer1;
        this.itemPackageShimmer2 = itemPackageShimmer2;
        this.itemPackageShimmer3 = itemPackageShimmer3;
        this.itemPackageShimmer4 = itemPackageShimmer4;
        this.itemPackageShimmer5 = itemPackageShimmer5;
        this.itemPackageShimmer6 = itemPackageShimmer6;
        this.itemPackageShimmer7 = itemPackageShimmer7;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.searchButton = searchButton;
        this.title = title;
        this.viewFlipper = viewFlipper;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Checks children in a fixed order: errorLayout, itemPackageShimmer to itemPackageShimmer7,
     * ivBack, recyclerView, searchBtn, title, viewFlipper. Each lookup runs only if every earlier
     * one succeeded, so at most one missing view is ever reported.
     */
    public static ComingSoonBinding bind(View view) {
        // id always holds the id of the lookup in progress. It is updated before each
        // findChildViewById call, so when a lookup returns null and control falls out of the
        // nesting, it still names that view. For example, if itemPackageShimmer3 is absent, id was
        // last set to R.id.itemPackageShimmer3 and the exception message carries its resource
        // name.
        int id = R.id.errorLayout;
        View errorLayoutView = ViewBindings.findChildViewById(view, R.id.errorLayout);

        if (errorLayoutView != null) {
            ErrorViewBinding errorLayout = ErrorViewBinding.bind(errorLayoutView);
            id = R.id.itemPackageShimmer;
            View itemPackageShimmerView = ViewBindings.findChildViewById(view, R.id.itemPackageShimmer);

            if (itemPackageShimmerView != null) {
                PackageItemBinding itemPackageShimmer = PackageItemBinding.bind(itemPackageShimmerView);
                id = R.id.itemPackageShimmer1;
                View itemPackageShimmer1View = ViewBindings.findChildViewById(view, R.id.itemPackageShimmer1);

                if (itemPackageShimmer1View != null) {
                    PackageItemBinding itemPackageShimmer1 = PackageItemBinding.bind(itemPackageShimmer1View);
                    id = R.id.itemPackageShimmer2;
                    View itemPackageShimmer2View = ViewBindings.findChildViewById(view, R.id.itemPackageShimmer2);

                    if (itemPackageShimmer2View != null) {
                        PackageItemBinding itemPackageShimmer2 = PackageItemBinding.bind(itemPackageShimmer2View);
                        id = R.id.itemPackageShimmer3;
                        View itemPackageShimmer3View = ViewBindings.findChildViewById(view, R.id.itemPackageShimmer3);

                        if (itemPackageShimmer3View != null) {
                            PackageItemBinding itemPackageShimmer3 = PackageItemBinding.bind(itemPackageShimmer3View);
                            id = R.id.itemPackageShimmer4;
                            View itemPackageShimmer4View = ViewBindings.findChildViewById(view, R.id.itemPackageShimmer4);

                            if (itemPackageShimmer4View != null) {
                                PackageItemBinding itemPackageShimmer4 = PackageItemBinding.bind(itemPackageShimmer4View);
                                id = R.id.itemPackageShimmer5;
                                View itemPackageShimmer5View = ViewBindings.findChildViewById(view, R.id.itemPackageShimmer5);

                                if (itemPackageShimmer5View != null) {
                                    PackageItemBinding itemPackageShimmer5 = PackageItemBinding.bind(itemPackageShimmer5View);
                                    id = R.id.itemPackageShimmer6;
                                    View itemPackageShimmer6View = ViewBindings.findChildViewById(view, R.id.itemPackageShimmer6);

                                    if (itemPackageShimmer6View != null) {
                                        PackageItemBinding itemPackageShimmer6 = PackageItemBinding.bind(itemPackageShimmer6View);
                                        id = R.id.itemPackageShimmer7;
                                        View itemPackageShimmer7View = ViewBindings.findChildViewById(view, R.id.itemPackageShimmer7);

                                        if (itemPackageShimmer7View != null) {
                                            PackageItemBinding itemPackageShimmer7 = PackageItemBinding.bind(itemPackageShimmer7View);
                                            id = R.id.ivBack;
                                            // The field is named backButton, but the view is
                                            // looked up under R.id.ivBack. If the found view has a
                                            // different type, the cast throws ClassCastException
                                            // instead of producing the missing-view message.
                                            AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivBack);

                                            if (backButton != null) {
                                                id = R.id.recyclerView;
                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);

                                                if (recyclerView != null) {
                                                    id = R.id.searchBtn;
                                                    ImageView searchButton = (ImageView) ViewBindings.findChildViewById(view, R.id.searchBtn);

                                                    if (searchButton != null) {
                                                        id = com.torvador.app.R.id.title;
                                                        CPTextView title = (CPTextView) ViewBindings.findChildViewById(view, com.torvador.app.R.id.title);

                                                        if (title != null) {
                                                            id = R.id.viewFlipper;
                                                            ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(view, R.id.viewFlipper);

                                                            if (viewFlipper != null) {
                                                                // The root is cast to ConstraintLayout only after
                                                                // all fourteen lookups succeed, so a tree whose top
                                                                // element is another type fails at this point.
                                                                return new ComingSoonBinding((ConstraintLayout) view, errorLayout, itemPackageShimmer, itemPackageShimmer1, itemPackageShimmer2, itemPackageShimmer3, itemPackageShimmer4, itemPackageShimmer5, itemPackageShimmer6, itemPackageShimmer7, backButton, recyclerView, searchButton, title, viewFlipper);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ComingSoonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own root, which bind() needs.
        // When attachToParent is true, the view is added to parent afterwards, and a null parent
        // then throws.
        View view = inflater.inflate(R.layout.activity_coming_soon_section, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ComingSoonBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the root is inflated without parent layout params and is never
        // attached.
        return inflate(inflater, null, false);
    }
}
