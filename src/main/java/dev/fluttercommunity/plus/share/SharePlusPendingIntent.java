/*
 * Receives the chooser's broadcast and completes the manager's pending result once: the
 * compareAndSet on isCalledBack lets only the first broadcast through, and with no manager set it
 * does nothing.
 */
package dev.fluttercommunity.plus.share;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import sharestate.ShareResultManager;

/** The chooser's callback: answers the pending share call with the chosen component. */
public class SharePlusPendingIntent extends BroadcastReceiver {
    public static ShareResultManager manager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (manager == null || !manager.isCalledBack.compareAndSet(false, true)) {
            return;
        }
        // No chosen component gives a null result; otherwise the result is its flattened
        // "package/class" name.
        ComponentName chosen = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        results.PendingResult result = manager.pendingResult;
        // Cleared before replying, so the same result cannot be answered twice.
        manager.pendingResult = null;
        result.success(chosen == null ? null : chosen.flattenToString());
    }
}
