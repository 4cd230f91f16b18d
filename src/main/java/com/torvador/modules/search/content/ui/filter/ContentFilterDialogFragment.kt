/*
 * Shows a filter screen with three lists: sort options, filter categories, and a paged list of
 * selectable values for the chosen category. Selections live in ContentFilterDialogViewModel,
 * which is seeded from the activity-scoped ContentSearchActivityViewModel. Pressing apply copies
 * them back to the activity view model and navigates up. onCreate must inject the repository
 * before filterViewModel is first read, and onActivityCreated wires the adapters before loading
 * the default category.
 */
package com.torvador.modules.search.content.ui.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.adapter.ItemSelectAdapter
import app.adapter.PagedSelectAdapter
import app.adapter.SingleSelectAdapter
import app.api.ViewIds
import app.binding.ContentFilterDialogBinding
import app.search2.PagedContentRepository
import app.ui.list2.SpacingItemDecoration
import app.viewmodel2.ContentFilterViewModelFactory
import com.torvador.app.MainApp
import com.torvador.modules.search.content.ContentSearchActivityViewModel
import com.torvador.modules.search.content.db.filter.FilterMap
import com.torvador.modules.search.content.ui.filter.viewModel.ContentFilterDialogViewModel
import javax.inject.Inject

class ContentFilterDialogFragment : Fragment() {
    /**
     * Set by injection in onCreate; the view model factory reads it, so touching filterViewModel
     * earlier throws an uninitialized lateinit error.
     */
    @Inject lateinit var contentFilterUseCase: PagedContentRepository

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that window.
     */
    private var _binding: ContentFilterDialogBinding? = null
    private val binding
        get() = _binding!!

    // state
    private val filterViewModel by
        viewModels<ContentFilterDialogViewModel> {
            // Created lazily on first access, so the starting selections are whatever the activity
            // view model holds at that moment.
            ContentFilterViewModelFactory(
                this,
                contentFilterUseCase,
                activityViewModel.getFilterSelection(),
                arguments
            )
        }

    private val activityViewModel by activityViewModels<ContentSearchActivityViewModel>()

    // adapters
    private val sortAdapter = SingleSelectAdapter()
    private val subCategoryAdapter = ItemSelectAdapter(0)
    private val contentAdapter = PagedSelectAdapter()

    /**
     * Remembers the LiveData currently observed so switching category can detach it; otherwise
     * each visited category would keep pushing lists into the one contentAdapter.
     */
    private var pagedResults: LiveData<*>? = null

    // listener
    private val onApplyClick: (View) -> Unit = { _: View ->
        activityViewModel.applyFilterSelection(filterViewModel.selections)
        findNavController().navigateUp()
    }

    /**
     * The button disables itself after a reset; updateResetButton enables it again once a
     * selection makes a filter active.
     */
    private val onResetClick = { view: View ->
        resetFilters()
        view.isEnabled = false
    }

    private fun loadSubCategory(id: Int = FilterMap.COURSE.id) {
        // Child 0 is shown while results load; the observer then picks 1 for a non-empty list or 2
        // for an empty one.
        requireView().findViewById<ViewFlipper>(ViewIds.subCategorySwitcher)!!.displayedChild = 0

        pagedResults?.removeObservers(viewLifecycleOwner)
        filterViewModel
            .getPagedResults(id)
            .also { pagedResults = it }
            .observe(
                viewLifecycleOwner,
                Observer { pagedList ->
                    val selections = filterViewModel.selections[id] ?: hashSetOf<Long>()
                    contentAdapter.submitListWithSelections(pagedList, selections, id)
                    requireView().findViewById<ViewFlipper>(ViewIds.subCategorySwitcher)!!.displayedChild =
                        if (pagedList.isEmpty()) 2 else 1
                }
            )
    }

    /**
     * Clears both view models and both adapters together so the visible checks match the stored
     * state.
     */
    private fun resetFilters() {
        filterViewModel.resetSelections()
        activityViewModel.resetFiltersKeepCategory()
        contentAdapter.clearSelections()
        sortAdapter.resetSelection()
    }

    private fun setupViews() {
        binding.selectedFilterRecyclerView.adapter = sortAdapter
        binding.selectedFilterRecyclerView.addItemDecoration(SpacingItemDecoration())

        val selectedSort = filterViewModel.getSortBy()
        sortAdapter.submitListWithSelection(
            filterViewModel.selectSortOption(selectedSort),
            selectedSort
        )

        // The adapter reports an Int id, which is widened to Long and stored under the SORT_BY
        // category.
        sortAdapter.listener = { id ->
            filterViewModel.updateSelection(FilterMap.SORT_BY.id, id.toLong(), true)
            updateResetButton()
        }

        binding.filterRecyclerView.adapter = subCategoryAdapter
        binding.filterRecyclerView.setHasFixedSize(true)

        subCategoryAdapter.submitList(filterViewModel.getFilterOptions())
        // Tapping a category reloads the value list through loadSubCategory with that category's
        // id.
        subCategoryAdapter.setListener(::loadSubCategory)

        binding.filterValueRecyclerView.adapter = contentAdapter
        binding.filterValueRecyclerView.itemAnimator = null
        contentAdapter.setListener { categoryId, id, selected ->
            filterViewModel.updateSelection(categoryId, id, selected)
            updateResetButton()
        }

        binding.applyButton.setOnClickListener(onApplyClick)

        binding.clearButton.apply {
            // Starts enabled only if the seeded selections already form an active filter.
            isEnabled = filterViewModel.hasActiveFilter()
            setOnClickListener(onResetClick)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // setupViews runs first so contentAdapter is attached before loadSubCategory feeds it the
        // first list.
        setupViews()
        loadSubCategory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainApp.getInstance().getAppComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ContentFilterDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun updateResetButton() {
        // Found by view id rather than through binding; a missing id makes the !! throw.
        requireView().findViewById<AppCompatButton>(ViewIds.resetButton)!!.also {
            it.isEnabled = filterViewModel.hasActiveFilter()
        }
    }
}
