/*
 * Declares no fields or methods, so instances hold no state.
 */
package eventstore;

public final class EventLog {
}
