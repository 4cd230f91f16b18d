/*
 * Shows a search screen with a row of tag toggles and a list of recent results, backed by a
 * fragment view model and a view model shared with the hosting activity. setupViews wires
 * adapters, dividers and click handlers, and observeSearchResults subscribes to paged results. On
 * each emission it submits the list, picks which ViewFlipper children to show and fills in the
 * empty-state text. The activity view model holds the last query and the filter selection, so
 * toggling a tag writes a category filter there and subscribes again. Injection in onCreate must
 * run before viewModel is first read, because its factory takes the injected repository.
 */
package com.torvador.modules.search.content.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.api.ViewIds
import app.search.navigation.ContentSearchFragmentArgs
import app.search.navigation.ContentSearchFragmentDirections
import app.search2.ContentSearchRepository
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui.list2.ExpiryItemAdapter
import app.ui.list2.SpacingItemDecoration
import app.ui.list2.ToggleItemAdapter
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.modules.search.content.ContentSearchActivityViewModel
import com.torvador.modules.search.content.db.content.SearchTags
import com.torvador.modules.search.content.db.filter.FilterMap
import com.torvador.modules.search.content.ui.search.viewModel.ContentSearchViewModel
import contentsearch2.ContentSearchViewModelFactory
import app.binding.ContentSearchFragmentBinding
import javax.inject.Inject

class ContentSearchFragment : Fragment() {

    @Inject
    lateinit var contentSearchUseCase: ContentSearchRepository

    private val activityViewModel: ContentSearchActivityViewModel by activityViewModels()
    /**
     * Created lazily on first access; the factory reads contentSearchUseCase, so touching this
     * before inject in onCreate would throw on the uninitialized lateinit.
     */
    private val viewModel: ContentSearchViewModel by viewModels {
        ContentSearchViewModelFactory(
            this,
            contentSearchUseCase,
            activityViewModel,
            navArgs.toBundle()
        )
    }

    private val navArgs: ContentSearchFragmentArgs by navArgs()

    private var binding: ContentSearchFragmentBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView; outside that window the null binding
     * makes this throw.
     */
    private val getBinding get() = binding!!

    private val resultsAdapter = ExpiryItemAdapter()
    private val tagAdapter = ToggleItemAdapter()

    private fun setupViews() = getBinding.apply {
        recentResults.apply {
            itemAnimator = null
            adapter = resultsAdapter
            setHasFixedSize(true)
        }
        setupItemClickListener()
        ResourcesCompat.getDrawable(
            resources,
            R.drawable.divider_content_recent_search,
            null
        )?.let { drawable ->
            recentResults.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    RecyclerView.VERTICAL
                ).also { it.setDrawable(drawable) }
            )
        }
        searchResults.adapter = tagAdapter
        searchResults.addItemDecoration(SpacingItemDecoration())
        // The initial tag list depends on whether a tag was user-selected before; after
        // onDestroyView sets the flag, a recreated view passes false here.
        tagAdapter.submitList(viewModel.updateTabSelection(!viewModel.isUserSelected()))
        // index serves both as the category filter value and as the key for the analytics display
        // name. Resetting the outer flipper to 0 makes updateViewSwitcher take its first branch on
        // the next emission.
        tagAdapter.onToggle = { index, isSelected ->
            AnalyticsTracker.trackSearchTagClicked(activityViewModel.lastQuery, SearchTags.getDisplayNameById(index))
            activityViewModel.setFilterValue(
                FilterMap.CATEGORY.id,
                index.toLong(),
                isSelected
            )
            viewFlipper.displayedChild = 0
            observeSearchResults()
        }
        button.setOnClickListener {
            findNavController().navigate(
                ContentSearchFragmentDirections.actionShowContentSearchFilter()
            )
        }
    }

    /**
     * The same message goes into both error layouts, so the query appears whichever flipper shows
     * its empty child.
     */
    private fun showEmptyState() {
        val message = "No results found for '${activityViewModel.lastQuery}'"
        requireView().findViewById<View>(ViewIds.mainErrorLayout)!!
            .findViewById<AppCompatTextView>(ViewIds.emptyTextView)!!.text = message
        requireView().findViewById<View>(ViewIds.tagErrorLayout)!!
            .findViewById<AppCompatTextView>(ViewIds.emptyTextView)!!.text = message
    }

    // Child 1 holds the results, child 2 the empty state.
    private fun updateViewSwitcher(hasResults: Boolean) {
        // Worked cases: outer at 0 with no user selection goes to 1 with results or 2 without, and
        // only child 1 also sets the inner flipper. With a user selection the outer flipper always
        // goes to 1 and the inner one picks 1 or 2. Outer already past 0 changes only the inner
        // flipper. Last, with at most one filter selected, the outer flipper is forced to 1 or 2
        // by hasResults, overriding the earlier choice.
        with(requireView()) {
            if (findViewById<ViewFlipper>(ViewIds.viewSwitcher)!!.displayedChild == 0) {
                findViewById<ViewFlipper>(ViewIds.viewSwitcher)!!.displayedChild =
                    if (!viewModel.isUserSelected()) if (hasResults) 1 else 2
                    else 1
                if (findViewById<ViewFlipper>(ViewIds.viewSwitcher)!!.displayedChild == 1)
                    findViewById<ViewFlipper>(ViewIds.listViewSwitcher)!!.displayedChild =
                        if (hasResults) 1 else 2
            } else {
                findViewById<ViewFlipper>(ViewIds.listViewSwitcher)!!.displayedChild =
                    if (hasResults) 1 else 2
            }
            if (activityViewModel.getFilterSelection().size <= 1)
                findViewById<ViewFlipper>(ViewIds.viewSwitcher)!!.displayedChild =
                    if (hasResults) 1 else 2
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so binding and viewLifecycleOwner are both available here.
        setupViews()
        observeSearchResults()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainApp.instance.appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ContentSearchFragmentBinding.inflate(inflater)
        return getBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Filters live in the activity view model and would otherwise carry over to the next
        // search.
        activityViewModel.resetFilters()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.setUserSelected(true)
        binding = null
    }

    private fun setupItemClickListener() {
        // createLaunchIntent may return null, in which case a tap starts nothing.
        resultsAdapter.onItemClick = { item ->
            item.createLaunchIntent(requireContext())?.also { startActivity(it) }
        }
    }

    private fun observeSearchResults() = viewModel.getPagedSearchResults().observe(viewLifecycleOwner) {
        resultsAdapter.submitList(it)
        val hasResults = it.isNotEmpty()
        updateViewSwitcher(hasResults)
        if (!hasResults) showEmptyState()
        // Clears the tag adapter's busy state only after results arrive.
        tagAdapter.setBusy(false)
    }
}
