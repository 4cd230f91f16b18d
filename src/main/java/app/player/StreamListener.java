/*
 * Callback that receives a stream event name, its session metadata and a timestamp string.
 */
package app.player;

import model.ClassMetaData;

public interface StreamListener {
    void onStreamEvent(String event, ClassMetaData session, String timestamp);
}
