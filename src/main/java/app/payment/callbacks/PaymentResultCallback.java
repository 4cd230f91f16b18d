/*
 * Receives the outcomes of a payment flow: a success flag with a message, errors, cancellation,
 * the payment SDK's ResultModel, and each fragment switch with its id.
 */
package app.payment.callbacks;

import androidx.fragment.app.Fragment;

import com.payumoney.sdkui.ui.utils.ResultModel;

public interface PaymentResultCallback {

    void onResultMessage(boolean isSuccess, String msg);

    void onFragmentChanged(Fragment fragment, int fragmentId);

    void onError(String msg);

    void onPaymentResult(ResultModel resultModel, boolean isSuccess);

    void onCancelled();
}
