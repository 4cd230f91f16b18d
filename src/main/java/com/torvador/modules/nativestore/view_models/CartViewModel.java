/*
 * View model that loads, edits and deletes cart items, looks up pin codes and saves delivery
 * addresses with RxJava requests observed on the main thread. Callbacks post outcomes to four
 * LiveData fields: cartData for the cart with its address attached, cartResponseData for add or
 * delete by id, pinCodeData for pin lookups and addressData for saved addresses. Results are
 * wrapped in ResultHolder with a status: 0 success, 3 missing body or other error, 4 IOException,
 * 5 TimeoutException. cartData is created only by getCartData, so that must run before any request
 * that posts to it.
 */
package com.torvador.modules.nativestore.view_models;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.analytics.AnalyticsTracker;

import app.di.factory.MultiApiInterface;

import com.google.gson.annotations.SerializedName;

import com.torvador.app.MainApp;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.nativestore.CartActivity;
import com.torvador.modules.nativestore.model.CartProductData;
import com.torvador.modules.nativestore.model.CouponData;
import com.torvador.modules.nativestore.pojo.AddressListResponse;
import com.torvador.modules.nativestore.pojo.AddressPostResponse;
import com.torvador.modules.nativestore.pojo.AddressRequest;

import app.api.endpoints.AddressUrls;
import endpoints.CartUrls;
import app.api.endpoints.PincodeUrls;

import com.google.gson.JsonArray;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeoutException;

import payment.PaymentDetail;

import app.resource.ResultHolder;

import app.store.Address;

public class CartViewModel extends ViewModel {
    /**
     * Null until getCartData creates it; callbacks post to it through cartDataOf without a null
     * check.
     */
    public MutableLiveData<ResultHolder<CartData>> cartData;
    public MutableLiveData<ResultHolder<CartListMetaResponse>> cartResponseData = new MutableLiveData<>();
    /**
     * Set by dependency injection in the instance initializer; deleteCartItems and
     * fetchStoreAddress use the app component's multi API instead.
     */
    public MultiApiInterface repository;
    public MutableLiveData<PaymentDetail> pinCodeData = new MutableLiveData<>();
    public MutableLiveData<AddressRequest> addressData = new MutableLiveData<>();
    /**
     * Equals the mode value that makes updateCart add and saveAddress update.
     */
    public final int initialMode = 1;

    {
        // Field initializers above run first in textual order, so the LiveData fields exist before
        // injection, and repository is set before any method can be called.
        MainApp.getInstance().getAppComponent().inject(this);
    }

    /**
     * Outer envelope of cart replies; the cart itself sits under the data key.
     */
    public class CartListMetaResponse extends ResponseMetadata {
        @SerializedName("data")
        public CartData dataResponse;

        public CartListMetaResponse() {
        }
    }

    public class CartData {
        @SerializedName("carts")
        public ArrayList<CartProductData> cartItems;
        @SerializedName("couponDto")
        public ArrayList<CouponData> coupons;
        @SerializedName("totalUsableCoins")
        public float totalUsableCoins;
        @SerializedName("perRupeeCoins")
        public float perRupeeCoins;
        /**
         * Not mapped from JSON; filled from the cached preference or the store address request
         * before the cart is posted.
         */
        public AddressRequest address;

        public CartData() {
        }

        public AddressRequest getAddress() {
            return this.address;
        }

        public ArrayList<CartProductData> getCartItems() {
            return this.cartItems;
        }

        public ArrayList<CouponData> getCoupons() {
            return this.coupons;
        }

        public float getPerRupeeCoins() {
            return this.perRupeeCoins;
        }

        public float getTotalUsableCoins() {
            return this.totalUsableCoins;
        }

        public void setAddress(AddressRequest addressRequest) {
            this.address = addressRequest;
        }

        public void setSynced(boolean synced) {
        }
    }

    public final void lookupPinCode(final String pinCode) {
        // The pin code replaces the <pincode> placeholder in the lookup URL; any failure posts
        // null rather than an error holder.
        repository.checkPinCode(PincodeUrls.url.replace("<pincode>", pinCode)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<List<Address>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable error) {
                pinCodeOf(CartViewModel.this).postValue(null);
            }

            @Override
            public void onNext(List<Address> list) {
                // City and state come from the first entry only. An empty list posts null.
                if (list.isEmpty()) {
                    pinCodeOf(CartViewModel.this).postValue(null);
                    return;
                }
                // The pin code in the result is the one requested, not one taken from the reply.
                PaymentDetail paymentDetail = new PaymentDetail(list.get(0).getCity(), pinCode, list.get(0).getState());
                pinCodeOf(CartViewModel.this).postValue(paymentDetail);
            }
        });
    }

    public final void loadCart() {
        String url = CartUrls.url;
        repository.loadCartData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<CartListMetaResponse>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable error) {
                // Status by error type: TimeoutException gives 5, other IOException 4, anything
                // else 3; deleteCartItems and saveAddress use the same mapping.
                ResultHolder resultHolder = new ResultHolder(null, error instanceof TimeoutException ? 5 : error instanceof IOException ? 4 : 3);
                MutableLiveData<ResultHolder<CartData>> liveData = cartDataOf(CartViewModel.this);
                liveData.postValue(resultHolder);
            }

            @Override
            public void onNext(CartListMetaResponse cartListMetaResponse) {
                // A non-null reply takes one of three routes: a cached address is attached and
                // posted, cached text that parses to null leaves nothing posted, or with no cache
                // fetchStoreAddress posts later.
                if (cartListMetaResponse != null) {
                    CartData cartResponse = cartListMetaResponse.dataResponse;
                    cartResponse.setSynced(false);
                    // The address is cached as JSON text under store_address; an empty or absent
                    // value counts as no cache.
                    String string = MainApp.getInstance().getPreferences().getString("store_address", null);
                    ResultHolder resultHolder = new ResultHolder(cartResponse, 0);
                    if (!TextUtils.isEmpty(string)) {
                        AddressRequest addressRequest = MainApp.getInstance().getGson().fromJson(string, AddressRequest.class);
                        if (addressRequest != null) {
                            ((CartData) resultHolder.getValue()).setAddress(addressRequest);
                            MutableLiveData<ResultHolder<CartData>> liveData = cartDataOf(CartViewModel.this);
                            liveData.postValue(resultHolder);
                            return;
                        }
                        return;
                    }
                    fetchStoreAddress(resultHolder);
                    return;
                }
                ResultHolder resultHolder2 = new ResultHolder(null, 3);
                MutableLiveData<ResultHolder<CartData>> liveData2 = cartDataOf(CartViewModel.this);
                liveData2.postValue(resultHolder2);
            }
        });
    }

    public final void deleteCartItems(final List<CartProductData> list) {
        String deleteUrl = CartUrls.deleteUrl;
        // Item ids go to the server as a JSON array, in list order.
        JsonArray idsRequest = new JsonArray();
        for (CartProductData item : list) {
            idsRequest.add(item.getId());
        }
        MainApp.getInstance().getAppComponent().getMultiApi().deleteCartDataByPost(idsRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<CartListMetaResponse>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable error) {
                ResultHolder resultHolder = new ResultHolder(null, error instanceof TimeoutException ? 5 : error instanceof IOException ? 4 : 3);
                MutableLiveData<ResultHolder<CartData>> liveData = cartDataOf(CartViewModel.this);
                liveData.postValue(resultHolder);
            }

            @Override
            public void onNext(CartListMetaResponse response) {
                MutableLiveData<ResultHolder<CartData>> liveData;
                if (response != null) {
                    // Analytics are sent only after the server accepts the removal, with the
                    // removed items.
                    AnalyticsTracker.trackPaymentFailure("remove_from_cart", "product_removed", CartActivity.class.getSimpleName(), list,null);
                    AnalyticsTracker.logRemoveFromCart(list);
                    CartData data = response.dataResponse;
                    // The cart returned by the server replaces the shown one as a success holder
                    // on cartData.
                    data.setSynced(true);
                    ResultHolder resultHolder = new ResultHolder(data, 0);
                    liveData = cartDataOf(CartViewModel.this);
                    liveData.postValue(resultHolder);
                    return;
                }
                ResultHolder resultHolder2 = new ResultHolder(null, 3);
                liveData = cartDataOf(CartViewModel.this);
                liveData.postValue(resultHolder2);
            }
        });
    }

    /**
     * These static accessors give the anonymous observers raw access to the LiveData fields.
     */
    public static MutableLiveData addressOf(CartViewModel cartViewModel) {
        return cartViewModel.addressData;
    }

    public static MutableLiveData cartDataOf(CartViewModel cartViewModel) {
        return cartViewModel.cartData;
    }

    public static MutableLiveData cartResponseOf(CartViewModel cartViewModel) {
        return cartViewModel.cartResponseData;
    }

    public static MutableLiveData pinCodeOf(CartViewModel cartViewModel) {
        return cartViewModel.pinCodeData;
    }

    public MutableLiveData<ResultHolder<CartListMetaResponse>> getCartResponse() {
        return this.cartResponseData;
    }

    public LiveData<ResultHolder<CartData>> getCartData() {
        // Created on first call; later calls return the same instance.
        if (this.cartData == null) {
            this.cartData = new MutableLiveData<>();
        }
        return this.cartData;
    }

    public MutableLiveData<PaymentDetail> getPinCode() {
        return this.pinCodeData;
    }

    public void fetchStoreAddress(final ResultHolder<CartData> resultHolder) {
        new HashMap();
        MainApp.getInstance().getAppComponent().getMultiApi().getStoreAddress(AddressUrls.url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<AddressListResponse>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable error) {
                // A failed address fetch still posts the cart holder unchanged, so the cart shows
                // without an address.
                cartDataOf(CartViewModel.this).postValue(resultHolder);
                dispose();
            }

            @Override
            public void onNext(AddressListResponse addressListResponse) {
                // Attaches the reply's last address to the cart already held, then posts that same
                // holder.
                if (addressListResponse != null) {
                    ((CartData) resultHolder.getValue()).setAddress(addressListResponse.getLastAddress());
                    cartDataOf(CartViewModel.this).postValue(resultHolder);
                    dispose();
                    return;
                }
                // A null reply goes through the error path, posting the cart without an address.
                onError(new Exception());
            }
        });
    }

    public void fetchPinCode(String pinCode) {
        lookupPinCode(pinCode);
    }

    public void refreshCart() {
        loadCart();
    }

    public void removeCartItems(List<CartProductData> list) {
        deleteCartItems(list);
    }

    /**
     * mode 1 adds the ids to the cart and any other value deletes them; both post to
     * cartResponseData, not cartData.
     */
    public void updateCart(List<Integer> list, int mode) {
        JsonArray idsRequest = new JsonArray();
        for (Integer id : list) {
            idsRequest.add(id.intValue());
        }
        if (mode == 1) {
            String url = CartUrls.url;
            repository.postCartData(idsRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<CartListMetaResponse>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable error) {
                    // Errors post status 0 with a null value, so observers must check the value,
                    // not the status, to spot a failure.
                    ResultHolder resultHolder = new ResultHolder(null, 0);
                    MutableLiveData<ResultHolder<CartListMetaResponse>> liveData = cartResponseOf(CartViewModel.this);
                    liveData.postValue(resultHolder);
                }

                @Override
                public void onNext(CartListMetaResponse response) {
                    // A null reply posts nothing.
                    if (response != null) {
                        Log.d("cart", "added to cart");
                        ResultHolder resultHolder = new ResultHolder(response, 0);
                        MutableLiveData<ResultHolder<CartListMetaResponse>> liveData = cartResponseOf(CartViewModel.this);
                        liveData.postValue(resultHolder);
                    }
                }
            });
        } else {
            String deleteUrl = CartUrls.deleteUrl;
            repository.deleteCartData(idsRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<CartListMetaResponse>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable error) {
                    ResultHolder resultHolder = new ResultHolder(null, 0);
                    MutableLiveData<ResultHolder<CartListMetaResponse>> liveData = cartResponseOf(CartViewModel.this);
                    liveData.postValue(resultHolder);
                }

                @Override
                public void onNext(CartListMetaResponse response) {
                    if (response != null) {
                        Log.d("cart", "added to cart");
                        ResultHolder resultHolder = new ResultHolder(response, 0);
                        MutableLiveData<ResultHolder<CartListMetaResponse>> liveData = cartResponseOf(CartViewModel.this);
                        liveData.postValue(resultHolder);
                    }
                }
            });
        }
    }

    public LiveData<AddressRequest> saveAddress(AddressRequest addressRequest, int mode) {
        String url = AddressUrls.url;
        // mode 1 updates the address under its id, mode 2 adds it, and any other mode sends
        // nothing.
        if (mode == 1) {
            addressRequest.getId();
            repository.updateAddress(addressRequest.getId(), addressRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<AddressPostResponse>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable error) {
                    // Failures are reported on cartData with the usual status codes, not on
                    // addressData.
                    ResultHolder resultHolder = new ResultHolder(null, error instanceof TimeoutException ? 5 : error instanceof IOException ? 4 : 3);
                    MutableLiveData<ResultHolder<CartData>> liveData = cartDataOf(CartViewModel.this);
                    liveData.postValue(resultHolder);
                }

                @Override
                public void onNext(AddressPostResponse addressPostResponse) {
                    // addressData gets the address echoed by the server, or null when the reply is
                    // missing.
                    if (addressPostResponse != null) {
                        AddressRequest address = addressPostResponse.getAddress();
                        MutableLiveData<AddressRequest> addressOf = addressOf(CartViewModel.this);
                        addressOf.postValue(address);
                        return;
                    }
                    MutableLiveData<AddressRequest> addressOf2 = addressOf(CartViewModel.this);
                    addressOf2.postValue(null);
                }
            });
        } else if (mode == 2) {
            repository.addAddress(addressRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<AddressPostResponse>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable error) {
                    ResultHolder resultHolder = new ResultHolder(null, error instanceof TimeoutException ? 5 : error instanceof IOException ? 4 : 3);
                    MutableLiveData<ResultHolder<CartData>> liveData = cartDataOf(CartViewModel.this);
                    liveData.postValue(resultHolder);
                }

                @Override
                public void onNext(AddressPostResponse addressPostResponse) {
                    if (addressPostResponse != null) {
                        AddressRequest address = addressPostResponse.getAddress();
                        MutableLiveData<AddressRequest> addressOf = addressOf(CartViewModel.this);
                        addressOf.postValue(address);
                        return;
                    }
                    MutableLiveData<AddressRequest> addressOf2 = addressOf(CartViewModel.this);
                    addressOf2.postValue(null);
                }
            });
        }
        // Returned at once, before the request finishes; observers see the result when it is
        // posted.
        return this.addressData;
    }

}
