/*
 * Loads a package's exams for a selection screen, tracks which ones are picked, and saves that
 * choice. fetchManageExamFromCache must be collected first: it publishes the list, rebuilds the
 * two name-to-id maps and may change sectionCategory. toggleExamSelection then edits the maps and
 * the list in place, and saveManageExamSelection sends the maps' ids and reads the section
 * category back. Each flow logs its errors to CrashLogger.
 */
package com.torvador.feature.myContent.ui.exam.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.domain.ExamModel
import app.logging.CrashLogger
import com.torvador.feature.myContent.data.mappings.SectionCategories
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import usecase.MyContentUseCase
import result.Result

class ManageExamViewModel(private val myContentUseCase: MyContentUseCase) : ViewModel() {

    private val examsData = MutableLiveData<ArrayList<ExamModel>>()

    val exams: LiveData<ArrayList<ExamModel>> = examsData

    /**
     * Within this class this only changes to YOUR_COURSES, when a load finds no selected exam.
     */
    var sectionCategory : SectionCategories = SectionCategories.MANAGE_EXAMS

    /**
     * Both maps are keyed by exam name and hold the exam id sent on save.
     */
    val selectedExamList = HashMap<String, Long>()
    val unSelectedExamList = HashMap<String, Long>()

    fun fetchManageExamFromCache(parentPackageId:Int): Flow<Result<ArrayList<ExamModel>>> = flow<Result<ArrayList<ExamModel>>> {

        myContentUseCase.getItemList(parentPackageId).collect {
            val exams = it
            examsData.postValue(exams)

            // Each emission rebuilds both maps from scratch, so an exam dropped upstream leaves
            // both maps. Two exams with the same name keep only the last id.
            selectedExamList.clear()
            unSelectedExamList.clear()
            exams.forEach {
                if (it.isSelected) {
                    selectedExamList.put(it.examName, it.examId)
                } else {
                    unSelectedExamList.put(it.examName, it.examId)
                }
            }

            // Nothing selected: fall back to the courses section
            if (selectedExamList.values.isEmpty()) {
                sectionCategory = SectionCategories.YOUR_COURSES
            }

            emit(Result.Success(exams))
        }
    }
        .flowOn(Dispatchers.IO)
        .catch {
            // Placed after flowOn, so this runs in the collector's context. It turns any upstream
            // failure into one Error item, and the flow then ends.
            emit(Result.Error(it, null, null) as Result<ArrayList<ExamModel>>)
            CrashLogger.getInstance().recordException(it)
        }
        .conflate()

    fun fetchManageExamsList(parentPackageId:Int): LiveData<SectionCategories> = myContentUseCase.getSectionCategories(parentPackageId,null)
        .flowOn(Dispatchers.IO)
        .catch { CrashLogger.getInstance().recordException(it) }
        .conflate()
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Exams A, B and C give "A,B,C". An empty or unset list gives "".
     */
    fun joinExamNames() : String {
        var examNames = ""
        exams.value?.forEach { exam->
            examNames = if(examNames.isEmpty()){
                exam.examName
            }else{
                "$examNames,${exam.examName}"
            }
        }
        return examNames
    }

    /**
     * The id lists are copied when this is called, so later toggles are not sent. flatMapLatest
     * reads the category again after each update emission.
     */
    fun saveManageExamSelection(parentPackageId:Int): LiveData<Result<SectionCategories>> =
        myContentUseCase.updateManageExamsListSelection(selectedExamList.values.toList(), unSelectedExamList.values.toList(),parentPackageId)
            .flatMapLatest {
                myContentUseCase.getSectionCategoriesById(parentPackageId)
            }
            .map {
                Result.Success<SectionCategories>(it) as Result<SectionCategories>
            }.flowOn(Dispatchers.IO)
            .catch {
                emit(Result.Error(it, null, null) as Result<SectionCategories>)
                CrashLogger.getInstance().recordException(it)
            }
            .conflate()
            .asLiveData(viewModelScope.coroutineContext)

    /**
     * The new flag is the opposite of the argument's flag, and the exam moves between the maps
     * according to whether its name is already in the selected map. For example, a selected exam
     * "Math" with id 5 ends up unselected, with "Math" mapped to 5 in unSelectedExamList. The
     * final run always resets examsData to its own value on the calling thread, which notifies
     * observers.
     */
    fun toggleExamSelection(examModel: ExamModel) = examsData.value?.forEach { exam ->
        if (exam.examId == examModel.examId) {
            exam.isSelected = !examModel.isSelected
            if (!selectedExamList.containsKey(examModel.examName)) {
                selectedExamList.put(examModel.examName, examModel.examId)
                unSelectedExamList.remove(exam.examName)
            } else {
                selectedExamList.remove(exam.examName)
                unSelectedExamList.put(examModel.examName, examModel.examId)
            }
        }
    }.run { examsData.value = exams.value }

}
