/*
 * Ignores its input and always returns a comma.
 */
package com.torvador.feature.myContent.data.repoimpl

internal object PinnedChildSeparator : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence = ","
}
