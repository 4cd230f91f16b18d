/*
 * Builds the handouts view model through the saved-state factory API, always creating
 * HandoutsViewModel from the stored use case and arguments whatever class or key is asked for. The
 * same Bundle is given to the superclass as the default saved-state arguments.
 */
package handouts;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import com.torvador.modules.videos.recordedvideos.RecordedVideosUseCase;
import com.torvador.modules.videos.recordedvideos.handouts.viewmodel.HandoutsViewModel;

public final class HandoutsViewModelFactory extends AbstractSavedStateViewModelFactory {

    public final RecordedVideosUseCase useCase;
    public final Bundle arguments;

    public HandoutsViewModelFactory(SavedStateRegistryOwner owner, final RecordedVideosUseCase recordedVideosUseCase, final Bundle arguments) {
        super(owner, arguments);
        this.useCase = recordedVideosUseCase;
        this.arguments = arguments;
    }

    /**
     * The cast is unchecked, so it holds only when modelClass is HandoutsViewModel or one of its
     * supertypes.
     */
    @Override
    public <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        return (T) new HandoutsViewModel(useCase, arguments);
    }
}
