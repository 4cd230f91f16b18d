package app.payment;

import aq.b_2;
import aq.c_2;
import aq.d_2;

import com.payu.upisdk.PaymentOption;

public final class PaymentOptionHandler {
    /**
     * Null until resolveHandler meets PHONEPE, SAMSUNGPAY or TEZ, so any other option on the first
     * call returns null.
     */
    public b_2 handler;
    public PaymentOption paymentOption;

    public PaymentOptionHandler(PaymentOption paymentOption) {
        this.paymentOption = paymentOption;
    }

    // Uses the handler held by the SDK singleton, or a new one when none is set.
    public static b_2 getSingletonHandler() {
        d_2 singletonHandler = com.payu.upisdk.b_2.SINGLETON.c;
        return singletonHandler == null ? new d_2() : singletonHandler;
    }

    // Options without a dedicated handler keep the previously resolved one.
    public final b_2 resolveHandler() {
        // A null paymentOption makes this switch throw NullPointerException.
        switch (this.paymentOption) {
            case PHONEPE:
                this.handler = new c_2();
                break;
            case SAMSUNGPAY:
                this.handler = PaymentOptionHandler.getSingletonHandler();
                break;
            case TEZ:
                this.handler = new aq.a_2();
                break;
            default:
                break;
        }
        return this.handler;
    }
}
