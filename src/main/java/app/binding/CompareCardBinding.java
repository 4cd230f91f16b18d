/*
 * Binds a card layout made of two image views with their labels and tip labels, an average text
 * with a line view and tip label, and a title and subtitle, all inside a CardView root. The
 * inflate overloads inflate the layout and pass its root to bind; bind can also be called on an
 * existing view tree. bind looks up each child by id in a fixed order and throws at the first one
 * that is absent, so a returned binding has every field set. The fields are plain final references
 * with no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CompareCardBinding implements ViewBinding {
    /**
     * These fields carry no nullability annotation, yet bind only builds a binding after every
     * lookup returned a non-null view.
     */
    public final TextView average;
    public final View averageLine;
    public final CPTextView averageTipLabel;
    public final ImageView bar1;
    public final CPTextView bar1Label;
    public final CPTextView bar1TipLabel;
    public final ImageView bar2;
    public final CPTextView bar2Label;
    public final CPTextView bar2TipLabel;
    /**
     * Same object as rootView; bind casts the root for it instead of searching the children.
     */
    public final CardView cardView;
    public final CPTextView subTitle;
    public final CPTextView title;
    public final CardView rootView;

    /**
     * Stores references only; bind is where their presence is checked.
     */
    public CompareCardBinding(@NonNull CardView rootView, @NonNull TextView average,
                              @NonNull View averageLine, @NonNull CPTextView averageTipLabel, @NonNull ImageView bar1,
                              @NonNull CPTextView bar1Label, @NonNull CPTextView bar1TipLabel, @NonNull ImageView bar2,
                              @NonNull CPTextView bar2Label, @NonNull CPTextView bar2TipLabel, @NonNull CardView cardView,
                              @NonNull CPTextView subTitle, @NonNull CPTextView title) {
        this.rootView = rootView;
        this.average = average;
        this.averageLine = averageLine;
        this.averageTipLabel = averageTipLabel;
        this.bar1 = bar1;
        this.bar1Label = bar1Label;
        this.bar1TipLabel = bar1TipLabel;
        this.bar2 = bar2;
        this.bar2Label = bar2Label;
        this.bar2TipLabel = bar2TipLabel;
        this.cardView = cardView;
        this.subTitle = subTitle;
        this.title = title;
    }

    @NonNull
    public static CompareCardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the card root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CompareCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflated unattached and then added by hand so the parent can supply layout params;
        // parent must be non-null when attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.test_anaylsis_compare_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CompareCardBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so breaking out of this labeled block leaves it on the
        // first missing view for the error message below.
        missingId:
        {
            id = R.id.average;
            TextView average = ViewBindings.findChildViewById(rootView, R.id.average);
            if (average == null) {
                break missingId;
            }

            id = R.id.averageLine;
            // Bound as a plain View, so any view type with this id in the layout is accepted.
            View averageLine = ViewBindings.findChildViewById(rootView, R.id.averageLine);
            if (averageLine == null) {
                break missingId;
            }

            id = R.id.averageTipLabel;
            CPTextView averageTipLabel = ViewBindings.findChildViewById(rootView, R.id.averageTipLabel);
            if (averageTipLabel == null) {
                break missingId;
            }

            id = R.id.bar1;
            ImageView bar1 = ViewBindings.findChildViewById(rootView, R.id.bar1);
            if (bar1 == null) {
                break missingId;
            }

            id = R.id.bar1Label;
            CPTextView bar1Label = ViewBindings.findChildViewById(rootView, R.id.bar1Label);
            if (bar1Label == null) {
                break missingId;
            }

            id = R.id.bar1TipLabel;
            CPTextView bar1TipLabel = ViewBindings.findChildViewById(rootView, R.id.bar1TipLabel);
            if (bar1TipLabel == null) {
                break missingId;
            }

            id = R.id.bar2;
            ImageView bar2 = ViewBindings.findChildViewById(rootView, R.id.bar2);
            if (bar2 == null) {
                break missingId;
            }

            id = R.id.bar2Label;
            CPTextView bar2Label = ViewBindings.findChildViewById(rootView, R.id.bar2Label);
            if (bar2Label == null) {
                break missingId;
            }

            id = R.id.bar2TipLabel;
            CPTextView bar2TipLabel = ViewBindings.findChildViewById(rootView, R.id.bar2TipLabel);
            if (bar2TipLabel == null) {
                break missingId;
            }

            // The root is cast without a lookup; a root that is not a CardView throws
            // ClassCastException here rather than the missing-view error.
            CardView cardView = (CardView) rootView;

            id = R.id.sub_title;
            CPTextView subTitle = ViewBindings.findChildViewById(rootView, R.id.sub_title);
            if (subTitle == null) {
                break missingId;
            }

            // The id is written with the fully qualified R class, which is the same R imported
            // above.
            id = com.torvador.app.R.id.title;
            CPTextView title = ViewBindings.findChildViewById(rootView, com.torvador.app.R.id.title);
            if (title == null) {
                break missingId;
            }

            return new CompareCardBinding((CardView) rootView, average, averageLine, averageTipLabel, bar1,
                    bar1Label, bar1TipLabel, bar2, bar2Label, bar2TipLabel, cardView, subTitle, title);
        }
        // Converts the id back to its resource name so the exception says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public CardView getRoot() {
        // Same CardView as the cardView field.
        return rootView;
    }
}
