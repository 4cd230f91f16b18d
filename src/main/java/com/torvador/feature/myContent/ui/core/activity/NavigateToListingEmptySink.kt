/*
 * Declares a no-op suspend extension on a section category result.
 */
package com.torvador.feature.myContent.ui.core.activity

import com.torvador.feature.myContent.data.mappings.SectionCategories
import result.Result

private suspend fun Result<SectionCategories>.navigateToListingEmptySink(): Unit = Unit
