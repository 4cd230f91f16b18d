/*
 * Declares one accessor that returns a ViewInjector under the use-case name.
 */
package dependency.provider;

import di.ViewInjector;

public interface UseCaseProvider {
   ViewInjector getUseCase();
}
