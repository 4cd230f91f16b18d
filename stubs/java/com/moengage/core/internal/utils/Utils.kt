// Stand-in for the MoEngage SDK (com.moengage), which no registry here serves: only the members
// the app calls, written from its callers. An analytics and push service is not rebuilt: events
// and attributes stay in memory, and pushes are kept as inbox messages on this device.
package com.moengage.core.internal.utils

import android.os.Bundle
import org.json.JSONObject

/** The object's top-level values as strings in a Bundle; null when it has none. */
fun JSONObject.toBundle(): Bundle? {
    val keys = keys()
    if (!keys.hasNext()) return null
    val bundle = Bundle()
    while (keys.hasNext()) {
        val key = keys.next()
        bundle.putString(key, opt(key)?.toString())
    }
    return bundle
}
