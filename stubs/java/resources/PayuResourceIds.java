package resources;

/** Stand-in for the PayU SDK's style resources (not served by any registry here): its network dialog on the platform's alert theme. */
public final class PayuResourceIds {
    public static final int payu_network_dialog = android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;

    private PayuResourceIds() {
    }
}
