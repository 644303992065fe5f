/*
 * Wraps one Messenger in a final field, stored as given.
 */
package share;

import messaging.Messenger;

public final class MessengerAdapter {
    public final Messenger messenger;

    public MessengerAdapter(Messenger messenger) {
        this.messenger = messenger;
    }
}
