/*
 * Base for hash sets built from element arrays. construct deduplicates by linear probing into a
 * power-of-two table sized by tableSize. It returns the shared empty set, a SingletonSet, or a
 * RegularSet holding the table, mask and hash sum. asList builds a list once and caches it, and
 * equals uses the stored hash to reject unequal RegularSets early.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

public abstract class vg6 extends AbstractCollection2 implements Set {
   public static final int unsetValue;
   public transient rg6 cachedList;

   static {
      unsetValue = 0;
   }

   /**
    * Picks a power of two whose 0.7 fraction is at least the expected size. For example, 5 gives
    * highestOneBit(4)=4, doubled to 8, and 5.6 >= 5 stops the loop. Sizes from 751619276 return
    * 1073741824; from 1073741824 upward, Logger.fail runs and 0 is returned.
    */
   public static int tableSize(int expectedSize) {
      expectedSize = Math.max(expectedSize, 2);
      int size = 1073741824;
      if (expectedSize < 751619276) {
         int result = Integer.highestOneBit(expectedSize - 1);

         double capacity;
         // grow until the table stays below a 0.7 load factor
         do {
            result += result;
            capacity = (double) result;
         } while (0.7D * capacity < (double) expectedSize);

         return result;
      } else {
         if (expectedSize >= 1073741824) {
            size = 0;
            Logger.fail("collection too large");
         }

         return size;
      }
   }

   /**
    * Reuses elements as scratch: unique elements move to the front and the tail is nulled. For
    * [a,b,a] the table size is 8 and the second a is dropped. Since tableSize(2)=4 is not below 4,
    * the result is a RegularSet with mask 7 over the uncopied array.
    */
   public static vg6 construct(int count, Object... elements) {
      if (count != 0) {
         if (count != 1) {
            int tableSize = tableSize(count);
            Object[] table = new Object[tableSize];
            int mask = tableSize - 1;
            int index = 0;
            int uniqueCount = 0;
            int hashSum = 0;

            for (; index < count; ++index) {
               Object element = elements[index];
               IndexChecks.checkNotNull(index, element);
               int hash = element.hashCode();
               int probe = HashSpread.spread(hash);

               // linear probing; duplicates are dropped and unique elements compacted to the front
               while (true) {
                  int slot = probe & mask;
                  Object existing = table[slot];
                  if (existing == null) {
                     elements[uniqueCount] = element;
                     table[slot] = element;
                     hashSum += hash;
                     ++uniqueCount;
                     break;
                  }

                  if (existing.equals(element)) {
                     break;
                  }

                  ++probe;
               }
            }

            Arrays.fill(elements, uniqueCount, count, (Object) null);
            // One unique element becomes a SingletonSet. A table more than twice as large as the
            // unique count needs is rebuilt by recursing on the compacted prefix.
            if (uniqueCount == 1) {
               Object first = Objects.requireNonNull(elements[0]);
               return new SingletonSet(first);
            } else if (tableSize(uniqueCount) < tableSize / 2) {
               return construct(uniqueCount, elements);
            } else {
               int length = elements.length;
               // The array is trimmed only when less than three quarters of its length is in use.
               if (uniqueCount < (length >> 1) + (length >> 2)) {
                  elements = Arrays.copyOf(elements, uniqueCount);
               }

               return new RegularSet(hashSum, mask, uniqueCount, elements, table);
            }
         } else {
            Object only = Objects.requireNonNull(elements[0]);
            return new SingletonSet(only);
         }
      } else {
         return RegularSet.EMPTY;
      }
   }

   @Override
   public rg6 asList() {
      rg6 cached = this.cachedList;
      rg6 list = cached;
      if (cached == null) {
         list = this.createAsList();
         this.cachedList = list;
      }

      return list;
   }

   @Override
   public final boolean equals(Object other) {
      if (other != this) {
         checked: {
            // Two RegularSets with different stored hashes cannot be equal, so the
            // element-by-element check is skipped.
            if (other instanceof vg6 && this instanceof RegularSet && other instanceof RegularSet && ((RegularSet) this).hash != other.hashCode()) {
               return false;
            }

            if (other != this) {
               if (!(other instanceof Set)) {
                  return false;
               }

               Set set = (Set) other;

               // A ClassCastException or NullPointerException from the size or containsAll check
               // makes equals return false instead of propagating.
               try {
                  if (this.size() == set.size() && this.containsAll(set)) {
                     break checked;
                  }

                  return false;
               } catch (ClassCastException | NullPointerException e) {
                  return false;
               }
            }
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return ScaffoldHost.setHashCode(this);
   }

   public rg6 createAsList() {
      Object[] array = this.toArray(AbstractCollection2.EMPTY_ARRAY);
      return rg6.fromArray(array.length, array);
   }
}
