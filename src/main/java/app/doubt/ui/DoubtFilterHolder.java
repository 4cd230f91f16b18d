package app.doubt.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.analytics.AnalyticsTracker;
import app.binding.DoubtFeedFilterBinding;
import app.model3.TopicListener;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.doubt.model.DoubtDataModel;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.utils.Utils;

import java.util.LinkedHashMap;
import java.util.Map;

import doubt.util.DoubtUtils;

/**
 * The doubt list's filter row. It shows the chosen categories (the row's excerpt, keys joined by
 * "__") and the selected subjects (its flag map), and opens the filter sheet with that selection;
 * the sheet sends the new choice back to the list as "doubt_filter_update".
 */
public class DoubtFilterHolder extends BaseDoubtHolder {

    public DoubtFeedFilterBinding binding;
    public final int listType;

    public DoubtFilterHolder(BaseActivity activity, DoubtFeedFilterBinding binding, TopicListener listener, int listType) {
        super(activity, binding.getRoot(), listener);
        this.binding = binding;
        this.listType = listType;
        binding.filter.setOnClickListener(v -> openFilter());
        binding.filterIcon.setOnClickListener(v -> openFilter());
    }

    @Override
    public void bind(DoubtDataModel doubt, int position) {
        super.bind(doubt, position);
        TopicData filter = doubt.getTopicData();
        binding.filter.setText(R.string.filter);
        String categories = null;
        if (!TextUtils.isEmpty(filter.getFilterType())) {
            for (String category : filter.getFilterType().split("__")) {
                String name = DoubtUtils.resolveCategoryName(category);
                categories = categories == null ? name : categories + ", " + name;
            }
        }
        binding.filterTopic.setText(categories);
        binding.filterTopic.setVisibility(categories == null ? View.GONE : View.VISIBLE);

        binding.listContainer.removeAllViews();
        LinkedHashMap<String, Boolean> subjects = filter.getFilterValue();
        if (subjects != null) {
            int padding = (int) Utils.dpToPx(6);
            for (Map.Entry<String, Boolean> subject : subjects.entrySet()) {
                if (!Boolean.TRUE.equals(subject.getValue())) {
                    continue;
                }
                // A subject code reads "<key>__<name>"; the chip shows the name.
                String[] parts = subject.getKey().split("__");
                TextView chip = new TextView(activity);
                chip.setText(parts[parts.length - 1]);
                chip.setPadding(padding, padding, padding, padding);
                chip.setOnClickListener(v -> openFilter());
                binding.listContainer.addView(chip);
            }
        }
        // With nothing chosen the row says that all doubts are listed.
        boolean none = categories == null && binding.listContainer.getChildCount() == 0;
        binding.filterText.setText(R.string.all);
        binding.filterText.setVisibility(none ? View.VISIBLE : View.GONE);
    }

    public void openFilter() {
        AnalyticsTracker.trackUserActionEvent("doubt_filter", "filter_btn_clicked", listType);
        DoubtUtils.showFacetsFragment(activity, doubt.getTopicData().getFilterType(), doubt.getTopicData().getFilterValue(), listType);
    }
}
