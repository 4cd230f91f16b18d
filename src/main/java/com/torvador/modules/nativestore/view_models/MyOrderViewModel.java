package com.torvador.modules.nativestore.view_models;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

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

    public b0_2<ResultHolder<List<MyOrderData>>> ordersResult;

    public LiveData<ResultHolder<List<MyOrderData>>> getOrders() {
        if (ordersResult == null) {
            ordersResult = new b0_2<>();
        }
        fetchOrders();
        return ordersResult;
    }

    public final void fetchOrders() {
        HashMap<String, String> inputSms = new HashMap<>();

        String FULL_URL = OrderUrls.URL;

        o10.a_2<MyOrderViewModel.MyOrderListDataResponse> observer = new o10.a_2<MyOrderViewModel.MyOrderListDataResponse>() {
            @Override
            public void a() {

            }

            @Override
            public void d(MyOrderViewModel.MyOrderListDataResponse responseStoreOrderList) {

                if (responseStoreOrderList != null  && responseStoreOrderList.success) {
                    ResultHolder<List<MyOrderData>> data = new ResultHolder<>(responseStoreOrderList.cartProductDataList, 0);
                    ordersResult.m(data);
                    dispose();
                }else {
                    onError(new Exception());
                }
            }
            @Override
            public void onError(Throwable e) {
                ResultHolder<List<MyOrderData>> data;
                if (e instanceof IOException){
                    data = new ResultHolder<>(null, 4);
                }else if (e instanceof TimeoutException || e instanceof SocketException)
                    data = new ResultHolder<>(null, 5);
                else if (e instanceof SocketException){
                    data = new ResultHolder<>(null, 4);
                }else
                    data = new ResultHolder<>(null, 3);
                ordersResult.m(data);
                dispose();
            }
        };

        MainApp.getInstance().getAppComponent().getApiService().getStoreMyOrder2(FULL_URL)
                .v(q10.a_2.c())
                .n(y00.b_2.c())
                .a(observer);

    }

    public class MyOrderListDataResponse extends ResponseMetadata {
        @SerializedName("data")
        public List<MyOrderData> cartProductDataList;

    }

}
