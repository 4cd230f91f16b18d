/*
 * Lists filter categories in a side panel. Each row shows the category name and, when any option
 * in that category is checked, the number of checked options. getView packs the label and its
 * option map into a FilterState stored on the row, and onClick hands that state to the host's
 * showAnswers and logs the tab click.
 */
package app.cart.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.analytics.AnalyticsTracker;
import app.model4.AnswerListener;
import app.nativestore.FilterFragment2;
import app.store.FilterState;

import com.torvador.app.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FilterCategoryAdapter extends ArrayAdapter<String> implements View.OnClickListener {

	private FilterFragment2 host;
	private AnswerListener listener;
	/**
	 * Maps each category label to its options and their checked flags. It is kept by reference, so
	 * counts reflect changes made elsewhere once the list redraws.
	 */
	private LinkedHashMap<String, LinkedHashMap<String, Boolean>> selections;
	private int tabType;

	public FilterCategoryAdapter(FilterFragment2 host, LinkedHashMap<String, LinkedHashMap<String, Boolean>> selections, ArrayList<String> allFilters, int tabType) {
		super(host.getContext(), R.layout.filter_category_single_item, allFilters);
		this.host = host;
		this.listener = host;
		this.selections = selections;
        this.tabType = tabType;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

        final String category = getItem(position);
		// Every listed category must have an entry here, because the counting loop below iterates
		// it without a null check.
		final LinkedHashMap<String, Boolean> details = selections.get(category);
		CategoryViewHolder categoryViewHolder;

		if (view == null) {
            categoryViewHolder=new CategoryViewHolder();
            LayoutInflater mInflater = LayoutInflater.from(getContext());
            view = mInflater.inflate(R.layout.filter_category_single_item, parent, false);

            categoryViewHolder.nameView = (TextView) view.findViewById(R.id.filter_name);
            categoryViewHolder.countView = (TextView) view.findViewById(R.id.count);

            view.setTag(categoryViewHolder);
        } else categoryViewHolder=(CategoryViewHolder) view.getTag();

		FilterState filterState = new FilterState();
		filterState.setLabel(category);
		filterState.setSelections(details);
		// The state is stored under a key equal to the value of R.color.black, separate from the
		// holder in the plain tag; onClick reads it back with the same key.
		view.setTag(getContext().getResources().getColor(R.color.black), filterState);

		categoryViewHolder.nameView.setText(category);

		int selectedOptions = 0;
        for (Map.Entry<String, Boolean> detail : details.entrySet()) {
			if (detail.getValue()) {
				selectedOptions++;
			}
		}

		// Example: options {A:true, B:false, C:true} show a count of 2. INVISIBLE rather than GONE
		// keeps the badge's space, so names stay aligned whether or not a count is shown.
		if (selectedOptions >= 1) {
			categoryViewHolder.countView.setVisibility(View.VISIBLE);
			categoryViewHolder.countView.setText(String.valueOf(selectedOptions));
		} else {
            categoryViewHolder.countView.setVisibility(View.INVISIBLE);
		}

		view.setOnClickListener(this);

        // The row whose label matches the host's selected tab, ignoring case, is activated and
        // highlighted. The else branch resets both, which recycled rows need.
        if (category.equalsIgnoreCase(host.getSelectedTab())) {
            view.setBackgroundColor(getContext().getResources().getColor(R.color.navigationDrawerBgColor));
            view.setActivated(true);
        } else {
            view.setActivated(false);
            view.setBackgroundColor(getContext().getResources().getColor(R.color.filter_item));
        }

		return view;
	}

	@Override
	public void onClick(View view) {
        final CategoryViewHolder holder = (CategoryViewHolder) view.getTag();
        if (holder == null || listener == null) { return; }

        view.setSelected(true);

        final FilterState state = (FilterState) view.getTag(getContext().getResources().getColor(R.color.black));
        listener.showAnswers(state.getSelections(), state.getLabel());

        // Both branches log the label plus '_tab_clicked'; tab types 5 and 14 go through
        // trackUserActionEvent with the type, and all others through trackFilterTabSelection.
        if (tabType == 5 || tabType == 14)
            AnalyticsTracker.trackUserActionEvent("doubt_filter_internal_tab_selection", state.getLabel() + "_tab_clicked", tabType);
        else AnalyticsTracker.trackFilterTabSelection(state.getLabel() + "_tab_clicked");
    }

	private static class CategoryViewHolder {

		TextView nameView;
        TextView countView;
	}

}
