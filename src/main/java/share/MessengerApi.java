/*
 * Holds one TaggedCallback in a final field, stored as given.
 */
package share;

import tasks.TaggedCallback;

public final class MessengerApi {
    public final TaggedCallback callback;

    public MessengerApi(TaggedCallback callback) {
        this.callback = callback;
    }
}
