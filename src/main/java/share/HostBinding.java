package share;

import io.flutter.embedding.android.FlutterActivity;

/** What the host has attached to the plugin: its activity, or null when none is attached. */
public final class HostBinding {
    /**
     * Read again on every share call, so it follows attach and detach.
     */
    public FlutterActivity activity;
}
