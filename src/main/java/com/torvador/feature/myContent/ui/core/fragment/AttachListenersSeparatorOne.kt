/*
 * A function object that returns a comma for any input string.
 */
package com.torvador.feature.myContent.ui.core.fragment

private object AttachListenersSeparatorOne : (String) -> CharSequence {
    override fun invoke(preview: String): CharSequence {
        return ","
    }
}
