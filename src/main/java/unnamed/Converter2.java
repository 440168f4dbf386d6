package unnamed;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;

public interface Converter2 {
    ConvertResult convert(Object input) throws InterruptedException, ExecutionException, JSONException;
}
