/*
 * Returns the DeveloperSerializer.INSTANCE singleton on every serializer() call.
 */
package unnamed;

public final class SerializerProvider {
    public final Serializer serializer() {
        return DeveloperSerializer.INSTANCE;
    }
}
