/*
 * Thin wrappers over Guava Futures.
 */
package futures;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class FutureHelpers {
    /**
     * Cancelling the returned future does not cancel the input future.
     */
    public static ListenableFuture nonCancellable(ListenableFuture future) {
        return Futures.nonCancellationPropagating(future);
    }

    /**
     * The function runs on the executor once the input succeeds; a failed input fails the result
     * without calling it.
     */
    public static ListenableFuture transformAsync(ListenableFuture input, AsyncFunction function, Executor executor) {
        return Futures.transformAsync(input, function, executor);
    }

    /**
     * The callback runs on the given executor once the future completes.
     */
    public static void addCallback(ListenableFuture future, FutureCallback callback, Executor executor) {
        Futures.addCallback(future, callback, executor);
    }
}
