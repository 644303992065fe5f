package helpers;

import android.os.Handler;
import android.os.Looper;

import executors.SerialExecutor;

import java.util.concurrent.Executor;

public final class CameraExecutors {
    /**
     * One shared serial executor, so all work sent through ioExecutor runs one task at a time, in
     * order.
     */
    private static final SerialExecutor IO_EXECUTOR = new SerialExecutor();

    public static SerialExecutor ioExecutor() {
        return IO_EXECUTOR;
    }

    public static Executor mainThread() {
        // Each call makes a new Handler; posted tasks run on the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }
}
