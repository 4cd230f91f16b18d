/*
 * Binds a progress summary card under a CardView root: a concentric graph bar and three text views
 * read from progressTextAccuracy, progressTextAttempted and progressTextPercentile. bind looks the
 * four children up by id in that order and throws with the resource name of the first one it
 * cannot find. Otherwise the constructor just stores them.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;
import com.torvador.widget.ConcentricGraphBar;

public final class ItemProgressSummaryBinding implements ViewBinding {
    /**
     * The field names differ from the layout ids, for example accuracyText comes from
     * progressTextAccuracy, so trace a view by its id in bind.
     */
    @NonNull
    public final ConcentricGraphBar multiLevelProgressBar;
    @NonNull
    public final CPTextView accuracyText;
    @NonNull
    public final CPTextView attemptedText;
    @NonNull
    public final CPTextView percentileText;
    @NonNull
    public final CardView rootView;

    public ItemProgressSummaryBinding(@NonNull CardView rootView,
                                       @NonNull ConcentricGraphBar multiLevelProgressBar,
                                       @NonNull CPTextView accuracyText,
                                       @NonNull CPTextView attemptedText,
                                       @NonNull CPTextView percentileText) {
        this.rootView = rootView;
        this.multiLevelProgressBar = multiLevelProgressBar;
        this.accuracyText = accuracyText;
        this.attemptedText = attemptedText;
        this.percentileText = percentileText;
    }

    @NonNull
    public static ItemProgressSummaryBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup sets id and breaks out of this block, skipping the return so that
        // only the throw below runs.
        missingId:
        {
            ConcentricGraphBar multiLevelProgressBar = ViewBindings.findChildViewById(rootView, R.id.multiLevelProgressBar);
            if (multiLevelProgressBar == null) {
                id = R.id.multiLevelProgressBar;
                break missingId;
            }
            CPTextView accuracyText = ViewBindings.findChildViewById(rootView, R.id.progressTextAccuracy);
            if (accuracyText == null) {
                id = R.id.progressTextAccuracy;
                break missingId;
            }
            CPTextView attemptedText = ViewBindings.findChildViewById(rootView, R.id.progressTextAttempted);
            if (attemptedText == null) {
                id = R.id.progressTextAttempted;
                break missingId;
            }

            CPTextView percentileText = ViewBindings.findChildViewById(rootView, R.id.progressTextPercentile);
            if (percentileText == null) {
                id = R.id.progressTextPercentile;
                break missingId;
            }

            // The root is cast to CardView without a check; a root of another type fails here
            // after every child was found.
            return new ItemProgressSummaryBinding((CardView) rootView, multiLevelProgressBar, accuracyText,
                                                  attemptedText, percentileText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The missing-view case is signalled with a NullPointerException whose message carries the
        // resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }
}
