package com.payumoney.sdkui.ui.utils;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the PayUmoney SDK (not served by any registry here): the result extra of the payment screen, read by the app only as a Parcelable. */
public class ResultModel implements Parcelable {

    public ResultModel() {
    }

    protected ResultModel(Parcel in) {
    }

    public static final Creator<ResultModel> CREATOR = new Creator<ResultModel>() {
        @Override
        public ResultModel createFromParcel(Parcel in) {
            return new ResultModel(in);
        }

        @Override
        public ResultModel[] newArray(int size) {
            return new ResultModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
