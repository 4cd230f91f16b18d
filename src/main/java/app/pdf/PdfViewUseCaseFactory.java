package app.pdf;

import com.torvador.modules.pdf.repo.PdfViewUseCase;
import com.torvador.retrofit.APIInterface;

import e20.a_2;

/**
 * Provider that builds a fresh PdfViewUseCase on every get(). It resolves the API from apiProvider
 * on each call.
 */
public final class PdfViewUseCaseFactory implements a_2<PdfViewUseCase> {
  public final a_2<APIInterface> apiProvider;

  public PdfViewUseCaseFactory(a_2<APIInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PdfViewUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static PdfViewUseCaseFactory create(a_2<APIInterface> apiProvider) {
    return new PdfViewUseCaseFactory(apiProvider);
  }

  public static PdfViewUseCase newInstance(APIInterface api) {
    return new PdfViewUseCase(api);
  }
}
