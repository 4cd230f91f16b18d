/*
 * Holds typed references to the views of the batch_detail_row layout: a CardView root with an
 * inner card, an image and a title. inflate builds the view tree from the layout and hands it to
 * bind, which looks up each required child by id and throws if one is absent. The root is exposed
 * as both rootView and cardView, which are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;

public final class BatchDetailRowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final CardView cvIv1;

    @NonNull
    public final SimpleDraweeView iv1;

    @NonNull
    public final TextView title;

    public BatchDetailRowBinding(@NonNull CardView rootView, @NonNull CardView cardView,
            @NonNull CardView cvIv1,
            @NonNull SimpleDraweeView iv1, @NonNull TextView title) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.cvIv1 = cvIv1;
        this.iv1 = iv1;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static BatchDetailRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent.
        // Attaching is then done by hand, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.batch_detail_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BatchDetailRowBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a CardView fails here with
        // ClassCastException rather than with a missing-id error.
        CardView cardView = (CardView) rootView;
        int id;
        // id always holds the last id tried, so a break out of this labeled block reaches the
        // throw below naming the first required view that was not found.
        missingId: {
            id = R.id.cv_iv1;
            CardView cvIv1 = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cvIv1 == null) {
                break missingId;
            }

            id = R.id.iv1;
            SimpleDraweeView iv1 = (SimpleDraweeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iv1 == null) {
                break missingId;
            }

            id = com.torvador.app.R.id.title;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new BatchDetailRowBinding(cardView, cardView, cvIv1, iv1, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
