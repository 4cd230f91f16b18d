/*
 * Wraps the Retrofit API interface in a remote data source for the "my content" feature: package
 * lists, exam selection, continue-learning items, batch facets and recently viewed packages. Some
 * methods hand back the raw Retrofit Response. Others run the call inside a cold Flow, check
 * isSuccessful and a non-null body, then emit a mapped value. Most of these flows throw a generic
 * Exception on failure, but the two recently viewed update and delete flows emit false instead. No
 * state is shared between calls apart from the injected API interface and the two mappers, so
 * methods can be called in any order.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.batch.BatchEntity
import app.mycontent.batches.BatchFacetsResponse
import com.torvador.feature.myContent.data.api.ChildPackageCategoryResponseDto
import com.torvador.feature.myContent.data.api.ContinueLearningResponseDto
import com.torvador.feature.myContent.data.api.LIveClassPackageResponseDto
import com.torvador.feature.myContent.data.api.ParentPackageResponseDto
import com.torvador.feature.myContent.data.mappings.PackageCategories
import com.torvador.feature.myContent.data.mappings.SectionCategories
import com.torvador.retrofit.APIInterface
import app.domain.ExamModel
import app.domain.RecentlyViewedModel
import app.data.entity.ContinueLearningEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.mapping.data.RecentlyViewedMapper
import app.mapping.data.ScheduleMapper
import mycontent.data.MyContentRemoteDataSource
import com.google.gson.JsonObject
import app.request.dto.RecentViewedDeleteRequest
import app.request.dto.RecentViewedPackageRequest
import app.request.dto.SaveManageExamRequest
import retrofit2.Response

/**
 * Stateless apart from its constructor dependencies. The mappers turn recently viewed DTOs and
 * continue-learning DTOs into domain models and entities.
 */
class MyContentRemoteDataSourceImpl(
    private val apiInterface: APIInterface,
    private val recentViewedApiMapper: RecentlyViewedMapper,
    private val continueLearningApiMapper: ScheduleMapper,
) : MyContentRemoteDataSource {

    /**
     * Sends each category to its own continue-learning endpoint, with a fixed page size. Any
     * category other than live class, test series or e-books, including videos, goes to the videos
     * endpoint. The raw Response is returned, so the caller handles HTTP failure and a null body.
     */
    override suspend fun fetchContinueLearning(
        packageId: Int,
        categories: PackageCategories,
        pageNo: Int
    ): Response<ContinueLearningResponseDto> =
        when (categories) {
            PackageCategories.LIVE_CLASS -> apiInterface.getContinueLearningLiveClasses(packageId, pageNo, CONTINUE_LEARNING_PAGE_SIZE)
            PackageCategories.TEST_SERIES -> apiInterface.getContinueLearningTestSeries(packageId, pageNo, CONTINUE_LEARNING_PAGE_SIZE)
            PackageCategories.E_BOOKS -> apiInterface.getContinueLearningEbooks(packageId, pageNo, CONTINUE_LEARNING_PAGE_SIZE)
            else -> apiInterface.getContinueLearningVideos(packageId, pageNo, CONTINUE_LEARNING_PAGE_SIZE)
        }

    /**
     * Sends the three arguments as a string query map under the keys packageId, exams and
     * pageNumber. For example, packageId 7, exams 3 and pageNumber 1 become "7", "3" and "1".
     */
    override suspend fun fetchFeatured(
        packageId: Int,
        exams: Int,
        pageNumber: Int
    ): Response<BatchFacetsResponse> {
        val params = HashMap<String, String>()
        params["packageId"] = packageId.toString()
        params["exams"] = exams.toString()
        params["pageNumber"] = pageNumber.toString()
        return apiInterface.getBatchDetails(params)
    }

    /**
     * Emits exactly one pair: the section to show and the exam list. Every failure path throws, so
     * nothing is emitted when the call fails, the body is null or the list ends up empty.
     */
    override fun observePairs(
        packageId: Int,
        parentChildCount: Int?,
    ):Flow< Pair<SectionCategories, List<ExamModel>>> = flow{
        // Filled from both the available and the selected exams below, in that order.
        val examList = arrayListOf<ExamModel>()
        // With a non-null parentChildCount the list comes from
        // getManageExamsListOnClickParentPackage, and otherwise from getManageExams. Each path
        // reads the same selectedExamList, examList and childPackageCount fields.
        val response = if (parentChildCount == null) apiInterface.getManageExams(
            packageId
        ) else apiInterface.getManageExamsListOnClickParentPackage(packageId)
        if (response.isSuccessful) {
            // A successful call with an empty body is treated the same as a failed call.
            val body = response.body() ?: throw Exception("Something went wrong!!")
            val apiData = body.data

            val selected = apiData.selectedExamList
            val exams = apiData.examList
            // Stays null when nothing is selected. The selected flag below then falls back to the
            // elvis branch instead of a contains check.
            var selectedExamList: ArrayList<Long>? = null
            var tempCategory = SectionCategories.MANAGE_EXAMS

            if (!selected.isNullOrEmpty()) {
                selectedExamList = arrayListOf()
            }
            selected?.forEach {
                selectedExamList?.add(it.id)
            }

            if (!exams.isNullOrEmpty()) {
                exams.forEach {
                    // When some exams are selected, an exam is marked selected only if its id is
                    // in that set. When none are selected, every exam is marked selected if
                    // parentChildCount is non-null and at most 20. For example, parentChildCount 5
                    // marks all exams selected, while null or 25 marks none.
                    examList.add(
                        ExamModel(
                            it.id,
                            it.name,
                            it.thumbnail,
                            selectedExamList?.contains(it.id) ?: (parentChildCount != null && parentChildCount <= 20),
                            packageId,
                            it.childPackageCount,
                            null
                        )
                    )
                }
            }
            // Only on the parent-package path are the selected exams also appended. Their ids
            // always come from selectedExamList, so each of these entries is flagged selected.
            if (!selected.isNullOrEmpty() && parentChildCount!=null) {
                selected.forEach {
                    examList.add(
                        ExamModel(
                            it.id,
                            it.name,
                            it.thumbnail,
                            selectedExamList?.contains(it.id) ?: false,
                            packageId,
                            it.childPackageCount,
                            null
                        )
                    )
                }
            }

            // An empty list can happen on a successful call when both lists come back null or
            // empty. That case is reported as an error, not as an empty section.
            if (examList.isEmpty()) {
                throw Exception("Something went wrong!!")
            }
            // Picks the section the exams are shown in from the selected and available exams

            tempCategory = if (selected.isNullOrEmpty() && !exams.isNullOrEmpty() && exams.size != 1) {
                //section 1
                SectionCategories.MANAGE_EXAMS
            } else if (!selected.isNullOrEmpty() && selected.size == 1) {
                //section 2
                SectionCategories.YOUR_EXAMS
            } else if ((!selected.isNullOrEmpty() && apiData.childPackageCount != 0 && apiData.childPackageCount <= 20) || (examList.size >= 2 && (apiData.childPackageCount == 0 || apiData.childPackageCount > 20))) {
                //section 3
                SectionCategories.YOUR_EXAMS
            } else {
                //section 4
                SectionCategories.MANAGE_EXAMS
            }
            // Worked cases for the section choice. No selection and 3 exams gives MANAGE_EXAMS.
            // One selected exam gives YOUR_EXAMS. Two selected with childPackageCount 5 gives
            // YOUR_EXAMS. No selection, one exam and a null parentChildCount leaves examList at
            // size 1 and falls through to MANAGE_EXAMS.
            emit(Pair(tempCategory,examList))


        } else {
            throw Exception("Something went wrong!!")
        }
    }

    /**
     * Reports the update result as a Boolean. An HTTP failure or a null body becomes false instead
     * of an exception, so the flow always emits exactly one value.
     */
    override fun observeSaved(
        request: List<RecentViewedPackageRequest>
    ): Flow<Boolean> = flow{
        val response = apiInterface.updateRecentPackageViewedData(request)
        if (response.isSuccessful){
            val data = response.body()
            if (data!=null){
                emit(data.success)
            }else{
               emit(false)
            }
        }else{
            emit(false)
        }
    }

    /**
     * Same contract as observeSaved, but for the delete endpoint. The emitted value is the
     * server's success flag, or false on failure.
     */
    override fun observeExists(
        request: RecentViewedDeleteRequest
    ):Flow<Boolean> = flow{
        val response = apiInterface.deleteRecentPackageViewedData(request)
        if (response.isSuccessful){
            val data = response.body()
            if (data!=null){
                emit(data.success)
            }else{
                emit(false)
            }
        }else{
            emit(false)
        }
    }

    /**
     * Joins the ids with commas, for example ["12","15"] becomes "12,15". An empty list, or a list
     * whose only element is the string "null", is sent as no exam filter. Only the category names
     * from the child-package response are emitted.
     */
    override fun observeTagsByIds(
        packageId: Int,
        examsList: List<String>
    ):Flow<List<String>> = flow {
            val string = examsList.joinToString (separator = ",")
            val exams = if (string!="null" && examsList.isNotEmpty()) string else null
            // A null category, page 0, isComingSoon false and page size 0 are passed to this
            // endpoint. Only the categories field of the result is read.
            val response = apiInterface.getChildPackages(
                packageId,
                exams,
                null,
                0,
                false,
                0
            )
            if (response.isSuccessful) {
                val dataList = response.body()
                if (dataList != null) {
                    emit (dataList.data.categories)
                } else {
                    throw Exception("Something went wrong!!")
                }

            } else {
                throw Exception("Something went wrong!!")
            }
    }

    /**
     * Any non-null body from the save call maps to YOUR_EXAMS; its contents are not inspected.
     * Failure or a null body throws.
     */
    override suspend fun fetchSectionType(
        request: SaveManageExamRequest)
    :Flow<SectionCategories> = flow{
        val response = apiInterface.saveManageExams(request)
        if (response.isSuccessful) {
            val data = response.body()
            if (data != null) {
                emit(SectionCategories.YOUR_EXAMS)
            } else {
                throw Exception("Something went wrong!!")
            }
        } else {
            throw Exception("Something went wrong!!")
        }
    }

    /**
     * The response is discarded, so callers get no signal of success or failure. The map goes
     * through as query parameters with an empty JSON object as the body.
     */
    override suspend fun syncProgress(
        map: HashMap<String, String>
    ) {
        apiInterface.switchNotification(
            map,
            JsonObject()
        )
    }


    /**
     * Passes the raw Response through. An exam filter of "" or the literal "null" is turned into
     * null before sending, while a real null stays null.
     */
    override suspend fun getChildPackages(
        packageId: Int,
        examsList: String?,
        category: String,
        pageNo: Int,
        isComingSoon: Boolean,
        pageSize: Int
    ): Response<ChildPackageCategoryResponseDto> {
        return apiInterface.getChildPackages(
            packageId,
            if (examsList=="" || examsList=="null") null else examsList,
            category,
            pageNo,
            isComingSoon,
            pageSize
        )
    }

    /**
     * Normalises the exam filter the same way as getChildPackages. It may make a second call, and
     * it emits the body of whichever response it keeps.
     */
    override suspend fun fetchChildPackages(
        packageId: Int,
        examsList: String?,
        category: String,
        pageNo: Int,
        isComingSoon: Boolean,
        pageSize: Int
    ):Flow< ChildPackageCategoryResponseDto> = flow {
        val exams = if (examsList=="" || examsList=="null") null else examsList
        var response = apiInterface.getChildPackages(
            packageId,
            exams,
            category,
            pageNo,
            isComingSoon,
            pageSize
        )

        // Live classes fall back to the coming soon packages when none are returned
        if (category == PackageCategories.LIVE_CLASS.tag && response.body()?.data?.packages.isNullOrEmpty()) {
            // This also runs after a failed first call, because Retrofit gives a null body for
            // unsuccessful responses. The retry response then replaces the first one, and the
            // success check below applies only to it.
            response =
                apiInterface.getChildPackages(packageId, exams, category, pageNo, true, pageSize)
        }
        if (response.isSuccessful){
            val body = response.body()
            if (body!=null){
                emit(body)
            }else{
                throw Exception("Something went wrong!!")

            }
        }else{
            throw Exception("Something went wrong!!")

        }
    }

    /**
     * Returns the first-level package list for a parent package, using the fixed parent page size.
     */
    override suspend fun fetchParentPackage(
        packageId: Int
    ):Response<ParentPackageResponseDto> {
        return apiInterface.getPackagesList(packageId, PARENT_PAGE_SIZE)
    }

    /**
     * Fetches the recently viewed packages and maps each DTO through the recently viewed mapper,
     * keeping server order.
     */
    override fun observeCategories():Flow<List<RecentlyViewedModel>> = flow{
        val response = apiInterface.getRecentPackageViewedData()
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                val list = body.data.map{ recentViewedApiMapper.map(it)}
                emit(list)
            } else {
                throw Exception("Something went wrong!!")
            }
        } else {
            throw Exception("Something went wrong!!")
        }
    }

    /**
     * Takes a single exam id string that is already formatted. "" or "null" drops the filter, and
     * the request is otherwise the same as observeTagsByIds.
     */
    override fun observeNamesBySection(
        packageId: Int,
        examId: String
    ):Flow<List<String>> = flow {
            val exams = if (examId=="" || examId=="null") null else examId
            val response = apiInterface.getChildPackages(
                packageId,
                exams,
                null,
                0,
                false,
                0
            )

            if (response.isSuccessful) {
                val dataList = response.body()
                if (dataList != null) {
                    emit(dataList.data.categories)
                } else {
                    throw Exception("Something went wrong!!")
                }

            } else {
                throw Exception("Something went wrong!!")
            }
    }

    /**
     * Emits a list holding at most one BatchEntity, built from the facet counts and up to two
     * child packages.
     */
    override fun observeItems(
        packageId: Int,
        examId: Int
    ):Flow<List<BatchEntity>> = flow {
            val response = apiInterface.getPackageFacetsCount(packageId, examId)
            if (response.isSuccessful){
                val body = response.body()
                if (body!=null){
                    val data = body.data
                    if (data!=null) {
                        // The response object is stamped with the requested ids before building
                        // the entity, so the entity carries the ids that were asked for, not
                        // whatever the server put there.
                        data.examId = examId
                        data.parentPackageId = packageId
                        val tempList = mutableListOf<BatchEntity>()
                        val map = data.childPackageMap
                        val packages = data.packages
                        // The three branches cover two, one and zero packages. A missing child
                        // package map, or more than two packages, matches none of them and emits
                        // an empty list rather than throwing.
                        if (map!=null && packages.size == 2) {
                            val packageOne = packages[0]
                            val packageTwo = packages[1]
                            tempList.add(
                                BatchEntity(
                                    data.parentPackageId,
                                    data.examId,
                                    map.liveClass,
                                    map.video,
                                    map.ebook,
                                    map.testSeries,
                                    packageOne.packageId,
                                    packageOne.title,
                                    packageOne.thumbnail,
                                    packageOne.categories,
                                    packageTwo.packageId,
                                    packageTwo.title,
                                    packageTwo.thumbnail,
                                    packageTwo.categories,
                                    data.subParentCount
                                )
                            )
                        }else if (map!=null && packages.size == 1) {
                            val packageOne = packages[0]
                            tempList.add(
                                BatchEntity(
                                    data.parentPackageId,
                                    data.examId,
                                    map.liveClass,
                                    map.video,
                                    map.ebook,
                                    map.testSeries,
                                    packageOne.packageId,
                                    packageOne.title,
                                    packageOne.thumbnail,
                                    packageOne.categories,
                                    0,
                                    null,
                                    null,
                                    null,
                                    data.subParentCount
                                )
                            )
                        }else if (map!=null && packages.isEmpty() ) {
                            // With no packages, both package slots are filled with id 0 and null
                            // title, thumbnail and categories. Only the facet counts and
                            // subParentCount stay meaningful.
                            tempList.add(
                                BatchEntity(
                                    data.parentPackageId,
                                    data.examId,
                                    map.liveClass,
                                    map.video,
                                    map.ebook,
                                    map.testSeries,
                                    0,
                                    null,
                                    null,
                                    null,
                                    0,
                                    null,
                                    null,
                                    null,
                                    data.subParentCount
                                )
                            )
                        }
                        // Emitted even when it is empty.
                        emit(tempList)

                    }else{
                        throw Exception("Something went wrong!!")
                    }
                }else{
                    throw Exception("Something went wrong!!")
                }
            }else{
                throw Exception("Something went wrong!!")
            }
    }

    /**
     * Builds the same request as observeTagsByIds and emits the category names. For example,
     * ["null"] or an empty list sends no exam filter.
     */
    override fun observeNamesByIds(
        packageId: Int,
        examsList: List<String>
    ): Flow<List<String>> = flow {
            val string = examsList.joinToString (separator = ",")
            val exams = if (string!="null" && examsList.isNotEmpty()) string else null
            val response = apiInterface.getChildPackages(
                packageId,
                exams,
                null,
                0,
                false,
                0
            )
            if (response.isSuccessful) {
                val dataList = response.body()
                if (dataList != null) {
                    emit (dataList.data.categories)
                } else {
                    throw Exception("Something went wrong!!")
                }

            } else {
                throw Exception("Something went wrong!!")
            }

    }

    /**
     * Uses the same category-to-endpoint routing as fetchContinueLearning, but maps the items into
     * ContinueLearningEntity values and throws on failure or a null body.
     */
    override fun observeBundles(
        packageId: Int,
        category: PackageCategories,
        pageNo: Int
    ): Flow<List<ContinueLearningEntity>> = flow{

            val response = when (category) {
                PackageCategories.LIVE_CLASS -> {
                    apiInterface.getContinueLearningLiveClasses(packageId, pageNo, CONTINUE_LEARNING_PAGE_SIZE)
                }

                PackageCategories.TEST_SERIES -> {
                    apiInterface.getContinueLearningTestSeries(packageId, pageNo, CONTINUE_LEARNING_PAGE_SIZE)
                }

                PackageCategories.E_BOOKS -> {
                    apiInterface.getContinueLearningEbooks(packageId, pageNo, CONTINUE_LEARNING_PAGE_SIZE)
                }

                else -> {
                    apiInterface.getContinueLearningVideos(packageId, pageNo, CONTINUE_LEARNING_PAGE_SIZE)
                }
            }
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    val temp = arrayListOf<ContinueLearningEntity>()
                    // Each DTO is given the package id and category before mapping, so the mapper
                    // can carry them into the entity. A null data list emits an empty list.
                    body.data?.forEach {
                        it.parentPackageId = packageId
                        it.packageCategories = category
                        temp.add(continueLearningApiMapper.map(it))
                    }
                    emit(temp)
                } else {
                    throw Exception("Something went wrong!!")
                }
            } else {
                throw Exception("Something went wrong!!")

            }

    }

    /**
     * Passes the category string straight to the live classes endpoint and returns the raw
     * Response.
     */
    override suspend fun fetchLiveClasses(
        packageId: Int,
        category: String
    ): Response<LIveClassPackageResponseDto> {
        return apiInterface.getLiveClasses(packageId, category)
    }

    /**
     * Both page sizes are fixed per request and are not exposed to callers.
     */
    private companion object {
        // Continue-learning pages are read 10 at a time, like the parent package pages.
        const val CONTINUE_LEARNING_PAGE_SIZE = 10
        const val PARENT_PAGE_SIZE = 10
    }
}
