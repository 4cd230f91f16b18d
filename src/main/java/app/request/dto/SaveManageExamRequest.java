package app.request.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body that saves which exams a package's content is filtered to.
 */
public class SaveManageExamRequest {

    @SerializedName("packageId")
    public final int packageId;

    @SerializedName("examIds")
    public final List<Integer> examIds;

    public SaveManageExamRequest(int packageId, List<Integer> examIds) {
        this.packageId = packageId;
        this.examIds = examIds;
    }
}
