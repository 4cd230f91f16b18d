/*
 * Builds a tabbed pager of per-section reports from the shared test result: one "Overall" tab,
 * then one tab per section, each page a TestAnalysisSectionReportItemFragment created for that
 * section name. The result LiveData from the activity's view model drives buildTabs. buildTabs
 * refills tabItems, installs a new TabStateAdapter and attaches a TabLayoutMediator that titles
 * each tab from the same list.
 */
package app.testanalysis;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.binding.ViewPagerTabsBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.Resource;
import com.torvador.modules.basecomponent.Response;
import com.torvador.modules.storefront.testanalysis.model.Section;
import com.torvador.modules.storefront.testanalysis.model.ViewResultData;

import testanalysis.viewmodel.ValueProvider;
import testanalysis.viewmodel.TestAnalysisViewModel;

import app.base.BaseFragment;
import app.base.TabStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class TestAnalysisSectionReportFragment extends BaseFragment implements Refreshable {
    public TestAnalysisViewModel viewModel;
    public LiveData<Resource<Response<ViewResultData>>> resultLiveData;

    public ViewPagerTabsBinding binding;
    /**
     * Shared by the adapter and configureTab, so page and title line up by position.
     */
    public List<TabStateAdapter.StateTabItem> tabItems = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_test_anaylsis_section_report;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        binding = ViewPagerTabsBinding.bind(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host activity must implement ValueProvider returning a TestAnalysisViewModel, or the
        // casts throw.
        viewModel = (TestAnalysisViewModel) ((ValueProvider) getBaseActivity()).provide();
        resultLiveData = viewModel.getViewResultLiveData();

        // Every successful result rebuilds all tabs, the adapter and the mediator, while the view
        // (and its binding) exists: a result that comes without it waits for the next view.
        resultLiveData.observe(getViewLifecycleOwner(), resource -> onResourceChanged(resource));
    }

    private void onResourceChanged(Resource<Response<ViewResultData>> resource) {
        if (resource == null) {
            return;
        }
        if (resource.data != null && resource.data.data != null
                && Resource.Status.SUCCESS.equals(resource.status)) {
            buildTabs(resource.data.data);
        }
    }

    public final void buildTabs(ViewResultData data) {
        Section[] sections = data.getSections();
        // Cleared first so a repeated result replaces the tabs instead of appending duplicates.
        tabItems.clear();
        tabItems.add(new TabStateAdapter.StateTabItem("Overall", TestAnalysisSectionReportItemFragment.newInstance("Overall")));
        // Sections made up only of excluded questions get no tab.
        for (int i = 0; i < sections.length; i++) {
            if (sections[i].getDtbQuesSecCount() != sections[i].getTotalQuestions()) {
                String secName = sections[i].getSectionName();
                String secDisName = sections[i].getSecDN();
                // The tab shows the display name from getSecDN, but the page gets getSectionName,
                // the value the item fragment matches sections against.
                tabItems.add(new TabStateAdapter.StateTabItem(secDisName, TestAnalysisSectionReportItemFragment.newInstance(secName)));
            }
        }
        TabStateAdapter pagerAdapter = new TabStateAdapter(getBaseActivity(), tabItems);
        binding.pager.setAdapter(pagerAdapter);
        // The limit equals the tab count, so created pages are kept alive. It is never below 1
        // because Overall is always added, and ViewPager2 rejects a limit of 0.
        binding.pager.setOffscreenPageLimit(tabItems.size());
        // attach calls configureTab for each position, and configureTab reads titles from
        // tabItems.
        new TabLayoutMediator(binding.tabs, binding.pager, this::configureTab).attach();

    }

    private void configureTab(TabLayout.Tab tab, int position) {
        tab.setText(tabItems.get(position).getTitle());
    }

    @Override
    public void refresh() {

    }
}
