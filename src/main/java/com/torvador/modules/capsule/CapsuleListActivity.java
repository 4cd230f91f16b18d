/*
 * Hosts the capsule list fragment under a toolbar and drives its filtering. onCreate sets the
 * title, resets a per-exam stored counter to 0 and attaches the list fragment.
 * onPrepareOptionsMenu wires the filter action view, whose click opens a FilterFragment. When a
 * filter is applied, filterListener stores the query and filters in fields, pushes them to the
 * list fragment, and swaps the menu item's action view between a plain and a selected layout. It
 * relies on listFragment from onCreate and filterMenuItem from onPrepareOptionsMenu, so a filter
 * result must not arrive before both have run.
 */
package com.torvador.modules.capsule;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.binding.ContentBookletBinding;
import app.callbacks.RequestCallback;
import app.capsule.CapsuleListFragment;
import app.exam.ExamDataHelper;
import tooltip.ToolTipPopup;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.FilterFragment;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.utils.Utils;

import java.util.HashMap;

public class CapsuleListActivity extends BaseActivity implements View.OnClickListener
{
    public ContentBookletBinding binding;

    /**
     * Created in onCreate; filterListener forwards each applied filter to it.
     */
    public CapsuleListFragment listFragment;

    /**
     * Set in onPrepareOptionsMenu; filterListener swaps its action view.
     */
    public MenuItem filterMenuItem;
    public View filterActionView;
    /**
     * Holds the caller value last returned by the filter dialog, and is passed back into the next
     * dialog so it opens with the current choice.
     */
    public String selectedQuery;
    /**
     * Starts empty and is replaced, not merged, by the map each filter callback returns.
     */
    public HashMap<String, String> selectedFilters = new HashMap<>();

    @Override
    public int getDefaultPageId() {
        return R.string.AC_Capsule;
    }

    @Override
    public void onClick(View view) {
        // Opens the dialog with the current query and filters so it reflects what is already
        // applied; results come back through filterListener.
        FilterFragment filterFragment = FilterFragment.Companion.newInstance(null, selectedQuery, selectedFilters, null, null, null, "POWER-CAPSULES");
        filterFragment.setClickCallback(filterListener);
        filterFragment.show(getSupportFragmentManager(), "Filter");
    }

    // The filter tooltip is shown only once
    public final void showTooltip(View view) {
        // The flag is saved as true right after the first popup, so every later call returns here,
        // including the one made after each filter change.
        boolean isShowToolTipOnce = MainApp.getInstance().getBooleanPref("tooltip_filter", false);
        if(isShowToolTipOnce)
            return;
        new ToolTipPopup(CapsuleListActivity.this, getLayoutInflater().inflate(R.layout.tooltip_filter, null), view, R.string.tool_tip_filter, Gravity.BOTTOM, () -> onTooltipDismissed()).show();
        MainApp.getInstance().saveBoolean("tooltip_filter", true);
    }

    private static void onTooltipDismissed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ContentBookletBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing or empty display_name falls back to the generic capsules title.
        String capsuleTitle = getIntent().getStringExtra("display_name");
        if (!Utils.isNullOrEmpty(capsuleTitle)) {
            binding.toolbar.setTitle(capsuleTitle);
        } else {
            binding.toolbar.setTitle(getString(R.string.capsules));
        }

        setSupportActionBar(binding.toolbar);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_back);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The counter is keyed by exam, so exam id 5 gives pcuc5. Any value other than 0,
        // including -1 for a missing key, is reset to 0 and the timeline strip is told to refresh.
        // Once the value is 0, later opens post nothing.
        String key = "pcuc" + ExamDataHelper.getInstance().getSelectedExamId();
        if (MainApp.getInstance().getIntPref(key, -1) != 0) {
            MainApp.getInstance().saveInt(key, 0);
            MainApp.getInstance().getAppHelper().postEvent("time_line_strip_update", null);
        }

        listFragment = new CapsuleListFragment();
        // The activity's intent extras are handed to the fragment as its arguments.
        replaceFragment(listFragment, R.id.fragment_container, getIntent().getExtras(), "FRAGMENT_TAG_CAPSULE_LIST");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_filter, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        filterMenuItem = menu.findItem(R.id.action_filter);
        // The action view can be null, in which case no click listener or tooltip is set.
        filterActionView = filterMenuItem.getActionView();

        if(filterActionView != null) {
            filterActionView.setOnClickListener(this);
            showTooltip(filterActionView);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    public RequestCallback filterListener = new RequestCallback() {
        @Override
        public void onRequestBuilt(String searchString, String caller, HashMap<String, String> selectedFilters, String subCaller, String subTag1, String subTag2) {
            // The caller argument, not searchString, becomes the stored query.
            selectedQuery = caller;
            CapsuleListActivity.this.selectedFilters = selectedFilters;
            listFragment.updateData(selectedQuery, selectedFilters);
            // The item shows the plain layout only when every returned value is null and no
            // filters are set; any single value gives the selected layout.
            if (caller == null && searchString == null && subCaller == null && subTag1 == null && subTag2 == null && selectedFilters.isEmpty()) {
                CapsuleListActivity.this.filterMenuItem.setActionView(R.layout.menu_filter_item);
            } else {
                CapsuleListActivity.this.filterMenuItem.setActionView(R.layout.menu_filter_item_selected);
            }
            // setActionView inflates a new view, so the click listener and tooltip must be
            // attached again to the fresh view.
            filterActionView = filterMenuItem.getActionView();
            if (filterActionView != null) {
                filterActionView.setOnClickListener(view -> showFilterDialog(view));
                showTooltip(filterActionView);
            }
        }

        // Does the same as onClick, so the dialog reopens with the latest query and filters.
        private void showFilterDialog(View view) {
            FilterFragment filterFragment = FilterFragment.Companion.newInstance(null, selectedQuery, selectedFilters, null, null, null, "POWER-CAPSULES");
            filterFragment.setClickCallback(filterListener);
            filterFragment.show(getSupportFragmentManager(), "Filter");
        }
    };
}
