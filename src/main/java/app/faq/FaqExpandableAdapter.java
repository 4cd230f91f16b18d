/*
 * Adapts a list of FAQ entries to an expandable list in which each question is a group and its
 * answer is that group's single child. Group and child views are inflated on first use and reused
 * through convertView afterwards. The answer is rendered from HTML, and the group's arrow icon
 * flips with its expanded state. IDs are plain positions, and hasStableIds reports that they do
 * not stay fixed across data changes.
 */
package app.faq;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import com.torvador.app.R;
import com.torvador.modules.nativestore.model.faq.FAQData;
import com.torvador.widget.CPTextView;

import java.util.List;

public class FaqExpandableAdapter extends BaseExpandableListAdapter {

    public Context context;
    public List<FAQData> faqs;

    public FaqExpandableAdapter(Context context, List<FAQData> faqDataList) {
        this.context = context;
        faqs = faqDataList;
    }


    /**
     * Ignores childPosition, since every group has exactly one child: the answer of the entry at
     * groupPosition.
     */
    public Object getChild(int groupPosition, int childPosition) {
        String child = faqs.get(groupPosition).getAnswer();
        return child;
    }


    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Fixed at one, so each question expands to exactly its answer.
        return 1;
    }

    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String expandedListText = (String) getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflation happens only when no recycled view is offered; a reused view keeps its
            // layout and just gets new text.
            convertView = inflater.inflate(R.layout.list_child_item, null);
        }
        CPTextView expandedListTextView = convertView.findViewById(R.id.expandedListItem);
        // A null answer shows as empty text rather than being passed to Html.fromHtml.
        expandedListTextView.setText(expandedListText == null ? "" : Html.fromHtml(expandedListText));
        return convertView;
    }

    public Object getGroup(int groupPosition) {
        String listTitle = (String) faqs.get(groupPosition).getQuestion();
        return listTitle;
    }

    public int getGroupCount() {
        return faqs.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        final String listTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_group, null);
        }
        CPTextView listTitleTextView = convertView.findViewById(R.id.listTitle);
        ImageView imageView = convertView.findViewById(R.id.img_arrow);
        // The arrow is set in both branches because a recycled view may still carry the other
        // state's icon.
        if (isExpanded) {
            imageView.setImageResource(R.drawable.ic_drop_up);
        } else {
            imageView.setImageResource(R.drawable.ic_drop_down);
        }
        // A null question shows as empty text, so a recycled row never keeps a stale title.
        listTitleTextView.setText(listTitle == null ? "" : listTitle);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
