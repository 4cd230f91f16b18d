/*
 * Exposes a separator lambda that ignores its argument and yields a comma.
 */
package com.torvador.feature.myContent.data.repoimpl

object ComingSoonLiveClassesSeparator {
    internal val toSeparator: (String) -> CharSequence = {
        ","
    }
}
