/*
 * Shows a full-screen list of quiz group names for one package and reports the tapped name to the
 * parent fragment. newInstance packs the names, current selection, package name and an int into
 * arguments; onCreate unpacks them before super.onCreate, sorts the names and puts an all-groups
 * entry first. onViewInflated sets up the toolbar and a QuizGroupNameAdapter scrolled to the
 * current selection. A row tap goes to the parent through OnGroupSelectedListener and closes the
 * dialog.
 */
package com.torvador.modules.storefront.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.QuizGroupNameAdapter;
import app.base.BaseDialogFragment;

import com.torvador.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GroupNameFilterDialogFragment extends BaseDialogFragment implements View.OnClickListener, QuizGroupNameAdapter.OnItemClickListener {

    private static final String INTENT_GROUP_NAMES = "INTENT_GROUP_NAMES";
    private static final String INTENT_SELECTED_GROUP_NAME = "INTENT_SELECTED_GROUP_NAME";
    private  static final String INTENT_PACKAGE_NAME = "INTENT_PACKAGE_NAME";
    private static final String ANALYTIC_CATEGORY = "_analytic_category";
    public int analyticsCategory;
    public String selectedGroupName, packageName;
    public ArrayList<String> groupNames;

    /**
     * Set in onCreate by casting the parent fragment, so a parent that does not implement
     * OnGroupSelectedListener makes the cast throw ClassCastException; with no parent it is null.
     */
    public OnGroupSelectedListener groupSelectedListener;

    public interface OnGroupSelectedListener {
        void onGroupSelected(String groupName);
    }

    /**
     * All four values travel in the arguments bundle, so onCreate reads them back whenever the
     * fragment is created from those arguments.
     */
    public static GroupNameFilterDialogFragment newInstance(String packagename,String selectedGroupName, ArrayList<String> categoryList, int analyticsCategory) {
        final Bundle bundle = new Bundle();
        bundle.putStringArrayList(INTENT_GROUP_NAMES, categoryList);
        bundle.putString(INTENT_SELECTED_GROUP_NAME, selectedGroupName);
        bundle.putInt(ANALYTIC_CATEGORY, analyticsCategory);
        bundle.putString(INTENT_PACKAGE_NAME, packagename);
        final GroupNameFilterDialogFragment fragment = new GroupNameFilterDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before the window content is set, so it is done right after the
        // dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            analyticsCategory = bundle.getInt(ANALYTIC_CATEGORY);
            selectedGroupName = bundle.getString(INTENT_SELECTED_GROUP_NAME);
            packageName = bundle.getString(INTENT_PACKAGE_NAME);
            groupNames = bundle.getStringArrayList(INTENT_GROUP_NAMES);
            // The arguments must hold the name list, or sorting a null list throws. Nulls sort
            // last: a null left side compares positive and a null right side negative. Example:
            // ["b", null, "a"] becomes ["a", "b", null], and the insert below gives
            // ["--ALL-GROUP--", "a", "b", null].
            Collections.sort(groupNames, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    if (o1 == null) {
                        return Integer.MAX_VALUE;
                    } else if (o2 == null) {
                        return Integer.MIN_VALUE+1;
                    }

                    return  o1.compareTo(o2);
                }
            });
            // Inserted after sorting so the all-groups entry stays at index 0 whatever the names
            // are.
            groupNames.add(0,"--ALL-GROUP--");

        }
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppThemeFullScreenDialogGroupName);
        groupSelectedListener = (OnGroupSelectedListener) getParentFragment();
    }

    @Override
    public int getStyleRes() {
        return analyticsCategory;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_group_name_filter_storefront_quiz_list;
    }

    @Override
    public void onViewInflated(View view, Bundle savedInstanceState) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(packageName);
        toolbar.setSubtitle(R.string.filter_by_groups);
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.grey_medium4));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_close));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        final QuizGroupNameAdapter adapter = new QuizGroupNameAdapter(getBaseActivity(), groupNames,selectedGroupName);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        // The index is taken from the list that now holds the all-groups entry at 0, matching the
        // adapter's rows.
        recyclerView.scrollToPosition(groupNames.indexOf(selectedGroupName));
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        if (viewId == R.id.cancel) {
            closeDialog();
        }
    }

    public final void closeDialog() {
        dismiss();
    }

    @Override
    public void onItemClick(View view, int position, String groupName) {
        // Without a listener the tap is ignored and the dialog stays open.
        if (groupSelectedListener != null) {

            groupSelectedListener.onGroupSelected(groupName);
            dismiss();
        }
    }
}
