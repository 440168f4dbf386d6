/*
 * A mutable holder whose equality and hash cover key, label and items, with null fields allowed
 * through Objects.equals and Objects.hash. The fields are public and can change, so changing one
 * while the object sits in a hash-based collection breaks lookups of it.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class TextListHolder {
    public String key;
    public String label;
    public List items;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TextListHolder) {
                TextListHolder other = (TextListHolder) obj;
                if (!Objects.equals(this.key, other.key) || !Objects.equals(this.label, other.label) || !Objects.equals(this.items, other.items)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{this.key, this.label, this.items});
    }
}
