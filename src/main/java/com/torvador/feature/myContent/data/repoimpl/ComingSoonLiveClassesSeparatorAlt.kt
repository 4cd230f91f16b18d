/*
 * Exposes a separator lambda that always yields a comma, whatever string it gets.
 */
package com.torvador.feature.myContent.data.repoimpl

object ComingSoonLiveClassesSeparatorAlt {
    internal val toSeparator: (String) -> CharSequence = {
        ","
    }
}
