/*
 * Holds a final reference to a list of context menu components, with a shared EMPTY instance
 * backed by EmptyList.
 */
package unnamed;

import java.util.List;

public final class TextContextMenuData {
  public static final TextContextMenuData EMPTY = new TextContextMenuData(EmptyList.INSTANCE);

  public final List components;

  public TextContextMenuData(List components) {
    this.components = components;
  }

  @Override
  public final String toString() {
    // Passes "\n\t" to JoinUtils.joinToString, so components after the first begin on a new
    // indented line.
    return StringConcat.concat("TextContextMenuData(components=", JoinUtils.joinToString(components, "\n\t", null, 56), ")");
  }
}
