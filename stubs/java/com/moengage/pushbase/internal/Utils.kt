// Stand-in for the MoEngage SDK (com.moengage), which no registry here serves: only the members
// the app calls, written from its callers. An analytics and push service is not rebuilt: events
// and attributes stay in memory, and pushes are kept as inbox messages on this device.
package com.moengage.pushbase.internal

import android.os.Bundle
import org.json.JSONObject

/** The bundle's values as a JSON object string. */
fun bundleToJsonString(bundle: Bundle): String {
    val json = JSONObject()
    for (key in bundle.keySet()) json.put(key, bundle.get(key)?.toString())
    return json.toString()
}
