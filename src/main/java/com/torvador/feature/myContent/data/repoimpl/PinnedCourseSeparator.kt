package com.torvador.feature.myContent.data.repoimpl

// Yields a comma for every element it is applied to.
internal class PinnedCourseSeparator : (String) -> CharSequence {
    /**
     * The argument is ignored, so the result never depends on it.
     */
    fun asComma(it: String): CharSequence = ","
    override fun invoke(p1: String): CharSequence = asComma(p1)

    companion object {
        val INSTANCE = PinnedCourseSeparator()
    }
}
