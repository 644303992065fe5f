/*
 * Declares no fields or methods, so instances hold no state.
 */
package backends;

public final class BackendSet {
}
