/*
 * Concrete message builder that adds nothing beyond the base builder.
 */
package unnamed;

public final class GeneratedMessageWrapper extends ProtoMessageBuilder {
    public GeneratedMessageWrapper(ProtoMessage message) {
        super(message);
    }
}
