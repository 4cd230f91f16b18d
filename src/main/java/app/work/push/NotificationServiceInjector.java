/*
 * Sets the apiService field of a NotificationService to the given MultiApiInterface through one
 * static method, replacing any value it held.
 */
package app.work.push;

import app.di.factory.MultiApiInterface;
import com.torvador.workmanager.NotificationService;

/**
 * Injector for NotificationService : {@link com.torvador.workmanager.NotificationService}
 *
 */
public final class NotificationServiceInjector {

  public static void injectRepository(NotificationService instance, MultiApiInterface multiApiService) {
    instance.apiService = multiApiService;
  }
}
