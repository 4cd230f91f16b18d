/*
 * Receives a built request's path, method, header map, type, content and message.
 */
package app.callbacks;

import java.util.HashMap;

public interface RequestCallback {
    void onRequestBuilt(String path, String method, HashMap<String, String> headers, String type, String content, String message);

}
