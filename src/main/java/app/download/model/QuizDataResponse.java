/*
 * Gson model of a start-quiz reply. It wraps a StartQuizResponse payload, a success flag and a
 * message, and compares by value over all three fields.
 */
package app.download.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class QuizDataResponse {
    @SerializedName("data")
    private StartQuizResponse data;

    /**
     * Read only by equals, hashCode and toString here, since no getter exposes it.
     */
    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    public final String getMessage() {
        return message;
    }

    public final StartQuizResponse getData() {
        return data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof QuizDataResponse))
            return false;
        QuizDataResponse that = (QuizDataResponse)other;
        if (!Intrinsics.areEqual(data, that.data)) {
            return false;
        } else if (success != that.success) {
            return false;
        } else if (!Intrinsics.areEqual(message, that.message)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds data, success (1 or 0) and message with factor 31, with null counting as 0. Data
        // null, success true and message null give (0+1)*31+0 = 31.
        int result = (data != null ? data.hashCode() : 0) * 31;
        int successHash = success ? 1 : 0;
        return (result + successHash) * 31 + (message != null ? message.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DataQ(startQuizResponce=" + data + ", success=" + success + ", message=" + message + ")";
    }
}
