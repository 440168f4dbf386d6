/*
 * Reads positions straight from an xz1 source; the size passed up is source.size() taken at
 * construction.
 */
package unnamed;

public final class FixedSizeListView extends r0 {
    public final xz1 list;

    public FixedSizeListView(xz1 source, int index) {
        super(source.size(), index);
        this.list = source;
    }

    @Override
    public final Object a(int index) {
        return this.list.get(index);
    }
}
