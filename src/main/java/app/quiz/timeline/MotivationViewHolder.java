/*
 * Shows a feed card whose header label is the localized material name for the card's data type,
 * falling back to the daily motivation string, with the bookmark icon hidden and no topic id.
 */
package app.quiz.timeline;

import android.view.View;

import app.binding.ViewTypeTextBinding;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.exam.model.Material;
import com.torvador.modules.timeline.model.DataModel;

import java.util.List;

import app.exam.ExamDataHelper;
import app.model.TimelineListener;
import app.timeline.expand.TimelineUtils;

public class MotivationViewHolder extends TopicViewHolder {
    public ViewTypeTextBinding binding;
    public List<Material> motivationMaterials;

    public MotivationViewHolder(BaseActivity activity, ViewTypeTextBinding binding) {
        super(activity, binding.getRoot());
        this.binding = binding;
        // Read once per holder, so later changes in ExamDataHelper are not seen until a new holder
        // is made.
        this.motivationMaterials = ExamDataHelper.getInstance().getAllMaterials();
    }


    @Override
    public void bindData(DataModel dataModel, int position, TimelineListener callback) {
        // Runs first so that the visibility and label set below are applied after whatever the
        // superclass sets.
        super.bindData(dataModel, position, callback);
        bookMarks.setVisibility(View.GONE);
        viewTypeText.setText(TimelineUtils.findMaterialName(dataModel.getDataType(), activity.getResources().getString(R.string.view_type_daily_motivation), motivationMaterials));
    }

    @Override
    public String getTopicId() {
        return null;
    }
}
