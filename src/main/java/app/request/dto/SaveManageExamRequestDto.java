/*
 * Request body that saves the list of exam ids chosen for a package; Gson writes the two fields as
 * "packageId" and "examList". Equality relies on List.equals, so two requests match only when
 * their exam ids are the same and in the same order.
 */
package app.request.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SaveManageExamRequestDto {

    @SerializedName("packageId")
    private final int packageId;

    @SerializedName("examList")
    private final List<Integer> examList;

    public SaveManageExamRequestDto(int packageId, List<Integer> examList) {
        this.packageId = packageId;
        // The caller's list is stored as given, so later changes to that list show up in the
        // serialized body and in equals and hashCode.
        this.examList = examList;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SaveManageExamRequestDto)) {
            return false;
        }
        SaveManageExamRequestDto saveManageExamRequest = (SaveManageExamRequestDto) other;
        if (this.packageId != saveManageExamRequest.packageId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.examList, saveManageExamRequest.examList)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: packageId 2 and examList [5] give 2 * 31 + (31 * 1 + 5) = 98.
        return (this.packageId * 31) + this.examList.hashCode();
    }

    public String toString() {
        return "SaveManageExamRequestDto(packageId=" + this.packageId + ", examList=" + this.examList + ")";
    }
}
