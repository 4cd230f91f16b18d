package videodownload;

import com.torvador.modules.downloadVideos.repo.AlraZoDownloadUseCase;
import com.torvador.modules.downloadVideos.ui.packageVideos.viewModel.AlraZoDownloadViewModel;

import e20.a_2;

public final class AlraZoDownloadViewModelFactory implements a_2<AlraZoDownloadViewModel> {
  public final a_2<AlraZoDownloadUseCase> useCaseProvider;

  public AlraZoDownloadViewModelFactory(a_2<AlraZoDownloadUseCase> pvduc) {
    this.useCaseProvider = pvduc;
  }

  public static AlraZoDownloadViewModelFactory create(
      a_2<AlraZoDownloadUseCase> pvduc) {
      return new AlraZoDownloadViewModelFactory(pvduc);
  }

  public static AlraZoDownloadViewModel newInstance(AlraZoDownloadUseCase pvduc) {
      return new AlraZoDownloadViewModel(pvduc);
  }

  @Override
  public AlraZoDownloadViewModel get() {
      // Each call takes a fresh use case from the provider and builds a new view model, so nothing
      // is cached or shared between calls.
      return newInstance(useCaseProvider.get());
  }
}
