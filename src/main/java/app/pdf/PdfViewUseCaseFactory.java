/*
 * Injection provider that builds a new PdfViewUseCase on each get(), taking the APIInterface from
 * the wrapped provider at that moment. The static create and newInstance methods build the factory
 * or a use case directly.
 */
package app.pdf;

import com.torvador.modules.pdf.repo.PdfViewUseCase;
import com.torvador.retrofit.APIInterface;

import javax.inject.Provider;

public final class PdfViewUseCaseFactory implements Provider<PdfViewUseCase> {
  public final Provider<APIInterface> apiProvider;

  public PdfViewUseCaseFactory(Provider<APIInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PdfViewUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static PdfViewUseCaseFactory create(Provider<APIInterface> apiProvider) {
    return new PdfViewUseCaseFactory(apiProvider);
  }

  public static PdfViewUseCase newInstance(APIInterface api) {
    return new PdfViewUseCase(api);
  }
}
