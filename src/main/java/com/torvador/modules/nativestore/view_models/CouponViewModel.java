/*
 * Fetches coupon data from the API and hands each outcome to the UI through LiveData holding a
 * ResultHolder with a numeric status. applyCartCoupon posts a cart request, tags the response with
 * the coupon code and publishes it on a new LiveData that it returns. loadCoupons fills
 * couponListResult. When asked, it first fetches coins for the package, publishes them on
 * coinsData and only then requests the coupons. Requests subscribe on IoScheduler and callbacks
 * run on MainThreadScheduler, and failures are sorted by exception type into status codes instead
 * of being thrown.
 */
package com.torvador.modules.nativestore.view_models;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torvador.app.MainApp;
import com.torvador.modules.nativestore.model.CouponData;
import com.torvador.modules.nativestore.pojo.CartCouponResponse;

import app.api.endpoints.CartCalcUrls;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;

import mainthread.MainThreadScheduler;

import observers.ResponseObserver;

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;

import app.resource.ResultHolder;

import retrofit2.HttpException;

import schedulers.IoScheduler;

public class CouponViewModel extends ViewModel {


    /**
     * Each applyCartCoupon call replaces this with a new instance, so a UI still observing an
     * earlier one gets nothing from later calls; observe the value the call returns instead.
     */
    public MutableLiveData<ResultHolder<CartCouponResponse>> cartCouponResult = new MutableLiveData<>();
    /**
     * Created once and reused by every loadCoupons call; getCouponList returns this same instance.
     */
    public MutableLiveData<ResultHolder<ArrayList<CouponData>>> couponListResult = new MutableLiveData<>();
    /**
     * Null until loadCoupons first runs. Each call swaps in a new instance, and it only receives a
     * value on the coins path.
     */
    public MutableLiveData<ProductDetailViewModel.CoinsResponseData> coinsData;

    public MutableLiveData<ResultHolder<CartCouponResponse>> applyCartCoupon(JSONObject requestData, final String couponCode) {
        cartCouponResult = new MutableLiveData<>();
        // The request JSON is turned into a string and parsed back into a JsonObject before it is
        // posted to CartCalcUrls.url.
        final Observable<CartCouponResponse> call = MainApp.getInstance().getAppComponent().getApiService().postCartCouponResponse(CartCalcUrls.url, (JsonObject) JsonParser.parseString(requestData.toString()));

        // Each branch of onSuccess and onError posts one ResultHolder and then calls dispose();
        // onComplete needs no work because results are posted from onSuccess.
        ResponseObserver<CartCouponResponse> observer = new ResponseObserver<CartCouponResponse>() {


            @Override
            public void onSuccess(CartCouponResponse couponResponse) {
                if (couponResponse != null) {
                    // Stamps the caller's coupon code onto the response before posting it with
                    // status 0.
                    couponResponse.setCouponCode(couponCode);
                    ResultHolder<CartCouponResponse> result =
                            new ResultHolder<>(couponResponse, 0);
                    cartCouponResult.postValue(result);
                } else {
                    // A null body is still posted with status 0 but no payload, so observers must
                    // null-check the data.
                    ResultHolder<CartCouponResponse> result =
                            new ResultHolder<>(null, 0);
                    cartCouponResult.postValue(result);
                }
                dispose();
            }

            @Override
            public void onError(Throwable e) {
                // I/O failures, sockets included, are posted with status 4.
                if (e instanceof IOException) {
                    ResultHolder<CartCouponResponse> result =
                            new ResultHolder<>(null, 4);
                    cartCouponResult.postValue(result);
                } else if (e instanceof SocketException) {
                    ResultHolder<CartCouponResponse> result =
                            new ResultHolder<>(null, 4);
                    cartCouponResult.postValue(result);
                } else if (e instanceof HttpException) {
                    // HTTP 406 carries a JSON error body whose message is passed on with status 6;
                    // e.g. a body {"message":"Expired"} posts (null, 6, "Expired"). A body that
                    // cannot be read, or that lacks message, falls back to status 3.
                    if (((HttpException) e).code() == 406) {
                        try {
                            JSONObject jObjError = new JSONObject(((HttpException) e).response().errorBody().string());
                            String message = jObjError.getString("message");
                            ResultHolder<CartCouponResponse> result =
                                    new ResultHolder<>(null, 6, message);
                            cartCouponResult.postValue(result);
                        } catch (Exception e2) {
                            ResultHolder<CartCouponResponse> result =
                                    new ResultHolder<>(null, 3);
                            cartCouponResult.postValue(result);
                        }
                    } else {
                        // Any other HTTP status, and below any error that is neither HTTP nor I/O,
                        // posts status 3.
                        ResultHolder<CartCouponResponse> result =
                                new ResultHolder<>(null, 3);
                        cartCouponResult.postValue(result);
                    }
                } else {
                    ResultHolder<CartCouponResponse> result =
                            new ResultHolder<>(null, 3);
                    cartCouponResult.postValue(result);
                }
                dispose();
            }

            @Override
            public void onComplete() {
            }
        };

        // The request is subscribed on the IO scheduler and callbacks arrive on the main thread;
        // the LiveData is returned at once, before any result has been posted.
        call.subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(observer);

        return cartCouponResult;
    }

    /**
     * Loads coupons for a package into couponListResult. With withCoins it first fetches coins
     * from v2/getCoinsByPackageId, publishes them on coinsData and only then requests coupons.
     */
    public void loadCoupons(final String packageId, final String couponCode, boolean withCoins) {
        // A fresh coinsData on each call detaches observers from the previous call, so observe
        // coinsData after calling this method.
        coinsData = new MutableLiveData<>();
        final String url = "v2/getCoinsByPackageId?pkgId=" + packageId;

        ResponseObserver<ProductDetailViewModel.CouponResponse> observer = new ResponseObserver<ProductDetailViewModel.CouponResponse>() {


            @Override
            public void onSuccess(ProductDetailViewModel.CouponResponse couponResponse) {
                // A null response posts nothing, so observers keep whatever value they had.
                if (couponResponse != null) {
                    ArrayList<CouponData> dataArrayList = couponResponse.getCouponData();
                    // A null or empty list is reported as status 3, not as an empty success.
                    if (dataArrayList != null && !dataArrayList.isEmpty()) {
                        ResultHolder<ArrayList<CouponData>> result =
                                new ResultHolder<>(dataArrayList, 0);
                        couponListResult.postValue(result);
                    } else {
                        ResultHolder<ArrayList<CouponData>> result =
                                new ResultHolder<>(null, 3);
                        couponListResult.postValue(result);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike applyCartCoupon, no HTTP codes are inspected: socket and other I/O errors
                // give status 4 and everything else gives 3.
                if (e instanceof SocketException) {
                    ResultHolder<ArrayList<CouponData>> result =
                            new ResultHolder<>(null, 4);
                    couponListResult.postValue(result);
                } else if (e instanceof IOException) {
                    ResultHolder<ArrayList<CouponData>> result =
                            new ResultHolder<>(null, 4);
                    couponListResult.postValue(result);
                } else {
                    ResultHolder<ArrayList<CouponData>> result =
                            new ResultHolder<>(null, 3);
                    couponListResult.postValue(result);
                }
            }

            @Override
            public void onComplete() {
            }
        };

        if (withCoins) {
            // onErrorReturn turns a failed coins request into an empty CoinsResponseData, so the
            // coupon request inside flatMap still runs; a failed coupon request still reaches
            // onError.
            MainApp.getInstance().getAppComponent().getApiService().getCoinsData(url)
                    .onErrorReturn(data -> emptyCoinsOnError(data))
                    .flatMap(respData -> loadCouponsAfterCoins(packageId, couponCode, respData))
                    .subscribeOn(IoScheduler.get())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(observer);

        } else {
            // Without coins only the coupon request is made, and coinsData never receives a value.
            MainApp.getInstance().getAppComponent().getApiService().loadCouponData(packageId, couponCode)
                    .subscribeOn(IoScheduler.get())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(observer);

        }
    }

    // Publishes the coins data, then loads the coupons
    private Observable<ProductDetailViewModel.CouponResponse> loadCouponsAfterCoins(String packageId, String couponCode, ProductDetailViewModel.CoinsResponseData coinsData) throws Throwable {
        if (coinsData != null) {
            // postValue works from any thread, and this step runs before observeOn moves delivery
            // to the main thread.
            this.coinsData.postValue(coinsData);
        }
        return MainApp.getInstance().getAppComponent().getApiService().loadCouponData(packageId, couponCode);
    }

    /**
     * Used by onErrorReturn. The Throwable is ignored and an empty object is returned, which
     * loadCouponsAfterCoins then posts to coinsData because it is not null.
     */
    public static ProductDetailViewModel.CoinsResponseData emptyCoinsOnError(Throwable t) throws Throwable {
        return new ProductDetailViewModel.CoinsResponseData();
    }

    public MutableLiveData<ResultHolder<ArrayList<CouponData>>> getCouponList() {
        return couponListResult;
    }


}
