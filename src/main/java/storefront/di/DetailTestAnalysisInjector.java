/*
 * Injection entry point that fills in the dependencies of a DetailTestAnalysisActivity.
 */
package storefront.di;

import com.torvador.modules.storefront.testanalysis.DetailTestAnalysisActivity;

public interface DetailTestAnalysisInjector {
   void inject(DetailTestAnalysisActivity activity);
}
