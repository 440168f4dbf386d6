/*
 * Property reference whose value is read from its receiver as a State. Invoking it as an Action
 * returns that same value, and its owner is itself.
 */
package unnamed;

public abstract class PropertyReferenceBase extends KPropertyImpl implements KProperty0, Action {
    public PropertyReferenceBase(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        ClassReference.factory.getClass();
        return this;
    }

    public Object getValue2() {
        return ((State) receiver).getValue();
    }

    @Override
    public final Object invoke() {
        return getValue2();
    }
}
