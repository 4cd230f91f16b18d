package com.torvador.feature.myContent.data.repoimpl

/**
 * Transform for the limited local query when the caller selected more than one exam filter;
 * every exam is kept as is.
 */
internal object ExamSeparator {
    /**
     * Keeps the exam; with the default ", " separator, ["A","B"] gives "A, B", the stored key.
     */
    fun separatorFor(value: String): CharSequence = value
}
