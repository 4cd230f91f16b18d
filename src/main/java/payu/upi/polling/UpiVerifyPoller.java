/*
 * Polls a push service to confirm a UPI payment, using the reference id, service URL and poll
 * interval from a shared socket response, and can ask that service to finish the transaction.
 * sendRequest builds a JSON POST for either a verify or a finish and runs it on the AsyncTask
 * thread pool. The result comes back through onPayuNetworkAsyncTaskResponse with the same request
 * type. A pending or unreadable verify result reposts verifyRunnable on pollHandler after the poll
 * interval. The loop ends on a final result, on a FINISH response, or once cancelPendingCallbacks
 * clears the handlers.
 */
package payu.upi.polling;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;

import com.payu.payuanalytics.analytics.PayUAnalytics;
import com.payu.socketverification.bean.PayUNetworkAsyncTaskData;
import com.payu.socketverification.bean.a_2;
import com.payu.socketverification.core.PayUNetworkAsyncTask;
import com.payu.socketverification.interfaces.IVerifyResponse;
import com.payu.socketverification.interfaces.PayuNetworkAsyncTaskInterface;
import com.payu.socketverification.socket.SocketPaymentResponse;
import com.payu.socketverification.util.PayUNetworkConstant;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import app.payu.util.PayuLogger;
import app.payu.util.PayuUtils;
import payu.progress.PayuProgressHelper;

public final class UpiVerifyPoller extends PayuProgressHelper implements PayuNetworkAsyncTaskInterface {

    /**
     * Static, so every poller shares it; both the request builder and the response handler read
     * it, so it must be set before the first request.
     */
    public static SocketPaymentResponse socketResponse;
    /**
     * Gets false with null when the reference id can't be written to the request, and true with
     * the raw body on a final verify or any FINISH response; while it is null, every response is
     * ignored.
     */
    public IVerifyResponse verifyCallback;
    //Analytics
    public PayUAnalytics analytics;
    /**
     * cancelPendingCallbacks sets this to null, and after that the null checks in the response
     * handler skip every repost.
     */
    public Handler pollHandler;
    public Handler finishHandler;
    /**
     * Weak, so the poller does not keep the activity alive; it is checked before logging analytics
     * and before finishing the activity.
     */
    public WeakReference<Activity> activityRef;
    public PayuNetworkAsyncTaskInterface networkCallback;
    /**
     * With the default of -1 the force flag is never true, since forceCountCurrent starts at 1 and
     * only rises or resets to 1.
     */
    public int forceCountNeeded = -1;
    /**
     * Reset to 1 by a forced verify and by a FINISH response.
     */
    public int forceCountCurrent =1;
    public String analyticsTxnId;
    public String analyticsMode;

    public Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
           sendRequest("FINISH");
        }
    };

    /**
     * Runs one verify round; the response handler posts it again while the payment is still
     * pending.
     */
    public Runnable verifyRunnable = new Runnable() {
        @Override
        public void run() {
            PayuLogger.logTagged("PayU", "Post Delayed... ");
            sendRequest("VERIFY");
        }
    };

    /**
     * Each handler and runnable pair is cleared only when both are non-null; nothing here rebuilds
     * them, so this instance cannot resume polling afterwards.
     */
    public final void cancelPendingCallbacks(){
        if(finishHandler != null && finishRunnable!=null) {
            finishHandler.removeCallbacks(finishRunnable);
            finishHandler=null;
            finishRunnable=null;
        }

        if(pollHandler != null && verifyRunnable!=null) {
            pollHandler.removeCallbacks(verifyRunnable);
            pollHandler=null;
            verifyRunnable=null;
        }
    }

    @Override
    public final void onTransactionCancelled() {
        // Queued callbacks are dropped first, so no verify or finish runs after the cancel is
        // reported.
        cancelPendingCallbacks();
        a_2.SINGLETON.d.transactionCancelled();
    }

    /**
     * This function is used to send network request forspecific request type. Request type can only
     * be "VERIFY" and "FINISH"
     *
     * @param requestType type of network request.
     */
    public final void sendRequest(String requestType) {

        PayUNetworkAsyncTaskData data = new PayUNetworkAsyncTaskData();
        data.setHttpMethod("POST");
        JSONObject postJson = new JSONObject();
        try {
            postJson.put("payuId", socketResponse.getReferenceId());
        } catch (JSONException e) {
            // A failure here is reported with code 1003, and the callback is told that
            // verification failed.
            a_2.SINGLETON.d.errorReceived(1003,"Parsing "+e.getMessage());
            if(null!=verifyCallback){
                verifyCallback.getVerifyResponse(false, null);
            }
            e.printStackTrace();
        }
        // Any type other than "VERIFY" is sent to the finish endpoint.
        if (requestType.equals("VERIFY")) {
            data.setUrl(socketResponse.getPushServiceUrl() + "/upi/verify");
            PayuLogger.logTagged("PayU", "Force Count Needed " + forceCountNeeded);
            PayuLogger.logTagged("PayU", "Force Count current " + forceCountCurrent);
            // Example with forceCountNeeded 3: calls one and two send false and raise the count to
            // 3, the third sends true and resets it to 1, so every third verify is forced.
            if (forceCountCurrent == forceCountNeeded) {
                forceCountCurrent=1;
                try {
                    postJson.put("force", true);
                } catch (JSONException e) {
                    a_2.SINGLETON.d.errorReceived(1003,"Verify Polling "+e.getMessage());
                    e.printStackTrace();
                }
            } else {
                try {
                    postJson.put("force", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                forceCountCurrent++;
            }

        } else {
            // Analytics are logged only while the activity is alive and not finishing, because its
            // application context is needed to build the payload.
            if(null!=activityRef&&null!=activityRef.get()&&!activityRef.get().isFinishing()){
                analytics.log(PayuUtils.buildPostEventPayload(activityRef.get().getApplicationContext(),"upi_socket","finish_using_http",analyticsTxnId,analyticsMode));
            }
            data.setUrl(socketResponse.getPushServiceUrl() + "/upi/finish");
        }

        // Concatenation turns the JSON object into its text form.
        data.setPostData(postJson + "");
        data.setContentType("application/json");
        // Using the thread pool executor lets this request run alongside other tasks instead of
        // waiting in the serial default queue.
        new PayUNetworkAsyncTask(networkCallback, requestType).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data);
    }

    @Override
    public final void onPayuNetworkAsyncTaskResponse(String response, String requestType) {
        // With no callback the response is dropped, and no repoll is scheduled.
        if(null!=verifyCallback) {
            switch (requestType) {
                case "VERIFY":
                    // A null verify response schedules nothing, so polling halts.
                    if (response != null) {
                        try {
                            JSONObject responseJson = new JSONObject(response);
                            if (responseJson.has("result")) {
                                // The result is lowercased before it is looked up in the pending
                                // list.
                                if (PayUNetworkConstant.PENDING_STATUS_LIST.contains(responseJson.getString("result").toLowerCase())) {
                                    if (null != verifyRunnable && null != pollHandler) {
                                        // The interval is in seconds: "5" gives a 5000 ms delay.
                                        pollHandler.postDelayed(verifyRunnable, Long.parseLong(socketResponse.getUpiServicePollInterval()) * 1000);
                                    }
                                } else {
                                    // Any result outside the pending list is final, so the
                                    // callback gets the raw body and the progress is dismissed.
                                    if(null!=verifyCallback) {
                                        verifyCallback.getVerifyResponse(true, response);
                                        dismissProgress(activityRef);
                                    }
                                }
                            }else{
                                // A body without a result is treated as still pending.
                                if (null != verifyRunnable && null != pollHandler) {
                                    pollHandler.postDelayed(verifyRunnable, Long.parseLong(socketResponse.getUpiServicePollInterval()) * 1000);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An unparsable body is reported with code 1003 and retried after the
                            // same interval.
                            a_2.SINGLETON.d.errorReceived(1003,e.getMessage());
                            PayuLogger.logTagged("PayU", "Jsonexception " + e.getMessage());
                            if (null != verifyRunnable && null != pollHandler) {
                                pollHandler.postDelayed(verifyRunnable, Long.parseLong(socketResponse.getUpiServicePollInterval()) * 1000);
                                return;
                            }
                            PayuLogger.logTagged("PayU", "LongPollingRunnable " + verifyRunnable + "      handlerlongpoling " + pollHandler);
                        }

                    }
                    break;
                case "FINISH":
                    forceCountCurrent=1;
                    if(null!=verifyCallback) {
                        verifyCallback.getVerifyResponse(true, response);
                    }
                    dismissProgress(activityRef);
                    // Clearing the handlers means no queued verify or finish fires after the
                    // transaction is done.
                    cancelPendingCallbacks();
                    // The activity is closed only if it is still alive and not already finishing.
                    if(null!=activityRef.get()&&!activityRef.get().isFinishing()){
                        activityRef.get().finish();
                    }
                    break;
            }
        }

    }
}
