/*
 * Builds primitives from keys, using constructors registered by key class and requested primitive
 * class and copied from a RegistryBuilder.
 */
package unnamed;

import java.util.HashMap;

public final class PrimitiveRegistry {
    public final HashMap primitiveConstructors;
    public final HashMap keyParsers;

    public PrimitiveRegistry(RegistryBuilder registryBuilder) {
        // Because the builder's maps are copied here, later changes to the builder do not reach
        // this registry.
        this.primitiveConstructors = new HashMap(registryBuilder.primitiveConstructors);
        this.keyParsers = new HashMap(registryBuilder.keyParsers);
    }

    public final Object getPrimitive(Key key, Class cls) {
        ConstructorKey constructorKey = new ConstructorKey(key.getClass(), cls);
        HashMap constructors = this.primitiveConstructors;
        if (constructors.containsKey(constructorKey)) {
            return ((PrimitiveConstructor) constructors.get(constructorKey)).factory.create(key);
        }
        // An unknown pairing goes to Errors.fail with an explanatory message; null is returned
        // only if that call returns.
        Errors.fail(constructorKey, "No PrimitiveConstructor for ",
                " available, see https://developers.google.com/tink/faq/registration_errors");
        return null;
    }
}
