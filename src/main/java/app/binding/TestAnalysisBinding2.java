/*
 * Binds a scrolling comparison layout that holds five TestAnalysisCompareCard views for accuracy,
 * correct, incorrect, score and time spent. bind is the only factory, so the caller inflates the
 * layout and passes a root that must be a NestedScrollView. bind finds the five cards in a fixed
 * order, stops at the first absent id and throws with its resource name. After that it reuses the
 * root as compareScroll.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;
import com.torvador.widget.TestAnalysisCompareCard;

public final class TestAnalysisBinding2 implements ViewBinding {
    @NonNull public final NestedScrollView rootView;

    @NonNull public final TestAnalysisCompareCard compareCardAccuracy;

    @NonNull public final TestAnalysisCompareCard compareCardCorrect;

    @NonNull public final TestAnalysisCompareCard compareCardInCorrect;

    @NonNull public final TestAnalysisCompareCard compareCardScore;

    @NonNull public final TestAnalysisCompareCard compareCardTimeSpent;

    /**
     * Refers to the same object as rootView; it is taken from the root, not found by id.
     */
    @NonNull public final NestedScrollView compareScroll;

    public TestAnalysisBinding2(
            @NonNull NestedScrollView rootView,
            @NonNull TestAnalysisCompareCard compareCardAccuracy,
            @NonNull TestAnalysisCompareCard compareCardCorrect,
            @NonNull TestAnalysisCompareCard compareCardInCorrect,
            @NonNull TestAnalysisCompareCard compareCardScore,
            @NonNull TestAnalysisCompareCard compareCardTimeSpent,
            @NonNull NestedScrollView compareScroll) {
        this.rootView = rootView;
        this.compareCardAccuracy = compareCardAccuracy;
        this.compareCardCorrect = compareCardCorrect;
        this.compareCardInCorrect = compareCardInCorrect;
        this.compareCardScore = compareCardScore;
        this.compareCardTimeSpent = compareCardTimeSpent;
        this.compareScroll = compareScroll;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static TestAnalysisBinding2 bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each lookup's result type comes from the variable it is assigned to, so a view with the
        // right id but the wrong type throws ClassCastException at the assignment rather than
        // failing the null check.
        missingId:
        {
            id = R.id.compareCardAccuracy;
            TestAnalysisCompareCard compareCardAccuracy =
                    ViewBindings.findChildViewById(rootView, id);
            if (compareCardAccuracy == null) {
                break missingId;
            }

            id = R.id.compareCardCorrect;
            TestAnalysisCompareCard compareCardCorrect =
                    ViewBindings.findChildViewById(rootView, id);
            if (compareCardCorrect == null) {
                break missingId;
            }

            id = R.id.compareCardInCorrect;
            TestAnalysisCompareCard compareCardInCorrect =
                    ViewBindings.findChildViewById(rootView, id);
            if (compareCardInCorrect == null) {
                break missingId;
            }

            id = R.id.compareCardScore;
            TestAnalysisCompareCard compareCardScore =
                    ViewBindings.findChildViewById(rootView, id);
            if (compareCardScore == null) {
                break missingId;
            }

            id = R.id.compareCardTimeSpent;
            TestAnalysisCompareCard compareCardTimeSpent =
                    ViewBindings.findChildViewById(rootView, id);
            if (compareCardTimeSpent == null) {
                break missingId;
            }

            // The root is reused rather than looked up, so this step cannot break out; a root that
            // is not a NestedScrollView throws ClassCastException here.
            NestedScrollView compareScroll = ((NestedScrollView) rootView);

            // The root is cast again, so compareScroll and rootView are one object.
            return new TestAnalysisBinding2(
                    (NestedScrollView) rootView,
                    compareCardAccuracy,
                    compareCardCorrect,
                    compareCardInCorrect,
                    compareCardScore,
                    compareCardTimeSpent,
                    compareScroll);
        }
        // Converts the failing id to its resource name so the message names the first absent card
        // in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
