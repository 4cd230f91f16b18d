package storefront;

import request.RequestParams;

/**
 * Called with the request parameters of a completed sync.
 */
public interface SyncListener {
    void onSynced(RequestParams requestParams);
}
