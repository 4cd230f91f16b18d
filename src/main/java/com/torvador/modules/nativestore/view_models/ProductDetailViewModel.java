/*
 * Backs a store product detail screen by loading a package's product data, its purchase state, its
 * coin values, and its repurchase and maha-pack eligibility, as well as checking a pincode and
 * saving addresses. Each request runs on an io thread and reports through its own LiveData field.
 * Most fields are created with the view model and overwritten by later calls. The exceptions are
 * storeProductResult, which getStoreProduct creates lazily, and packagePurchasedResult and
 * isPurchasedResult, which each loadPackagePurchased call replaces. Some calls go straight to the
 * app component's API service, while others use the injected repository field. The nested static
 * classes are Gson models for these responses, and MyOrderDetailViewModel reuses
 * ResponsePackagePurchased.
 */
package com.torvador.modules.nativestore.view_models;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.di.factory.MultiApiInterface;
import app.api.endpoints.AddressUrls;
import app.api.endpoints.PackageInfoUrls;
import app.api.endpoints.PincodeUrls;
import payment.PaymentDetail;
import app.resource.ResultHolder;
import app.store.Address;

import com.google.gson.annotations.SerializedName;
import com.torvador.app.MainApp;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.nativestore.model.CouponData;
import com.torvador.modules.nativestore.model.StoreProductData;
import com.torvador.modules.nativestore.payment.MahaPackDataResponse;
import com.torvador.modules.nativestore.payment.RepurchaseDataResponse;
import com.torvador.modules.nativestore.pojo.AddressPostResponse;
import com.torvador.modules.nativestore.pojo.AddressRequest;
import com.torvador.modules.nativestore.pojo.ResponseStoreProductList;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import io.reactivex.rxjava3.core.Observable;

public class ProductDetailViewModel extends ViewModel {

    /**
     * Shared by both saveAddress modes; null means the request failed or returned no body.
     */
    public MutableLiveData<AddressRequest> addressResult = new MutableLiveData<>();
    /**
     * Null means no address matched the pincode or the lookup failed.
     */
    public MutableLiveData<PaymentDetail> pincodeResult = new MutableLiveData<>();
    /**
     * Null until getStoreProduct creates it; fetchStoreProduct's observer posts into it without a
     * null check.
     */
    public MutableLiveData<ResultHolder<StoreProductData>> storeProductResult;

    /**
     * Replaced with a fresh instance by each loadPackagePurchased call, so observers must attach
     * to the object that call returns.
     */
    public MutableLiveData<PackagePurchased> packagePurchasedResult;
    public MutableLiveData<CoinsResponseData> coinsResult = new MutableLiveData<>();
    /**
     * Also replaced on each loadPackagePurchased call. It is set true when purchase data arrives,
     * false when the user was treated as unpaid, and is left empty on error.
     */
    public MutableLiveData<Boolean> isPurchasedResult;
    public MutableLiveData<Boolean> repurchaseAllowedResult = new MutableLiveData<>();
    public MutableLiveData<MahaPackDataResponse> mahapackResult = new MutableLiveData<>();

    public boolean isLoaded = false;
    public boolean loadStaticPdp;
    public MultiApiInterface repository;

    /**
     * Passes itself to the app component for injection; the methods that use repository depend on
     * that field having been filled.
     */
    public ProductDetailViewModel() {
        MainApp.getInstance().getAppComponent().injectProductDetailViewModel(this);
    }

    public final void fetchStoreProduct(int packageId) {
        // The package id is concatenated onto the PackageInfoUrls base with no separator, e.g. id
        // 42 gives the base followed by 42.
        String path = PackageInfoUrls.url + packageId;
        DisposableObserver<ResponseStoreProductList> observer = new DisposableObserver<ResponseStoreProductList>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResponseStoreProductList responseStoreOrderList) {
                if (responseStoreOrderList != null) {
                    // Only the first product in the list is used; a null or empty list posts null
                    // with code 3.
                    List<StoreProductData> list = responseStoreOrderList.getStoreProductDataArray().getProducts();
                    if (list != null && !list.isEmpty()) {
                        ResultHolder<StoreProductData> data = new ResultHolder<>(list.get(0), 0);
                        storeProductResult.postValue(data);
                    }else {
                        ResultHolder<StoreProductData> data;
                        data = new ResultHolder<>((StoreProductData) null, 3);
                        storeProductResult.postValue(data);
                    }
                    dispose();
                }else {
                    // A null body is turned into a plain Exception, which onError maps to code 3.
                    onError(new Exception());
                }
            }

            @Override
            public void onError(Throwable e) {
                ResultHolder<StoreProductData> data;

                // IOException, socket errors included, gives 4; TimeoutException gives 5; anything
                // else gives 3.
                if (e instanceof IOException){
                    data = new ResultHolder<>((StoreProductData) null, 4);
                }else if (e instanceof TimeoutException || e instanceof SocketException)
                    data = new ResultHolder<>((StoreProductData) null, 5);
                else if (e instanceof SocketException){
                    data = new ResultHolder<>((StoreProductData)null, 4);
                }else
                    data = new ResultHolder<>((StoreProductData) null, 3);
                storeProductResult.postValue(data);
                dispose();
            }
        };

        // This chain observes on an io thread, but postValue still delivers the result to LiveData
        // observers on the main thread.
        MainApp.getInstance().getAppComponent().getApiService().getStoreProductList(path)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(observer);
    }


    /**
     * type 1 updates the address identified by addressRequest.getId(), and type 2 adds a new one.
     * Any other value sends no request and just returns addressResult with its current value.
     */
    public LiveData<AddressRequest> saveAddress(AddressRequest addressRequest, int type) {
        String SUFFIX_URL = AddressUrls.url;

        switch (type) {
            case 1: //Update
                int addressId = addressRequest.getId();
                repository.updateAddress(addressId, addressRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DisposableObserver<AddressPostResponse>() {

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onNext(AddressPostResponse addressPostResponse) {
                                // A null response posts null; otherwise the address taken from the
                                // response is posted, not the request object that was passed in.
                                if (addressPostResponse == null) {
                                    addressResult.postValue(null);
                                } else {
                                    AddressRequest addressRequest = addressPostResponse.getAddress();
                                    addressResult.postValue(addressRequest);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                addressResult.postValue(null);
                            }
                        });
                break;
            case 2: //Add new address
                repository.addAddress(addressRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DisposableObserver<AddressPostResponse>() {

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onNext(AddressPostResponse addressPostResponse) {
                                if (addressPostResponse == null) {
                                    addressResult.postValue(null);
                                } else {
                                    AddressRequest addressRequest = addressPostResponse.getAddress();
                                    addressResult.postValue(addressRequest);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                addressResult.postValue(null);
                            }
                        });
                break;
        }

        return addressResult;
    }

    /**
     * Each call creates new LiveData for both results before subscribing, so a value from an
     * earlier call never reaches the instances returned now.
     */
    public MutableLiveData<PackagePurchased> loadPackagePurchased(int packId) {
        packagePurchasedResult = new MutableLiveData<>();
        isPurchasedResult = new MutableLiveData<>();

        // Package id goes into the query string, e.g. 42 gives v2/isPkg/apurchased?pkgId=42.
        String path = "v2/isPkg/apurchased?pkgId=" + packId;
        DisposableObserver<ResponsePackagePurchased> observer = new DisposableObserver<ResponsePackagePurchased>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResponsePackagePurchased responseStoreOrderList) {
                // For users treated as paid, data is non-null here because the doOnNext check
                // turns null data into an error. The else branch is reached only by the empty
                // placeholder emitted for unpaid users.
                if (responseStoreOrderList.getData() != null) {
                    isPurchasedResult.postValue(true);
                    packagePurchasedResult.postValue(responseStoreOrderList.getData());
                    dispose();
                } else {
                    isPurchasedResult.postValue(false);
                    packagePurchasedResult.postValue(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error isPurchasedResult is left without a value; only packagePurchasedResult
                // receives null.
                packagePurchasedResult.postValue(null);
                dispose();
            }
        };

        // The purchase state is only queried for paid users; a failed paid check counts as paid
        MainApp.getInstance().getAppComponent().getApiService().getIsPaidData("api/v2/users/isPaid")
                .onErrorReturn(e -> new ResponseIsPaid())
                .map(p -> p == null || p.data)
                .flatMap(valid -> {
                    // valid is true when the isPaid body is missing or its data is true, so only
                    // an explicit false reaches the else branch. That branch emits an empty
                    // ResponsePackagePurchased whose data is null.
                    if (valid) {
                        return MainApp.getInstance().getAppComponent().getApiService().getStorePackagesPurchase(path)
                                .doOnNext(it -> {
                                    // An empty purchase response is turned into an error so it
                                    // reaches onError and posts null, instead of being handled
                                    // like an unpaid user.
                                    if (it == null || it.data == null)
                                        throw new Exception();
                                });
                    } else
                        return Observable.just(new ResponsePackagePurchased());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // Returns the new, still empty LiveData at once; values arrive later on the main thread.
        return packagePurchasedResult;
    }

    public void checkPincode(String pincode) {
        requestPinCodeCheck(pincode);
    }

    public final void requestPinCodeCheck(String pincode) {
        String url = PincodeUrls.url;
        // The URL template's <pincode> placeholder is replaced with the raw input, e.g. input
        // 560001 puts 560001 where <pincode> stood.
        url = url.replace("<pincode>", pincode);
        repository.checkPinCode(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<List<Address>>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(List<Address> addressResponses) {
                        // An empty match list posts null; otherwise only the first entry's city
                        // and state are used, paired with the pincode as entered.
                        if (addressResponses.isEmpty()) {
                            pincodeResult.postValue(null);
                            return;
                        }

                        PaymentDetail paymentDetail = new PaymentDetail(addressResponses.get(0).getCity(), pincode, addressResponses.get(0).getState());
                        pincodeResult.postValue(paymentDetail);
                    }

                    @Override
                    public void onError(Throwable e) {
                        pincodeResult.postValue(null);
                    }
                });
    }

    public MutableLiveData<PaymentDetail> getPincodeResult() {
        return pincodeResult;
    }

    public MutableLiveData<CoinsResponseData> loadCoins(int packageId) {
        // Coins are requested per package through the query string, e.g. 42 gives
        // v2/getCoinsByPackageId?pkgId=42.
        String url = "v2/getCoinsByPackageId?pkgId=" + packageId;
        DisposableObserver<CoinsResponseData> observer = new DisposableObserver<CoinsResponseData>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(CoinsResponseData responseCoins) {
                // A null body is sent through onError, so observers receive null for both an empty
                // response and a failed request.
                if (responseCoins != null) {
                    coinsResult.postValue(responseCoins);
                    dispose();
                }else {
                    onError(new Exception());
                }
            }

            @Override
            public void onError(Throwable e) {
                coinsResult.postValue(null);
                dispose();
            }
        };

        MainApp.getInstance().getAppComponent().getApiService().getCoinsData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // Returns the shared coinsResult, so all loadCoins calls feed one LiveData.
        return coinsResult;
    }


    public final void checkRepurchaseAllowed(int packageId) {
        // If the repository returns no observable, nothing is requested and
        // repurchaseAllowedResult keeps its last value.
        Observable<RepurchaseDataResponse> observable = repository.getIsRepurchaseAllowed(packageId);
        if (observable != null) {
            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<RepurchaseDataResponse>() {

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(RepurchaseDataResponse response) {
                            // Only an explicit true for validityExtensionAllowed posts true; a
                            // null response, missing data or a null flag all post false, as does
                            // an error.
                            if (response != null && response.getData() != null && response.getData().getValidityExtensionAllowed() != null && response.getData().getValidityExtensionAllowed()) {
                                repurchaseAllowedResult.postValue(true);
                            } else {
                                repurchaseAllowedResult.postValue(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            repurchaseAllowedResult.postValue(false);
                        }
                    });
        }
    }

    public LiveData<Boolean> getRepurchaseAllowed(int packageId) {
        checkRepurchaseAllowed(packageId);
        return repurchaseAllowedResult;
    }

    public void fetchMahaPack(int packageId) {
        Observable<MahaPackDataResponse> observable = repository.getMahapackData(packageId);
        if (observable != null) {
            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<MahaPackDataResponse>() {

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(MahaPackDataResponse response) {
                            // Only responses reporting hasMahaPack=true are posted. False, missing
                            // fields and errors post nothing, so mahapackResult keeps its previous
                            // value or stays empty.
                            if (response != null && response.getData() != null && response.getData().getHasMahaPack() != null && response.getData().getHasMahaPack()) {
                                mahapackResult.postValue(response);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    /**
     * Starts the request and returns the shared LiveData at once.
     */
    public LiveData<MahaPackDataResponse> getMahaPack(int packageId) {
        fetchMahaPack(packageId);
        return mahapackResult;
    }

    /**
     * Creates storeProductResult on first use, which fetchStoreProduct needs before its observer
     * can post.
     */
    public LiveData<ResultHolder<StoreProductData>> getStoreProduct(int packageId) {
        if (storeProductResult == null) {
            storeProductResult = new MutableLiveData<>();
        }
        fetchStoreProduct(packageId);
        return storeProductResult;
    }

    /**
     * Gson model for the purchase endpoint; the payload is read from either a Data or a data key.
     */
    public static class ResponsePackagePurchased extends ResponseMetadata {
        @SerializedName(value = "Data", alternate = "data")
        public PackagePurchased data;

        public PackagePurchased getData() {
            return data;
        }

    }

    /**
     * data defaults to true, so the instance built in loadPackagePurchased's onErrorReturn reads
     * as paid.
     */
    public static class ResponseIsPaid extends ResponseMetadata {
        @SerializedName(value = "Data", alternate = "data")
        public boolean data = true;
    }

    /**
     * isPurchased accepts either the isPurchased or the isPackagePurchased key.
     */
    public static class PackagePurchased extends ResponseMetadata {
        @SerializedName(value = "isPurchased", alternate = "isPackagePurchased")
        public boolean isPurchased;
        @SerializedName("isExpired")
        public boolean isExpired;
        @SerializedName("expiryDate")
        public String expiryDate;

        public String getExpiryDate() {
            return expiryDate;
        }

        public boolean isExpired() {
            return isExpired;
        }

        public boolean isPurchased() {
            return isPurchased;
        }

    }

    /**
     * Gson model whose coupon list is read from the data key.
     */
    public static class CouponResponse extends ResponseMetadata {

        @SerializedName("data")
        public ArrayList<CouponData> couponData;

        public ArrayList<CouponData> getCouponData() {
            return couponData;
        }

    }

    /**
     * Both values start at 0f, so a response missing either key reads as zero.
     */
    public static class CoinsResponseData extends ResponseMetadata {

        @SerializedName("usableCoins")
        public float usableCoins = 0f;

        @SerializedName("perRupeeCoins")
        public float perRupeeCoins = 0f;

        public float getPerRupeeCoins() {
            return perRupeeCoins;
        }

        public float getUsableCoins() {
            return usableCoins;
        }
    }


}
