/*
 * Supplies a comma as the separator, whatever string argument is given.
 */
package com.torvador.feature.myContent.data.repoimpl

internal object ChildIdsSeparator {
    fun toSeparator(it: String): CharSequence {
        return ","
    }
}
