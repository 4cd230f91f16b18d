/*
 * Takes a section-category result; the body is empty, so nothing happens.
 */
package com.torvador.feature.myContent.ui.core.fragment

import com.torvador.feature.myContent.data.mappings.SectionCategories
import result.Result

private suspend fun navigateToListingCollectorTwo(result: Result<SectionCategories>) {}
