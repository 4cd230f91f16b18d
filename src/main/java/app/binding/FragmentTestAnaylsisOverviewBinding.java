/*
 * Binds the test analysis overview layout. It looks up each required child by id, casts it to its
 * widget type, and wraps six included sub-layouts in their own binding classes. bind walks the
 * lookups in a fixed order, and the first null ends the walk with an exception naming that id. On
 * success every view and nested binding goes to the constructor, which only stores them in final
 * fields for callers to read, with getRoot returning the root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.torvador.app.R;

/**
 * Binding for the test analysis layout. rootView and rootContainer always refer to the same
 * ConstraintLayout.
 */
public final class FragmentTestAnaylsisOverviewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button showAttemptButton;

    @NonNull
    public final ConstraintLayout buttonContainer;

    /**
     * Holds the binding built from the included layout's root, not the root view itself, so code
     * that needs the include's views goes through this object.
     */
    @NonNull
    public final AskDoubtBinding doubtLayout;

    @NonNull
    public final ResultDialogBinding dtbResultLayout;

    @NonNull
    public final ItemProgressSummaryBinding percentileLayout;

    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final ResultCardBinding scoreCardLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final FeedbackBinding analysisFeedbackLayout;

    @NonNull
    public final SectionPerformanceBinding sectionReportLayout;

    @NonNull
    public final TopRankerListBinding topRankersLayout;

    @NonNull
    public final LinearLayout topView;

    @NonNull
    public final AppCompatTextView drmAlertText;

    /**
     * Does no lookup and no null check of its own; bind is what checks each lookup before calling
     * it, so direct callers must supply every argument themselves.
     */
    public FragmentTestAnaylsisOverviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button showAttemptButton, @NonNull ConstraintLayout buttonContainer,
            @NonNull AskDoubtBinding doubtLayout, @NonNull ResultDialogBinding dtbResultLayout,
            @NonNull ItemProgressSummaryBinding percentileLayout,
            @NonNull ConstraintLayout rootContainer, @NonNull ResultCardBinding scoreCardLayout,
            @NonNull NestedScrollView scrollView,
            @NonNull FeedbackBinding analysisFeedbackLayout,
            @NonNull SectionPerformanceBinding sectionReportLayout,
            @NonNull TopRankerListBinding topRankersLayout, @NonNull LinearLayout topView,
            @NonNull AppCompatTextView drmAlertText) {
        // Argument order must match the field order, because every parameter after rootView is
        // positional and several share a type.
        this.rootView = rootView;
        this.showAttemptButton = showAttemptButton;
        this.buttonContainer = buttonContainer;
        this.doubtLayout = doubtLayout;
        this.dtbResultLayout = dtbResultLayout;
        this.percentileLayout = percentileLayout;
        this.rootContainer = rootContainer;
        this.scoreCardLayout = scoreCardLayout;
        this.scrollView = scrollView;
        this.analysisFeedbackLayout = analysisFeedbackLayout;
        this.sectionReportLayout = sectionReportLayout;
        this.topRankersLayout = topRankersLayout;
        this.topView = topView;
        this.drmAlertText = drmAlertText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object as rootContainer, so either field can serve as the parent for
        // layout changes.
        return rootView;
    }

    /**
     * Six includes each require their root here and then build a nested binding. A view missing
     * inside one of them throws from that binding's bind().
     */
    @NonNull
    public static FragmentTestAnaylsisOverviewBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so after a break it still names the view that was
        // missing. Example: if btn_show_att is found but cl_btn is absent, id equals R.id.cl_btn
        // at the break and the message ends with that resource name.
        int id;
        missingId: {
            id = R.id.btn_show_att;
            // The cast runs before the null check. A null passes the cast, but a view of another
            // type throws ClassCastException rather than the missing-view error.
            Button showAttemptButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (showAttemptButton == null) {
                break missingId;
            }

            id = R.id.cl_btn;
            ConstraintLayout buttonContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.include_doubt_layout;
            // Include roots are fetched as plain View, because the nested binding does its own
            // type checks on the views inside.
            View includeDoubtLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (includeDoubtLayout == null) {
                break missingId;
            }
            // The nested bind runs right after the null check, so a failure inside the doubt
            // layout surfaces before any later lookup in this layout is tried.
            AskDoubtBinding doubtLayout = AskDoubtBinding.bind(includeDoubtLayout);

            id = R.id.include_dtbres;
            View includeDtbres = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (includeDtbres == null) {
                break missingId;
            }
            // Same pattern as the doubt include: a missing include root breaks here, while a
            // missing view inside it throws from ResultDialogBinding.bind.
            ResultDialogBinding dtbResultLayout = ResultDialogBinding.bind(includeDtbres);

            id = R.id.lay_percentile;
            View layPercentile = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layPercentile == null) {
                break missingId;
            }
            ItemProgressSummaryBinding percentileLayout = ItemProgressSummaryBinding.bind(layPercentile);

            // The root cast sits between lookups. A non-ConstraintLayout root throws
            // ClassCastException only after the earlier lookups pass. A missing earlier id is
            // reported first.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            id = R.id.score_card_view;
            View scoreCardView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scoreCardView == null) {
                break missingId;
            }
            ResultCardBinding scoreCardLayout = ResultCardBinding.bind(scoreCardView);

            // This id constant comes from com.razorpay.R rather than the app's R class.
            id = com.torvador.app.R.id.scrollView;
            // A scrollView id bound to a different scroll container type would throw
            // ClassCastException here, after all includes above were already bound.
            NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.test_analysis_overview_feedback;
            View testAnalysisOverviewFeedback = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (testAnalysisOverviewFeedback == null) {
                break missingId;
            }
            // The field name differs from the id; the view found under
            // test_analysis_overview_feedback is stored as analysisFeedbackLayout.
            FeedbackBinding analysisFeedbackLayout = FeedbackBinding.bind(testAnalysisOverviewFeedback);

            id = R.id.test_section_report;
            View testSectionReport = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (testSectionReport == null) {
                break missingId;
            }
            SectionPerformanceBinding sectionReportLayout = SectionPerformanceBinding.bind(testSectionReport);

            id = R.id.top_rankers_view;
            View topRankersView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (topRankersView == null) {
                break missingId;
            }
            // This is the last of the six nested bindings; the two lookups after it are plain
            // views.
            TopRankerListBinding topRankersLayout = TopRankerListBinding.bind(topRankersView);

            // top_view must be a LinearLayout in this layout, or the cast throws
            // ClassCastException.
            id = R.id.top_view;
            LinearLayout topView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.tv_drm_alert;
            // tv_drm_alert must be an AppCompatTextView or a subclass, or this cast fails even
            // though the view exists.
            AppCompatTextView drmAlertText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (drmAlertText == null) {
                break missingId;
            }

            // rootContainer is passed twice, once as the root and once as the container field.
            return new FragmentTestAnaylsisOverviewBinding(rootContainer, showAttemptButton,
                    buttonContainer, doubtLayout, dtbResultLayout, percentileLayout, rootContainer,
                    scoreCardLayout, scrollView, analysisFeedbackLayout, sectionReportLayout,
                    topRankersLayout, topView, drmAlertText);
        }
        // Reached only through a break. id holds the first required id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        // The error is a NullPointerException even though nothing was dereferenced, so callers
        // that guard against a missing view have to catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
