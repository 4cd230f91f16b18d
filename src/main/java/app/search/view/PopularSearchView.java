/*
 * Shows up to five trending search terms under a header and hides itself when there is no trending
 * data. Row clicks go to the hosting context, which is cast to BaseActivity and to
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
import com.torvador.modules.nativestore.model.TrendingData;
import com.torvador.utils.Utils;

import java.util.List;

public class PopularSearchView extends LinearLayout {

    public BaseActivity activity;


    public PopularSearchView(Context context) {
        super(context);
        this.activity = (BaseActivity) context;
        setupLayout();
    }

    public final void setupLayout() {
        setOrientation(LinearLayout.VERTICAL);
        Utils.getLayoutInflater(activity).inflate(R.layout.trending_search_list, this);
        this.setVisibility(GONE);
    }

    public void showPopularSearches(List<TrendingData> trendingData) {
        if (trendingData == null || trendingData.isEmpty()) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
            ViewGroup parent = (ViewGroup) findViewById(com.karumi.dexter.R.id.container);
            parent.removeAllViews();
            LayoutInflater inflater = Utils.getLayoutInflater(activity);
            View primaryLayout = inflater.inflate(R.layout.search_layout_header, null);
            TextView titleText = (TextView) primaryLayout.findViewById(R.id.header_text);
            titleText.setText(R.string.POPULAR_SEARCHES);
            parent.addView(primaryLayout);
            // Only the first trending entry is used, and its inner keys supply the row texts.
            List<TrendingData.InnerKey> innerKeyList = trendingData.get(0).getInnerKeys();

            // At most five popular searches are shown
            int inLen = 5;
            // The limit is clamped to the number of available keys: eight keys give five rows and
            // three keys give three.
            if (inLen > innerKeyList.size()) {
                inLen = innerKeyList.size();
            }

            // Because the variable starts at the header, with zero keys the divider lookup below
            // runs on the header.
            View innerLayout = primaryLayout;


            for (int i = 0; i < inLen; i++) {
                innerLayout = inflater.inflate(R.layout.trending_search_single_item, null);
                String searchText = innerKeyList.get(i).getKey();
                TextView keyTextView = (TextView) innerLayout.findViewById(R.id.search_text);
                keyTextView.setText(searchText);
                innerLayout.setOnClickListener(((View.OnClickListener) activity));
                innerLayout.setTag(searchText);
                // The search text is the plain tag and the row index the keyed tag, so the shared
                // listener can read both from the clicked row.
                innerLayout.setTag(R.color.black, i);

                parent.addView(innerLayout);


            }
            // Hiding the last row's divider keeps a trailing line off the end of the list.
            innerLayout.findViewById(R.id.divider).setVisibility(GONE);
        }
    }
}
