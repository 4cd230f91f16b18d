/*
 * Each Fetch enum is stored as its int value and read back through that enum's valueOf, so what
 * happens with an unknown int is left to the enum. String maps are written as one JSON object, and
 * extras reuse the same map conversion, so headers and extras share one stored format.
 */
package app.download.db;

import com.tonyodev.fetch2.EnqueueAction;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.Extras;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns the download fields of the `requests` table to and from their stored form: enums as their
 * int values, headers and extras as JSON objects of strings.
 */
public final class DownloadConverters {

    public int statusToInt(Status status) {
        return status.getValue();
    }

    public Status intToStatus(int value) {
        return Status.valueOf(value);
    }

    public int errorToInt(Error error) {
        return error.getValue();
    }

    public Error intToError(int value) {
        return Error.valueOf(value);
    }

    public int priorityToInt(Priority priority) {
        return priority.getValue();
    }

    public Priority intToPriority(int value) {
        return Priority.valueOf(value);
    }

    public int networkTypeToInt(NetworkType networkType) {
        return networkType.getValue();
    }

    public NetworkType intToNetworkType(int value) {
        return NetworkType.valueOf(value);
    }

    public int enqueueActionToInt(EnqueueAction enqueueAction) {
        return enqueueAction.getValue();
    }

    public EnqueueAction intToEnqueueAction(int value) {
        return EnqueueAction.valueOf(value);
    }

    public String headersToString(Map<String, String> headers) {
        return new JSONObject(headers).toString();
    }

    /**
     * Always returns a new LinkedHashMap, filled in the order the JSON keys are read; a null
     * column yields an empty map.
     */
    public Map<String, String> stringToHeaders(String json) {
        Map<String, String> map = new LinkedHashMap<>();
        if (json == null) {
            return map;
        }
        // When parsing or a read fails, the map built so far is returned and the error is dropped.
        // Example: {"a":"1"} gives a=1, while text that is not JSON gives an empty map.
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            return map;
        }
        return map;
    }

    public String extrasToString(Extras extras) {
        // Example: extras holding NOTIFICATION_TITLE mapped to Report are stored as
        // {"NOTIFICATION_TITLE":"Report"}, and stringToExtras turns that back into an equal map.
        return headersToString(extras.getMap());
    }

    public Extras stringToExtras(String json) {
        // Null or malformed input yields extras with an empty or partial map rather than an
        // exception.
        return new Extras(stringToHeaders(json));
    }
}
