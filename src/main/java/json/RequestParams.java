/*
 * Collects request fields in one private JsonObject. The put methods chain by returning this. The
 * nested Adapter, named by @JsonAdapter, makes Gson write that object directly and read any JSON
 * object back into a new instance.
 */
package json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The fields of a JSON request body, added one by one. Gson (and so Retrofit's @Body) writes it as
 * the plain JSON object of those fields. A null value is written as JSON null.
 */
@JsonAdapter(RequestParams.Adapter.class)
public class RequestParams {
    private final JsonObject values = new JsonObject();

    public RequestParams putString(String key, String value) {
        // A repeated key replaces its earlier value, as JsonObject.addProperty does.
        values.addProperty(key, value);
        return this;
    }

    public RequestParams putNumber(String key, Number value) {
        values.addProperty(key, value);
        return this;
    }

    public RequestParams putInt(String key, int value) {
        values.addProperty(key, value);
        return this;
    }

    public RequestParams putBoolean(String key, boolean value) {
        values.addProperty(key, value);
        return this;
    }

    public JsonObject toJsonObject() {
        // A deep copy, so changes made to the returned object do not reach these params.
        return values.deepCopy();
    }

    @Override
    public String toString() {
        return values.toString();
    }

    static final class Adapter extends TypeAdapter<RequestParams> {
        @Override
        public void write(JsonWriter out, RequestParams params) throws IOException {
            // Writes the stored object as it stands, keys in insertion order; a null params object
            // itself becomes JSON null.
            Streams.write(params == null ? com.google.gson.JsonNull.INSTANCE : params.values, out);
        }

        @Override
        public RequestParams read(JsonReader in) throws IOException {
            JsonElement element = Streams.parse(in);
            RequestParams params = new RequestParams();
            // Non-object input, such as an array or a JSON null, yields empty params rather than
            // an error.
            if (element.isJsonObject()) {
                for (java.util.Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                    params.values.add(entry.getKey(), entry.getValue());
                }
            }
            return params;
        }
    }
}
