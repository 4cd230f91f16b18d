/*
 * Receives a string-keyed HashMap of BinDetail objects with an error string.
 */
package payment.callback;

import com.payumoney.core.response.BinDetail;

import java.util.HashMap;

public interface BinDetailMapCallback extends PaymentCallback {
    void onBinDetailsLoaded(HashMap<String, BinDetail> detailMap, String error);
}
