/*
 * Binds the activity_doubt_detail layout, a RelativeLayout root holding a toolbar, a tab strip and
 * a ViewPager2, to typed fields. The one-argument inflate delegates with no parent and no attach.
 * Both inflate paths end in bind, which fetches pager, tabs and toolbar in that order and throws
 * NullPointerException naming the first missing id. rootView and rootLayout refer to the same
 * RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torvador.app.R;

public final class DoubtDetailBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final Toolbar toolbar;

    public DoubtDetailBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootLayout,
            @NonNull ViewPager2 pager, @NonNull TabLayout tabs, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.pager = pager;
        this.tabs = tabs;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DoubtDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root is inflated without container layout params and stays
        // detached, so the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DoubtDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_doubt_detail, parent, false);
        // parent is dereferenced only when attachToParent is true, so a null parent is allowed
        // only together with false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DoubtDetailBinding bind(@NonNull View rootView) {
        // A root that is not a RelativeLayout fails this cast before any child is looked up.
        RelativeLayout rootLayout = (RelativeLayout) rootView;
        int id;
        // On a failed lookup, the break skips to the throw, where id still holds the id that was
        // just tried.
        missingId: {
            id = R.id.pager;
            ViewPager2 pager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new DoubtDetailBinding(rootLayout, rootLayout, pager, tabs, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
