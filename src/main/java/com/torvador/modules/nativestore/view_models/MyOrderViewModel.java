/*
 * Fetches the store order list from a fixed endpoint and publishes it as a ResultHolder through
 * LiveData. getOrders creates the LiveData on first use and then starts fetchOrders, whose
 * observer posts either the list with code 0 or null with an error code.
 */
package com.torvador.modules.nativestore.view_models;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.api.endpoints.OrderUrls;
import app.resource.ResultHolder;

import com.google.gson.annotations.SerializedName;
import com.torvador.app.MainApp;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.nativestore.model.order.MyOrderData;

import java.io.IOException;
import java.net.SocketException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeoutException;

public class MyOrderViewModel extends ViewModel {

    /**
     * Created lazily by getOrders; fetchOrders posts into it without a null check, so it must run
     * after getOrders has created the field.
     */
    public MutableLiveData<ResultHolder<List<MyOrderData>>> ordersResult;

    public LiveData<ResultHolder<List<MyOrderData>>> getOrders() {
        if (ordersResult == null) {
            ordersResult = new MutableLiveData<>();
        }
        // Runs on every call, so each call re-requests the list even when a value is already held.
        fetchOrders();
        return ordersResult;
    }

    public final void fetchOrders() {
        HashMap<String, String> inputSms = new HashMap<>();

        String FULL_URL = OrderUrls.url;

        DisposableObserver<MyOrderViewModel.MyOrderListDataResponse> observer = new DisposableObserver<MyOrderViewModel.MyOrderListDataResponse>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(MyOrderViewModel.MyOrderListDataResponse responseStoreOrderList) {

                // A null body or success=false becomes a plain Exception in onError, which maps to
                // code 3 there.
                if (responseStoreOrderList != null  && responseStoreOrderList.success) {
                    ResultHolder<List<MyOrderData>> data = new ResultHolder<>(responseStoreOrderList.cartProductDataList, 0);
                    ordersResult.postValue(data);
                    dispose();
                }else {
                    onError(new Exception());
                }
            }
            @Override
            public void onError(Throwable e) {
                ResultHolder<List<MyOrderData>> data;
                // IOException, socket errors included, gives 4; TimeoutException gives 5; anything
                // else, including the plain Exception raised from onNext, gives 3.
                if (e instanceof IOException){
                    data = new ResultHolder<>(null, 4);
                }else if (e instanceof TimeoutException || e instanceof SocketException)
                    data = new ResultHolder<>(null, 5);
                else if (e instanceof SocketException){
                    data = new ResultHolder<>(null, 4);
                }else
                    data = new ResultHolder<>(null, 3);
                ordersResult.postValue(data);
                dispose();
            }
        };

        MainApp.getInstance().getAppComponent().getApiService().getStoreMyOrderList(FULL_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * Gson shape of the list response: the orders are read from the data array, and success comes
     * from ResponseMetadata.
     */
    public class MyOrderListDataResponse extends ResponseMetadata {
        @SerializedName("data")
        public List<MyOrderData> cartProductDataList;

    }

}
