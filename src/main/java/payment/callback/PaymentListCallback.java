/*
 * Receives a list of PaymentEntity objects with an error message, or a separate message and error
 * pair.
 */
package payment.callback;

import com.payumoney.core.entity.PaymentEntity;

import java.util.ArrayList;

public interface PaymentListCallback {
    void onPaymentsLoaded(ArrayList<PaymentEntity> payments, String errorMessage);
    void onPaymentsError(String message, String error);
}
