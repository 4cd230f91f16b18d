package contentsearch2

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import app.search2.ContentSearchRepository

import com.torvador.modules.search.content.ContentSearchActivityViewModel
import com.torvador.modules.search.content.ui.search.viewModel.ContentSearchViewModel

import androidx.savedstate.SavedStateRegistryOwner

/**
 * ViewModel Factory for creating [ContentSearchViewModel]
 * with a SavedStateHandle.
 *
 * Required because the ViewModel depends on additional arguments
 * such as the search use case and the activity-scoped view model.
 */

class ContentSearchViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val contentSearchUseCase: ContentSearchRepository,
    private val activityViewModel: ContentSearchActivityViewModel,
    private val savedStateArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, savedStateArgs) {

    @Suppress("UNCHECKED_CAST")
    public override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Every call builds a ContentSearchViewModel and ignores key, modelClass and handle, so
        // the unchecked cast only holds when T is that class. selectedTagId is null only when no
        // Bundle was passed; a Bundle without the key gives 0.
        return ContentSearchViewModel(
            contentSearchUseCase = contentSearchUseCase,
            initialTagId = savedStateArgs?.getInt("selectedTagId"),
            activityViewModel = activityViewModel
        ) as T
    }
}
