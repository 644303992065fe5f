package lazy;

import lazyvalue.LazyValue;
import providers.ValueProvider;

/** A LazyValue that serves as a provider itself. */
public final class LazyProvider extends LazyValue implements ValueProvider {
    public LazyProvider(ValueProvider provider) {
        super(provider);
    }

    /**
     * Computes on the first call; every later call returns that same value.
     */
    @Override
    public Object get() {
        return getValue();
    }
}
