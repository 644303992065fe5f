/*
 * Registers one handler on CHANNEL for each engine attachment and keeps the shared HostBinding's
 * activity current; the handler reads that activity on every call, so attaching and detaching
 * affect the next call.
 */
package share;

import android.content.Context;

import io.flutter.embedding.android.FlutterActivity;
import messaging.Messenger;

/** The class the host calls: it registers the share channel and follows the attached activity. */
public final class SharePlugin {
    public static final String CHANNEL = "dev.fluttercommunity.plus/share";
    public final HostBinding host = new HostBinding();

    public void onAttachedToEngine(ShareHandler binding) {
        // primary must be a Messenger and context a Context.
        Messenger messenger = (Messenger) binding.primary;
        ShareHandler registrar = new ShareHandler(messenger, (Context) binding.context, host);
        messenger.setHandler(CHANNEL, registrar.getChannelHandler());
    }

    public void onAttachedToActivity(FlutterActivity activity) {
        host.activity = activity;
    }

    public void onDetachedFromActivity() {
        host.activity = null;
    }
}
