/*
 * Rejection policy for the download pool: a rejected task is dropped with no exception or
 * callback, so it never runs.
 */
package download;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class DiscardRejectionHandler implements RejectedExecutionHandler {
    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        // the rejected job is silently dropped
    }
}
