/*
 * Shows either the user's recent searches or live content results, switching one list between two
 * adapters as the activity's query changes. Views are built from a binding that is cleared when
 * the view is destroyed. The use case is injected in onCreate, before the lazily built
 * recent-search view model needs it. Observers on the activity view model drive a loading switcher
 * and fresh searches. Taps either rerun a recent query through the activity or open a result and
 * record the search.
 */
package com.torvador.modules.search.content.ui.recentSearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewSwitcher
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.api.ViewIds
import app.binding.RecentSearchFragmentBinding
import app.ui.list.ClickableItemAdapter
import app.ui.list.SearchTagAdapter
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.modules.gold.shared.net.STATUS
import com.torvador.modules.search.content.ContentSearchActivity
import com.torvador.modules.search.content.ContentSearchActivityViewModel
import com.torvador.modules.search.content.repo.ContentRecentSearchUseCase
import contentsearch.RecentSearchViewModel
import contentsearch.RecentSearchViewModelFactory
import javax.inject.Inject

class ContentRecentSearchFragment: Fragment() {

    private var binding: RecentSearchFragmentBinding? = null
    private val activityViewModel: ContentSearchActivityViewModel by activityViewModels()
    @Inject
    lateinit var contentRecentSearchUseCase: ContentRecentSearchUseCase
    /**
     * The factory reads contentRecentSearchUseCase, so this must not be touched before injection
     * in onCreate; its first use is in onActivityCreated.
     */
    private val recentSearchViewModel by viewModels<RecentSearchViewModel> {
        RecentSearchViewModelFactory(this, contentRecentSearchUseCase, activityViewModel, arguments)
    }

    private val recentAdapter = ClickableItemAdapter()
    private val resultAdapter = SearchTagAdapter()
    /**
     * Holds the current query's results so the next query can detach its observers.
     */
    private var searchResults: LiveData<*>? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = RecentSearchFragmentBinding.inflate(inflater, container, false)
        return binding2.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainApp.getInstance().appComponent.inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The list and click listeners are set before observers start submitting data.
        setupRecyclerView()
        attachListeners()
        observeRecentSearches()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun attachListeners() {
        // Only when hosted by ContentSearchActivity: the chosen text becomes the last query and
        // the activity takes over.
        recentAdapter.setClickListener { _recent ->
            if (requireActivity() is ContentSearchActivity) {
                activityViewModel.lastQuery = _recent
                (requireActivity() as ContentSearchActivity).onRecentSearchSelected()
            }
        }

        resultAdapter.setClickListener { record ->

            record.createLaunchIntent(requireContext())?.let {
                activityViewModel.insertRecentSearch()
                startActivity(it)
            }
        }
    }

    private fun setupRecyclerView() {
        val binding = binding2
        binding.recyclerView.adapter = recentAdapter
        ResourcesCompat.getDrawable(resources, R.drawable.divider_content_recent_search, null)?.let {
            binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                setDrawable(it)
            })
        }

    }

    private fun observeViewModel() {
        // ViewSwitcher child 0 is shown while loading, and child 1 after success or failure.
        activityViewModel.getStatus().observe(viewLifecycleOwner, { state ->
            when (state) {
                STATUS.LoadingStatus.INSTANCE -> {
                    requireView().findViewById<ViewSwitcher>(ViewIds.viewSwitcher)!!.displayedChild = 0
                }
                STATUS.SuccessStatus.INSTANCE,
                STATUS.FailureStatus.INSTANCE -> {
                    requireView().findViewById<ViewSwitcher>(ViewIds.viewSwitcher)!!.displayedChild = 1
                }
            }
        })
         activityViewModel.getSearchQuery().observe(viewLifecycleOwner, { query ->
             searchResults?.removeObservers(viewLifecycleOwner)
             searchResults = null
             // Queries of zero or one character show recents, e.g. "a" does, while "ab" starts a
             // search.
             if (query.length > 1) {
                 val results = recentSearchViewModel.searchContent(query)
                 searchResults = results
                 results.observe(viewLifecycleOwner, { records ->
                     if (records != null && records.isNotEmpty()) {
                         // show list as search results
                         updateListVisibility(true)
                         resultAdapter.submitList(records)
                     }
                     else updateListVisibility(false)
                 })
             } else updateListVisibility(false)
         })
    }

    /**
     * Search is disabled while results are shown, and enabled on the recent list only if it has
     * entries.
     */
    private fun updateListVisibility(showResults: Boolean) {
        if (showResults) {
            requireView().findViewById<RecyclerView>(ViewIds.recentSearchList)!!.adapter = resultAdapter
            binding!!.setSearchEnabled(false)
        } else {
            requireView().findViewById<RecyclerView>(ViewIds.recentSearchList)!!.adapter = recentAdapter
            binding!!.setSearchEnabled(recentAdapter.itemCount > 0)
        }
    }

    private fun observeRecentSearches() {
        // Each update also moves the switcher to its content child, ending any loading display.
        recentSearchViewModel.recentSearches.observe(viewLifecycleOwner, { recents ->
            recentAdapter.submitList(recents)
            binding!!.setSearchEnabled(recents.isNotEmpty())
            requireView().findViewById<ViewSwitcher>(ViewIds.viewSwitcher)!!.displayedChild = 1
        })
    }

    /**
     * Throws outside the span from onCreateView to onDestroyView, because binding is null then.
     */
    private val binding2 get() = binding!!
}
