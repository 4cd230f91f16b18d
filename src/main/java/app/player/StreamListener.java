package app.player;

import model.ClassMetaData2;

/**
 * Receives player stream events; the timestamp arrives as a String.
 */
public interface StreamListener {
    void onStreamEvent(String event, ClassMetaData2 session, String timestamp);
}
