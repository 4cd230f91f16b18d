/*
 * Binds the list_ads_view layout: inflate builds the view tree and bind looks up its single
 * required child, failing at once with the missing id's resource name if that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;

public final class AdsViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout containerLayout;

    public AdsViewBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout containerLayout) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static AdsViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the new root rather than the parent, which bind
        // needs; the parent still supplies layout params, and attaching by hand throws if
        // attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.list_ads_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdsViewBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.ad_view_container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            return new AdsViewBinding((LinearLayout) rootView, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
