/*
 * Adds nothing to ObserverBase and only passes the ProtoLiteBase to its constructor.
 */
package unnamed;

public final class ObjectWrapper extends ObserverBase {

    public ObjectWrapper(ProtoLiteBase protoLiteBase) {
        super(protoLiteBase);

    }

}
