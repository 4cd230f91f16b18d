/*
 * A Parcelable that carries no fields. The parcel constructor reads nothing and writeToParcel
 * writes nothing, so an instance travels as an empty parcel.
 */
package com.torvador.modules.login;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginScreenDetailData implements Parcelable {

    public LoginScreenDetailData(Parcel in) {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<LoginScreenDetailData> CREATOR = new Creator<LoginScreenDetailData>() {
        @Override
        public LoginScreenDetailData createFromParcel(Parcel in) {
            return new LoginScreenDetailData(in);
        }

        @Override
        public LoginScreenDetailData[] newArray(int size) {
            return new LoginScreenDetailData[size];
        }
    };
}
