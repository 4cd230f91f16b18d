package com.torvador.feature.myContent.data.repoimpl

/** Transform used by the remote mediator's query for multi-exam filters. */
internal object ComingSoonSeparator {
    /**
     * Ignores the exam; with the default ", " separator, ["A","B"] gives ",, ,".
     */
    fun toSeparator(value: String): CharSequence = ","
}
