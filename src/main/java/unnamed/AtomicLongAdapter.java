/*
 * Converts AtomicLong and AtomicLongArray values to and from JSON, with the kind byte fixed at
 * construction choosing the shape: 0 means a single AtomicLong and any other value means an array.
 * Every number is read and written through the delegate adapter, which must produce a Number on
 * read.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public final class AtomicLongAdapter extends TypeAdapter {

  public final TypeAdapter delegate;

  public final byte kind;

  public AtomicLongAdapter(TypeAdapter delegateAdapter, byte kindIn) {
    super();
    kind = kindIn;
    delegate = delegateAdapter;
  }

  @Override
  public final Object read(JsonReader jsonReader) throws MalformedURLException, UnknownHostException, JsonException {
    byte b = kind;
    TypeAdapter  delegateLocal = delegate;
    switch (b) {
      case 0:
        return new AtomicLong(((Number) delegateLocal.read(jsonReader)).longValue());
      default:
        // The element count is unknown until endArray, so values are first buffered in a list and
        // then copied into a fixed-size AtomicLongArray. For example, [3,5] gives a length-2 array
        // holding 3 and 5, and [] gives a length-0 array.
        ArrayList values = new ArrayList();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
          values.add(Long.valueOf(((Number) delegateLocal.read(jsonReader)).longValue()));
        }
        jsonReader.endArray();
        int size = values.size();
        AtomicLongArray atomicLongArray = new AtomicLongArray(size);
        for (int i = 0; i < size; i++) {
          atomicLongArray.set(i, (Long) values.get(i));
        }
        return atomicLongArray;
    }
  }

  @Override
  public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
    byte b = kind;
    TypeAdapter delegateLocal = delegate;
    switch (b) {
      case 0:
        // get() returns a primitive long, which is boxed before it reaches the delegate, matching
        // the Long values the array branch passes.
        delegateLocal.write(jsonWriter, ((AtomicLong) obj).get());
        return;
      default:
        AtomicLongArray atomicLongArray = (AtomicLongArray) obj;
        jsonWriter.beginArray();
        int length = atomicLongArray.length();
        for (int i = 0; i < length; i++) {
          delegateLocal.write(jsonWriter, atomicLongArray.get(i));
        }
        jsonWriter.endArray();
        return;
    }
  }
}
