/*
 * Callback that receives an incoming Firebase Cloud Messaging RemoteMessage.
 */
package push;

import com.google.firebase.messaging.RemoteMessage;

public interface MessageListener {
    void onMessageReceived(RemoteMessage remoteMessage);
}
