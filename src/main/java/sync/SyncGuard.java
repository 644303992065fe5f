/*
 * Declares no fields or methods; instances differ only by identity.
 */
package sync;

public final class SyncGuard {
}
