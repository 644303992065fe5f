/*
 * Pairs two capture callbacks in one object, which can be made only through combine since the
 * constructor is private.
 */
package helpers;

import androidx.camera.core.impl.o_2;

/** One capture callback that stands for two. */
public final class CallbackCombiner extends o_2 {
    public final o_2 first;
    public final o_2 second;

    private CallbackCombiner(o_2 first, o_2 second) {
        this.first = first;
        this.second = second;
    }

    public static o_2 combine(o_2 first, o_2 second) {
        return new CallbackCombiner(first, second);
    }
}
