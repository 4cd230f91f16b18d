/*
 * Holds the exam-management payload that Gson fills from JSON: a child package count, the full
 * exam list and the selected exam list. equals and hashCode both work on these three fields, and
 * either list may be null.
 */
package app.content.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ManageExamResponse {

    @SerializedName("childPackageCount")
    private int childPackageCount;

    /**
     * An ArrayList field is null when its key is missing. Equality then needs the other object's
     * list to be null as well.
     */
    @SerializedName("examList")
    private ArrayList<ExamData> examList;

    @SerializedName("selectedExamList")
    private ArrayList<ExamData> selectedExamList;

    public final int getChildPackageCount() {
        return this.childPackageCount;
    }

    public final ArrayList<ExamData> getExamList() {
        return this.examList;
    }

    public final ArrayList<ExamData> getSelectedExamList() {
        return this.selectedExamList;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ManageExamResponse)) {
            return false;
        } else {
            ManageExamResponse response = (ManageExamResponse)other;
            if (this.childPackageCount != response.childPackageCount) {
                return false;
            } else if (!Intrinsics.areEqual(this.examList, response.examList)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.selectedExamList, response.selectedExamList);
            }
        }
    }

    /**
     * A null list hashes to 0. Example: childPackageCount 2 with both lists null gives 2*31 = 62,
     * then 62*31 = 1922, plus 0 is 1922. A non-null list hashes each ExamData, and each of those
     * needs a non-null name.
     */
    public int hashCode() {
        int result = this.childPackageCount * 31;
        ArrayList<ExamData> list = this.examList;
        // The zero serves twice: as the hash of a null examList and as the starting hash for
        // selectedExamList.
        int selectedHash = 0;
        int listHash;
        if (list == null) {
            listHash = selectedHash;
        } else {
            listHash = list.hashCode();
        }

        result = (result + listHash) * 31;
        list = this.selectedExamList;
        if (list != null) {
            selectedHash = list.hashCode();
        }

        return result + selectedHash;
    }

    public String toString() {
        return "ManageExamResponse(childPackageCount=" + this.childPackageCount + ", examList=" + this.examList + ", selectedExamList=" + this.selectedExamList + ")";
    }
}
