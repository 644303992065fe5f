package lazyvalue;

import providers.ValueProvider;

/** Computes its value on first use, once, and keeps it. */
public class LazyValue {
    private ValueProvider provider;
    private Object value;

    public LazyValue(ValueProvider provider) {
        this.provider = provider;
    }

    public synchronized Object getValue() {
        // Dropping the provider marks it done, so a null result is not recomputed; if get throws,
        // the next call tries again.
        if (provider != null) {
            value = provider.get();
            provider = null;
        }
        return value;
    }
}
