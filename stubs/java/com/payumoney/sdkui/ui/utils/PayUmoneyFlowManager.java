package com.payumoney.sdkui.ui.utils;

import android.app.Activity;
import android.content.Intent;

import com.payumoney.core.d_2.b_2;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.activities.PayUmoneyActivity;

/**
 * Stand-in for the PayUmoney SDK (not served by any registry here): starts the payment screen for a result. The stand-in screen takes no
 * payment: it answers FAILED (unpaid) unless a test has set nextResponse first.
 */
public class PayUmoneyFlowManager {

    public static final int REQUEST_CODE_PAYMENT = 10000;
    public static final String INTENT_EXTRA_TRANSACTION_RESPONSE = "INTENT_EXTRA_TRANSACTION_RESPONSE";

    /** Set only by a test; the next payment screen answers it once, then it is cleared. */
    public static TransactionResponse nextResponse;

    public static void startPayUMoneyFlow(b_2 paymentParam, Activity activity, int theme, boolean overrideResultScreen) {
        Intent intent = new Intent(activity, PayUmoneyActivity.class);
        intent.putExtra("params", paymentParam.params);
        intent.putExtra("hash", paymentParam.hash);
        intent.putExtra("theme", theme);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
