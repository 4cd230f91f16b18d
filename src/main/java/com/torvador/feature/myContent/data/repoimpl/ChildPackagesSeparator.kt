/*
 * Exposes a separator lambda that returns a comma for any input.
 */
package com.torvador.feature.myContent.data.repoimpl

object ChildPackagesSeparator {
    internal val toSeparator: (String) -> CharSequence = {
        ","
    }
}
