/*
 * Null and equality checks; the null checks throw NullPointerException with a message naming the
 * parameter or expression, and areEqual is null-safe, so two nulls count as equal.
 */
package checks;

import java.util.Objects;

public final class Checks {
    public static void checkNotNullParameter(String name, Object value) {
        if (value == null) {
            // For the name "uri" the message reads "Parameter specified as non-null is null: uri".
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNullExpression(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
