package common;

import android.app.PendingIntent;
import android.os.Build;

import providers.ValueProvider;

/** Supplies the PendingIntent flags: mutable from API 31, so the chooser can fill in the chosen component. */
public final class FlagSupplier implements ValueProvider {
    public final int tag;

    public FlagSupplier(int tag) {
        this.tag = tag;
    }

    @Override
    public Object get() {
        // FLAG_MUTABLE exists only from API 31, so older levels get no flag.
        return Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0;
    }
}
