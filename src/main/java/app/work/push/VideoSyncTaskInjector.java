/*
 * Sets the syncService field of a VideoSyncTask to the given MultiApiInterface through one static
 * method, replacing any value it held.
 */
package app.work.push;

import app.di.factory.MultiApiInterface;
import com.torvador.workmanager.VideoSyncTask;

/**
 * Injector for VideoSyncTask : {@link com.torvador.workmanager.VideoSyncTask}
 *
 */
public final class VideoSyncTaskInjector {

  public static void injectRepository(VideoSyncTask videoSyncTask, MultiApiInterface multiApiService) {
    videoSyncTask.syncService = multiApiService;
  }
}
