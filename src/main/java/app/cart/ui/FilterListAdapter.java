/*
 * Shows one filter category's options as checkboxes and writes each tick back into the shared
 * option map. allItems holds every option key and visibleItems the subset currently listed;
 * ItemFilter narrows visibleItems with a case-insensitive substring search over allItems. A
 * checkbox click updates the map, calls the listener's submitAnswers and posts an app-wide NOTIFY
 * event. updateData swaps in another category's map, prunes malformed keys and redraws, and after
 * data changes notifyHasResults tells the listener whether anything is listed.
 */
package app.cart.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;

import app.analytics.AnalyticsTracker;
import app.model4.AnswerListener;
import app.nativestore.FilterFragment2;

import com.torvador.app.MainApp;
import com.torvador.app.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class FilterListAdapter extends BaseAdapter implements Filterable {

	private AnswerListener listener;
	private List<String> visibleItems;
    private List<String> allItems;
	/**
	 * This is the same map object the caller passed, so the caller sees ticks without any copying.
	 */
	private LinkedHashMap<String, Boolean> selections;
	private String category;
	private Context context;
	private ItemFilter filter;
    private int tabType;

	public FilterListAdapter(Context context, FilterFragment2 host, LinkedHashMap<String, Boolean> selections, String category, int tabType) {
		this.context = context;
		this.tabType = tabType;
		this.selections = selections;
		this.category = category;
		this.listener = host;

		// With a null map both lists stay null; getCount then reports 0 and notifyHasResults does
		// nothing.
		if (selections != null) {
			final Set<String> categories = selections.keySet();
			visibleItems = new ArrayList<>(categories);
			allItems = new ArrayList<>(categories);
		}

		notifyHasResults();
	}

    private void notifyHasResults() {
        if (visibleItems == null || listener == null) { return; }

        // Passes true when at least one option is listed and false for an empty list.
        if (visibleItems.size() >= 1) listener.setLoading(true);
        else listener.setLoading(false);
    }

    /**
     * Outside tab types 5 and 14, removes keys containing '#' that split into no segments.
     * String.split drops trailing empty strings, so '#' and '##' give length 0 and are removed,
     * while 'Maths#' gives ['Maths'] and '#3' gives ['', '3'], and both stay. Removal goes through
     * the iterator so the list can change while it is walked.
     */
    private void filterInvalidEntries(List<String> answers) {
        if (!(answers.isEmpty()) && (tabType != 5
                && tabType != 14)) {
            Iterator<String> iterator = answers.iterator();
            while (iterator.hasNext()) {
                String answer = iterator.next();
				if (answer.contains("#")) {
					String[] answerValueSegments = answer.split("#");
					if (answerValueSegments.length == 0)
						iterator.remove();
				}
            }
        }
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ItemFilter();
        }
        return filter;
    }

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		if (position < visibleItems.size()) {
            final String name = visibleItems.get(position);
            final boolean checked = (Boolean) getItem(position);

            // A fresh row is inflated on every call and convertView is not reused, so no checkbox
            // state carries over from another position.
            ItemViewHolder itemViewHolder = new ItemViewHolder();
            LayoutInflater mInflater = LayoutInflater.from(context);
            view = mInflater.inflate(R.layout.filter_list_single_item, parent, false);

            itemViewHolder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            itemViewHolder.checkBox.setTextColor(parent.getContext().getResources().getColor(R.color.store_black));

            view.setTag(itemViewHolder);
            // For tab types 5 and 14, a key such as 'id__Algebra' shows its second '__'-separated
            // part, 'Algebra'. Otherwise the text before the first '#' is shown, so 'Maths#12'
            // shows 'Maths'. A 5 or 14 key without '__' falls to the '#' rule.
            if((tabType == 5 || tabType == 14) && name.contains("__")){
                String parts [] = name.split("__");
                if(parts.length > 1)
					itemViewHolder.checkBox.setText(parts[1]);
            }else {
                String parts [] = name.split("#");
                if(parts.length > 0)
                    itemViewHolder.checkBox.setText(parts[0]);
            }

			itemViewHolder.checkBox.setChecked(checked);

            itemViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox box = (CheckBox) view;

                    if (box.isChecked()) {
                        if (tabType == 5 || tabType == 14)
                            AnalyticsTracker.trackUserActionEvent("doubt_filter_search", "filter_search_tickedSomething", tabType);
                        else AnalyticsTracker.trackFilterSearch("filter_search_tickedSomething");
                        // position was captured at bind time; it still names the right key because
                        // every change to visibleItems is followed by notifyDataSetChanged and a
                        // rebind.
                        setItemChecked(position, true);
                    } else setItemChecked(position, false);
                    // Posted after the map and the listener are updated, whether the box was
                    // ticked or cleared.
                    MainApp.getInstance().getAppHelper().notifyEvent("NOTIFY", null);
                }
            });

		}

		return view;
	}

	/**
	 * Unlike the constructor, this needs a non-null map. Only visibleItems is pruned by
	 * filterInvalidEntries, so a later empty search, which lists allItems, shows the pruned keys
	 * again.
	 */
	public void updateData(LinkedHashMap<String, Boolean> selections, String category) {
		this.selections = selections;

		Set<String> categories = selections.keySet();
		visibleItems = new ArrayList<>(categories);
        allItems = new ArrayList<>(categories);
		this.category = category;

        filterInvalidEntries(visibleItems);
        notifyHasResults();

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (visibleItems != null && !visibleItems.isEmpty()) return visibleItems.size();

		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the Boolean checked flag for the listed key, not the key itself. getView unboxes
		// it, so every listed key needs a value in the map.
		return selections.get(visibleItems.get(position));
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

    private class ItemViewHolder {

        CheckBox checkBox;
    }

    /**
     * The shared map is written first, so the listener receives it already updated, along with the
     * key and the new flag.
     */
    private void setItemChecked(int position, boolean checked) {
        selections.put(visibleItems.get(position), checked);
        notifySelectionChanged(category, selections, visibleItems.get(position), checked);
    }

    private void notifySelectionChanged(String category, LinkedHashMap<String, Boolean> selections, String answerValue, boolean checked) {
        if (listener != null)
            listener.submitAnswers(category, selections, answerValue, checked);
    }

    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();

            if (constraint != null && constraint.length() > 0) {
                List<String> tempList = new ArrayList<>();

                // Search
                for (int i = 0; i < allItems.size(); i++) {
                    String dataNames = allItems.get(i).toString();
                    if (containsIgnoreCase(dataNames, constraint.toString()))
                        tempList.add(allItems.get(i));
                }

                filterResults.count = tempList.size();
                filterResults.values = tempList;
            } else {
                filterResults.count = allItems.size();
                filterResults.values = allItems;
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // NOTIFY THE LIST OF THE CHANGES
            visibleItems = (List<String>) results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Lower-cases both strings with the default locale and then runs a plain substring test; for
     * example, 'Algebra' matches 'GEB'.
     */
    private static boolean containsIgnoreCase(String strName, String strSearch) {
        strName = strName.toLowerCase();
        strSearch = strSearch.toLowerCase();
        return strName.contains(strSearch);
    }

}
