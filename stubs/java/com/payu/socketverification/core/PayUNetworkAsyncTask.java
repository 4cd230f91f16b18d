package com.payu.socketverification.core;

import android.os.AsyncTask;

import com.payu.socketverification.bean.PayUNetworkAsyncTaskData;
import com.payu.socketverification.interfaces.PayuNetworkAsyncTaskInterface;

/**
 * Stand-in for the PayU socket-verification SDK (not served by any registry here): the request to PayU's verification service.
 * A payment gateway is not rebuilt here: no request is sent, and the callback gets no response
 * (null), so a payment is never verified as paid.
 */
public class PayUNetworkAsyncTask extends AsyncTask<PayUNetworkAsyncTaskData, Void, String> {
    private final PayuNetworkAsyncTaskInterface callback;
    private final String requestType;

    public PayUNetworkAsyncTask(PayuNetworkAsyncTaskInterface callback, String requestType) {
        this.callback = callback;
        this.requestType = requestType;
    }

    @Override
    protected String doInBackground(PayUNetworkAsyncTaskData... data) {
        return null;
    }

    @Override
    protected void onPostExecute(String response) {
        if (callback != null) callback.onPayuNetworkAsyncTaskResponse(response, requestType);
    }
}
