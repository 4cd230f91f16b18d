/*
 * Looks up shipment tracking for one tracking id and publishes the result through LiveData.
 * getTrackOrder creates trackOrderResult on first use and then calls fetchTrackOrder. That method
 * appends the id to the DtdcTrackingUrls base, calls the API service on an io thread and posts a
 * ResultHolder on the main thread. A successful response yields the TrackingInfo with code 0; an
 * unsuccessful body, a null body or a failure yields null with an error code.
 */
package com.torvador.modules.nativestore.view_models;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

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

    /**
     * Null until getTrackOrder creates it; fetchTrackOrder posts into it without a null check, so
     * it must run after getTrackOrder.
     */
    public MutableLiveData<ResultHolder<TrackingInfo>> trackOrderResult;

    public LiveData<ResultHolder<TrackingInfo>> getTrackOrder(String id) {
        if (trackOrderResult == null) {
            trackOrderResult = new MutableLiveData<>();
        }
        fetchTrackOrder(id);
        return trackOrderResult;
    }

    public final void fetchTrackOrder(String trackID) {
        HashMap<String, String> inputSms = new HashMap<>();

        // The id is appended with no separator, e.g. X123 gives the base followed by X123.
        String FULL_URL = DtdcTrackingUrls.url + trackID;


        DisposableObserver<TrackOrderViewModel.TrackOrderDataResponse> observer = new DisposableObserver<TrackOrderViewModel.TrackOrderDataResponse>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(TrackOrderViewModel.TrackOrderDataResponse trackOrderDataResponse) {

                ResultHolder<TrackingInfo> data;

                // A null body or success=false is handled here directly as code 3, rather than
                // being sent through onError.
                if (trackOrderDataResponse != null && trackOrderDataResponse.success) {
                    data = new ResultHolder<>(trackOrderDataResponse.getTrackOrderData(), 0);
                } else {
                    data = new ResultHolder<>((TrackingInfo) null, 3);
                }
                trackOrderResult.postValue(data);
                dispose();



            }

            @Override
            public void onError(Throwable e) {

                ResultHolder<TrackingInfo> data;
                // IOException, socket errors included, gives 4; TimeoutException gives 5; any
                // other throwable gives 3.
                if (e instanceof IOException) {
                    data = new ResultHolder<>((TrackingInfo) null, 4);
                } else if (e instanceof TimeoutException || e instanceof SocketException)
                    data = new ResultHolder<>((TrackingInfo) null, 5);
                else if (e instanceof SocketException) {
                    data = new ResultHolder<>((TrackingInfo) null, 4);
                } else
                    data = new ResultHolder<>((TrackingInfo) null, 3);
                trackOrderResult.postValue(data);
                dispose();
            }
        };

        MainApp.getInstance().getAppComponent().getApiService().getStoreTrackOrderId(FULL_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * Gson model for the tracking response: the tracking details come from the data key, and
     * success comes from ResponseMetadata.
     */
    public class TrackOrderDataResponse extends ResponseMetadata {
        @SerializedName("data")
        public TrackingInfo trackOrderData;

        public TrackingInfo getTrackOrderData() {
            return trackOrderData;
        }
    }


}
