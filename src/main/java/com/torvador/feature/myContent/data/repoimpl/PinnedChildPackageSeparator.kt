/*
 * Gives a comma as separator for any input string, through one shared instance.
 */
package com.torvador.feature.myContent.data.repoimpl

internal class PinnedChildPackageSeparator {
    fun separatorFor(it: String): CharSequence = ","

    companion object {
        val instance = PinnedChildPackageSeparator()
    }
}
