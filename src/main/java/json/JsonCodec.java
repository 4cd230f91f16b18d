package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Reads and writes JSON through Gson (Gson is final, so this delegates to one). */
public class JsonCodec {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
