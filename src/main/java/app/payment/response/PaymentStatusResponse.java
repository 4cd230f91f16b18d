/*
 * Holds the status of one payment: order id, payment id, amount, currency and status, all kept as
 * strings. Values are written through setters and read through the public fields, since there are
 * no getters.
 */
package app.payment.response;

public class PaymentStatusResponse extends BaseResponse {
    public String amount;
    public String currency;
    public String orderId;
    public String paymentId;
    public String status;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }
}
