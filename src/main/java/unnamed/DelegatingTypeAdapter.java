/*
 * A JSON type adapter that stands in for a type whose adapter can't be built yet because of a
 * cyclic dependency. write, read and getDelegate forward to the delegate field once something has
 * assigned it. Until then each call passes a cyclic-dependency message to Logger.log; read and
 * getDelegate then return null.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * TypeAdapter that delegates calls to the delegate.
 */
public class DelegatingTypeAdapter extends DelegateProvidingTypeAdapter {
  /**
   * Starts null and is set from outside this class; every method checks it before forwarding.
   */
  public TypeAdapter delegate = null;

  @Override
  public final void write(JsonWriter out, Object value) throws IOException {
    // Copying the field into a local means the null check and the call use the same reference,
    // even if the field is reassigned in between.
    var delegate = this.delegate;
    if (delegate != null) {
       delegate.write(out, value);
       return;
    }
    Logger.log("Adapter for type with cyclic dependency has been used before dependency has been resolved");
  }

  @Override
  public final Object read(JsonReader in)
      throws MalformedURLException, UnknownHostException, JsonParseException {
     var delegate = this.delegate;
     if (delegate != null) {
        return delegate.read(in);
     }
     Logger.log("Adapter for type with cyclic dependency has been used before dependency has been resolved");
     return null;
  }

  @Override
  public final TypeAdapter getDelegate() {
    if (delegate == null) {
       Logger.log("Adapter for type with cyclic dependency has been used before dependency has been resolved");
       return null;
    }
     return this.delegate;
  }
}
