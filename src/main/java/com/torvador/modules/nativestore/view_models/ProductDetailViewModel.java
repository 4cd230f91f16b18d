package com.torvador.modules.nativestore.view_models;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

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

import z00.k_2;

public class ProductDetailViewModel extends ViewModel {

    public b0_2<AddressRequest> addressResult = new b0_2<>();
    public b0_2<PaymentDetail> pincodeResult = new b0_2<>();
    public b0_2<ResultHolder<StoreProductData>> storeProductResult;

    public b0_2<PackagePurchased> packagePurchasedResult;
    public b0_2<CoinsResponseData> coinsResult = new b0_2<>();
    public b0_2<Boolean> isPurchasedResult;
    public b0_2<Boolean> repurchaseAllowedResult = new b0_2<>();
    public b0_2<MahaPackDataResponse> mahapackResult = new b0_2<>();

    public boolean isLoaded = false;
    public MultiApiInterface repository;

    public ProductDetailViewModel() {
        MainApp.getInstance().getAppComponent().injectProductDetailViewModel(this);
    }

    public final void fetchStoreProduct(int packageId) {
        String path = PackageInfoUrls.URL + packageId;
        o10.a_2<ResponseStoreProductList> observer = new o10.a_2<ResponseStoreProductList>() {
            @Override
            public void a() {

            }

            @Override
            public void d(ResponseStoreProductList responseStoreOrderList) {
                if (responseStoreOrderList != null) {
                    List<StoreProductData> list = responseStoreOrderList.getStoreProductDataArray().getList();
                    if (list != null && !list.isEmpty()) {
                        ResultHolder<StoreProductData> data = new ResultHolder<>(list.get(0), 0);
                        storeProductResult.m(data);
                    }else {
                        ResultHolder<StoreProductData> data;
                        data = new ResultHolder<>((StoreProductData) null, 3);
                        storeProductResult.m(data);
                    }
                    dispose();
                }else {
                    onError(new Exception());
                }
            }

            @Override
            public void onError(Throwable e) {
                ResultHolder<StoreProductData> data;

                if (e instanceof IOException){
                    data = new ResultHolder<>((StoreProductData) null, 4);
                }else if (e instanceof TimeoutException || e instanceof SocketException)
                    data = new ResultHolder<>((StoreProductData) null, 5);
                else if (e instanceof SocketException){
                    data = new ResultHolder<>((StoreProductData)null, 4);
                }else
                    data = new ResultHolder<>((StoreProductData) null, 3);
                storeProductResult.m(data);
                dispose();
            }
        };

        MainApp.getInstance().getAppComponent().getApiService().getStoreProductList(path)
                .v(q10.a_2.c())
                .n(q10.a_2.c())
                .a(observer);
    }


    public LiveData<AddressRequest> saveAddress(AddressRequest addressRequest, int type) {
        String SUFFIX_URL = AddressUrls.URL;

        switch (type) {
            case 1: //Update
                int addressId = addressRequest.getId();
                repository.updateAddress(addressId, addressRequest)
                        .v(q10.a_2.c())
                        .n(y00.b_2.c())
                        .a(new o10.a_2<AddressPostResponse>() {

                            @Override
                            public void a() {

                            }

                            @Override
                            public void d(AddressPostResponse addressPostResponse) {
                                if (addressPostResponse == null) {
                                    addressResult.m(null);
                                } else {
                                    AddressRequest addressRequest = addressPostResponse.getAddress();
                                    addressResult.m(addressRequest);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                addressResult.m(null);
                            }
                        });
                break;
            case 2: //Add new address
                repository.addAddress(addressRequest)
                        .v(q10.a_2.c())
                        .n(y00.b_2.c())
                        .a(new o10.a_2<AddressPostResponse>() {

                            @Override
                            public void a() {

                            }

                            @Override
                            public void d(AddressPostResponse addressPostResponse) {
                                if (addressPostResponse == null) {
                                    addressResult.m(null);
                                } else {
                                    AddressRequest addressRequest = addressPostResponse.getAddress();
                                    addressResult.m(addressRequest);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                addressResult.m(null);
                            }
                        });
                break;
        }

        return addressResult;
    }

    public b0_2<PackagePurchased> loadPackagePurchased(int packId) {
        packagePurchasedResult = new b0_2<>();
        isPurchasedResult = new b0_2<>();

        String path = "v2/isPkg/apurchased?pkgId=" + packId;
        o10.a_2<ResponsePackagePurchased> observer = new o10.a_2<ResponsePackagePurchased>() {
            @Override
            public void a() {

            }

            @Override
            public void d(ResponsePackagePurchased responseStoreOrderList) {
                if (responseStoreOrderList.getData() != null) {
                    isPurchasedResult.m(true);
                    packagePurchasedResult.m(responseStoreOrderList.getData());
                    dispose();
                } else {
                    isPurchasedResult.m(false);
                    packagePurchasedResult.m(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                packagePurchasedResult.m(null);
                dispose();
            }
        };

        // The purchase state is only queried for paid users; a failed paid check counts as paid
        MainApp.getInstance().getAppComponent().getApiService().getIsPaidData("api/v2/users/isPaid")
                .p(e -> new ResponseIsPaid())
                .m(p -> p == null || p.data)
                .g(valid -> {
                    if (valid) {
                        return MainApp.getInstance().getAppComponent().getApiService().getStorePackagesPurchase(path)
                                .e(it -> {
                                    if (it == null || it.data == null)
                                        throw new Exception();
                                });
                    } else
                        return k_2.l(new ResponsePackagePurchased());
                })
                .v(q10.a_2.c())
                .n(y00.b_2.c())
                .a(observer);
        return packagePurchasedResult;
    }

    public void checkPincode(String pincode) {
        requestPinCodeCheck(pincode);
    }

    public final void requestPinCodeCheck(String pincode) {
        String url = PincodeUrls.URL;
        url = url.replace("<pincode>", pincode);
        repository.checkPinCode(url)
                .v(q10.a_2.c())
                .n(y00.b_2.c())
                .a(new o10.a_2<List<Address>>() {

                    @Override
                    public void a() {

                    }

                    @Override
                    public void d(List<Address> addressResponses) {

                        PaymentDetail paymentDetail = new PaymentDetail(addressResponses.get(0).getCity(), pincode, addressResponses.get(0).getState());
                        pincodeResult.m(paymentDetail);
                    }

                    @Override
                    public void onError(Throwable e) {
                        pincodeResult.m(null);
                    }
                });
    }

    public b0_2<PaymentDetail> getPincodeResult() {
        return pincodeResult;
    }

    public b0_2<CoinsResponseData> loadCoins(int packageId) {
        String url = "v2/getCoinsByPackageId?pkgId=" + packageId;
        o10.a_2<CoinsResponseData> observer = new o10.a_2<CoinsResponseData>() {

            @Override
            public void a() {

            }

            @Override
            public void d(CoinsResponseData responseCoins) {
                if (responseCoins != null) {
                    coinsResult.m(responseCoins);
                    dispose();
                }else {
                    onError(new Exception());
                }
            }

            @Override
            public void onError(Throwable e) {
                coinsResult.m(null);
                dispose();
            }
        };

        MainApp.getInstance().getAppComponent().getApiService().getCoinsData(url)
                .v(q10.a_2.c())
                .n(y00.b_2.c())
                .a(observer);
        return coinsResult;
    }


    public final void checkRepurchaseAllowed(int packageId) {
        k_2<RepurchaseDataResponse> observable = repository.getIsRepurchaseAllowed(packageId);
        if (observable != null) {
            observable
                    .v(q10.a_2.c())
                    .n(y00.b_2.c())
                    .a(new o10.a_2<RepurchaseDataResponse>() {

                        @Override
                        public void a() {

                        }

                        @Override
                        public void d(RepurchaseDataResponse response) {
                            if (response != null && response.getData() != null && response.getData().getValidityExtensionAllowed() != null && response.getData().getValidityExtensionAllowed()) {
                                repurchaseAllowedResult.m(true);
                            } else {
                                repurchaseAllowedResult.m(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            repurchaseAllowedResult.m(false);
                        }
                    });
        }
    }

    public LiveData<Boolean> getRepurchaseAllowed(int packageId) {
        checkRepurchaseAllowed(packageId);
        return repurchaseAllowedResult;
    }

    public void fetchMahaPack(int packageId) {
        k_2<MahaPackDataResponse> observable = repository.getMahapackData(packageId);
        if (observable != null) {
            observable
                    .v(q10.a_2.c())
                    .n(y00.b_2.c())
                    .a(new o10.a_2<MahaPackDataResponse>() {

                        @Override
                        public void a() {

                        }

                        @Override
                        public void d(MahaPackDataResponse response) {
                            if (response != null && response.getData() != null && response.getData().getHasMahaPack() != null && response.getData().getHasMahaPack()) {
                                mahapackResult.m(response);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    public LiveData<MahaPackDataResponse> getMahaPack(int packageId) {
        fetchMahaPack(packageId);
        return mahapackResult;
    }

    public LiveData<ResultHolder<StoreProductData>> getStoreProduct(int packageId) {
        if (storeProductResult == null) {
            storeProductResult = new b0_2<>();
        }
        fetchStoreProduct(packageId);
        return storeProductResult;
    }

    public static class ResponsePackagePurchased extends ResponseMetadata {
        @SerializedName(value = "Data", alternate = "data")
        public PackagePurchased data;

        public PackagePurchased getData() {
            return data;
        }

    }

    public static class ResponseIsPaid extends ResponseMetadata {
        @SerializedName(value = "Data", alternate = "data")
        public boolean data = true;
    }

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

    public static class CouponResponse extends ResponseMetadata {

        @SerializedName("data")
        public ArrayList<CouponData> couponData;

        public ArrayList<CouponData> getCouponData() {
            return couponData;
        }

    }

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
