/*
 * Static helpers that merge exam data into a ManageExamDao. syncExams upserts incoming exams for a
 * course, and updateSelection recomputes the selected flag of every stored exam of a course from
 * whichever id list the caller supplies.
 */
package app.childpackage.dao;

import kotlin.Unit;

import app.data.entity.ManageExamsEntity;

import java.util.List;

public final class ExamSelectionHelper {

    /**
     * Selection is cleared first. Then each incoming exam either updates its stored row, keeping
     * local categories, or is inserted.
     */
    public static void syncExams(ManageExamDao dao,List<ManageExamsEntity> manageExamsModel, int courseId, List<Long> examIds) {
        // Null lists throw here, before clearSelection runs, so no partial work is done.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manageExamsModel, "manageExamsModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(examIds, "examIds");

        dao.clearSelection(courseId,examIds);

        for (ManageExamsEntity data : manageExamsModel) {
            ManageExamsEntity localEntity = dao.getExamById(data.getExamId(),courseId);
            Unit unit = null;

            if (localEntity != null) {
                data.setCategories(localEntity.getCategories());

                dao.updateExams(data);
                unit = Unit.INSTANCE;
            }

            if (unit == null) {
                dao.insertExams(data);
            }
        }
    }

    public static void updateSelection(ManageExamDao dao, List<Long> apiExamIds,List<Long> titledData, int courseId) {
        List<ManageExamsEntity> dbExams = dao.getExamsForCourse(courseId);

        // A non-null apiExamIds wins even when empty, which deselects every exam; otherwise exams
        // in titledData are deselected and the rest selected; with both null all are selected.
        // Example: for stored exams 3 and 4, either apiExamIds [3] or titledData [4] alone selects
        // only 3.
        for (ManageExamsEntity exam : dbExams) {
            if (apiExamIds != null) {
                exam.setSelected(apiExamIds.contains(exam.getExamId()));
            }
            else if(titledData!=null){
                exam.setSelected(!titledData.contains(exam.getExamId()));
            }
            else
                exam.setSelected(true);

            dao.updateExams(exam);
        }
    }
}
