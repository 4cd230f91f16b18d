// Stand-in for the MoEngage SDK (com.moengage), which no registry here serves: only the members
// the app calls, written from its callers. An analytics and push service is not rebuilt: events
// and attributes stay in memory, and pushes are kept as inbox messages on this device.
package com.moengage.core.internal.repository.local

import android.content.Context

/** String values kept by key in the app's private preferences. */
class KeyValueStore(context: Context) {
    private val preferences = context.getSharedPreferences("moe_key_value_store", Context.MODE_PRIVATE)

    fun put(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun get(key: String): String? = preferences.getString(key, null)

    fun delete(key: String) = preferences.edit().remove(key).apply()
}
