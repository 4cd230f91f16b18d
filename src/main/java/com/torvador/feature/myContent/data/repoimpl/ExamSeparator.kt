package com.torvador.feature.myContent.data.repoimpl

/**
 * Transform for the limited local query when the caller selected more than one exam filter;
 * every exam is turned into ",".
 */
internal object ExamSeparator {
    /**
     * Ignores the exam; with the default ", " separator, ["A","B"] gives ",, ,".
     */
    fun separatorFor(value: String): CharSequence = ","
}
