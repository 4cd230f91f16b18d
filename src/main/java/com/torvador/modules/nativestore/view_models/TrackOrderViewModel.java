package com.torvador.modules.nativestore.view_models;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

import app.api.endpoints.DtdcTrackingUrls;
import app.resource.ResultHolder;

import com.google.gson.annotations.SerializedName;
import com.torvador.app.MainApp;
import com.torvador.modules.basecomponent.ResponseMetadata;

import java.io.IOException;
import java.net.SocketException;
import java.util.HashMap;
import java.util.concurrent.TimeoutException;

import tracking.TrackingInfo;

public class TrackOrderViewModel extends ViewModel {

    public b0_2<ResultHolder<TrackingInfo>> trackOrderResult;

    public LiveData<ResultHolder<TrackingInfo>> getTrackOrder(String id) {
        if (trackOrderResult == null) {
            trackOrderResult = new b0_2<>();
        }
        fetchTrackOrder(id);
        return trackOrderResult;
    }

    public final void fetchTrackOrder(String trackID) {
        HashMap<String, String> inputSms = new HashMap<>();

        String FULL_URL = DtdcTrackingUrls.URL + trackID;


        o10.a_2<TrackOrderViewModel.TrackOrderDataResponse> observer = new o10.a_2<TrackOrderViewModel.TrackOrderDataResponse>() {
            @Override
            public void a() {

            }

            @Override
            public void d(TrackOrderViewModel.TrackOrderDataResponse trackOrderDataResponse) {

                ResultHolder<TrackingInfo> data;

                if (trackOrderDataResponse != null && trackOrderDataResponse.success) {
                    data = new ResultHolder<>(trackOrderDataResponse.getTrackOrderData(), 0);
                } else {
                    data = new ResultHolder<>((TrackingInfo) null, 3);
                }
                trackOrderResult.m(data);
                dispose();



            }

            @Override
            public void onError(Throwable e) {

                ResultHolder<TrackingInfo> data;
                if (e instanceof IOException) {
                    data = new ResultHolder<>((TrackingInfo) null, 4);
                } else if (e instanceof TimeoutException || e instanceof SocketException)
                    data = new ResultHolder<>((TrackingInfo) null, 5);
                else if (e instanceof SocketException) {
                    data = new ResultHolder<>((TrackingInfo) null, 4);
                } else
                    data = new ResultHolder<>((TrackingInfo) null, 3);
                trackOrderResult.m(data);
                dispose();
            }
        };

        MainApp.getInstance().getAppComponent().getApiService().getStoreTrackOrderId(FULL_URL)
                .v(q10.a_2.c())
                .n(y00.b_2.c())
                .a(observer);

    }

    public class TrackOrderDataResponse extends ResponseMetadata {
        @SerializedName("data")
        public TrackingInfo trackOrderData;

        public TrackingInfo getTrackOrderData() {
            return trackOrderData;
        }
    }


}
