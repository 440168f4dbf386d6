/*
 * Presents the values of a backing map as a Collection. The byte type chooses the class source is
 * cast to: 0 for HashValueMap, 1 for SegmentedValueMap, 2 for ChunkedValueMap and any other value
 * for IndexedValueMap. size, contains, clear and iterator forward to that map. isEmpty, remove,
 * removeAll and retainAll use AbstractCollection's versions, built on iterator and size, except
 * where type 0 adds its own checks. Type and source are fixed at construction, so a mismatched
 * pair fails with ClassCastException on first use.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class SwitchableCollection extends AbstractCollection
        implements Collection,
        CollectionMarker {
   public final byte type;
   public final Object source;

   public SwitchableCollection(Object source, byte type) {
      super();
      this.type = type;
      this.source = source;
   }

   @Override
   public final boolean add(Object value) {
      // Every branch throws, so nothing can be added through this view for any type.
      switch (this.type) {
         case 0:
         case 1:
         case 2:
         default:
            throw new UnsupportedOperationException();
      }
   }

   @Override
   public boolean addAll(Collection elements) {
      switch (this.type) {
         case 0:
            // getClass raises NullPointerException on a null argument before the refusal.
            elements.getClass();
            throw new UnsupportedOperationException();
         default:
            // AbstractCollection.addAll calls add for each element, so a non-empty argument throws
            // UnsupportedOperationException and an empty one returns false.
            return super.addAll(elements);
      }
   }

   @Override
   public final void clear() {
      byte type = this.type;
      Object source = this.source;
      // Clearing acts on the backing map itself, since the view holds no elements of its own.
      switch (type) {
         case 0:
            ((HashValueMap) source).clear();
            break;
         case 1:
            ((SegmentedValueMap) source).clear();
            break;
         case 2:
            ((ChunkedValueMap) source).clear();
            break;
         default:
            ((IndexedValueMap) source).clear();
      }
   }

   @Override
   public final boolean contains(Object value) {
      byte type = this.type;
      Object source = this.source;
      switch (type) {
         case 0:
            return ((HashValueMap) source).containsValue(value);
         case 1:
            return ((SegmentedValueMap) source).containsValue(value);
         case 2:
            return ((ChunkedValueMap) source).containsValue(value);
         default:
            return ((IndexedValueMap) source).containsValue(value);
      }
   }

   @Override
   public boolean isEmpty() {
      switch (this.type) {
         case 0:
            return ((HashValueMap) source).isEmpty();
         default:
            // Falls back to size() == 0, which reads the map's size through size().
            return super.isEmpty();
      }
   }

   @Override
   public final Iterator iterator() {
      byte type = this.type;
      int index = 0;
      Object source = this.source;
      // Types 1 and 2 give their iterator a new array of eight node objects along with the map.
      // Type 0 and the default pass a byte tag instead.
      switch (type) {
         case 0:
            return new ValueIterator((HashValueMap) source, (byte) 1);
         case 1: {
            // Fresh nodes, each built with tag 2, are made on every iterator call.
            KeyNode[] keyNodes = new KeyNode[8];
            for (; index < 8; index++) {
               keyNodes[index] = new KeyNodeImpl((byte) 2);
            }
            return new SegmentedIterator((SegmentedValueMap) source, keyNodes);
         }
         case 2: {
            ValueNode[] valueNodes = new ValueNode[8];
            for (; index < 8; index++) {
               valueNodes[index] = new ValueNodeImpl((byte) 1);
            }
            return new ChunkedIterator((ChunkedValueMap) source, valueNodes);
         }
         default:
            return new IndexedIterator((IndexedValueMap) source, (byte) 2);
      }
   }

   @Override
   public boolean remove(Object element) {
      switch (this.type) {
         case 0:
            // checkIsMutable runs before the lookup, even when the element is absent.
            HashValueMap map = (HashValueMap) source;
            map.checkIsMutable();
            // A negative index means no match and returns false. Otherwise removeAt deletes the
            // single entry at that index, so only the first match goes.
            int index = map.indexOf(element);
            boolean removed;
            if (index < 0) {
               removed = false;
            } else {
               map.removeAt(index);
               removed = true;
            }

            return removed;
         default:
            // AbstractCollection.remove walks iterator() and removes through it.
            return super.remove(element);
      }
   }

   @Override
   public boolean removeAll(Collection value) {
      switch (this.type) {
         case 0:
            // Type 0 rejects a null argument and runs checkIsMutable before the iterator-based
            // bulk removal.
            value.getClass();
            ((HashValueMap) source).checkIsMutable();
            return super.removeAll(value);
         default:
            return super.removeAll(value);
      }
   }

   @Override
   public boolean retainAll(Collection value) {
      switch (this.type) {
         case 0:
            // Same guard as removeAll, applied before AbstractCollection keeps only matching
            // values.
            value.getClass();
            ((HashValueMap) source).checkIsMutable();
            return super.retainAll(value);
         default:
            return super.retainAll(value);
      }
   }

   @Override
   public final int size() {
      byte type = this.type;
      Object source = this.source;
      switch (type) {
         case 0:
            // Types 0 to 2 read a size field directly, while the default counts the map's keySet.
            return ((HashValueMap) source).size;
         case 1:
            return ((SegmentedValueMap) source).size;
         case 2:
            return ((ChunkedValueMap) source).size;
         default: {
            return ((IndexedValueMap) source).keySet.size();
         }
      }
   }
}
