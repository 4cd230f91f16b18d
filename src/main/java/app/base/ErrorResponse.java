/*
 * Gson model of an error body from the server, mapping each JSON key to a field. Only error,
 * errors and message can be read, and each is null when its key is missing.
 */
package app.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErrorResponse {

    @SerializedName("timestamp")
    private String timestamp;

    @SerializedName("status")
    private int status;
    @SerializedName("error")
    private String error;
    @SerializedName("exception")
    private String exception;
    @SerializedName("message")
    private String message;
    @SerializedName("path")
    private String path;

    @SerializedName("errors")
    private List<String> errors = null;

    public String getError() {
        return error;
    }

    public List<String> getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }
}
