/*
 * Injects a ViewModel factory into the download fragment by writing the fragment's public field
 * directly, with no other setup.
 */
package app.alrazo.ui;

import androidx.lifecycle.ViewModelProvider;

import com.torvador.modules.downloadVideos.ui.packageVideos.AlraZoDownloadFragment;

public final class AlraZoCallbackBinder {

    public static void setFragmentCallback(AlraZoDownloadFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
