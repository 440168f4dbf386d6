/*
 * Defines an abstract class whose static initializer creates a weak-keyed set through
 * Collections.newSetFromMap.
 */
package unnamed;

import java.util.Collections;
import java.util.WeakHashMap;

public abstract class SetHolder {
  static {
    Collections.newSetFromMap(new WeakHashMap());
  }
}
