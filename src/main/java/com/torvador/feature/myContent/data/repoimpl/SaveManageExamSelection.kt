/*
 * Turns a picked exam selection into a save request for this package and returns the remote
 * source's section categories flow.
 */
package com.torvador.feature.myContent.data.repoimpl

import com.torvador.feature.myContent.data.mappings.SectionCategories
import app.request.dto.SaveManageExamRequest
import kotlinx.coroutines.flow.Flow

class SaveManageExamSelection(
    private val packageId: Int,
    private val repositoryImpl: MyContentRepositoryImpl
) {
    suspend operator fun invoke(selectedExamIds: List<String>): Flow<SectionCategories> {
        // Only the first entry is used, and it must be comma-separated integers; "3,7" becomes [3,
        // 7].
        val examSelection = selectedExamIds[0]
        val examIds =
            examSelection.split(",").map { Integer.parseInt(it) }
        val manageExamRequest = SaveManageExamRequest(packageId, examIds)
        return repositoryImpl.remoteDataSource.fetchSectionType(manageExamRequest)
    }
}
