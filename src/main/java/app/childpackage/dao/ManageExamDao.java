/*
 * Declares storage operations for ManageExamsEntity rows of a course: lookup, insert and update,
 * clearing and counting selection, deletion by status or of rows not kept, title updates, and Flow
 * reads of selected rows, names and single exams. ExamSelectionHelper combines the lookup, insert,
 * update and clear methods.
 */
package app.childpackage.dao;

import app.data.entity.ManageExamsEntity;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface ManageExamDao {

    void updateExams(ManageExamsEntity... courses);

    /**
     * ExamSelectionHelper treats a null result as absent and inserts instead.
     */
    ManageExamsEntity getExamById(long examId,int courseId);

    void insertExams(ManageExamsEntity... courses);

    List<ManageExamsEntity> getExamsForCourse(int courseId);

    void clearSelection(int courseId,List<Long> examIds);

    void updateExamsByIds(List<Long> apiExamIds,List<Long> titledData,int courseId);

    void deleteByStatus(int status);

    Flow<List<ManageExamsEntity>> observeExamsByStatus(int status);

    void updateTitles(List<String> titled,long examId);

    Flow<List<ManageExamsEntity>> observeSelected(int courseId);

    void deleteExamsNotIn(List<ManageExamsEntity> examIds,int parentPackageId,List<Long> courseId);

    Integer countSelected(int courseId);

    Integer countCourses(int parentPackageId);

    List<String> getNames(int parentPackageId);

    Flow<List<String>> observeNames(int parentPackageId);

    Flow<ManageExamsEntity> observeExamById(int courseId, long examId);
}
