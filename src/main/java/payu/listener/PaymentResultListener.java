/*
 * Receives a payment outcome as a PaymentEntity plus a string.
 */
package payu.listener;

import com.payumoney.core.entity.PaymentEntity;

/**
 * Payumoney result interface
 */
public interface PaymentResultListener {

    void onPaymentResult(PaymentEntity paymentEntity, String template);
}
