// Stand-in for the MoEngage SDK (com.moengage), which no registry here serves: only the members
// the app calls, written from its callers. An analytics and push service is not rebuilt: events
// and attributes stay in memory, and pushes are kept as inbox messages on this device.
package com.moengage.core

/** The attributes of a tracked event. */
class Properties {
    private val attributes = LinkedHashMap<String, Any?>()
    var isInteractive: Boolean = true
        private set

    fun addAttribute(name: String, value: Any?): Properties {
        if (name.isNotBlank()) attributes[name] = value
        return this
    }

    fun setNonInteractive(): Properties {
        isInteractive = false
        return this
    }

    fun getAttributes(): Map<String, Any?> = attributes

    override fun toString(): String = "Properties($attributes, interactive=$isInteractive)"
}
