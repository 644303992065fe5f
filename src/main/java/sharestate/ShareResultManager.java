package sharestate;

import java.util.concurrent.atomic.AtomicBoolean;

import results.PendingResult;

/** Holds the share call that waits for an answer; `isCalledBack` is true while none is pending. */
public final class ShareResultManager {
    /**
     * Starts true, so no answer is owed before the first call.
     */
    public final AtomicBoolean isCalledBack = new AtomicBoolean(true);
    public PendingResult pendingResult;
}
