/*
 * Builder for a ProtoLiteBase message that adds nothing to BuilderImpl.
 */
package unnamed;

public final class ProtoBuilder extends BuilderImpl {
    public ProtoBuilder(ProtoLiteBase message) {
        super(message);
    }
}
