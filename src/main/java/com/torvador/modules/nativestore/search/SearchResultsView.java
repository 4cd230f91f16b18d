/*
 * A vertical list of search results that fills its inflated container with either product
 * suggestion sections or a single video section. Each section is a header with a category label
 * and a "view all" link, followed by one row per result. The link is tagged with the category and
 * each row with its data item, and both send clicks to the hosting SearchActivity. The two show
 * methods hide the whole view when results are null or empty. Otherwise they clear the container,
 * rebuild it and post a "REMOVE_LOADER" event.
 */
package com.torvador.modules.nativestore.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.nativestore.model.StoreProductData;
import com.torvador.modules.youtubeRevamp.model.YoutubeVideoData;
import com.torvador.utils.Utils;

import java.util.List;

import app.storeutils.StoreUtils;

public class SearchResultsView extends LinearLayout {
    /**
     * Click listener for every row and "view all" link; the constructor casts the context, so this
     * view must be created with a SearchActivity or construction throws ClassCastException.
     */
    public SearchActivity activity;

    public SearchResultsView(Context context) {
        super(context);
        activity = (SearchActivity) context;
        initView();
    }

    /**
     * Adds min(datas.size(), maxCount) rows, each tagged with its product so the click handler can
     * tell which one was tapped.
     */
    public final void addProductItems(List<StoreProductData> datas, LayoutInflater inflater, LinearLayout layoutView, int maxCount) {
        for (int i = 0; i < datas.size() && i < maxCount; i++) {
            StoreProductData data = datas.get(i);
            View view = inflater.inflate(R.layout.response_search_single_item, null);
            ((TextView) view.findViewById(R.id.search_text)).setText(data.getTitle());
            view.setTag(data);
            view.setOnClickListener(activity);
            layoutView.addView(view);
            // the last shown item has no divider
            if (i == maxCount - 1 || i == datas.size() - 1) {
                view.findViewById(R.id.divider).setVisibility(GONE);
            }
        }
    }

    /**
     * Same row building as for products, titled from the hit's source, but no divider is hidden.
     */
    public final void addVideoItems(List<YoutubeVideoData.Hit> datas, LayoutInflater inflater, LinearLayout layoutView, int maxCount) {
        for (int i = 0; i < datas.size() && i < maxCount; i++) {
            YoutubeVideoData.Hit data = datas.get(i);
            View view = inflater.inflate(R.layout.response_search_single_item, null);
            ((TextView) view.findViewById(R.id.search_text)).setText(data.getSource().getTitle());
            view.setTag(data);
            view.setOnClickListener(activity);
            layoutView.addView(view);
        }
    }

    /**
     * Null or empty data adds nothing, not even the header. count is the total shown in the "view
     * all" text, not the number of rows added.
     */
    public final void addProductSection(ViewGroup parnetLayout, List<StoreProductData> datas, int count, String category, String text, boolean isFade) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        LayoutInflater inflater = Utils.getLayoutInflater(activity);
        View itemView = inflater.inflate(R.layout.search_layout_response_header, null);
        int size = datas.size();
        String formattedCategory = StoreUtils.getCategoryLabel(activity, category);
        ((TextView) itemView.findViewById(R.id.header_text)).setText(formattedCategory.toUpperCase());
        TextView viewAll = (TextView) itemView.findViewById(R.id.txt_count);
        viewAll.setText(StoreUtils.joinStrings(getResources().getString(R.string.view_all_s, count)));
        // The category tag lets the click handler know which category to open in full.
        viewAll.setTag(category);
        viewAll.setOnClickListener(activity);
        LinearLayout layoutView = (LinearLayout) itemView.findViewById(R.id.lay_view);
        // With no typed text a section shows up to two rows (size 1 gives 1, else 2); with text it
        // shows up to ten.
        if (text == null || TextUtils.isEmpty(text)) {
            if (size > 1) {
                addProductItems(datas, inflater, layoutView, 2);
            } else {
                addProductItems(datas, inflater, layoutView, 1);
            }
        } else {
            addProductItems(datas, inflater, layoutView, 10);
        }
        // isFade only turns the bottom view on; nothing here turns it off again.
        if (isFade)
            itemView.findViewById(R.id.bottom).setVisibility(VISIBLE);
        parnetLayout.addView(itemView);
    }

    /**
     * showVideoResults passes the search query as category, so "view all" is tagged with the
     * query.
     */
    public final void addVideoSection(ViewGroup parnetLayout, List<YoutubeVideoData.Hit> datas, String category, int count) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        LayoutInflater inflater = Utils.getLayoutInflater(activity);
        View itemView = inflater.inflate(R.layout.search_layout_response_header, null);
        ((TextView) itemView.findViewById(R.id.header_text)).setText(activity.getString(R.string.videos));
        TextView viewAll = (TextView) itemView.findViewById(R.id.txt_count);
        viewAll.setText(StoreUtils.joinStrings(getResources().getString(R.string.view_all_s, count)));
        viewAll.setTag(category);
        viewAll.setOnClickListener(activity);
        LinearLayout layoutView = (LinearLayout) itemView.findViewById(R.id.lay_view);
        // The header can be attached before its rows because the rows go into layoutView, which
        // already sits inside itemView.
        parnetLayout.addView(itemView);
        // Caps the rows at ten: 25 hits give 10 rows, 4 hits give 4.
        addVideoItems(datas, inflater, layoutView, datas.size() > 10 ? 10 : datas.size());

    }

    /**
     * Inflating into this makes R.id.container findable by the show methods; it runs from the
     * constructor after activity is set, because the inflater is taken from it.
     */
    public final void initView() {
        setOrientation(VERTICAL);
        LayoutInflater inflater = Utils.getLayoutInflater(activity);
        inflater.inflate(R.layout.search_list_layout, this);
    }

    public void showVideoResults(String query, List<YoutubeVideoData.Hit> results, int count) {
        if (results == null || results.isEmpty()) {
            this.setVisibility(View.GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        ViewGroup container = (ViewGroup) findViewById(R.id.container);
        // Clearing first means each call replaces the previous results instead of appending to
        // them.
        container.removeAllViews();
        addVideoSection(container, results, query, count);
        // On the empty path the method returns before this, so no event is posted there.
        MainApp.getInstance().getAppHelper().postEvent("REMOVE_LOADER", null);
    }

    public void showSuggestionResults(List<SearchViewModel.SearchSuggestionGroup> results, String text) {
        if (results == null || results.isEmpty()) {
            this.setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        ViewGroup container = (ViewGroup) findViewById(R.id.container);
        container.removeAllViews();
        // Without text every group becomes a short faded section; with text only the first group
        // is shown, up to ten rows and unfaded.
        if (text == null || TextUtils.isEmpty(text)) {
            for (SearchViewModel.SearchSuggestionGroup group : results) {
                addProductSection(container, group.getPackages(), group.getCount(), group.getCategory(), text, true);
            }
        } else {
            SearchViewModel.SearchSuggestionGroup group = results.get(0);
            addProductSection(container, group.getPackages(), group.getCount(), group.getCategory(), text, false);
        }
        MainApp.getInstance().getAppHelper().postEvent("REMOVE_LOADER", null);
    }
}
