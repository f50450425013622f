// Runs the carrier login's background work off the main thread.
package app.core;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskRunner {
    /**
     * Idle threads are reused and new ones are made on demand, so a task never waits for another
     * task to finish.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private TaskRunner() {}

    public abstract static class BackgroundTask implements Runnable {
        public abstract void execute();

        @Override
        public final void run() {
            try {
                execute();
            } catch (RuntimeException e) {
                Logger.debug("TaskRunner", String.valueOf(e));
            }
        }
    }

    /** A task for one request. */
    public abstract static class RequestTask extends BackgroundTask {
        public final Context context;
        public final RequestParams requestParams;

        public RequestTask(Context context, RequestParams requestParams) {
            this.context = context;
            this.requestParams = requestParams;
        }
    }

    /**
     * Returns at once. The task runs later on a pool thread.
     */
    public static void run(BackgroundTask task) {
        EXECUTOR.execute(task);
    }
}
