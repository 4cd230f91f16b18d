/*
 * Holds one question and answer pair from JSON under the short keys qN and aN, and passes it
 * through a Parcel as two strings, question first; the two getters are its only read access.
 */
package com.torvador.modules.nativestore.model.faq;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FAQData implements Parcelable {

    @SerializedName("qN")
    private String question;

    @SerializedName("aN")
    private String answer;

    /**
     * Must read question before answer to match writeToParcel; both are strings, so a swap would
     * go unnoticed.
     */
    public FAQData(Parcel in) {
        question = in.readString();
        answer = in.readString();
    }

    public static final Creator<FAQData> CREATOR = new Creator<FAQData>() {
        @Override
        public FAQData createFromParcel(Parcel in) {
            return new FAQData(in);
        }

        @Override
        public FAQData[] newArray(int size) {
            return new FAQData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeString(answer);
    }

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }
}
