/*
 * Dispatches "share" and "shareFiles" calls to a ShareHandler, after pointing it at the current
 * activity and arming the shared ShareResultManager for this call. Any throwable from dispatch,
 * including one for an unknown method, is logged. It is then turned into one error answer named by
 * the throwable's simple class name, unless an answer was already given.
 */
package share;

import android.content.Context;

import java.util.List;
import java.util.Map;

import dev.fluttercommunity.plus.share.SharePlusPendingIntent;
import messaging.CallHandler;
import results.PendingResult;
import sharestate.ShareResultManager;

/** Routes the share channel's calls to the share role. */
public final class ShareMethodHandler implements CallHandler {
    public final ShareHandler registrar;
    public final ShareResultManager manager = new ShareResultManager();
    public final ShareHandler share;

    public ShareMethodHandler(ShareHandler registrar) {
        this.registrar = registrar;
        this.share = new ShareHandler((Context) registrar.context, manager);
        // The chooser's result receiver is handed this same manager, so it can reach the call
        // stored here.
        SharePlusPendingIntent.manager = manager;
    }

    @Override
    public void onCall(String method, Object arguments, PendingResult result) {
        share.primary = ((HostBinding) registrar.extra).activity;
        manager.pendingResult = result;
        // Armed before dispatch; the compareAndSet below sends the error only if no answer was
        // given in the meantime.
        manager.isCalledBack.set(false);
        try {
            Map args = (Map) arguments;
            if ("share".equals(method)) {
                share.shareText((String) args.get("text"), (String) args.get("subject"), true);
            } else if ("shareFiles".equals(method)) {
                share.shareFiles((List) args.get("paths"), (List) args.get("mimeTypes"), (String) args.get("text"), (String) args.get("subject"), true);
            } else {
                throw new UnsupportedOperationException("Unknown method: " + method);
            }
        } catch (Throwable throwable) {
            ShareHandler.logException(throwable);
            if (manager.isCalledBack.compareAndSet(false, true)) {
                manager.pendingResult = null;
                result.error(throwable.getClass().getSimpleName(), throwable.getMessage(), null);
            }
        }
    }
}
