/*
 * Returns a comma for any input string and ignores its argument.
 */
package com.torvador.feature.myContent.data.repoimpl

private object PinnedChildPackagesSeparator : (String) -> CharSequence {
	override fun invoke(it: String): CharSequence = ","
}
