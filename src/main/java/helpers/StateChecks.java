/*
 * Throws IllegalStateException with the message when the condition is false.
 */
package helpers;

public final class StateChecks {
    public static void require(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
