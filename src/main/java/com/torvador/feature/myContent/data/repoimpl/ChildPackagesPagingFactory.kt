/*
 * Builds the paging source of one parent package's child packages in one category; each invoke
 * queries the local data source anew.
 */
package com.torvador.feature.myContent.data.repoimpl

import androidx.paging.PagingSource
import com.torvador.feature.myContent.data.mappings.PackageCategories
import app.data.entity.ChildPackagesMappedDTO

class ChildPackagesPagingFactory(
    private val repository: MyContentRepositoryImpl,
    private val parentPackageId: Int,
    private val category: PackageCategories,
    private val isExamModeEnabled: Boolean,
    private val names: List<String>

) : Function0<PagingSource<Int, ChildPackagesMappedDTO>> {

    override fun invoke(): PagingSource<Int, ChildPackagesMappedDTO> {
        return repository.localDataSource.pageCategoryBundles(
            parentPackageId,
            category,
            if (isExamModeEnabled) {
                // names are joined with the default separator, as the stored key is
                if (names.size == 1) names[0].orEmpty() else names.joinToString().orEmpty()
            } else ""
        )
    }
}
