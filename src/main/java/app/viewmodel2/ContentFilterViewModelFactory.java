/*
 * Builds a ContentFilterDialogViewModel for the saved-state ViewModel machinery, passing in the
 * repository and filter selection map given to this factory. create checks key, modelClass and
 * handle for null but otherwise ignores them, so it should only be asked for that ViewModel class.
 */
package app.viewmodel2;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.search2.PagedContentRepository;

import com.torvador.modules.search.content.ui.filter.viewModel.ContentFilterDialogViewModel;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ContentFilterViewModelFactory extends AbstractSavedStateViewModelFactory {
	public final PagedContentRepository contentFilterUseCase;
	public final Map<Integer, Set<Long>> filterSelectionHashMap;

	public ContentFilterViewModelFactory(SavedStateRegistryOwner owner, PagedContentRepository contentFilterUseCase, Map<Integer, Set<Long>> filterSelectionHashMap, Bundle defaultArgs) {

		super(owner, defaultArgs);
		// super must run first in Java, so owner is checked only after it has been passed on.
		Intrinsics.checkNotNullParameter(owner, "owner");
		Intrinsics.checkNotNullParameter(contentFilterUseCase, "contentFilterUseCase");
		Intrinsics.checkNotNullParameter(filterSelectionHashMap, "filterSelectionHashMap");
		this.contentFilterUseCase = contentFilterUseCase;
		this.filterSelectionHashMap = filterSelectionHashMap;
	}

	@Override
	public <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
	
		Intrinsics.checkNotNullParameter(key, "key");
		Intrinsics.checkNotNullParameter(modelClass, "modelClass");
		Intrinsics.checkNotNullParameter(handle, "handle");
		// The same map reference is passed to each ViewModel this factory creates.
		return (T) new ContentFilterDialogViewModel(this.contentFilterUseCase, this.filterSelectionHashMap);
	}
}
