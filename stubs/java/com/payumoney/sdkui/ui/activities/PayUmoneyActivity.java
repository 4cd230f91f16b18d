package com.payumoney.sdkui.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;

/**
 * Stand-in for the PayUmoney SDK (not served by any registry here): the payment screen. It takes no payment and returns at once with a
 * FAILED transaction (unpaid), or with the response a test has set in PayUmoneyFlowManager.
 */
public class PayUmoneyActivity extends Activity {

    /** Set while the OTP boxes are filled by code: the next text change only clears it. */
    private boolean otpFilledByCode;

    public boolean k3() {
        return otpFilledByCode;
    }

    public void l3(boolean filledByCode) {
        otpFilledByCode = filledByCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TransactionResponse response = PayUmoneyFlowManager.nextResponse;
        PayUmoneyFlowManager.nextResponse = null;
        if (response == null)
            response = new TransactionResponse(TransactionResponse.TransactionStatus.FAILED, "{}");
        Intent data = new Intent();
        data.putExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE, response);
        setResult(RESULT_OK, data);
        finish();
    }
}
