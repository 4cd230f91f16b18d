/*
 * Hosts the magazine list screen: it sets the toolbar title, clears a per-exam counter and places
 * a MagazineListFragment. The filter action in the options menu opens a FilterFragment seeded with
 * the current query and filters. Its RequestCallback stores the new values, passes them to the
 * list fragment, and swaps the menu action view between a plain and a selected layout depending on
 * whether any filter is set. Because each swap makes a new view, the click listener and tooltip
 * check are applied again every time.
 */
package com.torvador.modules.magazine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.binding.ContentBookletBinding;

import app.callbacks.RequestCallback;

import app.exam.ExamDataHelper;

import app.magazine.view.MagazineListFragment;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.FilterFragment;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.utils.Utils;

import java.util.HashMap;

import tooltip.ToolTipPopup;

public class MagazineListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the current filter state, which onClick and the callback both read, so a reopened
     * filter dialog starts from the last choice.
     */
    public ContentBookletBinding binding;
    public String query;
    public HashMap<String, String> filters = new HashMap<>();
    public MagazineListFragment listFragment;
    public View filterView;
    public MenuItem filterMenuItem;

    public final void showFilterTooltip(View anchorView) {
        // A saved "tooltip_filter" flag means the tooltip has already been shown, so it appears at
        // most once until that preference is cleared.
        if (MainApp.getInstance().getBooleanPref("tooltip_filter", false)) {
            return;
        }
        ToolTipPopup toolTipPopup = new ToolTipPopup(this, getLayoutInflater().inflate(R.layout.tooltip_filter, null), anchorView, R.string.tool_tip_filter, Gravity.BOTTOM, () -> onTooltipDismiss());
        toolTipPopup.show();
        MainApp.getInstance().saveBoolean("tooltip_filter", true);
    }

    @Override
    public void onClick(View view) {
        // Only query, filters and the "MAGAZINES" content type are passed; the other arguments are
        // null.
        FilterFragment filterFragment = FilterFragment.Companion.newInstance(null, query, filters, null, null, null, "MAGAZINES");
        filterFragment.setClickCallback(filterListener);
        filterFragment.show(getSupportFragmentManager(), "Filter");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ContentBookletBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A non-empty "display_name" extra replaces the default magazines title.
        String displayName = getIntent().getStringExtra("display_name");
        if (!Utils.isNullOrEmpty(displayName)) {
            binding.toolbar.setTitle(displayName);
        } else {
            binding.toolbar.setTitle(getString(R.string.magazines));
        }
        setSupportActionBar(binding.toolbar);
        Drawable icBack = getResources().getDrawable(R.drawable.ic_back);
        getSupportActionBar().setHomeAsUpIndicator(icBack);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The key joins "pmuc" with the selected exam id, giving "pmuc7" for exam 7. Any stored
        // value other than 0, including the -1 default when nothing is saved, is reset to 0, and a
        // "time_line_strip_update" event is posted.
        String existingPmucExamKey = "pmuc" + ExamDataHelper.getInstance().getSelectedExamId();
        int oldPmuc = MainApp.getInstance().getIntPref(existingPmucExamKey, -1);
        if (oldPmuc != 0) {
            MainApp.getInstance().saveInt(existingPmucExamKey, 0);
            MainApp.getInstance().getAppHelper().postEvent("time_line_strip_update", null);
        }
        listFragment = new MagazineListFragment();
        replaceFragment(listFragment, R.id.fragment_container, getIntent().getExtras(),
                "FRAGMENT_TAG_MAGAZINE_LIST");
    }

    @Override
    public int getDefaultPageId() {
        return R.string.AC_Magazine;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_filter, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs every time the menu is prepared, so the listener is attached to whichever action
        // view is current; the tooltip flag keeps the tooltip from showing again.
        filterMenuItem = menu.findItem(R.id.action_filter);
        filterView = filterMenuItem.getActionView();
        if (filterView != null) {
            filterView.setOnClickListener(this);
            showFilterTooltip(filterView);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    public static void onTooltipDismiss() {

    }

    public RequestCallback filterListener = new RequestCallback() {
        @Override
        public void onRequestBuilt(String subject, String query, HashMap<String, String> filters, String fromDate, String toDate, String contentType) {
            MagazineListActivity.this.query = query;
            MagazineListActivity.this.filters = filters;
            listFragment.updateData(query, filters);
            // Picks the plain layout only when every argument is null and the map is empty; any
            // value that is set selects the highlighted layout.
            if (subject == null && query == null && fromDate == null && toDate == null && contentType == null && filters.isEmpty()) {
                filterMenuItem.setActionView(R.layout.menu_filter_item);
            } else {
                filterMenuItem.setActionView(R.layout.menu_filter_item_selected);
            }
            filterView = filterMenuItem.getActionView();
            if (filterView != null) {
                // The method reference points to the callback's own onFilterClicked, which opens
                // the dialog the same way onClick does.
                filterView.setOnClickListener(this::onFilterClicked);
                showFilterTooltip(filterView);
            }
        }

        private void onFilterClicked(View view) {
            FilterFragment filterFragment = FilterFragment.Companion.newInstance(null, query, filters, null, null, null, "MAGAZINES");
            filterFragment.setClickCallback(filterListener);
            filterFragment.show(getSupportFragmentManager(), "Filter");
        }
    };


}
