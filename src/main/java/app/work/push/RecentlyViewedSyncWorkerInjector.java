/*
 * Sets the myContentUseCase field of a RecentlyViewedSyncWorker to the given MyContentUseCase,
 * replacing any value it held.
 */
package app.work.push;

import usecase.MyContentUseCase;
import com.torvador.workmanager.RecentlyViewedSyncWorker;

/**
 * Injector for the {@link RecentlyViewedSyncWorker}
 *
 */
public final class RecentlyViewedSyncWorkerInjector {
  public static void injectRepository(RecentlyViewedSyncWorker worker, MyContentUseCase useCase) {
    worker.myContentUseCase = useCase;
  }

}
