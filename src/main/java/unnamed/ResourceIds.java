/*
 * Holds constant arrays of attribute ids, mixing framework android.R.attr entries with raw numeric
 * ids. Declaration order fixes each id's position.
 */
package unnamed;

public abstract class ResourceIds {
    /**
     * In this array, color sits at index 0, alpha at 1 and lStar at 2.
     */
    public static final int[] COLOR_STATE_LIST_ITEM_ATTRS = new int[]{
            android.R.attr.color,
            android.R.attr.alpha,
            android.R.attr.lStar,
            2130903084,
            2130903224
    };

    public static final int[] TEXTVIEW_ATTRS = new int[]{
            2130903194,
            2130903195,
            2130903196,
            2130903197,
            2130903198,
            2130903199,
            2130903200,
            2130903201
    };

    /**
     * A zero-length array shared as a constant.
     */
    public static final int[] EMPTY_ATTRS = new int[0];
    /**
     * Its first two ids are the same as the last two of TEXTVIEW_ATTRS.
     */
    public static final int[] BUTTON_ATTRS = new int[]{
            2130903200,
            2130903201,
            2130903203
    };
    public static final int[] UNUSED_ATTRS = new int[0];
    public static final int[] GRADIENT_COLOR_ITEM_ATTRS = new int[]{
            android.R.attr.color,
            android.R.attr.offset
    };
}
