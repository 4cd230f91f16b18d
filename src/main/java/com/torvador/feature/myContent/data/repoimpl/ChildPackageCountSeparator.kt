package com.torvador.feature.myContent.data.repoimpl

// Maps every element to a comma, whatever its value.
private object ChildPackageCountSeparator : Function1<String, CharSequence> {
    /**
     * The argument is ignored; empty and non-empty strings both give ",".
     */
    override fun invoke(it: String): CharSequence = ","
}
