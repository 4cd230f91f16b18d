package upi.intent;

import com.payu.upisdk.upiintent.d_2;

/**
 * Callback interface for UPI intent operations.
 */
public interface UpiIntentCallback {

    /**
     * Receives the result of a UPI intent flow, or onError with a message.
     */
    void onUpiResponse(d_2 response);

    void onError(String errorMessage);

    void setLoading(boolean loading);
}
