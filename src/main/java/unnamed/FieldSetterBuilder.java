/*
 * Sets the tag, label or timestamp on the record held by this builder. Each setter calls
 * copyOnWrite before casting the held instance and writing the field. Any new setter should keep
 * that call first.
 */
package unnamed;

public final class FieldSetterBuilder extends ObserverBase {
    public FieldSetterBuilder(ObserverOwner observerOwner) {
        super(observerOwner);
    }

    public final void setTag(String str) {
        copyOnWrite();
        ProtoRecord record = (ProtoRecord) this.instance;
        record.setTag(str);
    }

    public final void setLabel(String str) {
        copyOnWrite();
        ProtoRecord record = (ProtoRecord) this.instance;
        record.setLabel(str);
    }

    public final void setTimestamp(long timestamp) {
        copyOnWrite();
        ProtoRecord record = (ProtoRecord) this.instance;
        record.setTimestamp(timestamp);
    }
}
