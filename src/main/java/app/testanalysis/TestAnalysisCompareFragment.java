/*
 * Shows a tabbed comparison of a test result: an "Overall" tab and one tab per section, each a
 * TestAnalysisCompareItemFragment. The view model comes from the host activity through
 * ValueProvider. Each successful result rebuilds the tab list, the pager adapter and the tab-title
 * mediator. refresh passes through to the tab currently shown.
 */
package app.testanalysis;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import app.base.BaseFragment;
import app.base.TabStateAdapter;
import app.base.TabStateAdapter.StateTabItem;
import app.binding.TabsViewPagerBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.Resource;
import com.torvador.modules.basecomponent.Response;
import com.torvador.modules.storefront.testanalysis.model.Section;
import com.torvador.modules.storefront.testanalysis.model.ViewResultData;

import testanalysis.viewmodel.TestAnalysisViewModel;
import testanalysis.viewmodel.ValueProvider;

import java.util.ArrayList;
import java.util.List;

public class TestAnalysisCompareFragment extends BaseFragment implements Refreshable {
  public TabsViewPagerBinding binding;
  public LiveData<Resource<Response<ViewResultData>>> resultLiveData;
  public TestAnalysisViewModel viewModel;
  /**
   * Titles and fragments of the current tabs, which configureTab reads by position. The list is
   * cleared and refilled on each successful result.
   */
  public List<TabStateAdapter.StateTabItem> tabs = new ArrayList<>();

  @Override public int getLayoutRes() {
    return R.layout.fragment_test_anaylsis_compare;
  }

  @Override public void bindView(View view, Bundle savedInstanceState) {
    binding = TabsViewPagerBinding.bind(view);
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // The host activity must implement ValueProvider and provide a TestAnalysisViewModel, or these
    // casts throw ClassCastException.
    ValueProvider provider = (ValueProvider) getBaseActivity();
    viewModel = (TestAnalysisViewModel) provider.provide();

    resultLiveData = viewModel.getViewResultLiveData();
    // Registered in onActivityCreated, after bindView has set binding, for as long as the view
    // (and its binding) exists.
    resultLiveData.observe(getViewLifecycleOwner(), this::onResultChanged);
  }

  private void onResultChanged(Resource<Response<ViewResultData>> resource) {
    // Skips null resources, responses without data and any status other than SUCCESS, so loading
    // or error states leave the existing tabs in place.
    if(resource == null) return;
    if(resource.data == null || resource.data.data == null) return;
    if(Resource.Status.SUCCESS.equals(resource.status))
      populateTabs(resource.data.data);
  }

  public final void populateTabs(ViewResultData data) {
    if(data == null || data.getSections() == null) return;

    Section[] sections = data.getSections();
    tabs.clear();

    // Overall comes first, so tab i+1 holds section i. Sections A and B give the tabs Overall, A,
    // B.
    tabs.add(new StateTabItem("Overall", TestAnalysisCompareItemFragment.newInstance("Overall")));

    for(int i=0; i<sections.length; i++) {
      String title = sections[i].getSectionName();
      TestAnalysisCompareItemFragment fragment = TestAnalysisCompareItemFragment.newInstance(title);
      StateTabItem stateTabItem = new StateTabItem(title, fragment);
      tabs.add(stateTabItem);
    }

    TabStateAdapter adapter = new TabStateAdapter(getBaseActivity(), tabs);
    binding.viewPager.setAdapter(adapter);
    // The limit equals the tab count, so pages for all tabs stay alive off screen instead of being
    // recreated on swipe.
    binding.viewPager.setOffscreenPageLimit(tabs.size());
    new TabLayoutMediator(binding.tabs, binding.viewPager, this::configureTab).attach();
  }

  private void configureTab(TabLayout.Tab tab, int position) {
    tab.setText(tabs.get(position).getTitle());
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  /**
   * Does nothing once the view is destroyed or before an adapter is set. Otherwise it forwards to
   * the fragment of the visible page, if that fragment implements Refreshable.
   */
  @Override public void refresh() {
    if(binding == null) return;
    TabStateAdapter adapter = (TabStateAdapter) binding.viewPager.getAdapter();
    if(adapter != null) {
      Fragment fragment = adapter.tabs.get(binding.viewPager.getCurrentItem()).getFragment();
      if(fragment instanceof Refreshable) {
        Refreshable refreshable = (Refreshable) fragment;
        refreshable.refresh();
      }
    }
  }
}
