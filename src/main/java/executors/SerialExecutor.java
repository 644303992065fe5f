package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs tasks one at a time, in order, on a background thread. */
public final class SerialExecutor implements Executor {
    /**
     * One thread per instance, never shut down, so tasks keep their submission order.
     */
    private final Executor thread = Executors.newSingleThreadExecutor(task -> {
        Thread worker = new Thread(task, "SerialExecutor");
        // Daemon, so a pending task does not keep the JVM from exiting.
        worker.setDaemon(true);
        return worker;
    });

    @Override
    public void execute(Runnable task) {
        thread.execute(task);
    }
}
