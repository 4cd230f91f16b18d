/*
 * Provider that builds a new AlraZoDownloadViewModel on every get call, asking the injected
 * provider for the use case each time. create wraps a provider, and newInstance builds the view
 * model from a use case already in hand.
 */
package videodownload;

import javax.inject.Provider;
import com.torvador.modules.downloadVideos.repo.AlraZoDownloadUseCase;
import com.torvador.modules.downloadVideos.ui.packageVideos.viewModel.AlraZoDownloadViewModel;

public final class AlraZoDownloadViewModelFactory implements Provider<AlraZoDownloadViewModel> {
  public final Provider<AlraZoDownloadUseCase> useCaseProvider;

  public AlraZoDownloadViewModelFactory(Provider<AlraZoDownloadUseCase> pvduc) {
    this.useCaseProvider = pvduc;
  }

  public static AlraZoDownloadViewModelFactory create(
      Provider<AlraZoDownloadUseCase> pvduc) {
      return new AlraZoDownloadViewModelFactory(pvduc);
  }

  public static AlraZoDownloadViewModel newInstance(AlraZoDownloadUseCase pvduc) {
      return new AlraZoDownloadViewModel(pvduc);
  }

  @Override
  public AlraZoDownloadViewModel get() {
      return newInstance(useCaseProvider.get());
  }
}
