/*
 * Returns a comma as separator no matter which string is given.
 */
package com.torvador.feature.myContent.data.repoimpl

internal object ListIdsSeparator {
    fun toSeparator(it: String): CharSequence {
        return ","
    }
}
