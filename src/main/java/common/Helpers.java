/*
 * String joins and one config lookup: getOutputFormat reads the outputFormat option as an Integer,
 * giving 0 when the option is unset.
 */
package common;

import androidx.camera.core.impl.j0_2;

public final class Helpers {
    // The option that asks for two outputs at once.
    public static final String OUTPUT_FORMAT = "outputFormat";

    public static String join3(String first, String second, String third) {
        return first + second + third;
    }

    public static String append(String text, String suffix) {
        return text + suffix;
    }

    /**
     * Ignores value and returns the description unchanged.
     */
    public static String describe(Object value, String description) {
        return description;
    }

    public static int getOutputFormat(j0_2 config) {
        return (Integer) config.v0(OUTPUT_FORMAT, 0);
    }
}
