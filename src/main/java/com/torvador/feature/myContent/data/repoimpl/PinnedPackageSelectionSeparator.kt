package com.torvador.feature.myContent.data.repoimpl

// Yields a comma for every element it is applied to.
internal class PinnedPackageSelectionSeparator : (String) -> CharSequence {
    fun asComma(it: String): CharSequence = ","
    override fun invoke(p1: String): CharSequence = asComma(p1)

    companion object {
        // It holds no state, so this one shared instance can serve every caller.
        val INSTANCE = PinnedPackageSelectionSeparator()
    }
}
