package com.torvador.modules.nativestore.view_models;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

import app.di.factory.MultiApiInterface;
import app.api.endpoints.OrderV3Urls;
import app.api.endpoints.TopSellingUrls;
import app.resource.ResultHolder;

import com.google.gson.annotations.SerializedName;
import com.torvador.app.MainApp;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.nativestore.model.order.MyOrderDetailData;
import com.torvador.modules.nativestore.pojo.TopSellerData;

import java.io.IOException;
import java.net.SocketException;

public class MyOrderDetailViewModel extends ViewModel {

    public b0_2<ResultHolder<MyOrderDetailData>> orderDetailResult = new b0_2<>();
    public b0_2<ResultHolder<TopSellerData>> topSellerResult = new b0_2<>();
    public b0_2<Boolean> purchasedResult = new b0_2<>();
    public MultiApiInterface repository;

    public MyOrderDetailViewModel(){
        MainApp.getInstance().getAppComponent().injectMyOrderDetailViewModel(this);
    }

    public void checkPackagePurchased(int packId) {
        String path = "v2/isPkg/apurchased?pkgId=" + packId;
        o10.a_2<ProductDetailViewModel.ResponsePackagePurchased> observer = new o10.a_2<ProductDetailViewModel.ResponsePackagePurchased>() {
            @Override
            public void a() {

            }

            @Override
            public void d(ProductDetailViewModel.ResponsePackagePurchased responseStoreOrderList) {
                if (responseStoreOrderList.getData() != null) {
                    purchasedResult.m(responseStoreOrderList.getData().isPurchased());
                    dispose();
                }
            }

            @Override
            public void onError(Throwable e) {
                purchasedResult.m(false);
                dispose();
            }
        };
        MainApp.getInstance().getAppComponent().getApiService().getStorePackagesPurchase(path)
                .v(q10.a_2.c())
                .n(y00.b_2.c())
                .a(observer);

    }

    public LiveData<ResultHolder<MyOrderDetailData>> getOrderDetail(String orderId) {
        fetchOrderDetail(orderId);
        return orderDetailResult;
    }

    public LiveData<ResultHolder<TopSellerData>> getTopSeller2(String url) {
        fetchTopSeller(url);
        return topSellerResult;
    }
    public final void fetchOrderDetail(String orderId) {
        String suffix = OrderV3Urls.URL + "/" + orderId;
        o10.a_2<MyOrderDetailListDataResponse> observer = new o10.a_2<MyOrderDetailListDataResponse>() {
            @Override
            public void a() {

            }

            @Override
            public void d(MyOrderDetailListDataResponse responseStoreOrderList) {
                if (responseStoreOrderList != null  && responseStoreOrderList.success) {
                    ResultHolder<MyOrderDetailData> data = new ResultHolder<>(responseStoreOrderList.cartProductDataList, 0);
                    orderDetailResult.m(data);
                    dispose();
                }else {
                    onError(new Exception());
                }
            }
            @Override
            public void onError(Throwable e) {
                ResultHolder<MyOrderDetailData> data;
                if (e instanceof Exception){
                    data = new ResultHolder<>(null, 5);
                }else if (e instanceof IOException){
                    data = new ResultHolder<>(null, 4);
                }else if (e instanceof SocketException){
                    data = new ResultHolder<>(null, 4);
                }else
                    data = new ResultHolder<>(null, 3);
                orderDetailResult.m(data);
                dispose();
            }
        };
        MainApp.getInstance().getAppComponent().getApiService().getStoreMyOrder(suffix)
                .v(q10.a_2.c())
                .n(y00.b_2.c())
                .a(observer);

    }

    public final void fetchTopSeller(String suffix) {
        String FULL_URL = TopSellingUrls.URL + suffix;
        o10.a_2<TopSellerData> observer = new o10.a_2<TopSellerData>() {
            @Override
            public void a() {

            }

            @Override
            public void d(TopSellerData responseStoreOrderList) {
                if (responseStoreOrderList.isSuccess()){
                    ResultHolder<TopSellerData> data = new ResultHolder<>(responseStoreOrderList, 0);
                    topSellerResult.m(data);
                    dispose();
                }else {
                    onError(new Exception());
                }
            }
            @Override
            public void onError(Throwable e) {
                ResultHolder<TopSellerData> data;

                if (e instanceof Exception){
                    data = new ResultHolder<>(null, 5);
                }else if (e instanceof IOException){
                    data = new ResultHolder<>(null, 4);
                }else if (e instanceof SocketException){
                    data = new ResultHolder<>(null, 4);
                }else
                    data = new ResultHolder<>(null, 3);
                topSellerResult.m(data);
                dispose();
            }
        };
        MainApp.getInstance().getAppComponent().getApiService().getTopSeller(FULL_URL)
                .v(q10.a_2.c())
                .n(y00.b_2.c())
                .a(observer);

    }
    public class MyOrderDetailListDataResponse extends ResponseMetadata {
        @SerializedName("data")
        public MyOrderDetailData cartProductDataList;

    }

    public b0_2<ResultHolder<MyOrderDetailData>> getOrderDetailResult() {
        return orderDetailResult;
    }

    public b0_2<Boolean> getPurchasedResult() {
        return purchasedResult;
    }

}
