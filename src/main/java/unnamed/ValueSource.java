/*
 * Extends ValueContainer with a single value() method returning an Object.
 */
package unnamed;

public interface ValueSource extends ValueContainer {
    Object value();
}
