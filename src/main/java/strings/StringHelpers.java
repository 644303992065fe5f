/*
 * Static text checks over String; a null text or part throws NullPointerException.
 */
package strings;

public final class StringHelpers {
    public static boolean isBlank(CharSequence text) {
        return text.toString().trim().isEmpty();
    }

    public static boolean contains(String text, String part) {
        return text.contains(part);
    }

    // `flags` is passed by callers and not needed here.
    public static int indexOf(int startIndex, int flags, String text, String part, boolean ignoreCase) {
        // ignoreCase lowercases both sides first, so indexOf(0, 0, "ABC", "b", true) gives 1.
        return ignoreCase ? text.toLowerCase().indexOf(part.toLowerCase(), startIndex) : text.indexOf(part, startIndex);
    }
}
