/*
 * Returns a comma whatever element is passed in.
 */
package com.torvador.feature.myContent.ui.core.activity

private fun commaSeparator(element: String): CharSequence = ","
