/*
 * For each category response, copies stored pin and selection state onto its packages, syncs them
 * into the content database and rewrites the section for this period, category tag and key, then
 * emits the constructor's ids. Downstream thus sees ids only after that section write completes.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.content.models.LiveClassPackageResponse
import app.packages.PackageSyncHelper
import com.torvador.feature.myContent.data.api.ChildPackageCategoryResponseDto
import com.torvador.feature.myContent.data.mappings.PackageCategories
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

class ChildPackageListCollector<T>(
    private val downstream: FlowCollector<List<String>>,
    private val impl: MyContentRepositoryImpl,
    private val periodId: Int,
    private val categories: PackageCategories,
    private val ids: List<String>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val dto = value as ChildPackageCategoryResponseDto
        val repo = impl.localDataSource
        // Section key: the single id, or every id joined with the default separator
        val sectionKey = if (ids.size == 1) ids[0] else ids.joinToString()
        val parent = repo.getSection(periodId)
        val packages: MutableList<LiveClassPackageResponse> = mutableListOf()
        dto.data.packages.forEach { pkg ->
            val packageId = pkg.childPackageId
            // Lessons are read one package at a time; with no lesson, both flags below become
            // false.
            val lesson = repo.observeLesson(periodId, packageId, categories, sectionKey).firstOrNull()
            pkg.coursePinned = lesson?.isPackagePinned ?: false
            pkg.courseSelect = lesson?.isPackageSelected ?: false
            packages.add(pkg)
        }
        // An empty package list still reaches sync and the section update.
        val mapped = PackageSyncHelper.instance.syncPackages(
            packages,
            impl.contentDatabase,
            repo,
            periodId,
            categories,
            parent?.expiry,
            sectionKey,
            false,
        )
        repo.updateSections(
            periodId,
            categories.tag,
            sectionKey,
            mapped.toList(),
        )
        downstream.emit(ids)
    }
}
