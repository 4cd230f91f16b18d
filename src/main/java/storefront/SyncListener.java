/*
 * Single callback invoked with the request parameters once a sync completes.
 */
package storefront;

import com.google.gson.JsonObject;

public interface SyncListener {
    void onSynced(JsonObject requestParams);
}
