/*
 * Immutable bundle of the collaborators a transport scheduler is assembled from, stored as given
 * with no checks and no behavior of its own; the tests compare its fields by identity.
 */
package scheduler;

import backends.BackendSet;
import eventstore.EventLog;
import scheduling.WorkPlanner;
import sync.SyncGuard;

import java.util.concurrent.Executor;

public final class TransportScheduler {
    public final Executor executor;
    public final BackendSet backends;
    public final WorkPlanner planner;
    public final EventLog eventLog;
    public final SyncGuard guard;

    public TransportScheduler(Executor executor, BackendSet backends, WorkPlanner planner, EventLog eventLog, SyncGuard guard) {
        this.executor = executor;
        this.backends = backends;
        this.planner = planner;
        this.eventLog = eventLog;
        this.guard = guard;
    }
}
