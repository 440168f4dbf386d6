/*
 * Supplies one value per call and may fail with IOException.
 */
package unnamed;

import java.io.IOException;

public interface ThrowingSupplier {
    Object get() throws IOException;
}
