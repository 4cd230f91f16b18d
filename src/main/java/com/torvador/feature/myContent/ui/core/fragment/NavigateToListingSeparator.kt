/*
 * A function object that returns a comma for any input string.
 */
package com.torvador.feature.myContent.ui.core.fragment

private object NavigateToListingSeparator : (String) -> CharSequence {
    override fun invoke(initForRefresh: String): CharSequence {
        return ","
    }
}
