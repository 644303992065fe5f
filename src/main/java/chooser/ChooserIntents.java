/*
 * Wraps an intent in a system chooser with no title; the sender is sent once a target is picked.
 */
package chooser;

import android.content.Intent;
import android.content.IntentSender;

public final class ChooserIntents {
    public static Intent createChooser(Intent target, IntentSender sender) {
        return Intent.createChooser(target, null, sender);
    }
}
