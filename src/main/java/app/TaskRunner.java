/*
 * Wraps a single-thread executor that shuts down right after the first submitted task, so each
 * instance takes only one execute call.
 */
package app;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs one task on its own worker thread.
 */
public class TaskRunner {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void execute(Runnable task) {
        executor.execute(task);
        // the worker ends once the task is done
        executor.shutdown();
    }
}
