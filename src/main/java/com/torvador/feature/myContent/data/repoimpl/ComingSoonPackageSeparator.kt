package com.torvador.feature.myContent.data.repoimpl

// Replaces every element with a comma.
private object ComingSoonPackageSeparator : (String) -> CharSequence {
    /**
     * The argument is ignored, so every input yields one comma.
     */
    override fun invoke(it: String): CharSequence = ","
}
