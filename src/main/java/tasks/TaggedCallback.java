/*
 * Pairs an arbitrary target object with an int tag, both immutable.
 */
package tasks;

public final class TaggedCallback {
    public final Object target;
    public final int tag;

    public TaggedCallback(Object target, int tag) {
        this.target = target;
        this.tag = tag;
    }
}
