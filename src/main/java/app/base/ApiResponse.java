/*
 * Wraps a network call's outcome as either a payload or an error message. Success is judged only
 * by a non-null payload, so new ApiResponse((Object) null) counts as a failure with no message.
 */
package app.base;

public class ApiResponse<T> {

    public final String errorMessage;

    public final T response;

    public ApiResponse(T response1) {
        this.errorMessage = null;
        this.response = response1;
    }

    public ApiResponse(Throwable error) {
        this.errorMessage = error.getMessage();
        this.response = null;
    }

    public boolean isSuccessful() {
        return this.response != null;
    }

    public String toString() {
        return "ApiResponse{" +
                "errorMessage='" + errorMessage + '\'' +
                ", response=" + response +
                '}';
    }
}
