package com.torvador.feature.myContent.data.repoimpl

/** Transform used by the Show More local query for multi-exam filters. */
internal object ShowMoreExamSeparator {
    /**
     * Keeps each exam as is, so ["A","B"] joins to "A, B".
     */
    fun toSeparator(value: String): CharSequence = value
}
