/*
 * Binds the quiz_header_tuple layout: a RelativeLayout root with a header text view and an inner
 * container. inflate creates the tree detached, optionally adds it to the parent, and then bind
 * resolves both children, throwing with the missing id's resource name if either lookup fails.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class QuizHeaderTupleBinding implements ViewBinding {
    public final RelativeLayout rootView;

    @NonNull
    public final CPTextView headerText;

    @NonNull
    public final RelativeLayout tupleContainer;

    public QuizHeaderTupleBinding(RelativeLayout rootView, CPTextView headerText, RelativeLayout tupleContainer) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.tupleContainer = tupleContainer;
    }

    @NonNull
    public static QuizHeaderTupleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the new root rather than the parent; the parent
        // still provides layout params, and a true attachToParent with a null parent throws at
        // addView.
        View root = inflater.inflate(com.torvador.app.R.layout.quiz_header_tuple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuizHeaderTupleBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // headerText is found under the title id, so the field name and the layout id differ.
            id = R.id.title;
            CPTextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = com.torvador.app.R.id.tuple_container;
            RelativeLayout tupleContainer = ViewBindings.findChildViewById(rootView, id);
            if (tupleContainer == null) {
                break missingId;
            }

            return new QuizHeaderTupleBinding((RelativeLayout) rootView, headerText, tupleContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
