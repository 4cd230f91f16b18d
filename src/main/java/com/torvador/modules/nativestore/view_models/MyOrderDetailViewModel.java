/*
 * Loads one store order's details, a top-seller list and a package's purchased flag from the API,
 * and exposes each through LiveData for a screen to observe. Each fetch builds a URL and
 * subscribes to the app component's API service on an io thread. It observes the result on the
 * main thread and posts it into a LiveData field created with the view model, so each call
 * overwrites the previous value. Order and top-seller results are wrapped in ResultHolder with an
 * integer code: 0 on success, or 4, 5 or 3 depending on the error type. The getX methods start a
 * fetch and return the matching LiveData in one step.
 */
package com.torvador.modules.nativestore.view_models;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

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

    /**
     * Shared by getOrderDetail and fetchOrderDetail; a fetch posts one ResultHolder here when the
     * call emits or fails. That holder carries either the data with code 0 or null with an error
     * code.
     */
    public MutableLiveData<ResultHolder<MyOrderDetailData>> orderDetailResult = new MutableLiveData<>();
    public MutableLiveData<ResultHolder<TopSellerData>> topSellerResult = new MutableLiveData<>();
    /**
     * Filled by checkPackagePurchased; false is posted both for a not-purchased answer and for a
     * failed request, so observers cannot tell the two apart.
     */
    public MutableLiveData<Boolean> purchasedResult = new MutableLiveData<>();
    public MultiApiInterface repository;

    public MyOrderDetailViewModel(){
        MainApp.getInstance().getAppComponent().injectMyOrderDetailViewModel(this);
    }

    public void checkPackagePurchased(int packId) {
        String path = "v2/isPkg/apurchased?pkgId=" + packId;
        // Reuses ProductDetailViewModel's response type for the purchase endpoint; the package id
        // goes into the query string, e.g. 42 gives v2/isPkg/apurchased?pkgId=42.
        DisposableObserver<ProductDetailViewModel.ResponsePackagePurchased> observer = new DisposableObserver<ProductDetailViewModel.ResponsePackagePurchased>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ProductDetailViewModel.ResponsePackagePurchased responseStoreOrderList) {
                // A response without data posts nothing and leaves the observer subscribed, so
                // purchasedResult keeps whatever value it had before.
                if (responseStoreOrderList.getData() != null) {
                    purchasedResult.postValue(responseStoreOrderList.getData().isPurchased());
                    dispose();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any failure is reported as not purchased.
                purchasedResult.postValue(false);
                dispose();
            }
        };
        MainApp.getInstance().getAppComponent().getApiService().getStorePackagesPurchase(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * Starts a new request on every call and returns the same LiveData, so whichever response
     * posts last is the value observers end up with.
     */
    public LiveData<ResultHolder<MyOrderDetailData>> getOrderDetail(String orderId) {
        fetchOrderDetail(orderId);
        return orderDetailResult;
    }

    public LiveData<ResultHolder<TopSellerData>> getTopSeller(String url) {
        fetchTopSeller(url);
        return topSellerResult;
    }
    public final void fetchOrderDetail(String orderId) {
        // The order id is appended as a path segment after the OrderV3Urls base, e.g. id A17 gives
        // the base followed by /A17.
        String suffix = OrderV3Urls.url + "/" + orderId;
        DisposableObserver<MyOrderDetailListDataResponse> observer = new DisposableObserver<MyOrderDetailListDataResponse>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(MyOrderDetailListDataResponse responseStoreOrderList) {
                // A null body or success=false is routed through onError with a plain Exception,
                // which lands in the code-5 branch there.
                if (responseStoreOrderList != null  && responseStoreOrderList.success) {
                    ResultHolder<MyOrderDetailData> data = new ResultHolder<>(responseStoreOrderList.cartProductDataList, 0);
                    orderDetailResult.postValue(data);
                    dispose();
                }else {
                    onError(new Exception());
                }
            }
            @Override
            public void onError(Throwable e) {
                ResultHolder<MyOrderDetailData> data;
                // IOException, which includes socket errors, gives 4; any other Exception gives 5;
                // throwables that are not Exceptions, such as Errors, give 3.
                if (e instanceof IOException){
                    data = new ResultHolder<>(null, 4);
                }else if (e instanceof Exception){
                    data = new ResultHolder<>(null, 5);
                }else if (e instanceof SocketException){
                    data = new ResultHolder<>(null, 4);
                }else
                    data = new ResultHolder<>(null, 3);
                orderDetailResult.postValue(data);
                dispose();
            }
        };
        MainApp.getInstance().getAppComponent().getApiService().getStoreMyOrder(suffix)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    public final void fetchTopSeller(String suffix) {
        // The caller's suffix is appended directly to the TopSellingUrls base, so it must carry
        // any separator or query it needs.
        String FULL_URL = TopSellingUrls.url + suffix;
        DisposableObserver<TopSellerData> observer = new DisposableObserver<TopSellerData>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(TopSellerData responseStoreOrderList) {
                // On success the whole TopSellerData is posted with code 0; success=false goes
                // through onError with a plain Exception and posts null with code 5.
                if (responseStoreOrderList.isSuccess()){
                    ResultHolder<TopSellerData> data = new ResultHolder<>(responseStoreOrderList, 0);
                    topSellerResult.postValue(data);
                    dispose();
                }else {
                    onError(new Exception());
                }
            }
            @Override
            public void onError(Throwable e) {
                ResultHolder<TopSellerData> data;

                if (e instanceof IOException){
                    data = new ResultHolder<>(null, 4);
                }else if (e instanceof Exception){
                    data = new ResultHolder<>(null, 5);
                }else if (e instanceof SocketException){
                    data = new ResultHolder<>(null, 4);
                }else
                    data = new ResultHolder<>(null, 3);
                topSellerResult.postValue(data);
                dispose();
            }
        };
        MainApp.getInstance().getAppComponent().getApiService().getTopSeller(FULL_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }
    /**
     * Gson target for the order call: the order detail is read from the data key, and success
     * comes from ResponseMetadata.
     */
    public class MyOrderDetailListDataResponse extends ResponseMetadata {
        @SerializedName("data")
        public MyOrderDetailData cartProductDataList;

    }

    /**
     * Hands out the mutable instance itself, so callers can both observe it and post to it.
     */
    public MutableLiveData<ResultHolder<MyOrderDetailData>> getOrderDetailResult() {
        return orderDetailResult;
    }

    public MutableLiveData<Boolean> getPurchasedResult() {
        return purchasedResult;
    }

}
