/*
 * Turns a fixed list of package domain models into live-or-coming-soon view models when run as a
 * suspending block with a coroutine scope, for example inside withContext.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import app.model.live.PackagesModel
import app.mapping.domain.LiveOrComingSoonMapper
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.CoroutineScope

internal class PinnedChildLiveClassesMapping(
    private val packages: List<PackageDomainModel>
) : suspend (CoroutineScope) -> List<PackagesModel> {
    override suspend fun invoke(scope: CoroutineScope): List<PackagesModel> {
        // Output keeps the input order and size, so an empty list gives an empty list. A new
        // mapper is built for each element, and the scope is not used.
        return packages.map { PackageDomainModel ->
            LiveOrComingSoonMapper().map(PackageDomainModel)
        }
    }

}
