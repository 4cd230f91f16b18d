/*
 * Shows the user's own searches as a vertical list under a header, hidden until bindSearches gets
 * a non-empty list. Row clicks go to the hosting context, which is cast to BaseActivity and to
 * View.OnClickListener.
 */
package app.search.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.utils.Utils;

import java.util.List;

public class MySearchView extends LinearLayout {

    public BaseActivity activity;

    public MySearchView(Context context) {
        super(context);
        this.activity = (BaseActivity) context;
        setupLayout();
    }

    public final void setupLayout() {
        setOrientation(LinearLayout.VERTICAL);
        Utils.getLayoutInflater(activity).inflate(R.layout.trending_search_list, this);
        this.setVisibility(GONE);
    }

    public void bindSearches(List<String> searches) {
        if (searches != null && !searches.isEmpty()) {
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(GONE);
        }
        // A null list only hides the view. Otherwise the container is rebuilt from scratch, header
        // first, so repeated calls do not stack rows.
        if (searches != null) {
            ViewGroup parent = (ViewGroup) findViewById(com.karumi.dexter.R.id.container);
            parent.removeAllViews();
            LayoutInflater layoutInflater = Utils.getLayoutInflater(activity);
            View view = layoutInflater.inflate(R.layout.search_layout_header, null);
            TextView titleText = (TextView) view.findViewById(R.id.header_text);
            titleText.setText(R.string.my_search);
            parent.addView(view);
            int size = searches.size();
            for (int i = 0; i < size; i++) {
                view = layoutInflater.inflate(R.layout.my_search_single_item, null);
                TextView searchesText = (TextView) view.findViewById(R.id.search_text);
                searchesText.setText(searches.get(i));
                // Each row carries its search text as its plain tag and its index under a keyed
                // tag, so the shared listener can tell which row was tapped.
                view.setOnClickListener(((View.OnClickListener) activity));
                view.setTag(searches.get(i));
                view.setTag(R.color.black, i);
                parent.addView(view);

            }
            // After the loop the variable holds the last row, and hiding its divider keeps a
            // trailing line off the end of the list.
            view.findViewById(R.id.divider).setVisibility(GONE);
        }
    }
}
