package requests;

import com.google.gson.annotations.SerializedName;

/**
 * The student part of a poll answer (SubmitPollRequest's student_details): the details text that
 * the live-class player holds for the student.
 */
public final class StudentDetails {

    @SerializedName("name")
    private final String name;

    public StudentDetails(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
