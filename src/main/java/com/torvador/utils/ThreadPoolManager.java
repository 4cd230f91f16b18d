package com.torvador.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The ThreadPoolManager class to manage priority based task execution using threads.
 * <p>A shared instance is created lazily using double-checked locking on this class.
 * <p>A thread pool can be used by multiple threads, the use of thread pools reduces the performance
 * overhead associated with thread creation.
 */
public class ThreadPoolManager {

    public static volatile ThreadPoolManager INSTANCE;

    public final ThreadPoolExecutor executor;
    public final BlockingQueue<Runnable> workQueue;
    public final ThreadFactory threadFactory;
    public final RejectedExecutionHandler rejectionHandler;
    /**
     * Creates a new ThreadPoolExecutor with the given initial parameters.
     *
     */
    public ThreadPoolManager() {
        // With 4 processors this gives 5 core threads and at most 11. Threads above the core count
        // end after 10 idle seconds.
        int corePoolSize = Runtime.getRuntime().availableProcessors() + 1;
        int maxPoolSize = corePoolSize * 2 + 1;
        // The queue orders tasks with compareTo, so everything passed to the executor must be a
        // PrioritizedTask. execute wraps plain runnables for this reason.
        workQueue = new PriorityBlockingQueue<>();
        threadFactory = Executors.defaultThreadFactory();
        rejectionHandler = new FallbackRejectionHandler();
        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 10, TimeUnit.SECONDS, workQueue, threadFactory, rejectionHandler);
    }

    /**
     * Returns the shared object of this class.
     */
    public static ThreadPoolManager getInstance() {
        // INSTANCE is volatile, so a thread that skips the lock never sees a partly built manager.
        if (INSTANCE == null) {
            synchronized (ThreadPoolManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ThreadPoolManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Executes the given task sometime in the future. The task may execute in a new thread or in an existing pooled thread
     *
     * @param runnable the task to execute
     * @throws java.util.concurrent.RejectedExecutionException
     * @throws NullPointerException
     */
    public void executePrioritized(PrioritizedTask runnable) {
        executor.execute(runnable);
    }

    public void execute(Runnable runnable) {
        // Plain tasks get priority 0.
        executePrioritized(new PrioritizedTask(runnable, 0));
    }


    /**
     * A priority task  can be used for execution based on their priority.
     * <p>Tasks are ordered by priority only; serialized tasks run one at a time.
     */
    public static class PrioritizedTask implements Comparable<PrioritizedTask>, Runnable {
        /**
         * A null task is allowed and does nothing when run.
         */
        public Runnable task;
        public int priority;
        public boolean serialized;

        public PrioritizedTask(Runnable task, int priority) {
            this(task, priority, false);
        }

        public PrioritizedTask(Runnable task, int priority, boolean serialized) {
            this.task = task;
            this.priority = priority;
            this.serialized = serialized;
        }

        @Override
        public void run() {
            // All serialized tasks lock the same class object, so across every pool only one runs
            // at a time. The others hold their pool threads while they wait.
            if(serialized){
                synchronized (PrioritizedTask.class){
                    if(task != null){
                        task.run();
                    }
                }
            }else {
                if(task != null){
                    task.run();
                }
            }
        }

        /**
         * Compares tasks by priority.
         *
         * @return negative integer, zero, or a positive integer as this object
         * is less than, equal to, or greater than the specified object.
         */
        @Override
        public int compareTo(PrioritizedTask another) {
            // The lower value is taken first: priority 1 against 5 gives -4, so 1 runs before 5.
            // This order applies only to tasks waiting in the queue, not to those handed straight
            // to a new thread.
            return this.priority - another.priority;
        }
    }

     /**
     * A handler for tasks that will be used when a ThreadPool has been saturated.
     * Rejected tasks are handed to Utils.runOnBackground.
     */
    public static class FallbackRejectionHandler implements RejectedExecutionHandler {

        public FallbackRejectionHandler() {
        }

        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
            // A rejected task is handed to Utils.runOnBackground instead of throwing.
            Utils.runOnBackground(runnable);
        }
    }


}
