/*
 * Lets a ViewModelProvider get its view model from a Kotlin lambda: the provider calls create,
 * which runs the stored creator.
 */
package app.player;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

/** A ViewModelProvider.Factory that builds its view model with the given creator. */
public class ViewModelFactoryAdapter<VM extends ViewModel> implements ViewModelProvider.Factory {
    private final Function0<VM> creator;

    public ViewModelFactoryAdapter(Function0<VM> creator) {
        this.creator = creator;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Each call runs the creator again. The requested class is never checked, so the caller
        // gets whatever the creator builds.
        return (T) creator.invoke();
    }
}
