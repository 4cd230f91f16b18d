/*
 * Builds the row of strip shortcuts for the selected exam. The constructor reads the exam id and
 * materials from ExamDataHelper and copies each strip card with a localized label from labelFor.
 * bindStrips then puts a fresh StripView into the card container, hands it those cards, and hides
 * the whole row when there are none.
 */
package app.quiz.timeline;

import android.view.View;

import app.binding.StripCardBinding;

import com.torvador.app.R;
import com.torvador.app.model.StripCardData;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.exam.model.Material;

import app.feed2.StripView;
import app.exam.ExamDataHelper;
import app.timeline.expand.TimelineUtils;

import java.util.ArrayList;
import java.util.List;

public class StripViewHolder extends TimelineViewHolder {
    public StripCardBinding binding;
    public List<StripCardData> stripCards = new ArrayList<>();
    public BaseActivity stripActivity;
    public String examId;
    public List<Material> stripMaterials;

    public StripViewHolder(BaseActivity activity, StripCardBinding binding) {
        super(activity, binding.getRoot());
        this.stripActivity = activity;
        examId = ExamDataHelper.getInstance().getSelectedExamId();
        // stripActivity and stripMaterials must be set before the loop below, because labelFor and
        // buildLabel read them.
        this.stripMaterials = ExamDataHelper.getInstance().getAllMaterials();
        stripCards.clear();
        // Cards are computed once per holder, so a later exam change is only seen by a new holder;
        // order and open type are kept and the label is replaced.
        for (StripCardData source : ExamDataHelper.getInstance().getStripCards(examId)) {
            stripCards.add(new StripCardData(source.getOrder(), labelFor(source), source.getOpenType()));
        }
        this.binding = binding;
    }

    public void bindStrips() {
        bookMarks.setVisibility(View.GONE);
        // A new StripView is made on every call and the old one is removed, so repeated binds do
        // not stack views.
        StripView strip = new StripView(activity);
        binding.stripCard.removeAllViews();
        binding.stripCard.addView(strip);
        strip.bindItems(stripCards);
        if (stripCards == null || stripCards.size() == 0) {
            binding.rootParent.setVisibility(View.GONE);
        } else {
            binding.rootParent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * getOpenType must not be null, because a switch on a null String throws NullPointerException.
     * An unknown type yields a null label, and DO is the only case with no material lookup.
     */
    public final String labelFor(StripCardData stripCardData) {
        switch (stripCardData.getOpenType()) {
            case "CA":  // CA → data_type CA
                return buildLabel("CA", stripActivity.getString(R.string.current_affairs));

            case "DO":  // DO → plain, no data_type
                return stripActivity.getString(R.string.ask_doubt);

            case "DQ":  // DQ → data_type TS
                return buildLabel("TS", stripActivity.getString(R.string.dail_quiz));

            case "JA":  // JA → data_type JA
                return buildLabel("JA", stripActivity.getString(R.string.job_alert));

            case "LV":  // LV → data_type LV
                return buildLabel("LV", stripActivity.getString(R.string.live_videos));

            case "MZ":  // MZ → data_type MZ
                return buildLabel("MZ", stripActivity.getString(R.string.magazines));

            case "NA":  // NA → data_type AR
                return buildLabel("AR", stripActivity.getString(R.string.notesNarticles));

            case "PC":  // PC → data_type CS
                return buildLabel("CS", stripActivity.getString(R.string.power_capsule));

            case "VV":  // VV → data_type YT
                return buildLabel("YT", stripActivity.getString(R.string.videos));

            default:
                return null;
        }
    }

    /**
     * Delegates to TimelineUtils with stripMaterials and the fallback string; for example, open
     * type NA calls this with AR and the notesNarticles string.
     */
    public final String buildLabel(String dataType, String fallback) {
        return TimelineUtils.findLocalizedMaterialName(dataType, fallback, stripMaterials);
    }
}
