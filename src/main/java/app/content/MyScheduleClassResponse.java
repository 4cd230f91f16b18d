/*
 * Gson model of a schedule response: a success flag, a message, a raw response string and a list
 * of MyScheduleClass entries. Only the list has a getter. equals, hashCode and toString cover all
 * four fields.
 */
package app.content;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MyScheduleClassResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("response")
    private String response;
    @SerializedName("data")
    private List<MyScheduleClass> data;

    public final List<MyScheduleClass> getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyScheduleClassResponse)) {
            return false;
        }
        MyScheduleClassResponse myScheduleClassResponse = (MyScheduleClassResponse) obj;
        // Compares success by value and the other three fields through Intrinsics.areEqual, which
        // treats two nulls as equal.
        return this.success == myScheduleClassResponse.success && Intrinsics.areEqual(this.message, myScheduleClassResponse.message) && Intrinsics.areEqual(this.response, myScheduleClassResponse.response) && Intrinsics.areEqual((Object) this.data, (Object) myScheduleClassResponse.data);
    }

    @Override
    public int hashCode() {
        // Maps success to 1 or 0 as the first term of the hash.
        boolean success = this.success;
        int i = 0;
        if (success) {
            i = 1;
        }
        // Standard 31-multiplier chain: ((s * 31 + hash(message)) * 31 + hash(response)) * 31 +
        // hash(data). For example, with success true the chain starts from 1 * 31.
        int hashCode = ((((i * 31) + this.message.hashCode()) * 31) + this.response.hashCode()) * 31;
        List<MyScheduleClass> list = this.data;
        return hashCode + (list == null ? 0 : list.hashCode());
    }

    @Override
    public String toString() {
        return "MyScheduleClassResponse(success=" + this.success + ", message=" + this.message + ", response=" + this.response + ", data=" + this.data + ")";
    }
}
