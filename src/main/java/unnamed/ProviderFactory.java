/*
 * Model factory that ignores the class and arguments and returns a new DefaultModel on every call.
 */
package unnamed;

public final class ProviderFactory implements ModelFactory {
    @Override
    public final Model create(ModelClass modelClass, CreationArgs args) {
        return new DefaultModel();
    }
}
