/*
 * Holds a shared default ModifierChain built once at class load, plus a helper that appends a
 * ChainedModifier only when a producer factory is given.
 */
package unnamed;

public abstract class ModifierChainKt {
    public static final ModifierChain defaultChain;

    static {
        final var obj = new ChainFactory((byte) 21);
        defaultChain = new ModifierChain(obj, (byte) 0);
    }

    public static final Modifier chain(
            Modifier scope,
            FlowCollector coordinator,
            ProducerFactory pointerInputScope
    ) {
        // A null factory returns the input modifier unchanged.
        if (pointerInputScope == null) return scope;
        final var skaScene = new ChainedModifier(coordinator, pointerInputScope);
        return scope.then(skaScene);
    }
}
