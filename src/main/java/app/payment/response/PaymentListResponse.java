/*
 * Carries a list of PaymentEntity records in a response. The getter returns the stored list
 * reference itself, so changes made through it reach this object.
 */
package app.payment.response;

import com.payumoney.core.entity.PaymentEntity;

import java.util.ArrayList;

public class PaymentListResponse extends BaseResponse {
    public ArrayList<PaymentEntity> payments;

    public ArrayList<PaymentEntity> getPayments() {
        return this.payments;
    }

    public void setPayments(ArrayList<PaymentEntity> payments) {
        this.payments = payments;
    }
}
