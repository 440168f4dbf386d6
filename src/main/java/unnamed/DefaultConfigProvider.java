/*
 * Shared scope whose context is always the default dispatcher value; use INSTANCE.
 */
package unnamed;

public final class DefaultConfigProvider implements CoroutineScope {
    public static final DefaultConfigProvider INSTANCE = new DefaultConfigProvider();

    @Override // unnamed.CoroutineScope
    public final ExecutionContext getDefaultConfig() {
        return DispatcherHolder.DEFAULT;
    }
}
