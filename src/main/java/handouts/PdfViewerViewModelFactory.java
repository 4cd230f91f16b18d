/*
 * Saved-state factory that always creates PDFViewerViewModel from the stored use case; the
 * arguments Bundle goes only to the superclass as default saved-state arguments and is not passed
 * to the view model.
 */
package handouts;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import com.torvador.modules.videos.recordedvideos.RecordedVideosUseCase;
import com.torvador.modules.videos.recordedvideos.handouts.viewmodel.PDFViewerViewModel;

public final class PdfViewerViewModelFactory extends AbstractSavedStateViewModelFactory {

    public final RecordedVideosUseCase useCase;


    public PdfViewerViewModelFactory(SavedStateRegistryOwner owner, final RecordedVideosUseCase recordedVideosUseCase, final Bundle arguments) {
        super(owner, arguments);
        this.useCase = recordedVideosUseCase;
    }

    /**
     * Unchecked cast: it holds only when modelClass is PDFViewerViewModel or one of its
     * supertypes.
     */
    @Override
    public <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        return (T) new PDFViewerViewModel(useCase);
    }
}
