/*
 * A ValueProvider subtype that adds no methods of its own.
 */
package inject;

import providers.ValueProvider;

public interface InstanceFactory extends ValueProvider {
}
