/*
 * Receives one loaded BinDetail with an error string, plus the inherited PaymentCallback methods.
 */
package payment.callback;

import com.payumoney.core.response.BinDetail;

public interface BinDetailCallback extends PaymentCallback {
    void onBinDetailLoaded(BinDetail detail, String error);
}
