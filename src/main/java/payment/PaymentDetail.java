/*
 * Immutable key, label and value triple whose label is read only through its public field, since
 * it has no getter.
 */
package payment;

public class PaymentDetail {
    public final String key;
    public final String label;
    public final String value;

    public PaymentDetail(String key, String label, String value) {
        this.key = key;
        this.label = label;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
