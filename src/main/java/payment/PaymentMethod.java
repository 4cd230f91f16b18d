/*
 * Gson-mapped payment method with an id and a name, whose natural order is by id.
 */
package payment;

import com.google.gson.annotations.SerializedName;

public class PaymentMethod implements Comparable<PaymentMethod> {

    @SerializedName(value = "paymentId")
    public int paymentId;

    @SerializedName(value = "paymentName")
    public String paymentName;

    public PaymentMethod(int paymentId, String paymentName) {
        this.paymentId = paymentId;
        this.paymentName = paymentName;
    }

    @Override
    public int compareTo(PaymentMethod paymentMethod) {
        // Sorts in ascending id order: ids 3 and 5 give 3-5 = -2, so 3 comes first.
        return paymentId - paymentMethod.getPaymentId();
    }

    public int getPaymentId() {
        return paymentId;
    }

    public String getPaymentName() {
        return paymentName;
    }

}
