/*
 * Accessors for UI-thread task lists and their timing figures, with the millisecond totals
 * returned as boxed Long.
 */
package unnamed;

import java.util.List;

public interface UiThreadStats {
  List getTasks();

  List getTaskStats();

  Long getMaxTimePerTaskInUiThreadMillis();

  Long getTotalTimeInUiThreadMillis();
}
