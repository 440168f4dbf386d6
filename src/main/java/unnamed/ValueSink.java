/*
 * Sink with accept methods for records, two boolean forms and entries, plus an empty value.
 */
package unnamed;

public interface ValueSink {
    Object accept(SinkRecord record);

    Object acceptFlag(boolean flag);

    Object acceptFlagAlt(boolean flag);

    Object acceptEntry(SinkEntry entry);

    Object getEmptyValue();
}
