/*
 * Gson model for the start-quiz payload: a signed post URL object and the user's start time,
 * compared by value. Only the URL has a getter.
 */
package app.download.model;

import com.google.gson.annotations.SerializedName;

import com.torvador.modules.storefront.PostURLRoot;

import kotlin.jvm.internal.Intrinsics;

public final class StartQuizResponse {
    @SerializedName("postSignedUrl")
    private PostURLRoot postSignedUrl;

    @SerializedName("userStartTime")
    private long userStartTime;

    public final PostURLRoot getPostSignedUrl() {
        return postSignedUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof StartQuizResponse))
            return false;
        StartQuizResponse that = (StartQuizResponse)other;
        if (!Intrinsics.areEqual(postSignedUrl, that.postSignedUrl)) {
            return false;
        } else if (userStartTime != that.userStartTime) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int urlHash = postSignedUrl.hashCode();
        // Long.hashCode XORs the high and low 32 bits of the time. A start time of 5 with a URL
        // hash of 2 gives 2*31+5 = 67.
        return urlHash * 31 + Long.hashCode(userStartTime);
    }

    @Override
    public String toString() {
        return "StartQuizResponce(postSignedUrl=" + postSignedUrl + ", userStartTime=" + userStartTime + ")";
    }
}
