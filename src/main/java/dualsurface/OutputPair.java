/*
 * Holds a primary and a secondary output config, both fixed at construction.
 */
package dualsurface;

import transform.OutConfig;

public final class OutputPair {
    public final OutConfig primary;
    public final OutConfig secondary;

    public OutputPair(OutConfig primary, OutConfig secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
