/*
 * Binds the header_item layout, a LinearLayout root with one required CPTextView under R.id.title.
 * The binding is created either from an existing view through bind() or by inflating the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class HeaderItemBinding implements ViewBinding {

    public final LinearLayout root;
    public final CPTextView title;

    public HeaderItemBinding(LinearLayout root, CPTextView title) {
        this.root = root;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static HeaderItemBinding bind(View view) {
        // With only one required child there is no id tracking; the missing-view message uses
        // R.id.title directly.
        CPTextView title = (CPTextView) ViewBindings.findChildViewById(view, R.id.title);
        if (title == null) {
            String missingId = view.getResources().getResourceName(R.id.title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new HeaderItemBinding((LinearLayout) view, title);
    }

    public static HeaderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind() receives the layout root. When attachToParent
        // is true, the view is added to parent afterwards.
        View view = inflater.inflate(com.torvador.app.R.layout.header_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}
