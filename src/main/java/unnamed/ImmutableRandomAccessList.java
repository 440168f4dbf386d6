/*
 * Abstract list type that adds RandomAccess and ImmutableSequence to ReadOnlyListBase and declares
 * no members.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ImmutableRandomAccessList extends ReadOnlyListBase implements RandomAccess, ImmutableSequence {
}
