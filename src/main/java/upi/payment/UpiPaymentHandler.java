/*
 * Receives payment-result calls from page script through @JavascriptInterface methods and turns
 * them into one outcome for the app. onPayuSuccess and onPayuFailure store the outcome and
 * response, log an analytics event, and start a countdown. When the countdown ends, or when
 * onSuccess or onFailure is called, notifyCallbackAndFinish cancels the timer and, on the UI
 * thread, passes the stored outcome to the PayUUPICallback read from b_2.SINGLETON.g. It then
 * resets the payment type to "none" and finishes the activity. onCancel skips the callback and
 * finishes with RESULT_CANCELED instead. Script-called methods run off the UI thread, so every
 * activity change is posted through runOnUiThread.
 */
package upi.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.payu.payuanalytics.analytics.PayUAnalytics;
import com.payu.upisdk.b_2;
import com.payu.upisdk.bean.UpiConfig;
import com.payu.upisdk.callbacks.PayUUPICallback;
import com.payu.upisdk.i_2;

import util.AnalyticsEvents;
import util.Logger2;

public final class UpiPaymentHandler {

    /**
     * Set only by onPayuSuccess and onPayuFailure; message is set by onSuccess and onFailure. Both
     * are passed to the callback together.
     */
    public String paymentResponse;
    public String message;
    /**
     * Starts false, so any report made before an onPayu call is delivered as a failure.
     */
    public Boolean isSuccess = false;
    public Activity activity;
    public PayUAnalytics analytics;
    public UpiConfig upiConfig;
    /**
     * Stays null until startTimeout runs; each later call replaces it.
     */
    public CountDownTimer timer;

    public UpiPaymentHandler(Activity activity, PayUAnalytics analytics, UpiConfig upiConfig) {
        this.activity = activity;
        this.analytics = analytics;
        this.upiConfig = upiConfig;
    }

    public void notifyCallbackAndFinish() {
        // Cancelling first stops a running countdown from reporting a second time after this
        // report.
        if (timer != null)
            timer.cancel();
        if (activity == null || activity.isFinishing())
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again because the activity may begin finishing between posting this
                // Runnable and running it.
                if (activity == null || activity.isFinishing())
                    return;
                // For example, onPayuSuccess("r") followed by onSuccess("m") delivers
                // onPaymentSuccess("r", "m").
                if (isSuccess) {
                    PayUUPICallback payUPICallback = b_2.SINGLETON.g;
                    if (payUPICallback != null)
                        payUPICallback.onPaymentSuccess(paymentResponse, message);
                    else
                        Logger2.log("Class Name: " + getClass().getCanonicalName()
                                + "No PayUUpiSdkCallback found,used when trying payment through CB, please assign a callback: com.payu.upisdk.UpiData.setPayUPICallback(PayUUPICallback payUPICallback)");
                } else {
                    PayUUPICallback payUPICallback = b_2.SINGLETON.g;
                    if (payUPICallback != null)
                        payUPICallback.onPaymentFailure(paymentResponse, message);
                    else
                        Logger2.log("Class Name: " + getClass().getCanonicalName()
                                + "No PayUUpiSdkCallback found,used when trying payment through UPI SDK, please assign a callback: com.payu.upisdk.UpiData.setPayUPICallback(PayUUPICallback payUPICallback)");
                }
                // Reset on both the success and failure paths, just before finishing.
                upiConfig.setPaymentType("none");
                activity.finish();
            }
        });
    }

    public void logTransactionStatus(String eventType, String status) {
        try {
            // A null or empty status logs nothing. Any exception from analytics is printed and
            // swallowed, so logging never interrupts the payment flow.
            if (!TextUtils.isEmpty(status)) analytics.log(AnalyticsEvents.build(activity.getApplicationContext(), eventType, status.toLowerCase(), null, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reports the result once the merchant response timeout has elapsed.
    public void startTimeout() {
        // The duration in milliseconds comes from getMerchantResponseTimeout on b_2.SINGLETON.d.
        // Ticks every second do nothing, so only onFinish matters.
        timer = new CountDownTimer(b_2.SINGLETON.d.getMerchantResponseTimeout(), 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                if (activity == null || activity.isFinishing()) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity == null || activity.isFinishing()) return;
                        notifyCallbackAndFinish();
                    }
                });
            }
        }.start();
    }

    @JavascriptInterface
    public void onFailure(String paymentResponse) {
        // Only message is set. The outcome delivered still comes from isSuccess, as left by any
        // earlier onPayu call.
        message = paymentResponse;
        notifyCallbackAndFinish();
    }

    @JavascriptInterface
    public void onSuccess(String paymentResponse) {
        Logger2.log("Class Name: " + UpiPaymentHandler.this.getClass().getCanonicalName() + "onSuccess " + paymentResponse);
        message = paymentResponse;
        notifyCallbackAndFinish();
    }

    @JavascriptInterface
    public void onSuccess() {
        onSuccess("");
    }

    @JavascriptInterface
    public void onPayuSuccess(String paymentResponse) {
        isSuccess = true;
        logTransactionStatus("trxn_status_upi_sdk", "success_transaction");
        this.paymentResponse = paymentResponse;
        Logger2.log("Class Name: " + UpiPaymentHandler.this.getClass().getCanonicalName() + "onPayUSucess " + paymentResponse);
        startTimeout();
    }

    @JavascriptInterface
    public void onPayuFailure(String paymentResponse) {
        Logger2.log("Class Name: " + UpiPaymentHandler.this.getClass().getCanonicalName() + "onPayuFailure " + paymentResponse);
        // The outcome and response are stored only when an activity is present, but the countdown
        // starts either way.
        if (activity != null) {
            logTransactionStatus("trxn_status_upi_sdk", "failure_transaction");
            isSuccess = false;
            this.paymentResponse = paymentResponse;
        }
        startTimeout();
    }

    @JavascriptInterface
    public void onCancel(final String cancel) {
        Logger2.log("Class Name: " + UpiPaymentHandler.this.getClass().getCanonicalName() + "onCancel " + cancel);
        if (activity == null || activity.isFinishing())
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing())
                    return;
                Intent returnIntent = new Intent();
                // The cancel text goes under the key held in the string resource i_2.cb_result.
                returnIntent.putExtra(activity.getString(i_2.cb_result), cancel);
                activity.setResult(Activity.RESULT_CANCELED, returnIntent);
                upiConfig.setPaymentType("none");
                activity.finish();
            }
        });
    }

    @JavascriptInterface
    public void onCancel() {
        Logger2.log("Class Name: " + UpiPaymentHandler.this.getClass().getCanonicalName() + "onCancel ");
        onCancel("");
    }
}
